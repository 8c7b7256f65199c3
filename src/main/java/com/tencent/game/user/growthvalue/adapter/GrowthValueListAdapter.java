/*
 * Supplies rows for a list of growth-value records, one row per DataBean in mData. getView
 * inflates item_growthvalue_detail only when no recycled view is given. It keeps the row's views
 * in a ViewHolder stored as the view's tag. It then fills six text fields with label/value pairs
 * built as HTML strings. The numeric add type of a record is turned into a display name through
 * the LevelType enum.
 */
package com.tencent.game.user.growthvalue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.game.R;
import com.tencent.game.entity.GrowthListEntity;
import com.tencent.game.util.StringUtil;

import java.util.List;

public class GrowthValueListAdapter extends BaseAdapter {
    /**
     * Stored without copying and read on every getCount and getItem call, so it must be non-null,
     * and later changes to this list are what the adapter sees.
     */
    public List<GrowthListEntity.DataBean> mData;
    private LevelType[] levelTypes;

    public GrowthValueListAdapter(List<GrowthListEntity.DataBean> data) {
        this.mData = data;
        // Cached once because values() returns a new array on every call.
        levelTypes = LevelType.values();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GrowthListEntity.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id does not stay with a record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GrowthListEntity.DataBean dataBean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_growthvalue_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder as its tag, so the views are not
            // looked up again.
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves a recycled row showing the previous record's texts.
        if (dataBean != null) {
            // Each line pairs a #555555 label with a #d83400 value and passes the string to
            // StringUtil.makeHtml. For example, level 3 gives the label 等级： followed by 3.
            holder.detailLevel.setText(StringUtil.makeHtml("<font color='#555555'>等级：</font>" +
                    "<font color='#d83400'>" + dataBean.getGrowthLevel() + "</font>"));
            holder.detailGrowthValue.setText(StringUtil.makeHtml("<font color='#555555'>当前成长值：</font>" +
                    "<font color='#d83400'>" + dataBean.getGrowthValue() + "</font>"));

            // Linear scan over the five types. If no type matches, for example a code of 0 or 6,
            // the text is not set and a recycled row keeps its old type text.
            for (LevelType levelType : levelTypes) {
                if (levelType.type == dataBean.getAddType()) {
                    holder.detailAddType.setText(StringUtil.makeHtml("<font color='#555555'>成长类型：</font>" +
                            "<font color='#d83400'>" + levelType.name + "</font>"));
                }
            }

            holder.detailAddGrowth.setText(StringUtil.makeHtml("<font color='#555555'>成长增加：</font>" +
                    "<font color='#d83400'>" + dataBean.getAddGrowth() + "</font>"));

            holder.detailAddDesc.setText(StringUtil.makeHtml("<font color='#555555'>备注：</font>" +
                    "<font color='#d83400'>" + dataBean.getAddDesc() + "</font>"));

            holder.detailAddTime.setText(StringUtil.makeHtml("<font color='#555555'>时间：</font>" +
                    "<font color='#d83400'>" + dataBean.getAddTime() + "</font>"));

        }

        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, and this adapter never unbinds
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.detail_level)
        TextView detailLevel;
        @BindView(R.id.detail_growthValue)
        TextView detailGrowthValue;
        @BindView(R.id.detail_addType)
        TextView detailAddType;
        @BindView(R.id.detail_addGrowth)
        TextView detailAddGrowth;
        @BindView(R.id.detail_addDesc)
        TextView detailAddDesc;
        @BindView(R.id.detail_addTime)
        TextView detailAddTime;
        @BindView(R.id.detailModel)
        LinearLayout detailModel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps the add-type codes 1 to 5 to the names shown in the growth-type line.
     */
    private enum LevelType {
        RECHARGE(1, "充值"),
        CHECK_IN(2, "签到"),
        COMPLETE_INFO(3, "完善资料"),
        BIND_BANK(4, "绑定银行卡"),
        OTHER(5, "其他");

        private int type;
        private String name;

        LevelType(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
