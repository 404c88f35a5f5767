/*
 * Base fragment that runs lazy loading when its visibility hint turns on, keeps one inflated root
 * view across view recreations, and switches a loading box, an error or empty stub and the list
 * views between states. setUserVisibleHint records visibility, then calls lazyLoad on becoming
 * visible or hides the back-to-top popup otherwise. createView must run before the state helpers,
 * because initView looks up the loading and error views in rootView. The list fields are not
 * assigned here, so every helper skips whichever is still null. setScrollTop builds a popup that
 * scroll callbacks show and hide, and that is also dismissed on invisibility and on pause.
 */
package com.pelvonor.chat.customview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public abstract class BaseLazyFragment extends Fragment {
    /**
     * Set from getUserVisibleHint on every hint change and read through isFragmentVisible.
     */
    protected boolean isVisible;
    /**
     * Inflated once and kept, so createView hands back the same view tree on each call.
     */
    protected View rootView;


    /**
     * 当前界面的名称（基类中用类名表示，子类自行定义）
     */
    protected String mPageName = getClass().getSimpleName();
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back from the superclass, not the parameter. lazyLoad runs again each
        // time the fragment becomes visible, and it can run before any view exists, so its code
        // must cope with a null rootView.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 执行最终的加载流程
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 懒加载，子类如果想要实现懒加载就只需要在 lazyLoad 中进行子类真实的操作就可以了
     */
    protected abstract void lazyLoad();

    /**
     * 不可见时隐藏回到顶部的弹窗
     */
    protected void onInvisible() {
         // Dismissing does nothing until setScrollTop has built the popup.
         hidePop();
    }

    /**
     * 当前是否对用户可见
     */
    public boolean isFragmentVisible() {
        return this.isVisible;
    }

    protected View createView(int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. Later calls reuse the cached tree, so views bound in
        // initView survive view recreation. With a null parent, the layout params of the XML root
        // are not resolved against container.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, null);
            initView();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached view can still hang on the previous container. Detaching it first avoids the
        // error raised when a child that already has a parent is added.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    protected void initView() {
        // Each lookup returns null when the layout lacks that id, and every later helper
        // null-checks these fields.
        mRl_loading = (LinearLayout) rootView.findViewById(R.id.vs_one_to_one_loading);
        mIv_loading = (SimpleDraweeView) rootView.findViewById(R.id.iv_loading);
        if (mIv_loading != null){
            OtherUtils.setLoactionAssetWeb(mIv_loading,"loading_animation.webp");
        }
        mError_empty = (ViewStub) rootView.findViewById(R.id.error_empty);
        // The stub is inflated at once and then hidden. After inflation, setVisibility on the stub
        // is passed to the inflated layout, and the ids new_error_rl, new_error_tv and the rest
        // can now be found in rootView.
        if (mError_empty != null) {
            mError_empty.inflate();
            mError_empty.setVisibility(View.GONE);
        }
    }


    /**
     * Empty by default, for subclasses to override.
     */
    public void onFragmentRefresh() { }

    /**
     * Neither list field is assigned in this class; the show and hide helpers skip a null one.
     */
    protected LRecyclerView mLRecyclerView;
    protected RecyclerView mRecyclerView;
    protected SimpleDraweeView mIv_loading;//显示下载webp动画的盒子
    protected LinearLayout mRl_loading;
    protected ViewStub mError_empty;//没数据时候显示的
    protected SimpleItemAnimator mItemAnimator;

    /**
     * Does nothing unless mLRecyclerView is already set. It builds the popup first, so the
     * listener's showPop and hidePop calls have a window to act on.
     */
    protected void setScrollTop() {
        if (mLRecyclerView != null){
            initScrollTop();
            mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
                @Override
                public void onScrollUp() {
                    hidePop();
                }
                @Override
                public void onScrollDown() {
                    showPop();
                }
                @Override
                public void onScrolled(int distanceX, int distanceY) { }

                @Override
                public void onScrollStateChanged(int state) {
                    // Also hides the popup once scrolling stops with the list at its top, so the
                    // button is not left on screen there.
                    if (mLRecyclerView.isOnTop() && state == RecyclerView.SCROLL_STATE_IDLE) {
                        hidePop();
                    }
                }
            });
        }
    }

    /**
     * Created only by initScrollTop. While they are null, showPop, hidePop and onPause leave the
     * popup alone.
     */
    private View mPopView;
    private PopupWindow mPopupWindow;
    protected void initScrollTop() {
        mPopView = getLayoutInflater().inflate(R.layout.layout_back_top, null);
        // The popup is sized to its content and is not dismissed by touches outside it.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopView.findViewById(R.id.live_back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fires the list's refresh listener and then jumps to position 0. Both steps are
                // skipped when no refresh listener is registered, but the popup is still
                // dismissed.
                if (mLRecyclerView != null && mLRecyclerView.getmRefreshListener() != null) {
                    mLRecyclerView.getmRefreshListener().onRefresh();
                    mLRecyclerView.scrollToPosition(0);
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    public void showPop() {
        // The isShowing check stops repeated scroll-down callbacks from showing the window again.
        // It is placed at the bottom of the window holding mLRecyclerView, raised by 105 dp
        // converted to pixels.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mLRecyclerView, Gravity.BOTTOM, 0, OtherUtils.dpToPx(105));
        }
    }

    public void hidePop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Loading state: hides both lists and the error stub, then shows the loading box and its
     * animation.
     */
    protected void showLoadingView() {
        if (mLRecyclerView != null) {
            mLRecyclerView.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (mError_empty != null) {
            mError_empty.setVisibility(View.GONE);
        }
        if (mRl_loading != null) {
            mRl_loading.setVisibility(View.VISIBLE);
        }
        if (mIv_loading != null) {
            mIv_loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Content state: the reverse of showLoadingView, with the error stub also hidden.
     */
    protected void hideLoadingView() {
        if (mLRecyclerView != null) {
            mLRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mError_empty != null) {
            mError_empty.setVisibility(View.GONE);
        }
        if (mRl_loading != null) {
            mRl_loading.setVisibility(View.GONE);
        }
        if (mIv_loading != null) {
            mIv_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the loading views and shows the lists only when isHas is true. The error stub's
     * visibility is left as it was.
     */
    protected void showHasNetWorkView(boolean isHas) {
        if (mIv_loading != null) {
            mIv_loading.setVisibility(View.GONE);
        }
        if (mRl_loading != null) {
            mRl_loading.setVisibility(View.GONE);
        }
        if (mLRecyclerView != null) {
            mLRecyclerView.setVisibility(isHas ? View.VISIBLE : View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(isHas ? View.VISIBLE : View.GONE);
        }
    }

    protected void showNewNoNetWorkView(boolean hasNetwork, View.OnClickListener clickListener) {
        // Passes a null text and image 0. So when hasNetwork is false and the device is online,
        // the default kongbai_wushuju image and no_data_click text are used.
        this.showNewNoNetWorkView(hasNetwork,null,0,clickListener);
    }

    protected void showNewNoNetWorkView(boolean hasNetwork, String resultString, View.OnClickListener clickListener) {
        if (mRl_loading != null) {
            mRl_loading.setVisibility(View.GONE);
        }
        if (mIv_loading != null) {
            mIv_loading.setVisibility(View.GONE);
        }
        if (mError_empty != null) {
            mError_empty.setVisibility(View.GONE);
        }
        if (mLRecyclerView != null) {
            mLRecyclerView.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }

        // The lookups and casts assume the error layout ids exist. Any exception is printed and
        // the views keep the hidden state set above.
        try {
            // Shows only the first non-null list and returns. If neither list exists, it falls
            // through to the error stub even though hasNetwork is true.
            if (hasNetwork) {
                if (mLRecyclerView != null) {
                    mLRecyclerView.setVisibility(View.VISIBLE);
                    return;
                }
                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            if (mError_empty != null) {
                mError_empty.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.new_error_rl).setOnClickListener(clickListener);
                // This overload always hides the error image and shows text only.
                rootView.findViewById(R.id.new_error_image).setVisibility(View.GONE);
                // When online, resultString is shown as given, and a null leaves the text empty.
                // When offline or detached, server_error_click replaces it.
                if (getActivity() != null && OtherUtils.isNetworkAvailable(getActivity())) {
                    ((TextView) rootView.findViewById(R.id.new_error_tv)).setText(resultString);
                } else {
                    ((TextView) rootView.findViewById(R.id.new_error_tv)).setText(getResources().getString(R.string.server_error_click));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在新页面，网络请求出错后显示的 view
     * <p>
     * 是否显示网络错误页面
     */
    protected void showNewNoNetWorkView(boolean hasNetwork, String resultString, int imageRes, View.OnClickListener clickListener) {
        if (mRl_loading != null) {
            mRl_loading.setVisibility(View.GONE);
        }
        if (mIv_loading != null) {
            mIv_loading.setVisibility(View.GONE);
        }
        if (mError_empty != null) {
            mError_empty.setVisibility(View.GONE);
        }
        if (mLRecyclerView != null) {
            mLRecyclerView.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }

        try {
            // Unlike the three-argument overload, this shows both lists. If neither exists,
            // nothing becomes visible.
            if (hasNetwork) {
                if (mLRecyclerView != null) {
                    mLRecyclerView.setVisibility(View.VISIBLE);
                }
                if (mRecyclerView != null) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else if (mError_empty != null) {
                mError_empty.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.new_error_rl).setOnClickListener(clickListener);

                // Example: online with imageRes 0 and resultString null gives kongbai_wushuju with
                // no_data_click. Offline gives the same image with server_error_click, whatever
                // the arguments.
                if (getActivity() != null && OtherUtils.isNetworkAvailable(getActivity())) {
                    ((ImageView) rootView.findViewById(R.id.new_error_image)).setImageResource(imageRes == 0 ? R.drawable.kongbai_wushuju : imageRes);
                    ((TextView) rootView.findViewById(R.id.new_error_tv)).setText(resultString == null ? getActivity().getResources().getString(R.string.no_data_click) : resultString);
                } else {
                    ((ImageView) rootView.findViewById(R.id.new_error_image)).setImageResource(R.drawable.kongbai_wushuju);
                    ((TextView) rootView.findViewById(R.id.new_error_tv)).setText(getResources().getString(R.string.server_error_click));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setEmpty(String text) {
        // Does nothing before createView has run. Otherwise it shows the stub with the plain
        // no-data text and hides new_error_ll, leaving the lists untouched.
        if (rootView == null) {
            return;
        }
        if (mError_empty != null) {
            mError_empty.setVisibility(View.VISIBLE);
            TextView textView = (TextView) rootView.findViewById(R.id.new_error_nodata);
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.new_error_ll).setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses on pause so the popup does not stay on screen after the page is left.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns null by default; subclasses may override it.
     */
    public String getUrlAction(){
        return null;
    }
}
