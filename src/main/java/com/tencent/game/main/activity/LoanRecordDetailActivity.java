/*
 * Shows one loan record by handing the injected bean to the layout binding. The layout's own
 * expressions render its fields.
 */
package com.tencent.game.main.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.databinding.ActivityLoanRecordDetailBinding;
import com.tencent.game.main.bean.LoanRecordBean;

public class LoanRecordDetailActivity extends BaseActivity {
    /**
     * Package-private so the injector in this package can set it. It must be filled before
     * onCreate binds it.
     */
    LoanRecordBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoanRecordDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_record_detail);
        binding.setBean(bean);
    }
}
