/*
 * Fallback template that shows the play config as JSON text and takes no part in betting. Setters,
 * clear and odds updates do nothing, and getBetContent returns null, so callers must handle a
 * missing bet.
 */
package com.tencent.game.cp.official;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.OfficialBetContent;

import java.util.Map;

public class TplDefault  extends AppCompatTextView implements ITpl {
    public TplDefault(Context context) {
        super(context);
    }

    public TplDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TplDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(GameOfficialConfig.OfficialPlayConfig config, int rowCount, String markName) {
        // A new Gson instance serializes the whole config on each init, which replaces any earlier
        // text.
        this.setText(new Gson().toJson(config));
    }

    @Override
    public void setBetContent(OfficialBetContent betContent, String markName) {

    }

    @Override
    public OfficialBetContent getBetContent() {
        return null;
    }

    @Override
    public void clearBetContent() {

    }

    @Override
    public void updateShowOdds(Map<String, String> map) {

    }
}
