/*
 * Bridges JavaScript in the pop-up web page to native screens: MyWebView.show registers an
 * instance under the name APPJs, and page scripts call its @JavascriptInterface methods.
 * createAction parses a JSON command, matches its action against the Clickable.ClickType keys and
 * opens the matching screen, dialog or room, with setShareInfo handling the share action.
 * JavascriptInterface methods run on a WebView background thread, so close posts to MyHandler,
 * which hides the shared MyWebView on the handler's thread. mContxt is used for every launch, and
 * some actions need it to be an Activity or AppCompatActivity.
 */
package com.pelvonor.chat.customview.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.imagepicker.ImagePicker;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.invite.widget.InviteDialog;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.me.EditInformationActivity;
import com.pelvonor.chat.modules.me.ExchargeActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.List;

public class LKJSObject {
    /**
     * Set from getClass() in the constructor, so a subclass reports its own simple name rather
     * than LKJSObject.
     */
    protected String TAG;
    /**
     * Used for toasts and every launch; OPEN_SOFT_UPGRADE casts it to Activity and setShareInfo
     * only acts when it is an AppCompatActivity.
     */
    protected Context mContxt;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread running the
     * constructor, so this object should be built on the UI thread for close() to hide the dialog
     * there.
     */
    private MyHandler handler;

    public LKJSObject(Context context) {
        this.TAG = getClass().getSimpleName();
        this.handler = new MyHandler();
        this.mContxt = context;
    }

    @JavascriptInterface
    public void getJSClass() {
        ToastUtils.getInstance().showToast(this.mContxt, TAG);
    }

    /**
     * Maps any positive i to 1 and zero or a negative i to 0 before passing it as the third
     * argument; for example i = 3 gives 1 and i = -1 gives 0.
     */
    @JavascriptInterface
    public void createTip(String str, int i) {
        ToastUtils.getInstance().showToast(this.mContxt, str, i > 0 ? 1 : 0).show();
    }

    /**
     * Expects a JSON object with action, an optional title and an optional params object. Actions
     * match Clickable.ClickType keys case-insensitively, the first matching branch runs and
     * returns, and an unknown action does nothing. Any exception, including malformed JSON or a
     * missing action (a null action throws on equalsIgnoreCase), is caught and only printed.
     */
    @JavascriptInterface
    public void createAction(String str) {
        try {
            JSONObject json = JSON.parseObject(str);
            String action = json.getString("action");
            String title = json.getString("title");
            JSONObject params = json.getJSONObject("params");
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_URL.getKey())) {
                // Actions that need data return silently when params or the required key is
                // absent, so nothing opens.
                if (params == null || params.get("link") == null) {
                    return;
                }
                // Goes through the singleton MyWebView; if its dialog is already open, show reuses
                // it and loads the new link in place, and a null title leaves the previous title.
                MyWebView.getInstance().setTitle(title).setUrl(params.getString("link")).show(this.mContxt);
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_PAY.getKey())) {
                this.mContxt.startActivity(new Intent(this.mContxt, RechargeActivity.class));
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_SOFT_UPGRADE.getKey())) {
                // The cast to Activity requires mContxt to be an Activity; for any other context
                // the ClassCastException is caught below.
                PopLoading.getInstance().setText(this.mContxt.getString(R.string.check_tips)).show(this.mContxt);
                CheckUpdateVersionHelper.checkUpdateManual((Activity) this.mContxt);
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_KF.getKey())) {
                if (params == null || params.get("id") == null) {
                    return;
                }
                OtherUtils.openQQ(this.mContxt, params.getString("id"));
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_HOMEPAGE.getKey())) {
                if (params == null || params.get("uid") == null) {
                    return;
                }
                Intent intent = new Intent(this.mContxt, HomepageActivity.class);
                // Sent as a long extra together with close=true for HomepageActivity.
                intent.putExtra("uid", params.getLongValue("uid"));
                intent.putExtra("close", true);
                this.mContxt.startActivity(intent);
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_LIVE.getKey())) {
                if (params == null || params.get("id") == null) {
                    return;
                }
                // The id goes through getLong and back to a string, so a number or a numeric
                // string give the same text, e.g. 42 and "42" both become "42"; a value fastjson
                // cannot convert to a long throws into the catch.
                RoomController.getInstance().startVoiceRoom(this.mContxt, String.valueOf(params.getLong("id")));
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_EXCHARGE.getKey())) {
                this.mContxt.startActivity(new Intent(this.mContxt, ExchargeActivity.class));
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_EDIT_PROFILE.getKey())) {
                this.mContxt.startActivity(new Intent(this.mContxt, EditInformationActivity.class));
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_IDENTIFY_AUTH.getKey())) {
                this.mContxt.startActivity(new Intent(this.mContxt, AuthNameActivity.class));
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_PHOTO_CREATE.getKey())) {
                Intent intent = new Intent(this.mContxt, PhotoListActivity.class);
                // Both list screens open on the logged-in user's own id from PreferenceManager,
                // not on any id from params.
                intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                this.mContxt.startActivity(intent);
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_VIDEO_CREATE.getKey())) {
                Intent intent = new Intent(this.mContxt, VideoListActivity.class);
                intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                this.mContxt.startActivity(intent);
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_DYNAMIC_CREATE.getKey())) {
                // The listener casts the picking context to AppCompatActivity so
                // DynamicEditActivity's result returns there under
                // DynamicEditActivity.REQUEST_CODE; the intent carries only the has_img flag.
                ImagePicker.getInstance().pickMultiFilter(this.mContxt, new ImagePicker.OnImagePickFilterCompleteListener() {
                    @Override
                    public void onImagePickFilterComplete(Context context, List<ImageModel> list) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                        Intent intent = new Intent(context, DynamicEditActivity.class);
                        intent.putExtra("has_img", true);
                        appCompatActivity.startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE);
                    }
                });
                return;
            }
            if (action.equalsIgnoreCase(Clickable.ClickType.OPEN_USER_SHARE.getKey())) {
                // Last branch, so no return is needed; setShareInfo does its own checks.
                setShareInfo(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openOutUrl(String str) {
        // Uri.parse does not validate; a string with no scheme gives a null scheme, which neither
        // equalsIgnoreCase matches, so it still reaches the VIEW intent.
        Uri uri = Uri.parse(str);
        String scheme = uri.getScheme();
        // file and content URIs are dropped, so the page cannot open local files or provider
        // content through this bridge.
        if ("file".equalsIgnoreCase(scheme) || "content".equalsIgnoreCase(scheme)) {
            return;
        }
        // Any other scheme, such as http or tel, goes to whichever app handles ACTION_VIEW;
        // ActivityNotFoundException is not caught in this method.
        this.mContxt.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @JavascriptInterface
    public void close() {
        // What 0 matches the check in MyHandler; posting moves the hide off the WebView's bridge
        // thread onto the handler's thread.
        this.handler.sendEmptyMessage(0);
    }

    /**
     * Inner class, so it reaches the outer mContxt. If onDismiss already cleared the shared
     * MyWebView, getInstance() returns a fresh one whose popupWindow is null, and hide does
     * nothing.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                MyWebView.getInstance().hide(LKJSObject.this.mContxt);
            }
        }
    }

    /**
     * Opens InviteDialog only when params holds non-null link, title, intro and image and mContxt
     * is an AppCompatActivity; any missing key or other context makes it a no-op. The link travels
     * under share_link, the other three under their own names.
     */
    private void setShareInfo(JSONObject params) {
        try {
            String link;
            String title;
            String intro;
            String image;
            if (params != null && params.get("link") != null && params.get("title") != null && params.get("intro") != null && params.get("image") != null) {
                link = params.getString("link");
                title = params.getString("title");
                intro = params.getString("intro");
                image = params.getString("image");
                if (this.mContxt instanceof AppCompatActivity) {
                    InviteDialog inviteDialog = new InviteDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("share_link", link);
                    bundle.putString("image", image);
                    bundle.putString("title", title);
                    bundle.putString("intro", intro);
                    inviteDialog.setArguments(bundle);
                    inviteDialog.show(((AppCompatActivity) this.mContxt).getSupportFragmentManager(), "InviteDialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
