/*
 * A screen that hosts one RankAllFragment below a custom header and keeps the click and detail
 * links from the launching intent for that fragment to read through the getters. setRankTitle and
 * setRule fill in the header text and the rule label from outside. They use views bound in
 * onCreate, so they must only be called after it. The back view closes the screen, and the rule
 * view opens a RankRuleDialog with the stored rule content.
 */
package com.pelvonor.chat.modules.rank.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.modules.live.widget.RankRuleDialog;
import com.pelvonor.chat.modules.rank.fragment.RankAllFragment;
import com.cydatra.huanxin.R;

public class RankAllActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout mFragment;
    private TextView mRule;
    private ImageView mBack;
    private TextView mTitle;
    private String mIntentClickLink;
    private String mIntentDetailLink;
    private String mRuleName;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_all);
        hideStatusBar();
        // On KitKat and later the header gets a top margin equal to the status bar height so it
        // sits below the bar. The cast requires the header's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View titleView = findViewById(R.id.rank_all_head_layout);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            lp.setMargins(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
            titleView.setLayoutParams(lp);
        }
        // If an extra is missing, its link stays null and its getter returns null.
        if (getIntent() != null) {
            mIntentClickLink = getIntent().getStringExtra("click_link");
            mIntentDetailLink = getIntent().getStringExtra("detail_link");
        }
        mFragment = (FrameLayout) findViewById(R.id.rank_all_fragment);
        mRule = (TextView)findViewById(R.id.rank_all_rule);
        mTitle = (TextView)findViewById(R.id.rank_all_title);
        mBack = (ImageView)findViewById(R.id.rank_all_back);
        findViewById(R.id.rank_all_back).setOnClickListener(this);
        mRule.setOnClickListener(this);
        initFragment();
    }

    private void initFragment() {
        // The container may already hold a fragment that the fragment manager restored after the
        // activity was recreated. Skipping here stops a second copy from being stacked on top of
        // it.
        if (getSupportFragmentManager().findFragmentById(R.id.rank_all_fragment) != null) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        RankAllFragment fragment = new RankAllFragment();
        fragmentTransaction.add(R.id.rank_all_fragment, fragment);
        // This commit still goes ahead after state has been saved, but it can then be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank_all_back:
                finish();
                break;
            case R.id.rank_all_rule:
                // No dialog opens while the content is null or empty, which matches setRule hiding
                // the view in that case.
                if (!TextUtils.isEmpty(mContent)) {
                    new RankRuleDialog(RankAllActivity.this, mContent).show();
                }
                break;
        }
    }

    /**
     * The label is shown only when content is non-empty. For example, setRule("Rules", "") sets
     * the text but leaves the view gone.
     */
    public void setRule(String name, String content) {
        this.mRuleName = name;
        this.mContent = content;
        mRule.setText(name);
        mRule.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setRankTitle(String title) {
        mTitle.setText(title);
    }

    public String getmIntentClickLink() {
        return mIntentClickLink;
    }

    public String getmIntentDetailLink() {
        return mIntentDetailLink;
    }
}
