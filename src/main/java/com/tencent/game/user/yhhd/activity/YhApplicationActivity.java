/*
 * Shows a two-column grid of items, each drawn from its banner image, under a header with a
 * scrolling notice. Tapping an item opens a dialog whose callback applies for that item. onCreate
 * binds views, then initView builds the header and the adapter, then initData creates the
 * presenter and asks it for the list and the notice. Results come back through setYhList and
 * setNotice, which write into the adapter and the header's marquee view. So initView must run
 * before initData. The dialog callback calls the presenter's applyActivity for a logged-in user
 * and otherwise routes to the login page.
 */
package com.tencent.game.user.yhhd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.YhApplicationEntity;
import com.tencent.game.main.bean.NoticeWinMessage;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.main.view.LBListView;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.yhhd.contract.YhApplicationContract;
import com.tencent.game.user.yhhd.impl.YhApplicationPresenter;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.StringUtil;
import com.tencent.game.util.UrlUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.RollNoticeTextView;

import java.text.MessageFormat;
import java.util.List;

public class YhApplicationActivity extends BaseActivity implements YhApplicationContract.View {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.rv_application)
    RecyclerView rvApplication;
    /**
     * Looked up in the separately inflated header during initView, not by ButterKnife, since the
     * header is not part of the content layout.
     */
    RollNoticeTextView homeMarqueeTv;
    ImageView ivNotice;
    LinearLayout llRoll;
    /**
     * Taken from the separately inflated footer layout in initView.
     */
    LBListView rollListView;
    TextView tv_foot;
    View headView, footView;
    private LBAdapter rollSuccessAdapter;
    private YhApplicationAdapter mAdapter;
    private YhApplicationContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhapplication);
        // Must come after setContentView, because binding searches the window's decor view for
        // rv_application.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        // Inflated with a null parent, so no parent supplies layout parameters for the header's
        // root here.
        headView = LayoutInflater.from(this).inflate(R.layout.recycler_index_notice, null);
        mAdapter = new YhApplicationAdapter(this);
        // The header takes adapter position 0, which the span lookup below depends on.
        mAdapter.addHeaderView(headView);
        homeMarqueeTv = headView.findViewById(R.id.home_marquee_tv);
        footView = LayoutInflater.from(this).inflate(R.layout.recycler_yhapplication_foot, null);
        rollListView = footView.findViewById(R.id.lbl_foot);
        tv_foot = footView.findViewById(R.id.tv_foot);
        // Two spans per row: despite the variable name, this is a grid manager.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        rvApplication.setLayoutManager(linearLayoutManager);
        rvApplication.setAdapter(mAdapter);
        // the header row spans both columns
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With items A, B and C, the header fills the first row, A and B share the second,
                // and C sits alone in the left column of the third.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
    }

    private void initData() {
        // The presenter gets this activity as its view, through which setYhList and setNotice can
        // be reached.
        mPresenter = new YhApplicationPresenter(this);
        mPresenter.getYhApplication();
        mPresenter.getNotice();
    }

    @Override
    public void setYhList(List<YhApplicationEntity.YhApplicationBean> list) {
        // Passes the list to the adapter, which draws it below the header.
        mAdapter.fillList(list);
    }

    @Override
    public void setNotice(String notice) {
        // Writes into the header's marquee view, which exists only after initView.
        homeMarqueeTv.setText(StringUtil.makeHtml(notice));
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setPresenter(YhApplicationContract.Presenter presenter) {

    }

    /**
     * Grid adapter in which each cell shows an item's banner and opens a dialog when tapped.
     */
    private class YhApplicationAdapter extends ListBaseAdapter<YhApplicationEntity.YhApplicationBean, YhApplicationAdapter.ViewHolder> {

        public YhApplicationAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent, R.layout.item_yhapplication);
        }

        @Override
        protected void bindCustomHolder(ViewHolder holder, final int position) {
            YhApplicationEntity.YhApplicationBean data = getItem(position);
            // A null item leaves the holder as it is, with no image load and no new click
            // listener.
            if (data != null) {
                // The banner path goes through UrlUtil.fixBaseUrl before Glide loads it into the
                // cell image.
                GlideApp.with(mContext).load(UrlUtil.fixBaseUrl(data.getBanner())).into(holder.itemImage);
                // When the callback runs, the item is read again from the adapter at the position
                // captured at bind time, rather than reusing data.
                holder.itemView.setOnClickListener(view ->
                        new LBDialog.BuildYhApplication(mContext,
                                YhApplicationActivity.this.mAdapter.getItem(position)).create(context -> {
                            // Only a logged-in user reaches applyActivity. Anyone else is routed
                            // to "#/login" and nothing is submitted.
                            if (UserManager.getInstance().isLogin()) {
                                mPresenter.applyActivity(YhApplicationActivity.this.mAdapter.getItem(position));
                            } else {
                                Router.startActivity(mContext, "#/login");
                            }
                        })
                );
            }
        }

        @Override
        public int getCustomViewType(int position) {
            // Every cell shares one view type, so all items use the item_yhapplication layout.
            return 0;
        }

        public class ViewHolder extends BaseHolder {

            ImageView itemImage;

            public ViewHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
                itemImage = getView(R.id.imageView);
            }
        }
    }

    /**
     * List adapter that repeats its messages to look endless, each row showing a name, a win
     * amount and a game name.
     */
    class LBAdapter extends BaseAdapter {

        private List<NoticeWinMessage> list;

        LBAdapter(List<NoticeWinMessage> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A count of Integer.MAX_VALUE lets the list keep scrolling without reaching an end.
            return Integer.MAX_VALUE;
        }

        @Override
        public NoticeWinMessage getItem(int position) {
            // Positions wrap every 100: position 250 reads list index 50, and position 99 reads
            // index 99.
            return list.get(position % 100);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Rows are reused through convertView, so a layout is inflated only for a new row.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_result, null);
            }
            TextView tvName = ViewUtil.getAdapterView(convertView, R.id.lotteryName);
            TextView tvResult = ViewUtil.getAdapterView(convertView, R.id.lotteryResult);
            TextView tvContent = ViewUtil.getAdapterView(convertView, R.id.lotteryContent);
            NoticeWinMessage data = getItem(position);
            tvName.setText(data.name);
            // MessageFormat puts winMoney into the {0} slot of the fixed label, and the next line
            // does the same for gameName.
            tvResult.setText(MessageFormat.format("喜中￥{0}", data.winMoney));
            tvContent.setText(MessageFormat.format("购买{0}", data.gameName));
            return convertView;
        }
    }
}
