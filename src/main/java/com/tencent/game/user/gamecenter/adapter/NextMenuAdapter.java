/*
 * Lists live-game menu entries: each row shows a logo loaded with Glide from the app's base URL
 * plus the entry's logo path, and a name made of the upper-cased live code followed by the menu
 * name. Clicking a row either runs the live permission check or opens the entry's link through
 * Router, depending on the main menu type. setDatas swaps in a whole new list and redraws.
 */
package com.tencent.game.user.gamecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.GameCenterNavEntity;
import com.tencent.game.service.Router;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.LivePermissionsAccessUtils;
import com.tencent.game.util.ViewUtil;

import java.text.MessageFormat;
import java.util.List;

public class NextMenuAdapter extends BaseAdapter {

    private List<GameCenterNavEntity.NextMenuBean> mData;
    private Context context;
    private RequestOptions options;


    private String valiCode;
    private String searchContent;

    public NextMenuAdapter(Context context, List<GameCenterNavEntity.NextMenuBean> list) {
        mData = list;
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.holder_game)
                .error(R.mipmap.holder_game)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GameCenterNavEntity.NextMenuBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GameCenterNavEntity.NextMenuBean orderModel = getItem(i);
        if (view == null) {
            // Inflating with a null root drops the layout root's XML layout params, so the
            // ListView applies its own.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_game, null);
        }
        ImageView img_game = (ImageView) ViewUtil.getAdapterView(view, R.id.live_game_icon);
        TextView tv_gameName = (TextView) ViewUtil.getAdapterView(view, R.id.live_game_name);

        try {
            // Logo paths that start with the 20-character prefix /views/image/static/ lose their
            // first 13 characters, /views/image/, and gain /wap/ in front, so
            // /views/image/static/a.png becomes /wap/static/a.png. The new path is written back
            // into the bean, so later binds no longer match. A path shorter than 20 characters
            // throws in substring, and the empty catch leaves it unchanged.
            if (!TextUtils.isEmpty(orderModel.getNextMenuLogo())
                    && orderModel.getNextMenuLogo().substring(0,20).equals("/views/image/static/")){
                orderModel.setNextMenuLogo("/wap/"+ orderModel.getNextMenuLogo().substring(13,orderModel.getNextMenuLogo().length()));
            }
        }catch (Exception ignored){
        }

        GlideApp.with(viewGroup.getContext())
                .load(App.getBaseUrl() + (TextUtils.isEmpty(orderModel.getNextMenuLogo()) ? "" : orderModel.getNextMenuLogo()))
                .apply(options)
                .into(img_game);
        tv_gameName.setText(MessageFormat.format("{0}{1}",
                (TextUtils.isEmpty(orderModel.getMenuAttr().getLiveCode())?"":orderModel.getMenuAttr().getLiveCode().toUpperCase()),
                orderModel.getNextMenuName()));

        view.setOnClickListener((view1) -> {
            // Type "0" goes through the live permission check with the menu name and link; any
            // other type opens the link directly.
            if(orderModel.getMainMenuType().equals("0")) {
                LivePermissionsAccessUtils.checkLivePermissionsAccess(view1.getContext(),orderModel.getNextMenuName(),orderModel.getMainMenulink());
            }else{
                Router.startActivity(view1.getContext(),orderModel.getMainMenulink());
            }
        });

        return view;
    }

    public void setDatas(List<GameCenterNavEntity.NextMenuBean> datas) {
        mData = datas;
        notifyDataSetChanged();
    }
}
