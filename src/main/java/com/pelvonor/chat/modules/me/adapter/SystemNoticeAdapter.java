/*
 * Displays system announcements as rows with a title and a creation date, and turns a tap on a row
 * into navigation. Callers append rows with addAll and reset them with clear, which also empties
 * selectedItems. At tap time the row's type picks the path. For "custom", the content is parsed as
 * JSON and its "action", "title" and "params" keys choose and configure a screen, a web page, an
 * update check or the image picker. For "link", the row's type_id is opened as a URL in the web
 * view under the row's title.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebView;
import com.pelvonor.chat.model.Announcement;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.imagepicker.ImagePicker;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.invite.InviteActivity;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.me.EditInformationActivity;
import com.pelvonor.chat.modules.me.ExchargeActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.SystemNoticHolder> {
    private Context context;
    /**
     * Backing rows in display order; positions passed to the binding and click code index straight
     * into this list.
     */
    private List<Announcement.AnnsBean> mDatas = new ArrayList<>();
    /**
     * Public so callers can read or fill it; clear() empties it together with the rows.
     */
    public ArrayList<Announcement.AnnsBean> selectedItems = new ArrayList<>();

    public SystemNoticeAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<Announcement.AnnsBean> datas) {
        // The old size is taken before appending, so it is the index of the first new row. With 10
        // rows and 5 added, rows 10 to 14 are reported as inserted.
        int startIndex = mDatas.size();
        boolean result = mDatas.addAll(datas);
        // ArrayList.addAll returns false for an empty input, so adding nothing sends no change
        // notification.
        if (result) {
            notifyItemRangeInserted(startIndex, datas.size());
        }
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
            selectedItems.clear();
        }
        // Sends a full refresh rather than a range removal, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public SystemNoticeAdapter.SystemNoticHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemNoticHolder(LayoutInflater.from(context).inflate(R.layout.item_system_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(final SystemNoticHolder holder, final int position) {
        // A null row, title or timestamp skips only that setText, so a recycled holder keeps
        // whatever text it showed before.
        if (mDatas.get(position) != null) {
            if (mDatas.get(position).getTitle() != null) {
                holder.tv_item_title.setText(mDatas.get(position).getTitle());
            }
            if (mDatas.get(position).getCreated_at() != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // created_at is read as whole seconds and multiplied by 1000 because Date takes
                // milliseconds; a value of 90 becomes 90000 ms. Long.valueOf throws
                // NumberFormatException if the text is not a plain integer.
                long lt = Long.valueOf(mDatas.get(position).getCreated_at());
                Date date = new Date(lt * 1000);
                String time = formatter.format(date);
                holder.tv_item_time.setText(time);
            }
        }

        // The listener keeps the position it was bound with and reads mDatas at that index only
        // when tapped.
        holder.rl_item_system_notice.setOnClickListener(new View.OnClickListener() {
            // These fields belong to one listener instance. action_key starts empty, so the
            // equalsIgnoreCase calls below never see null. Values parsed on one tap remain in
            // place for the next tap on the same bound row if a key is missing then.
            private String title, action_key = "";
            private JSONObject params;

            @Override
            public void onClick(View v) {
                // Comparing against the constant first lets a null type fall through with no
                // action.
                String type = mDatas.get(position).getType();
                if ("custom".equals(type)) {
                    if (mDatas.get(position).getContent() != null) {
                        JSONObject extraMap = JSON.parseObject(mDatas.get(position).getContent().toString());
                        if (extraMap.get("action") != null) {
                            action_key = extraMap.get("action").toString();
                        }
                        if (extraMap.get("title") != null) {
                            title = extraMap.get("title").toString();
                        }
                        if (extraMap.get("params") != null) {
                            // params is a nested object, so its string form is parsed again to get
                            // a JSONObject that can read typed values.
                            params = JSON.parseObject(extraMap.get("params").toString());
                        }

                        // Actions are compared without regard to case, in this order. An action
                        // that matches no branch does nothing.
                        if (action_key.equalsIgnoreCase("room/in")) {
                            // Actions that need a value from params return quietly when params or
                            // that key is absent.
                            if (params == null || params.get("id") == null) {
                                return;
                            }
                            // The room id is read as a long and turned into a string;
                            // scanForActivity supplies the activity the room screen starts from.
                            RoomController.getInstance().startVoiceRoom(OtherUtils.scanForActivity(context), String.valueOf(params.getLong("id")));
                        } else if (action_key.equalsIgnoreCase("url")) {
                            if (params == null || params.get("link") == null) {
                                return;
                            }
                            MyWebView.getInstance()
                                    .setTitle(title)
                                    .setUrl(params.getString("link"))
                                    .setJSObj(new LKJSObject(OtherUtils.scanForActivity(context)))
                                    .show(context);
                        } else if (action_key.equalsIgnoreCase("pay")) {
                            Intent intent_recharge = new Intent(context, RechargeActivity.class);
                            // Tags the recharge screen with the entry point it was opened from.
                            intent_recharge.putExtra("from", CreateInType.CHAT_ACTIVITY.getValue());
                            context.startActivity(intent_recharge);
                        } else if (action_key.equalsIgnoreCase("update")) {
                            PopLoading.getInstance().setText(context.getString(R.string.check_tips)).show(context);
                            // The cast requires the adapter's context to be an Activity. The
                            // loading popup is shown first so it covers the time the manual check
                            // takes.
                            CheckUpdateVersionHelper.checkUpdateManual((Activity) context);
                        } else if (action_key.equalsIgnoreCase("kf")) {
                            if (params == null || params.get("id") == null) {
                                return;
                            }
                            // The id string is handed to the OtherUtils helper that opens the
                            // contact.
                            OtherUtils.openQQ(context, params.getString("id"));
                        } else if (action_key.equalsIgnoreCase("user/homepage")) {
                            if (params == null || params.get("id") == null) {
                                return;
                            }
                            Intent intent_uid = new Intent(context, HomepageActivity.class);
                            // getLongValue reads the id as a primitive long for the "uid" extra.
                            intent_uid.putExtra("uid", params.getLongValue("id"));
                            context.startActivity(intent_uid);
                        } else if (action_key.equalsIgnoreCase("withdraw")) {
                            context.startActivity(new Intent(context, ExchargeActivity.class));
                        } else if (action_key.equalsIgnoreCase("user/profile/edit")) {
                            context.startActivity(new Intent(context, EditInformationActivity.class));
                        } else if (action_key.equalsIgnoreCase("user/auth/card")) {
                            context.startActivity(new Intent(context, AuthNameActivity.class));
                        } else if (action_key.equalsIgnoreCase("photo/create")) {
                            Intent intent_photo_edit = new Intent(context, PhotoListActivity.class);
                            // Both list screens receive the signed-in user's id, so they open the
                            // user's own photos or videos.
                            intent_photo_edit.putExtra("uid", PreferenceManager.getInstance().getUserId());
                            context.startActivity(intent_photo_edit);
                        } else if (action_key.equalsIgnoreCase("video/create")) {
                            Intent intent_video_edit = new Intent(context, VideoListActivity.class);
                            intent_video_edit.putExtra("uid", PreferenceManager.getInstance().getUserId());
                            context.startActivity(intent_video_edit);
                        } else if (action_key.equalsIgnoreCase("dynamic/create")) {
                            // The picker runs first. Its callback casts the context it receives to
                            // AppCompatActivity and starts the editor for a result, with has_img
                            // set to true.
                            ImagePicker.getInstance().pickMultiFilter(context, new ImagePicker.OnImagePickFilterCompleteListener() {
                                @Override
                                public void onImagePickFilterComplete(Context context, List<ImageModel> images) {
                                    AppCompatActivity activity = (AppCompatActivity) context;
                                    Intent intent = new Intent(context, DynamicEditActivity.class);
                                    intent.putExtra("has_img", true);
                                    activity.startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE);
                                }
                            });
                        } else if (action_key.equalsIgnoreCase("pay/vip")) {
                            Intent intent_recharge = new Intent(context, RechargeActivity.class);
                            // Opens the recharge screen with its pager at index 1 instead of
                            // passing the entry-point extra.
                            intent_recharge.putExtra("pagerPosition", 1);
                            context.startActivity(intent_recharge);
                        } else if (action_key.equalsIgnoreCase("user/invite")) {
                            context.startActivity(new Intent(context, InviteActivity.class));
                        }
                    }
                } else if ("link".equals(type)) {
                    if (mDatas.get(position) != null) {
                        // A link row needs a non-empty title and a non-null type_id; type_id is
                        // used as the page URL.
                        if (mDatas.get(position).getTitle() != null && !"".equals(mDatas.get(position).getTitle())) {
                            if (mDatas.get(position).getType_id() != null) {
                                String title = mDatas.get(position).getTitle();
                                MyWebView.getInstance().setTitle(title).setUrl(mDatas.get(position).getType_id()).show(context);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class SystemNoticHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_title, tv_item_time;
        private RelativeLayout rl_item_system_notice;

        public SystemNoticHolder(View itemView) {
            super(itemView);
            rl_item_system_notice = itemView.findViewById(R.id.rl_item_system_notice);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_item_time = itemView.findViewById(R.id.tv_item_time);
        }
    }

}
