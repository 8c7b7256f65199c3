/*
 * Combines a nested TplHeZhi1 number grid with five place check boxes, 万 to 个, and a tip showing
 * how many schemes the chosen places yield. The nested template builds, reads, clears and restores
 * the numbers. This layout only adds poschoose, poschooseName and posLen to the bet content.
 * onFinishInflate must bind the child views before init, because init forwards to the nested
 * template and draws the tip.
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

public class TplHeZhi2 extends LinearLayout implements ITpl {

    /**
     * Nested template found by id in onFinishInflate; all number selection goes through it.
     */
    private TplHeZhi1 tplHeZhi1;
    private TextView posTipTv;
    private CheckBox[] checkBoxes = new CheckBox[5];

    private int posLen;//最少选

    public TplHeZhi2(Context context) {
        super(context);
    }

    public TplHeZhi2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tplHeZhi1 = findViewById(R.id.cp_game_official_tpl_hezhi_2_hezhi_1);
        posTipTv = findViewById(R.id.cp_game_official_tpl_hezhi_2_pos_tip_tv);
        checkBoxes[0] = findViewById(R.id.cp_game_official_tpl_hezhi_2_w_cb);
        checkBoxes[1] = findViewById(R.id.cp_game_official_tpl_hezhi_2_q_cb);
        checkBoxes[2] = findViewById(R.id.cp_game_official_tpl_hezhi_2_b_cb);
        checkBoxes[3] = findViewById(R.id.cp_game_official_tpl_hezhi_2_s_cb);
        checkBoxes[4] = findViewById(R.id.cp_game_official_tpl_hezhi_2_g_cb);
        // Every toggle recomputes the tip text from the current boxes.
        for (CheckBox cb : checkBoxes) {
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> posSelectedChange(buttonView, isChecked));
        }
    }

    /**
     * Ignores both arguments and reads the boxes again, so callers may pass null.
     */
    private void posSelectedChange(CompoundButton buttonView, boolean isChecked) {
        List<Integer> selectedPos = getSelectedPos();

        posTipTv.setText(StringUtil.makeHtml(String.format(Locale.CHINA,
                "温馨提示：你选择了 <b>%d</b> 个位置,系统会自动根据位置组合成 <b>%d</b> 个方案",
                selectedPos.size(),
                MathUtil.cNxN(selectedPos.size(), posLen))));
    }


    /**
     * Returns the checked box indexes in ascending order, 0 for 万 to 4 for 个.
     */
    private List<Integer> getSelectedPos() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                list.add(i);
            }
        }
        return list;
    }

    @Override
    public void init(GameOfficialConfig.OfficialPlayConfig config, int rowCount, String markName) {
        tplHeZhi1.init(config, rowCount, markName);

        // Uses config.posLen unless it is -1. In that case it takes the first algorithm element if
        // numeric, otherwise 1; for example, an algorithm starting with 2 gives posLen 2.
        posLen = config.posLen;
        if (config.posLen != -1) {
            posLen = config.posLen;
        } else {
            if (GsonUtil.isNumberJsonElement(config.algorithm.get(0))) {
                posLen = config.algorithm.get(0).getAsInt();
            } else {
                posLen = 1;
            }
        }
        posSelectedChange(null, true);
    }

    @Override
    public OfficialBetContent getBetContent() {
        // Starts from the nested template's bet and adds the place fields; with boxes 0 and 4
        // checked, poschoose is "0,4" and poschooseName "万,个".
        OfficialBetContent content = tplHeZhi1.getBetContent();
        List<Integer> selectedPos = getSelectedPos();
        List<String> posChooseName = new ArrayList<>();//已选位置对应的名称 万,千,百,十,个
        List<String> posValList = new ArrayList<>();//已选位置的值,逗号分隔

        for (Integer pos : selectedPos) {
            posValList.add(String.valueOf(pos));
            switch (pos) {
                case 0:
                    posChooseName.add("万");
                    break;
                case 1:
                    posChooseName.add("千");
                    break;
                case 2:
                    posChooseName.add("百");
                    break;
                case 3:
                    posChooseName.add("十");
                    break;
                case 4:
                    posChooseName.add("个");
                    break;
            }
        }

        content.poschoose = StringUtil.join(posValList, ",");
        content.poschooseName = StringUtil.join(posChooseName, ",");
        content.posLen = posLen;

        return content;
    }

    @Override
    public void clearBetContent() {
        // Only the number grid is cleared; the place check boxes keep their state.
        tplHeZhi1.clearBetContent();
    }

    @Override
    public void setBetContent(OfficialBetContent betContent, String markName) {

        String[] split = StringUtil.split(betContent.poschoose, ",");
        // Every box is unchecked before the listed places are checked, whether or not poschoose
        // has entries. Each entry must be an integer from 0 to 4.
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
        for (String posStr : split) {
            int pos = Integer.parseInt(posStr);
            checkBoxes[pos].setChecked(true);
        }
        posSelectedChange(null, true);
        // The nested grid is restored last, after the boxes and the tip.
        tplHeZhi1.setBetContent(betContent, markName);
    }

    @Override
    public void updateShowOdds(Map<String, String> map) {

    }
}
