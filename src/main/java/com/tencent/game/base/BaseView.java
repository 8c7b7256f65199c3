package com.tencent.game.base;

/**
 * The view side of a screen contract. The presenter hands itself to the view through
 * setPresenter, usually from the presenter's constructor.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
