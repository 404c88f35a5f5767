/*
 * Shows another user's games as a dialog fragment by placing an OtherGameFragment in the layout's
 * container. The fragment's uid is copied from this dialog's arguments, and nothing is added when
 * there are none.
 */
package com.pelvonor.chat.modules.me.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.modules.me.fragment.OtherGameFragment;
import com.cydatra.huanxin.R;

public class OtherGameDialog extends BaseFragmentDialog {
    private OtherGameFragment fragment;
 



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_other_game, container, false);
        initFragment();
        return view;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() so the base class sees the 0.3 dim value when it starts.
        dimAmount = 0.3f;
        super.onStart();
    }

    private void initFragment() {

        // Without arguments no fragment is added and the container stays empty.
        if(getArguments()==null){

            return;
        }
        // Skips adding when a restored fragment already fills the container after recreation.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) != null) return;

        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        fragment = new OtherGameFragment();

        Bundle bundle = new Bundle();
        // Only "uid" is passed, in a new Bundle; if the key is missing, null is stored.
        bundle.putString("uid",getArguments().getString("uid"));
        fragment.setArguments(bundle);



        mTransaction.add(R.id.fragment_container, fragment);
        mTransaction.commitAllowingStateLoss();
    }

}
