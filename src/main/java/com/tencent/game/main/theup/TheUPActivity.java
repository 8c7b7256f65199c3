/*
 * Hosts four tab fragments in one container, switched by radio buttons. Tabs are hidden and shown
 * rather than replaced, so each keeps its state once added. initView reuses fragments that
 * FragmentManager restored after recreation instead of adding duplicates. mFragment tracks the
 * shown tab, which switchFragment hides before showing the next.
 */
package com.tencent.game.main.theup;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.service.CacheManager;

import java.io.IOException;

public class TheUPActivity extends AppCompatActivity implements View.OnClickListener{

    FrameLayout container;
    RadioGroup radioGroup;
    RadioButton rb_home;
    RadioButton rb_open;
    RadioButton rb_news;
    RadioButton rb_mine;
    private HomeFragment homeFragment;
    private OpenFragment openFragment;
    private NewsFragment newsFragment;
    private MineFragment mineFragment;
    /**
     * Always the fragment currently shown in the container; switchFragment relies on it to know
     * what to hide.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theup);
        initView();
        // Home is added only when it was not restored, because restored fragments are already
        // attached.
        if (!homeFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,homeFragment).commit();
        }
        mFragment = homeFragment;
        // After a restore, the shown tab may not be home; the last added, non-hidden fragment in
        // this order wins. commit() is asynchronous, so a home fragment added just now is covered
        // by the assignment above rather than by this loop.
        for (Fragment f : new Fragment[]{homeFragment, openFragment, newsFragment, mineFragment}) {
            if (f.isAdded() && !f.isHidden()) {
                mFragment = f;
            }
        }

    }
    public void initView() {
        container = (FrameLayout)findViewById(R.id.container);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        rb_home = (RadioButton)findViewById(R.id.rb_home);
        rb_open = (RadioButton)findViewById(R.id.rb_open);
        rb_news = (RadioButton)findViewById(R.id.rb_news);
        rb_mine = (RadioButton)findViewById(R.id.rb_mine);
        rb_home.setOnClickListener(this);
        rb_open.setOnClickListener(this);
        rb_news.setOnClickListener(this);
        rb_mine.setOnClickListener(this);
        homeFragment = new HomeFragment();
        openFragment = new OpenFragment();
        newsFragment = new NewsFragment();
        mineFragment = new MineFragment();
        // A restored fragment of each class replaces the fresh instance, so tab switching acts on
        // the attached ones.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                homeFragment = (HomeFragment) f;
            } else if (f instanceof OpenFragment) {
                openFragment = (OpenFragment) f;
            } else if (f instanceof NewsFragment) {
                newsFragment = (NewsFragment) f;
            } else if (f instanceof MineFragment) {
                mineFragment = (MineFragment) f;
            }
        }

        try {
            // The same config load also runs in HomeFragment's onCreateView; here too, failures
            // are only printed.
            CacheManager.getInstance().loadConfigFromCloud(TheUPActivity.this, App.getCode(), null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_home:
                switchFragment(homeFragment);
                break;
            case R.id.rb_open:
                switchFragment(openFragment);
                break;
            case R.id.rb_news:
                switchFragment(newsFragment);
                break;
            case R.id.rb_mine:
                switchFragment(mineFragment);
                break;
        }
    }
    private void switchFragment(Fragment fragment) {
        // Tapping the already shown tab does nothing. For example, with home shown, a first tap on
        // news hides home and adds news; a later tap on home hides news and shows home.
        if (mFragment != fragment) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(mFragment).add(R.id.container, fragment).commit();
            } else {

                getSupportFragmentManager().beginTransaction().hide(mFragment).show(fragment).commit();
            }
            mFragment = fragment;
        }
    }
}
