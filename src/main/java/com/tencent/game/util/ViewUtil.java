/*
 * Static helpers for views and screens. They cache child lookups, read status, action and
 * navigation bar sizes and screen metrics, and convert dp to px. They also load game and
 * chat-level icons, close activities according to their type, build a MagicIndicator tab strip
 * bound to a ViewPager, search a view tree by exact class, and map web image paths to full URLs.
 * The methods keep no shared state; the only state is what they store in a view's tag.
 */
package com.tencent.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.main.adapter.ScaleTransitionPagerTitleView;
import com.tencent.game.user.yuebao.activity.YuEBaoActivity;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ViewUtil {

    /**
     * Caches findViewById results in a SparseArray kept in the view's plain tag, so that tag must
     * not hold anything else or the cast fails. An id that is not found caches null, and the
     * lookup is repeated on later calls.
     */
    public static <T extends View> T getAdapterView(View view, int id) {
        SparseArray<View> holderView = (SparseArray<View>) view.getTag();
        if (holderView == null) {
            holderView = new SparseArray<View>();
            view.setTag(holderView);
        }
        View targetView = holderView.get(id);
        if (targetView == null) {
            targetView = view.findViewById(id);
            holderView.put(id, targetView);
        }
        return (T) targetView;
    }

    public static <T extends View> T getViewById(Class<T> type, View container,
                                                  int id) {
        // type.cast lets null through but throws ClassCastException when the view found has a
        // different type.
        View targetView = container.findViewById(id);
        return type.cast(targetView);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name and returns 0 if the resource is
        // absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // Returns 0 when the theme does not define actionBarSize, and -1 when the attribute
        // resolves but the dimension cannot be read.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int[] attribute = new int[] { android.R.attr.actionBarSize };
            TypedArray array = context.obtainStyledAttributes(tv.resourceId, attribute);
            actionBarHeight = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        return actionBarHeight;
    }

    /**
     * 退出activity
     */
    public static void finish(Context context){

        // YuEBaoActivity is checked first because it is also an Activity, and only it returns
        // RESULT_OK. MainActivity is never finished, and non-Activity contexts are ignored.
        if(context instanceof YuEBaoActivity){
            ((Activity)context).setResult(Activity.RESULT_OK);
            ((Activity)context).finish();
        }else if(context instanceof Activity){
            if(!(context instanceof MainActivity)){
                ((Activity)context).finish();
            }
        }
    }

    public static void setImageResource(Context context, ImageView imageView, int gid){
        try {
            // Uses the bundled mipmap "game_<gid>" when one exists, otherwise the remote logo. For
            // example, gid 12 loads game_12 or <base>/images/gameLogo/12.png. Exceptions are
            // caught and logged.
            int resId = context.getResources().getIdentifier("game_" + gid, "mipmap", context.getPackageName());
            if(resId == 0) {
                GlideApp.with(context).load(App.getBaseUrl() + "/images/gameLogo/" + gid + ".png").into(imageView);
            }else {
                imageView.setImageResource(resId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setChatUserLevel(Context context, ImageView imageView, int userLv){
        // Levels 6 to 100 all share the chat_level_6 icon; any other level, such as 3, uses
        // chat_level_<level>.
        if(userLv >= 6 && userLv <= 100 ){
            int resId = context.getResources().getIdentifier("chat_level_" + 6, "mipmap", context.getPackageName());
            imageView.setImageResource(resId);
        }else {
            int resId = context.getResources().getIdentifier("chat_level_" + userLv, "mipmap", context.getPackageName());
            imageView.setImageResource(resId);
        }
    }

    public static int[] getDisplaySize(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        int[] result = new int[2];
        result[0] = wm.getDefaultDisplay().getWidth();
        result[1] = wm.getDefaultDisplay().getHeight();
        return  result;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.625 gives 26.25 + 0.5, which becomes 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float dp2px( Context context, int dp )
    {
        // Unlike dip2px, this returns the exact unrounded pixel value.
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics() );
    }

    /***
     * 分页标签指示器
     */
    public static void initPagerTitleView(final List<String> mTitle, MagicIndicator magicIndicator, ViewPager viewPager) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(viewPager.getContext());
        // Adjust mode together with a weight of 1 for every title spreads the tabs evenly across
        // the width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields an empty indicator instead of an exception.
                return mTitle == null ? 0 : mTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitle.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#616161"));
                simplePagerTitleView.setSelectedColor(magicIndicator.getContext().getResources().getColor(R.color.light_red));
                // Tapping a title moves the pager; bind() below keeps the indicator following
                // swipes.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(magicIndicator.getContext().getResources().getColor(R.color.light_red));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The navigator must be attached to the indicator before binding, so page-change callbacks
        // reach it.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /***
     * 获取虚拟按键栏高度
     */
    public static int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // requireNonNull throws at once if the context gives no WindowManager.
        Display display = Objects.requireNonNull(windowManager).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics is called through reflection, and any failure leaves vh at 0. The
            // result is the full physical height minus the height available to the app; for
            // example, 2340 minus 2220 gives 120.
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /**
     * 获取可见区域顶部到内容视图顶部的高度
     */
    public static int getVirtualBarHeight(Activity activity) {
        int vh = 0;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // rect.top is the top of the visible window frame, and getTop is the content view's offset
        // within its parent.
        int statusBarHeight = rect.top;
        int conetentViewTop = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        vh = conetentViewTop - statusBarHeight;
        return vh;
    }

    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics gives the size available to the app, which can be smaller than the physical
        // screen.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     *获取屏幕高
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * Breadth-first search that returns the first view whose class is exactly clazz, so subclasses
     * do not match; it returns null if none is found.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByClass(View parent,
                                   Class<? extends View> clazz) {
        ArrayDeque<View> deque = new ArrayDeque<>();
        deque.addLast(parent);
        while (!deque.isEmpty()) {
            // The head is only peeked here and removed by pollFirst after its children are queued,
            // so views are visited level by level.
            View view = deque.getFirst();

            if (view.getClass().equals(clazz)) {
                deque.clear();
                return (T) view;
            }

            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    deque.addLast(viewGroup.getChildAt(i));
                }
            }
            deque.pollFirst();
        }

        return null;
    }

    public static String getWebLocalImage(String src){
        try {
            // 匹配非正常图片路径
            String local = "/views/image/images/";
            // Only paths that start with the prefix are rewritten. Removing the first 12
            // characters turns "/views/image/images/a.png" into "/images/a.png" before the base
            // URL is added.
            if(!TextUtils.isEmpty(src) && src.startsWith(local)){
                // 去掉前缀 /views/image，保留 /images/ 路径
                return UrlUtil.fixBaseUrl(src.substring(12));
            }
        }catch (Exception e){
        }
        // Any other source, and the fallback after a caught exception, goes through fixBaseUrl
        // unchanged.
        return UrlUtil.fixBaseUrl(src);
    }
}
