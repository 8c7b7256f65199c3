/*
 * Combines five position checkboxes with an embedded number picker to build a bet that names
 * positions as well as numbers. onFinishInflate binds the views and hooks each checkbox, so every
 * toggle refreshes the tip. The tip shows how many positions are checked and MathUtil.cNxN of that
 * count and posLen. init sets posLen from the config or from the first algorithm entry, so the tip
 * is only meaningful after init. getBetContent adds the checked positions, their labels and posLen
 * to the picker's bet, and setBetContent reverses this.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.util.GsonUtil;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TplRenxuan1 extends LinearLayout implements ITpl {
    /**
     * Array index is the position index written to poschoose, from 0 for the first checkbox to 4
     * for the last.
     */
    private CheckBox[] checkBoxes = new CheckBox[5];

    /**
     * Positions per combination, used with the checked count in cNxN; it stays 0 until init runs.
     */
    private int posLen;

    private TplNum1 tplNum1;
    private TextView posTipTv;

    public TplRenxuan1(Context context) {
        super(context);
    }

    public TplRenxuan1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        tplNum1 = findViewById(R.id.cp_game_official_tpl_renxuan_1_num_1);
        posTipTv = findViewById(R.id.cp_game_official_tpl_renxuan_1_pos_tip_tv);
        checkBoxes[0] = findViewById(R.id.cp_game_official_tpl_renxuan_1_w_cb);
        checkBoxes[1] = findViewById(R.id.cp_game_official_tpl_renxuan_1_q_cb);
        checkBoxes[2] = findViewById(R.id.cp_game_official_tpl_renxuan_1_b_cb);
        checkBoxes[3] = findViewById(R.id.cp_game_official_tpl_renxuan_1_s_cb);
        checkBoxes[4] = findViewById(R.id.cp_game_official_tpl_renxuan_1_g_cb);
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener((v, isO) -> {
                posSelectedChange(v, isO);
            });
        }
    }
    /**
     * The parameters are ignored, and callers may pass null. Example: 3 boxes checked with posLen
     * 2 shows 3 and cNxN(3, 2).
     */
    private void posSelectedChange(CompoundButton v, boolean isO) {
        final List<Integer> posList = getSelectedPos();
        int size = posList.size();
        posTipTv.setText(StringUtil.makeHtml(String.format(Locale.CHINA, "温馨提示：你选择了 <b>%d</b> 个位置," +
                        "系统会自动根据位置组合成 <b>%d</b> 个方案", size, MathUtil.cNxN(size, posLen)))
        );
    }

    private List<Integer> getSelectedPos() {
        List<Integer> res = new ArrayList<>();
        for (int i = 0; i < checkBoxes.length; i++) {
            CheckBox checkBox = checkBoxes[i];
            if (checkBox.isChecked()) {
                res.add(i);
            }
        }
        return res;
    }

    @Override
    public void init(GameOfficialConfig.OfficialPlayConfig info, int rang, String rankTag) {
        tplNum1.init(info, rang, rankTag);
        posLen = info.posLen;
        // -1 means no posLen was configured. In that case the first algorithm element is used if
        // it is a JSON number, for example 2, and otherwise the value falls back to 1.
        if (info.posLen != -1) {
            posLen = info.posLen;
        } else {
            if (GsonUtil.isNumberJsonElement(info.algorithm.get(0))) {
                posLen = info.algorithm.get(0).getAsInt();
            } else {
                posLen = 1;
            }
        }
        // Refreshes the tip now that posLen holds its final value.
        posSelectedChange(null, true);
    }



    @Override
    public OfficialBetContent getBetContent() {
        OfficialBetContent officialBetContent = tplNum1.getBetContent();
        List<Integer> selectedPos = getSelectedPos();
        List<String> posNames = new ArrayList<>();
        List<String> pos = new ArrayList<>();
        // Example: boxes 0 and 3 checked give poschoose "0,3" and poschooseName "万,十". The switch
        // covers every index 0–4 that getSelectedPos can return.
        for (int ws : selectedPos) {
            switch (ws) {
                case 0:
                    pos.add("0");
                    posNames.add("万");
                    break;
                case 1:
                    pos.add("1");
                    posNames.add("千");
                    break;
                case 2:
                    pos.add("2");
                    posNames.add("百");
                    break;
                case 3:
                    pos.add("3");
                    posNames.add("十");
                    break;
                case 4:
                    pos.add("4");
                    posNames.add("个");
                    break;

            }
        }
        officialBetContent.poschoose = StringUtil.join(pos, ",");
        officialBetContent.poschooseName = StringUtil.join(posNames, ",");
        officialBetContent.posLen = posLen;
        return officialBetContent;
    }

    @Override
    public void clearBetContent() {
        tplNum1.clearBetContent();
    }

    @Override
    public void setBetContent(OfficialBetContent content, String rankTag) {
        // Every entry of poschoose must parse to an integer 0–4; otherwise parseInt or the array
        // access throws.
        final String[] ss = StringUtil.split(content.poschoose, ",");
        // 选中位置
        for (CheckBox checkBox : checkBoxes) {
            // All boxes are cleared first so positions from an earlier bet do not stay checked.
            checkBox.setChecked(false);
        }
        for (String s : ss) {
            int index = Integer.parseInt(s);
            checkBoxes[index].setChecked(true);
        }
        // Refreshes the tip even when no checkbox changed state and so no listener fired.
        posSelectedChange(null, true);

        // A fresh content object is passed so the picker receives only betInfo, without the
        // position fields.
        OfficialBetContent c = new OfficialBetContent();
        c.betInfo = content.betInfo;
        tplNum1.setBetContent(c, rankTag);
    }

    @Override
    public void updateShowOdds(Map<String, String> rankMap) {
    }


}
