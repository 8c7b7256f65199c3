package com.tencent.game.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments. It loads a fragment's data lazily: fetchData runs once the view
 * exists and the fragment is visible to the user, so the pages of a ViewPager that are only
 * created in advance do not all request at start. It runs again after the view is recreated.
 * Subscriptions added to mCompositeDisposable end when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True until the fragment has been shown to the user once; subclasses that react to being
     * shown again (setUserVisibleHint) clear it on the first showing.
     */
    protected boolean isFirstTimeVisibleToUser = true;

    private boolean mViewCreated;
    private boolean mFetched;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        fetchIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fetchIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
        mViewCreated = false;
        mFetched = false;
    }

    private void fetchIfVisible() {
        if (mViewCreated && !mFetched && getUserVisibleHint()) {
            mFetched = true;
            fetchData();
        }
    }

    /**
     * Loads the fragment's data into its views.
     */
    public abstract void fetchData();
}
