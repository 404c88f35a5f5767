/*
 * Lists room sound effects, each with a title, an intro and an optional action button. A buy
 * action asks for confirmation and then calls the buy API. A send action is allowed only while the
 * mic is on and the user is the anchor or on a mic; it calls the send API and, on success, plays
 * the effect through the room manager. Every button tap except a refused send also dismisses the
 * parent RoomAudioDialog when that is the parent; for buy, this happens as soon as the
 * confirmation popup is shown.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.AudioList;
import com.pelvonor.chat.modules.chatroom.fragment.RoomAudioFragment;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomAudioDialog;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomAudioAdapter extends RecyclerView.Adapter<RoomAudioAdapter.ViewHolder> {

    private Context context;
    private RoomAudioFragment mFragment;
    private List<AudioList.AudioListBean> mDatas = new ArrayList<>();

    public RoomAudioAdapter(Context context, RoomAudioFragment fragment) {
        this.context = context;
        this.mFragment = fragment;
    }

    /**
     * Only the new range is notified; for example, with 10 held and 5 added,
     * notifyItemRangeInserted(10, 5) is sent. An empty list makes addAll return false, so nothing
     * is notified.
     */
    public void addAll(List<AudioList.AudioListBean> mList) {
        int prev = mDatas.size();
        boolean added = mDatas.addAll(mList);
        if (added) {
            notifyItemRangeInserted(prev, mList.size());
        }
    }

    public void clear() {
        if (null != mDatas) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioList.AudioListBean audioListBean = mDatas.get(position);
        holder.mTitle.setText(audioListBean.getName());
        holder.mIntro.setText(audioListBean.getIntro());
        // The button is hidden when its text is empty, but the click listener below is still
        // attached.
        if (TextUtils.isEmpty(audioListBean.getButton_text())) {
            holder.mClick.setVisibility(View.GONE);
        } else {
            holder.mClick.setText(audioListBean.getButton_text());
            holder.mClick.setVisibility(View.VISIBLE);
        }
        // The listener captures this position's bean and is replaced on each rebind, so a recycled
        // view acts on its current item.
        holder.mClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "buy" and "send" start an action; any other value just dismisses the dialog
                // below.
                if (TextUtils.equals(audioListBean.getButton_action(), "buy")) {
                    //购买
                    PopConfirmView.getInstance()
                            .setTitle(context.getString(R.string.room_sound_buy_title))
                            .setText(audioListBean.getBuy_text() + "\n" + audioListBean.getName())
                            .setYesClickListener(new NoDoubleClickListener(1000) {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    buy(audioListBean.getAudio_id());
                                }
                            }).show(context);
                } else if (TextUtils.equals(audioListBean.getButton_action(), "send")) {
                    //发送
                    BaseRoomHelper helper = RoomController.getInstance().getBaseRoomHelper();
                    // Send needs a helper with the mic on and either the anchor role or a seat on
                    // a mic; otherwise a toast is shown, and the return skips the dismiss so the
                    // list stays open.
                    if (helper != null && helper.isMicOn() && (RoomController.getInstance().isAnchor() || helper.isOnMic())) {
                        send(audioListBean.getAudio_id(), audioListBean.getFilename());
                    } else {
                        ToastUtils.getInstance().showToast(context.getResources().getString(R.string.room_sound_send_toast));
                        return;
                    }
                }
                if (null != mFragment) {
                    if (mFragment.getParentFragment() instanceof RoomAudioDialog) {
                        ((RoomAudioDialog) mFragment.getParentFragment()).dismiss();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != mDatas ? mDatas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mIntro;
        private TextView mClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_title);
            mIntro = itemView.findViewById(R.id.item_intro);
            mClick = itemView.findViewById(R.id.item_btn);
        }
    }

    private void buy(int id) {
        // The audio id is added to the buy URL as a query parameter.
        String url = ApiUtils.getApiAudioBuy("&audio_id=" + id);
        JsonObjectRequest request = new JsonObjectRequest(url,
                null,
                response -> {
                    try {
                        JSONObject result = MySingleton.INSTANCE.decodeJson(context, response);
                        // A null decoded result ends here, without the success toast.
                        if (result == null) {
                            return;
                        }
                        ToastUtils.getInstance().showToast(context.getResources().getString(R.string.room_sound_buy_success));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            MySingleton.INSTANCE.showVolleyError(context, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void send(int id, String filename) {
        // No request is sent when there is no room manager, no room id or no filename.
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (null != manager) {
            if (TextUtils.isEmpty(manager.getRoomId())) {
                return;
            }
            if (TextUtils.isEmpty(filename)) {
                return;
            }
            // The URL carries both the audio id and the current room id.
            String url = ApiUtils.getApiAudioSendy("&audio_id=" + id + "&room_id=" + manager.getRoomId());
            JsonObjectRequest request = new JsonObjectRequest(url,
                    null,
                    response -> {
                        try {
                            JSONObject result = MySingleton.INSTANCE.decodeJson(context, response);
                            if (result == null) {
                                return;
                            }
                            // The effect plays only after the server has accepted the send; the
                            // filename is passed through OtherUtils.getFileDomainUrl and the
                            // effect is keyed by the audio id.
                            manager.trtcPlayAudioEffect(id, OtherUtils.getFileDomainUrl(filename));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                MySingleton.INSTANCE.showVolleyError(context, error);
            });
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
            MySingleton.INSTANCE.getRequestQueue().add(request);
        }
    }
}
