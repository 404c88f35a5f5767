/*
 * Shows a game list as a dialog fragment by placing a GameFragment in the dialog layout's fragment
 * container. A finish listener can be stored and read back through the getter and setter.
 */
package com.pelvonor.chat.modules.me.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.modules.me.fragment.GameFragment;
import com.cydatra.huanxin.R;

public class MyGameDialog extends BaseFragmentDialog {
    private GameFragment fragment;
    private onFinishListener mListener;


    public onFinishListener getListener() {
        return mListener;
    }

    public void setOnFinishListener(onFinishListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_my_game, container, false);
        initFragment();
        return view;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() so the value is already in place when the base class's start
        // logic runs.
        dimAmount = 0.3f;
        super.onStart();
    }

    private void initFragment() {
        // After recreation the child fragment manager restores the earlier fragment, so this check
        // stops a second one from being added.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) != null) return;

        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        fragment = new GameFragment();

      
        mTransaction.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss does not throw if state was already saved, but the add may then
        // be lost.
        mTransaction.commitAllowingStateLoss();
    }

    public interface onFinishListener {
        void onFinish();
    }
}
