/*
 * Shows a centered dialog that loads the voice-room zones from the server into a three-column
 * grid, and saves a chosen zone to the server when joinZone is called with its id. onCreate sets
 * up the window and the grid and then calls initData, so the zone list is requested only once the
 * dialog is created. The adapter is given the dialog itself. A successful save passes the zone
 * name to the listener registered through setOnZoneDialogClickListener, then dismisses the dialog.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.VoiceZoneList;
import com.pelvonor.chat.modules.chatroom.adapter.VoiceRoomJoinZoneAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

/**
 * 选择加入语音房分区
 */
public class VoiceRoomZoneJoinDialog extends Dialog {
    /**
     * Kept so the network callbacks can decode responses and show toasts.
     */
    private Context mContext;
    private RecyclerView mRecyclerview;
    private VoiceRoomJoinZoneAdapter mAapter;
    /**
     * Optional. If it is null, a successful join only dismisses the dialog.
     */
    private ZoneDialogClick mZoneDialogClick;

    public VoiceRoomZoneJoinDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public void setOnZoneDialogClickListener(ZoneDialogClick listener) {
        mZoneDialogClick = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The translucent-status flag is added before the content view is set, and only when a
        // window exists. Below KitKat it is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        super.setContentView(R.layout.dialog_join_zone_voice);
        if (window != null) {
            window.setWindowAnimations(R.style.beautyDialogAnim);
            // The window spans the full width, takes the height of its content, sits in the
            // center, and dims what lies behind it by half.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        mRecyclerview = findViewById(R.id.recycleview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter receives this dialog as well as the context. Change animations are then
        // switched off on the grid's item animator.
        mAapter = new VoiceRoomJoinZoneAdapter(getContext(), this);
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerview.setAdapter(mAapter);
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each cell gets 6 dp on both sides, so two neighbouring cells end up 12 dp apart. It
            // also gets 16 dp below, which spaces the rows.
            int padding = ScreenUtil.dip2px(6);
            int paddingBottom = ScreenUtil.dip2px(16);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(padding, 0, padding, paddingBottom);
            }
        });
        initData();
    }


    /**
     * 拉取分区信息
     */
    private void initData() {
        // The list is requested once per onCreate. A failed request is ignored and leaves the grid
        // empty. A null, missing or empty list adds nothing.
        String url = ApiUtils.getApiUserInfo("voice_zone_list");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (jsonObject != null) {
                    VoiceZoneList voiceZoneData = JSON.parseObject(jsonObject.toString(), VoiceZoneList.class);
                    if (voiceZoneData != null && voiceZoneData.getVoice_zone_list() != null && !voiceZoneData.getVoice_zone_list().isEmpty()) {
                        mAapter.addAll(voiceZoneData.getVoice_zone_list());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * @param voiceZoneId 分区 id
     * @param zoName      分区名称
     */
    public void joinZone(String voiceZoneId, String zoName) {
        // A null or empty id sends no request.
        if (TextUtils.isEmpty(voiceZoneId)) {
            return;
        }
        StringBuilder params = new StringBuilder();
        // The id is passed as a query fragment. For example, id 7 gives "&id=7", which is handed
        // to getApiSaveVoiceZone to build the save URL.
        params.append("&id=").append(voiceZoneId);
        String url = ApiUtils.getApiSaveVoiceZone(params.toString());
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject result = MySingleton.INSTANCE.decodeJson(mContext, response);
                // Only a non-null decoded result counts as success. In that case the listener
                // hears the zone name first, and the dialog is dismissed after.
                if (result != null) {
                    if (mZoneDialogClick != null) {
                        mZoneDialogClick.onZoneClick(zoName);
                    }
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // Any request error shows the no-network toast and leaves the dialog open.
            ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.no_network_tips));
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * Receives the display name of the zone whose save request succeeded.
     */
    public interface ZoneDialogClick {
        void onZoneClick(String selectZoneName);

    }


}
