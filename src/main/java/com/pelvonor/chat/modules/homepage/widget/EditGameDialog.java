/*
 * Shows a dialog whose content is an EditGameFragment placed in a child fragment container.
 * onCreateView inflates the dialog layout and then adds the fragment, passing it the "item" value
 * from the dialog's own arguments. A finish listener can be stored through the setter and read
 * back through the getter.
 */
package com.pelvonor.chat.modules.homepage.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.modules.me.fragment.EditGameFragment;
import com.cydatra.huanxin.R;

public class EditGameDialog extends BaseFragmentDialog {
    private EditGameFragment mEditGameFragment;

    private onFinishListener mListener;

    public onFinishListener getListener() {
        return mListener;
    }

    public void setOnFinishListener(onFinishListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_game, container, false);
        initFragment();
        return view;
    }

    @Override
    public void onStart() {
        // Assigned before super.onStart, so the value is already set when the base dialog's start
        // logic runs.
        dimAmount = 0.3f;
        super.onStart();
    }

    private void initFragment() {
        // If a fragment already occupies the container, as after the dialog is recreated from
        // saved state, it is kept and no second copy is added.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) != null) return;
        // Without arguments no fragment is added and the container stays empty.
        if (getArguments() != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            mEditGameFragment = new EditGameFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", getArguments().getSerializable("item"));
            mEditGameFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fragment_container, mEditGameFragment);
            // The commit is allowed even after state has been saved, so this add can be lost if
            // that saved state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public interface onFinishListener{
        void onFinish();
    }
}
