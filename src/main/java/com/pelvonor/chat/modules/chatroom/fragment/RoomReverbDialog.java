/*
 * Dialog that lists reverb choices in a horizontal row and scrolls to the choice saved in
 * preferences. The adapter receives the dialog itself and is filled by its own `addAll()`. A
 * dismiss callback can be stored here and read back through `getListener`.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.modules.chatroom.adapter.RoomReverbAdapter;
import com.cydatra.huanxin.R;

public class RoomReverbDialog extends BaseFragmentDialog {

    private RecyclerView mRecyclerView;
    /**
     * Only stored and returned by `getListener`. Nothing in this class calls it.
     */
    private onDismissListener mListener;
    private RoomReverbAdapter mAdapter;

    public onDismissListener getListener() {
        return mListener;
    }

    public void setOnDismissListener(onDismissListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reverb_layout, container, false);
        mRecyclerView = view.findViewById(R.id.choice_reverb_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RoomReverbAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        SimpleItemAnimator mItemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setHasFixedSize(true);
        // Fills the adapter without passing any items in. It runs before the scroll so the saved
        // position already exists in the list.
        mAdapter.addAll();
        // The saved reverb value is used directly as the list position, e.g. a stored 2 scrolls to
        // the third choice.
        int selectPosition = PreferenceManager.getInstance().getUserReverb();
        mRecyclerView.smoothScrollToPosition(selectPosition);
        return view;
    }

    @Override
    public void onStart() {
        // Assigned before `super.onStart()` so the value is in place when the base class's
        // `onStart` runs.
        dimAmount = 0.3f;
        super.onStart();
    }

    /**
     * Callback type held in `mListener` and exposed through the setter and getter above.
     */
    public interface onDismissListener {
        void onDismiss();
    }
}
