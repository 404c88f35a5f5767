/*
 * Shows the teenager-mode page in a pull-to-refresh WebView and blocks the back button, so the
 * screen can be left only through the close flow. initView sets up the WebView client and
 * settings, then initInfo asks the user-info API for "child_pattern" and loads its "link" after
 * passing it through OtherUtils.replaceUrlStr. The exit button starts TeenagersModelCloseActivity
 * for a result, and a RESULT_OK reply finishes this activity.
 */
package com.pelvonor.chat.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

/**
 * 功能描述：青少年模式界面
 */

public class TeenagersModelActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Wrapper view; getRefreshableView() returns the inner WebView that every load and setting
     * below goes through.
     */
    private PullToRefreshWebView mWebView;
    /**
     * Tags the close-screen request so that onActivityResult reacts only to its reply.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager);
        initView();

    }

    private void initView(){
        mWebView = (PullToRefreshWebView) findViewById(R.id.webview);
        // Starts with an empty page, so the view stays blank until the link arrives or if it never
        // does.
        mWebView.getRefreshableView().loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mWebView.getRefreshableView().setWebViewClient(new WebViewClient() {
            // Each navigation the page starts is rewritten by replaceUrlStr and loaded in this
            // same WebView; returning true stops the WebView from also loading the unrewritten
            // URL.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(OtherUtils.replaceUrlStr(url));
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the view is reset to an empty page, replacing whatever error
                // content was shown.
                mWebView.getRefreshableView().loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // If IsGoogle() is true, a dialog asks the user, and the handler proceeds on
                // confirm or cancels on the other button; otherwise the load is cancelled without
                // asking.
                if (PreferenceManager.getInstance().IsGoogle()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setMessage("SSL认证失败，是否继续访问？");
                    builder.setPositiveButton("确定", (dialog, which) -> handler.proceed());
                    builder.setNegativeButton("取消", (dialog, which) -> handler.cancel());
                    builder.create().show();
                } else {
                    handler.cancel();
                }
            }

        });

        // Pages get JavaScript, no cache (each load fetches fresh content) and may open windows
        // from script.
        mWebView.getRefreshableView().getSettings().setJavaScriptEnabled(true);
        // 设置 缓存模式
        mWebView.getRefreshableView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getRefreshableView().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getRefreshableView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        findViewById(R.id.btn_out).setOnClickListener(this);

        // Called last so the client and settings are already in place when the link is loaded.
        initInfo();
    }

    public void initInfo() {
        String url = ApiUtils.getApiUserInfo("child_pattern");
        // A null decode result loads nothing; a missing "child_pattern" object throws, is caught
        // and printed, and the page stays blank.
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(this,response);
                if(jsonObject != null) {
                    JSONObject childPatternObject = jsonObject.getJSONObject("child_pattern");
                    if (childPatternObject.has("link")) {
                        String link = childPatternObject.getString("link");
                        mWebView.getRefreshableView().loadUrl(OtherUtils.replaceUrlStr(link));
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }, error -> {

        });
        // Retry settings are attached before queueing, since adding the request to the queue
        // starts it.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));

        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing, so the only way out is the exit button and a correct password on the
        // close screen.
        return;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_out:
                Intent intent = new Intent(this, TeenagersModelCloseActivity.class);
                // Started for a result so that a successful close also finishes this page.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other reply, such as leaving the close screen with its back button, keeps this page
        // open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            finish();
        }
    }
}
