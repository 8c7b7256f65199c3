package com.tencent.game.main.adapter;

import android.content.Context;

import com.tencent.game.R;
import com.tencent.game.main.bean.GameLobbyBean;

import java.util.List;

/**
 * Game categories of the lobby (its first tab row).
 */
public class LobbyFirstAdapter extends LobbyTabAdapter<GameLobbyBean> {

    public LobbyFirstAdapter(Context context, List<GameLobbyBean> data) {
        super(context, data, R.layout.item_lobby_first);
    }

    @Override
    String nameOf(GameLobbyBean item) {
        return item.getName();
    }
}
