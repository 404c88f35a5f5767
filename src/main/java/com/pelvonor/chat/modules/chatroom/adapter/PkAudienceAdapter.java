/*
 * Shows a PK audience list in a RecyclerView, where each row has an avatar, avatar frame, ward and
 * noble badges, wealth level and a score. update compares a fresh list with the held one position
 * by position and sends string payloads, which the payload-aware onBindViewHolder turns into
 * partial redraws; it then appends or trims the tail. The full bind sets every part, plus a
 * background chosen by position for the first three rows. Tapping the score opens a room rank
 * dialog, and tapping the row opens a user info popup through RoomController.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.model.PkInfoData;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class PkAudienceAdapter extends RecyclerView.Adapter<PkAudienceAdapter.ViewHolder> {

    private static final String TAG = PkAudienceAdapter.class.getSimpleName();

    private Context context;
    /**
     * This is the only backing list; getData returns this same list, so any caller that changes it
     * must notify the adapter itself.
     */
    private List<PkInfoData.PkUserListBean.PkRoomUserListBean> mData = new ArrayList<>();

    public PkAudienceAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<PkInfoData.PkUserListBean.PkRoomUserListBean> mList) {
        mData.addAll(mList);
        notifyDataSetChanged();
    }

    public void update(List<PkInfoData.PkUserListBean.PkRoomUserListBean> beans) {

        // Holds the index of the first incoming entry that lies past the end of the held list, or
        // -1 when the incoming list is not longer.
        int firstInvalidIndex = -1;
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (i < mData.size()) {
                    PkInfoData.PkUserListBean.PkRoomUserListBean last = mData.get(i);
                    PkInfoData.PkUserListBean.PkRoomUserListBean current = beans.get(i);
                    // A different uid at the same position means a different person, so the whole
                    // row is rebound with no payload.
                    if (last.getUid() != current.getUid()) {
                        mData.set(i, current);
                        notifyItemChanged(i);
                    } else {
                        // With the same uid, each changed field raises its own payload so only
                        // that part redraws; several payloads for one position can reach the
                        // payload bind together, and it loops over them.
                        if (!TextUtils.equals(last.getAvatar(), current.getAvatar())) {
                            mData.set(i, current);
                            notifyItemChanged(i, "avatar");
                        }
                        // The wealth_level payload also rewrites the score text, so a level change
                        // alone still refreshes that label.
                        if (last.getWealth_level() != current.getWealth_level()) {
                            mData.set(i, current);
                            notifyItemChanged(i, "wealth_level");
                        }
                        if (!TextUtils.equals(last.getScore(), current.getScore())) {
                            mData.set(i, current);
                            notifyItemChanged(i, "score");
                        }
                        if (last.getNoble_level() != current.getNoble_level()) {
                            mData.set(i, current);
                            notifyItemChanged(i, "noble");
                        }
                        if (last.getWard_level() != current.getWard_level()) {
                            mData.set(i, current);
                            notifyItemChanged(i, "ward_level");
                        }
                        // A change to either frame field raises one avatar_frame payload.
                        if (!TextUtils.equals(last.getAvatar_frame(), current.getAvatar_frame())
                                || !TextUtils.equals(last.getAvatar_frame_pro(), current.getAvatar_frame_pro())) {
                            mData.set(i, current);
                            notifyItemChanged(i, "avatar_frame");
                        }
                    }
                } else {
                    // Example: with 3 held rows and 5 incoming, the loop stops at i = 3, so
                    // firstInvalidIndex is 3.
                    firstInvalidIndex = i;
                    break;
                }
            }
            //新增的item插入
            if (firstInvalidIndex != -1) {
                // originLen is read before the append so the inserted count is correct; in the
                // example, rows 3 and 4 are added and notifyItemRangeInserted(3, 2) is sent.
                int originLen = mData.size();
                List<PkInfoData.PkUserListBean.PkRoomUserListBean> newAddList = beans.subList(firstInvalidIndex, beans.size());
                mData.addAll(newAddList);
                notifyItemRangeInserted(firstInvalidIndex, mData.size() - originLen);
            }
            //减少部分
            if (beans.size() < mData.size()) {
                int fromIndex = beans.size();
                int eraseCount = mData.size() - beans.size();
                mData.subList(fromIndex, mData.size()).clear();
                notifyItemRangeRemoved(fromIndex, eraseCount);
            }
        } catch (Exception e) {
            Log.e(TAG, "-----update------e");
            clear();
            mData.addAll(beans);
            notifyDataSetChanged();
        }

    }

    public List<PkInfoData.PkUserListBean.PkRoomUserListBean> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.room_pk_audience_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object obj : payloads) {
                if (obj instanceof String) {
                    PkInfoData.PkUserListBean.PkRoomUserListBean bean = mData.get(position);
                    if (TextUtils.equals((CharSequence) obj, "avatar")) {
                        String avatar = bean.getAvatar();
                        // The current user's row shows the locally stored avatar instead of the
                        // one in the list.
                        if (bean.getUid() == PreferenceManager.getInstance().getUserId()) {
                            avatar = PreferenceManager.getInstance().getUserAvatar();
                        }
                        if (!TextUtils.isEmpty(avatar)) {
                            OtherUtils.glideLoadCircleImage(avatar, holder.mAvatar, context);
                        }
                    } else if (TextUtils.equals((CharSequence) obj, "wealth_level")) {
                        int wealthLevel = bean.getWealth_level();
                        holder.mLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel));
                        holder.mLevel.setText(String.valueOf(wealthLevel));
                        holder.mLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel));
                        if (TextUtils.isEmpty(bean.getScore())) {
                            holder.mNickName.setText(context.getResources().getString(R.string.room_user_rank_text));
                        } else {
                            holder.mNickName.setText(bean.getScore());
                        }
                    } else if (TextUtils.equals((CharSequence) obj, "score")) {
                        if (TextUtils.isEmpty(bean.getScore())) {
                            holder.mNickName.setText(context.getResources().getString(R.string.room_user_rank_text));
                        } else {
                            holder.mNickName.setText(bean.getScore());
                        }
                    } else if (TextUtils.equals((CharSequence) obj, "noble")) {
                        if (bean.getNoble_level() > 0) {
                            // Noble level N maps to imageNoble[N - 1], so level 1 uses index 0.
                            holder.mNobleLevel.setImageResource(ImageRes.imageNoble[bean.getNoble_level() - 1]);
                            holder.mNobleLevel.setVisibility(View.VISIBLE);
                        } else {
                            holder.mNobleLevel.setVisibility(View.GONE);
                        }
                    } else if (TextUtils.equals((CharSequence) obj, "avatar_frame")) {
                        // The plain frame is applied only when there is no ward level; with a ward
                        // level the frame is left to updateAvatarBg, which receives the frame
                        // fields.
                        if (bean.getWard_level() < 1) {
                            ImageUtils.setAvatarFrame(bean.getAvatar_frame(),bean.getAvatar_frame_pro(),
                                    holder.mAvatarFrame,holder.mAvatarBg);
                        }
                    } else if (TextUtils.equals((CharSequence) obj, "ward_level")) {
                        // This receives the ward level together with both frame fields, so the
                        // ward badge, frame and background are refreshed as a set.
                        RoomHelper.INSTANCE.updateAvatarBg(bean.getWard_level(),bean.getAvatar_frame(),bean.getAvatar_frame_pro(),holder.mWardLevel,holder.mAvatarFrame,holder.mAvatarBg);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The bound position is kept for the row click handler; payload binds do not update it.
        viewHolder.position = i;
        PkInfoData.PkUserListBean.PkRoomUserListBean bean = mData.get(i);
        String avatar = bean.getAvatar();
        if (bean.getUid() == PreferenceManager.getInstance().getUserId()) {
            avatar = PreferenceManager.getInstance().getUserAvatar();
        }
            // Runs before the avatar load so the ward badge, frame and background are set even
            // when the avatar string is empty.
            RoomHelper.INSTANCE.updateAvatarBg(bean.getWard_level(),bean.getAvatar_frame(),bean.getAvatar_frame_pro(),viewHolder.mWardLevel,viewHolder.mAvatarFrame,viewHolder.mAvatarBg);
        if (!TextUtils.isEmpty(avatar)) {
            OtherUtils.glideLoadCircleImage(avatar, viewHolder.mAvatar, context);
        }
        int wealthLevel = bean.getWealth_level();
        viewHolder.mLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel));
        viewHolder.mLevel.setText(String.valueOf(wealthLevel));
        viewHolder.mLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel));
        // Rows 0, 1 and 2 each get their own score background, and every later row shares a fourth
        // one.
        if (i == 0) {
            viewHolder.mNickName.setBackgroundResource(R.drawable.shape_radius_100_ffc146_ff9f1a_stroke_white30);
        } else if (i == 1) {
            viewHolder.mNickName.setBackgroundResource(R.drawable.shape_radius_100_8596ff_6379ff_stroke_white30);
        } else if (i == 2) {
            viewHolder.mNickName.setBackgroundResource(R.drawable.shape_radius_100_ff916e_fa6f44_stroke_white30);
        } else {
            viewHolder.mNickName.setBackgroundResource(R.drawable.shape_radius_100_fc7199_ff5183_stroke_white30);
        }
        if (bean.getNoble_level() > 0) {
            viewHolder.mNobleLevel.setImageResource(ImageRes.imageNoble[bean.getNoble_level() - 1]);
            viewHolder.mNobleLevel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mNobleLevel.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getScore())) {
            viewHolder.mNickName.setText(context.getResources().getString(R.string.room_user_rank_text));
        } else {
            viewHolder.mNickName.setText(bean.getScore());
        }
        // A score tap opens the rank dialog only when the context is a BaseActivity and both a
        // room manager and its room state exist; the room id is parsed as a long and passed as
        // uid, with selectType in_room_exp.
        viewHolder.mNickName.setOnClickListener(v -> {
            if (context instanceof BaseActivity) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                    if (roomStateInfo != null) {
                        RoomRankDialog dialog = new RoomRankDialog();
                        Bundle args = new Bundle();
                        args.putLong("uid", Long.parseLong(roomStateInfo.getId()));
                        args.putString("selectType", "in_room_exp");
                        dialog.setArguments(args);
                        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "RoomRankDialog");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View mAvatarBg;
        private SimpleDraweeView mAvatarFrame;
        private ImageView mWardLevel;
        private ImageView mAvatar;
        private StrokeTextView mLevel;
        private TextView mNickName;
        private ImageView mNobleLevel;
        /**
         * Set on each full bind and read by onClick to find the tapped entry.
         */
        private int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mAvatarBg = itemView.findViewById(R.id.item_avatar_bg);
            mWardLevel = itemView.findViewById(R.id.item_ward);
            mAvatar = itemView.findViewById(R.id.item_avatar);
            mLevel = itemView.findViewById(R.id.item_level);
            mNickName = itemView.findViewById(R.id.nickname);
            mNobleLevel = itemView.findViewById(R.id.item_noble);
            mAvatarFrame = itemView.findViewById(R.id.item_avatar_frame);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Positions beyond the list and rows whose uid is 0 do not open the popup.
            if (mData != null && position < mData.size() && mData.get(position).getUid() != 0) {
                RoomController.getInstance().getBaseRoomHelper().getARoomPresenter().getWidgetsHelper().showUserInfoPopWindow(mData.get(position).getUid());
            }
        }
    }
}
