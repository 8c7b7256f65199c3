package com.tencent.game.user.yhhd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.baserecycler.BaseHolder;
import com.tencent.game.baserecycler.ListBaseAdapter;
import com.tencent.game.entity.ActivityRecord;
import com.tencent.game.util.stream.Stream;

import java.text.DecimalFormat;

/**
 * Rows of the activity record screens (my activities, draws, red envelopes, winning records): the
 * activity, its money, time and state, and a line of remark. Each screen names its states.
 */
public class ActivityRecordAdapter extends ListBaseAdapter<ActivityRecord, BaseHolder> {
    private final String[] mStatusLabels;
    private final DecimalFormat mFormat = new DecimalFormat("0.00");
    private Stream.Consumer<ActivityRecord> mOnItemClick;

    /**
     * statusLabels[i] is shown for state i; a state without a label shows nothing.
     */
    public ActivityRecordAdapter(Context context, String[] statusLabels) {
        super(context);
        mStatusLabels = statusLabels;
    }

    public void setOnItemClick(Stream.Consumer<ActivityRecord> onItemClick) {
        mOnItemClick = onItemClick;
    }

    @Override
    public BaseHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(parent, R.layout.item_activity_record);
    }

    @Override
    protected void bindCustomHolder(BaseHolder holder, int position) {
        ActivityRecord record = getItem(position);
        TextView name = holder.getView(R.id.tv_name);
        TextView money = holder.getView(R.id.tv_money);
        TextView time = holder.getView(R.id.tv_time);
        TextView status = holder.getView(R.id.tv_status);
        TextView remark = holder.getView(R.id.tv_remark);
        name.setText(record.getActivityName());
        money.setText(mFormat.format(record.getMoney()));
        time.setText(record.getTime());
        int s = record.getStatus();
        status.setText(s >= 0 && s < mStatusLabels.length ? mStatusLabels[s] : "");
        remark.setText(record.getRemark());
        remark.setVisibility(TextUtils.isEmpty(record.getRemark()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClick != null) {
                mOnItemClick.accept(record);
            }
        });
    }

    @Override
    public int getCustomViewType(int position) {
        return 0;
    }
}
