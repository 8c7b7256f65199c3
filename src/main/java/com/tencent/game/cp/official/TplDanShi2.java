/*
 * Extends the single-entry template with five place check boxes, 万 to 个, so that a bet also
 * records which digit places it applies to. onFinishInflate binds the tip text and the boxes and
 * hooks every box to posSelectedChange. It must therefore run before init, which reads posLen from
 * the config and draws the first tip. getBetContent adds the chosen places and posLen to the
 * parent's content. setBetContent restores the boxes from poschoose and then passes the bet to the
 * parent.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class TplDanShi2 extends TplDanShi1 {

    private TextView posTipTv;
    private CheckBox[] checkBoxes = new CheckBox[5];

    private int posLen;//最少选

    public TplDanShi2(Context context) {
        super(context);
    }

    public TplDanShi2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TplDanShi2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(GameOfficialConfig.OfficialPlayConfig config, int rowCount, String markName) {
        super.init(config, rowCount, markName);

        posLen = config.posLen;
        // An explicit posLen is used as is, and -1 means unset. When unset, the first algorithm
        // element is used if it is numeric, otherwise 1; for example, posLen -1 with an algorithm
        // starting at 3 gives 3.
        if (config.posLen != -1) {
            posLen = config.posLen;
        } else {
            if (GsonUtil.isNumberJsonElement(config.algorithm.get(0))) {
                posLen = config.algorithm.get(0).getAsInt();
            } else {
                posLen = 1;
            }
        }

        // Draws the tip once from the initial box states, because no listener has fired yet.
        posSelectedChange(null, true);
    }

    /**
     * Rebuilds the tip on every toggle and ignores both arguments, which lets init and
     * setBetContent call it with null.
     */
    private void posSelectedChange(CompoundButton buttonView, boolean isChecked) {
        List<Integer> selectedPos = getSelectedPos();

        // The second number is MathUtil.cNxN of the checked count and posLen, shown to the user as
        // the scheme count.
        posTipTv.setText(StringUtil.makeHtml(String.format(Locale.CHINA,
                "温馨提示：你选择了 <b>%d</b> 个位置,系统会自动根据位置组合成 <b>%d</b> 个方案",
                selectedPos.size(),
                MathUtil.cNxN(selectedPos.size(), posLen))));
    }

    /**
     * Returns the indexes of checked boxes in ascending order, 0 for 万 through 4 for 个, matching
     * the slots filled in onFinishInflate.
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
    protected void onFinishInflate() {
        super.onFinishInflate();
        posTipTv = findViewById(R.id.cp_game_official_tpl_danshi_2_pos_tip_tv);
        checkBoxes[0] = findViewById(R.id.cp_game_official_tpl_danshi_2_w_cb);
        checkBoxes[1] = findViewById(R.id.cp_game_official_tpl_danshi_2_q_cb);
        checkBoxes[2] = findViewById(R.id.cp_game_official_tpl_danshi_2_b_cb);
        checkBoxes[3] = findViewById(R.id.cp_game_official_tpl_danshi_2_s_cb);
        checkBoxes[4] = findViewById(R.id.cp_game_official_tpl_danshi_2_g_cb);
        for (CheckBox cb : checkBoxes) {
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> posSelectedChange(buttonView, isChecked));
        }
    }

    @Override
    public OfficialBetContent getBetContent() {
        OfficialBetContent content = super.getBetContent();
        List<Integer> selectedPos = getSelectedPos();
        List<String> posChooseName = new ArrayList<>();//已选位置对应的名称 万,千,百,十,个
        List<String> posValList = new ArrayList<>();//已选位置的值,逗号分隔

        // The index list and the label list stay aligned; with boxes 1 and 3 checked, poschoose
        // becomes "1,3" and poschooseName "千,十".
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
    public void setBetContent(OfficialBetContent betContent, String markName) {
        String[] split = StringUtil.split(betContent.poschoose, ",");
        // Boxes are cleared only when poschoose is present.
        if (betContent.poschoose != null) {
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setChecked(false);
            }
        }
        // Each entry must parse as an integer from 0 to 4; otherwise parseInt or the array index
        // throws.
        for (String posStr : split) {
            int pos = Integer.parseInt(posStr);
            checkBoxes[pos].setChecked(true);
        }
        posSelectedChange(null, true);
        // The parent restores its own part only after the place boxes and the tip are set.
        super.setBetContent(betContent, markName);
    }
}
