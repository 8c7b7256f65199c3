/*
 * Backs a notice dialog: a title, one adapter created with the view model, a dismiss action that
 * closes the owning dialog, and a way to mark a notice as checked.
 */
package com.tencent.game.main.vm;

import android.view.View;

import androidx.databinding.ObservableField;

import com.tencent.game.main.adapter.NoticeAdapter;
import com.tencent.game.main.view.NoticeDialog;

public class NoticeDialogVM {

    private NoticeDialog dialog;

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<NoticeAdapter> noticeAdapter = new ObservableField<>(new NoticeAdapter());

    public NoticeDialogVM(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss(View view){
        dialog.dismiss();
    }

    /**
     * Does nothing when the adapter has no data; otherwise position must be valid for getItem. It
     * only sets the item's flag to true and never clears it.
     */
    public void setCheck(int position){
        if(noticeAdapter.get().getData().isEmpty()) return;
        noticeAdapter.get().getItem(position).setChecked(true);
    }
}
