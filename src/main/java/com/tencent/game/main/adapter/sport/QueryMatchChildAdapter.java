/*
 * List adapter that turns each QueryMatchData entry into one per-round statistics row. The row
 * shows the round label, each team's name, score, kills, assists and towers, the first-objective
 * teams and the duration. The WzryContract.View supplies the context used for inflation.
 */
package com.tencent.game.main.adapter.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.entity.QueryMatchData;
import com.tencent.game.main.contract.WzryContract;

import java.util.ArrayList;
import java.util.List;

public class QueryMatchChildAdapter extends BaseAdapter {
    private WzryContract.View mView;

    List<QueryMatchData> list = new ArrayList<>();

    /**
     * A null list keeps the empty default list, so getCount returns 0 instead of failing.
     */
    QueryMatchChildAdapter(WzryContract.View view,List<QueryMatchData> list){
        this.mView = view;
        if (list != null) {
            this.list = list;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       // A fresh view is inflated on every call; the recycled view argument is not reused.
       View inflate = LayoutInflater.from(mView.getViewContext()).inflate(R.layout.item_querty_match_form,null);
       QueryMatchData data = list.get(i);
        LinearLayout ll_data = inflate.findViewById(R.id.ll_data);
        LinearLayout ll_null = inflate.findViewById(R.id.ll_null);
       //赛场
                TextView tv_round = inflate.findViewById(R.id.tv_round);
                // 客队
                TextView tv_teamc = inflate.findViewById(R.id.tv_teamC);
                TextView tv_scoreC = inflate.findViewById(R.id.tv_scoreC);
                TextView tv_cKillers = inflate.findViewById(R.id.tv_cKillers);
                TextView tv_cAssists = inflate.findViewById(R.id.tv_cAssists);
                TextView tv_cTowers = inflate.findViewById(R.id.tv_cTowers);
                //主队
                TextView tv_teamh = inflate.findViewById(R.id.tv_teamH);
                TextView tv_score_h = inflate.findViewById(R.id.tv_scoreH);
                TextView tv_h_killers = inflate.findViewById(R.id.tv_hKillers);
                TextView tv_h_Assists = inflate.findViewById(R.id.tv_hAssists);
                TextView tv_h_towers = inflate.findViewById(R.id.tv_hTowers);
                TextView tv_first_blood = inflate.findViewById(R.id.tv_firstBloodTeam);
                TextView tv_first_tower = inflate.findViewById(R.id.tv_firstTowerTeam);
                TextView tv_first_small = inflate.findViewById(R.id.tv_firstSmallDragonTeam);
                TextView tv_first_big = inflate.findViewById(R.id.tv_firstBigDragonTeam);
                TextView tv_duration = inflate.findViewById(R.id.tv_duration);
                TextView tv_num = inflate.findViewById(R.id.tv_num);
                // Position 0 is first labelled "全场", and the switch below replaces that label when
                // the round is 1 to 5. For example, position 0 with round 0 stays "全场", while
                // position 0 with round 2 becomes "第二场". Other rounds at other positions keep the
                // layout's own text.
                if(i == 0){
                    tv_round.setText("全场");
                }

                switch (data.getRound()){
                    case 1:
                        tv_round.setText("第一场");
                        break;
                    case 2:
                        tv_round.setText("第二场");
                        break;
                    case 3:
                        tv_round.setText("第三场");
                        break;
                    case 4:
                        tv_round.setText("第四场");
                        break;
                    case 5:
                        tv_round.setText("第五场");
                        break;
                }
                tv_teamh.setText(data.getTeamH());
                // Numbers are turned into strings before setText, so they show as text rather than
                // being read as resource ids.
                tv_score_h.setText(data.getScoreH()+"");
                tv_h_Assists.setText(data.gethAssists()+"");
                tv_h_killers.setText(data.gethKillers()+"");
                tv_h_towers.setText(data.gethTowers()+"");

                tv_teamc.setText(data.getTeamC());
                tv_scoreC.setText(data.getScoreC()+"");
                tv_cKillers.setText(data.getcKillers()+"");
                tv_cAssists.setText(data.getcAssists()+"");
                tv_cTowers.setText(data.getcTowers());

                // The first-objective fields and the duration are shown exactly as returned,
                // converted with string concatenation.
                tv_first_blood.setText(data.getFirstBloodTeam()+"");
                tv_first_big.setText(data.getFirstBigDragonTeam()+"");
                tv_first_small.setText(data.getFirstSmallDragonTeam()+"");
                tv_first_tower.setText(data.getFirstTowerTeam()+"");
                tv_duration.setText(data.getDuration()+"");
        return inflate;
    }
}
