/*
 * Feeds a RecyclerView with rows built from lmclInfoList, each showing the name, open value and
 * repeat count of one LmclInfo. When the list is null or empty, the adapter reports a single row
 * of the no-data type, drawn as a centred text view built in code rather than inflated. initView
 * must receive the RecyclerView itself, since it casts the view and attaches the adapter and a
 * vertical LinearLayoutManager.
 */
package com.tencent.game.cp;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.cp.contract.GameContract;
import com.tencent.game.entity.cp.LmclInfo;
import com.tencent.game.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class GameBottomPresenter implements GameContract.Presenter {

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private static final int VIEW_TYPE_TITLE_HEADER = 1;
    private static final int VIEW_TYPE_LMCL_INFO = 2;
    private static final int VIEW_TYPE_NO_DATA = 3;

    private GameContract.View mView;
    private RecyclerView recyclerView;
    private List<LmclInfo> lmclInfoList = new ArrayList<>();

    /**
     * Only stores the view; nothing is loaded here or in onCreate.
     */
    public GameBottomPresenter(GameContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    public void initView(View view) {
        this.recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Row count and row type test the same empty condition, so the placeholder row gets the
     * no-data holder and real rows get LmclItemViewHolder.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_TITLE_HEADER:
                    return makeTitleView(parent);
                case VIEW_TYPE_LMCL_INFO:
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_game_lmcl_item, parent, false);
                    return new LmclItemViewHolder(itemView);
                case VIEW_TYPE_NO_DATA:
                    return makeNoDataView(parent);
                default:
                    break;
            }
            return null;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only real data rows are bound; title and no-data holders carry fixed text set when
            // they are created.
            if (holder instanceof LmclItemViewHolder) {
                ((LmclItemViewHolder) holder).bind(position);
            }
        }

        @Override
        public int getItemCount() {
            // one placeholder row when there is no data
            if (lmclInfoList == null || lmclInfoList.size() <= 0) {
                return 1;
            }
            return lmclInfoList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Must match the empty test in getItemCount; otherwise position 0 of an empty list
            // would reach bind, which calls get on the empty list.
            if (lmclInfoList == null || lmclInfoList.size() == 0) {
                return VIEW_TYPE_NO_DATA;
            }
            return VIEW_TYPE_LMCL_INFO;
        }
    };

    private class LmclItemViewHolder extends RecyclerView.ViewHolder {

        TextView cateNameTv;
        TextView valueTv;
        TextView countTv;

        /**
         * Takes the three text views by child index, so the cp_game_lmcl_item layout must have
         * name, value and count as its first three children, in that order.
         */
        public LmclItemViewHolder(View itemView) {
            super(itemView);
            ViewGroup containerView = (ViewGroup) itemView;
            this.cateNameTv = (TextView) containerView.getChildAt(0);
            this.valueTv = (TextView) containerView.getChildAt(1);
            this.countTv = (TextView) containerView.getChildAt(2);
        }

        /**
         * A null entry skips all three setText calls, so the row keeps whatever text it showed
         * before.
         */
        public void bind(int position) {
            LmclInfo lmclInfo = lmclInfoList.get(position);
            if (lmclInfo != null) {
                this.cateNameTv.setText(lmclInfo.name);
                this.valueTv.setText(lmclInfo.openValue);
                this.countTv.setText(String.valueOf(lmclInfo.repeatCount));
            }
        }
    }

    /**
     * Builds the header row in code, with 18sp white text on dark red and 6dp vertical padding
     * converted by ViewUtil.dip2px; RecyclerView.LayoutParams are used because the view goes
     * straight into the list.
     */
    public TitleViewHolder makeTitleView(ViewGroup parent) {
        Context context = parent.getContext();
        Resources res = context.getResources();

        TextView titleView = new TextView(context);
        titleView.setBackgroundColor(res.getColor(R.color.dark_red));
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        titleView.setTextColor(res.getColor(R.color.white));
        titleView.setTextSize(18);
        titleView.setText("长龙");
        int padding = ViewUtil.dip2px(context, 6);
        titleView.setPadding(0, padding, 0, padding);
        return new TitleViewHolder(titleView);
    }
    /**
     * Same construction as makeTitleView, but with a white background, 14sp gray text and 20dp
     * padding; returned as a TitleViewHolder because it needs no binding.
     */
    public TitleViewHolder makeNoDataView(ViewGroup parent) {
        Context context = parent.getContext();
        Resources res = context.getResources();

        TextView titleView = new TextView(context);
        titleView.setBackgroundColor(res.getColor(R.color.white));
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        titleView.setTextColor(res.getColor(R.color.font_gray_color));
        titleView.setTextSize(14);
        titleView.setText("暂无数据");
        int padding = ViewUtil.dip2px(context, 20);
        titleView.setPadding(0, padding, 0, padding);
        return new TitleViewHolder(titleView);
    }

    /**
     * Plain holder for rows whose content is fixed when they are created.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
