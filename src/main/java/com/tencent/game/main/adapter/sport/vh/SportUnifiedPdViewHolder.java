/*
 * Renders a four-column grid of odds cells, each with a fixed score label, for a match item, in
 * two sizes: a compact eight-cell block inside the list row and a thirty-two-cell block in a
 * separately inflated detail view. bindData either hides the row's odds and head views, or fills
 * the head text and calls showOdds with the compact flag; getSportDetailView inflates or reuses a
 * detail layout and calls showOdds with the full flag. For each cell, showOdds reads the item's
 * value under a key from a subclass getter, writes it with its label and attaches a listener with
 * the same key. When a JSON object of fresh values is given, it also compares old and new values
 * to set each cell's background.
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
 * Generic over the item type so getFieldValue, addListener and mosaicHeadInfo all receive the same
 * concrete entity; subclasses fix the keys, and those keys serve both the list row and the detail
 * view.
 */
public abstract class SportUnifiedPdViewHolder<T extends SportEntityBase> extends com.tencent.game.main.adapter.sport.vh.BaseSportViewHolder<T> {

    /**
     * 上次数据
     */
    private Map<Long, JSONObject> mOldMapData = new HashMap<>();
    private Context context;

    /**
     * Passes the row view straight to the base holder; no cell views are cached here, so showOdds
     * looks every cell up again on each call.
     */
    public SportUnifiedPdViewHolder(View v) {
        super(v);

    }

    /**
     * The JSON argument is optional: with null, cells are still filled and wired but no background
     * comparison runs. A JSONException raised while reading values propagates to the caller here,
     * whereas getSportDetailView catches it.
     */
    @Override
    public void bindData(String loginFlag, T item, JSONObject obj) throws JSONException {
        View itemView = this.itemView;
        // An item flagged as not shown collapses both the odds block and the head with GONE so
        // they take no space; the cells keep whatever text and listeners an earlier bind left,
        // since nothing in this branch clears them.
        if (!item.isShow) {
            retrieveView(R.id.sport_content_odds).setVisibility(View.GONE);
            retrieveView(R.id.matchHeadView).setVisibility(View.GONE);
        } else {
            // Both views are set back to VISIBLE explicitly because this holder may have been
            // hidden by an earlier bind with isShow false.
            retrieveView(R.id.sport_content_odds).setVisibility(View.VISIBLE);
            retrieveView(R.id.matchHeadView).setVisibility(View.VISIBLE);
            // The head text comes from the subclass and is passed through StringUtil.makeHtml; the
            // result is what the head TextView displays.
            getTextView(R.id.matchHeadView).setText(StringUtil.makeHtml(mosaicHeadInfo(item)));
            // False selects the compact branch, which fills only columns 1 and 2 of rows 1 to 4.
            this.showOdds(itemView, item, obj, false);
        }

    }

    /**
     * Takes the root to search instead of always using itemView, so the same code fills both the
     * list row and the detail layout; isDetail decides which cells are touched and which
     * alterBackGround overload is called. Every TextView id a branch uses must exist under the
     * given root, because findViewById results are used without a null check.
     */
    private void showOdds(View itemView, T item, JSONObject obj, boolean isDetail) throws JSONException {
        // Rows 1 and 2 in all four columns are looked up before branching because both branches
        // write to line_1_1, line_1_2, line_2_1 and line_2_2 from this set.
        TextView line_1_1 = (TextView) itemView.findViewById(R.id.line_1_1);
        TextView line_1_2 = (TextView) itemView.findViewById(R.id.line_1_2);
        TextView line_1_3 = (TextView) itemView.findViewById(R.id.line_1_3);
        TextView line_1_4 = (TextView) itemView.findViewById(R.id.line_1_4);
        TextView line_2_1 = (TextView) itemView.findViewById(R.id.line_2_1);
        TextView line_2_2 = (TextView) itemView.findViewById(R.id.line_2_2);
        TextView line_2_3 = (TextView) itemView.findViewById(R.id.line_2_3);
        TextView line_2_4 = (TextView) itemView.findViewById(R.id.line_2_4);
        // Detail branch: an 8 by 4 grid where cell line_r_c shows the item value under key getLrc;
        // for example line_5_3 uses getL53 with the label 2:2.
        if (isDetail) {
            Object l_1_1 = ViewHolderUtils.getFieldValue(item, getL11());
            Object l_1_2 = ViewHolderUtils.getFieldValue(item, getL12());
            Object l_1_3 = ViewHolderUtils.getFieldValue(item, getL13());
            Object l_1_4 = ViewHolderUtils.getFieldValue(item, getL14());
            Object l_2_1 = ViewHolderUtils.getFieldValue(item, getL21());
            Object l_2_2 = ViewHolderUtils.getFieldValue(item, getL22());
            Object l_2_3 = ViewHolderUtils.getFieldValue(item, getL23());
            Object l_2_4 = ViewHolderUtils.getFieldValue(item, getL24());
            // Rows 3 and 4 in columns 3 and 4, and all of rows 5 to 8, are looked up only in this
            // branch.
            TextView line_3_1 = (TextView) itemView.findViewById(R.id.line_3_1);
            TextView line_3_2 = (TextView) itemView.findViewById(R.id.line_3_2);
            TextView line_3_3 = (TextView) itemView.findViewById(R.id.line_3_3);
            TextView line_3_4 = (TextView) itemView.findViewById(R.id.line_3_4);
            TextView line_4_1 = (TextView) itemView.findViewById(R.id.line_4_1);
            TextView line_4_2 = (TextView) itemView.findViewById(R.id.line_4_2);
            TextView line_4_3 = (TextView) itemView.findViewById(R.id.line_4_3);
            TextView line_4_4 = (TextView) itemView.findViewById(R.id.line_4_4);
            TextView line_5_1 = (TextView) itemView.findViewById(R.id.line_5_1);
            TextView line_5_2 = (TextView) itemView.findViewById(R.id.line_5_2);
            TextView line_5_3 = (TextView) itemView.findViewById(R.id.line_5_3);
            TextView line_5_4 = (TextView) itemView.findViewById(R.id.line_5_4);
            TextView line_6_1 = (TextView) itemView.findViewById(R.id.line_6_1);
            TextView line_6_2 = (TextView) itemView.findViewById(R.id.line_6_2);
            TextView line_6_3 = (TextView) itemView.findViewById(R.id.line_6_3);
            TextView line_6_4 = (TextView) itemView.findViewById(R.id.line_6_4);
            TextView line_7_1 = (TextView) itemView.findViewById(R.id.line_7_1);
            TextView line_7_2 = (TextView) itemView.findViewById(R.id.line_7_2);
            TextView line_7_3 = (TextView) itemView.findViewById(R.id.line_7_3);
            TextView line_7_4 = (TextView) itemView.findViewById(R.id.line_7_4);
            TextView line_8_1 = (TextView) itemView.findViewById(R.id.line_8_1);
            TextView line_8_2 = (TextView) itemView.findViewById(R.id.line_8_2);
            TextView line_8_3 = (TextView) itemView.findViewById(R.id.line_8_3);
            TextView line_8_4 = (TextView) itemView.findViewById(R.id.line_8_4);

            // Old values come from the item itself, read by key; they are the baseline for the
            // comparison with obj further down.
            Object l_3_1 = ViewHolderUtils.getFieldValue(item, getL31());
            Object l_3_2 = ViewHolderUtils.getFieldValue(item, getL32());
            Object l_3_3 = ViewHolderUtils.getFieldValue(item, getL33());
            Object l_3_4 = ViewHolderUtils.getFieldValue(item, getL34());

            Object l_4_1 = ViewHolderUtils.getFieldValue(item, getL41());
            Object l_4_2 = ViewHolderUtils.getFieldValue(item, getL42());
            Object l_4_3 = ViewHolderUtils.getFieldValue(item, getL43());
            Object l_4_4 = ViewHolderUtils.getFieldValue(item, getL44());
            Object l_5_1 = ViewHolderUtils.getFieldValue(item, getL51());
            Object l_5_2 = ViewHolderUtils.getFieldValue(item, getL52());
            Object l_5_3 = ViewHolderUtils.getFieldValue(item, getL53());
            Object l_5_4 = ViewHolderUtils.getFieldValue(item, getL54());
            Object l_6_1 = ViewHolderUtils.getFieldValue(item, getL61());
            Object l_6_2 = ViewHolderUtils.getFieldValue(item, getL62());
            Object l_6_3 = ViewHolderUtils.getFieldValue(item, getL63());
            Object l_6_4 = ViewHolderUtils.getFieldValue(item, getL64());
            Object l_7_1 = ViewHolderUtils.getFieldValue(item, getL71());
            Object l_7_2 = ViewHolderUtils.getFieldValue(item, getL72());
            Object l_7_3 = ViewHolderUtils.getFieldValue(item, getL73());
            Object l_7_4 = ViewHolderUtils.getFieldValue(item, getL74());
            Object l_8_1 = ViewHolderUtils.getFieldValue(item, getL81());
            Object l_8_2 = ViewHolderUtils.getFieldValue(item, getL82());
            Object l_8_3 = ViewHolderUtils.getFieldValue(item, getL83());
            Object l_8_4 = ViewHolderUtils.getFieldValue(item, getL84());

            // Each cell pairs a value with a fixed label, e.g. row 1 gives 1:0, 0:1, 4:2, 2:4
            // across columns 1 to 4. A given cell has the same key and label in both branches, so
            // line_3_1 shows getL31 as 2:1 in the list row and in the detail view alike.
            line_1_1.setText(ViewHolderUtils.getOddsHtml(l_1_1, "1:0"));
            line_1_2.setText(ViewHolderUtils.getOddsHtml(l_1_2, "0:1"));
            line_1_3.setText(ViewHolderUtils.getOddsHtml(l_1_3, "4:2"));
            line_1_4.setText(ViewHolderUtils.getOddsHtml(l_1_4, "2:4"));
            line_2_1.setText(ViewHolderUtils.getOddsHtml(l_2_1, "2:0"));
            line_2_2.setText(ViewHolderUtils.getOddsHtml(l_2_2, "0:2"));
            line_2_3.setText(ViewHolderUtils.getOddsHtml(l_2_3, "4:3"));
            line_2_4.setText(ViewHolderUtils.getOddsHtml(l_2_4, "3:4"));
            line_3_1.setText(ViewHolderUtils.getOddsHtml(l_3_1, "2:1"));
            line_3_2.setText(ViewHolderUtils.getOddsHtml(l_3_2, "1:2"));
            line_3_3.setText(ViewHolderUtils.getOddsHtml(l_3_3, "0:0"));
            line_3_4.setText(ViewHolderUtils.getOddsHtml(l_3_4, ""));
            line_4_1.setText(ViewHolderUtils.getOddsHtml(l_4_1, "3:0"));
            line_4_2.setText(ViewHolderUtils.getOddsHtml(l_4_2, "0:3"));
            line_4_3.setText(ViewHolderUtils.getOddsHtml(l_4_3, "1:1"));
            line_4_4.setText(ViewHolderUtils.getOddsHtml(l_4_4, ""));
            line_5_1.setText(ViewHolderUtils.getOddsHtml(l_5_1, "3:1"));
            line_5_2.setText(ViewHolderUtils.getOddsHtml(l_5_2, "1:3"));
            line_5_3.setText(ViewHolderUtils.getOddsHtml(l_5_3, "2:2"));
            line_5_4.setText(ViewHolderUtils.getOddsHtml(l_5_4, ""));
            line_6_1.setText(ViewHolderUtils.getOddsHtml(l_6_1, "3:2"));
            line_6_2.setText(ViewHolderUtils.getOddsHtml(l_6_2, "2:3"));
            line_6_3.setText(ViewHolderUtils.getOddsHtml(l_6_3, "3:3"));
            line_6_4.setText(ViewHolderUtils.getOddsHtml(l_6_4, ""));
            line_7_1.setText(ViewHolderUtils.getOddsHtml(l_7_1, "4:0"));
            line_7_2.setText(ViewHolderUtils.getOddsHtml(l_7_2, "0:4"));
            line_7_3.setText(ViewHolderUtils.getOddsHtml(l_7_3, "4:4"));
            line_7_4.setText(ViewHolderUtils.getOddsHtml(l_7_4, ""));
            line_8_1.setText(ViewHolderUtils.getOddsHtml(l_8_1, "4:1"));
            line_8_2.setText(ViewHolderUtils.getOddsHtml(l_8_2, "1:4"));
            // This cell carries 其他 instead of a score, so getL83 is the key whose value appears
            // under that label.
            line_8_3.setText(ViewHolderUtils.getOddsHtml(l_8_3, "其他"));
            line_8_4.setText(ViewHolderUtils.getOddsHtml(l_8_4, ""));

            // Each listener receives the cell, its key and the item, the same key used to read the
            // value, so a cell and its listener always refer to one entry; all 32 cells are
            // rewired on every call in this branch.
            addListener(line_1_1, getL11(), item);
            addListener(line_1_2, getL12(), item);
            addListener(line_1_3, getL13(), item);
            addListener(line_1_4, getL14(), item);
            addListener(line_2_1, getL21(), item);
            addListener(line_2_2, getL22(), item);
            addListener(line_2_3, getL23(), item);
            addListener(line_2_4, getL24(), item);
            addListener(line_3_1, getL31(), item);
            addListener(line_3_2, getL32(), item);
            addListener(line_3_3, getL33(), item);
            addListener(line_3_4, getL34(), item);
            addListener(line_4_1, getL41(), item);
            addListener(line_4_2, getL42(), item);
            addListener(line_4_3, getL43(), item);
            addListener(line_4_4, getL44(), item);
            addListener(line_5_1, getL51(), item);
            addListener(line_5_2, getL52(), item);
            addListener(line_5_3, getL53(), item);
            addListener(line_5_4, getL54(), item);
            addListener(line_6_1, getL61(), item);
            addListener(line_6_2, getL62(), item);
            addListener(line_6_3, getL63(), item);
            addListener(line_6_4, getL64(), item);
            addListener(line_7_1, getL71(), item);
            addListener(line_7_2, getL72(), item);
            addListener(line_7_3, getL73(), item);
            addListener(line_7_4, getL74(), item);
            addListener(line_8_1, getL81(), item);
            addListener(line_8_2, getL82(), item);
            addListener(line_8_3, getL83(), item);
            addListener(line_8_4, getL84(), item);

            // Background comparison only runs when fresh values are supplied. Each new value is
            // read with isNull first: JSONObject.isNull is true both for a missing key and for
            // JSON null, so obj.get, which throws for a missing key, is only reached for present
            // non-null entries. For example, an obj without the getL72 key gives n_l_7_2 = null.
            if (obj != null) {
                //最新值
                Object n_l_1_1 = obj.isNull(getL11()) ? null : obj.get(getL11());
                Object n_l_1_2 = obj.isNull(getL12()) ? null : obj.get(getL12());
                Object n_l_1_3 = obj.isNull(getL13()) ? null : obj.get(getL13());
                Object n_l_1_4 = obj.isNull(getL14()) ? null : obj.get(getL14());
                Object n_l_2_1 = obj.isNull(getL21()) ? null : obj.get(getL21());
                Object n_l_2_2 = obj.isNull(getL22()) ? null : obj.get(getL22());
                Object n_l_2_3 = obj.isNull(getL23()) ? null : obj.get(getL23());
                Object n_l_2_4 = obj.isNull(getL24()) ? null : obj.get(getL24());

                Object n_l_3_1 = obj.isNull(getL31()) ? null : obj.get(getL31());
                Object n_l_3_2 = obj.isNull(getL32()) ? null : obj.get(getL32());
                Object n_l_3_3 = obj.isNull(getL33()) ? null : obj.get(getL33());
                Object n_l_3_4 = obj.isNull(getL34()) ? null : obj.get(getL34());
                Object n_l_4_1 = obj.isNull(getL41()) ? null : obj.get(getL41());
                Object n_l_4_2 = obj.isNull(getL42()) ? null : obj.get(getL42());
                Object n_l_4_3 = obj.isNull(getL43()) ? null : obj.get(getL43());
                Object n_l_4_4 = obj.isNull(getL44()) ? null : obj.get(getL44());
                Object n_l_5_1 = obj.isNull(getL51()) ? null : obj.get(getL51());
                Object n_l_5_2 = obj.isNull(getL52()) ? null : obj.get(getL52());
                Object n_l_5_3 = obj.isNull(getL53()) ? null : obj.get(getL53());
                Object n_l_5_4 = obj.isNull(getL54()) ? null : obj.get(getL54());
                Object n_l_6_1 = obj.isNull(getL61()) ? null : obj.get(getL61());
                Object n_l_6_2 = obj.isNull(getL62()) ? null : obj.get(getL62());
                Object n_l_6_3 = obj.isNull(getL63()) ? null : obj.get(getL63());
                Object n_l_6_4 = obj.isNull(getL64()) ? null : obj.get(getL64());

                Object n_l_7_1 = obj.isNull(getL71()) ? null : obj.get(getL71());
                Object n_l_7_2 = obj.isNull(getL72()) ? null : obj.get(getL72());
                Object n_l_7_3 = obj.isNull(getL73()) ? null : obj.get(getL73());
                Object n_l_7_4 = obj.isNull(getL74()) ? null : obj.get(getL74());
                Object n_l_8_1 = obj.isNull(getL81()) ? null : obj.get(getL81());
                Object n_l_8_2 = obj.isNull(getL82()) ? null : obj.get(getL82());
                Object n_l_8_3 = obj.isNull(getL83()) ? null : obj.get(getL83());
                Object n_l_8_4 = obj.isNull(getL84()) ? null : obj.get(getL84());
                // Old value from the item and new value from obj are compared per cell and the
                // result goes to alterBackGround for that cell; the trailing true selects the
                // overload used only by the detail grid, while the compact branch calls the
                // two-argument form. Example: if the item holds 1.95 under getL11 and obj holds
                // 2.05, isSame gets 1.95 and 2.05 and its result is passed for line_1_1.
                ViewHolderUtils.alterBackGround(line_1_1, ViewHolderUtils.isSame(l_1_1, n_l_1_1), true);
                ViewHolderUtils.alterBackGround(line_1_2, ViewHolderUtils.isSame(l_1_2, n_l_1_2), true);
                ViewHolderUtils.alterBackGround(line_1_3, ViewHolderUtils.isSame(l_1_3, n_l_1_3), true);
                ViewHolderUtils.alterBackGround(line_1_4, ViewHolderUtils.isSame(l_1_4, n_l_1_4), true);
                ViewHolderUtils.alterBackGround(line_2_1, ViewHolderUtils.isSame(l_2_1, n_l_2_1), true);
                ViewHolderUtils.alterBackGround(line_2_2, ViewHolderUtils.isSame(l_2_2, n_l_2_2), true);
                ViewHolderUtils.alterBackGround(line_2_3, ViewHolderUtils.isSame(l_2_3, n_l_2_3), true);
                ViewHolderUtils.alterBackGround(line_2_4, ViewHolderUtils.isSame(l_2_4, n_l_2_4), true);
                ViewHolderUtils.alterBackGround(line_3_1, ViewHolderUtils.isSame(l_3_1, n_l_3_1), true);
                ViewHolderUtils.alterBackGround(line_3_2, ViewHolderUtils.isSame(l_3_2, n_l_3_2), true);
                ViewHolderUtils.alterBackGround(line_3_3, ViewHolderUtils.isSame(l_3_3, n_l_3_3), true);
                ViewHolderUtils.alterBackGround(line_3_4, ViewHolderUtils.isSame(l_3_4, n_l_3_4), true);
                ViewHolderUtils.alterBackGround(line_4_1, ViewHolderUtils.isSame(l_4_1, n_l_4_1), true);
                ViewHolderUtils.alterBackGround(line_4_2, ViewHolderUtils.isSame(l_4_2, n_l_4_2), true);
                ViewHolderUtils.alterBackGround(line_4_3, ViewHolderUtils.isSame(l_4_3, n_l_4_3), true);
                ViewHolderUtils.alterBackGround(line_4_4, ViewHolderUtils.isSame(l_4_4, n_l_4_4), true);
                ViewHolderUtils.alterBackGround(line_5_1, ViewHolderUtils.isSame(l_5_1, n_l_5_1), true);
                ViewHolderUtils.alterBackGround(line_5_2, ViewHolderUtils.isSame(l_5_2, n_l_5_2), true);
                ViewHolderUtils.alterBackGround(line_5_3, ViewHolderUtils.isSame(l_5_3, n_l_5_3), true);
                ViewHolderUtils.alterBackGround(line_5_4, ViewHolderUtils.isSame(l_5_4, n_l_5_4), true);
                ViewHolderUtils.alterBackGround(line_6_1, ViewHolderUtils.isSame(l_6_1, n_l_6_1), true);
                ViewHolderUtils.alterBackGround(line_6_2, ViewHolderUtils.isSame(l_6_2, n_l_6_2), true);
                ViewHolderUtils.alterBackGround(line_6_3, ViewHolderUtils.isSame(l_6_3, n_l_6_3), true);
                ViewHolderUtils.alterBackGround(line_6_4, ViewHolderUtils.isSame(l_6_4, n_l_6_4), true);
                ViewHolderUtils.alterBackGround(line_7_1, ViewHolderUtils.isSame(l_7_1, n_l_7_1), true);
                ViewHolderUtils.alterBackGround(line_7_2, ViewHolderUtils.isSame(l_7_2, n_l_7_2), true);
                ViewHolderUtils.alterBackGround(line_7_3, ViewHolderUtils.isSame(l_7_3, n_l_7_3), true);
                ViewHolderUtils.alterBackGround(line_7_4, ViewHolderUtils.isSame(l_7_4, n_l_7_4), true);
                ViewHolderUtils.alterBackGround(line_8_1, ViewHolderUtils.isSame(l_8_1, n_l_8_1), true);
                ViewHolderUtils.alterBackGround(line_8_2, ViewHolderUtils.isSame(l_8_2, n_l_8_2), true);
                ViewHolderUtils.alterBackGround(line_8_3, ViewHolderUtils.isSame(l_8_3, n_l_8_3), true);
                ViewHolderUtils.alterBackGround(line_8_4, ViewHolderUtils.isSame(l_8_4, n_l_8_4), true);
            }
        } else {
            //常规玩法
            TextView line_3_1 = itemView.findViewById(R.id.line_3_1), line_3_2 = itemView.findViewById(R.id.line_3_2), line_4_1 = itemView.findViewById(R.id.line_4_1), line_4_2 = itemView.findViewById(R.id.line_4_2);

            // Compact branch reads only eight keys, columns 1 and 2 of rows 1 to 4 (getL11 to
            // getL41 and getL12 to getL42); keys for columns 3 and 4 and for rows 5 to 8 are never
            // read here.
            Object l_1_1 = ViewHolderUtils.getFieldValue(item, getL11());
            Object l_2_1 = ViewHolderUtils.getFieldValue(item, getL21());
            Object l_3_1 = ViewHolderUtils.getFieldValue(item, getL31());
            Object l_4_1 = ViewHolderUtils.getFieldValue(item, getL41());

            Object l_1_2 = ViewHolderUtils.getFieldValue(item, getL12());
            Object l_2_2 = ViewHolderUtils.getFieldValue(item, getL22());
            Object l_3_2 = ViewHolderUtils.getFieldValue(item, getL32());
            Object l_4_2 = ViewHolderUtils.getFieldValue(item, getL42());
            // Column 1 labels run 1:0, 2:0, 2:1, 3:0 and column 2 labels 0:1, 0:2, 1:2, 0:3,
            // matching the same cells in the detail grid.
            line_1_1.setText(ViewHolderUtils.getOddsHtml(l_1_1, "1:0"));
            line_2_1.setText(ViewHolderUtils.getOddsHtml(l_2_1, "2:0"));
            line_3_1.setText(ViewHolderUtils.getOddsHtml(l_3_1, "2:1"));
            line_4_1.setText(ViewHolderUtils.getOddsHtml(l_4_1, "3:0"));

            line_1_2.setText(ViewHolderUtils.getOddsHtml(l_1_2, "0:1"));
            line_2_2.setText(ViewHolderUtils.getOddsHtml(l_2_2, "0:2"));
            line_3_2.setText(ViewHolderUtils.getOddsHtml(l_3_2, "1:2"));
            line_4_2.setText(ViewHolderUtils.getOddsHtml(l_4_2, "0:3"));

            addListener(line_1_1, getL11(), item);
            addListener(line_2_1, getL21(), item);
            addListener(line_3_1, getL31(), item);
            addListener(line_4_1, getL41(), item);
            addListener(line_1_2, getL12(), item);
            addListener(line_2_2, getL22(), item);
            addListener(line_3_2, getL32(), item);
            addListener(line_4_2, getL42(), item);
            // Same null-guarded read and per-cell comparison as the detail branch, but limited to
            // the eight compact keys and using the two-argument alterBackGround.
            if (obj != null) {
                //最新值
                Object n_l_1_1 = obj.isNull(getL11()) ? null : obj.get(getL11());
                Object n_l_2_1 = obj.isNull(getL21()) ? null : obj.get(getL21());
                Object n_l_3_1 = obj.isNull(getL31()) ? null : obj.get(getL31());
                Object n_l_4_1 = obj.isNull(getL41()) ? null : obj.get(getL41());

                Object n_l_1_2 = obj.isNull(getL12()) ? null : obj.get(getL12());
                Object n_l_2_2 = obj.isNull(getL22()) ? null : obj.get(getL22());
                Object n_l_3_2 = obj.isNull(getL32()) ? null : obj.get(getL32());
                Object n_l_4_2 = obj.isNull(getL42()) ? null : obj.get(getL42());
                ViewHolderUtils.alterBackGround(line_1_1, ViewHolderUtils.isSame(l_1_1, n_l_1_1));
                ViewHolderUtils.alterBackGround(line_2_1, ViewHolderUtils.isSame(l_2_1, n_l_2_1));
                ViewHolderUtils.alterBackGround(line_3_1, ViewHolderUtils.isSame(l_3_1, n_l_3_1));
                ViewHolderUtils.alterBackGround(line_4_1, ViewHolderUtils.isSame(l_4_1, n_l_4_1));
                ViewHolderUtils.alterBackGround(line_1_2, ViewHolderUtils.isSame(l_1_2, n_l_1_2));
                ViewHolderUtils.alterBackGround(line_2_2, ViewHolderUtils.isSame(l_2_2, n_l_2_2));
                ViewHolderUtils.alterBackGround(line_3_2, ViewHolderUtils.isSame(l_3_2, n_l_3_2));
                ViewHolderUtils.alterBackGround(line_4_2, ViewHolderUtils.isSame(l_4_2, n_l_4_2));
            }
        }

    }

    /**
     * Builds or refreshes the full grid for a detail view. A passed-in view is reused as is and
     * must already be a layout holding every line_r_c id for rows 1 to 8 and columns 1 to 4; only
     * a null view triggers inflation.
     */
    @Override
    public View getSportDetailView(View view, T item, JSONObject obj) {
        if (view == null) {
            // Inflated with a null parent, so no parent layout parameters are applied to the new
            // view; the context is taken from the row's itemView.
            view = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.view_dialog_sport_pd, null);
        }
        // Here a JSONException is caught and printed with printStackTrace, and the view is still
        // returned, possibly only partly updated.
        try {
            showOdds(view, item, obj, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * 赔率名称
     */

    public abstract String getL11();

    /**
     * Key for row 1, column 2 (label 0:1), used in both branches. Like every getter here, it
     * serves as the item field key, the listener key and the obj key, so it must name the same
     * entry in all three.
     */
    public abstract String getL12();

    /**
     * Row 1, column 3 (label 4:2); read only in the detail grid.
     */
    public abstract String getL13();

    /**
     * Row 1, column 4 (label 2:4); detail grid only.
     */
    public abstract String getL14();

    /**
     * Row 2, column 1 (label 2:0); used by both the compact block and the detail grid.
     */
    public abstract String getL21();


    public abstract String getL22();


    /**
     * Row 2, column 3 (label 4:3); this key and getL24 appear only in the detail grid.
     */
    public abstract String getL23();


    public abstract String getL24();


    /**
     * Row 3, column 1 (label 2:1); shared by both branches.
     */
    public abstract String getL31();


    public abstract String getL32();


    /**
     * Row 3, column 3 (label 0:0); this key, getL34 and the column 3 and 4 keys of the rows below
     * are read only in the detail grid.
     */
    public abstract String getL33();


    public abstract String getL34();


    /**
     * Row 4, column 1 (label 3:0) is the last column-1 key that the compact block reads.
     */
    public abstract String getL41();


    /**
     * Row 4, column 2 (label 0:3) is the last compact key; every key below row 4 is read only in
     * the detail grid.
     */
    public abstract String getL42();


    /**
     * Row 4, column 3, label 1:1.
     */
    public abstract String getL43();


    public abstract String getL44();


    /**
     * Rows 5 to 8, starting here with label 3:1, are never read through bindData, only through
     * getSportDetailView.
     */
    public abstract String getL51();


    public abstract String getL52();


    public abstract String getL53();


    public abstract String getL54();


    public abstract String getL61();


    public abstract String getL62();


    public abstract String getL63();


    public abstract String getL64();


    public abstract String getL71();


    public abstract String getL72();


    public abstract String getL73();


    public abstract String getL74();


    /**
     * Row 8, column 1, label 4:1.
     */
    public abstract String getL81();


    public abstract String getL82();


    /**
     * Row 8, column 3 is the 其他 cell.
     */
    public abstract String getL83();


    /**
     * Last key of the grid, row 8 column 4; read only in the detail grid.
     */
    public abstract String getL84();

    /**
     * 拼接赛事信息
     */
    public abstract String mosaicHeadInfo(T item);

}
