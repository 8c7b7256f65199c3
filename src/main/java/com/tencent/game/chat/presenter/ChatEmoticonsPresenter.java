/*
 * Shows an emoticon and GIF picker that is inflated lazily from a ViewStub. It loads results from
 * the image host page by page, with pull-to-refresh, load-more and keyword search. initView(View)
 * must run before initView(Context), which inflates the stub, binds the views and starts the first
 * fetch. Every fetch appends to one shared list that backs the grid adapter. Refresh and search
 * clear that list and reset the page to 1 first, and load-more advances the page. Picks and closes
 * go to the listeners given to setEmotionsLinstener.
 */
package com.tencent.game.chat.presenter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.chat.adapter.ChatEmotionsAdapter;
import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.presenter.Presenter;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.view.LoadMoreGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情页面
 */

public class ChatEmoticonsPresenter implements Presenter {

    /**
     * 加载更多的GridView
     */
    LoadMoreGridView grid_emotions;

    /**
     * 刷新
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 搜索关键字
     */
    EditText edit_search;
    Button btn_search;

    /**
     * 数据源
     */
    List<ChatEmotionsEntity.ChatEmoticons> list = new ArrayList<>();
    /**
     * The adapter wraps the same list instance, so clearing or appending to the list followed by
     * notifyDataSetChanged is all it takes to update the grid.
     */
    ChatEmotionsAdapter mAdapter;
    /**
     * Holds the number of the last requested page, starting at 1; load-more raises it before each
     * request.
     */
    private int page = 1;
    /**
     * Holds the last searched keyword so that refresh and load-more repeat the same query; it
     * starts empty, which is the same query as the first load.
     */
    String keyword = "";

    private View mRootView;
    private ViewStub viewStub;
    Context mContext;

    /**
     * Only stores the stub here; nothing is inflated until initView(Context) is called.
     */
    @Override
    public void initView(View rootView) {
        this.viewStub = (ViewStub) rootView;
    }

    /**
     * Must be called exactly once after initView(View), because a ViewStub can only be inflated
     * once.
     */
    public void initView(Context mContext) {
        this.mContext = mContext;
        this.mRootView = viewStub.inflate();

        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        grid_emotions = mRootView.findViewById(R.id.grid_emotions);
        edit_search = mRootView.findViewById(R.id.edit_search);
        btn_search = mRootView.findViewById(R.id.btn_search);

        mAdapter = new ChatEmotionsAdapter(App.getContext(), list);
        grid_emotions.setAdapter(mAdapter);

        mRootView.findViewById(R.id.simple_choose_back_v).setOnClickListener(view -> {
            onCloseListener.onClose();
        });

        // Saves the picked item as a sent record first, and tells the listener only in that save's
        // callback; the listener must already be set by setEmotionsLinstener.
        grid_emotions.setOnItemClickListener((adapterView, view, i, l) -> {
            ConstantManager.getInstance().saveSendRecordChatGif(list.get(i), result -> onItemClickListener.onItemClick(list.get(i)));
        });

        grid_emotions.setSwipeLayout(swipeRefreshLayout);

        // Resets to page 1 and empties the grid before refetching, so the new results replace the
        // old ones instead of being appended to them.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            list.clear();
            mAdapter.notifyDataSetChanged();
            grid_emotions.finishLoadMore();
            getEmotionsData(page, keyword);
        });

        // Pre-increments the page, so after the first load the next request is page 2.
        grid_emotions.setOnLoadMoreListener(() -> getEmotionsData(++page, keyword));

        /**
         * 初始化数据、搜索功能
         */
        btn_search.setOnClickListener(view -> {
            // Stores the trimmed text so later refresh and load-more calls repeat this search.
            keyword = edit_search.getText().toString().trim();

            page = 1;
            list.clear();
            mAdapter.notifyDataSetChanged();
            getEmotionsData(page, keyword);
        });

        // The first load always uses an empty keyword.
        getEmotionsData(page, "");
    }

    public interface OnItemClickListener {
        void onItemClick(ChatEmotionsEntity.ChatEmoticons entity);
    }

    public interface OnCloseListener {
        void onClose();
    }

    OnItemClickListener onItemClickListener;
    OnCloseListener onCloseListener;

    /**
     * Both listeners are read only when a tap happens, so they must be set before the user can
     * pick an item or close the panel.
     */
    public void setEmotionsLinstener(OnItemClickListener onItemClickListener, OnCloseListener onCloseListener) {
        this.onItemClickListener = onItemClickListener;
        this.onCloseListener = onCloseListener;
    }

    /**
     * 获取更多表情
     */
    private void getEmotionsData(int page, String keyword) {
        // The request waits for the image key, which arrives through a callback, so the fetch runs
        // asynchronously.
        ConstantManager.getInstance().getImageKey(key -> {
            // Always asks for 40 rows; for example page 2 with keyword "cat" gives
            // "keyword=cat&key=<key>&page=2&rows=40", with the keyword and key URI-encoded.
            String paramString = "keyword=" + Uri.encode(keyword) + "&key=" + Uri.encode(key) + "&page=" + page + "&rows=" + 40;
            String request = App.getImageHost() + "/api/chat/gif/query?" + paramString;

            RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getChatGif(request), entity -> {
                // Results are appended, never replaced, so callers that want a fresh list must
                // clear it first.
                list.addAll(entity.getData());
                mAdapter.notifyDataSetChanged();

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                // Paging stops once the loaded count reaches the server total; with a total of 90,
                // pages 1 and 2 leave 40 and 80 items, so more is allowed, and page 3 reaches 90,
                // so noMore is called.
                if (list.size() < entity.getTotalCount()) {
                    grid_emotions.hasMore();
                } else {
                    grid_emotions.noMore();
                }
            }, mContext, "正在加载...");
        });
    }

    /**
     * Plays the bottom-out animation and hides the view only when it ends.
     */
    public void hide() {
        Animation animBottomOut = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.bottom_out);

        animBottomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the panel's layout space.
                mRootView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRootView.startAnimation(animBottomOut);
    }

    @Override
    public void onDestroy() {

    }

}
