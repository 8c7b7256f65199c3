/*
 * A ListView adapter that shows per-game bet totals: game name, stake, valid stake and a colored
 * win or loss. getView reuses rows through a tag-held ViewHolder and resolves the display name
 * from the entity's game code. Names found in gameList are written back onto the entity, so the
 * list's items change as rows are drawn.
 */
package com.tencent.game.user.bet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.UserBetType;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class UserBetTypeAdapter extends BaseAdapter {

    private Context context;
    private List<UserBetType> list;
    private List<AllLiveGamesEntity> gameList;
    /**
     * At most two fraction digits, with trailing zeros dropped, so 100.0 shows as "100".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public UserBetTypeAdapter(Context context, List<UserBetType> list, List<AllLiveGamesEntity> gameList) {
        this.list = list;
        this.gameList = gameList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_bet_type_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserBetType entity = list.get(position);
        // getGameCode must not be null, since equals is called on it.
        if (entity.getGameCode().equals("hgSport")) {
            viewHolder.gameName.setText("皇冠体育");
        }
        // Only wzry skips the gameList scan. Any other code, hgSport included, is scanned, a
        // matching entry sets the name, and the last match wins. With no match and no fixed name,
        // a reused row keeps its previous name.
        if (entity.getGameCode().equals("wzry")) {
            viewHolder.gameName.setText("王者荣耀");
        } else {
            for (int i = 0; i < gameList.size(); i++) {
                if (entity.getGameCode().equals(gameList.get(i).getCode())) {
                    viewHolder.gameName.setText(gameList.get(i).getName());
                    entity.setGameName(gameList.get(i).getName());
                }
            }
        }

        viewHolder.betAmount.setText(decimalFormat.format(entity.getBetAmount()));
        viewHolder.validAmount.setText(MathUtil.formatDecimal(entity.getValidAmount(),2));

        // Color follows the sign: red above zero, green below, grey at exactly zero. The number
        // text comes from StringUtil.getContrastValue.
        viewHolder.winAmount.setText(StringUtil.makeHtml(     //输赢显示规则
                (entity.getWinAmount() > 0 ? "<font color='red'>" : (entity.getWinAmount() < 0 ? "<font color='green'>" : "<font color='grey'>"))
                        + StringUtil.getContrastValue(Double.valueOf(entity.getWinAmount())) + "</font>"));

        return convertView;
    }

    class ViewHolder {
        TextView gameName, betAmount, winAmount, validAmount;
        LinearLayout conarea;

        ViewHolder(View view) {
            gameName = view.findViewById(R.id.gameName);
            betAmount = view.findViewById(R.id.betAmount);
            winAmount = view.findViewById(R.id.winAmount);
            conarea = view.findViewById(R.id.conarea);
            validAmount = view.findViewById(R.id.validMoney);
        }
    }
}
