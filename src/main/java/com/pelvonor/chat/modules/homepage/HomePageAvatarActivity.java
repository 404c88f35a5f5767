/*
 * Hosts HomePageAvatarFragment under a top bar that has a back button and a text button on the
 * right. onCreate adds the fragment only when the container is empty, so a recreated activity
 * keeps the restored instance rather than stacking a second one. The right button reaches the
 * fragment only through an Intent with action "flag" and extra data "refresh", which the
 * fragment's receiver turns into a reload from page 1.
 */
package com.pelvonor.chat.modules.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvonor.chat.base.BaseActivity;
import com.cydatra.huanxin.R;

public class HomePageAvatarActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_conver_activity);
        findViewById(R.id.backBtn).setOnClickListener(this);
        ((TextView) findViewById(androidx.media.R.id.title)).setText("选择推荐头像");
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtnTxt).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topBarRightBtnTxt)).setText("换一批");
        ((TextView) findViewById(R.id.topBarRightBtnTxt)).setTextColor(ContextCompat.getColor(this, R.color.mainColor));
        findViewById(R.id.topBarRightBtnTxt).setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HomePageAvatarFragment homePageAvatarFragment = new HomePageAvatarFragment();
        transaction.add(R.id.fragment_container, homePageAvatarFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved; the add
        // is then lost if the activity is destroyed before it restores.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backBtn) {
            finish();
        } else if (id == R.id.topBarRightBtnTxt) {
            // Ask the avatar list to reload with a new batch
            Intent intent = new Intent("flag");
            intent.putExtra("data", "refresh");
            // The fragment listens for the local broadcast; the same intent is also sent as a
            // system-wide broadcast.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            sendBroadcast(intent);
        }
    }
}
