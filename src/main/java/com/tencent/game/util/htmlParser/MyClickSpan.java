/*
 * Clickable span that holds a URL and opens it in one of two screens when tapped. onClick asks
 * ConstantManager for the online-service URL through a callback. The choice of screen is made only
 * when that answer arrives.
 */
package com.tencent.game.util.htmlParser;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tencent.game.common.activity.CommonWebViewActivity;
import com.tencent.game.main.activity.OnLineServiceActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

public class MyClickSpan extends ClickableSpan {

    private String url;

    public MyClickSpan(String url) {
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        super.updateDrawState(ds);
    }

    @Override
    public void onClick(final View widget) {
        ConstantManager.getInstance().getOnlineServerUrl(widget.getContext(), url -> {
            // An empty service URL opens nothing. A URL equal to this span's opens the
            // online-service screen with extra "osu"; any other opens the generic web view.
            if(!StringUtil.isEmpty(url)) {
                if(url.equals(this.url)) {
                    Intent intent = new Intent(widget.getContext(), OnLineServiceActivity.class);
                    intent.putExtra("osu", this.url);
                    widget.getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(widget.getContext(), CommonWebViewActivity.class);
                    intent.putExtra(CommonWebViewActivity.URL, this.url);
                    widget.getContext().startActivity(intent);
                }
            }
        });
    }
}
