/*
 * Connects a view that shows an item list and a notice text with a presenter. The presenter loads
 * both and submits an application for one chosen item. The view also exposes its activity and
 * context.
 */
package com.tencent.game.user.yhhd.contract;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.entity.YhApplicationEntity;

import java.util.List;

public interface YhApplicationContract {
    interface View extends BaseView<YhApplicationContract.Presenter> {

        void setYhList(List<YhApplicationEntity.YhApplicationBean> beanList);

        void setNotice(String content);

        AppCompatActivity getActivity();

        Context getViewContext();
    }

    interface Presenter extends BasePresenter {

        void getYhApplication();

        void getNotice();

        /**
         * YhApplicationActivity calls this only for a logged-in user, passing the item tapped in
         * the grid.
         */
        void applyActivity(YhApplicationEntity.YhApplicationBean yhApplicationBean);
    }
}
