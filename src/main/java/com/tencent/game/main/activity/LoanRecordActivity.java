/*
 * Lists the user's loan records page by page, with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped row. onRefresh resets to page 1 and replaces the list, while
 * onLoadMoreRequested appends the next page. Both go through requestData. Each request is stamped
 * with a sequence number so that only the newest response touches the list. page moves forward
 * only after a successful response.
 */
package com.tencent.game.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.databinding.ActivityLoanRecordBinding;
import com.tencent.game.entity.PageData;
import com.tencent.game.main.adapter.LoanRecordAdapter;
import com.tencent.game.main.bean.LoanRecordBean;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.NetUtil;
import com.tencent.game.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class LoanRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private ActivityLoanRecordBinding binding;
    private boolean isLoadMore;
    /**
     * Raised once per request. A response whose captured value no longer equals this one is
     * dropped.
     */
    private int requestSeq;
    /**
     * The next page to fetch, starting at 1. For example, after the first successful load it is 2,
     * and a refresh sets it back to 1.
     */
    private int page = 1;
    private final int ROWS = 20;
    private LoanRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_record);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setAdapter(mAdapter = new LoanRecordAdapter());
        mAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped record goes along as the "bean" extra, which is the key the detail
                // screen's injector reads.
                ARouter.getInstance().build("/activity/loanRecordDetail")
                        .withSerializable("bean", (Serializable) mAdapter.getItem(position)).navigation();
            }
        });
        requestData();
    }

    private void requestData() {
        // Shared by the first load, refresh and load-more. isLoadMore, read when the request starts,
        // decides whether the response replaces or appends.
        final int seq = ++requestSeq;
        final boolean loadMore = isLoadMore;
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLoanList(page, ROWS), (RequestObserver.onNext<PageData<LoanRecordBean>>) data -> {
            // Example: a load-more goes out with seq 3, then a refresh goes out with seq 4. When
            // seq 3's reply arrives it is ignored, so stale rows are never appended.
            if (seq != requestSeq) return;
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Repeated through post so the spinner is cleared again on a later pass of the UI
                // thread.
                binding.swipeRefreshLayout.post(() -> binding.swipeRefreshLayout.setRefreshing(false));
            }
            page++;
            List<LoanRecordBean> items = data.getData();
            if (loadMore)
                mAdapter.addData(items);
            else
                mAdapter.setNewData(items);
            // Load-more stops once the loaded count equals the server's total. With a total of 45
            // and 20 rows per page, the third page brings the size to 45 and calls loadMoreEnd. If
            // the counts never match, paging continues.
            if (mAdapter.getData().size() == data.getTotalCount())
                mAdapter.loadMoreEnd();
            else
                mAdapter.loadMoreComplete();
        }, e -> {
            if (seq != requestSeq) return;
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.swipeRefreshLayout.post(() -> binding.swipeRefreshLayout.setRefreshing(false));
            }
            // page is left unchanged here, so a retry asks for the same page again.
            mAdapter.loadMoreFail();
        });
    }

    @Override
    public void onRefresh() {
        if (!binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        isLoadMore = false;
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (!NetUtil.isConnected()) {
            ToastUtils.toast("当前网络不可用，请检查网络设置");
            mAdapter.loadMoreFail();
            return;
        }
        // Load-more is skipped while a refresh is running, because that refresh's reply will
        // replace the list.
        if (binding.swipeRefreshLayout.isRefreshing()) {
            return;
        }
        isLoadMore = true;
        requestData();
    }
}
