/*
 * Binds one row of a BkResult item: the date and time, both team names, and a home and away value
 * for each result key, read through BkResult.getValue. The getValue helper turns missing or "-1"
 * values into display text, and the adapter builds these rows for view type 1.
 */
package com.tencent.game.main.adapter.sport;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.main.adapter.sport.vh.BaseSportResultViewHolder;
import com.tencent.game.main.bean.sport.BkResult;
import com.tencent.game.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class BkResultAdapter extends BaseSportResultAdapter<BkResult> {

    static class BkResultViewHolder extends BaseSportResultViewHolder<BkResult> {
        BkResultViewHolder(View view) {
            super(view);
        }

        /**
         * For these keys, a missing value shows the text 赛事取消 instead of "-".
         */
        String[] resultKeys = new String[]{"h_half", "c_half", "h_next", "c_next", "h_full", "c_full"};

        @Override
        public void bind(BkResult bean) {
            // game_date is formatted twice, as "MM-dd" and "HH:mm", into two HTML paragraphs so
            // the date and time sit on separate lines.
            setText(R.id.sport_result_date, StringUtil.makeHtml("<p>" + StringUtil.getFormatDate(bean.game_date, "MM-dd") +
                    "</p><br>" +
                    "<p>" + StringUtil.getFormatDate(bean.game_date, "HH:mm") + "</p>"));
            setText(R.id.sport_result_team_h, bean.team_h);
            setText(R.id.sport_result_team_c, bean.team_c);
            setText(R.id.sport_result_h_first, getValue(bean, "h_first"));
            setText(R.id.sport_result_c_first, getValue(bean, "c_first"));
            setText(R.id.sport_result_h_second, getValue(bean, "h_second"));
            setText(R.id.sport_result_c_second, getValue(bean, "c_second"));
            setText(R.id.sport_result_h_third, getValue(bean, "h_third"));
            setText(R.id.sport_result_c_third, getValue(bean, "c_third"));
            setText(R.id.sport_result_h_forth, getValue(bean, "h_forth"));
            setText(R.id.sport_result_c_forth, getValue(bean, "c_forth"));
            setText(R.id.sport_result_h_half, getValue(bean, "h_half"));
            setText(R.id.sport_result_c_half, getValue(bean, "c_half"));
            setText(R.id.sport_result_h_next, getValue(bean, "h_next"));
            setText(R.id.sport_result_c_next, getValue(bean, "c_next"));
            setText(R.id.sport_result_h_delay, getValue(bean, "h_delay"));
            setText(R.id.sport_result_c_delay, getValue(bean, "c_delay"));
            setText(R.id.sport_result_h_full, getValue(bean, "h_full"));
            setText(R.id.sport_result_c_full, getValue(bean, "c_full"));
        }

        /**
         * "-1" shows the value of key+"_str" when that value is not null, otherwise the fallback
         * text. Empty shows the fallback, and any other value is shown as it is. For example,
         * "h_full" set to "-1" with no "h_full_str" shows 赛事取消, and an empty "h_first" shows "-".
         * t.getValue(key) must not return null, since equals is called on it.
         */
        String getValue(BkResult t, String key) {
            String value = t.getValue(key);
            String nullStr;
            if (Arrays.asList(resultKeys).contains(key)) {
                nullStr = "赛事取消";
            } else
                nullStr = "-";
            return value.equals("-1") ? (t.getValue(key + "_str") != null ? t.getValue(key + "_str") : nullStr) : (TextUtils.isEmpty(value) ? nullStr : value);
        }
    }

    public BkResultAdapter(List<BkResult> data) {
        // The base constructor builds the header and row list from these results.
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only the match rows (type 1) reach this method; headers and the placeholder are created
        // by the base class.
        return new BkResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_bk_result, parent, false));
    }
}
