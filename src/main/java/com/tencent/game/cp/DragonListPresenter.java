/*
 * Presenter for the list screen: each method fires one Retrofit request through RequestObserver
 * with a loading message, then hands the response to a matching setter on the view. The view is
 * fixed at construction, and its context is read on every call to host the request. Favorites are
 * saved to the server only for logged-in users; guests get the same id list back locally.
 */
package com.tencent.game.cp;

import com.tencent.game.cp.contract.DragonListContract;
import com.tencent.game.entity.Game;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DragonListPresenter implements DragonListContract.Presenter {

    /**
     * Set once in the constructor and never cleared, so every call assumes the view is still
     * alive.
     */
    private DragonListContract.View mView;

    public DragonListPresenter(DragonListContract.View view) {
        this.mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getLmclRank() {

        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLmclRank(),
                response -> mView.setLmclRank(response),
                mView.getContext(),
                "获取数据中...");

    }

    @Override
    public void getUserFavoriteLmclGameIds() {

        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getUserFavoriteLmclGameIds(),
                response -> mView.setUserFavoriteLmclGameIds(response),
                mView.getContext(),
                "获取数据中...");
    }

    @Override
    public void saveFavoriteLmclGameIds(List<Game> mUserFavorites) {

        // Final so the success lambda can pass exactly the ids that were sent back to the view.
        final ArrayList<String> gameIds = new ArrayList<>();
        // An empty selection sends nothing and only shows the "choose at least one game" toast.
        if (mUserFavorites.size() > 0) {
            for (Game game : mUserFavorites) {
                gameIds.add(String.valueOf(game.id));
            }
            // A logged-in user's view is updated only after the save request succeeds; a guest's
            // view gets the ids at once with no request.
            if (UserManager.getInstance().isLogin()) {
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).saveFavoriteLmclGameIds(gameIds),
                        response -> mView.setSaveFavoriteLmclGameIds(gameIds),
                        mView.getContext(),
                        "获取数据中...");
            } else {
                mView.setSaveFavoriteLmclGameIds(gameIds);
            }

        } else {
            AppUtil.showShortToast("请至少选择一个游戏！");
        }
    }

    @Override
    public void gameLmcl(List<String> gameIds) {

        // Builds a comma-separated id string, e.g. ["3","7","12"] becomes "3,7,12".
        StringBuilder param = new StringBuilder();

        // With an empty list no request is made and the view receives no update.
        if (gameIds.size() > 0) {
            boolean isFirst = true;
            for (String string : gameIds) {
                // The isFirst flag keeps a leading comma out of the string.
                if (isFirst) {
                    param.append(string);
                    isFirst = false;
                } else {
                    param.append(",").append(string);
                }

            }
            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getGameLmcl(param.toString()),
                    response -> mView.setGameLmcl(response),
                    mView.getContext(),
                    "获取数据中...");
        }

    }

}
