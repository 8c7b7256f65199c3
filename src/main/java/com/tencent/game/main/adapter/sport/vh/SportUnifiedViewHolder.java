/*
 * Renders a match row with a header and a two-row odds grid, and reuses the same filling routine
 * to build a larger detail view with five further rows. Subclasses give the header markup and a
 * field name for each grid cell. showOdds reads each named field from the result by reflection,
 * writes labeled HTML into the matching line_r_c TextView, attaches listeners, and compares values
 * with a previous JSON snapshot to highlight changes. bindData drives the compact list form and
 * getSportDetailView the detail form.
 */
package com.tencent.game.main.adapter.sport.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合并显示的ViewHolder(特殊投注方法)
 */

public abstract class SportUnifiedViewHolder<T extends SportEntityBase> extends BaseSportViewHolder<T> {

    private Context context;

    protected SportUnifiedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the header markup; it goes through StringUtil.makeHtml both for the list header and,
     * when the layout has one, the detail title.
     */
    public abstract String mosaicHeadInfo(T result);

    /**
     * Each getLrc names a field of T for row r, column c of the grid; the name is read
     * reflectively for the current value and used as the key into lastData for the previous one.
     */
    public abstract String getL11();

    public abstract String getL12();

    public abstract String getL13();

    public abstract String getL21();

    public abstract String getL22();

    public abstract String getL23();

    public abstract String getL31();

    public abstract String getL32();

    public abstract String getL33();

    public abstract String getL41();

    public abstract String getL42();

    public abstract String getL43();

    public abstract String getL51();

    public abstract String getL52();

    public abstract String getL53();

    public abstract String getL61();

    public abstract String getL62();

    public abstract String getL63();

    public abstract String getL71();

    public abstract String getL72();

    public abstract String getL73();

    private Map<Long, JSONObject> mOldMapData = new HashMap<>();

    @Override
    public void bindData(final String category, final T result, final JSONObject lastData) throws JSONException {
        final View view  = itemView;
        // The root view id is stored on the result before the visibility check, so it is recorded
        // even for hidden results.
        result.resourceId = view.getId();
        // Hidden results collapse the odds block and header and return; the else branch restores
        // visibility because a holder hidden by an earlier bind can be bound again.
        if(!result.isShow){
            retrieveView(R.id.sport_content_odds).setVisibility(View.GONE);
            retrieveView(R.id.matchHeadView).setVisibility(View.GONE);
            return;
        }else{
            retrieveView(R.id.sport_content_odds).setVisibility(View.VISIBLE);
            retrieveView(R.id.matchHeadView).setVisibility(View.VISIBLE);
        }


        getTextView(R.id.matchHeadView).setText(StringUtil.makeHtml(mosaicHeadInfo(result)));

        // isDetail false limits rendering to rows 1 and 2, the only rows the list layout is read
        // for.
        showOdds(view,result,lastData,false);
    }

    /**
     * Fills the given view, which is either the list item or the inflated detail layout. Rows 1
     * and 2 are always filled; rows 3 to 7 only when isDetail is true, since only then are their
     * TextViews looked up. Highlighting for rows 3 to 7 happens inside the detail branch, and
     * highlighting for rows 1 and 2 runs last in both modes. A JSONException from reading lastData
     * propagates to the caller.
     */
    private void showOdds(View view, final T result,  final JSONObject lastData,boolean isDetail) throws JSONException {
        TextView league_title = view.findViewById(R.id.sport_league_title);
        // findViewById returns null when the layout has no such title, so the title is set only on
        // layouts that include it.
        if(league_title!=null)league_title.setText(StringUtil.makeHtml(mosaicHeadInfo(result)));
        TextView line1_1 = view.findViewById(R.id.line_1_1);
        TextView line1_2 = view.findViewById(R.id.line_1_2);
        TextView line1_3 = view.findViewById(R.id.line_1_3);

        TextView line2_1 = view.findViewById(R.id.line_2_1);
        TextView line2_2 = view.findViewById(R.id.line_2_2);
        TextView line2_3 = view.findViewById(R.id.line_2_3);
        Object value_line1_1 =  ViewHolderUtils.getFieldValue(result, getL11());
        Object value_line1_2 =  ViewHolderUtils.getFieldValue(result, getL12());
        Object value_line1_3 = ViewHolderUtils.getFieldValue(result, getL13());
        Object value_line2_1 = ViewHolderUtils.getFieldValue(result, getL21());
        Object value_line2_2 = ViewHolderUtils.getFieldValue(result, getL22());
        Object value_line2_3 = ViewHolderUtils.getFieldValue(result, getL23());
        // Each cell label comes from the fixed string passed as type; getOddsHtml shows a red dash
        // instead when the value is null, empty or zero.
        line1_1.setText(ViewHolderUtils.getOddsHtml(value_line1_1,"主"));
        line1_2.setText(ViewHolderUtils.getOddsHtml(value_line1_2,"和"));
        line1_3.setText(ViewHolderUtils.getOddsHtml(value_line1_3,"客"));
        line2_1.setText(ViewHolderUtils.getOddsHtml(value_line2_1,"主"));
        // The middle cell of row 2 shows a side label chosen by result.strong ("主让" when true,
        // "客让" otherwise) above the text of the field named "ratio"; the cell's own value only
        // decides whether a dash is shown instead.
        line2_2.setText(ViewHolderUtils.getCompromiseHtml(value_line2_2, (ViewHolderUtils.getFieldValue(result,"ratio")).toString(), (result.strong)?"主让":"客让"));
        line2_3.setText(ViewHolderUtils.getOddsHtml(value_line2_3,"客"));
        addListener(line1_1, getL11(), result);
        addListener(line1_2, getL12(), result);
        addListener(line1_3, getL13(), result);
        addListener(line2_1, getL21(), result);
        addListener(line2_3, getL23(), result);
        // The detail rows read further reflected fields: ratio_o and ratio_u for row 3, and
        // hratio, hratio_o and hratio_u for rows 6 and 7.
        if(isDetail){
            TextView line3_1 = view.findViewById(R.id.line_3_1);
            TextView line3_2 = view.findViewById(R.id.line_3_2);
            TextView line4_1 = view.findViewById(R.id.line_4_1);
            TextView line4_2 = view.findViewById(R.id.line_4_2);

            TextView line5_1 = view.findViewById(R.id.line_5_1);
            TextView line5_2 = view.findViewById(R.id.line_5_2);
            TextView line5_3 = view.findViewById(R.id.line_5_3);
            TextView line6_1 = view.findViewById(R.id.line_6_1);
            TextView line6_2 = view.findViewById(R.id.line_6_2);
            TextView line6_3 = view.findViewById(R.id.line_6_3);
            TextView line7_1 = view.findViewById(R.id.line_7_1);
            TextView line7_2 = view.findViewById(R.id.line_7_2);

            Object value_line3_1 =  ViewHolderUtils.getFieldValue(result, getL31());
            Object value_line3_2 =  ViewHolderUtils.getFieldValue(result, getL32());
            Object value_line4_1 =  ViewHolderUtils.getFieldValue(result, getL41());
            Object value_line4_2 =  ViewHolderUtils.getFieldValue(result, getL42());

            Object value_line5_1 =  ViewHolderUtils.getFieldValue(result, getL51());
            Object value_line5_2 =  ViewHolderUtils.getFieldValue(result, getL52());
            Object value_line5_3 =  ViewHolderUtils.getFieldValue(result, getL53());
            Object value_line6_1 =  ViewHolderUtils.getFieldValue(result, getL61());
            Object value_line6_2 =  ViewHolderUtils.getFieldValue(result, getL62());
            Object value_line6_3 =  ViewHolderUtils.getFieldValue(result, getL63());
            Object value_line7_1 =  ViewHolderUtils.getFieldValue(result, getL71());
            Object value_line7_2 =  ViewHolderUtils.getFieldValue(result, getL72());

            // getRatioInfo drops the first character, so a value "abc" gives the suffix "bc" after
            // "大"; a value shorter than two characters adds nothing.
            String ratio_o = (ViewHolderUtils.getFieldValue(result,"ratio_o")).toString();
            String ratio_u = (ViewHolderUtils.getFieldValue(result,"ratio_u")).toString();
            line3_1.setText(ViewHolderUtils.getOddsHtml(value_line3_1,"大"+ViewHolderUtils.getRatioInfo(ratio_o)));
            line3_2.setText(ViewHolderUtils.getOddsHtml(value_line3_2,"小"+ViewHolderUtils.getRatioInfo(ratio_u)));
            line4_1.setText(ViewHolderUtils.getOddsHtml(value_line4_1,"单"));
            line4_2.setText(ViewHolderUtils.getOddsHtml(value_line4_2,"双"));
            line5_1.setText(ViewHolderUtils.getOddsHtml(value_line5_1,"主"));
            line5_2.setText(ViewHolderUtils.getOddsHtml(value_line5_2,"和"));
            line5_3.setText(ViewHolderUtils.getOddsHtml(value_line5_3,"客"));
            line6_1.setText(ViewHolderUtils.getOddsHtml(value_line6_1,"主"));
            // Row 6 mirrors row 2's layout, using the field hratio in place of ratio and the same
            // strong flag.
            line6_2.setText(ViewHolderUtils.getCompromiseHtml(value_line6_2, (ViewHolderUtils.getFieldValue(result,"hratio")).toString(), (result.strong)?"主让":"客让"));
            line6_3.setText(ViewHolderUtils.getOddsHtml(value_line6_3,"客"));
            String ratio_o1 = (ViewHolderUtils.getFieldValue(result,"hratio_o")).toString();
            String ratio_u1 = (ViewHolderUtils.getFieldValue(result,"hratio_u")).toString();
            line7_1.setText(ViewHolderUtils.getOddsHtml(value_line7_1,"大"+ViewHolderUtils.getRatioInfo(ratio_o1)));
            line7_2.setText(ViewHolderUtils.getOddsHtml(value_line7_2,"小"+ViewHolderUtils.getRatioInfo(ratio_u1)));
            // Detail cells use the addListener overload taking an extra true argument, while rows
            // 1 and 2 use the three-argument form in both modes.
            addListener(line3_1, getL31(), result,true);
            addListener(line3_2, getL32(), result,true);
            addListener(line4_1, getL41(), result,true);
            addListener(line4_2, getL42(), result,true);
            addListener(line5_1, getL51(), result,true);
            addListener(line5_2, getL52(), result,true);
            addListener(line5_3, getL53(), result,true);
            addListener(line6_1, getL61(), result,true);
            addListener(line6_3, getL63(), result,true);
            addListener(line7_1, getL71(), result,true);
            addListener(line7_2, getL72(), result,true);
            // Previous values are looked up by the same field names; isNull covers both absent
            // keys and JSON nulls, so get is only reached for present keys.
            if(lastData != null){
                Object lastData_31 = lastData.isNull( getL31()) ? null : lastData.get( getL31());
                Object lastData_32 = lastData.isNull( getL32()) ? null : lastData.get( getL32());
                Object lastData_41 = lastData.isNull( getL41()) ? null : lastData.get( getL41());
                Object lastData_42 = lastData.isNull( getL42()) ? null : lastData.get( getL42());
                Object lastData_51 = lastData.isNull( getL51()) ? null : lastData.get( getL51());
                Object lastData_52 = lastData.isNull( getL52()) ? null : lastData.get( getL52());
                Object lastData_53 = lastData.isNull( getL53()) ? null : lastData.get( getL53());
                Object lastData_61 = lastData.isNull( getL61()) ? null : lastData.get( getL61());
                Object lastData_62 = lastData.isNull( getL62()) ? null : lastData.get( getL62());
                Object lastData_63 = lastData.isNull( getL63()) ? null : lastData.get( getL63());
                Object lastData_71 = lastData.isNull( getL71()) ? null : lastData.get( getL71());
                Object lastData_72 = lastData.isNull( getL72()) ? null : lastData.get( getL72());
                // A mismatch paints the cell with the highlight color and a match clears it;
                // isSame compares the string forms, reading null as "-1".
                ViewHolderUtils.alterBackGround(line3_1, ViewHolderUtils.isSame(value_line3_1, lastData_31));
                ViewHolderUtils.alterBackGround(line3_2, ViewHolderUtils.isSame(value_line3_2, lastData_32));
                ViewHolderUtils.alterBackGround(line4_1, ViewHolderUtils.isSame(value_line4_1, lastData_41));
                ViewHolderUtils.alterBackGround(line4_2, ViewHolderUtils.isSame(value_line4_2, lastData_42));

                ViewHolderUtils.alterBackGround(line5_1, ViewHolderUtils.isSame(value_line5_1, lastData_51));
                ViewHolderUtils.alterBackGround(line5_2, ViewHolderUtils.isSame(value_line5_2, lastData_52));
                ViewHolderUtils.alterBackGround(line5_3, ViewHolderUtils.isSame(value_line5_3, lastData_53));
                ViewHolderUtils.alterBackGround(line6_1, ViewHolderUtils.isSame(value_line6_1, lastData_61));
                ViewHolderUtils.alterBackGround(line6_2, ViewHolderUtils.isSame(value_line6_2, lastData_62));
                ViewHolderUtils.alterBackGround(line6_3, ViewHolderUtils.isSame(value_line6_3, lastData_63));

                ViewHolderUtils.alterBackGround(line7_1, ViewHolderUtils.isSame(value_line7_1, lastData_71));
                ViewHolderUtils.alterBackGround(line7_2, ViewHolderUtils.isSame(value_line7_2, lastData_72));
            }
        }
        // Rows 1 and 2 are compared against lastData here in both modes, after any detail rows;
        // with no lastData their backgrounds stay as the previous bind left them.
        if(lastData != null){
            Object lastData_11 = lastData.isNull( getL11()) ? null : lastData.get( getL11());
            Object lastData_12 = lastData.isNull( getL12()) ? null : lastData.get( getL12());
            Object lastData_13 = lastData.isNull( getL13()) ? null : lastData.get( getL13());
            Object lastData_21 = lastData.isNull( getL21()) ? null : lastData.get( getL21());
            Object lastData_22 = lastData.isNull( getL22()) ? null : lastData.get( getL22());
            Object lastData_23 = lastData.isNull( getL23()) ? null : lastData.get( getL23());
            ViewHolderUtils.alterBackGround(line1_1, ViewHolderUtils.isSame(value_line1_1, lastData_11));
            ViewHolderUtils.alterBackGround(line1_2, ViewHolderUtils.isSame(value_line1_2, lastData_12));
            ViewHolderUtils.alterBackGround(line1_3, ViewHolderUtils.isSame(value_line1_3, lastData_13));
            ViewHolderUtils.alterBackGround(line2_1, ViewHolderUtils.isSame(value_line2_1, lastData_21));
            ViewHolderUtils.alterBackGround(line2_3, ViewHolderUtils.isSame(value_line2_3, lastData_23));
        }

    }

    // 获取抽屉视图
    @Override
    public View getSportDetailView(View view, T result, JSONObject lastData) {
        // A null view means no detail layout exists yet, so view_dialog_sport_rbre_r is inflated
        // without a parent; a passed view is refilled in place.
        if(view == null)
            view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_dialog_sport_rbre_r, null);
        // showOdds can throw JSONException while reading lastData; it is printed and the view is
        // still returned, with its text filled but possibly without highlights.
        try {
            showOdds(view,result,lastData,true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
}
