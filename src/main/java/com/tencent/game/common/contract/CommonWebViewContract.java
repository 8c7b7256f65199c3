/*
 * An empty class: it declares no fields, methods or state.
 */
package com.tencent.game.common.contract;

public class CommonWebViewContract {
}
