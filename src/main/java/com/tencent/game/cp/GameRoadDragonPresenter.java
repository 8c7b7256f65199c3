/*
 * Shows a bottom popup with two panels: a road chart, where tabs of GameBottomItem feed their road
 * data to a CLPlayView, and a dragon list of LmclInfo rows in a RecyclerView. The constructor
 * inflates and wires the views through initView. Callers then choose a panel with setType, open it
 * with show, and load data with luzhi or reloadData. Each of those waits three seconds, fetches,
 * and replaces its list only when the result differs from what is held. The tab click handler and
 * luzhi share titleList and titleRecyclePosition. onDestroy disposes the pending delays. Dimming
 * the window needs the context to be an Activity.
 */
package com.tencent.game.cp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.game.R;
import com.tencent.game.baserecycler.ItemClickSupport;
import com.tencent.game.cp.official.GameBottomAdapter;
import com.tencent.game.entity.GameBottomItem;
import com.tencent.game.entity.cp.LmclInfo;
import com.tencent.game.service.Api;
import com.tencent.game.service.CPApi;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.ListUtil;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.CLPlayView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameRoadDragonPresenter {

    private RelativeLayout dragon;
    private LinearLayout road;
    /**
     * Holds the pending three-second delay started by reloadData; each call disposes and replaces
     * it, and onDestroy disposes it.
     */
    private Disposable getDragonDisposable = null;
    BottomSheetDialog roadDragon;
    Context context;
    private View gameview;
    private PopupWindow popupWindow;
    private CLPlayView cl_view;
    private HorizontalScrollView horizontalScrollView;

    private RecyclerView title_recycle;
    private GameBottomAdapter titleAdapter;
    /**
     * The tab adapter is built on this same list object, so the tabs change only through in-place
     * clear and addAll, never by reassigning the field.
     */
    private List<GameBottomItem> titleList = new ArrayList<>();
    /**
     * Index of the selected tab. Tab clicks and setTitlePosition set it, and luzhi reads it to
     * restore the selection when new data arrives.
     */
    private int titleRecyclePosition = 0;
    View view;

    private final static int VIEW_TYPE_TITLE_HEADER = 1;
    private final static int VIEW_TYPE_LMCL_INFO = 2;
    private final static int VIEW_TYPE_NO_DATA = 3;

    /**
     * Backs mAdapter; it is cleared and refilled in place so the adapter always reads the current
     * rows.
     */
    private List<LmclInfo> lmclInfoList = new ArrayList<>();

    private Disposable getLuZiDisposable = null;

    public GameRoadDragonPresenter(Context context, View gameview) {
        this.context = context;
        this.gameview = gameview;
        initView();
    }

    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_road_dragon, null);
        // The popup is created focusable, so it takes touch and key input while it is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(view);
        // A non-null background, together with outside-touchable, lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        road = view.findViewById(R.id.road);
        dragon = view.findViewById(R.id.dragon);
        horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        cl_view = view.findViewById(R.id.cllayView);
        TextView roadClose = view.findViewById(R.id.roadClose);
        roadClose.setOnClickListener(v -> popupWindow.dismiss());
        TextView dragonClose = view.findViewById(R.id.dragonClose);
        dragonClose.setOnClickListener(v -> popupWindow.dismiss());
        // While the chart is drawing, the horizontal scroller moves to the x offset riskp that the
        // chart reports, so the visible area follows the drawing.
        cl_view.setOnPaintingListener((isPainting, riskp) -> {
            if (isPainting)
                horizontalScrollView.scrollTo(riskp, 0);
        });
        title_recycle = view.findViewById(R.id.title_recycleView);
        titleAdapter = new GameBottomAdapter(context, titleList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_recycle.setLayoutManager(linearLayoutManager);
        title_recycle.setAdapter(titleAdapter);

        // Tab click: every item is deselected, only the clicked one is selected, its position is
        // remembered for later refreshes, and its road data is drawn in the chart.
        ItemClickSupport.addTo(title_recycle).setOnItemClickListener((recyclerView, position, v) -> {
            if (titleList != null && titleList.size() > 0) {
                titleRecyclePosition = position;
                for (GameBottomItem gameBottomItem : titleList)
                    gameBottomItem.setSelected(false);
                titleList.get(position).setSelected(true);
                titleAdapter.notifyDataSetChanged();
                cl_view.setData(titleList.get(position).getLuzhi());
            }
        });

        // mAdapter is a field initializer, so it already exists when the constructor calls
        // initView and can be attached here.
        RecyclerView recyclerView = view.findViewById(R.id.cp_game_credit_bottom_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.view.getContext()));
        recyclerView.setAdapter(mAdapter);

        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);

        // Closing the popup by any route restores full window opacity and removes the dim that
        // show applied.
        popupWindow.setOnDismissListener(() -> {
            if (context != null)
                setBackgroundAlpha(1f);
        });
    }


    /**
     * Cancels any earlier pending call, then after a three-second delay fetches the dragon list
     * for kindId. The network call subscribes on a new thread and its result is handled on the
     * main thread.
     */
    public void reloadData(int kindId) {
        if (null != getDragonDisposable && !getDragonDisposable.isDisposed()) {
            getDragonDisposable.dispose();
        }
        getDragonDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(aLong -> RetrofitFactory.get(CPApi.class).getLmcl(kindId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(lmclInfos -> {
                            // An unchanged result is ignored. A changed one disposes the stored
                            // delay, copies the rows into the shared list, and refreshes the list
                            // view.
                            if (!ListUtil.equalsList(lmclInfoList, lmclInfos)) {
                                getDragonDisposable.dispose();
                                lmclInfoList.clear();
                                lmclInfoList.addAll(lmclInfos);
                                mAdapter.notifyDataSetChanged();
                            }
                        }, Throwable::printStackTrace));
    }

    /**
     * Like reloadData, but for the road tabs: cancels any earlier call, waits three seconds, then
     * requests the road data for gameId through RequestObserver.
     */
    public void luzhi(Integer gameId) {
        if (null != getLuZiDisposable && !getLuZiDisposable.isDisposed()) {
            getLuZiDisposable.dispose();
        }
        getLuZiDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(aLong ->
                        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).luzhi(gameId), lukuList -> {
                            // Only a changed list is applied. A changed but empty list clears the
                            // tabs and does not go through the selection steps below.
                            if (!ListUtil.equalsList(titleList, lukuList)) {
                                getLuZiDisposable.dispose();
                                titleList.clear();
                                if (lukuList.size() > 0) {
                                    titleList.addAll(lukuList);
                                    // A stored tab index carries over to fresh data when it is
                                    // below the new list size; otherwise the first tab is used.
                                    if (titleRecyclePosition >= titleList.size())
                                        titleRecyclePosition = 0;
                                    titleList.get(titleRecyclePosition).setSelected(true);
                                    cl_view.setData(titleList.get(titleRecyclePosition).getLuzhi());
                                    titleAdapter.notifyDataSetChanged();
                                    // Scrolls the tab strip so the restored tab is on screen.
                                    title_recycle.scrollToPosition(titleRecyclePosition);
                                    Log.e("titleList", lukuList.size() + "");
                                }
                            }
                        })
                );
    }


    /**
     * Dims the host window to bgaAlpha (for example 0.5f) and anchors the popup at the bottom
     * centre of gameview. The dismiss listener later resets the alpha to 1f.
     */
    public void show(float bgaAlpha) {
        setBackgroundAlpha(bgaAlpha);
        popupWindow.showAtLocation(gameview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The context is cast to Activity to reach its window. An alpha of exactly 1f clears
     * FLAG_DIM_BEHIND; any other value sets it, so show(0.5f) adds the dim and dismiss removes it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            ((Activity) context).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * A type of 0 shows only the road panel; any other value shows only the dragon panel.
     */
    public void setType(int type) {
        if (type == 0) {
            road.setVisibility(View.VISIBLE);
            dragon.setVisibility(View.GONE);
        } else {
            road.setVisibility(View.GONE);
            dragon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relies on the root of cp_game_lmcl_item being a ViewGroup whose first three children are
     * TextViews for name, value and repeat count, in that order. Any other layout fails the casts.
     */
    private class LmclItemViewHolder extends RecyclerView.ViewHolder {
        TextView cateNameTv, valueTv, countTv;

        public LmclItemViewHolder(View view) {
            super(view);
            ViewGroup viewGroup = (ViewGroup) view;
            cateNameTv = (TextView) viewGroup.getChildAt(0);
            valueTv = (TextView) viewGroup.getChildAt(1);
            countTv = (TextView) viewGroup.getChildAt(2);
        }

        /**
         * Reads the row straight from the shared list by position and leaves the views untouched
         * when the entry is null.
         */
        public void bind(int pos) {
            LmclInfo item = lmclInfoList.get(pos);
            if (item == null)
                return;
            cateNameTv.setText(item.name);
            valueTv.setText(item.openValue);
            countTv.setText(String.valueOf(item.repeatCount));
        }
    }

    /**
     * Dragon list adapter. An empty list is shown as one placeholder row instead of nothing.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type maps to its own holder builder. An unknown type yields null.
            switch (viewType) {
                case VIEW_TYPE_TITLE_HEADER:
                    return makeTitleView(parent);
                case VIEW_TYPE_LMCL_INFO:
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    return new LmclItemViewHolder(inflater.inflate(R.layout.cp_game_lmcl_item, parent, false));
                case VIEW_TYPE_NO_DATA:
                    return makeNoDataView(parent);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only data rows are bound; placeholder and title holders are fixed text views with
            // nothing to bind.
            if (holder instanceof LmclItemViewHolder) {
                ((LmclItemViewHolder) holder).bind(position);
            }
        }

        @Override
        public int getItemCount() {
            // For example, with 5 rows the count is 5 and every position is a data row. With 0
            // rows the count is 1 and that single position gets the no-data type.
            if (lmclInfoList != null && lmclInfoList.size() > 0)
                return lmclInfoList.size();
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (lmclInfoList == null || lmclInfoList.size() == 0)
                return VIEW_TYPE_NO_DATA;
            return VIEW_TYPE_LMCL_INFO;
        }
    };

    /**
     * Clears the tabs, the dragon rows and the chart, and stores the tab index that the next luzhi
     * result will try to select. It falls back to 0 if that index is past the new list's end.
     */
    void setTitlePosition(int titleRecyclePosition) {
        titleList.clear();
        lmclInfoList.clear();
        cl_view.setData(null);
        this.titleRecyclePosition = titleRecyclePosition;
    }

    /**
     * Disposes only the delays that are still pending and nulls the fields, so a second call does
     * nothing.
     */
    public void onDestroy() {
        if (null != getDragonDisposable && !getDragonDisposable.isDisposed()) {
            getDragonDisposable.dispose();
            getDragonDisposable = null;
        }
        if (null != getLuZiDisposable && !getLuZiDisposable.isDisposed()) {
            getLuZiDisposable.dispose();
            getLuZiDisposable = null;
        }
    }

    /**
     * A holder with no binding, used to wrap the fixed title and placeholder text views.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds a full-width banner with fixed text on a dark red background, created in code rather
     * than inflated.
     */
    public TitleViewHolder makeTitleView(ViewGroup parent) {
        Context context = parent.getContext();
        Resources res = context.getResources();
        TextView tv = new TextView(context);

        tv.setBackgroundColor(res.getColor(R.color.dark_red));
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(res.getColor(R.color.white));
        tv.setTextSize(18);
        tv.setText("长龙");
        // Six dp is converted to pixels for the current screen density, then applied as top and
        // bottom padding.
        int padding = ViewUtil.dip2px(context, 6);
        tv.setPadding(0, padding, 0, padding);
        return new TitleViewHolder(tv);
    }

    /**
     * Builds the full-width grey-on-white placeholder shown when the dragon list is empty, with 20
     * dp of vertical padding.
     */
    public TitleViewHolder makeNoDataView(ViewGroup parent) {
        Context context = parent.getContext();
        Resources res = context.getResources();
        TextView tv = new TextView(context);

        tv.setBackgroundColor(res.getColor(R.color.white));
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(res.getColor(R.color.font_gray_color));
        tv.setTextSize(14);
        tv.setText("暂无数据");
        int padding = ViewUtil.dip2px(context, 20);
        tv.setPadding(0, padding, 0, padding);
        return new TitleViewHolder(tv);
    }


}
