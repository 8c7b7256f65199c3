/*
 * Creates the screen through the base activity only, with no layout or data of its own.
 */
package com.tencent.game.user.notice.activity;

import android.os.Bundle;

import com.tencent.game.base.BaseActivity;

public class GameNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
