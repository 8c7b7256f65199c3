package com.tencent.game.cp.official;

import com.tencent.game.entity.cp.GameOfficialConfig;
import com.tencent.game.entity.cp.OfficialBetContent;

import java.util.Map;

/**
 * A bet template of the official plays: the view that GameOfficialViewPresenter puts in its
 * container for the play's tpl.
 */
public interface ITpl {

    /**
     * Builds the view for the play. numberLen is the game's digits per number (2 pads numbers to
     * two digits) and the last argument the game's input tip.
     */
    void init(GameOfficialConfig.OfficialPlayConfig config, int numberLen, String inputTip);

    /**
     * Shows the given bet, for example a random one, written in the play's format.
     */
    void setBetContent(OfficialBetContent betContent, String format);

    /**
     * The bet as selected now; betInfo holds what was chosen.
     */
    OfficialBetContent getBetContent();

    void clearBetContent();

    /**
     * Shows the odds of each value, keyed by value.
     */
    void updateShowOdds(Map<String, String> oddsByValue);
}
