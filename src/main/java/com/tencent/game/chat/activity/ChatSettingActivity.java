/*
 * Screen where a user edits their chat avatar and nickname and turns several chat preferences on
 * or off. onCreate reads the "avatar" and "nickName" extras, binds the views and asks the server
 * for avatar groups, which fill one icon grid per pager tab. Tapping an icon stores its relative
 * path in url, and Save sends url and the nickname text, then returns result code 110 with both
 * values. Each switch keeps one boolean in a SharedPreferences file named the same as its key. The
 * new-message switch also depends on the system notification permission and can send the user to
 * the app's system settings.
 */
package com.tencent.game.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.chat.entity.ChatIcon;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.main.view.LBViewPager;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.UserIconView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

/*设置*/
public class ChatSettingActivity extends BaseLBTitleActivity {
    LinearLayout back, chooseIcon;
    UserIconView icon;
    EditText editNickName;
    TextView save;
    View icon_grid;
    ImageView iv_back;
    FontAwesomeIcon icon_back;
    MagicIndicator magicIndicator;
    LBViewPager mViewPager;
    SwitchCompat sw_tnsh;
    SwitchCompat sw_kjjg;
    SwitchCompat sw_bottom;
    SwitchCompat sw_sound;//声音开关
    SwitchCompat sw_newmsg;//新消息通知
    private TextView tips;

    /**
     * Last result of areNotificationsEnabled; it is read again on every new-message toggle, so a
     * permission granted in system settings is picked up without recreating the screen.
     */
    boolean notificationIsOpened;

    NotificationManagerCompat manager;
    String avatar, nickName;
    List<View> views = new ArrayList<>();
    ChessCardsViewAdapter titleAdapter;
    /**
     * Relative avatar path sent on save; it starts empty, takes the avatar extra if present and is
     * replaced by a grid pick, and the base URL is prepended only for image loading.
     */
    String url = "";
    /**
     * Group names in server order; index i here matches views.get(i) and pager page i.
     */
    List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        // Either extra may be absent and then reads as null.
        avatar = getIntent().getStringExtra("avatar");
        nickName = getIntent().getStringExtra("nickName");
        back = findViewById(R.id.back);
        chooseIcon = findViewById(R.id.chooseIcon);
        icon = findViewById(R.id.icon);
        editNickName = findViewById(R.id.editNickName);
        save = findViewById(R.id.save);
        icon_grid = findViewById(R.id.icon_grid);
        iv_back = findViewById(R.id.iv_back);
        back.setOnClickListener(v -> {
            finish();
        });
        icon_back = findViewById(R.id.icon_back);
        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.mViewPager);
        sw_tnsh = findViewById(R.id.sw_tnsh);
        sw_kjjg = findViewById(R.id.sw_kjjg);
        sw_bottom = findViewById(R.id.sw_bottom);
        sw_sound = findViewById(R.id.sw_sound);
        sw_newmsg = findViewById(R.id.sw_newmsg);

        iv_back.setColorFilter(ConstantManager.getInstance().getThemeColor(ChatSettingActivity.this, R.attr.app_head_text_color));

        findViewById(R.id.tips).setOnClickListener(v -> openSetting());

        // The avatar extra is a relative path, so it is joined to the base URL for loading, with a
        // placeholder image if loading fails.
        if (avatar != null) {
            url = avatar;
            GlideApp.with(ChatSettingActivity.this)
                    .load(App.getBaseUrl() + avatar)
                    .apply(new RequestOptions().error(R.mipmap.chat_user_holder))
                    .into(icon);
        }
        // A nickname that arrives as the literal text "null" is treated as missing, so the hint is
        // shown instead of that text.
        if (TextUtils.isEmpty(nickName) || nickName.equals("null")) {
            editNickName.setHint("请输入昵称");
        } else {
            // With a String argument, MessageFormat.format("{0}", s) yields s unchanged.
            editNickName.setText(MessageFormat.format("{0}", nickName));
        }

        chooseIcon.setOnClickListener(v -> {
            icon_grid.startAnimation(AnimationUtils.loadAnimation(icon_grid.getContext(), R.anim.bottom_enter));
            icon_grid.setVisibility(View.VISIBLE);
        });

        icon_back.setOnClickListener(v -> {
            Animation bottomOut = AnimationUtils.loadAnimation(icon_grid.getContext(), R.anim.bottom_out);
            icon_grid.startAnimation(bottomOut);
            icon_grid.setVisibility(View.GONE);
        });

        save.setOnClickListener(v -> {

            // Without a login only a dialog offering the login screen is shown and nothing is
            // sent.
            if (!UserManager.getInstance().isLogin()) {
                new LBDialog.BuildMessage(ChatSettingActivity.this).creat("请先登录", "提示", "去登录", "取消", context -> startActivity(new Intent(v.getContext(), LoginActivity.class)), null, null);
            } else {
                // If no avatar came in and none was picked, url is still "" at this point and is
                // sent as such.
                RequestObserver.buildRequest(
                        RetrofitFactory.get(Api.class)
                                .userUpdate(url, editNickName.getText().toString())
                        , new RequestObserver.onNext<String>() {
                            @Override
                            public void applyNoMap(String s) throws Exception {
                                Intent intent = new Intent();
                                intent.setClass(ChatSettingActivity.this, MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("avatar", url + "");
                                bundle.putString("nickName", editNickName.getText().toString() + "");
                                intent.putExtras(bundle);
                                // The caller has to check for result code 110 to receive the new
                                // avatar path and nickname in the extras.
                                setResult(110, intent);
                                finish();
                            }
                        },
                        this, "正在设置...");
            }

        });


        // Loads the avatar groups that build the tabs and icon grids; this is independent of the
        // save flow above.
        RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class)
                        .getUserAvatar()
                , new RequestObserver.onNext<String>() {
                    @Override
                    public void applyNoMap(String s) throws Exception {
                        // A LinkedHashMap keeps the JSON key order, so the tabs follow the
                        // server's group order.
                        Map<String, List<ChatIcon>> map = new Gson().fromJson(s, new TypeToken<LinkedHashMap<String, List<ChatIcon>>>() {
                        }.getType());
                        titleList.addAll(map.keySet());
                        ViewUtil.initPagerTitleView(titleList, magicIndicator, mViewPager);
                        // One empty grid page is inflated per group up front; grids are filled
                        // only when their page is first shown.
                        for (int i = 0; i < titleList.size(); i++) {
                            views.add(LayoutInflater.from(ChatSettingActivity.this).inflate(R.layout.grid_view, null));
                        }
                        titleAdapter = new ChessCardsViewAdapter(magicIndicator.getContext(), views);
                        mViewPager.setAdapter(titleAdapter);
                        mViewPager.setCurrentItem(0);
                        // Requires at least one group in the response, since page 0 is read
                        // directly to fill the first grid.
                        getView(views.get(0), map.get(titleList.get(0)));

                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageSelected(int position) {
                                // getView returns early for a grid that already has an adapter, so
                                // returning to a tab does not rebuild it.
                                getView(views.get(position), map.get(titleList.get(position)));
                            }

                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {

                            }
                        });
                    }
                },
                this, "正在请求数据");

        // Defaults to true when nothing is stored; mode 0 is private. Each listener is attached
        // after setChecked, so restoring the stored state does not write it back.
        boolean isOpenTnsh = App.getContext().getSharedPreferences("isOpenTnsh", 0).getBoolean("isOpenTnsh", true);
        sw_tnsh.setChecked(isOpenTnsh);
        sw_tnsh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences settings = App.getContext().getSharedPreferences("isOpenTnsh", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isOpenTnsh", isChecked);
            editor.apply();
        });


        // Same pattern as above: its own file and key, defaulting to true.
        boolean isOpenKjjg = App.getContext().getSharedPreferences("isOpenKjjg", 0).getBoolean("isOpenKjjg", true);
        sw_kjjg.setChecked(isOpenKjjg);
        sw_kjjg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences settings = App.getContext().getSharedPreferences("isOpenKjjg", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isOpenKjjg", isChecked);
            editor.apply();
        });

        // Same pattern again, defaulting to true.
        boolean isOpenBottom = App.getContext().getSharedPreferences("isOpenBottom", 0).getBoolean("isOpenBottom", true);
        sw_bottom.setChecked(isOpenBottom);
        sw_bottom.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences settings = App.getContext().getSharedPreferences("isOpenBottom", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isOpenBottom", isChecked);
            editor.apply();
        });

        // When system notifications are off, the stored newMsgSend is forced to false so it never
        // shows as enabled while the system blocks notifications.
        manager = NotificationManagerCompat.from(App.getContext());
        notificationIsOpened = manager.areNotificationsEnabled();
        if (notificationIsOpened){
            boolean isOpenNewMsg = App.getContext().getSharedPreferences("newMsgSend", 0).getBoolean("newMsgSend", true);
            sw_newmsg.setChecked(isOpenNewMsg);
        }else{
            SharedPreferences settings = App.getContext().getSharedPreferences("newMsgSend", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("newMsgSend", false);
            editor.apply();
            sw_newmsg.setChecked(false);
        }
        // Unlike the other switches, sound defaults to false.
        boolean isOpenSound = App.getContext().getSharedPreferences("newMsgSound", 0).getBoolean("newMsgSound", false);
        sw_sound.setChecked(isOpenSound);
        sw_sound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences settings = App.getContext().getSharedPreferences("newMsgSound", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("newMsgSound", isChecked);
            editor.apply();
            sw_sound.setChecked(isChecked);
        });
        // Registered after the initial state is set, so only user changes reach it.
        sw_newmsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            notificationIsOpened = manager.areNotificationsEnabled();
            if (notificationIsOpened){
                SharedPreferences settings = App.getContext().getSharedPreferences("newMsgSend", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("newMsgSend", isChecked);
                editor.apply();
            }else{
                // While the system permission is off, the switch is put back to off and the
                // preference is not written; the user is sent to system settings to allow
                // notifications.
                sw_newmsg.setChecked(false);
                openSetting();
            }

        });

    }

    /**
     * Opens the system details page for this app (the action string is
     * Settings.ACTION_APPLICATION_DETAILS_SETTINGS), where notification permission can be changed.
     */
    private void openSetting(){
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", App.getContext().getPackageName(), null));
        startActivity(localIntent);
    }

    /**
     * Fills one page's grid with the icons of its group and wires the pick handler. A pick loads
     * base URL plus icon path into the preview, hides the grid with the exit animation, and keeps
     * only the relative path in url for the save request.
     */
    private void getView(View views, List<ChatIcon> list) {
        GridView view = views.findViewById(R.id.gridView);
        if (view.getAdapter() != null) {
            return;
        }
        IconAdapter adapter = new IconAdapter(list);
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, view1, position, id) -> {
            GlideApp.with(ChatSettingActivity.this)
                    .load(App.getBaseUrl() + list.get(position).getIcon())
                    .into(icon);
            Animation bottomOut = AnimationUtils.loadAnimation(icon_grid.getContext(), R.anim.bottom_out);
            icon_grid.startAnimation(bottomOut);
            icon_grid.setVisibility(View.GONE);
            url = list.get(position).getIcon();
        });
    }

    /**
     * Decodes a UTF-8 URL-encoded string and returns null only when the encoding is reported as
     * unsupported.
     */
    private String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pager adapter over a fixed list of views built in advance. The object for each page is the
     * view itself, which is why isViewFromObject compares by identity.
     */
    public class ChessCardsViewAdapter extends PagerAdapter {
        private Context mContext;
        private List<View> mListViews;

        public ChessCardsViewAdapter(Context context, List<View> list) {
            super();
            this.mContext = context;
            this.mListViews = list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup arg0, int arg1, @NonNull Object arg2) {
            // Only detaches the view; it stays in the list and is added again when the page comes
            // back.
            arg0.removeView(mListViews.get(arg1));
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup arg0, int arg1) {
            // The page view is added to the container and also returned as the page key.
            arg0.addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Grid adapter over one group's icons, reusing item views through a ViewHolder kept in each
     * view's tag.
     */
    private class IconAdapter extends BaseAdapter {
        List<ChatIcon> list = new ArrayList<>();

        public IconAdapter(List<ChatIcon> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id, since icons carry no id of their own here.
            return i;
        }

        @Override
        public View getView(int p, View view, ViewGroup viewGroup) {
            IconAdapter.ViewHolder holder;
            // A new row is inflated only when no recycled view is given; otherwise the holder
            // saved in the tag is reused.
            if (view == null) {
                view = LayoutInflater.from(ChatSettingActivity.this).inflate(R.layout.item_ky, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (IconAdapter.ViewHolder) view.getTag();
            }
            //加载头像
            Log.e("IconAdapter", App.getBaseUrl() + list.get(p) + "----" + p);
            // Icon paths are relative, so the base URL is prepended as in the other image loads.
            GlideApp.with(ChatSettingActivity.this)
                    .load(App.getBaseUrl() + list.get(p).getIcon())
                    .into(holder.iv_img);
            // The name label in the item layout is hidden, so the grid shows images only.
            holder.tv_name.setVisibility(View.GONE);

            return view;
        }

        /**
         * Caches the two child views so findViewById runs once per inflated row.
         */
        class ViewHolder {
            ImageView iv_img;
            TextView tv_name;

            ViewHolder(View view) {
                iv_img = view.findViewById(R.id.iv_img);
                tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }
}
