/*
 * Builds the home screen. It inflates the layout, sizes and configures the image banner, and fills
 * the scrolling notice bar from notices the App object already holds. It then fetches the home
 * slide HTML on a new thread and reduces it to a de-duplicated list of image src values. The list
 * reaches the banner on the main thread, where the banner's loader fixes each URL with UrlUtil and
 * loads it with Glide. A failed fetch is only logged, and the banner stays as started.
 */
package com.tencent.game.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.Notice;
import com.tencent.game.service.Api;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.UrlUtil;
import com.tencent.game.view.RollNoticeTextView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    private Banner mBanner = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_fragment, null);
        mBanner = rootView.findViewById(R.id.home_banner);
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Keeps the banner height at 300/720 of the screen width, so a 1080-pixel-wide screen
        // gives 300 * 1080 / 720 = 450 pixels. Multiplying first matters, since 300 / 720 alone is
        // 0 in integer math.
        params.height = 300 * metrics.widthPixels / 720;
        mBanner.setLayoutParams(params);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置轮播图片间隔时间
        mBanner.setDelayTime(3000);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                // Banner items are the src strings from the slide list below, so the cast holds.
                // Each URL goes through UrlUtil.fixBaseUrl before Glide loads it.
                String url = UrlUtil.fixBaseUrl((String) o);
                Log.i(TAG, String.format("load image:%s", url));
                GlideApp.with(HomeFragment.this)
                        .load(url)
                        .into(imageView);
            }
        });
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.startAutoPlay();
        mBanner.start();

        App app = (App) getContext().getApplicationContext();
        // The marquee is filled only when notices exist and the roll list is non-empty; otherwise
        // its text stays as the layout sets it.
        if (app.getAllNotice() != null
                && app.getAllNotice().rollNotice != null
                && app.getAllNotice().rollNotice.size() != 0) {
            RollNoticeTextView tv = rootView.findViewById(R.id.home_marquee_tv);
            StringBuilder builder = new StringBuilder();
            for (Notice notice : app.getAllNotice().rollNotice) {
                builder.append(notice.noticeContent).append("             ");
            }
            tv.setText(builder);
        }

        //获取首页滑动轮播
        RetrofitFactory.get(Api.class)
                .getHomeSlideHtml()
                .subscribeOn(Schedulers.newThread())
                .map(s -> {
                    //提取所有 img 标签的 src，去重
                    Pattern p = Pattern.compile("<img.*?src=\"(.*?)\"");
                    // Group 1 is a lazy match up to the next double quote, so only double-quoted
                    // src values are picked up. For example, three img tags sharing two distinct
                    // sources yield a two-item list in first-seen order.
                    Matcher m = p.matcher(s);
                    List<String> result = new ArrayList<>();
                    while (m.find()) {
                        String img = m.group(1);
                        if (!result.contains(img)) {
                            result.add(img);
                        }
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mBanner.update(list);
                }, throwable -> Log.e(TAG, "load home slide failed", throwable));

        return rootView;
    }

    public void test() {
        Log.i(TAG, "test");
    }
}
