/*
 * Shows one promotion-link record passed in as a SpreadInfo serializable extra under DATA. The
 * link text is built asynchronously from the system config's spread domain, falling back to the
 * record's external URL, and the other fields are filled immediately from the record.
 */
package com.tencent.game.user.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.SpreadInfo;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

public class SpreadLinkDetailActivity extends BaseActivity{

    /**
     * Intent extra key. Callers must put a SpreadInfo under it, because onCreate casts the extra
     * directly.
     */
    public final static String DATA = "SpreadLinkDetailActivity.data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        SpreadInfo execute = (SpreadInfo) intent.getSerializableExtra(DATA);


        setContentView(R.layout.activity_spread_link_detail);

        TextView spreadSite = findViewById(R.id.spread_link_site);
        TextView spreadCode = findViewById(R.id.spread_code);
        TextView spreadAccessNum = findViewById(R.id.spread_access_num);
        TextView spreadRegisterNum = findViewById(R.id.spread_register_num);
        TextView spreadUserType = findViewById(R.id.spread_user_type);
        TextView spreadAddTime = findViewById(R.id.spread_add_time);
        TextView spreadRebate = findViewById(R.id.spread_rebate);



        View btnClose = findViewById(R.id.close);
        btnClose.setOnClickListener(v->finish());

        // Prefers the configured domain, then the external URL, then just "/" plus the id.
        // Example: with no domain, no external URL and id 7, the text is "/7".
        ConstantManager.getInstance().getSystemConfig(mContext,result -> {
            if (result.app_spread_domain != null && !TextUtils.isEmpty(result.app_spread_domain)){
                spreadSite.setText(result.app_spread_domain+"/"+execute.getId());
            }else {
                if (TextUtils.isEmpty(execute.getExternalUrl())){
                    spreadSite.setText("/"+execute.getId());
                }else {
                    spreadSite.setText(execute.getExternalUrl()+"/"+execute.getId());
                }
            }
        });


        spreadCode.setText(execute.getCode());
        spreadAccessNum.setText(execute.getVisitCount()+"");
        // User type 0 is shown as "member", and any other value as "agent".
        spreadUserType.setText(execute.getUserType() == 0 ? "会员":"代理");
        spreadRegisterNum.setText(execute.getRegistCount()+"");
        // The add time is formatted with a seconds-precision pattern.
        spreadAddTime.setText(StringUtil.getStringDate(execute.getAddTime(),"yyyy-MM-dd HH:mm:ss"));
        spreadRebate.setText(execute.getRebate()+"");

    }
}
