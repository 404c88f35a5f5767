/*
 * Bottom-sheet dialog where the room owner edits the room notice title and content. Each
 * `onResume` fetches both fields for the current room, fills the edit boxes, and records the
 * non-empty server values as baselines. On save, each trimmed field is compared with its baseline,
 * and only a changed field is posted, as its own request with the same key/value pair in the URL
 * and in the body. The host's `DialogSaveClick.dismiss()` runs on the save click, and `save()`
 * runs on each post response.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.CommonUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.HashMap;

import org.json.JSONObject;

public class VoiceRoomAnchorNoticeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Built in `onCreateDialog`. Its window is anchored to the bottom at full width.
     */
    private Dialog dialog;

    private EditText tv_notice_title;
    private EditText tv_notice_content;
    private TextView tv_notice_save;

    /**
     * Baselines for change detection. They start empty and are overwritten only by non-empty
     * server values, so an empty notice left empty is never posted.
     */
    private String mNoticeTitle = "";
    private String mNoticeContent = "";

    /**
     * Field names sent as the "key" value to tell the server which notice field a request updates.
     */
    private static final String EDIT_NOTICE = "room_notice";
    private static final String EDIT_NOTICE_CONTENT = "room_notice_content";

    private static final String EDIT_KEY = "key";
    private static final String EDIT_VALUE = "value";
    private DialogSaveClick dialogSaveClick;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.room_dialog_fragment_anchor_notice);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.giftDialogAnim);
            // Asks for the soft keyboard to stay visible while the dialog is shown. `onPause`
            // hides it again.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        tv_notice_title = dialog.findViewById(R.id.tv_notice_title);
        tv_notice_content = dialog.findViewById(R.id.tv_notice_content);
        tv_notice_save = dialog.findViewById(R.id.tv_notice_save);

        // The title box gets an input filter built with a limit of 12. The content box has no
        // filter here.
        tv_notice_title.setFilters(new InputFilter[]{CommonUtil.INSTANCE.maxInputFilter(12)});

        tv_notice_save.setOnClickListener(this);
        // Taps on either edit box go through `onClick`, which enables focus and shows the save
        // button.
        tv_notice_title.setOnClickListener(this);
        tv_notice_content.setOnClickListener(this);

        return dialog;
    }

    public void setDialogSaveClick(VoiceRoomAnchorNoticeDialogFragment.DialogSaveClick dialogSaveClick) {
        this.dialogSaveClick = dialogSaveClick;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard from whichever view holds focus, so it does not stay up after the
        // dialog pauses.
        hideInput();
    }

    private void hideInput() {
        if (getActivity() != null){
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                OtherUtils.hideSoftInputFromWindow(currentFocus);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice_save:
                // Title and content are submitted independently, so each one changed produces a
                // separate request.
                submitNotice();
                submitNoticeContent();
                if (dialogSaveClick != null) {
                    // The host is told to dismiss right away, without waiting for the posts to
                    // answer.
                    dialogSaveClick.dismiss();
                }
                VoiceRoomAnchorNoticeDialogFragment.this.dismiss();
                break;
            case R.id.tv_notice_title:
                // Makes both boxes focusable and reveals the save button. The title tap also turns
                // its cursor on.
                setFocuse(true);
                setSaveState(true);
                tv_notice_title.setCursorVisible(true);
                break;
            case R.id.tv_notice_content:
                setFocuse(true);
                setSaveState(true);
                break;
        }
    }

    private void setSaveState(boolean b) {
        // Toggles the save button between visible and gone.
        tv_notice_save.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void setFocuse(boolean b) {
        // Focusability is switched for both boxes together, whichever one was tapped.
        tv_notice_title.setFocusableInTouchMode(b);
        tv_notice_title.setFocusable(b);
        tv_notice_content.setFocusableInTouchMode(b);
        tv_notice_content.setFocusable(b);
    }

    private void initData() {
        // With no active room manager there is no room to query, so nothing is fetched and the
        // fields keep their layout text.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }

        // The room id is sent as both `uid` and `room_id`, with both notice fields requested
        // together.
        String url_room_notice = ApiUtils.getApiUserInfo("room_notice|room_notice_content" + "&uid=" + roomManager.getRoomId() + "&room_id=" + roomManager.getRoomId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url_room_notice, null, response -> {
            try {
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    User user = JSON.parseObject(obj.toString(), User.class);
                    String room_notice = user.getRoom_notice();
                    // Only a non-empty value replaces the baseline and the box text. A blank value
                    // leaves the earlier baseline in place.
                    if (room_notice != null && !room_notice.isEmpty()) {
                        mNoticeTitle = room_notice;
                        if (tv_notice_title != null) {
                            tv_notice_title.setText(room_notice);
                            // Moves the cursor to the end of the loaded title.
                            tv_notice_title.setSelection(room_notice.length());
                        }
                    }
                    String room_notice_content = user.getRoom_notice_content();
                    if (room_notice_content != null && !room_notice_content.isEmpty()) {
                        mNoticeContent = room_notice_content;
                        if (tv_notice_content != null) {
                            tv_notice_content.setText(room_notice_content);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

    private void submitNotice() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }

        // For room 88 and title "Hi there", the final query is
        // "&id=88&room_id=88&key=room_notice&value=Hi%20there".
        String url_room_notice = "&id=" + roomManager.getRoomId() + "&room_id=" + roomManager.getRoomId();
        String notice = tv_notice_title.getText().toString().trim();

        HashMap<String, String> map = new HashMap<>();
        // The trimmed text is compared with the baseline, so adding only surrounding spaces counts
        // as unchanged and sends nothing.
        if (!notice.equals(mNoticeTitle)) {
            map.put(EDIT_KEY, EDIT_NOTICE);
            map.put(EDIT_VALUE, notice);

            url_room_notice = url_room_notice + "&" + EDIT_KEY + "=" + EDIT_NOTICE + "&" + EDIT_VALUE + "=" + Uri.encode(notice);
            // The same key and value also go into the map that `submit` posts as the body.
            submit(roomManager.getRoomId(), map, url_room_notice);
        }
    }

    private void submitNoticeContent() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }

        // Same query shape as the title update, but with the content key.
        String url = "&id=" + roomManager.getRoomId() + "&room_id=" + roomManager.getRoomId();
        String noticeContent = tv_notice_content.getText().toString().trim();

        HashMap<String, String> map = new HashMap<>();
        // Unchanged trimmed content, or content matching an empty baseline, is not sent.
        if (!noticeContent.equals(mNoticeContent)) {
            map.put(EDIT_KEY, EDIT_NOTICE_CONTENT);
            map.put(EDIT_VALUE, noticeContent);

            url += "&" + EDIT_KEY + "=" + EDIT_NOTICE_CONTENT + "&" + EDIT_VALUE + "=" + Uri.encode(noticeContent);
            submit(roomManager.getRoomId(), map, url);
        }
    }

    private void submit(String uid, HashMap<String, String> map, String url) {
        // The query is appended to the settings endpoint built by `ApiUtils.getApiUserSet`, and
        // the map travels as the POST body.
        String URL_USER_CHANGE = ApiUtils.getApiUserSet(url);
        NormalPostRequest normalPostRequest = new NormalPostRequest(URL_USER_CHANGE, (JSONObject response) -> {
            try {
                if (dialogSaveClick != null) {
                    // `save()` is called before the response is decoded, so the host is notified
                    // on every successful HTTP response, whatever the body holds.
                    dialogSaveClick.save();
                }

                MySingleton.INSTANCE.decodeJson(getActivity(), response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getActivity(), error), map);
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(normalPostRequest);
    }

    /**
     * Host callbacks: `dismiss()` on the save click and `save()` once per answered post.
     */
    public interface DialogSaveClick {
        void save();

        void dismiss();
    }
}
