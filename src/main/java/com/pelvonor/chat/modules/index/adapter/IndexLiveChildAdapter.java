/*
 * Shows live rooms as square cards with cover, avatar, nickname, online count, speech bubble, game
 * icon, note and up to four tips. At most one card plays a preview stream: mVideoPosition is -1
 * while no card is chosen, the playing card's index once one is, and -2 after stop. A rebind
 * carrying a payload only hides the video container, and stop uses this to clear the playing card
 * without a full rebind. clear stops playback and, when it had data, makes the first eligible card
 * bound afterwards the player again.
 */
package com.pelvonor.chat.modules.index.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.RoundAngleFrameLayout;
import com.pelvonor.chat.customview.ThinTextView;
import com.pelvonor.chat.model.IndexUserData;
import com.pelvonor.chat.modules.blinddate.helper.BlindDateWaitHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IndexLiveChildAdapter extends RecyclerView.Adapter<IndexLiveChildAdapter.ViewHolder> {

    private List<IndexUserData> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Plays preview streams into the video containers and is stopped by clear and stop.
     */
    private BlindDateWaitHelper mBlindDateWaitHelper;
    /**
     * Only -1 lets a bind claim the player. After stop sets -2, no position matches, so every
     * later bind hides its video until clear resets it.
     */
    private int mVideoPosition = -1;

    public IndexLiveChildAdapter(Context context) {
        this.context = context;
        mBlindDateWaitHelper = new BlindDateWaitHelper();
    }

    /**
     * Playback stops and the selection resets only when there was data, so an already empty
     * adapter keeps -2 after stop.
     */
    public void clear() {
        if (!mDatas.isEmpty()) {
            mDatas.clear();
            mBlindDateWaitHelper.stopAll();
            mVideoPosition = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Same de-duplication as the event list: only items not already held by equals are appended,
     * and only the new range is notified.
     */
    public void addAll(List<IndexUserData> datas) {
        int count = mDatas.size();
        for (IndexUserData data : datas) {
            if (!mDatas.contains(data)) {
                mDatas.add(data);
            }
        }
        if (count != mDatas.size()) {
            notifyItemRangeInserted(count, Math.abs(mDatas.size() - count));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind. Any payload only hides the video and leaves the other
        // views as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.mVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final IndexUserData data = mDatas.get(position);
        // Sets an empty string so a recycled row does not keep the previous nickname.
        if (!TextUtils.isEmpty(data.getNickname())) {
            holder.mNickName.setText(data.getNickname());
        } else {
            holder.mNickName.setText("");
        }
        OtherUtils.glideLoadCircleImage(data.getAvatar(), holder.mAvatar, context);
        if (!TextUtils.isEmpty(data.getOnline_count())) {
            // The count is parsed as a long and shortened by formatWNum, and an empty count hides
            // the view.
            String count = OtherUtils.formatWNum(Long.parseLong(data.getOnline_count()));
            holder.mCount.setText(count);
            holder.mCount.setVisibility(View.VISIBLE);
        } else {
            holder.mCount.setVisibility(View.GONE);
        }

        OtherUtils.glideLoadRoundRadiusImage(data.getRoom_cover(), holder.mCover, context, 10);
        // No play URL, or RoomController asking for a floating window, hides the video. Otherwise
        // the first bind while -1 claims the player. Binding 0 (no URL), 1 (URL), then 2 (URL)
        // hides 0, sets mVideoPosition to 1 and plays there, and hides 2. Rebinding 1 calls
        // startPlay again, but only the claiming bind sets the corner radius.
        if (TextUtils.isEmpty(data.getList_play_url()) || RoomController.getInstance().isNeedFloat()) {
            holder.mVideo.setVisibility(View.GONE);
        } else {
            if (mVideoPosition == -1) {
                mVideoPosition = position;
                holder.mVideo.setVisibility(View.VISIBLE);
                mBlindDateWaitHelper.startPlay(context, holder.mVideo, String.valueOf(data.getUid()), data.getList_play_url());
                holder.mVideo.setRoundLayoutRadius(OtherUtils.dpToPx(10));
            } else {
                if (mVideoPosition == position) {
                    holder.mVideo.setVisibility(View.VISIBLE);
                    mBlindDateWaitHelper.startPlay(context, holder.mVideo, String.valueOf(data.getUid()), data.getList_play_url());
                } else {
                    holder.mVideo.setVisibility(View.GONE);
                }
            }
        }
        // Stores the cover, then opens the room with the host uid as room id, the activity found
        // from the context and source "live_list".
        holder.mCover.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View v) {
                RoomController.getInstance().setRoom_cover(data.getRoom_cover());
                RoomController.getInstance().startVoiceRoom(OtherUtils.scanForActivity(context), String.valueOf(data.getUid()), "live_list");
            }
        });
        if (TextUtils.isEmpty(data.getList_say())) {
            holder.mSay.setVisibility(View.GONE);
        } else {
            holder.mSay.setVisibility(View.VISIBLE);
            holder.mSay.setText(data.getList_say());
            // The bubble background is picked at random on every bind, so the same row can change
            // colour when rebound.
            holder.mSay.setBackgroundResource(ImageRes.listSayBg[new Random().nextInt(ImageRes.listSayBg.length)]);
        }
        if (TextUtils.isEmpty(data.getGame_icon())) {
            holder.mGameImage.setVisibility(View.GONE);
        } else {
            holder.mGameImage.setVisibility(View.VISIBLE);
            OtherUtils.glideLoadImage(data.getGame_icon(), holder.mGameImage, context);
        }
        if (TextUtils.isEmpty(data.getList_note())) {
            holder.mNote.setVisibility(View.GONE);
            holder.mNoteBg.setVisibility(View.GONE);
        } else {
            holder.mNote.setVisibility(View.VISIBLE);
            holder.mNoteBg.setVisibility(View.VISIBLE);
            holder.mNote.setText(data.getList_note());
            // Cycles through the first five note backgrounds by position, so position 7 uses index
            // 2.
            holder.mNoteBg.setBackgroundResource(ImageRes.listNoteBg[position % 5]);
        }
        setTips(data.getList_tips(), holder);
    }

    /**
     * Fills tips in order, one view per tip, and ignores any beyond the fourth. A null or empty
     * list hides all four.
     */
    private void setTips(List<String> list_tips, ViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (list_tips == null || list_tips.isEmpty()) {
            holder.mTips_1.setVisibility(View.GONE);
            holder.mTips_2.setVisibility(View.GONE);
            holder.mTips_3.setVisibility(View.GONE);
            holder.mTips_4.setVisibility(View.GONE);
            return;
        }
        holder.mTips_1.setVisibility(View.VISIBLE);
        holder.mTips_1.setText(list_tips.get(0));
        if (list_tips.size() > 1) {
            holder.mTips_2.setVisibility(View.VISIBLE);
            holder.mTips_2.setText(list_tips.get(1));
        } else {
            holder.mTips_2.setVisibility(View.GONE);
        }
        if (list_tips.size() > 2) {
            holder.mTips_3.setVisibility(View.VISIBLE);
            holder.mTips_3.setText(list_tips.get(2));
        } else {
            holder.mTips_3.setVisibility(View.GONE);
        }
        if (list_tips.size() > 3) {
            holder.mTips_4.setVisibility(View.VISIBLE);
            holder.mTips_4.setText(list_tips.get(3));
        } else {
            holder.mTips_4.setVisibility(View.GONE);
        }
    }

    /**
     * If a card was playing, all playback stops and that position is notified with a payload, so
     * the partial bind just hides its video. -2 is set in every case.
     */
    public void stop() {
        if (mVideoPosition >= 0) {
            mBlindDateWaitHelper.stopAll();
            notifyItemRangeChanged(mVideoPosition, 1, mVideoPosition);
        }
        mVideoPosition = -2;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mCover;
        private RoundAngleFrameLayout mVideo;
        private ThinTextView mCount;
        private TextView mNickName;
        private ImageView mAvatar;
        private TextView mSay;
        private ImageView mGameImage;
        private View mNoteBg;
        private TextView mNote;
        private TextView mTips_1;
        private TextView mTips_2;
        private TextView mTips_3;
        private TextView mTips_4;
        /**
         * Half the display width after subtracting 26dp, using integer division. If the width is
         * 1080px and dip2px(26) returns 78, the size is (1080 - 78) / 2 = 501.
         */
        int avatarSize = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(26)) / 2;

        public ViewHolder(View view) {
            super(view);
            mCover = view.findViewById(R.id.item_live_cover);
            mVideo = view.findViewById(R.id.item_video_container);
            mGameImage = view.findViewById(R.id.item_game_image);
            // View.setForeground needs API 23, so older devices get no press overlay on the cover.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCover.setForeground(context.getResources().getDrawable(R.drawable.avatar_click_corner_10));
            }
            // The cast needs the cover to sit in a ConstraintLayout. The cover becomes a square of
            // avatarSize and the row 2dp taller.
            ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams) mCover.getLayoutParams();
            avatarParams.width = avatarSize;
            avatarParams.height = avatarSize;
            view.getLayoutParams().height = avatarSize + OtherUtils.dpToPx(2);
            mCount = view.findViewById(R.id.item_live_count);
            mNickName = view.findViewById(R.id.item_live_nickname);
            mAvatar = view.findViewById(R.id.item_avatar);
            mSay = view.findViewById(R.id.item_say);
            mNoteBg = view.findViewById(R.id.item_note_bg);
            mNote = view.findViewById(R.id.item_note);
            mTips_1 = view.findViewById(R.id.item_tips_1);
            mTips_2 = view.findViewById(R.id.item_tips_2);
            mTips_3 = view.findViewById(R.id.item_tips_3);
            mTips_4 = view.findViewById(R.id.item_tips_4);
        }
    }
}
