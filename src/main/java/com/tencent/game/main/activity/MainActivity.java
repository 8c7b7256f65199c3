/*
 * Hosts six main pages in a ViewPager and keeps a bottom tab bar in step with the visible page. A
 * logged-out user is sent to a login screen before the sixth page is shown. Tab clicks, page
 * swipes, intent extras and activity results all go through setCurrentItem and varietyBottom,
 * which share mViewPager and mBottomViews. RxBus subscriptions collected in compositeDisposable
 * drive the unread-message badge, the return to the first page on logout and a one-off chat guide
 * overlay inflated from a ViewStub, and onDestroy disposes them. Startup also clears old
 * downloaded packages once storage write permission is held, and a double back press ends the
 * process.
 */
package com.tencent.game.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.databinding.ActivityMainBinding;
import com.tencent.game.main.adapter.MainAdapter;
import com.tencent.game.main.fragment.ChessFragment;
import com.tencent.game.main.fragment.IndexFragment;
import com.tencent.game.main.fragment.LotteryFragment;
import com.tencent.game.main.fragment.MineFragment;
import com.tencent.game.main.fragment.TrendFragment;
import com.tencent.game.main.fragment.TrophyFragment;
import com.tencent.game.main.impl.IndexPresenterImpl;
import com.tencent.game.main.impl.LotteryPresenterImpl;
import com.tencent.game.main.impl.MinePresenterImpl;
import com.tencent.game.main.view.LBTitleHeadView;
import com.tencent.game.rxevent.MessageEvent;
import com.tencent.game.rxevent.ShowChatGuideEvent;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.service.BackKeyManager;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.splash.activity.SplashActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.util.ChatServiceManaeger;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.NotificationUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.BottomView;
import com.tencent.game.view.chat.ChatGuideViewBg;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends FragmentActivity {

    private final String INDEX = "index";
    private final String CHESS = "chess";
    private final String LOTTERY = "lottery";
    private final String TREND = "trend";
    private final String TROPHY = "trophy";
    private final String USER = "user";
    private ViewPager mViewPager;
    LotteryFragment lottery;
    private List<Fragment> mFragmentList;
    private List<BottomView> mBottomViews;
    private View message_count_dont;//消息角标
    ChatGuideView chatGuideView;
    ImageView icon_chat;
    private ViewStub guideViewStub;
    protected CompositeDisposable compositeDisposable;
    private ActivityMainBinding binding;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    long exiTime = 0;
    /**
     * Page index read from the launching intent's "index" extra, or -1 when the extra is absent.
     */
    int chatIndex = 0;//是否跳转到对应的Fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("captcha", Context.MODE_PRIVATE);
        // Records in the "captcha" preferences that the main screen has been reached. The commit
        // writes synchronously and only happens while the flag is still false.
        if (!sp.getBoolean("hasBeenInside", false)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("hasBeenInside", true);
            editor.commit();
        }
        // Created before the saved-state check, so onDestroy has something to dispose even when
        // this instance finishes right away.
        compositeDisposable = new CompositeDisposable();
        // A recreated instance is not restored. It restarts the app from SplashActivity in a fresh
        // task and finishes, so the views and fragments below are never built for it.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        Log.e("main", "onCreate");
        ConstantManager.getInstance().getTheme(this, getWindow(), this::setTheme);
        // initView reads from binding, so setContentView must run first. initView also fills
        // mFragmentList, which the adapter needs next.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initView();
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);
        BackKeyManager.getInstance().register(this);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without write permission, the request goes out with code 100 and onCreate stops here.
        // The page transformer and notification check are then skipped for this launch, and
        // onRequestPermissionsResult runs the package cleanup once permission is granted.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //申请相关权限  读写
            ActivityCompat.requestPermissions(this, perms, 100);
            return;
        }
        deleteApk();
        mViewPager.setPageTransformer(true, new ViewPageTransformer());
        NotificationUtil.checkNotificationAllow(this);
    }


    public interface MyTouchListener {
        public boolean onTouchEvent(MotionEvent event);
    }

    // 保存MyTouchListener接口的列表
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();

    /**
     * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
     *
     * @param listener
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * 提供给Fragment通过getActivity()方法来取消注册自己的触摸事件的方法
     *
     * @param listener
     */
    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A re-delivered intent selects a page from its "position" extra with a smooth scroll.
        // Without the extra it goes to the first page.
        int position = intent.getIntExtra("position", 0);
        mViewPager.setCurrentItem(position, true);
        super.onNewIntent(intent);
    }

    private void setImmersiveStatusBar() {
        // 透明状态栏
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0x00FFFFFF);
        ViewGroup contentView = ((ViewGroup) findViewById(android.R.id.content));
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            // 解决系统窗口延伸到根布局问题
            ViewCompat.setFitsSystemWindows(rootView, false);
        }
    }

    private void setStatusBarTransparent() {
        // 清除DecorView的半透明状态栏颜色
        try {
            Class<?> policyDecorViewClass = Class.forName("com.android.internal.policy.DecorView");
            Field mSemiTransparentStatusBarColorField =
                    policyDecorViewClass.getDeclaredField("mSemiTransparentStatusBarColor");
            mSemiTransparentStatusBarColorField.setAccessible(true);
            mSemiTransparentStatusBarColorField.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
        } catch (Exception ignored) {
        }
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void initView() {
        mViewPager = binding.viewPager;
        LinearLayout indexLayout = binding.mainBottomLayout.indexLayout;//首页
        LinearLayout lotteryLayout = binding.mainBottomLayout.lotteryLayout;//开奖
        LinearLayout trendLayout = binding.mainBottomLayout.trendLayout;//走势
        LinearLayout trophyLayout = binding.mainBottomLayout.trophyLayout;//奖杯
        LinearLayout userLayout = binding.mainBottomLayout.userLayout;//我的
        LinearLayout chessLayout = binding.mainBottomLayout.chessLayout;/// 牌类
        View messageCountDont = binding.mainBottomLayout.messageCountDont;
        LBTitleHeadView lbTitleHeadView = binding.headView;
        icon_chat = findViewById(R.id.chatIcon);
        guideViewStub = (ViewStub) findViewById(R.id.guideView_stub);
        // The order of this list fixes page indices 0 to 5: index, chess, lottery, trend, trophy,
        // mine. The presenters are created with their fragments and held only in locals here.
        mFragmentList = new ArrayList<>();
        IndexFragment indexFragment = IndexFragment.newInstance();
        IndexPresenterImpl indexPresenter = new IndexPresenterImpl(indexFragment);
        ChessFragment chessFragment = ChessFragment.newInstance();
        mFragmentList.add(indexFragment);
        mFragmentList.add(chessFragment);
        lottery = LotteryFragment.newInstance();
        LotteryPresenterImpl lotteryPresenter = new LotteryPresenterImpl(lottery);
        mFragmentList.add(lottery);
        TrendFragment trendFragment = TrendFragment.newInstance();
        mFragmentList.add(trendFragment);
        TrophyFragment trophyFragment = TrophyFragment.newInstance();
        mFragmentList.add(trophyFragment);
        MineFragment userFragment = MineFragment.newInstance();
        MinePresenterImpl minePresenter = new MinePresenterImpl(userFragment);
        mFragmentList.add(userFragment);
        // The bottom views follow the same order, and each is tagged with the string that
        // varietyBottom compares against.
        mBottomViews = new ArrayList<>();
        mBottomViews.add(new BottomView(this, indexLayout, INDEX));
        mBottomViews.add(new BottomView(this, chessLayout, CHESS));
        mBottomViews.add(new BottomView(this, lotteryLayout, LOTTERY));
        mBottomViews.add(new BottomView(this, trendLayout, TREND));
        mBottomViews.add(new BottomView(this, trophyLayout, TROPHY));
        mBottomViews.add(new BottomView(this, userLayout, USER));
        mViewPager.setCurrentItem(0);
        // A limit of 6 covers every other page from any position, so all six fragments stay alive
        // once created.
        mViewPager.setOffscreenPageLimit(6);//设置最小缓存
        varietyBottom(INDEX);
        //监听viewpage滑动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    varietyBottom(INDEX);
                } else if (i == 1) {
                    varietyBottom(CHESS);
                } else if (i == 2) {
                    varietyBottom(LOTTERY);
                } else if (i == 3) {
                    varietyBottom(TROPHY);
                } else if (i == 4) {
                    varietyBottom(TREND);
                } else {
                    // On the last page, a logged-out user is sent to LoginActivity with request
                    // code 1002 and no tab is highlighted. onActivityResult selects the page after
                    // a successful login.
                    if (!UserManager.getInstance().isLogin()) {
                        startActivityForResult(new Intent(mViewPager.getContext(), LoginActivity.class),
                                1002);
                        return;
                    }
                    varietyBottom(USER);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Tab clicks jump without animation. The highlight is set first, and then onPageSelected
        // runs again for the new page.
        indexLayout.setOnClickListener(v -> {
            varietyBottom(INDEX);
            mViewPager.setCurrentItem(0, false);
        });
        chessLayout.setOnClickListener(v -> {
            varietyBottom(CHESS);
            mViewPager.setCurrentItem(1, false);
        });
        lotteryLayout.setOnClickListener(v -> {
            varietyBottom(LOTTERY);
            mViewPager.setCurrentItem(2, false);
        });
        trophyLayout.setOnClickListener(v -> {
            varietyBottom(TROPHY);
            mViewPager.setCurrentItem(3, false);
        });
        trendLayout.setOnClickListener(v -> {
            varietyBottom(TREND);
            mViewPager.setCurrentItem(4, false);
        });
        // This is the same login gate as a swipe to the last page: the tab is neither highlighted
        // nor selected until login succeeds.
        userLayout.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                startActivityForResult(new Intent(v.getContext(), LoginActivity.class),
                        1002);
                return;
            }
            varietyBottom(USER);
            mViewPager.setCurrentItem(5, false);
        });
        compositeDisposable.add(RxBus.getInstance()
                .toFlowable(MessageEvent.class)
                .map(messageEvent -> messageEvent)
                .subscribe(messageEvent -> {
                    // A non-zero message count shows the badge, and a null event or zero count
                    // hides it. For example, a count of 3 shows it and 0.0 hides it.
                    if (messageEvent != null && messageEvent.getMessageCount().doubleValue() != 0) {
                        messageCountDont.setVisibility(View.VISIBLE);
                    } else {
                        messageCountDont.setVisibility(View.GONE);
                    }
                }));
        compositeDisposable.add(RxBus.getInstance()
                .toFlowable(UserStatusChangeEvent.class)
                .map(userStatusChangeEvent -> userStatusChangeEvent)
                .subscribe(userStatusChangeEvent -> {
                    // On logout the badge is hidden. If the last page was showing, the pager also
                    // falls back to page 0 and the first tab is highlighted.
                    if (userStatusChangeEvent.getUserStatus() == UserStatusChangeEvent.UserStatus.LOGOUT) {
                        if (mViewPager.getCurrentItem() == 5) {
                            varietyBottom(INDEX);
                            mViewPager.setCurrentItem(0, false);
                        }
                        messageCountDont.setVisibility(View.GONE);
                    }
                }));
        compositeDisposable.add(RxBus.getInstance()
                .toFlowable(ShowChatGuideEvent.class)
                .map(showChatGuideEvent -> showChatGuideEvent)
                .subscribe(showChatGuideEvent -> {
                    // Inflating replaces the stub with the guide layout, which ChatGuideView then
                    // binds.
                    View stub = guideViewStub.inflate();
                    chatGuideView = new ChatGuideView(stub);
                    chatGuideView.layout_guide.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    // The guide is placed from the chat icon's position in the window. For
                    // example, with the icon at x = 300, a 200 px round image and 40 dp converting
                    // to 120 px, the round image's left margin is 300 - (200 - 120) / 2 = 260.
                    icon_chat.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(chatGuideView.chat_guide_round.getLayoutParams());
                    margin.setMargins(location[0] - (chatGuideView.chat_guide_round.getLayoutParams().width - ViewUtil.dip2px(MainActivity.this, 40)) / 2, 0, location[0], location[1]);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                    chatGuideView.chat_guide_round.setLayoutParams(layoutParams);
                    ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(chatGuideView.chat_guide_curve.getLayoutParams());
                    // The curve is centred horizontally on the icon's x and placed at the round
                    // image's height plus 40 px from the top. With x = 300 and a 100 px wide
                    // curve, its left margin is 250.
                    margin1.setMargins(location[0] - chatGuideView.chat_guide_curve.getLayoutParams().width / 2, chatGuideView.chat_guide_round.getLayoutParams().height + 40, location[0], location[1]);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(margin1);
                    chatGuideView.chat_guide_curve.setLayoutParams(layoutParams1);
                    // The mask highlights the round image, and tapping that image forwards to the
                    // real chat icon. ConstantManager then records that the chat guide has been
                    // shown.
                    chatGuideView.maskView.showGuide(chatGuideView.chat_guide_round, MainActivity.this);
                    chatGuideView.chat_guide_round.setOnClickListener(v -> {
                        icon_chat.performClick();
                    });
                    ConstantManager.getInstance().setFirstInChat(MainActivity.this);
                }));
        lbTitleHeadView.setTitleLogoBackground(ConstantManager.getInstance().getTitleImgUrls());
        chatIndex = getIntent().getIntExtra("index", -1);
        // Only positive indices jump, so both 0 and the missing-extra value -1 leave the first
        // page showing. The jump happens without animation.
        if (chatIndex > 0) {
            getViewPager().setCurrentItem(chatIndex, false);
        }
    }

    /**
     * 处理底部button
     *
     * @param flag 要选中的底部按钮的id
     */
    public void varietyBottom(String flag) {
        // The list is null until initView builds it. Every tab is reset, and then any tab whose id
        // equals flag is highlighted, so varietyBottom("lottery") leaves only the third tab
        // selected.
        if (mBottomViews != null) {
            for (BottomView bottomView : mBottomViews) {
                bottomView.reset();
                if (bottomView.getId().equals(flag)) {
                    bottomView.variety();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        //不需要请求用户信息
        UserManager.getInstance().stopRequestUserInfo();
        BackKeyManager.getInstance().unregister(this);
        Log.e("test", "stopRx");
        // Disposing stops all three RxBus subscriptions, whose handlers touch this activity's
        // views, and the field is nulled afterwards.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
        super.onDestroy();
    }

    /**
     * Switches page with the default smooth scroll. For index 1 it also sets the lottery
     * fragment's type view to 0.
     */
    public void tab(int index) {
        mViewPager.setCurrentItem(index);
        if (index == 1 && lottery != null) {
            lottery.setTypeView(0);
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("requestCode", requestCode + "");
        // Code 1001 results go to the index fragment's pending file-chooser callback. Fragment 0
        // may be Glide's SupportRequestManagerFragment, in which case fragment 1 is used instead,
        // and parseResult needs API 21.
        if (requestCode == 1001) {
            Fragment fragment = getSupportFragmentManager().getFragments().get(0);
            if (fragment instanceof SupportRequestManagerFragment) {
                fragment = getSupportFragmentManager().getFragments().get(1);
            }
            if (fragment instanceof IndexFragment) {
                if (Build.VERSION.SDK_INT >= 21) {
                    IndexFragment indexFragment = (IndexFragment) fragment;
                    indexFragment.getValueCallback()
                            .onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
            }
        } else if (requestCode == 1002) {
            // Code 1002 returns from the login screen. The last page opens only if login
            // succeeded; otherwise the current page stays.
            if (UserManager.getInstance().isLogin()) {
                //已登录
                varietyBottom(USER);
                mViewPager.setCurrentItem(5, false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last hint shows the hint and restarts the
            // window, while a second press inside the window stops the chat service and ends the
            // process. For example, presses at 10000 and 11500 ms exit, but presses at 10000 and
            // 12500 ms only show the hint again.
            if ((System.currentTimeMillis() - exiTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exiTime = System.currentTimeMillis();
            } else {
                //停止聊天服务
                ChatServiceManaeger.getInstance().stopService(this);
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
            // The back key is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler(getMainLooper()).post(() -> {
        });
    }

    /**
     * Tilts pages as they scroll. Position 0 is the centred page, and -1 and 1 are one page to the
     * left and right.
     */
    private class ViewPageTransformer implements ViewPager.PageTransformer {

        private static final float ROT_MAX = 20.0f;//旋转最大角度
        private float mRot;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                ViewCompat.setRotation(page, 0);
            } else if (position <= 1) { // [-1,1]

            /*
                Rotation        R
                RotationX       X As Pivot Axis
                RotationY       As Pivot Axis
                PivotX          X Axis
                PivotY          Y Axis */

                mRot = position * ROT_MAX;
                // The rotation is position times 20 degrees about a bottom-centre pivot, so a page
                // half way off to the left (position -0.5) leans by -10 degrees. Pages more than
                // one page away are reset to 0.
                ViewCompat.setPivotX(page, page.getMeasuredWidth() * 0.5f);
                ViewCompat.setPivotY(page, page.getMeasuredHeight());
                ViewCompat.setRotation(page, mRot);
            } else {//(1,+Infinity]
                ViewCompat.setRotation(page, 0);
            }
        }
    }

    /**
     * Holds views that the generated binding class assigns from the inflated guide layout. The
     * fields must stay non-private so that class can set them.
     */
    public class ChatGuideView {
        @BindView(R.id.maskView)
        ChatGuideViewBg maskView;
        @BindView(R.id.chat_guide_curve)
        ImageView chat_guide_curve;
        @BindView(R.id.btn_close_guide)
        Button btn_close_guide;
        @BindView(R.id.chat_guide_round)
        ImageView chat_guide_round;
        @BindView(R.id.layout_guide)
        RelativeLayout layout_guide;

        public ChatGuideView(View view) {
            ButterKnife.bind(this, view);
        }


        @OnClick(R.id.btn_close_guide)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_close_guide:
                    // Closing only hides the guide layout; the inflated views stay in the
                    // hierarchy.
                    layout_guide.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 删除
     * 删除该目录下的所有安装包
     */
    private void deleteApk() {
        // 取得文件夹路径
        String path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + App.getCode();

        // Clears the Downloads subfolder named by App.getCode(). Each file is deleted, subfolders
        // go through deleteDirectory, and the folder itself is deleted last because File.delete
        // fails on a non-empty directory.
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;

        File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or an I/O error occurs, and that
        // ends the cleanup.
        if (files == null) return;
        for (File mfile : files) {
            if (mfile.isFile()) {

                mfile.delete();
            } else if (mfile.isDirectory()) {
                deleteDirectory(mfile);
            }
        }
        file.delete();
    }

    // 递归删除子目录及其中的文件
    private void deleteDirectory(File dir) {
        // Deletes depth-first, removing children before dir so that dir's own delete can succeed.
        // Failed deletes are ignored.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // 0 is PackageManager.PERMISSION_GRANTED. Only the result for the single requested
                // permission is checked before cleaning up.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    deleteApk();
                }
                break;
            default:
                break;
        }
    }
}
