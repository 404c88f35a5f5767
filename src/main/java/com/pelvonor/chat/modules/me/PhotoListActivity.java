/*
 * Hosts a photo list fragment and wires the top bar around it. onCreate reads the uid and type
 * extras, then reuses a PhotoListFragment already in the container or adds the one built in the
 * constructor. The right button appears only when uid equals the stored user id and opens the
 * fragment's upload menu; back finishes the activity.
 */
package com.pelvonor.chat.modules.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renredex.imagepicker.AndroidImagePicker;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.cydatra.huanxin.R;

public class PhotoListActivity extends BaseActivity implements View.OnClickListener {
    private PhotoListFragment fragment;
    private long uid;
    private AndroidImagePicker.OnImagePickCompleteListener listener;

    public PhotoListActivity() {
        super();
        this.fragment = new PhotoListFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.me_photo_list_activity);
        // Defaults to 0 when the extra is missing; it must be read before initView, whose
        // visibility and colour checks use it.
        this.uid = this.getIntent().getLongExtra("uid", 0);
        FragmentManager manager = this.getSupportFragmentManager();
        Fragment existing = manager.findFragmentById(R.id.fragment_container);
        // A recreated activity finds its restored fragment here; reusing it avoids stacking a
        // second one, and reassigning the field makes onClick reach the fragment actually shown.
        if (existing instanceof PhotoListFragment) {
            this.fragment = ((PhotoListFragment) existing).setType(this.getIntent().getStringExtra("type"));
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_container,
                    this.fragment.setType(this.getIntent().getStringExtra("type")));
            // Commits even after state has been saved, accepting that the addition may be lost on
            // restore.
            transaction.commitAllowingStateLoss();
        }
        this.initView();
    }

    private void initView() {
        TextView titleView = this.findViewById(androidx.media.R.id.title);
        titleView.setText("私照");
        this.findViewById(R.id.backBtn).setOnClickListener(this);
        this.findViewById(R.id.topBarRightBtn).setOnClickListener(this);
        this.findViewById(R.id.topBarRightBtn).setVisibility(
                this.uid == PreferenceManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);
        // The owner gets the window background colour; anyone else viewing gets black.
        this.findViewById(R.id.layout).setBackgroundColor(this.getResources().getColor(
                this.uid == PreferenceManager.getInstance().getUserId() ? R.color.windowBackground : R.color.black));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backBtn) {
            this.finish();

        } else if (id == R.id.topBarRightBtn) {
            this.fragment.showUploadMenu();

        }
    }
}
