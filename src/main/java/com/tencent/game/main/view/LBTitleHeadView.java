/*
 * Custom title bar that inflates one of two layouts by the styleable type value: 0 gives the main
 * header with a logo, and 2 gives a page header with a back area, a title and either a right-hand
 * text or a menu button. In both cases it wires a chat icon and, depending on the process name,
 * either a browser button or a user-info block with a popup menu. Logo and background images
 * arrive asynchronously through ConstantManager.getLogo callbacks and are loaded with Glide. The
 * user-info callback registered with UserManager updates the name, balance and logo placement, and
 * unRegisterRefreshUserInfo removes it again.
 */
package com.tencent.game.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.baserecycler.DividerDecoration;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.entity.AppMenuEntity;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.activity.NetCheckActivity;
import com.tencent.game.main.adapter.AppMenuAdapter;
import com.tencent.game.service.ActivityManager;
import com.tencent.game.service.Api;
import com.tencent.game.service.OnPermissionsViewClickListener;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.money.activity.DrawActivity;
import com.tencent.game.user.yuebao.activity.YuEBaoActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.DataCleanManager;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.LivePermissionsAccessUtils;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;

import java.text.DecimalFormat;
import java.util.List;

public class LBTitleHeadView extends LinearLayout {
    /**
     * Layout selector read from styleable index 3; only 0 and 2 inflate a layout in initView.
     */
    private int type;
    private int color;
    /**
     * Title and right-hand title text come from the XML attributes and are only applied by the
     * type 2 layout.
     */
    private String title;
    private String rtTitle;
    private TextView userName, userMoney;
    private TextView titleTv;
    private LinearLayout rtMenuLayout;
    private ClearCacheDialog mClearCacheDialog;
    private ImageView chatIcon, logoImg, back_icon;
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private UserManager.OnRefreshUserInfo onRefreshUserInfo;
    private UserManager.OnRefreshUserCount onRefreshUserCount;
    /**
     * Once true, every later user-info refresh keeps userLayout hidden even when a user is
     * present; hideUserInfo and setHideAllways set it.
     */
    boolean isHideAllways;
    View userLayout;

    public LBTitleHeadView(Context context) {
        this(context, null, 0);
    }

    public LBTitleHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LBTitleHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Entry 0 of the logo list is loaded into logoImg and entry 1 becomes the titleLayout
     * background; a null or empty list does nothing, and a one-entry list only sets the logo.
     */
    public void setTitleLogoBackground(List<String> data) {
        if (data != null && data.size() > 0) {
            if (logoImg != null && !TextUtils.isEmpty(data.get(0))) {
                GlideApp.with(getContext()).load(data.get(0)).into(logoImg);
            }
            if (data.size() > 1 && !TextUtils.isEmpty(data.get(1))) {
                RelativeLayout titleLayout =  findViewById(R.id.titleLayout);
                GlideApp.with(getContext())
                        .load(data.get(1))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                titleLayout.setBackground(resource);
                            }
                        });
            }
        }
    }

    /**
     * Type 2 counterpart of setTitleLogoBackground: only entry 1 is used, as the titleHead
     * background, and a list shorter than two is ignored.
     */
    public void setTitleBackground(List<String> data) {
        if (data != null && data.size() > 1 && !TextUtils.isEmpty(data.get(1))) {
            RelativeLayout titleLayout = findViewById(R.id.titleHead);
            GlideApp.with(getContext())
                    .load(data.get(1))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            titleLayout.setBackground(resource);
                        }
                    });
        }
    }


    private void initView(Context context, AttributeSet attrs) {
        // Entries are read by position in the titleHeadValue array: 0 color, 1 right title, 2
        // title, 3 type; the array is recycled once the values are copied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.titleHeadValue);
        type = typedArray.getInteger(3, 0);
        color = typedArray.getColor(0, 0);
        title = typedArray.getString(2);
        rtTitle = typedArray.getString(1);
        typedArray.recycle();
        if (type == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.include_main_title, this);

            View paddingView = findViewById(R.id.paddingView);
            LinearLayout title_head = findViewById(R.id.title_head);

            paddingView.setVisibility(View.GONE);

            logoImg = findViewById(R.id.logo);
            // Logo placement depends on login state, and the user-info callback repeats this call
            // after every refresh.
            updateLogoViewLayout();
            ConstantManager.getInstance().getLogo(getContext(), this::setTitleLogoBackground);

        } else if (type == 2) {
            LayoutInflater.from(getContext()).inflate(R.layout.include_main_title_custom_title_background, this);

            RelativeLayout titleHead = findViewById(R.id.titleHead);
            LinearLayout real_title = findViewById(R.id.realTitle);
            back_icon = findViewById(R.id.back_icon);
            back_icon.setColorFilter(ConstantManager.getInstance().getThemeColor(getContext(), R.attr.app_head_text_color));
            rtMenuLayout = findViewById(R.id.rtMenu);
            TextView title = findViewById(R.id.title);
            TextView rtTitle = findViewById(R.id.rtTitle);
            ViewGroup.LayoutParams layoutParams = titleHead.getLayoutParams();
            if (getContext() instanceof BaseActivity) {
                layoutParams.height += 0;
            }
            // The title row's paddings are captured here, before its margins are reset, and
            // reapplied to the title text below.
            int leftPadding = real_title.getPaddingLeft();
            int rightPadding = real_title.getPaddingRight();
            int bottomPadding = real_title.getPaddingBottom();
            titleHead.setLayoutParams(layoutParams);
            // Tapping the back area closes the page, except in NetCheckActivity, where it restarts
            // the whole app.
            real_title.setOnClickListener((v -> {
                if (getContext() instanceof NetCheckActivity) {
                    App.rebootApp();
                } else {
                    ViewUtil.finish(v.getContext());
                }
            }));
            // Fresh RelativeLayout params copied from the current ones, so the zero margins
            // replace whatever the layout file set.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(real_title.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            real_title.setLayoutParams(params);
            boolean isTop = getContext() instanceof BaseActivity;
            //实际标题
            title.setPadding(leftPadding, 0, rightPadding, bottomPadding);
            titleTv = title;
            title.setText(this.title);
            rtTitle.setText(this.rtTitle);
            setMargins(rtTitle, 0, 0, 0, 0);
            // The listener field is read at click time, so setRigthTopTitleClick may be called
            // after construction.
            rtTitle.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            // With no right-hand text the menu button is shown and wired; otherwise the text takes
            // its place and the menu is hidden.
            if (TextUtils.isEmpty(this.rtTitle)) {
                rtTitle.setVisibility(GONE);
                rtMenuLayout.setVisibility(View.VISIBLE);
                setMargins(rtMenuLayout, 0, 0, 0, 0);
                setRigthMenu(findViewById(R.id.menu));
            } else {
                rtTitle.setVisibility(VISIBLE);
                rtMenuLayout.setVisibility(GONE);
            }
            ConstantManager.getInstance().getLogo(getContext(), this::setTitleBackground);
        }

        chatIcon = findViewById(R.id.chatIcon);
        chatIcon.setColorFilter(ConstantManager.getInstance().getThemeColor(getContext(), R.attr.app_head_text_color));
        chatIcon.setOnClickListener((v) -> {
            // When offline, a non-cancelable dialog is shown whose button closes the current page
            // and opens network settings, and the chat lookup is skipped.
            if (!NetUtil.isConnected()) {
                new AlertDialog.Builder(chatIcon.getContext())
                        .setMessage("当前无网络，请检查您的网络连接状态")
                        .setTitle("提示")
                        .setCancelable(false)
                        .setPositiveButton("确定", (DialogInterface dialog, int which) -> {
                            ViewUtil.finish(chatIcon.getContext());
                            NetUtil.openSetting(chatIcon.getContext());
                        })
                        .show();
                return;
            }
            // An empty chat-room address falls back to the built-in chat route.
            ConstantManager.getInstance().getChatRoomHref(getContext(), (href) -> {
                if (TextUtils.isEmpty(href)) {
                    Router.startActivity(getContext(), "#/chat/index.html");
                } else {
                    Router.startActivity(getContext(), href);
                }
            });
        });
        ImageView openWith = findViewById(R.id.open_with_browser);
        String processName = ActivityManager.getInstance().getProcessName(getContext());
        // In a process whose name contains proc_h5 the menu is hidden and the user-info setup
        // below is skipped, so userName, userMoney and userLayout stay null there.
        if (processName.contains("proc_h5")) {
            findViewById(R.id.rtMenu).setVisibility(GONE);
            openWith.setOnClickListener((v) -> {
                // Read at click time, so addListener may come later; the consumer always receives
                // null.
                if (browserConsumer != null)
                    browserConsumer.accept(null);
            });
        } else {
            userName = findViewById(R.id.userName);
            userMoney = findViewById(R.id.userMoney);

            LinearLayout userLayout = findViewById(R.id.userInfoLayout);

            // Kept in a field so hideUserInfo can reach it; it stays hidden until a refresh
            // confirms a user.
            setUserLayout(userLayout);
            userLayout.setVisibility(View.GONE);

            UserManager.getInstance().manualUpdate(getContext());
            // Errors are ignored; the chat icon is shown only when the menu config's flag is true.
            ConstantManager.getInstance().getMenuConfig(getContext(),
                    (e) -> {
                    },
                    (menuOpenBind) -> {
                        chatIcon.setVisibility(menuOpenBind ? VISIBLE : GONE);
                    });
            // The account is stored in userName's tag so updateUserAccount can switch between it
            // and the mask without new data; the balance is shown with two decimals.
            onRefreshUserInfo = userInfo -> {
                if (userInfo != null && userInfo.getUserInfo() != null) {
                    userName.setTag(userInfo.getUserInfo().getAccount());
                    userMoney.setText(MathUtil.formatDecimal(userInfo.getExtInfo().getMoney().doubleValue(), 2));
                    updateUserAccount();

                    userLayout.setVisibility(isHideAllways ? View.GONE : VISIBLE);
                    // Tapping the block goes to main page 5, and if that page is already showing,
                    // jumpMainSight toggles the masked account instead.
                    userLayout.setOnClickListener(new OnPermissionsViewClickListener() {
                        @Override
                        public boolean onPermissionClick(View v) {
                            jumpMainSight(v.getContext(), 5);
                            return true;
                        }
                    });
                } else {
                    // A null wrapper or null user info hides the block, whatever isHideAllways
                    // holds.
                    userLayout.setVisibility(View.GONE);
                }
                updateLogoViewLayout();
            };

            // In DrawActivity and YuEBaoActivity a freeTransfer request for "self" runs first, and
            // the callback is registered from its result handler instead of immediately.
            if (context instanceof DrawActivity || context instanceof YuEBaoActivity) {
                RequestObserver.buildRequest(
                        RetrofitFactory.get(Api.class).freeTransfer("self"),
                        res -> UserManager.getInstance().registerUserInfoCallback(onRefreshUserInfo)
                );
            } else {
                UserManager.getInstance().registerUserInfoCallback(onRefreshUserInfo);
            }
            // For type 2 this sets a listener on the same menu view again, replacing the earlier
            // one with an identical handler.
            setRigthMenu(findViewById(R.id.menu));
        }
    }

    /**
     * Shows asterisks and hides the balance row when UserManager marks the account hidden; it
     * needs userName's tag, which only the refresh callback sets.
     */
    private void updateUserAccount() {
        boolean isHide = UserManager.getInstance().isHideUserAccount();
        userName.setText(isHide ? "****" : userName.getTag().toString());
        ((LinearLayout) userMoney.getParent()).setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * Logged in, the logo is start-aligned and kept left of the right menu; logged out, the
     * LEFT_OF anchor is cleared with 0 and the image is centered. Type 2 never sets logoImg, so
     * this returns at once.
     */
    private void updateLogoViewLayout() {
        if (logoImg == null) return;
        if (UserManager.getInstance().isLogin()) {
            logoImg.setScaleType(ImageView.ScaleType.FIT_START);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImg.getLayoutParams();

            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rtMenu);

        } else {
            logoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImg.getLayoutParams();

            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        }
    }

    /**
     * Does nothing if the inflated layout has no browser button.
     */
    public void showBrowser() {
        View view = findViewById(R.id.open_with_browser);
        if (view!=null)
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Only usable after type 2 has assigned rtMenuLayout; setMenuGone is the null-checked form.
     */
    public void hideMenu() {
        rtMenuLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing if no callback was created, as in the proc_h5 process.
     */
    public void unRegisterRefreshUserInfo() {
        if (onRefreshUserInfo != null) {
            UserManager.getInstance().unRegisterUserInfoCallback(onRefreshUserInfo);
        }
    }

    private void setUserLayout(View user) {
        userLayout = user;
    }

    /**
     * Unlike setHideAllways, this also hides the block now and centers the logo; it does nothing,
     * not even setting the flag, while userLayout is null.
     */
    public void hideUserInfo() {
        if (userLayout != null) {
            isHideAllways = true;
            userLayout.setVisibility(GONE);
            if (logoImg != null) {
                RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) logoImg.getLayoutParams());
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                logoImg.setLayoutParams(lp);
            }
        }
    }

    public void setHideAllways() {
        isHideAllways = true;
    }

    /**
     * Only type 2 assigns titleTv, so for type 0 this is ignored.
     */
    public void setTitle(String title) {
        if (titleTv != null)
            titleTv.setText(title);
    }

    public void setMenuGone() {
        if (rtMenuLayout != null)
            rtMenuLayout.setVisibility(GONE);
    }

    TextView popup_user_center;

    TextView popup_login_out;
    RecyclerView rv_menu;
    TextView sound_switch;

    private AppMenuAdapter appMenuAdapter;

    /**
     * The popup and its content view are built on the first menu tap and reused for every later
     * one.
     */
    PopupWindow mPopupWindow = null;
    View view = null;

    /**
     * Each tap dims the host window to 70% alpha, builds the popup if needed, refills its list and
     * shows it. The context must be an Activity, because it is cast to reach the window.
     */
    private void setRigthMenu(View menuView) {
        menuView.setOnClickListener((v -> {
            // Cleared so setMenuAdapter creates a new adapter for this opening.
            appMenuAdapter = null;
            final WindowManager.LayoutParams layoutParams = ((Activity) getContext()).getWindow().getAttributes();
            layoutParams.alpha = 0.7f;
            ((Activity) getContext()).getWindow().setAttributes(layoutParams);
            if (mPopupWindow == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_menu, null, false);
                mPopupWindow = new PopupWindow(view,
                        ViewUtil.dip2px(getContext(), 110), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
                mPopupWindow.setTouchable(true);
                // Returning false leaves touches to the popup's normal handling.
                mPopupWindow.setTouchInterceptor((View touchView, MotionEvent event) -> false);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Restores full window alpha on every dismiss, whichever path closed the popup.
                mPopupWindow.setOnDismissListener(() -> {
                    final WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    ((Activity) getContext()).getWindow().setAttributes(lp);
                });

                rv_menu = view.findViewById(R.id.rv_menu);
                rv_menu.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_menu.addItemDecoration(new DividerDecoration(getContext(), LinearLayout.VERTICAL));
            }
            setMenuAdapter(rv_menu);
            // Anchored to the window's top-end corner with a 20px side offset and a y offset of
            // the bar height minus 20, so a 150px bar puts the popup 130px from the top.
            mPopupWindow.showAtLocation(menuView, Gravity.TOP | Gravity.END, 20, getHeight() - 20);
        }));
    }

    /**
     * Fetches the menu list, drops entries linking to #/lineDetection, fills the adapter and
     * routes item taps by link.
     */
    private void setMenuAdapter(RecyclerView rv_menu) {
        ConstantManager.getInstance().getAppMenu(rv_menu.getContext(), (data) -> {
            if (appMenuAdapter == null) {
                appMenuAdapter = new AppMenuAdapter(rv_menu.getContext());
            }

            // Walking backwards keeps removals from shifting entries not yet visited: [A,
            // lineDetection, B] checks B, removes index 1, checks A and ends as [A, B].
            for (int i = data.size() - 1; i >= 0; i--) {
                AppMenuEntity entity = data.get(i);
                if (entity.getMenuLink().equals("#/lineDetection")) {
                    data.remove(entity);
                }
            }

            appMenuAdapter.fillList(data);
            this.rv_menu.setAdapter(appMenuAdapter);
            ItemClickSupport.addTo(this.rv_menu).setOnItemClickListener((parent1, position, view1) -> {
                AppMenuEntity appMenuDTO = appMenuAdapter.getItem(position);
                switch (appMenuDTO.getMenuLink()) {
                    // Logged out, the login route opens; logged in, the tap goes to main page 5.
                    case "#/login":
                        popupWindowDismiss();
                        if (!UserManager.getInstance().isLogin()) {
                            Router.startActivity(view1.getContext(), appMenuDTO.getMenuLink());
                        } else {
                            jumpMainSight(view1.getContext(), 5);
                        }
                        break;
                    // One dialog is reused, and its message is refreshed with the current cache
                    // size on each tap.
                    case "#/clearCache":
                        popupWindowDismiss();
                        String totalCacheSize = DataCleanManager.getTotalCacheSize(getContext());
                        if (mClearCacheDialog == null) {
                            mClearCacheDialog = new ClearCacheDialog(getContext());
                        }
                        mClearCacheDialog.setMessage(totalCacheSize);
                        mClearCacheDialog.show();
                        break;
                    // The popup stays open; the row text decides the state: text containing 开
                    // stores isOpen false and switches the text, otherwise it stores true. apply
                    // writes in the background.
                    case "#/gameVoice":
                        SharedPreferences.Editor editor = App.getContext().getSharedPreferences("sound", Context.MODE_PRIVATE).edit();
                        TextView itemTv = view1.findViewById(R.id.item_name);
                        if (itemTv.getText().toString().contains("开")) {
                            editor.putBoolean("isOpen", false);
                            itemTv.setText("音效/关");
                        } else {
                            editor.putBoolean("isOpen", true);
                            itemTv.setText("音效/开");
                        }
                        editor.apply();
                        break;
                    default:
                        popupWindowDismiss();
                        // Menu type "0" goes through the live-permission check with the item's
                        // name and link; any other or null type routes the link directly.
                        if (appMenuDTO.getMenuType() != null && appMenuDTO.getMenuType().equals("0")) {
                            LivePermissionsAccessUtils.checkLivePermissionsAccess(getContext(), appMenuDTO.getMenuName(), appMenuDTO.getMenuLink());
                        } else {
                            Router.startActivity(getContext(), appMenuDTO.getMenuLink());
                        }
                        break;
                }
            });
        });
    }


    /**
     * Dismisses only a popup that exists and is showing; dismissing also fires the alpha-restoring
     * listener.
     */
    private void popupWindowDismiss() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Inside MainActivity, a tap for the page already shown toggles the hide-account setting and
     * redraws the name; otherwise the pager scrolls there. From any other context MainActivity
     * starts with the index as the position extra. Example: on page 5 a tap masks or unmasks the
     * account, and from page 2 it scrolls to 5.
     */
    final void jumpMainSight(Context context, int index) {
        popupWindowDismiss();
        if (context instanceof MainActivity) {
            ViewPager viewPager = ((MainActivity) context).getViewPager();
            if (viewPager.getCurrentItem() == index) {
                boolean isHide = UserManager.getInstance().isHideUserAccount();
                UserManager.getInstance().saveHideUserAccountSet(!isHide);
                updateUserAccount();
            } else {
                viewPager.setCurrentItem(index, true);
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("position", index);
            context.startActivity(intent);
        }
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // Views whose params carry no margins are left unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    private Stream.Consumer<String> browserConsumer;

    public void addListener(Stream.Consumer<String> jumpWebConsumer) {
        this.browserConsumer = jumpWebConsumer;
    }

    private OnClickListener listener;

    public void setRigthTopTitleClick(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
