/*
 * A title item that inflates index_zdy_title_view and binds an icon, a name, a selected-line view
 * and two containers. Callers fill it through one of the initView overloads, which load the icon
 * with GlideApp after turning relative paths into absolute URLs. setVisible shows or removes
 * linDown.
 */
package com.tencent.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.util.GlideApp;

public class IndexZdyTitleView extends LinearLayout {

    ImageView iv_img;
    TextView tv_name;

    //viewIsSelected： 判断有没有被选中的那条线
    View viewIsSelected;

    //linItem        :是点击事件的容器
    //linDown         :是展示模式下的容器
    LinearLayout linItem, linDown;

    String checkColor;

    public IndexZdyTitleView(Context context) {
        super(context);
        init();
    }

    public IndexZdyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexZdyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.index_zdy_title_view, this);
        iv_img = findViewById(R.id.iv_img);
        tv_name = findViewById(R.id.tv_name);
        viewIsSelected = findViewById(R.id.isSelected);
        linItem = findViewById(R.id.linItem);
        linDown = findViewById(R.id.linDown);
    }

    public void initView(String imgUrl, String bgColor, String name, String textColor) {
        String url = imgUrl;
        // Any path not starting with "http" is treated as relative and prefixed with
        // App.getBaseUrl().
        if (!imgUrl.startsWith("http")) {
            url = App.getBaseUrl() + url;
        }
        GlideApp.with(this)
                .load(url)
                .into(iv_img);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // bgColor and textColor must be valid colour strings.
        linItem.setBackgroundColor(Color.parseColor(bgColor));
        tv_name.setText(name);
        tv_name.setTextColor(Color.parseColor(textColor));
        // The selected line's background must be a LayerDrawable. It is tinted with bgColor using
        // SRC_ATOP, which keeps its shape but recolours it.
        LayerDrawable selectedD = (LayerDrawable) viewIsSelected.getBackground();
        selectedD.setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_ATOP);
    }

    public void initView(String imgUrl, String name) {
        if (imgUrl.contains("/views/image/images")){
            // The first 12 characters are dropped before the base URL is added, so
            // "/views/image/images/a.png" becomes the base URL plus "/images/a.png".
            String url = App.getBaseUrl() + imgUrl.substring(12);
            GlideApp.with(this)
                    .load(url)
                    .into(iv_img);
        }else {
            String url = imgUrl;
            if (!imgUrl.startsWith("http")) {
                url = App.getBaseUrl() + url;
            }
            GlideApp.with(this)
                    .load(url)
                    .into(iv_img);
        }
        tv_name.setText(name);
    }

    public void setVisible(boolean isLook) {
        if (linDown != null) {
            if (isLook) {
                linDown.setVisibility(View.VISIBLE);
            } else {
                // GONE, unlike INVISIBLE, also frees the space linDown took in the layout.
                linDown.setVisibility(View.GONE);
            }
        }
    }
}
