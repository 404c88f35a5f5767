/*
 * Shows web pages in one reusable fullscreen dialog holding a pull-to-refresh WebView, configured
 * through a lazily created singleton. Callers chain setters from getInstance() and then call show,
 * which builds the dialog once, applies colours, title, audio and headers, registers an LKJSObject
 * as APPJs and loads url. The WebViewClient keeps http(s) navigation inside the WebView and hands
 * other schemes to system VIEW intents. hide stops audio and the loading popup and drops the
 * dialog; dismissing it clears the singleton so the next getInstance() starts from default
 * settings.
 */
package com.pelvonor.chat.customview.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MyWebView {
    /**
     * Created on the first getInstance(); onDismiss sets it back to null.
     */
    private static MyWebView _instance;
    /**
     * Used only as the Referer header value when non-empty; every url setter resets it to an empty
     * string, so setAdditionalHttpHeaders must come after the url setter in a chain.
     */
    private String additionalHttpHeaders;
    private String audio;
    private int back_img;
    private String back_text;
    /**
     * When true, links the page navigates to are passed through OtherUtils.replaceUrlStr before
     * loading; only setUrl turns it on.
     */
    private boolean isReplaceUrl;
    private LKJSObject jsObect;
    /**
     * Script injected through a javascript: URL after each page finishes.
     */
    private String mJs;
    /**
     * Built on the first show and reused until hide sets it to null.
     */
    private Dialog popupWindow;
    private String title;
    /**
     * title_color, top_color and back_img hold resource ids; 0 means not set and leaves the
     * layout's own value.
     */
    private int title_color;
    private int top_color;
    private String url;
    /**
     * True from the start of show until the first page finishes or fails; onPageStarted shows the
     * loading popup only while it is true.
     */
    boolean showLoading;

    public static MyWebView getInstance() {
        if (_instance == null) {
            _instance = new MyWebView();
        }
        return _instance;
    }

    public MyWebView() {
        this.showLoading = true;
    }

    /**
     * Like every setter, returns the shared _instance rather than this, so a chain must start from
     * getInstance(). setUrl and setPayUrl both rewrite the given url, but only setUrl also
     * rewrites later in-page links; setNoReplaceUrl and setGoVUrl rewrite neither.
     */
    public MyWebView setUrl(String url) {
        this.additionalHttpHeaders = "";
        this.url = OtherUtils.replaceUrlStr(url);
        this.isReplaceUrl = true;
        return _instance;
    }

    public MyWebView setPayUrl(String url) {
        this.additionalHttpHeaders = "";
        this.url = OtherUtils.replaceUrlStr(url);
        this.isReplaceUrl = false;
        return _instance;
    }

    public MyWebView setNoReplaceUrl(String url) {
        this.additionalHttpHeaders = "";
        this.url = url;
        this.isReplaceUrl = false;
        return _instance;
    }

    public MyWebView setGoVUrl(String url) {
        this.additionalHttpHeaders = "";
        this.url = url;
        this.isReplaceUrl = false;
        return _instance;
    }

    public MyWebView setAdditionalHttpHeaders(String additionalHttpHeaders) {
        this.additionalHttpHeaders = additionalHttpHeaders;
        return _instance;
    }

    public MyWebView setTitle(String title) {
        this.title = title;
        return _instance;
    }

    public MyWebView setTop_color(int i) {
        this.top_color = i;
        return _instance;
    }

    public MyWebView setAudio(String audio) {
        this.audio = audio;
        return _instance;
    }

    public MyWebView setTitle_color(int i) {
        this.title_color = i;
        return _instance;
    }

    public MyWebView setBack_img(int i) {
        this.back_img = i;
        return _instance;
    }

    public MyWebView setBack_text(String backText) {
        this.back_text = backText;
        return _instance;
    }

    public MyWebView setJSObj(LKJSObject lKJSObject) {
        this.jsObect = lKJSObject;
        return _instance;
    }

    public MyWebView addJs(String js) {
        this.mJs = js;
        return _instance;
    }

    /**
     * Acts only on API 23 and up. dark requests dark status bar icons through
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, otherwise all visibility flags are cleared; translucent
     * re-adds FLAG_TRANSLUCENT_STATUS after both translucent flags were cleared.
     */
    public void setStatusBarStyle(Window window, boolean translucent, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int extraFlags = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                if (dark) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(0);
                }
            }
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Vendor-specific dark status bar icons (MIUI, then Meizu)
            Class<?> windowClass = window.getClass();
            // Each vendor block works by reflection and swallows any failure, so on a device
            // without those classes or fields it has no effect.
            try {
                Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                // setExtraFlags takes a value and a mask: with darkModeFlag as the mask and either
                // darkModeFlag or 0 as the value, only that bit is set or cleared and other extra
                // flags stay as they were.
                Method method = windowClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                if (dark) {
                    extraFlags = darkModeFlag;
                }
                method.invoke(window, new Object[]{Integer.valueOf(extraFlags), Integer.valueOf(darkModeFlag)});
            } catch (Exception unused) {
            }
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                Field darkIconField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkIconField.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                int darkIconFlag = darkIconField.getInt(null);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                // Sets or clears only the dark-icon bit; e.g. with meizuFlags 0b100 and a flag bit
                // 0b001, dark gives 0b101 and light gives 0b100.
                if (dark) {
                    meizuFlags |= darkIconFlag;
                } else {
                    meizuFlags &= ~darkIconFlag;
                }
                meizuFlagsField.setInt(attributes, meizuFlags);
                // The changed attributes object has to be written back for the window to apply it.
                window.setAttributes(attributes);
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Call after the setters. The dialog, its listeners and back_text are set up only when
     * popupWindow is null, and those listeners keep the context from that call; colours, audio,
     * url and title are applied on every call.
     */
    public void show(Context context) {
        this.showLoading = true;
        if (this.popupWindow == null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.customview_webview, null);
            this.popupWindow = new Dialog(context, R.style.Dialog_Fullscreen);
            this.popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = this.popupWindow.getWindow();
            // On API 21+ the translucent flag is cleared again and replaced by a layout-fullscreen
            // decor with a transparent, app-drawn status bar; fitsSystemWindows on the root keeps
            // content below that bar.
            if (Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            inflate.setFitsSystemWindows(true);
            // translucent false and dark true: dark status bar icons over the top bar.
            setStatusBarStyle(window, false, true);
            this.popupWindow.setContentView(inflate);
            this.popupWindow.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            this.popupWindow.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyWebView.this.hide(context);
                }
            });
            // Applied only when the dialog is first built, so changing back_text while a dialog is
            // open has no effect.
            if (this.back_text != null) {
                ((TextView) this.popupWindow.findViewById(R.id.top_left_back_txt)).setText(this.back_text);
            }
            this.popupWindow.findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);
            // Clearing _instance means the next getInstance() returns a new object with default
            // fields, so settings never carry over once the dialog is dismissed.
            this.popupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                    PopLoading.getInstance().hide(context);
                    if (GiftEffectMusicManager.getInstance() != null) {
                        GiftEffectMusicManager.getInstance().stop();
                    }
                    MyWebView._instance = null;
                }
            });
        }
        // Played from the URL built by OtherUtils.getFileDomainUrl; hide and onDismiss stop it.
        if (!TextUtils.isEmpty(this.audio)) {
            GiftEffectMusicManager.getInstance().StartMusic(OtherUtils.getFileDomainUrl(this.audio), 10);
        }
        // Applied on each show, so a later show on the same instance can restyle the open dialog.
        if (this.title_color != 0) {
            ((TextView) this.popupWindow.findViewById(androidx.media.R.id.title)).setTextColor(context.getResources().getColor(this.title_color));
        }
        if (this.top_color != 0) {
            this.popupWindow.findViewById(R.id.floatTop).setBackgroundColor(context.getResources().getColor(this.top_color));
        }
        if (this.back_img != 0) {
            ((ImageView) this.popupWindow.findViewById(R.id.topBarRightBtnImg)).setImageDrawable(context.getResources().getDrawable(this.back_img));
        }
        // With a null or empty url the WebView is not set up or loaded at all.
        if (!(this.url == null || this.url.isEmpty())) {
            final PullToRefreshWebView pullToRefreshWebView = (PullToRefreshWebView) this.popupWindow.findViewById(R.id.webview);
            // Blanks the reused WebView first so the previous page isn't visible while the new url
            // loads.
            pullToRefreshWebView.getRefreshableView().loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // A new client is installed on every show, replacing the previous one.
            pullToRefreshWebView.getRefreshableView().setWebViewClient(new WebViewClient() {
                // Returns true in every branch, so the WebView never follows a link on its own;
                // http(s) links are loaded explicitly below and everything else goes to another
                // app or is dropped.
                public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                    // Wap pay links open the external app; if none handles them the method
                    // returns, otherwise the web dialog is hidden 5000 ms later.
                    if (str.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(str));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                            return true;
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                MyWebView.this.hide(context);
                            }
                        }, 5000);
                    } else if (str.startsWith("mqqapi://forward/url?")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(str));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                        }
                    } else if (str.startsWith("http") || str.startsWith("https")) {
                        if (str.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                            if (str.startsWith("https://")) {
                                str = str.substring(8);
                            } else if (str.startsWith("http://")) {
                                str = str.substring(7);
                            }
                            MyWebView.this.toLoadInnerApp(context, str);
                        } else {
                            // Only setUrl chains rewrite in-page links; setPayUrl and the
                            // no-replace setters load them unchanged.
                            if (MyWebView.this.isReplaceUrl) {
                                str = OtherUtils.replaceUrlStr(str);
                            }
                            webView.loadUrl(str);
                        }
                    } else {
                        // Any other scheme, such as tel, goes to toLoadInnerApp, which ignores
                        // failures.
                        MyWebView.this.toLoadInnerApp(context, str);
                    }
                    return true;
                }

                public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                    // showLoading is false after the first finish or error, so later navigations
                    // in the same show don't bring the popup back.
                    if (MyWebView.this.showLoading) {
                        PopLoading.getInstance().setText(context.getString(R.string.pop_loading)).show(context);
                    }
                    super.onPageStarted(webView, str, bitmap);
                }

                public void onPageFinished(WebView webView, String str) {
                    super.onPageFinished(webView, str);
                    // Runs after every finished page, so the script is injected again on each
                    // navigation, not just the first.
                    if (!TextUtils.isEmpty(MyWebView.this.mJs)) {
                        WebView webView2 = pullToRefreshWebView.getRefreshableView();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("javascript:");
                        stringBuilder.append(MyWebView.this.mJs);
                        webView2.loadUrl(stringBuilder.toString());
                    }
                    PopLoading.getInstance().hide(context);
                    MyWebView.this.showLoading = false;
                }

                // This older callback reports errors for the main resource; the page is blanked
                // instead of showing the WebView's own error page.
                public void onReceivedError(WebView webView, int i, String str, String str2) {
                    super.onReceivedError(webView, i, str, str2);
                    pullToRefreshWebView.getRefreshableView().loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    PopLoading.getInstance().hide(context);
                    MyWebView.this.showLoading = false;
                }

                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // When IsGoogle() is false the load is cancelled without asking; when true a
                    // dialog lets the user choose, and its buttons call proceed or cancel.
                    if (!PreferenceManager.getInstance().IsGoogle()) {
                        sslErrorHandler.cancel();
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                    builder.setMessage("SSL认证失败，是否继续访问？");
                    builder.setPositiveButton("确定", (dialog, which) -> sslErrorHandler.proceed());
                    builder.setNegativeButton("取消", (dialog, which) -> sslErrorHandler.cancel());
                    builder.create().show();
                }
            });
            pullToRefreshWebView.getRefreshableView().getSettings().setJavaScriptEnabled(true);
            // With LOAD_NO_CACHE, pages are fetched from the network rather than served from the
            // cache.
            pullToRefreshWebView.getRefreshableView().getSettings().setAppCacheEnabled(false);
            pullToRefreshWebView.getRefreshableView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            pullToRefreshWebView.getRefreshableView().setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            pullToRefreshWebView.getRefreshableView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Created with this call's context only when no object was supplied through setJSObj;
            // it is then reused for later shows of this instance.
            if (this.jsObect == null) {
                this.jsObect = new LKJSObject(context);
            }
            // Exposed to page scripts as window.APPJs.
            pullToRefreshWebView.getRefreshableView().addJavascriptInterface(this.jsObect, "APPJs");
            // Never null here, since url only becomes non-empty through a url setter and each of
            // them sets this field to at least an empty string.
            if (this.additionalHttpHeaders.isEmpty()) {
                pullToRefreshWebView.getRefreshableView().loadUrl(this.url);
            } else {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("Referer", this.additionalHttpHeaders);
                pullToRefreshWebView.getRefreshableView().loadUrl(this.url, hashMap);
            }
        }
        if (this.title != null) {
            ((TextView) this.popupWindow.findViewById(androidx.media.R.id.title)).setText(this.title);
        }
        // The loading popup is shown even when no url was loaded; onPageFinished, onReceivedError,
        // hide and onDismiss are what hide it.
        this.popupWindow.show();
        PopLoading.getInstance().show(context);
    }

    /**
     * Hands any URI to the system VIEW action; a missing handler or any other exception is
     * swallowed, so the link just does nothing.
     */
    private void toLoadInnerApp(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Dismisses only when context is an Activity that isn't finishing; popupWindow is nulled
     * either way, so the next show builds a new dialog. _instance is cleared only through
     * onDismiss, so if the dialog was not dismissed the current settings stay on the same
     * instance.
     */
    public void hide(Context context) {
        if (this.popupWindow != null) {
            if (GiftEffectMusicManager.getInstance() != null) {
                GiftEffectMusicManager.getInstance().stop();
            }
            PopLoading.getInstance().hide(context);
            if (!(this.popupWindow.getContext() == null || !(context instanceof Activity) || ((Activity) context).isFinishing())) {
                this.popupWindow.dismiss();
            }
            this.popupWindow = null;
        }
    }
}
