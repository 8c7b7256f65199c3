package com.tencent.game.main.bean;

import java.io.Serializable;

/**
 * One entry of the third game lobby (/views/appGamesLobby3.json). Kept in IndexData, so it is
 * Serializable. No caller reads a value from it yet, so it carries no fields.
 */
public class GameLobbyBean3 implements Serializable {
}
