/*
 * Pairs one Game with its OpenInfoCur in two public fields.
 */
package com.tencent.game.main.bean;

import com.tencent.game.entity.Game;
import com.tencent.game.entity.OpenInfoCur;

public class GameQueue {
     public Game game;
     public OpenInfoCur openInfo;


}
