/*
 * Confirmation dialog that clears the app's cache: it inflates a data-bound layout, hands itself
 * to the binding, and confirm clears all cache through DataCleanManager before closing.
 */
package com.tencent.game.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.databinding.ClearCacheDialogBinding;
import com.tencent.game.util.DataCleanManager;

public class ClearCacheDialog extends Dialog {

    private ClearCacheDialogBinding binding;

    public ClearCacheDialog(Context context) {
        super(context, R.style.CommonDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.clear_cache_dialog, null, false);
        // Gives the layout's binding a reference to this dialog so its expressions can call
        // methods here.
        binding.setV(this);
        setContentView(binding.getRoot());
    }

    public void setMessage(String message) {
        binding.tvMessage.setText(message);
    }

    /**
     * Clearing runs before dismiss, so the dialog stays open until clearAllCache returns.
     */
    public void confirm(View view) {
        DataCleanManager.clearAllCache(getContext());
        dismiss();
    }
}
