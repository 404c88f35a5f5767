// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshWebView: a
// layout holding a WebView (getRefreshableView); pulling down at the top of the page reloads it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class PullToRefreshWebView extends FrameLayout {
    private final WebView webView;
    private float downY;

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getRefreshableView() {
        return webView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && webView.getScrollY() == 0
                && ev.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            webView.reload();
        }
        return super.dispatchTouchEvent(ev);
    }
}
