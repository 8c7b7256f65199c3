package com.tencent.game.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field in money form while it is typed: at most two decimals, a leading "." is
 * written as "0.", and a leading zero before another digit is dropped ("05" becomes "5").
 */
public class MoneyTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String fixed = fix(text);
        if (!fixed.equals(text)) {
            // Replacing the text calls this watcher again; the fixed text is then left as it is.
            editable.replace(0, editable.length(), fixed);
            editText.setSelection(editable.length());
        }
    }

    private static String fix(String text) {
        String result = text;
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            result = result.substring(0, dot + DECIMAL_DIGITS + 1);
        }
        while (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            result = result.substring(1);
        }
        return result;
    }
}
