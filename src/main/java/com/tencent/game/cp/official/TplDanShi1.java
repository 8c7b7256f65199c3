package com.tencent.game.cp.official;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.OfficialBetContent;
import com.tencent.game.util.BroadcastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Typed-in bets (单式), inflated from R.layout.cp_game_official_tpl_danshi_1. Bets are separated
 * by spaces, commas, semicolons, "|" or new lines; within a bet each number is numberLen digits
 * long, so "123 456" are two bets of three numbers for a one-digit game and "0102 0310" two bets
 * of two numbers for a two-digit one. In betInfo the numbers of a bet are joined by "," and the
 * bets by "|": "1,2,3|4,5,6". Entries that are not whole numbers of that length are left out.
 */
public class TplDanShi1 extends LinearLayout implements ITpl {

    private static final String BET_SEPARATORS = "[\\s,，;；|]+";

    protected GameOfficialConfig.OfficialPlayConfig config;
    private int numberLen = 1;
    private EditText inputEt;
    private TextView tipTv;

    public TplDanShi1(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TplDanShi1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TplDanShi1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputEt = findViewById(R.id.cp_game_official_tpl_danshi_1_input_et);
        tipTv = findViewById(R.id.cp_game_official_tpl_danshi_1_tip_tv);
        findViewById(R.id.cp_game_official_tpl_danshi_1_clear_tv).setOnClickListener(v -> clearBetContent());
        // Every edit changes the bet, so the bet is worked out again.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BroadcastUtil.localSend(getContext(), "com.tencent.game.cp.game.official_bet_content_change");
            }
        });
    }

    @Override
    public void init(GameOfficialConfig.OfficialPlayConfig config, int numberLen, String inputTip) {
        this.config = config;
        this.numberLen = Math.max(numberLen, 1);
        if (!TextUtils.isEmpty(inputTip)) {
            inputEt.setHint(inputTip);
        }
        String tip = !TextUtils.isEmpty(config.example) ? config.example : config.description;
        if (TextUtils.isEmpty(tip)) {
            tipTv.setVisibility(GONE);
        } else {
            tipTv.setVisibility(VISIBLE);
            tipTv.setText(tip);
        }
    }

    @Override
    public OfficialBetContent getBetContent() {
        List<String> bets = new ArrayList<>();
        for (String token : inputEt.getText().toString().trim().split(BET_SEPARATORS)) {
            if (token.isEmpty() || !token.matches("\\d+") || token.length() % numberLen != 0) {
                continue;
            }
            List<String> nums = new ArrayList<>();
            for (int i = 0; i < token.length(); i += numberLen) {
                nums.add(token.substring(i, i + numberLen));
            }
            bets.add(TextUtils.join(",", nums));
        }
        return new OfficialBetContent(TextUtils.join("|", bets));
    }

    /**
     * Writes the bets back as typed text. A format with "|" and no "," (such as "n|n|n") marks a
     * single bet whose numbers are split by "|"; otherwise betInfo is read as getBetContent writes
     * it.
     */
    @Override
    public void setBetContent(OfficialBetContent betContent, String format) {
        if (betContent == null || betContent.betInfo == null) {
            return;
        }
        String[] bets;
        String numSeparator;
        if (format != null && format.contains("|") && !format.contains(",")) {
            bets = new String[]{betContent.betInfo};
            numSeparator = "\\|";
        } else {
            bets = betContent.betInfo.split("\\|");
            numSeparator = ",";
        }
        List<String> typed = new ArrayList<>();
        for (String bet : bets) {
            StringBuilder sb = new StringBuilder();
            for (String num : bet.split(numSeparator)) {
                String n = num.trim();
                while (n.length() < numberLen) {
                    n = "0" + n;
                }
                sb.append(n);
            }
            if (sb.length() > 0) {
                typed.add(sb.toString());
            }
        }
        inputEt.setText(TextUtils.join(" ", typed));
        inputEt.setSelection(inputEt.getText().length());
    }

    @Override
    public void clearBetContent() {
        inputEt.setText("");
    }

    @Override
    public void updateShowOdds(Map<String, String> oddsByValue) {
    }
}
