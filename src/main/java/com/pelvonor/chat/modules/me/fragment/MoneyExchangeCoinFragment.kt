/*
 * Shows one of two child fragments in a single container and switches between them by hiding one
 * and showing the other. onActivityCreated adds both children hidden and then sets isPrepared.
 * lazyLoad then shows whichever child isFavType selects once this fragment is visible. The show
 * methods record the choice in isFavType, so a later lazyLoad restores the same child. They
 * dereference both child fields, so they must run only after onActivityCreated has created them.
 */
package com.pelvonor.chat.modules.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRechargeBinding

class MoneyExchangeCoinFragment() : BaseKtFragment() {
    private lateinit var binding: FragmentRechargeBinding

    /**
     * Null until onActivityCreated; both show paths rely on these being set.
     */
    private var mRechargeFavFragment: MoneyExchangeCoinFavFragment? = null
    private var mRechargeOtherFragment: MoneyExchangeCoinOtherFragment? = null
    private var isPrepared = false
    /**
     * Selects the child that lazyLoad shows; it starts on the fav child.
     */
    private var isFavType = true

    override fun lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            if (isFavType) {
                showFavFragment()
            } else {
                showOtherFragment()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRechargeBinding.inflate(inflater, container,false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val layoutParams = binding.fragmentContainer.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is the status bar height plus 44 dp. This places the container below the
        // status bar and a 44 dp band above it.
        layoutParams.setMargins(0, OtherUtils.getStatusBarHeight(activity) + OtherUtils.dpToPx(44), 0, 0);
        binding.fragmentContainer.layoutParams = layoutParams

        mRechargeFavFragment = MoneyExchangeCoinFavFragment()
        mRechargeOtherFragment = MoneyExchangeCoinOtherFragment()

        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // Both children are added hidden, so neither appears until lazyLoad or a show method picks
        // one.
        ft.add(R.id.fragment_container, mRechargeFavFragment!!, "MoneyExchangeCoinFavFragment")
                .hide(mRechargeFavFragment!!)
                .add(R.id.fragment_container, mRechargeOtherFragment!!, "MoneyExchangeCoinOtherFragment")
                .hide(mRechargeOtherFragment!!)
                .commitAllowingStateLoss()

        // Set only after both children exist, so lazyLoad never reaches the show methods while the
        // fields are null.
        isPrepared = true
    }


    fun showFavFragment() {
        isFavType = true
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        ft.hide(mRechargeOtherFragment!!).show(mRechargeFavFragment!!).commitAllowingStateLoss()
    }

    private fun showOtherFragment() {
        isFavType = false
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        ft.hide(mRechargeFavFragment!!).show(mRechargeOtherFragment!!).commitAllowingStateLoss()
    }

    fun showOtherFragment(uid: Long) {
        isFavType = false
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        ft.hide(mRechargeFavFragment!!).show(mRechargeOtherFragment!!)
        // uid is assigned before the commit is queued, so it is already set when the show takes
        // effect.
        mRechargeOtherFragment!!.uid = uid
        ft.commitAllowingStateLoss()
    }
}
