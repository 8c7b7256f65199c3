/*
 * Links the agent description view, which receives the fetched HTML string and supplies a Context,
 * to the presenter that fetches it.
 */
package com.tencent.game.user.agent_center;

import android.content.Context;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;

public class AgentDesContract {
    interface Presenter extends BasePresenter {
        void getData();
    }

    interface View extends BaseView<Presenter> {
        Context getViewContext();
        void getData(String data);
    }
}
