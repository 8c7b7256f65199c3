/*
 * Hosts a single LoanFragment in the container of activity_container.
 */
package com.tencent.game.main.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.main.fragment.LoanFragment;

public class LoanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_container);
        FragmentManager manager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the fragment itself, so
        // adding another here would stack a second copy.
        if (manager.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.container, new LoanFragment());
        transaction.commit();
    }
}
