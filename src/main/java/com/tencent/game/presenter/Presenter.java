/*
 * Contract for presenters: bind to a view, then release resources on destroy.
 */
package com.tencent.game.presenter;

import android.view.View;

public interface Presenter {
    void initView(View view);

    void onDestroy();
}
