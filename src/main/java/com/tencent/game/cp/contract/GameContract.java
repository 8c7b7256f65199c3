/*
 * Pairs a game view with a presenter that adds nothing to BasePresenter; the view supplies its
 * context, typed only as Object, and a SoundEffect.
 */
package com.tencent.game.cp.contract;

import com.tencent.game.base.BasePresenter;
import com.tencent.game.base.BaseView;
import com.tencent.game.cp.SoundEffect;

public interface GameContract {
    interface View extends BaseView<Presenter> {

        Object getContext();

        SoundEffect getSoundEffect();

    }

    interface Presenter extends BasePresenter {

    }
}
