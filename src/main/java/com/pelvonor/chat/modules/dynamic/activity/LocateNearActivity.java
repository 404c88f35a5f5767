package com.pelvonor.chat.modules.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.modules.dynamic.fragment.LocateNearFragment;
import com.cydatra.huanxin.R;

/**
 * Hosts LocateNearFragment and returns the chosen place to its caller through setResult.
 */
public class LocateNearActivity extends BaseActivity implements View.OnClickListener {
    private LocateNearFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_near);
        initView();
        initFragment();
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(getResources().getString(R.string.choice_locate));
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    private void initFragment() {
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (existing instanceof LocateNearFragment) {
            fragment = (LocateNearFragment) existing;
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = new LocateNearFragment();
        ft.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss does not throw if state was already saved, unlike commit().
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is created in onCreate, so results are forwarded only once it exists and is
        // attached.
        if (fragment != null && fragment.isAdded())
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isNeedShow false with an empty title means no place is shown; otherwise title carries the
     * picked place name. RESULT_OK is set either way.
     */
    public void destory(boolean isNeedShow, String title) {
        Intent intent = new Intent();
        intent.putExtra("isNeedShow", isNeedShow);
        intent.putExtra("title", title);
        setResult(RESULT_OK, intent);
        finish();
    }
}
