/*
 * Renders a match row with a header and four odds cells whose labels are the fixed ranges "0~1",
 * "2~3", "4~6" and "7或以上". Subclasses supply the header markup and the four field names. bindData
 * reads each named field from the result by reflection, fills its cell and attaches a listener.
 * When a previous JSON snapshot is given, it also highlights the cells whose value changed.
 */
package com.tencent.game.main.adapter.sport.vh;

import android.content.Context;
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
 * 合并显示的ViewHolder（特殊投注方式：总进球）
 */
public abstract class SportUnifiedTViewHolder<T extends SportEntityBase> extends BaseSportViewHolder<T> {

    private Context context;

    public SportUnifiedTViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each getL1x returns the name of a field on T; that name is read by reflection for the cell's
     * current value and is also the key looked up in lastData, so the two must match.
     */
    public abstract String getL11();

    public abstract String getL12();

    public abstract String getL13();

    public abstract String getL14();

    public abstract String mosaicHeadInfo(T result);

    private Map<Long, JSONObject> mOldMapData = new HashMap<>();

    @Override
    public void bindData(String category, final T result, final JSONObject lastData) throws JSONException {
        View view  = itemView;
        // Hidden results collapse both the odds block and the header and skip the rest of binding;
        // the else branch is needed because this same holder may have been hidden by an earlier
        // bind.
        if(!result.isShow){
            retrieveView(R.id.sport_content_odds).setVisibility(View.GONE);
            retrieveView(R.id.matchHeadView).setVisibility(View.GONE);
            return;
        }else{
            retrieveView(R.id.sport_content_odds).setVisibility(View.VISIBLE);
            retrieveView(R.id.matchHeadView).setVisibility(View.VISIBLE);
        }

        getTextView(R.id.matchHeadView).setText(StringUtil.makeHtml(mosaicHeadInfo(result)));

        TextView line1_1 = view.findViewById(R.id.line_1_1);
        TextView line1_2 = view.findViewById(R.id.line_1_2);
        TextView line1_3 = view.findViewById(R.id.line_1_3);
        TextView line1_4 = view.findViewById(R.id.line_1_4);

        // getFieldValue yields null for an empty name or a field it cannot read, and getOddsHtml
        // then shows a dash.
        Object value_line1_1 =  ViewHolderUtils.getFieldValue(result, getL11());
        Object value_line1_2 =  ViewHolderUtils.getFieldValue(result, getL12());
        Object value_line1_3 = ViewHolderUtils.getFieldValue(result, getL13());
        Object value_line1_4 = ViewHolderUtils.getFieldValue(result, getL14());
        line1_1.setText(ViewHolderUtils.getOddsHtml(value_line1_1,"0~1"));
        line1_2.setText(ViewHolderUtils.getOddsHtml(value_line1_2,"2~3"));
        line1_3.setText(ViewHolderUtils.getOddsHtml(value_line1_3,"4~6"));
        line1_4.setText(ViewHolderUtils.getOddsHtml(value_line1_4,"7或以上"));
        addListener(line1_1, getL11(), result);
        addListener(line1_2, getL12(), result);
        addListener(line1_3, getL13(), result);
        addListener(line1_4, getL14(), result);
        if(lastData != null){
            // isNull is true both for an absent key and for a JSON null, so get is never called
            // for a missing key and cannot throw for one; either case becomes null, which isSame
            // treats as the string "-1".
            Object lastData_11 = lastData.isNull( getL11()) ? null : lastData.get( getL11());
            Object lastData_12 = lastData.isNull( getL12()) ? null : lastData.get( getL12());
            Object lastData_13 = lastData.isNull( getL13()) ? null : lastData.get( getL13());
            Object lastData_14 = lastData.isNull( getL14()) ? null : lastData.get( getL14());

            // Changed values get the highlight color and unchanged ones have their background
            // cleared; without lastData the backgrounds are left as the previous bind set them.
            ViewHolderUtils.alterBackGround(line1_1, ViewHolderUtils.isSame(value_line1_1, lastData_11));
            ViewHolderUtils.alterBackGround(line1_2, ViewHolderUtils.isSame(value_line1_2, lastData_12));
            ViewHolderUtils.alterBackGround(line1_3, ViewHolderUtils.isSame(value_line1_3, lastData_13));
            ViewHolderUtils.alterBackGround(line1_4, ViewHolderUtils.isSame(value_line1_4, lastData_14));
        }
    }
}
