package com.tencent.game.entity.pay;

// 银行列表
public class Bank {

    // 存款银行名
    public String name;
    // 存款银行id
    public String value;
}
