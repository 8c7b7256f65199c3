/*
 * Immutable event holding one boolean, returned by getSoftKeyboardStatus.
 */
package com.tencent.game.rxevent;

/**
 * 标记软件键盘的显示状态
 */
public class SoftKeyboardStateEvent {
    private boolean state;

    public SoftKeyboardStateEvent(boolean state){
        this.state = state;
    }

    public boolean getSoftKeyboardStatus(){
        return state;
    }
}
