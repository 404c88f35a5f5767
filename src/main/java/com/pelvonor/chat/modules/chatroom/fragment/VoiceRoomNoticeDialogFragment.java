/*
 * Read-only dialog showing the current room's notice title and content. The notice is fetched
 * again on every `onResume`, querying with the room id as `uid` and `from_track=room_topic`. A
 * no-data label appears when the content comes back empty. Without an active room manager, no
 * request is made.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class VoiceRoomNoticeDialogFragment extends BaseFragmentDialog {

    private TextView tv_notice_title;
    private TextView tv_notice_content;
    private TextView tv_nodata;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.room_dialog_fragment_notice, container, false);

        tv_notice_title = view.findViewById(R.id.tv_notice_title);
        tv_notice_content = view.findViewById(R.id.tv_notice_content);
        tv_nodata = view.findViewById(R.id.tv_notice_no_data);

        // Lets long notice content scroll inside its `TextView`.
        tv_notice_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onStart() {
        // Assigned before `super.onStart()` so the value is in place when the base class's
        // `onStart` runs.
        dimAmount = 0.3f;
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so reopening or returning to the dialog shows the latest notice.
        initData();
    }

    private void initData() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }

        String url_room_notice = ApiUtils.getApiUserInfo("room_notice|room_notice_content" + "&uid=" + roomManager.getRoomId() + "&from_track=room_topic");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url_room_notice, null, response -> {
            try {
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    User user = JSON.parseObject(obj.toString(), User.class);
                    String room_notice = user.getRoom_notice();
                    // An empty title leaves the title view's existing text untouched.
                    if (room_notice != null && !room_notice.isEmpty()) {
                        if (tv_notice_title != null) {
                            tv_notice_title.setText(room_notice);
                        }
                    }
                    String room_notice_content = user.getRoom_notice_content();
                    // The no-data label depends only on the content. A title with empty content
                    // still shows the label.
                    if (room_notice_content != null && !room_notice_content.isEmpty()) {
                        if (tv_notice_content != null) {
                            tv_notice_content.setText(room_notice_content);
                            tv_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getActivity(), error));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }
}
