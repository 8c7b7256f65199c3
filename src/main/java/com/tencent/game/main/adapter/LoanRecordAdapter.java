package com.tencent.game.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.game.R;
import com.tencent.game.main.bean.LoanRecordBean;
import com.tencent.game.util.MathUtil;

/**
 * Loan records: when, how much, and whether repaid (red while not settled, grey once settled, as
 * on the detail screen).
 */
public class LoanRecordAdapter extends RecyclerViewAdapter<LoanRecordBean> {

    public LoanRecordAdapter() {
        super(R.layout.item_loan_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanRecordBean item) {
        helper.setText(R.id.tvAddTime, item.getAddTime());
        // A missing amount shows as 0; at most two decimals, e.g. 100.5 shows "100.5".
        helper.setText(R.id.tvLoanMoney, MathUtil.formatDecimal(item.getLoanMoney() == null ? 0 : item.getLoanMoney(), 2));
        TextView tvStatus = helper.getView(R.id.tvStatus);
        tvStatus.setText(item.getStatusText());
        tvStatus.setTextColor(item.getStatus() == 1 ? 0xffff0000 : 0xff888888);
    }
}
