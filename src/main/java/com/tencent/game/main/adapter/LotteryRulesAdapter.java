package com.tencent.game.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.Categories;
import com.tencent.game.entity.Rule;
import com.tencent.game.util.htmlParser.ImageTextUtil;

import java.util.List;

/**
 * One row per rule category of a lottery, showing the category's rules (HTML) one after another.
 */
public class LotteryRulesAdapter extends BaseAdapter {

    private Context mContext;
    private List<Categories> mData;

    /**
     * Keeps the list itself: the screen refills it in place and calls notifyDataSetChanged.
     */
    public LotteryRulesAdapter(Context context, List<Categories> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Categories getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lottery_rules, parent, false);
        }
        TextView tvRule = convertView.findViewById(R.id.tv_rule);
        // The rules of the category are shown as one HTML text, each rule starting on a new line.
        // A category without rules shows nothing.
        StringBuilder html = new StringBuilder();
        List<Rule> rules = getItem(position).getRules();
        if (rules != null) {
            for (Rule rule : rules) {
                if (rule.getDesc() == null) {
                    continue;
                }
                if (html.length() > 0) {
                    html.append("<br/>");
                }
                html.append(rule.getDesc());
            }
        }
        ImageTextUtil.setImageText(tvRule, html.toString());
        return convertView;
    }
}
