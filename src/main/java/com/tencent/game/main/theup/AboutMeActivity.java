package com.tencent.game.main.theup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.R;

/**
 * "关于我们" of the show mode's Mine tab: the launcher icon, the app's label and version, and what
 * the app offers.
 */
public class AboutMeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        ImageView logo = findViewById(R.id.iv_logo);
        TextView app = findViewById(R.id.tv_app);
        TextView version = findViewById(R.id.tv_version);
        TextView content = findViewById(R.id.tv_content);
        logo.setImageResource(R.mipmap.custom_ic_launcher);
        String label = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            label = info.applicationInfo.loadLabel(getPackageManager()).toString();
            version.setText("版本号：" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        app.setText(label);
        content.setText(label + "为彩民提供各彩种的开奖结果、历史走势和彩票资讯，"
                + "帮助您及时了解开奖信息，时刻掌握彩票动态。");
    }
}
