/*
 * Binds a match row of nine odds cells in two lines, with each cell's entity field name supplied
 * by a subclass getter and the header text by mosaicHeadInfo. Each cell shows its value read by
 * field name with a fixed label and gets a selection listener from the base class. When a JSON
 * snapshot is given, each cell's background depends on whether its value matches the snapshot's
 * value under the same key. No getSportDetailView is defined here, so the base version, which
 * returns null, applies to these rows.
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
 * 足球 单式 通用 VIEW
 */
public abstract class SportUnifiedFViewHolder<T extends SportEntityBase> extends BaseSportViewHolder<T> {
    private Context context;
    private Map<Long, JSONObject> mOldMapData = new HashMap<>();

    public SportUnifiedFViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The result goes through StringUtil.makeHtml and is set on the header view.
     */
    public abstract String mosaicHeadInfo(T entity);


    /**
     * Each getter names both the entity field read for a cell and the key of that cell's earlier
     * value in the JSON snapshot.
     */
    public abstract String getL11();

    public abstract String getL12();

    public abstract String getL13();

    public abstract String getL14();

    public abstract String getL15();

    public abstract String getL21();

    public abstract String getL22();

    public abstract String getL23();

    public abstract String getL24();

    public abstract String getL25();


    @Override
    public void bindData(String matchType, T entity, JSONObject jsonObject) throws JSONException {
        // The cell views are looked up in the item view on every bind rather than through the base
        // class cache.
        View contentView = itemView;
        // A hidden row only collapses its odds and header views and returns, so its cells keep
        // their last content and listeners.
        if (!entity.isShow) {
            retrieveView(R.id.sport_content_odds).setVisibility(View.GONE);
            retrieveView(R.id.matchHeadView).setVisibility(View.GONE);
            return;
        } else {
            retrieveView(R.id.sport_content_odds).setVisibility(View.VISIBLE);
            retrieveView(R.id.matchHeadView).setVisibility(View.VISIBLE);
        }

        getTextView(R.id.matchHeadView).setText(StringUtil.makeHtml(mosaicHeadInfo(entity)));

        TextView l11 = contentView.findViewById(R.id.line_1_1);
        TextView l12 = contentView.findViewById(R.id.line_1_2);
        TextView l13 = contentView.findViewById(R.id.line_1_3);
        TextView l14 = contentView.findViewById(R.id.line_1_4);
        TextView l15 = contentView.findViewById(R.id.line_1_5);
        TextView l21 = contentView.findViewById(R.id.line_2_1);
        TextView l22 = contentView.findViewById(R.id.line_2_2);
        TextView l23 = contentView.findViewById(R.id.line_2_3);
        TextView l24 = contentView.findViewById(R.id.line_2_4);

        Object value1 = ViewHolderUtils.getFieldValue(entity, getL11());
        Object value2 = ViewHolderUtils.getFieldValue(entity, getL12());
        Object value3 = ViewHolderUtils.getFieldValue(entity, getL13());
        Object value4 = ViewHolderUtils.getFieldValue(entity, getL14());
        Object value5 = ViewHolderUtils.getFieldValue(entity, getL15());
        Object value21 = ViewHolderUtils.getFieldValue(entity, getL21());
        Object value22 = ViewHolderUtils.getFieldValue(entity, getL22());
        Object value23 = ViewHolderUtils.getFieldValue(entity, getL23());
        Object value24 = ViewHolderUtils.getFieldValue(entity, getL24());

        // The labels are fixed in getter order, so a subclass must return its field names in that
        // same order for labels and values to match.
        l11.setText(ViewHolderUtils.getOddsHtml(value1, "主/主"));
        l12.setText(ViewHolderUtils.getOddsHtml(value2, "主/和"));
        l13.setText(ViewHolderUtils.getOddsHtml(value3, "主/客"));
        l14.setText(ViewHolderUtils.getOddsHtml(value4, "和/主"));
        l15.setText(ViewHolderUtils.getOddsHtml(value5, "和/和"));
        l21.setText(ViewHolderUtils.getOddsHtml(value21, "和/客"));
        l22.setText(ViewHolderUtils.getOddsHtml(value22, "客/主"));
        l23.setText(ViewHolderUtils.getOddsHtml(value23, "客/和"));
        l24.setText(ViewHolderUtils.getOddsHtml(value24, "客/客"));

        // Every cell gets a listener. Because addListener checks the text, a cell whose formatted
        // text contains "-" ends up with no click handling.
        addListener(l11, getL11(), entity);
        addListener(l12, getL12(), entity);
        addListener(l13, getL13(), entity);
        addListener(l14, getL14(), entity);
        addListener(l15, getL15(), entity);
        addListener(l21, getL21(), entity);
        addListener(l22, getL22(), entity);
        addListener(l23, getL23(), entity);
        addListener(l24, getL24(), entity);


        // Without a snapshot, each cell keeps the background addListener gave it.
        if (jsonObject != null) {
            // isNull is checked first because JSONObject.get throws for a missing key, so both a
            // missing key and a JSON null compare as null.
            Object oldV1 = jsonObject.isNull(getL11()) ? null : jsonObject.get(getL11());
            Object oldV2 = jsonObject.isNull(getL12()) ? null : jsonObject.get(getL12());
            Object oldV3 = jsonObject.isNull(getL13()) ? null : jsonObject.get(getL13());
            Object oldV4 = jsonObject.isNull(getL14()) ? null : jsonObject.get(getL14());
            Object oldV5 = jsonObject.isNull(getL15()) ? null : jsonObject.get(getL15());
            Object oldV21 = jsonObject.isNull(getL21()) ? null : jsonObject.get(getL21());
            Object oldV22 = jsonObject.isNull(getL22()) ? null : jsonObject.get(getL22());
            Object oldV23 = jsonObject.isNull(getL23()) ? null : jsonObject.get(getL23());
            Object oldV24 = jsonObject.isNull(getL24()) ? null : jsonObject.get(getL24());
            ViewHolderUtils.alterBackGround(l11, ViewHolderUtils.isSame(value1, oldV1));
            ViewHolderUtils.alterBackGround(l12, ViewHolderUtils.isSame(value2, oldV2));
            ViewHolderUtils.alterBackGround(l13, ViewHolderUtils.isSame(value3, oldV3));
            ViewHolderUtils.alterBackGround(l13, ViewHolderUtils.isSame(value3, oldV3));
            ViewHolderUtils.alterBackGround(l14, ViewHolderUtils.isSame(value4, oldV4));
            ViewHolderUtils.alterBackGround(l15, ViewHolderUtils.isSame(value5, oldV5));
            ViewHolderUtils.alterBackGround(l21, ViewHolderUtils.isSame(value21, oldV21));
            ViewHolderUtils.alterBackGround(l22, ViewHolderUtils.isSame(value22, oldV22));
            ViewHolderUtils.alterBackGround(l23, ViewHolderUtils.isSame(value23, oldV23));
            ViewHolderUtils.alterBackGround(l24, ViewHolderUtils.isSame(value24, oldV24));
        }
    }
}
