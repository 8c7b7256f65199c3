package com.tencent.game.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.main.vm.LoanFragmentVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * fragment_loan bound to a LoanFragmentVM as LoanFragment binds it: the view model's values reach
 * the views, and a later change of its observable fields reaches them once the main looper runs
 * the posted rebind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentLoanBindingTest {

    @Test
    public void showsTheViewModelAndFollowsItsChanges() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FragmentLoanBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.fragment_loan, null, false);
        LoanFragmentVM vm = new LoanFragmentVM();
        binding.setVm(vm);
        vm.totalMoneyText.set("1000");
        vm.availableMoneyText.set("749.5");
        vm.buttonType.set(2);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup root = (ViewGroup) binding.getRoot();
        TextView available = (TextView) root.getChildAt(1);
        TextView total = (TextView) ((ViewGroup) root.getChildAt(2)).getChildAt(1);
        View loanButton = root.getChildAt(3);
        View bothButtons = root.getChildAt(4);
        View repayButton = root.getChildAt(5);
        assertEquals("749.5", available.getText().toString());
        assertEquals("1000", total.getText().toString());
        assertEquals(View.GONE, loanButton.getVisibility());
        assertEquals(View.VISIBLE, bothButtons.getVisibility());
        assertEquals(View.GONE, repayButton.getVisibility());

        // The limit used up: the code's own text, and only the repay button.
        vm.availableMoneyText.set("额度用完了");
        vm.buttonType.set(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("额度用完了", available.getText().toString());
        assertEquals(View.GONE, root.getChildAt(0).getVisibility());
        assertEquals(View.GONE, bothButtons.getVisibility());
        assertEquals(View.VISIBLE, repayButton.getVisibility());
    }
}
