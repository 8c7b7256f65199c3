/*
 * Turns a view click into a call on one shared Listener, passing the source id fixed at
 * construction so the listener can tell which view fired.
 */
package com.tencent.game.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        this.mListener._internalCallbackOnClick(this.mSourceId, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg);
    }
}
