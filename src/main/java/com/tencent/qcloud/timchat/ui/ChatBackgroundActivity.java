/*
 * Lets the user set a chat background, either for private chats or for rooms, with the choice made
 * by the "type" intent extra. initView turns that extra into a settings key in mUpdateUrl before
 * adding a ChatBackgroundFragment, which reads the key through getType to pick its list. Picking
 * one album photo starts an upload through UploadManager. The returned image name is then saved to
 * the user settings API under that key. When the save response decodes, a message on MyHandler
 * finishes the activity, and only the room key reports RESULT_OK.
 */
package com.tencent.qcloud.timchat.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.toolbox.JsonObjectRequest;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.HeadLayout;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.task.UploadManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONObject;

public class ChatBackgroundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Settings key, either chat_background or room_background; stays null when the type extra
     * matches neither value.
     */
    private String mUpdateUrl;
    /**
     * Message code posted once the settings request returns a decoded response.
     */
    public final int MESSAGE_REFRESH_DATA = 101;
    /**
     * Intent extra key; its value "private" maps to chat_background and "speek" maps to
     * room_background.
     */
    public static final String SELECT_CHAT_BACKGROUND_TYPE = "type";
    public static final String SELECT_CHAT_TYPE_PRIVATE_CHAT = "private";
    public static final String SELECT_CHAT_TYPE_SPEEK_CHAT = "speek";
    public static final String SELECT_CHAT_TYPE_PRIVATE_URL = "chat_background";
    public static final String SELECT_CHAT_TYPE_SPEEK_URL = "room_background";
    private Handler mHandler = new MyHandler();
    private AndroidImagePicker.OnImagePickCompleteListener onImagePickCompleteListener = new AndroidImagePicker.OnImagePickCompleteListener() {
        @Override
        public void onImagePickComplete(List<ImageItem> items, List<Photo> photoList) {
            // Only the first picked item matters, so a null or empty list, or a null first item,
            // ends here without showing the loading popup.
            if (items == null) return;
            if (items.isEmpty()) return;
            if (items.get(0) == null) return;

            PopLoading.getInstance().setText("正在保存").show(ChatBackgroundActivity.this);
            // The upload callback must return a value, so each branch returns null; an empty or
            // null result counts as a failed upload.
            UploadManager.INSTANCE.startUploadImageList(getUploadType(), items, dataList -> {
                if (dataList == null || dataList.isEmpty()) {
                    PopLoading.getInstance().hide(ChatBackgroundActivity.this);
                    ToastUtils.getInstance().showToast(ChatBackgroundActivity.this, "上传文件失败");
                    return null;
                }
                ImageItem item = dataList.get(0);
                // With user id 42, key chat_background and uploaded name bg.jpg, the query is
                // "&uid=42&key=chat_background&value=bg.jpg".
                String url = ApiUtils.getApiUserSet("&uid=" + PreferenceManager.getInstance().getUserId() + "&key=" + mUpdateUrl + "&value=" + item.name);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                        response -> {
                            try {
                                JSONObject responseObject = MySingleton.INSTANCE.decodeJson(ChatBackgroundActivity.this, response);
                                if (responseObject != null) {
                                    // Finishing goes through the handler, so a null decode leaves
                                    // the screen open with only the popup hidden.
                                    mHandler.sendEmptyMessage(MESSAGE_REFRESH_DATA);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after both a decoded response and a caught exception; the error
                            // listener below hides the popup separately.
                            PopLoading.getInstance().hide(ChatBackgroundActivity.this);
                        }, error -> {
                    PopLoading.getInstance().hide(ChatBackgroundActivity.this);
                });
                // Allows a 30-second timeout with up to 3 retries and a backoff multiplier of 1.0.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f));
                MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
                return null;
            });
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_backgroud);

        initView();
    }

    private void initView() {
        HeadLayout hl_title = findViewById(R.id.hl_title);
        hl_title.setBackClickListner(this);
        if (getIntent() != null) {
            // TextUtils.equals tolerates a missing extra, which simply matches neither branch.
            if (TextUtils.equals(getIntent().getStringExtra(SELECT_CHAT_BACKGROUND_TYPE), SELECT_CHAT_TYPE_PRIVATE_CHAT)) {
                mUpdateUrl = SELECT_CHAT_TYPE_PRIVATE_URL;
            } else if (TextUtils.equals(getIntent().getStringExtra(SELECT_CHAT_BACKGROUND_TYPE), SELECT_CHAT_TYPE_SPEEK_CHAT)) {
                mUpdateUrl = SELECT_CHAT_TYPE_SPEEK_URL;
                // Only the room case retitles the header; the private case keeps the layout's
                // title.
                hl_title.getTextView_title().setText(getResources().getString(R.string.edit_information_item_boy_speek_bg));
            }
        }

        hideStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hl_title.getLayoutParams();
            // The header height becomes 44dp plus the status bar height, so its content sits below
            // the status bar area.
            layoutParams.height = OtherUtils.dpToPx(44) + ScreenUtil.getStatusBarHeight(this);
            hl_title.setLayoutParams(layoutParams);
        }

        findViewById(R.id.rl_choose_from_phone_album).setOnClickListener(this);

        // When a fragment already fills the container, for example after the activity is
        // recreated, no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ChatBackgroundFragment chatBackgroundFragment = new ChatBackgroundFragment();
        ft.add(R.id.fragment_container, chatBackgroundFragment);
        // This commit does not throw if the activity's state has already been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.rl_choose_from_phone_album:
                pickSingle();
                break;
        }
    }

    /**
     * Gives the fragment the settings key, so the list it loads matches the key this screen saves.
     */
    public String getType() {
        return mUpdateUrl;
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_REFRESH_DATA) {
                // A private background finishes with the default result; only the room case
                // signals RESULT_OK to the caller.
                if (mUpdateUrl.equals(SELECT_CHAT_TYPE_SPEEK_URL)) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    }

    private void pickSingle() {
        AppHelper.pickPhotos(this, 1, true, false, onImagePickCompleteListener);
    }

    /**
     * Any key other than chat_background, null included, uploads as room_background.
     */
    private String getUploadType() {
        return !TextUtils.equals(mUpdateUrl, SELECT_CHAT_TYPE_PRIVATE_URL) ? SELECT_CHAT_TYPE_SPEEK_URL : SELECT_CHAT_TYPE_PRIVATE_URL;
    }
}
