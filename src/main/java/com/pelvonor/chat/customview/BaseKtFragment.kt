/*
 * Abstract fragment base that drives lazy loading from visibility and switches a list screen among
 * its list, loading and error states. setUserVisibleHint calls lazyLoad, which subclasses
 * implement, each time the fragment becomes visible, and hides the back-to-top popup when it does
 * not. A subclass must pass its inflated view to addView first: that binds the loading, error and
 * recycler views by fixed ids, and every later call skips any view that was not found.
 * setScrollTop adds a popup that appears when the list scrolls down and disappears when it scrolls
 * up or settles at the top; tapping it refreshes the list and scrolls it to the first item.
 */
package com.pelvonor.chat.customview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R

abstract class BaseKtFragment : Fragment() {
    private var popUpView: View? = null
    private var popUpWindow: PopupWindow? = null
    private var lRecyclerView: LRecyclerView? = null
    private var recyclerView: RecyclerView? = null
    private var errorEmptyLyout: ViewStub? = null
    private var loadingLayout: LinearLayout? = null
    private var loadingWebp: SimpleDraweeView? = null
    private var rootView: View? = null
    protected var isFragmentVisible = false

    /**
     * javaClass gives the runtime class, so this holds the concrete subclass's simple name, not
     * BaseKtFragment.
     */
    protected var mPageName: String? = javaClass.getSimpleName()

    open fun onFragmentRefresh(){}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reads userVisibleHint, which super has just set, rather than the parameter. Every switch
        // to visible calls onVisible again, so lazyLoad runs on each visible transition, not only
        // the first.
        if (userVisibleHint) {
            isFragmentVisible = true
            onVisible()
        } else {
            isFragmentVisible = false
            onInvisible()
        }
    }

    open fun onVisible() {
        lazyLoad()
    }

    open fun onInvisible() {
        hidePop()
    }

    protected open fun addView(rootView: View?) {
        this.rootView = rootView
        rootView?.let {
            loadingLayout = it.findViewById<View>(R.id.loading) as LinearLayout?
            //加载动画
            loadingWebp = it.findViewById<View>(R.id.iv_loading) as SimpleDraweeView?
            loadingWebp?.let {
                OtherUtils.setLoactionAssetWeb(it, "loading_animation.webp")
            }
            errorEmptyLyout = it.findViewById(R.id.error_empty)

            // The error stub is inflated at once and hidden. After inflation, setting visibility
            // on the ViewStub reference applies to the inflated layout, which the show and hide
            // methods below rely on.
            errorEmptyLyout?.inflate()
            errorEmptyLyout?.visibility = View.GONE

            lRecyclerView = it.findViewById(R.id.lrecyclerview)
            recyclerView = it.findViewById(R.id.recyclerview)
        }
    }

    protected fun setScrollTop() {
        lRecyclerView?.let {
            initScrollTop()
            // Does nothing unless addView found an LRecyclerView, so it must be called after
            // addView.
            it.setLScrollListener(object : LRecyclerView.LScrollListener {
                override fun onScrollUp() {
                    hidePop()
                }

                override fun onScrollDown() {
                    showPop()
                }

                override fun onScrolled(dx: Int, dy: Int) {}
                override fun onScrollStateChanged(state: Int) {
                    // Hides the popup only once the list is at the top and has stopped scrolling,
                    // so the button disappears when there is nothing to scroll back to.
                    if (it.isOnTop) {
                        if (state == RecyclerView.SCROLL_STATE_IDLE) {
                            hidePop()
                        }
                    }
                }
            })
        }
    }

    protected fun initScrollTop() {
        // Builds the popup once. Later calls reuse the existing window and its click listener.
        if (popUpWindow == null || popUpView == null) {
            popUpView = layoutInflater.inflate(R.layout.layout_back_top, null)
            popUpWindow = PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popUpWindow?.isOutsideTouchable = false
            popUpView?.findViewById<View>(R.id.live_back_top)?.setOnClickListener {
                lRecyclerView?.let {
                    // Refreshes and scrolls to position 0 only when the list has a refresh
                    // listener; the popup is dismissed in either case.
                    if (it.getmRefreshListener() != null) {
                        lRecyclerView?.getmRefreshListener()?.onRefresh()
                        lRecyclerView?.scrollToPosition(0)
                    }
                }
                popUpWindow?.let {
                    it.dismiss()
                }
            }
        }
    }

    fun showPop() {
        popUpWindow?.let {
            if (!it.isShowing) {
                // Placed at the bottom of the window, 105 dp up. The list serves only as the
                // anchor that identifies the window, and nothing is shown while the list is absent
                // or the popup is already up.
                lRecyclerView?.let { anchor -> it.showAtLocation(anchor, Gravity.BOTTOM, 0, OtherUtils.dpToPx(105)) }
            }
        }
    }

    fun hidePop() {
        popUpWindow?.dismiss()
    }



    protected fun showLoadingView() {
        lRecyclerView?.visibility = View.GONE
        recyclerView?.visibility = View.GONE

        errorEmptyLyout?.visibility = View.GONE
        loadingLayout?.visibility = View.VISIBLE
        loadingWebp?.visibility = View.VISIBLE
    }

    protected fun hideLoadingView() {
        lRecyclerView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.VISIBLE

        errorEmptyLyout?.visibility = View.GONE
        loadingLayout?.visibility = View.GONE
        loadingWebp?.visibility = View.GONE
    }


    /**
     * 显示无网络的界面
     */
    protected fun showNoNetWorkView(hasData: Boolean, clickEvent: (view: View) -> Unit) {
        // Uses no title and image resource 0, which the overload below replaces with its default
        // text and image.
        showNoNetWorkView(hasData, null, 0, clickEvent)
    }

    protected fun showNoNetWorkView(hasData: Boolean, title: String?, @DrawableRes noDtaImageResource: Int, clickEvent: (view: View) -> Unit) {
        lRecyclerView?.visibility = View.GONE
        recyclerView?.visibility = View.GONE

        errorEmptyLyout?.visibility = View.GONE
        loadingLayout?.visibility = View.GONE
        loadingWebp?.visibility = View.GONE
        try {
            // With data the list stays visible and the error layout stays hidden, so a failed
            // refresh leaves existing items on screen.
            if (hasData) {
                lRecyclerView?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
            } else {
                errorEmptyLyout?.let { errorEmptyLyout ->
                    errorEmptyLyout.visibility = View.VISIBLE
                    rootView?.let { rootView ->
                        rootView.findViewById<View>(R.id.error_click)!!.setOnClickListener { view: View ->
                            clickEvent(view)
                        }
                        // With a network and an attached activity, the caller's title and image
                        // are used; 0 and null fall back to kongbai_wushuju and no_data_click.
                        // Otherwise the server-error text and the default image are shown, and the
                        // caller's values are ignored.
                        if (activity != null && OtherUtils.isNetworkAvailable(activity)) {
                            (rootView.findViewById<View>(R.id.error_image) as ImageView).setImageResource(if (noDtaImageResource == 0) R.drawable.kongbai_wushuju else noDtaImageResource)
                            (rootView.findViewById<View>(R.id.error_text) as TextView).text = title ?:requireActivity().resources.getString(R.string.no_data_click)
                        } else {
                            (rootView.findViewById<View>(R.id.error_image) as ImageView).setImageResource(R.drawable.kongbai_wushuju)
                            (rootView.findViewById<View>(R.id.error_text) as TextView).text = resources.getString(R.string.server_error_click)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception here, including a missing error_click view hitting !!, is printed and
            // the error state is left partly set up.
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the back-to-top popup whenever the fragment pauses, so it does not stay on
        // screen over whatever is shown next.
        popUpWindow?.dismiss()
    }

    protected abstract fun lazyLoad()
}
