/*
 * Keeps one shared container of 75 randomly directed TyshView pieces and the list of those pieces.
 * createTyshViews must run before boom, which returns at once when no container is set. boom shows
 * the container after a delay and starts every piece, building the list from the container's
 * children when the list is empty. onDestory cancels every piece and drops both the container and
 * the list.
 */
package com.tencent.game.chat.animatior;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TyshManager {
    private static TyshManager INSTANCE;
    private List<TyshView> tyshViewList = new ArrayList<>();
    private final int defalutSize = 75;
    private ViewGroup viewGroup = null;

    private TyshManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static TyshManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TyshManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TyshManager();
                }
            }
        }
        return INSTANCE;
    }

    public void createTyshViews(ViewGroup container) {
        viewGroup = container;
        // The list is cleared so the next boom rebuilds it from this container's children.
        tyshViewList = null;
        container.removeAllViews();
        // Pieces are created only on the main thread; on any other thread the container is left
        // empty and hidden. Each piece gets a random direction of 0 or 1.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            for (int i = 0; i < defalutSize; i++) {
                TyshView tyshView = new TyshView(container.getContext(), new Random().nextInt(2));
                container.addView(tyshView);
            }
        }
        viewGroup.setVisibility(View.INVISIBLE);
    }

    public void boom(long delayTime) {
        if (viewGroup == null) {
            return;
        }
        // The posted task checks viewGroup again because onDestory may have cleared it before the
        // delay ends.
        Handler handler = new Handler(viewGroup.getContext().getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(viewGroup != null){
                    viewGroup.setVisibility(View.VISIBLE);
                }
            }
        },delayTime);
        // Every child of the container must be a TyshView, or the cast throws a
        // ClassCastException.
        if (tyshViewList == null || tyshViewList.size() == 0) {
            tyshViewList = new ArrayList<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                tyshViewList.add((TyshView) viewGroup.getChildAt(i));
            }
        }
        for (int i = 0; i < tyshViewList.size(); i++) {
            tyshViewList.get(i).boom();
        }
    }

    /**
     * After this, boom returns immediately until createTyshViews sets a container again.
     */
    public void onDestory() {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup = null;
        }
        if (tyshViewList != null && tyshViewList.size() > 0) {
            for (int i = 0; i < tyshViewList.size(); i++) {
                tyshViewList.get(i).cancel();
            }
            tyshViewList.clear();
            tyshViewList = null;
        }

    }
}
