/*
 * A display row for one chosen bet, with amounts kept as preformatted strings.
 */
package com.tencent.game.entity.cp;

import java.lang.ref.WeakReference;

public class BetItemForShow {
    public String playCateName;     //玩法名称
    public String name;      //内容
    public String betName;       //投注项名称
    public String value;     //编码
    public String odds;      //赔率
    public String betMoney;      //投注金额
    public int betCount;     //投注注数
    public String canWin;        //可赢金额
    public String code;      //玩法code(编码)

    /**
     * Weak reference, so this row does not keep the referenced object alive; get() can return null
     * once it has been collected.
     */
    public WeakReference<Object> forRemoveBetDataRef;
}
