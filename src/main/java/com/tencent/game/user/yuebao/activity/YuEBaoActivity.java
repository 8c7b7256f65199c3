package com.tencent.game.user.yuebao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.componets.FontAwesomeIcon;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.databinding.ActivityYuebaoBinding;
import com.tencent.game.entity.YuEBaoInfoEntity;
import com.tencent.game.user.yuebao.contract.YuEBaoContract;
import com.tencent.game.user.yuebao.impl.YuEBaoPresenter;
import com.tencent.game.util.MathUtil;
import com.tencent.game.view.linechart.Line;
import com.tencent.game.view.linechart.LineChartView;

import java.text.MessageFormat;

import butterknife.ButterKnife;

/**
 * 余额宝 (route "/activity/yubao"): the balance (masked with the eye), the interest and rates bound
 * through ActivityYuebaoBinding, the chart of the recent interest, the interest history and the
 * transfers in and out, each in a bottom dialog (HFDialog) over dialog_hf_container.
 */
public class YuEBaoActivity extends BaseActivity implements YuEBaoContract.View {

    LineChartView lineChartView;
    FontAwesomeIcon tvEye;
    TextView tvAllMoney;
    FrameLayout dialogHfContainer;

    private ActivityYuebaoBinding binding;
    private YuEBaoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yuebao);
        ButterKnife.bind(this);
        new YuEBaoPresenter(this);
        binding.setMainPrecenter(mPresenter);
        showEye();
        mPresenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open dialog closes first.
        if (HFDialog.onBackPressed(dialogHfContainer)) {
            return;
        }
        super.onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_eye:
                // "isOpenEye" true masks the balance (see DataBindingUtils.allMoneyText).
                getSharedPreferences("isOpenEye", Context.MODE_PRIVATE).edit()
                        .putBoolean("isOpenEye", !isEyeClosed()).apply();
                showEye();
                binding.invalidateAll();
                break;
            case R.id.tv_LastInterestMoney:
                showInterestHistory();
                break;
            case R.id.btn_transfer:
                showTransfer(YuEBaoPresenter.TYPE_IN);
                break;
            case R.id.btn_transfer_out:
                showTransfer(YuEBaoPresenter.TYPE_OUT);
                break;
        }
    }

    private boolean isEyeClosed() {
        return getSharedPreferences("isOpenEye", Context.MODE_PRIVATE).getBoolean("isOpenEye", false);
    }

    /**
     * The open eye (fa-eye) while the balance shows, the crossed one (fa-eye-slash) while masked.
     */
    private void showEye() {
        tvEye.setText(isEyeClosed() ? "\uf070" : "\uf06e");
    }

    private void showInterestHistory() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setId(R.id.recyclerView);
        HFDialog dialog = new HFDialog.Builder(dialogHfContainer)
                .setContentView(recyclerView, true)
                .setTitle("收益记录")
                .create();
        dialog.show();
        mPresenter.getInterestHistory(dialog);
    }

    /**
     * The amount and the fund password of a transfer; the tip names what can be moved.
     */
    private void showTransfer(String type) {
        boolean in = YuEBaoPresenter.TYPE_IN.equals(type);
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_yuebao_transfer, dialogHfContainer, false);
        TextView tip = content.findViewById(R.id.tv_transfer_tip);
        EditText etMoney = content.findViewById(R.id.et_money);
        EditText etPassword = content.findViewById(R.id.et_password);
        Button confirm = content.findViewById(R.id.btn_confirm);
        YuEBaoInfoEntity info = binding.getInfo();
        if (in) {
            tip.setText("从账户余额转入余额宝");
        } else {
            tip.setText(MessageFormat.format("余额宝可转出 {0} 元", MathUtil.formatDecimal(info == null ? 0 : info.getMoney(), 2)));
        }
        HFDialog dialog = new HFDialog.Builder(dialogHfContainer)
                .setContentView(content)
                .setTitle(in ? "转入余额宝" : "转出余额宝")
                .create();
        confirm.setOnClickListener(v -> mPresenter.transfer(type, etMoney.getText().toString().trim(),
                etPassword.getText().toString().trim(), dialog::hide));
        dialog.show();
    }

    @Override
    public void setPresenter(YuEBaoContract.Presenter presenter) {
        mPresenter = (YuEBaoPresenter) presenter;
    }

    @Override
    public void setYuEBaoInfo(YuEBaoInfoEntity yuEBaoInfoEntity) {
        binding.setInfo(yuEBaoInfoEntity);
    }

    @Override
    public void setLastInterestMoney(double lastInterestMoney) {
        binding.tvLastInterestMoney.setText(MessageFormat.format("最近收益 {0} 元，查看收益记录 >",
                MathUtil.formatDecimal(lastInterestMoney, 2)));
    }

    @Override
    public void setLines(Line yuELine, double maxMoney) {
        lineChartView.setLine(yuELine, maxMoney);
        // The chart places its points when it gets its size: it stays gone until it has a line.
        lineChartView.setVisibility(yuELine.getSize() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
