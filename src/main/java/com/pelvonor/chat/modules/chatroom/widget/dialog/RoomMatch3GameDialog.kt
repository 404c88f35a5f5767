package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.webview.GameJS
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hosts the match-3 H5 game given by the "url" argument. Back only hides the window, so the game
 * keeps its state: show() brings it back, and the room closes it with dismissAllowingStateLoss().
 * The page reaches the app through GameJS ("android"); its refreshMatch3() reloads the page here.
 */
class RoomMatch3GameDialog : BaseFragmentDialog() {
    private var webView: WebView? = null
    private var url: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        url = arguments?.getString("url")
        val view = WebView(requireContext())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setBackgroundColor(Color.TRANSPARENT)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        view.settings.javaScriptCanOpenWindowsAutomatically = true
        view.webViewClient = WebViewClient()
        view.addJavascriptInterface(GameJS(), "android")
        url?.let { view.loadUrl(it) }
        webView = view
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog?.hide()
                true
            } else keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onStart() {
        dimAmount = 0f
        windowAnimations = false
        super.onStart()
        // The game page fills the screen over the room.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Loads a new game url; the same url is left running. */
    fun refreshUrl(newUrl: String?) {
        if (newUrl.isNullOrEmpty() || newUrl == url) return
        url = newUrl
        webView?.loadUrl(newUrl)
    }

    /** Shows the window again after back hid it. */
    fun show() {
        dialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event is JSONObject && event.optString("type") == "refresh_match3") {
            webView?.reload()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
