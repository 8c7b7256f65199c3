/*
 * Dialog showing a titled list of notices through data binding: the constructor inflates the bound
 * layout and attaches a NoticeDialogVM, notice and title push data into it and return the dialog
 * for chaining, and show sets the window size.
 */
package com.tencent.game.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.databinding.NoticeDialogBinding;
import com.tencent.game.entity.Notice;
import com.tencent.game.main.vm.NoticeDialogVM;

import java.util.List;

public class NoticeDialog extends Dialog {
    private Context mContext;
    private NoticeDialogBinding binding;
    private NoticeDialogVM vm;
    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.mContext = context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.notice_dialog, null, false);
        vm = new NoticeDialogVM(this);
        binding.setVm(vm);
        setContentView(binding.getRoot());
    }

    public NoticeDialog notice(List<Notice> notice) {
        vm.noticeAdapter.get().setNewData(notice);
        return this;
    }

    public NoticeDialog title(String title) {
        vm.title.set(title);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The window is set to 90% of the screen width and 75% of its height after showing, so a
        // 1080x1920 screen gives 972x1440.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9f);
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.75f);
        getWindow().setLayout(width,height);
        // Resets the view model's check state to 0 on every show.
        vm.setCheck(0);
    }
}
