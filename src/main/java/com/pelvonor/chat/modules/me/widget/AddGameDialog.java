/*
 * Dialog that embeds an AddGameFragment in its fragment_container and passes along an optional
 * "id" argument. The child is added when the view is created and the container is still empty. A
 * finish listener is stored and exposed through getListener for other code to call.
 */
package com.pelvonor.chat.modules.me.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.modules.me.fragment.AddGameFragment;
import com.cydatra.huanxin.R;

public class AddGameDialog extends BaseFragmentDialog {

    private onFinishListener mListener;

    private AddGameFragment mAddGameFragment;

    public onFinishListener getListener() {
        return mListener;
    }

    public void setOnFinishListener(onFinishListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.dialog_edit);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_game, container, false);
        // After recreation the restored child manager already holds the fragment. Adding only when
        // the container is empty avoids a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            initFragment();
        }
        return view;
    }

    @Override
    public void onStart() {
        // Assigned before the base onStart runs, so that call already sees 0.3.
        dimAmount = 0.3f;
        super.onStart();
    }

    private void initFragment() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        mAddGameFragment =  new AddGameFragment();
        // The id is forwarded only when it is non-empty; otherwise the child gets no arguments.
        if (getArguments()!=null){
            String id = getArguments().getString("id");
            if (!TextUtils.isEmpty(id)){
                Bundle bundle = new Bundle();
                bundle.putString("id",id);
                mAddGameFragment.setArguments(bundle);
            }
        }
        transaction.add(R.id.fragment_container, mAddGameFragment);
        // Commits even if the dialog's state was already saved. Such a transaction can be lost on
        // restore instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    public interface onFinishListener {
        void onFinish();
    }
}
