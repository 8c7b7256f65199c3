/*
 * Binds one match row whose odds cells are named by field keys that subclasses supply. The list
 * row fills only the first line of three cells, while the detail dialog fills all three lines.
 * bindData and getSportDetailView both go through showOdds; the dialog path passes isDialog true
 * and a content view that is either newly inflated or reused. Each value is read from the entity
 * by field name through ViewHolderUtils and formatted with a label. When a JSON snapshot is given,
 * each cell's background depends on whether its value matches the value stored under the same key.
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
 * 篮球 单式 通用 VIEW
 */
public abstract class SportBkUnifiedViewHolder<T extends SportEntityBase> extends BaseSportViewHolder<T> {
    private Context context;
    private Map<Long, JSONObject> mOldMapData = new HashMap<>();
    public SportBkUnifiedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The returned string is passed through StringUtil.makeHtml and used as the header text, both
     * in the row and as the dialog title.
     */
    public abstract String mosaicHeadInfo(T entity);

    /**
     * Each getter returns the entity field for one cell. That same name is the JSON key of the
     * cell's earlier value and the field part of its selection key.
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

    @Override
    public void bindData(String matchType, T entity, JSONObject jsonObject) throws JSONException {

        // The game id, cast to int, becomes the row view's id and is copied back into resourceId.
        itemView.setId(entity.gid.intValue());
        entity.resourceId = itemView.getId();

        // A hidden row only collapses its odds and header views and skips the rest of binding, so
        // its cells keep their last content.
        if (!entity.isShow) {
            retrieveView(R.id.sport_content_odds).setVisibility(View.GONE);
            retrieveView(R.id.matchHeadView).setVisibility(View.GONE);
            return;
        } else {
            retrieveView(R.id.sport_content_odds).setVisibility(View.VISIBLE);
            retrieveView(R.id.matchHeadView).setVisibility(View.VISIBLE);
        }

        getTextView(R.id.matchHeadView).setText(StringUtil.makeHtml(mosaicHeadInfo(entity)));

        // The row passes isDialog false, so only the first line of cells is filled.
        showOdds(itemView, entity, jsonObject, false);
    }

    private void showOdds(View contentView, T entity, JSONObject jsonObject, boolean isDialog) throws JSONException {

        // The title view is null-checked because only the dialog layout is expected to have it.
        TextView title = contentView.findViewById(R.id.sport_league_title);
        if (title != null) {
            title.setText(StringUtil.makeHtml(mosaicHeadInfo(entity)));
        }


        TextView l11 = contentView.findViewById(R.id.line_1_1);
        TextView l12 = contentView.findViewById(R.id.line_1_2);
        TextView l13 = contentView.findViewById(R.id.line_1_3);

        Object value1 = ViewHolderUtils.getFieldValue(entity, getL11());
        Object value2 = ViewHolderUtils.getFieldValue(entity, getL12());
        Object value3 = ViewHolderUtils.getFieldValue(entity, getL13());

        l11.setText(ViewHolderUtils.getOddsHtml(value1, "主"));
        // The middle cell is built from the entity's ratio field, with a label chosen by strong.
        // It gets no click listener.
        l12.setText(ViewHolderUtils.getCompromiseHtml(value2, ViewHolderUtils.getFieldValue(entity, "ratio").toString(),
                entity.strong ? "主让" : "客让"));
        l13.setText(ViewHolderUtils.getOddsHtml(value3, "客"));

        addListener(l11, getL11(), entity);
        addListener(l13, getL13(), entity);

        // The second and third lines of cells are filled only in the dialog.
        if (isDialog) {

            TextView l21 = contentView.findViewById(R.id.line_2_1);
            TextView l22 = contentView.findViewById(R.id.line_2_2);
            TextView l23 = contentView.findViewById(R.id.line_2_3);

            Object value21 = ViewHolderUtils.getFieldValue(entity, getL21());
            Object value22 = ViewHolderUtils.getFieldValue(entity, getL22());
            Object value23 = ViewHolderUtils.getFieldValue(entity, getL23());
            String ratio_o = ViewHolderUtils.getFieldValue(entity, "ratio_o").toString();
            String ratio_u = ViewHolderUtils.getFieldValue(entity, "ratio_u").toString();
            l21.setText(ViewHolderUtils.getOddsHtml(value21, "大" + ViewHolderUtils.getRatioInfo(ratio_o)));
            l22.setText(ViewHolderUtils.getOddsHtml(value22, "小" + ViewHolderUtils.getRatioInfo(ratio_u)));
            // The third cell of this line gets a "-" label and no listener.
            l23.setText(ViewHolderUtils.getOddsHtml(value23, "-"));

            addListener(l21, getL21(), entity);
            addListener(l22, getL22(), entity);

            if (jsonObject != null) {
                // isNull is checked first because JSONObject.get throws for a missing key. Both a
                // missing key and a JSON null therefore compare as null.
                Object oldV21 = jsonObject.isNull(getL21()) ? null : jsonObject.get(getL21());
                Object oldV22 = jsonObject.isNull(getL22()) ? null : jsonObject.get(getL22());

                ViewHolderUtils.alterBackGround(l21, ViewHolderUtils.isSame(value21, oldV21));
                ViewHolderUtils.alterBackGround(l22, ViewHolderUtils.isSame(value22, oldV22));
            }

            TextView l31 = contentView.findViewById(R.id.line_3_1);
            TextView l32 = contentView.findViewById(R.id.line_3_2);
            TextView l33 = contentView.findViewById(R.id.line_3_3);

            Object value31 = ViewHolderUtils.getFieldValue(entity, getL31());
            Object value32 = ViewHolderUtils.getFieldValue(entity, getL32());
            Object value33 = ViewHolderUtils.getFieldValue(entity, getL33());

            l31.setText(ViewHolderUtils.getOddsHtml(value31, "单"));
            l32.setText(ViewHolderUtils.getOddsHtml(value32, "双"));
            l33.setText(ViewHolderUtils.getOddsHtml(value33, "-"));

            addListener(l31, getL31(), entity);
            addListener(l32, getL32(), entity);

            if (jsonObject != null) {
                Object oldV31 = jsonObject.isNull(getL31()) ? null : jsonObject.get(getL31());
                Object oldV32 = jsonObject.isNull(getL32()) ? null : jsonObject.get(getL32());

                ViewHolderUtils.alterBackGround(l31, ViewHolderUtils.isSame(value31, oldV31));
                ViewHolderUtils.alterBackGround(l32, ViewHolderUtils.isSame(value32, oldV32));
            }
        }

        // The first line is compared last, against the same snapshot, on both the row path and the
        // dialog path.
        if (jsonObject != null) {
            Object oldV1 = jsonObject.isNull(getL11()) ? null : jsonObject.get(getL11());
            Object oldV3 = jsonObject.isNull(getL13()) ? null : jsonObject.get(getL13());

            ViewHolderUtils.alterBackGround(l11, ViewHolderUtils.isSame(value1, oldV1));
            ViewHolderUtils.alterBackGround(l13, ViewHolderUtils.isSame(value3, oldV3));
        }
    }

    @Override
    public View getSportDetailView(View contentView, T entity, JSONObject jsonObject) {

        // With no content view, a new dialog layout is inflated. An existing one is refilled in
        // place, which is how an open dialog gets refreshed.
        if (contentView == null) {
            contentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_dialog_sport_bk_rbre_r, null);
        }

        try {
            showOdds(contentView, entity, jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentView;
    }
}
