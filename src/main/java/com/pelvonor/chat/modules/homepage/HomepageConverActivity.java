/*
 * Shows one HomepageConverFragment under a top bar whose back button closes the screen and whose
 * right-hand image is hidden. The fragment is added only when there is no saved state.
 */
package com.pelvonor.chat.modules.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.base.BaseActivity;
import com.cydatra.huanxin.R;

/**
 * Recommended covers: hosts HomepageConverFragment. A tapped cover is saved by HomepageConverAdapter,
 * which then closes this screen with RESULT_OK.
 */
public class HomepageConverActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_conver_activity);
        findViewById(R.id.backBtn).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("选择推荐封面");
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new HomepageConverFragment());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }
}
