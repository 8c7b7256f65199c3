/*
 * Fetches the agent description HTML and passes it to the view's getData; it keeps no state, and
 * its lifecycle hooks do nothing.
 */
package com.tencent.game.user.agent_center;

import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

public class AgentDesPresenter implements AgentDesContract.Presenter {
    AgentDesContract.View mView;

    public AgentDesPresenter(AgentDesContract.View view) {
        this.mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getData() {
        // The view's Context hosts the request and its loading message.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAgentDelaer(), s -> mView.getData(s), mView.getViewContext(), "正在加载中...");
    }
}
