/*
 * Callback that receives an integer click type and a string for a clicked span.
 */
package com.tencent.game.util.htmlParser;

public interface SpanClickListener {
    void onClick(int type ,String s);
}
