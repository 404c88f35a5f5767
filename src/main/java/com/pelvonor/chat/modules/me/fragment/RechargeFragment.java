/*
 * Hosts two child lists in one container and switches between them: the followed-users list and
 * RechargeOtherFragment, which can be pointed at a given uid. initView adds both children hidden
 * in a single transaction, sets isPrepared, and if the arguments carry a non-zero to_uid it shows
 * the second list for that user at once. isFavType remembers which child was last chosen, so
 * lazyLoad, once prepared and visible, shows that one again.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class RechargeFragment extends BaseLazyFragment {
    private RechargeFavFragment mRechargeFavFragment;
    private RechargeOtherFragment mRechargeOtherFragment;
    private boolean isPrepared;
    private boolean isFavType = true;
    private Long toUid;

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            if (isFavType) {
                showFavFragment();
            } else {
                showOtherFragment();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_recharge, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        FrameLayout fragment_container = (FrameLayout) rootView.findViewById(R.id.fragment_container);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment_container.getLayoutParams();
        // The top margin is the status bar height plus 44 dp when the host is RechargeActivity,
        // and 44 dp alone otherwise.
        layoutParams.setMargins(0, getActivity() instanceof RechargeActivity ? OtherUtils.getStatusBarHeight(getActivity()) + OtherUtils.dpToPx(44) : OtherUtils.dpToPx(44), 0, 0);
        fragment_container.setLayoutParams(layoutParams);
        mRechargeFavFragment = new RechargeFavFragment();
        mRechargeOtherFragment = new RechargeOtherFragment();
        // Both children are added once and afterwards only hidden or shown, so each keeps its view
        // and list position across switches.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, mRechargeFavFragment, "RechargeFavFragment");
        ft.hide(mRechargeFavFragment);
        ft.add(R.id.fragment_container, mRechargeOtherFragment, "RechargeOtherFragment");
        ft.hide(mRechargeOtherFragment);
        // commitAllowingStateLoss lets the transaction go through even after the host's state has
        // been saved, at the cost that it may not survive a state restore.
        ft.commitAllowingStateLoss();
        isPrepared = true;
        if (null != getArguments()) {
            toUid = getArguments().getLong("to_uid", 0);
            // getLong returns 0 when the key is absent, so only a non-zero to_uid switches to the
            // second list.
            if (0 != toUid) {
                showOtherFragment(toUid);
            }
        }
    }

    public void showFavFragment() {
        isFavType = true;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(mRechargeOtherFragment);
        ft.show(mRechargeFavFragment);
        ft.commitAllowingStateLoss();
    }

    public void showOtherFragment() {
        isFavType = false;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(mRechargeFavFragment);
        ft.show(mRechargeOtherFragment);
        ft.commitAllowingStateLoss();
    }

    public void showOtherFragment(long uid) {
        isFavType = false;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(mRechargeFavFragment);
        ft.show(mRechargeOtherFragment);
        // The uid is handed to the child before this transaction is committed.
        mRechargeOtherFragment.setUid(uid);
        ft.commitAllowingStateLoss();
    }
}
