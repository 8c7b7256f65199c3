package com.tencent.game.main.bean;

/**
 * winMoney is a string, so no numeric formatting or arithmetic happens here.
 */
public class NoticeWinMessage {

     public String name;
     public String gameName;
     public String winMoney;
}
