/*
 * Binds a list of TrophyIssue draws into item_open_history rows for a ListView, one row per issue.
 * getView joins each draw's numbers into a comma-separated string and hands it to the row's
 * OpenNumView2 with the current display mode. Depending on game.type, it also writes a summary of
 * totals and "大"/"小" and "单"/"双" labels into tv_desc. The constructor and setData reload a
 * two-dimensional string table through getCacheData and store it with setSXS_N. setData and
 * setType end in notifyDataSetChanged, so visible rows are rebound with the new list or mode.
 */
package com.tencent.game.cp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.entity.trophy.TrophyIssue;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.OpenNumView2;

import java.util.ArrayList;
import java.util.List;

public class OpenHistoryAdapter extends BaseAdapter {

    Context context;
    /**
     * Replaced by reference in the constructor and setData; getCount treats null as an empty list.
     */
    List<TrophyIssue> list = new ArrayList<>();
    Game game;
    List<TrendEntity> list1 = new ArrayList<>();
    private static final String[] SX = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private String SXS_N[][];
    private OpenNumView2.OPENTYPE type = OpenNumView2.OPENTYPE.OPENNUMBER;

    public OpenHistoryAdapter(Context context, List<TrophyIssue> list, Game game) {
        this.context = context;
        this.list = list;
        this.game = game;
        setSXS_N(getCacheData());
    }

    public void setData(List<TrophyIssue> list) {
        this.list = list;
        setSXS_N(getCacheData());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and given a ViewHolder tag only when convertView is null; a
        // recycled row reuses its cached holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_open_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TrophyIssue trophyIssue = list.get(i);
        holder.tv_issue.setText("第" + list.get(i).issue + "期");
        String openNumber1 = "";
        // Numbers below 10 get a leading zero except in k3 games; e.g. [3, 12, 7] becomes
        // "03,12,07," while a k3 draw [1, 2, 3] becomes "1,2,3,".
        for (int j = 0; j < trophyIssue.openNum.size(); j++) {
            Integer openNumNumber = trophyIssue.openNum.get(j);
            if (openNumNumber < 10 && !game.type.equals("k3")) {
                openNumber1 = openNumber1 + "0" + openNumNumber + ",";
                continue;
            }
            openNumber1 = openNumber1 + openNumNumber + ",";
        }
        int sum = 0;
        for (Integer m : trophyIssue.openNum
                ) {
            sum = sum + m;
        }
        // Drops the trailing comma, so openNum must hold at least one number or the substring end
        // becomes negative.
        openNumber1 = openNumber1.substring(0, openNumber1.length() - 1);
        holder.tv_desc.setVisibility(View.VISIBLE);
        switch (game.type) {
            case "pk10":
                holder.trend_open_num.setPk10Text(openNumber1, type);
                // pk10 sums only the first two numbers; e.g. 7 + 6 = 13 shows 13, "大" since 13 >
                // 11, and "单" since it is odd.
                int gyiheSum = trophyIssue.openNum.get(0) + trophyIssue.openNum.get(1);
                holder.tv_desc.setText(StringUtil.makeHtml("冠亚和 <font color='red'>" + gyiheSum + ""
                        + "</font>  冠亚和  <font color='red'>" + (gyiheSum > 11 ? "大" : "小") + "</font>"
                        + "  冠亚和  <font color='red'>" + (gyiheSum % 2 == 0 ? "双" : "单") + "</font>"));
                break;
            case "ssc":
                holder.trend_open_num.setText(openNumber1, game.type, type);
                // A total of 23 or more is "大"; the dragon/tiger part compares the first and fifth
                // numbers, so the draw needs five; e.g. first 8, fifth 3 gives "龙", and equal
                // values give "和局".
                holder.tv_desc.setText(StringUtil.makeHtml("和数 <font color='red'>" + sum + " " + (sum % 2 == 0 ? "双" : "单") + " "
                        + (sum >= 23 ? "大" : "小") + "</font> 龙虎 <font color='red'>" + (trophyIssue.openNum.get(0).intValue() > trophyIssue.openNum.get(4).intValue() ? "龙" : trophyIssue.openNum.get(0).intValue() == trophyIssue.openNum.get(4).intValue() ? "和局" : "虎") + "</font>"));
                break;
            case "lhc":
                // lhc passes the open time along with the numbers and sets no summary text.
                holder.trend_open_num.setLhcText(trophyIssue.openTime, openNumber1, type);
                break;
            case "11x5":
                holder.trend_open_num.setText(openNumber1, game.type, type);
                // An 11x5 total of exactly 30 is "和"; e.g. 32 gives "大" and "双", and 27 gives "小"
                // and "单".
                holder.tv_desc.setText(StringUtil.makeHtml("总和 <font color='red'>" + sum + ""
                        + "</font>  总和  <font color='red'>" + (sum != 30 ? (sum > 30 ? "大" : "小") : "和") + "</font>"
                        + "  总和  <font color='red'>" + (sum % 2 == 0 ? "双" : "单") + "</font>"));
                break;
            case "k3":
                holder.trend_open_num.setK3Text(openNumber1, type);
                // k3 totals of 11 and above are "大"; e.g. 4 + 5 + 6 = 15 gives "大" and "单".
                holder.tv_desc.setText(StringUtil.makeHtml("总和 <font color='red'>" + sum + ""
                        + "</font>  总和  <font color='red'>" + (sum >= 11 ? "大" : "小") + "</font>"
                        + "  总和  <font color='red'>" + (sum % 2 == 0 ? "双" : "单") + "</font>"));
                break;
            case "fc3d":
                holder.trend_open_num.setText(openNumber1, game.type, type);
                // fc3d uses 14 as the lowest "大" total; e.g. 1 + 2 + 3 = 6 gives "小" and "双".
                holder.tv_desc.setText(StringUtil.makeHtml("总和 <font color='red'>" + sum + ""
                        + "</font>  总和  <font color='red'>" + (sum >= 14 ? "大" : "小") + "</font>"
                        + "  总和  <font color='red'>" + (sum % 2 == 0 ? "双" : "单") + "</font>"));
                break;
            case "qxc":
                holder.trend_open_num.setText(openNumber1, game.type, type);
                // qxc labels a total of exactly 18 "和", above it "大" and below it "小".
                holder.tv_desc.setText(StringUtil.makeHtml("总和 <font color='red'>" + sum + ""
                        + "</font>  总和  <font color='red'>" + (sum != 18 ? (sum > 18 ? "大" : "小") : "和") + "</font>"
                        + "  总和  <font color='red'>" + (sum % 2 == 0 ? "双" : "单") + "</font>"));
                break;
            default:
                holder.trend_open_num.setText(openNumber1, game.type, type);
                // Other game types show only the numbers and hide the summary line.
                holder.tv_desc.setVisibility(View.GONE);
                break;
        }
        // A null or empty openTime sets an empty string, so a recycled row never keeps the
        // previous row's time.
        holder.trend_openTime.setText(!TextUtils.isEmpty(trophyIssue.openTime) ? trophyIssue.openTime : "");
        return convertView;
    }

    public void setType(OpenNumView2.OPENTYPE openType) {
        type = openType;
        notifyDataSetChanged();
    }

    /**
     * Caches the four child views of one row and is stored as that row's tag.
     */
    class ViewHolder {

        TextView tv_issue;
        OpenNumView2 trend_open_num;
        TextView tv_desc;
        TextView trend_openTime;

        ViewHolder(View view) {
            tv_issue = view.findViewById(R.id.tv_issue);
            trend_open_num = view.findViewById(R.id.trend_open_num);
            tv_desc = view.findViewById(R.id.tv_desc);
            trend_openTime = view.findViewById(R.id.trend_openTime);
        }
    }

    public void setSXS_N(String SXS_N[][]) {
        this.SXS_N = SXS_N;
    }
    /**
     * Prefers the table already held in ConstantManager's constant data; otherwise it parses the
     * cached initialization.data file with Gson and returns its table, or null when the parse
     * yields no object.
     */
    private String[][] getCacheData() {
        if (ConstantManager.getInstance().getConstantData().getLhcSx() != null) {
            return ConstantManager.getInstance().getConstantData().getLhcSx();
        } else {
            String cache = FileUtil.getCache(context, "initialization.data", 0);
            ConstantData constantData = new Gson().fromJson(cache, ConstantData.class);
            return constantData == null ? null : constantData.getLhcSx();
        }
    }
}
