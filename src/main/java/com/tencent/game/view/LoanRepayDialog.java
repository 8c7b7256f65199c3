package com.tencent.game.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.databinding.DialogLoanRepayBinding;

/**
 * Result of a loan or a repayment: the message and a button that closes the dialog.
 */
public class LoanRepayDialog extends Dialog {

    private final DialogLoanRepayBinding binding;

    public LoanRepayDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_loan_repay, null, false);
        binding.setDialog(this);
        binding.btnConfirm.setOnClickListener(v -> dismiss());
        setContentView(binding.getRoot());
    }

    public void setMessagg(String message) {
        binding.tvMessage.setText(message);
    }
}
