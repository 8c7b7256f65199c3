/*
 * Fills a sports-match row and its detail view with correct-score odds, one text cell per score,
 * in a grid whose cells are addressed by row and column. Subclasses supply one key string per cell
 * through the getLrc methods (row r, column c) and the header text through mosaicHeadInfo. The
 * same key reads the cell's current value from the entity through ViewHolderUtils.getFieldValue
 * and the earlier value from the optional oddsObj JSON. bindData drives the compact list path over
 * rows 1–4, columns 1–2, and getSportDetailView drives the full six-by-four grid. In both paths
 * each cell is given its text, then a click listener, then a background chosen by comparing its
 * new and old values.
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

public abstract class SportUnifiedHPdViewHolder<T extends SportEntityBase> extends BaseSportViewHolder<T> {

    private Map<Long, JSONObject> mOldMapData = new HashMap<>();
    /**
     * Reassigned to itemView on every bindData call and then passed into showOdds;
     * getSportDetailView declares a local of the same name and never touches this field.
     */
    private View view;

    private Context context;

    /**
     * Only hands the row view to the base holder; no cell views are cached here, they are looked
     * up again on every bind.
     */
    public SportUnifiedHPdViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * When data.isShow is false, both the odds area and the header are hidden and showOdds is
     * skipped, so a recycled row keeps the cell text of its previous bind, just out of sight.
     * Otherwise both are made visible again before being filled, which matters because an earlier
     * bind may have set them to GONE.
     */
    @Override
    public void bindData(String binFunCode, T data, JSONObject oddsObj) throws JSONException {
        view = itemView;
        if (!data.isShow) {
            retrieveView(R.id.sport_content_odds).setVisibility(View.GONE);
            retrieveView(R.id.matchHeadView).setVisibility(View.GONE);
        } else {
            retrieveView(R.id.sport_content_odds).setVisibility(View.VISIBLE);
            retrieveView(R.id.matchHeadView).setVisibility(View.VISIBLE);
            // The subclass builds the header string from the entity and StringUtil.makeHtml turns
            // it into the displayed text.
            getTextView(R.id.matchHeadView).setText(StringUtil.makeHtml(mosaicHeadInfo(data)));
            // Passing false selects the compact path, which writes only the eight cells of columns
            // 1 and 2.
            showOdds(view, data, oddsObj, false);
        }
    }

    /**
     * Fills cells found under view, so the caller decides whether the row layout or the detail
     * layout is being filled; every cell id dereferenced on the chosen path must exist in that
     * layout. For each cell the value comes from data under the cell's key, the text from
     * getOddsHtml with a fixed score label, and, only when oddsObj is not null, the background
     * from isSame on the new value and the oddsObj value under the same key.
     */
    private void showOdds(View view, T data, JSONObject oddsObj, boolean isDetail) throws JSONException {
        // These eight lookups run on both paths, but the compact path never uses line_1_3,
        // line_1_4, line_2_3 or line_2_4, so those ids only need to exist in the detail layout.
        TextView hpd_line_1_1_txt = view.findViewById(R.id.line_1_1);
        TextView hpd_line_1_2_txt = view.findViewById(R.id.line_1_2);
        TextView hpd_line_1_3_txt = view.findViewById(R.id.line_1_3);
        TextView hpd_line_1_4_txt = view.findViewById(R.id.line_1_4);
        TextView hpd_line_2_1_txt = view.findViewById(R.id.line_2_1);
        TextView hpd_line_2_2_txt = view.findViewById(R.id.line_2_2);
        TextView hpd_line_2_3_txt = view.findViewById(R.id.line_2_3);

        TextView hpd_line_2_4_txt = view.findViewById(R.id.line_2_4);
        if (isDetail) {
            // All 24 keys are read, including the column-4 ones whose cells are later shown blank;
            // those values still feed the change comparison at the end of this branch.
            Object hpd_line_1_1 = ViewHolderUtils.getFieldValue(data, getL11());
            Object hpd_line_1_2 = ViewHolderUtils.getFieldValue(data, getL12());
            Object hpd_line_1_3 = ViewHolderUtils.getFieldValue(data, getL13());
            Object hpd_line_1_4 = ViewHolderUtils.getFieldValue(data, getL14());
            Object hpd_line_2_1 = ViewHolderUtils.getFieldValue(data, getL21());
            Object hpd_line_2_2 = ViewHolderUtils.getFieldValue(data, getL22());
            Object hpd_line_2_3 = ViewHolderUtils.getFieldValue(data, getL23());
            Object hpd_line_2_4 = ViewHolderUtils.getFieldValue(data, getL24());

            // Rows 3 to 6 are looked up only on this path, because only the layout inflated by
            // getSportDetailView has to contain them.
            TextView hpd_line_3_1_txt = view.findViewById(R.id.line_3_1);
            TextView hpd_line_3_2_txt = view.findViewById(R.id.line_3_2);
            TextView hpd_line_3_3_txt = view.findViewById(R.id.line_3_3);
            TextView hpd_line_3_4_txt = view.findViewById(R.id.line_3_4);

            TextView hpd_line_4_1_txt = view.findViewById(R.id.line_4_1);
            TextView hpd_line_4_2_txt = view.findViewById(R.id.line_4_2);
            TextView hpd_line_4_3_txt = view.findViewById(R.id.line_4_3);
            TextView hpd_line_4_4_txt = view.findViewById(R.id.line_4_4);

            TextView hpd_line_5_1_txt = view.findViewById(R.id.line_5_1);
            TextView hpd_line_5_2_txt = view.findViewById(R.id.line_5_2);
            TextView hpd_line_5_3_txt = view.findViewById(R.id.line_5_3);
            TextView hpd_line_5_4_txt = view.findViewById(R.id.line_5_4);

            TextView hpd_line_6_1_txt = view.findViewById(R.id.line_6_1);
            TextView hpd_line_6_2_txt = view.findViewById(R.id.line_6_2);
            TextView hpd_line_6_3_txt = view.findViewById(R.id.line_6_3);
            TextView hpd_line_6_4_txt = view.findViewById(R.id.line_6_4);


            Object hpd_line_3_1 = ViewHolderUtils.getFieldValue(data, getL31());
            Object hpd_line_3_2 = ViewHolderUtils.getFieldValue(data, getL32());
            Object hpd_line_3_3 = ViewHolderUtils.getFieldValue(data, getL33());
            Object hpd_line_3_4 = ViewHolderUtils.getFieldValue(data, getL34());

            Object hpd_line_4_1 = ViewHolderUtils.getFieldValue(data, getL41());
            Object hpd_line_4_2 = ViewHolderUtils.getFieldValue(data, getL42());
            Object hpd_line_4_3 = ViewHolderUtils.getFieldValue(data, getL43());
            Object hpd_line_4_4 = ViewHolderUtils.getFieldValue(data, getL44());

            Object hpd_line_5_1 = ViewHolderUtils.getFieldValue(data, getL51());
            Object hpd_line_5_2 = ViewHolderUtils.getFieldValue(data, getL52());
            Object hpd_line_5_3 = ViewHolderUtils.getFieldValue(data, getL53());
            Object hpd_line_5_4 = ViewHolderUtils.getFieldValue(data, getL54());

            Object hpd_line_6_1 = ViewHolderUtils.getFieldValue(data, getL61());
            Object hpd_line_6_2 = ViewHolderUtils.getFieldValue(data, getL62());
            Object hpd_line_6_3 = ViewHolderUtils.getFieldValue(data, getL63());
            Object hpd_line_6_4 = ViewHolderUtils.getFieldValue(data, getL64());

            // Each value is paired with a fixed score label; for example the value under getL21()
            // is shown with "2:0" and the one under getL22() with "0:2", while row 1, column 4
            // carries the 其他 label.
            hpd_line_1_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_1_1, "1:0"));
            hpd_line_1_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_1_2, "0:1"));
            hpd_line_1_3_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_1_3, "0:0"));
            hpd_line_1_4_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_1_4, "其他"));

            hpd_line_2_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_2_1, "2:0"));
            hpd_line_2_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_2_2, "0:2"));
            hpd_line_2_3_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_2_3, "1:1"));
            // A null value with an empty label ignores whatever was read for getL24(); the cell
            // text is whatever getOddsHtml returns for that pair, and the same holds for the other
            // null-valued cells below.
            hpd_line_2_4_txt.setText(ViewHolderUtils.getOddsHtml(null, ""));

            hpd_line_3_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_3_1, "2:1"));
            hpd_line_3_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_3_2, "1:2"));
            hpd_line_3_3_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_3_3, "2:2"));
            hpd_line_3_4_txt.setText(ViewHolderUtils.getOddsHtml(null, ""));

            hpd_line_4_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_4_1, "3:0"));
            hpd_line_4_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_4_2, "0:3"));
            hpd_line_4_3_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_4_3, "3:3"));
            hpd_line_4_4_txt.setText(ViewHolderUtils.getOddsHtml(null, ""));

            hpd_line_5_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_5_1, "3:1"));
            hpd_line_5_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_5_2, "1:3"));
            hpd_line_5_3_txt.setText(ViewHolderUtils.getOddsHtml(null, "2:2"));
            hpd_line_5_4_txt.setText(ViewHolderUtils.getOddsHtml(null, ""));

            hpd_line_6_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_6_1, "3:2"));
            hpd_line_6_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_6_2, "2:3"));
            hpd_line_6_3_txt.setText(ViewHolderUtils.getOddsHtml(null, "3:3"));
            hpd_line_6_4_txt.setText(ViewHolderUtils.getOddsHtml(null, ""));

            // Listeners go only to cells that were given a real value above; cells written with
            // null, such as 2_4 or 5_3, get none, so they keep any listener a reused detail view
            // already had.
            addListener(hpd_line_1_1_txt, getL11(), data);
            addListener(hpd_line_1_2_txt, getL12(), data);
            addListener(hpd_line_1_3_txt, getL13(), data);
            addListener(hpd_line_1_4_txt, getL14(), data);
            addListener(hpd_line_2_1_txt, getL21(), data);
            addListener(hpd_line_2_2_txt, getL22(), data);
            addListener(hpd_line_2_3_txt, getL23(), data);

            addListener(hpd_line_3_1_txt, getL31(), data);
            addListener(hpd_line_3_2_txt, getL32(), data);
            addListener(hpd_line_3_3_txt, getL33(), data);

            addListener(hpd_line_4_1_txt, getL41(), data);
            addListener(hpd_line_4_2_txt, getL42(), data);
            addListener(hpd_line_4_3_txt, getL43(), data);

            addListener(hpd_line_5_1_txt, getL51(), data);
            addListener(hpd_line_5_2_txt, getL52(), data);
            addListener(hpd_line_6_1_txt, getL61(), data);
            addListener(hpd_line_6_2_txt, getL62(), data);

            // With no previous odds the backgrounds are left as they are, so a reused detail view
            // keeps the highlight state from its last fill.
            if (oddsObj != null) {
                // isNull is true both for a missing key and for a JSON null, so either case
                // becomes a Java null before comparison rather than JSONObject.NULL.
                Object old_line_1_1 = oddsObj.isNull(getL11()) ? null : oddsObj.get(getL11());
                Object old_line_1_2 = oddsObj.isNull(getL12()) ? null : oddsObj.get(getL12());
                Object old_line_1_3 = oddsObj.isNull(getL13()) ? null : oddsObj.get(getL13());
                Object old_line_1_4 = oddsObj.isNull(getL14()) ? null : oddsObj.get(getL14());
                Object old_line_2_1 = oddsObj.isNull(getL21()) ? null : oddsObj.get(getL21());
                Object old_line_2_2 = oddsObj.isNull(getL22()) ? null : oddsObj.get(getL22());
                Object old_line_2_3 = oddsObj.isNull(getL23()) ? null : oddsObj.get(getL23());
                Object old_line_2_4 = oddsObj.isNull(getL24()) ? null : oddsObj.get(getL24());
                Object old_line_3_1 = oddsObj.isNull(getL31()) ? null : oddsObj.get(getL31());
                Object old_line_3_2 = oddsObj.isNull(getL32()) ? null : oddsObj.get(getL32());
                Object old_line_3_3 = oddsObj.isNull(getL33()) ? null : oddsObj.get(getL33());
                Object old_line_3_4 = oddsObj.isNull(getL34()) ? null : oddsObj.get(getL34());
                Object old_line_4_1 = oddsObj.isNull(getL41()) ? null : oddsObj.get(getL41());
                Object old_line_4_2 = oddsObj.isNull(getL42()) ? null : oddsObj.get(getL42());
                Object old_line_4_3 = oddsObj.isNull(getL43()) ? null : oddsObj.get(getL43());
                Object old_line_4_4 = oddsObj.isNull(getL44()) ? null : oddsObj.get(getL44());
                Object old_line_5_1 = oddsObj.isNull(getL51()) ? null : oddsObj.get(getL51());
                Object old_line_5_2 = oddsObj.isNull(getL52()) ? null : oddsObj.get(getL52());
                Object old_line_5_3 = oddsObj.isNull(getL53()) ? null : oddsObj.get(getL53());
                Object old_line_5_4 = oddsObj.isNull(getL54()) ? null : oddsObj.get(getL54());
                Object old_line_6_1 = oddsObj.isNull(getL61()) ? null : oddsObj.get(getL61());
                Object old_line_6_2 = oddsObj.isNull(getL62()) ? null : oddsObj.get(getL62());
                Object old_line_6_3 = oddsObj.isNull(getL63()) ? null : oddsObj.get(getL63());
                Object old_line_6_4 = oddsObj.isNull(getL64()) ? null : oddsObj.get(getL64());

                // All 24 cells, blank ones included, are compared, and the detail path always
                // passes true as the last argument.
                ViewHolderUtils.alterBackGround(hpd_line_1_1_txt, ViewHolderUtils.isSame(hpd_line_1_1, old_line_1_1), true);
                ViewHolderUtils.alterBackGround(hpd_line_1_2_txt, ViewHolderUtils.isSame(hpd_line_1_2, old_line_1_2), true);
                ViewHolderUtils.alterBackGround(hpd_line_1_3_txt, ViewHolderUtils.isSame(hpd_line_1_3, old_line_1_3), true);
                ViewHolderUtils.alterBackGround(hpd_line_1_4_txt, ViewHolderUtils.isSame(hpd_line_1_4, old_line_1_4), true);

                ViewHolderUtils.alterBackGround(hpd_line_2_1_txt, ViewHolderUtils.isSame(hpd_line_2_1, old_line_2_1), true);
                ViewHolderUtils.alterBackGround(hpd_line_2_2_txt, ViewHolderUtils.isSame(hpd_line_2_2, old_line_2_2), true);
                ViewHolderUtils.alterBackGround(hpd_line_2_3_txt, ViewHolderUtils.isSame(hpd_line_2_3, old_line_2_3), true);
                ViewHolderUtils.alterBackGround(hpd_line_2_4_txt, ViewHolderUtils.isSame(hpd_line_2_4, old_line_2_4), true);

                ViewHolderUtils.alterBackGround(hpd_line_3_1_txt, ViewHolderUtils.isSame(hpd_line_3_1, old_line_3_1), true);
                ViewHolderUtils.alterBackGround(hpd_line_3_2_txt, ViewHolderUtils.isSame(hpd_line_3_2, old_line_3_2), true);
                ViewHolderUtils.alterBackGround(hpd_line_3_3_txt, ViewHolderUtils.isSame(hpd_line_3_3, old_line_3_3), true);
                ViewHolderUtils.alterBackGround(hpd_line_3_4_txt, ViewHolderUtils.isSame(hpd_line_3_4, old_line_3_4), true);

                ViewHolderUtils.alterBackGround(hpd_line_4_1_txt, ViewHolderUtils.isSame(hpd_line_4_1, old_line_4_1), true);
                ViewHolderUtils.alterBackGround(hpd_line_4_2_txt, ViewHolderUtils.isSame(hpd_line_4_2, old_line_4_2), true);
                ViewHolderUtils.alterBackGround(hpd_line_4_3_txt, ViewHolderUtils.isSame(hpd_line_4_3, old_line_4_3), true);
                ViewHolderUtils.alterBackGround(hpd_line_4_4_txt, ViewHolderUtils.isSame(hpd_line_4_4, old_line_4_4), true);

                ViewHolderUtils.alterBackGround(hpd_line_5_1_txt, ViewHolderUtils.isSame(hpd_line_5_1, old_line_5_1), true);
                ViewHolderUtils.alterBackGround(hpd_line_5_2_txt, ViewHolderUtils.isSame(hpd_line_5_2, old_line_5_2), true);
                ViewHolderUtils.alterBackGround(hpd_line_5_3_txt, ViewHolderUtils.isSame(hpd_line_5_3, old_line_5_3), true);
                ViewHolderUtils.alterBackGround(hpd_line_5_4_txt, ViewHolderUtils.isSame(hpd_line_5_4, old_line_5_4), true);

                ViewHolderUtils.alterBackGround(hpd_line_6_1_txt, ViewHolderUtils.isSame(hpd_line_6_1, old_line_6_1), true);
                ViewHolderUtils.alterBackGround(hpd_line_6_2_txt, ViewHolderUtils.isSame(hpd_line_6_2, old_line_6_2), true);
                ViewHolderUtils.alterBackGround(hpd_line_6_3_txt, ViewHolderUtils.isSame(hpd_line_6_3, old_line_6_3), true);
                ViewHolderUtils.alterBackGround(hpd_line_6_4_txt, ViewHolderUtils.isSame(hpd_line_6_4, old_line_6_4), true);
            }

        } else {
            // The compact layout holds rows 1–4 of columns 1 and 2 only: column 1 runs "1:0",
            // "2:0", "2:1", "3:0" and column 2 mirrors it as "0:1", "0:2", "1:2", "0:3", using the
            // same keys as the matching detail cells.
            TextView hpd_line_3_1_txt = view.findViewById(R.id.line_3_1), hpd_line_3_2_txt = view.findViewById(R.id.line_3_2), hpd_line_4_1_txt = view.findViewById(R.id.line_4_1), hpd_line_4_2_txt = view.findViewById(R.id.line_4_2);
            Object hpd_line_1_1 = ViewHolderUtils.getFieldValue(data, getL11());
            Object hpd_line_2_1 = ViewHolderUtils.getFieldValue(data, getL21());
            Object hpd_line_3_1 = ViewHolderUtils.getFieldValue(data, getL31());
            Object hpd_line_4_1 = ViewHolderUtils.getFieldValue(data, getL41());
            Object hpd_line_1_2 = ViewHolderUtils.getFieldValue(data, getL12());
            Object hpd_line_2_2 = ViewHolderUtils.getFieldValue(data, getL22());
            Object hpd_line_3_2 = ViewHolderUtils.getFieldValue(data, getL32());
            Object hpd_line_4_2 = ViewHolderUtils.getFieldValue(data, getL42());

            hpd_line_1_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_1_1, "1:0"));
            hpd_line_2_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_2_1, "2:0"));
            hpd_line_3_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_3_1, "2:1"));
            hpd_line_4_1_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_4_1, "3:0"));
            hpd_line_1_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_1_2, "0:1"));
            hpd_line_2_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_2_2, "0:2"));
            hpd_line_3_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_3_2, "1:2"));
            hpd_line_4_2_txt.setText(ViewHolderUtils.getOddsHtml(hpd_line_4_2, "0:3"));

            // Every compact cell gets a listener because every one of them shows a value from
            // data.
            addListener(hpd_line_1_1_txt, getL11(), data);
            addListener(hpd_line_2_1_txt, getL21(), data);
            addListener(hpd_line_3_1_txt, getL31(), data);
            addListener(hpd_line_4_1_txt, getL41(), data);
            addListener(hpd_line_1_2_txt, getL12(), data);
            addListener(hpd_line_2_2_txt, getL22(), data);
            addListener(hpd_line_3_2_txt, getL32(), data);
            addListener(hpd_line_4_2_txt, getL42(), data);

            // Only the eight displayed keys are read from oddsObj here, so changes under the other
            // keys have no effect on the row.
            if (oddsObj != null) {
                Object old_line_1_1 = oddsObj.isNull(getL11()) ? null : oddsObj.get(getL11());
                Object old_line_2_1 = oddsObj.isNull(getL21()) ? null : oddsObj.get(getL21());
                Object old_line_3_1 = oddsObj.isNull(getL31()) ? null : oddsObj.get(getL31());
                Object old_line_4_1 = oddsObj.isNull(getL41()) ? null : oddsObj.get(getL41());
                Object old_line_1_2 = oddsObj.isNull(getL12()) ? null : oddsObj.get(getL12());
                Object old_line_2_2 = oddsObj.isNull(getL22()) ? null : oddsObj.get(getL22());
                Object old_line_3_2 = oddsObj.isNull(getL32()) ? null : oddsObj.get(getL32());
                Object old_line_4_2 = oddsObj.isNull(getL42()) ? null : oddsObj.get(getL42());

                // isDetail is always false in this branch, so the row passes false where the
                // detail path passes true; what that flag changes is decided inside
                // alterBackGround.
                ViewHolderUtils.alterBackGround(hpd_line_1_1_txt, ViewHolderUtils.isSame(hpd_line_1_1, old_line_1_1), isDetail);
                ViewHolderUtils.alterBackGround(hpd_line_2_1_txt, ViewHolderUtils.isSame(hpd_line_2_1, old_line_2_1), isDetail);
                ViewHolderUtils.alterBackGround(hpd_line_3_1_txt, ViewHolderUtils.isSame(hpd_line_3_1, old_line_3_1), isDetail);
                ViewHolderUtils.alterBackGround(hpd_line_4_1_txt, ViewHolderUtils.isSame(hpd_line_4_1, old_line_4_1), isDetail);
                ViewHolderUtils.alterBackGround(hpd_line_1_2_txt, ViewHolderUtils.isSame(hpd_line_1_2, old_line_1_2), isDetail);
                ViewHolderUtils.alterBackGround(hpd_line_2_2_txt, ViewHolderUtils.isSame(hpd_line_2_2, old_line_2_2), isDetail);
                ViewHolderUtils.alterBackGround(hpd_line_3_2_txt, ViewHolderUtils.isSame(hpd_line_3_2, old_line_3_2), isDetail);
                ViewHolderUtils.alterBackGround(hpd_line_4_2_txt, ViewHolderUtils.isSame(hpd_line_4_2, old_line_4_2), isDetail);
            }
        }
    }

    /**
     * Returns a filled detail grid, reusing convertView when given; a supplied convertView has to
     * come from view_dialog_sport_hpd, since the detail path dereferences line_3_1 to line_6_4.
     */
    @Override
    public View getSportDetailView(View convertView, T data, JSONObject oddsObj) {
        View view;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied; the caller places the returned view.
            view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_dialog_sport_hpd, null);
        } else {
            view = convertView;
        }
        try {
            // true selects the full grid; a JSONException is caught and printed, so the view is
            // still returned even if filling stopped part way.
            showOdds(view, data, oddsObj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Each getLrc key names both the entity field read by getFieldValue and the oddsObj key read
     * for comparison, so the two sources must use the same name for a cell.
     */
    public abstract String getL11();

    public abstract String getL12();

    public abstract String getL13();

    public abstract String getL14();

    public abstract String getL21();

    public abstract String getL22();

    public abstract String getL23();

    public abstract String getL24();

    /**
     * Row 3 and 4 keys in columns 1 and 2 are read on both paths; the other row 3 and 4 keys are
     * read only in the detail view.
     */
    public abstract String getL31();

    public abstract String getL32();

    public abstract String getL33();

    public abstract String getL34();

    public abstract String getL41();

    public abstract String getL42();

    public abstract String getL43();

    public abstract String getL44();

    /**
     * Row 5 and 6 keys are read only by the detail path; the compact row never asks for them.
     */
    public abstract String getL51();

    public abstract String getL52();

    public abstract String getL53();

    public abstract String getL54();

    public abstract String getL61();

    public abstract String getL62();

    public abstract String getL63();

    public abstract String getL64();

    /**
     * Called only from bindData when data.isShow is true; the returned string is passed to
     * StringUtil.makeHtml to become the header text.
     */
    public abstract String mosaicHeadInfo(T data);
}
