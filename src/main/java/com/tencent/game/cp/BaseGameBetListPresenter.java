/*
 * Offers to share a just-placed bet to the chat room by parsing the bet-success JSON, showing a
 * confirm dialog only when the parsed auto-share flag is 0, and on confirm sending a share request
 * for the order number. Subclasses call showShareDialog with the raw response string.
 */
package com.tencent.game.cp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.entity.cp.BetSuccessEntity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.CPApi;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.AppUtil;

public class BaseGameBetListPresenter {

    /**
     * 下注成功后向聊天室分享下注
     */
    protected void showShareDialog(Context context, String response) {

        // An empty or null response skips everything, so no dialog appears.
        if (!TextUtils.isEmpty(response)) {
            final BetSuccessEntity betSuccessEntity = new Gson().fromJson(response, BetSuccessEntity.class);
            // A non-zero auto-share value means no prompt is shown.
            if (betSuccessEntity != null && betSuccessEntity.getAutoShare() == 0) {
                // The context is cast to Activity, so passing a non-Activity context throws
                // ClassCastException; the share error handler and the cancel callback are both
                // empty lambdas.
                new LBDialog.CustomDialog().create((Activity) context, R.layout.dialog_normal_notice, "", "下注成功！分享到聊天室？", "分享", "取消",
                        dialog ->
                                RequestObserver.buildRequest(RetrofitFactory.get(CPApi.class).shareBet(betSuccessEntity.getOrderNo())
                                        , (RequestObserver.onNext<String>) response1 -> AppUtil.showShortToast("分享成功！"), throwable -> {
                                }, context, "分享中"), dialog -> {
                        }, true, true);
            }
        }

    }
}
