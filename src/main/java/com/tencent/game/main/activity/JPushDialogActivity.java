/*
 * Shows a pushed message's title and content, read from the intent extras "title" and "content",
 * through data binding.
 */
package com.tencent.game.main.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;

public class JPushDialogActivity extends Activity {

    public ObservableField<String> mTitle=new ObservableField<>();
    public ObservableField<String> mContent=new ObservableField<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding mBinding=DataBindingUtil.setContentView(JPushDialogActivity.this,R.layout.activity_jpush_dialog);
        // Binds this activity to the layout variable with id 27. Because the fields are
        // ObservableFields, setting them after binding still updates the bound views, and a
        // missing extra leaves its field null.
        mBinding.setVariable(27,this);
        mTitle.set(getIntent().getStringExtra("title"));
        mContent.set(getIntent().getStringExtra("content"));
    }

}
