/*
 * Serializable entry of three strings: name, game name and win amount as text.
 */
package com.tencent.game.main.bean;

import java.io.Serializable;

public class NoticeWinMessage implements Serializable {

     public String name;
     public String gameName;
     public String winMoney;
}
