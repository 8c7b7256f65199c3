package com.tencent.game.cp.official;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One row of a number template (R.layout.cp_game_official_tpl_num_row): the row's title, its
 * quick links and its number buttons, five to a line. Every change of the selection is broadcast
 * as "com.tencent.game.cp.game.official_bet_content_change" so the bet is worked out again.
 */
public class NumRowView extends LinearLayout {

    public enum NumType {
        /**
         * Round buttons with the number only.
         */
        CIRCLE,
        /**
         * Square buttons with the number only.
         */
        RECT,
        /**
         * Square buttons with the odds under the number.
         */
        RECT_WITH_ODDS
    }

    /**
     * A quick-select button: its name and what it does to the row it sits on.
     */
    public static class QuickLink {
        final String name;
        final Stream.Consumer<NumRowView> action;

        public QuickLink(String name, Stream.Consumer<NumRowView> action) {
            this.name = name;
            this.action = action;
        }
    }

    static final String BET_CONTENT_CHANGE = "com.tencent.game.cp.game.official_bet_content_change";
    private static final int PER_LINE = 5;

    TplNum1.RowInfo rowInfo;
    private NumType numType = NumType.CIRCLE;
    private final List<NumRectButton> buttons = new ArrayList<>();
    private TextView titleTv;
    private LinearLayout quickLinkLay;
    private LinearLayout numLay;
    private boolean inBatch;
    private boolean changedInBatch;

    public NumRowView(Context context) {
        super(context);
    }

    public NumRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleTv = findViewById(R.id.cp_game_official_tpl_num_row_title_tv);
        quickLinkLay = findViewById(R.id.cp_game_official_tpl_num_row_quick_link_lay);
        numLay = findViewById(R.id.cp_game_official_tpl_num_row_num_lay);
    }

    public void setNumData(TplNum1.RowInfo rowInfo) {
        setNumData(rowInfo, NumType.CIRCLE);
    }

    public void setNumData(TplNum1.RowInfo rowInfo, NumType numType) {
        this.rowInfo = rowInfo;
        this.numType = numType;
        if (TextUtils.isEmpty(rowInfo.title)) {
            titleTv.setVisibility(GONE);
        } else {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(rowInfo.title);
        }
        numLay.removeAllViews();
        buttons.clear();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout line = null;
        String[] numAry = rowInfo.numAry == null ? new String[0] : rowInfo.numAry;
        for (int i = 0; i < numAry.length; i++) {
            if (i % PER_LINE == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(HORIZONTAL);
                numLay.addView(line, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            NumRectButton button = new NumRectButton(getContext());
            button.setNum(numAry[i], numType == NumType.CIRCLE);
            if (numType == NumType.RECT_WITH_ODDS && rowInfo.valAry != null && i < rowInfo.valAry.length) {
                button.setOdds(rowInfo.valAry[i]);
            }
            button.setOnSelectChange(this::onSelectChange);
            LayoutParams lp = new LayoutParams(numType == NumType.CIRCLE ? size : (int) (size * 1.4f),
                    numType == NumType.RECT_WITH_ODDS ? (int) (size * 1.2f) : size);
            lp.setMargins(margin, margin, margin, margin);
            line.addView(button, lp);
            buttons.add(button);
        }
    }

    public void setQuickLinks(QuickLink... quickLinks) {
        quickLinkLay.removeAllViews();
        quickLinkLay.setVisibility(quickLinks.length == 0 ? GONE : VISIBLE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (QuickLink quickLink : quickLinks) {
            TextView link = new TextView(getContext());
            link.setText(quickLink.name);
            link.setGravity(Gravity.CENTER);
            link.setTextColor(Color.parseColor("#666666"));
            link.setPadding(padding, padding / 2, padding, padding / 2);
            link.setOnClickListener(v -> quickLink.action.accept(this));
            quickLinkLay.addView(link, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void unSelectAll() {
        setAllSelected(false);
    }

    /**
     * Changes every button but broadcasts once, and only if something changed.
     */
    private void setAllSelected(boolean selected) {
        changedInBatch = false;
        inBatch = true;
        try {
            for (NumRectButton button : buttons) {
                button.setNumSelected(selected);
            }
        } finally {
            inBatch = false;
        }
        if (changedInBatch) {
            onSelectChange();
        }
    }

    /**
     * Selects the button of that number; a number the row does not have is ignored.
     */
    public void selectNum(String num) {
        for (NumRectButton button : buttons) {
            if (TextUtils.equals(button.getNum(), num)) {
                button.setNumSelected(true);
            }
        }
    }

    /**
     * The selected numbers in the row's order.
     */
    public List<String> getSelectedNum() {
        List<String> selected = new ArrayList<>();
        for (NumRectButton button : buttons) {
            if (button.isNumSelected()) {
                selected.add(button.getNum());
            }
        }
        return selected;
    }

    public List<NumRectButton> getAllNumRectButton() {
        return new ArrayList<>(buttons);
    }

    /**
     * Odds are looked up by the number, else by the number's value; buttons with neither keep
     * theirs. Only rows that show odds change.
     */
    public void updateShowOdds(Map<String, String> oddsByValue) {
        if (numType != NumType.RECT_WITH_ODDS || oddsByValue == null) {
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            NumRectButton button = buttons.get(i);
            String odds = oddsByValue.get(button.getNum());
            if (odds == null && rowInfo.valAry != null && i < rowInfo.valAry.length) {
                odds = oddsByValue.get(rowInfo.valAry[i]);
            }
            if (odds != null) {
                button.setOdds(odds);
            }
        }
    }

    private void onSelectChange() {
        if (inBatch) {
            changedInBatch = true;
            return;
        }
        BroadcastUtil.localSend(getContext(), BET_CONTENT_CHANGE);
    }
}
