/*
 * Shows one row per live-game account with its name, its last known balance and a button that
 * either reports that the account is under maintenance or fetches the balance from the server. A
 * fetched balance is written both to the row's text and back into the entity, so later redraws
 * read it from the list. setTransformPosition queues a balance for one account code and forces a
 * redraw. The next getView call for a row with that code applies it once and clears the pending
 * flag.
 */
package com.tencent.game.user.money.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.util.stream.Stream;

import java.text.MessageFormat;
import java.util.List;

public class LiveGamesAdapter extends BaseAdapter {

    private List<AllLiveGamesEntity> LiveGameslist;

    private Context mContext;
    /**
     * Receives the item name when the button is tapped on an account whose isFix is 0. While null,
     * taps on such rows do nothing.
     */
    private Stream.Consumer<String> liveFixCheck;

    public LiveGamesAdapter(Context context, List<AllLiveGamesEntity> mGame, Stream.Consumer<String> liveFixCheck) {
        this.LiveGameslist = mGame;
        this.mContext = context;
        this.liveFixCheck = liveFixCheck;
    }

    public void setLiveFixCheck(Stream.Consumer<String> liveFixCheck) {
        this.liveFixCheck = liveFixCheck;
    }

    @Override
    public int getCount() {
        return LiveGameslist.size();
    }

    @Override
    public AllLiveGamesEntity getItem(int position) {
        return LiveGameslist.get(position);
    }

    /**
     * The four fields below hold state that setTransformPosition sets and getView consumes.
     * tranformInCode is never read here.
     */
    private String tranformOutCode;
    private String tranformInCode;
    private String balance;
    private boolean isGetBalance = false;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AllLiveGamesEntity item = getItem(position);
        // A new row is inflated on every call, so nothing from a previously bound item carries
        // over into this row.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alllivesgames, null);

        TextView tv_account_type = (TextView) ViewUtil.getAdapterView(convertView, R.id.tv_account_type);
        TextView tv_account_money = (TextView) ViewUtil.getAdapterView(convertView, R.id.tv_account_money);
        Button btnInquire = (Button) ViewUtil.getAdapterView(convertView, R.id.btn_inquire);

        if (item != null) {
            tv_account_type.setText(MessageFormat.format("{0}余额", item.getName()));
            // The stored balance is shown only when it is non-empty; otherwise the layout's
            // default text stays.
            if (item.getBalance() != null && !TextUtils.isEmpty(item.getBalance())) {
                tv_account_money
                        .setText(item.getBalance());
            }
            // A pending balance for this code overrides the stored one and is saved into the
            // entity. Clearing isGetBalance means only the first matching row bound after the
            // update receives it; later redraws show it through item.getBalance().
            if (TextUtils.equals(tranformOutCode, item.getCode()) && isGetBalance) {
                tv_account_money.setText(balance);
                item.setBalance(balance);
                isGetBalance = false;
            }
            // isFix 0 means the account is under maintenance, and the button label says so; any
            // other value gives the query label.
            btnInquire.setText(item.getIsFix() == 0 ? "维护中" : "查询");
            btnInquire.setOnClickListener(v -> {
                if (item.getIsFix() == 0) {
                    if (liveFixCheck != null) {
                        liveFixCheck.accept(item.getName());
                    }
                    return;
                }
                // The callback updates this row's view and also the entity, so a row inflated
                // later still shows the result.
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getBalance(item.getCode()), b -> {
                    tv_account_money.setText(b);
                    item.setBalance(b);
                }, mContext, "额度查询中");
            });

        }
        return convertView;
    }


    /**
     * Typically called after a transfer. For example, ("abc", "12.5") makes the row whose code is
     * "abc" show 12.5 on the redraw started here.
     */
    public void setTransformPosition(String outCode, String blance) {
        tranformOutCode = outCode;
        this.balance = blance;
        isGetBalance = true;
        notifyDataSetChanged();
    }

}
