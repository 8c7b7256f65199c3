package com.tencent.game.main.adapter;

import android.content.Context;

import com.tencent.game.R;
import com.tencent.game.entity.GameCenterNavEntity;

import java.util.List;

/**
 * Sub-tabs of the chosen lobby category (its second tab row): lottery kinds or game platforms.
 */
public class LobbySecondAdapter extends LobbyTabAdapter<GameCenterNavEntity> {

    public LobbySecondAdapter(Context context, List<GameCenterNavEntity> data) {
        super(context, data, R.layout.item_lobby_second);
    }

    @Override
    String nameOf(GameCenterNavEntity item) {
        return item.getName();
    }
}
