/*
 * Shows the user's bet totals per game for a date range, and opens a detail screen when a row is
 * tapped. initView reads gameType and gameList from the intent and builds the comma-separated game
 * code string codeStr. It sets both date labels to today and wires the two date pickers and the
 * query button to getGameReportList. getGameReportList clears the rows and asks the presenter. The
 * presenter answers through setGameReportList, which filters the results and appends them to
 * userBetTypeList, the list the adapter displays. When gameType is "sp", the first query waits for
 * the sport config and an on/off check, which may prepend "hgSport," to codeStr.
 */
package com.tencent.game.user.bet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.entity.AllLiveGamesEntity;
import com.tencent.game.entity.UserBetType;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.user.bet.adapter.UserBetTypeAdapter;
import com.tencent.game.user.bet.contract.UserBetTypeContract;
import com.tencent.game.user.bet.impl.UserBetTypeImpl;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class UserBetTypeActivity extends BaseLBTitleActivity implements UserBetTypeContract.View{
    ListView listView;
    RelativeLayout rl_start,rl_end;
    ImageView ivStartView, ivEndView;
    TextView startTime,endTime;
    Button inquire;
    UserBetTypeContract.Presenter mPresenter;
    /**
     * Filled from the intent extra and handed to the adapter together with userBetTypeList.
     */
    List<AllLiveGamesEntity> gameList = new ArrayList<>();
    /**
     * Backing list of the adapter: getGameReportList empties it and setGameReportList appends to
     * it, so each change must be followed by notifyDataSetChanged.
     */
    List<UserBetType> userBetTypeList = new ArrayList<>();
    UserBetTypeAdapter mAdapter;
    List<String> codeList = new ArrayList<>();
    /**
     * Each code is followed by a comma, so games with codes "ag" and "bb" give "ag,bb,"; the
     * presenter receives this string.
     */
    String codeStr = "";
    String gameType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bet_type);
        initView();
    }

    private void initView() {

        mPresenter = new UserBetTypeImpl(UserBetTypeActivity.this);
        gameType = getIntent().getStringExtra("gameType");
        // The extra must be present, since addAll on a null collection throws
        // NullPointerException.
        gameList.addAll((ArrayList<AllLiveGamesEntity>) getIntent().getSerializableExtra("gameList"));
        if(gameList.size()>0) {
            for (int i = 0; i < gameList.size(); i++) {
                String code = gameList.get(i).getCode();
                codeList.add(code);
                // A game whose name equals this literal contributes "hgSport," instead of its own
                // code, the same code the row-click switch routes to the sport record screen.
                if(gameList.get(i).getName().equals("皇冠体育")){
                    codeStr += "hgSport,";
                }else {
                    codeStr += code + ",";
                }
            }
        }

        ivStartView = findViewById(R.id.ivStartView);
        ivEndView = findViewById(R.id.ivEndView);
        // Tints both arrow icons with the colour of the theme's head_view_bg attribute.
        int headBgColor = ConstantManager.getInstance().getThemeColor(this, R.attr.head_view_bg);
        ivStartView.setColorFilter(headBgColor);
        ivEndView.setColorFilter(headBgColor);
        listView = findViewById(R.id.listView);
        rl_start = findViewById(R.id.rl_start);
        rl_end = findViewById(R.id.rl_end);
        startTime = findViewById(R.id.tv_startTime);
        endTime = findViewById(R.id.tv_endTime);
        inquire = findViewById(R.id.inquire);
        mAdapter = new UserBetTypeAdapter(this, userBetTypeList, gameList);
        listView.setAdapter(mAdapter);

        // Both dates default to today in yyyy-MM-dd, so the first query covers a single day.
        startTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        endTime.setText(StringUtil.getStringDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));

        // Picking a start date rewrites the label and reruns the query at once.
        rl_start.setOnClickListener(v -> new LBDialog.BuildTimePicker(v.getContext())
                .create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, 8,
                        (dialog, l) -> {
                            dialog.dismiss();
                            startTime.setText(StringUtil.getStringDate(new Date(l), "yyyy-MM-dd"));
                            getGameReportList();
                        }));

        // The picker bound comes from StringUtil.getSubtractionDate on the start label, read at
        // tap time so it follows the latest start date.
        rl_end.setOnClickListener(v -> new LBDialog.BuildTimePicker(v.getContext())
                .create(getSupportFragmentManager(), Type.YEAR_MONTH_DAY, StringUtil.getSubtractionDate(startTime.getText().toString()),
                        (dialog, l) -> {
                            dialog.dismiss();
                            endTime.setText(StringUtil.getStringDate(new Date(l), "yyyy-MM-dd"));
                            getGameReportList();
                        }));

        inquire.setOnClickListener(v -> getGameReportList());

        // For "sp" the first query is deferred until the sport config is loaded and the on/off
        // response arrives; gameType must not be null here.
        if(gameType.equalsIgnoreCase("sp")){
            ConstantManager.getInstance().getSportBetConfig(UserBetTypeActivity.this, sportsBetConfigs -> RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getSportOnOff(),stringX -> {

                    JSONObject j = new JSONObject(stringX);
                    // The response is parsed as JSON, and the boolean sportOnOff decides whether
                    // the sport code is added.
                    boolean flag = j.getBoolean("sportOnOff");
                    if(flag){
                        boolean hasSportGame = false;
                        if(gameList.size()>0){
                            for(AllLiveGamesEntity entity:gameList){
                                if(entity.getName().equals("皇冠体育")){
                                    hasSportGame = true;
                                    break;
                                }
                            }
                        }
                        // Prepends only when no game already contributed the code, so "ag,"
                        // becomes "hgSport,ag," and the code is never listed twice.
                        if(!hasSportGame) {
                            codeStr = "hgSport," + codeStr;
                        }
                    }
                    // The query runs whether the flag is true or false.
                    getGameReportList();
                },UserBetTypeActivity.this, "检测体育状态中"));
        }else{
            getGameReportList();
        }

        listView.setOnItemClickListener((parent, view, position, id) -> {
            UserBetType userBetType = (UserBetType) mAdapter.getItem(position);

            // Routing waits until ConstantManager calls back from getLiveGameKindBeanList; every
            // target gets the current trimmed start and end dates.
            ConstantManager.getInstance().getLiveGameKindBeanList(UserBetTypeActivity.this,aBoolean -> {
                // "wzry" and "hgSport" have dedicated record screens; any other code opens the
                // real-man record screen with the game name and gameType.
                switch (userBetType.getGameCode()) {
                    case "wzry":
                        startActivity(new Intent(UserBetTypeActivity.this, UserBetWzryRecordActivity.class)
                                .putExtra("startTime", startTime.getText().toString().trim())
                                .putExtra("endTime", endTime.getText().toString().trim()));
                        break;
                    case "hgSport":
                        startActivity(new Intent(UserBetTypeActivity.this, UserSportBetRecordActivity.class)
                                .putExtra("startTime", startTime.getText().toString().trim())
                                .putExtra("endTime", endTime.getText().toString().trim())
                                .putExtra("type", "open"));
                        break;
                    default:

                        // Inside a lambda, this still refers to the activity, so it is a valid
                        // Context for the Intent.
                        Intent intent = new Intent(this, UserRealManBetRecordActivity.class);
                        intent.putExtra("live_name", userBetType.getGameName());
                        intent.putExtra("startTime", startTime.getText().toString().trim()).putExtra("endTime", endTime.getText().toString().trim());
                        intent.putExtra("gameType", gameType);
                        startActivity(intent);
                        break;
                }
            });

        });

    }

    private void getGameReportList() {
        // Rows are cleared before the request, so stale results vanish while it is pending; with
        // an empty codeStr no request is made and the list stays empty.
        userBetTypeList.clear();
        mAdapter.notifyDataSetChanged();
        if(!TextUtils.isEmpty(this.codeStr)){
            // Any codeStr built in initView ends with a comma, so the whole string, trailing comma
            // included, is sent.
            mPresenter.getGameReportList(this.codeStr.contains(",") ?codeStr:codeStr.substring(this.codeStr.length()-1), startTime.getText().toString(), endTime.getText().toString());
        }
    }

    @Override
    public void setGameReportList(List<UserBetType> list) {
        // Keeps entries whose firstKind is null or equals gameType ignoring case; with gameType
        // "sp", items of kind "SP", "live" and null keep the first and the third.
        Flowable.fromIterable(list).filter(userBetType -> {
            String s = userBetType.getFirstKind();
            return s != null ? gameType.equalsIgnoreCase(s) : true;
        }).toList().subscribe(userBetTypes -> {
            userBetTypeList.addAll(userBetTypes);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void setPresenter(UserBetTypeContract.Presenter presenter) {

    }

    @Override
    public Context getViewContext() {
        // The activity itself is the context the presenter uses.
        return this;
    }

}
