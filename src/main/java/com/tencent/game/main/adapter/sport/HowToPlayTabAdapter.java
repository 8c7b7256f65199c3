/*
 * Fragment pager adapter for three tabs. Their titles are resolved from string resources through
 * the application context when an instance is created. It keeps the constructor's context.
 */
package com.tencent.game.main.adapter.sport;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.game.App;
import com.tencent.game.R;

public class HowToPlayTabAdapter extends FragmentPagerAdapter {
    private final int PAGE_COUNT = 3;
    /**
     * These strings resolve during field initialisation, so App.getContext() must already be
     * available when the adapter is constructed.
     */
    private String[] tabNames = {
        App.getContext().getResources().getString(R.string.sports_rule),
        App.getContext().getResources().getString(R.string.rules_and_terms),
        App.getContext().getResources().getString(R.string.odds_calculation_list)
    };
    private Context mContext;

    public HowToPlayTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

}
