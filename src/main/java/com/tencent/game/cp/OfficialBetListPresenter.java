package com.tencent.game.cp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.CPApi;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The official play's order list (注单): the orders collected on the game screen, with a random
 * order to add, and the two ways to place them, a bet on the current issue or a chase over the
 * coming ones. The order list is the caller's own and is changed in place.
 */
public class OfficialBetListPresenter extends BaseGameBetListPresenter {

    private Context context;
    private FrameLayout container;
    private List<OfficialBetContent> orders;
    private int gameId;
    private HFDialog hfDialog;
    private TextView totalTv;

    private Stream.Supplier<String> turnNumSupplier;
    private Stream.Supplier<OfficialBetContent> randomOrderSupplier;
    private Runnable orderChangeAction;
    private Runnable betSuccessAction;

    private RecyclerView.Adapter<OrderViewHolder> mAdapter = new RecyclerView.Adapter<OrderViewHolder>() {
        @NonNull
        @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.cp_game_official_order_item, parent, false);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
            holder.bind(orders.get(position));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    };

    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView betInfoTv;
        private TextView moneyTv;

        OrderViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.cp_game_official_order_item_name_tv);
            betInfoTv = itemView.findViewById(R.id.cp_game_official_order_item_bet_info_tv);
            moneyTv = itemView.findViewById(R.id.cp_game_official_order_item_money_tv);
            itemView.findViewById(R.id.cp_game_official_order_item_delete_tv).setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    orders.remove(position);
                    onOrdersChanged();
                }
            });
        }

        void bind(OfficialBetContent order) {
            nameTv.setText(TextUtils.isEmpty(order.poschooseName) ? order.cateName
                    : String.format("%s(%s)", order.cateName, order.poschooseName));
            betInfoTv.setText(order.betInfo);
            moneyTv.setText(String.format(Locale.CHINA, "%d注 × %d倍 = %s元", order.totalNums, order.multiple,
                    MathUtil.moneyFix(order.totalMoney)));
        }
    }

    public OfficialBetListPresenter(FrameLayout container, List<OfficialBetContent> orders, int gameId) {
        this.container = container;
        this.context = container.getContext();
        this.orders = orders;
        this.gameId = gameId;
    }

    public OfficialBetListPresenter setTurnNumSupplier(Stream.Supplier<String> turnNumSupplier) {
        this.turnNumSupplier = turnNumSupplier;
        return this;
    }

    /**
     * Makes the order added by "机选一注"; it may give null when none can be made.
     */
    public OfficialBetListPresenter setRandomOrderSupplier(Stream.Supplier<OfficialBetContent> randomOrderSupplier) {
        this.randomOrderSupplier = randomOrderSupplier;
        return this;
    }

    public OfficialBetListPresenter setOrderChangeAction(Runnable orderChangeAction) {
        this.orderChangeAction = orderChangeAction;
        return this;
    }

    public OfficialBetListPresenter setBetSuccessAction(Runnable betSuccessAction) {
        this.betSuccessAction = betSuccessAction;
        return this;
    }

    public void show() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.cp_game_official_order_dialog, null);
        totalTv = content.findViewById(R.id.cp_game_official_order_dialog_total_tv);
        RecyclerView recyclerView = content.findViewById(R.id.cp_game_official_order_dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);

        View footer = inflater.inflate(R.layout.cp_game_official_order_dialog_bottom, null);
        footer.findViewById(R.id.cp_game_official_order_dialog_random_btn).setOnClickListener(this::onRandomClick);
        footer.findViewById(R.id.cp_game_official_order_dialog_chase_btn).setOnClickListener(this::onChaseClick);
        footer.findViewById(R.id.cp_game_official_order_dialog_bet_btn).setOnClickListener(this::onBetClick);

        hfDialog = new HFDialog.Builder(container)
                .setContentView(content, true)
                .setFooter(footer)
                .setTitle("投注注单")
                .create();
        updateTotal();
        hfDialog.show();
    }

    private void onOrdersChanged() {
        mAdapter.notifyDataSetChanged();
        updateTotal();
        if (orderChangeAction != null) {
            orderChangeAction.run();
        }
    }

    private double getTotalMoney() {
        double total = 0;
        for (OfficialBetContent order : orders) {
            total += order.totalMoney;
        }
        return total;
    }

    private int getTotalNums() {
        int nums = 0;
        for (OfficialBetContent order : orders) {
            nums += order.totalNums;
        }
        return nums;
    }

    private void updateTotal() {
        totalTv.setText(String.format(Locale.CHINA, "共 %d 单 %d 注, 合计 %s 元", orders.size(), getTotalNums(),
                MathUtil.moneyFix(getTotalMoney())));
    }

    private void onRandomClick(View view) {
        OfficialBetContent order = randomOrderSupplier == null ? null : randomOrderSupplier.get();
        if (order != null) {
            orders.add(order);
            onOrdersChanged();
        }
    }

    private void onChaseClick(View view) {
        if (orders.isEmpty()) {
            AppUtil.showShortToast("请先添加注单");
            return;
        }
        new OfficialChaseDialogPresenter(container, orders)
                .setChaseSuccessAction(() -> {
                    orders.clear();
                    onOrdersChanged();
                    hfDialog.hide();
                    if (betSuccessAction != null) {
                        betSuccessAction.run();
                    }
                })
                .setGameId(gameId);
    }

    private void onBetClick(View view) {
        if (orders.isEmpty()) {
            AppUtil.showShortToast("请先添加注单");
            return;
        }
        String totalMoney = MathUtil.moneyFix(getTotalMoney());
        new LBDialog.BuildMessage(context).creat(String.format(Locale.CHINA, "共 %d 注, 合计 %s 元", getTotalNums(), totalMoney),
                "确定下注吗?", "确定", "取消", c -> postBet(totalMoney));
    }

    private void postBet(String totalMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        map.put("turnNum", turnNumSupplier == null ? null : turnNumSupplier.get());
        map.put("totalNums", getTotalNums());
        map.put("totalMoney", totalMoney);
        map.put("content", orders);
        AppUtil.generateBetUUID();
        RequestObserver.buildRequest(RetrofitFactory.get(CPApi.class).postOfficialBet(map), response -> {
            AppUtil.showShortToast("下注成功");
            orders.clear();
            onOrdersChanged();
            hfDialog.hide();
            if (betSuccessAction != null) {
                betSuccessAction.run();
            }
            showShareDialog(context, response);
        }, context, "下注中...");
    }
}
