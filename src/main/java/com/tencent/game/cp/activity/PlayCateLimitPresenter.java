/*
 * Loads the play limits for one game and hands them to the view. getPlayCateLimit turns the
 * activity's code back into a game id and a game type, then fetches that game's data through
 * CacheManager. It passes one PlayCate per play-map key to setPlayCateLimit.
 */
package com.tencent.game.cp.activity;

import com.tencent.game.cp.contract.PlayCateLimitContract;
import com.tencent.game.entity.cp.PlayCate;
import com.tencent.game.service.CacheManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PlayCateLimitPresenter implements PlayCateLimitContract.Presenter {

    private PlayCateLimitContract.View mView;

    public PlayCateLimitPresenter(PlayCateLimitContract.View view) {
        mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getPlayCateLimit(String type, Integer id) {
        int gameId = 0, game_type = 0;
        // Example: code 701 with label "x[官]" gives game id 7 and type 0, while a label without
        // [官] gives type 1; a null code leaves both at 0.
        if (id != null) {
            gameId = id / 100;
            game_type = !type.contains("[官]") ? 1 : 0;
        }
        CacheManager.getInstance().loadCreditOrOfficeGame(mView.getContext(), gameId, game_type, s -> {
            // With no data or no play map the view is not updated, and the error callback does
            // nothing, so the previous rows stay; a key absent from plyCateByCodeMap adds a null
            // row.
            if (s != null && s.playMap != null) {
                ArrayList<PlayCate> playCates = new ArrayList<>();
                Set<? extends Map.Entry<?, ?>> entrySet = s.playMap.entrySet();
                for (Map.Entry<?, ?> _s : entrySet) {
                    playCates.add(s.plyCateByCodeMap.get(_s.getKey()));
                }

                mView.setPlayCateLimit(playCates);
            }
        }, null, error -> {
        });
    }

    @Override
    public void onDestroy() {

    }

}
