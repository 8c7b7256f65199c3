package com.tencent.game.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.chat.entity.RedPacketEntity;
import com.tencent.game.service.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat red packet's detail: its name and sender, how much this user got from it, how much of it
 * is taken, and who took what.
 */
public class RedPackageDetailActivity extends BaseActivity {

    /**
     * The packet, a RedPacketEntity (Parcelable).
     */
    public static final String RED_PACKET = "redPacketEntity";

    private final DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_package_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView name = findViewById(R.id.tv_red_packet_name);
        TextView creater = findViewById(R.id.tv_red_packet_creater);
        TextView myMoney = findViewById(R.id.tv_red_packet_money);
        TextView summary = findViewById(R.id.tv_red_packet_summary);
        ListView details = findViewById(R.id.lv_red_packet_details);

        RedPacketEntity entity = getIntent().getParcelableExtra(RED_PACKET);
        if (entity == null || entity.getActivityChatRedpacket() == null) {
            name.setText("红包不存在");
            return;
        }
        RedPacketEntity.ActivityChatRedpacketBean packet = entity.getActivityChatRedpacket();
        List<RedPacketEntity.DetailsBean> list = entity.getDetails() != null ? entity.getDetails() : new ArrayList<>();
        name.setText(TextUtils.isEmpty(packet.getRedpacketName()) ? "红包" : packet.getRedpacketName());
        creater.setText(TextUtils.isEmpty(packet.getCreater()) ? "" : packet.getCreater() + "的红包");
        RedPacketEntity.DetailsBean mine = null;
        for (RedPacketEntity.DetailsBean detail : list) {
            if (UserManager.getInstance().isTheSameUser(detail.getUserId())) {
                mine = detail;
            }
        }
        if (mine != null) {
            myMoney.setText(moneyFormat.format(mine.getMoney()) + "元");
        } else {
            myMoney.setText(packet.getConsumeCount() >= packet.getCount() ? "手慢了，红包派完了" : "未领取");
        }
        summary.setText("已领取" + packet.getConsumeCount() + "/" + packet.getCount() + "个，共"
                + moneyFormat.format(packet.getConsumeMoney()) + "/" + moneyFormat.format(packet.getTotalMoney()) + "元");
        details.setAdapter(new DetailAdapter(list));
    }

    private class DetailAdapter extends BaseAdapter {
        private final List<RedPacketEntity.DetailsBean> list;

        DetailAdapter(List<RedPacketEntity.DetailsBean> list) {
            this.list = list;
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
            if (convertView == null) {
                convertView = LayoutInflater.from(RedPackageDetailActivity.this).inflate(R.layout.item_red_package_detail, parent, false);
            }
            RedPacketEntity.DetailsBean detail = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_detail_account)).setText(detail.getAccount());
            ((TextView) convertView.findViewById(R.id.tv_detail_time)).setText(detail.getCreateDatetime());
            ((TextView) convertView.findViewById(R.id.tv_detail_money)).setText(moneyFormat.format(detail.getMoney()) + "元");
            return convertView;
        }
    }
}
