package com.tencent.game.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.entity.OpenInfo;
import com.tencent.game.entity.SystemConfig;
import com.tencent.game.main.view.LBTimeTextView;
import com.tencent.game.service.Router;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.ViewUtil;
import com.tencent.game.view.OpenNumView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottery hall rows: each game with its last draw and the countdown to the current one. setType
 * narrows the rows to one lottery family ("" shows all); getData always returns the whole list.
 * Tapping a row opens the game.
 */
public class LotteryAdapter extends RecyclerView.Adapter<LotteryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Every game, as given; the rows shown are mShowData.
     */
    private List<OpenInfo> mData;
    private List<OpenInfo> mShowData = new ArrayList<>();
    private String mType = "";

    public LotteryAdapter(Context context, List<OpenInfo> data) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<>() : data;
        filter();
    }

    /**
     * The list itself, not a copy, holding every game whatever the type.
     */
    public List<OpenInfo> getData() {
        return mData;
    }

    /**
     * Keeps only the games of this family (Game.type); an empty or null type keeps all. An
     * entry without a game is never shown. Takes effect at the next notifyDataSetChanged.
     */
    public void setType(String type) {
        this.mType = type == null ? "" : type;
        filter();
    }

    /**
     * Takes the list as the new data, applies the current type and redraws.
     */
    public void notifyDataSetChanged(List<OpenInfo> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        filter();
        notifyDataSetChanged();
    }

    private void filter() {
        mShowData = new ArrayList<>();
        for (OpenInfo info : mData) {
            if (info.game != null && (TextUtils.isEmpty(mType) || mType.equals(info.game.type))) {
                mShowData.add(info);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lottery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OpenInfo item = mShowData.get(position);
        holder.tvName.setText(item.game.name);
        ViewUtil.setImageResource(mContext, holder.ivIcon, item.game.id);

        // Last draw: its turn and numbers; hidden until the game has drawn once.
        if (item.curPre != null && item.curPre.pre != null && item.curPre.pre.getTurnNum() != null) {
            holder.tvPreTurn.setText("第" + item.curPre.pre.getTurnNum() + "期");
            holder.openNum.setVisibility(View.VISIBLE);
            String openNum = item.curPre.pre.getOpenNum();
            String type = item.game.type == null ? "" : item.game.type;
            switch (type) {
                case "lhc":
                    holder.openNum.setLhcText(item.curPre.pre.getOpenTime(), openNum);
                    break;
                case "pcdd":
                    holder.openNum.setPcddText(openNum);
                    break;
                case "pk10":
                    holder.openNum.setPk10Text(openNum);
                    break;
                case "bjkl8":
                    holder.openNum.setkl8Text(openNum);
                    break;
                case "k3":
                    holder.openNum.setK3Text(openNum);
                    break;
                case "dwc":
                    holder.openNum.setDWCText(openNum);
                    break;
                default:
                    holder.openNum.setText(openNum, type);
                    break;
            }
        } else {
            holder.tvPreTurn.setText("");
            holder.openNum.setVisibility(View.GONE);
        }

        // Current draw: its turn and the time left before betting closes. The countdown of the
        // game this holder showed before is stopped first: startCount only replaces it when the
        // new game is open.
        holder.tvLeftTime.cancel();
        if (item.curPre != null && item.curPre.cur != null) {
            holder.tvCurTurn.setText(item.curPre.cur.getTurnNum() == null ? "" : "距" + item.curPre.cur.getTurnNum() + "期截止");
            holder.tvLeftTime.startCount(item);
        } else {
            holder.tvCurTurn.setText("");
            holder.tvLeftTime.startCount(null);
        }

        holder.itemView.setOnClickListener(v -> openGame(item));
    }

    /**
     * Opens the game in its official mode when it has one, unless the platform's playTypeConfig
     * is "1", which opens every game in its credit mode.
     */
    private void openGame(OpenInfo item) {
        ConstantManager.getInstance().getSystemConfig(mContext, new ConstantManager.OnDataCallbackListener<SystemConfig>() {
            @Override
            public void onGetData(SystemConfig result) {
                boolean isOfficial = item.game.isOffcial == 1
                        && (TextUtils.isEmpty(result.playTypeConfig) || !result.playTypeConfig.equals("1"));
                Router.startCPGameActivity(mContext, item.game.id, isOfficial, null);
            }
        });
    }

    /**
     * A row leaving the screen stops its countdown; binding starts it again.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        holder.tvLeftTime.cancel();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mShowData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvPreTurn;
        OpenNumView2 openNum;
        TextView tvCurTurn;
        LBTimeTextView tvLeftTime;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPreTurn = itemView.findViewById(R.id.tv_pre_turn);
            openNum = itemView.findViewById(R.id.open_num);
            tvCurTurn = itemView.findViewById(R.id.tv_cur_turn);
            tvLeftTime = itemView.findViewById(R.id.tv_left_time);
        }
    }
}
