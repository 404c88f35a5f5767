/*
 * Shows HomePageDynamicDetailFragment for the user whose "uid" extra was passed in, using 0 when
 * the extra is absent. initFragment reuses the fragment the manager already holds after
 * recreation, and otherwise adds a new one with the uid in its arguments. Back presses go to the
 * fragment first through onBackPressDynamic; the activity finishes with its exit transition only
 * when that returns false.
 */
package com.pelvonor.chat.modules.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.base.BaseActivity;
import com.cydatra.huanxin.R;

public class HomePageDynamicDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so back handling can reach the fragment; initFragment sets it to either the restored
     * instance or the newly added one.
     */
    private HomePageDynamicDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        initView();
        initFragment();
    }

    private void initView() {
        ((TextView) findViewById(androidx.media.R.id.title)).setText(getResources().getString(R.string.dynamic));
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = (HomePageDynamicDetailFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        // A restored fragment already carries its arguments, so it is kept as it is.
        if (fragment != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = new HomePageDynamicDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putLong("uid",getIntent().getLongExtra("uid",0));
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The on-screen back button finishes at once, without asking the fragment first, unlike
        // onBackPressed.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (onBackPressIndexfragment()){
            return;
        }
        finishAfterTransition();
    }

    private boolean onBackPressIndexfragment() {
        // Only an attached fragment is asked; otherwise the back press goes on to finish the
        // activity.
        if (fragment != null && fragment.isAdded()){
            return fragment.onBackPressDynamic();
        }
        return false;
    }

}
