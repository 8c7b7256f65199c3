/*
 * Binds a list of TrendEntity draws into item_open_history rows for a ListView. getView writes the
 * issue number, the open time and the comma-joined numbers. It then picks the OpenNumView2 setter
 * by game.type and decides whether tv_desc shows a summary of totals. The constructor and setData
 * load a two-dimensional string table from getCacheData into SXS_N. setData and setType rebind
 * visible rows through notifyDataSetChanged.
 */
package com.tencent.game.cp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.game.R;
import com.tencent.game.entity.ConstantData;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.TrendEntity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.FileUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.OpenNumView2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OpenHistoryLotteryListAdapter extends BaseAdapter {

    Context context;
    /**
     * Replaced by reference in the constructor and setData; getCount calls size() on it directly,
     * so it must not be null.
     */
    List<TrendEntity> list = new ArrayList<>();
    Game game;
    private final String[] SX = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private String[][] SXS_N;
    private List<String> lhcSxList = new ArrayList<>();
    private List<String> lastLhcSxList = new ArrayList<>();
    private ConstantData mData;
    private OpenNumView2.OPENTYPE type = OpenNumView2.OPENTYPE.OPENNUMBER;

    public OpenHistoryLotteryListAdapter(Context context, List<TrendEntity> list, Game game) {
        this.context = context;
        this.list = list;
        this.game = game;
        setSXS_N(getCacheData());
    }

    public void setData(List<TrendEntity> list1) {
        this.list = list1;
        setSXS_N(getCacheData());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        // A new row is inflated with a ViewHolder tag only when convertView is null; recycled rows
        // reuse the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_open_history, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TrendEntity trendEntity = list.get(i);
        // A null entry, or a row view without tv_issue, is returned unbound, so it keeps whatever
        // the recycled view last showed.
        if (trendEntity == null || viewHolder.tv_issue == null) {
            return convertView;
        }
        viewHolder.tv_issue.setText("第" + trendEntity.getIssue() + "期");
        String openNumber = "";
        int sum = 0;
        // The total feeds the bjkl8 and gdklsf summaries below.
        for (Integer m : trendEntity.getOpenNum()) {
            sum += m;
        }
        // Every number below 10 gets a leading zero, k3 included, and the trailing comma is kept;
        // e.g. [3, 12] gives "03,12,".
        for (Integer j : trendEntity.getOpenNum()) {
            if (j < 10) {
                openNumber = openNumber + "0" + j + ",";
            } else {
                openNumber = openNumber + j + ",";
            }
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new formatter is built for each row and uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        viewHolder.trend_openTime.setText(simpleDateFormat.format(trendEntity.getOpenDateTime()));

        switch (game.type) {
            case "lhc"://六合彩
                // For lhc, the open time is formatted again through StringUtil.getStringDate with
                // the same pattern and passed to the number view.
                viewHolder.trend_open_num.setLhcText(StringUtil.getStringDate(trendEntity.getOpenDateTime(), "yyyy-MM-dd HH:mm:ss"), openNumber, type);
                viewHolder.tv_desc.setVisibility(View.GONE);
                break;
            case "bjkl8"://北京快乐8
                viewHolder.trend_open_num.setkl8Text(openNumber, type);
                viewHolder.tv_desc.setVisibility(View.VISIBLE);
                // bjkl8 compares the total with 810: above is "大", below is "小", and equal is "和";
                // e.g. 830 gives "大" and "总双".
                viewHolder.tv_desc.setText(StringUtil.makeHtml("和值 <font color='red'>" + sum + ""
                        + "</font> 单双 <font color='red'>" + (sum % 2 == 0 ? "总双" : "总单") + "</font>"
                        + " 大小 <font color='red'>" + (sum > 810 ? "大" : sum < 810 ? "小" : "和") + "</font>"));
                break;
            case "pcdd"://幸运28
                viewHolder.trend_open_num.setPcddText(openNumber, type);
                viewHolder.tv_desc.setVisibility(View.GONE);
                break;
            case "gdklsf"://广东快乐十分
                viewHolder.trend_open_num.setText(openNumber, game.type, type);
                viewHolder.tv_desc.setVisibility(View.VISIBLE);
                // A gdklsf total of 84 is "和"; dragon/tiger compares the first and eighth numbers,
                // so the draw needs eight; e.g. first 15 and eighth 3 gives "龙".
                viewHolder.tv_desc.setText(StringUtil.makeHtml("总和值 <font color='red'>" + sum + ""
                        + "</font> <font color='red'>" + (sum > 84 ? "总大" : sum < 84 ? "总小" : "和") + "</font>"
                        + " <font color='red'>" + (sum % 2 == 0 ? "总双" : "总单") + "</font>"
                        + " 龙虎 <font color='red'>" + (trendEntity.getOpenNum().get(0).intValue() > trendEntity.getOpenNum().get(7).intValue() ? "龙"
                        : trendEntity.getOpenNum().get(0).intValue() == trendEntity.getOpenNum().get(7).intValue() ? "和局" : "虎") + "</font>"));
                break;
            case "pk10"://北京赛车
                viewHolder.trend_open_num.setPk10Text(openNumber, type);
                viewHolder.tv_desc.setVisibility(View.GONE);
                break;
            case "k3"://快3
                viewHolder.trend_open_num.setK3Text(openNumber, type);
                viewHolder.tv_desc.setVisibility(View.GONE);
                break;
            default:
                // Other types use the generic setText, which also takes game.type.
                viewHolder.trend_open_num.setText(openNumber, game.type, type);
                viewHolder.tv_desc.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }

    public void setType(OpenNumView2.OPENTYPE openType) {
        // Changes the mode passed to every OpenNumView2 setter and rebinds the visible rows.
        type = openType;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's four child views and is attached as the row's tag when the row is first
     * inflated.
     */
    class ViewHolder {

        TextView tv_issue;
        OpenNumView2 trend_open_num;
        TextView tv_desc;
        TextView trend_openTime;

        ViewHolder(View view) {
            tv_issue = view.findViewById(R.id.tv_issue);
            tv_desc = view.findViewById(R.id.tv_desc);
            trend_open_num = view.findViewById(R.id.trend_open_num);
            trend_openTime = view.findViewById(R.id.trend_openTime);
        }
    }

    public void setSXS_N(String SXS_N[][]) {
        this.SXS_N = SXS_N;
    }

    /**
     * Prefers the table held in ConstantManager's constant data; otherwise it parses the cached
     * initialization.data file with Gson and returns its table, or null when the parse yields no
     * object.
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
