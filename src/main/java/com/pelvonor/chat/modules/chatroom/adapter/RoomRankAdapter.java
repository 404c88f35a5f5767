/*
 * Fills a ranking list in a chat room, where each row shows a user's rank, medal, gender, noble
 * badge, levels, avatar, a live or in-room badge and one action button. Rows come in through
 * addAll, which appends them and also keeps the rank-level bean that the rule dialog reads, and
 * clear empties the list. Binding picks every visual state from the row bean and attaches three
 * click handlers. A row click opens the profile, the button enters the user's room, opens the rule
 * dialog or starts a private chat, and the avatar enters the room or opens the profile.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.other.ChatViewHelper;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.pelvonor.chat.model.RankListBean;
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog;
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankFragment;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.live.widget.RankRuleDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RoomRankAdapter extends RecyclerView.Adapter<RoomRankAdapter.ViewHolder> {

    /**
     * Rows in display order. addAll only appends, so a caller that reloads the list must call
     * clear first or the rows repeat.
     */
    private List<RankListBean.RankBean.ListBean> mDatas = new ArrayList<>();
    private RoomRankFragment mFragment;
    private Context context;

    /**
     * Rank-level data from the latest addAll. It is null until the first call, and only the rule
     * dialog on the user's own row reads it.
     */
    private RankListBean.RankBean mRankBean;

    public RoomRankAdapter(Context context, RoomRankFragment fragment) {
        this.context = context;
        this.mFragment = fragment;
    }

    /**
     * Skips the refresh when the list is already empty, so clearing twice triggers one redraw at
     * most.
     */
    public void clear() {
        if (!mDatas.isEmpty()) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the new page rather than replacing the list, while bean overwrites any rank-level
     * data kept from an earlier call.
     */
    public void addAll(List<RankListBean.RankBean.ListBean> list, RankListBean.RankBean bean) {

        mDatas.addAll(list);

        mRankBean = bean;

        notifyDataSetChanged();
    }

    /**
     * Defers to the default single view type, so every row uses the item_room_rank layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_rank, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final RankListBean.RankBean.ListBean rankBean = mDatas.get(position);

        // Rank arrives as a string, so the top-three checks below compare text such as "1" and do
        // not compare numbers.
        holder.mRank.setText(rankBean.getRank());

        // Every branch sets both the medal visibility and the rank colour. Holders are recycled,
        // so a row reused from rank 1 would otherwise keep the first-place medal and colour.
        if (TextUtils.equals(rankBean.getRank(), "1")) {
            holder.mRankImage.setVisibility(View.VISIBLE);
            holder.mRankImage.setImageResource(R.drawable.paihang_diyi);
            holder.mRank.setTextColor(context.getResources().getColor(R.color.rank_first_color));
        } else if (TextUtils.equals(rankBean.getRank(), "2")) {
            holder.mRankImage.setVisibility(View.VISIBLE);
            holder.mRankImage.setImageResource(R.drawable.paihang_dier);
            holder.mRank.setTextColor(context.getResources().getColor(R.color.rank_second_color));
        } else if (TextUtils.equals(rankBean.getRank(), "3")) {
            holder.mRankImage.setVisibility(View.VISIBLE);
            holder.mRankImage.setImageResource(R.drawable.paihang_disan);
            holder.mRank.setTextColor(context.getResources().getColor(R.color.rank_third_color));
        } else {
            holder.mRank.setTextColor(context.getResources().getColor(R.color.rank_other_color));
            holder.mRankImage.setVisibility(View.GONE);
        }
        // Only gender 2 gets the icon_grzy_nv icon, and any other value, including 0, gets
        // icon_grzy_nan.
        if (rankBean.getGender() == 2) {
            holder.mSex.setBackgroundResource(R.drawable.icon_grzy_nv);
        } else {
            holder.mSex.setBackgroundResource(R.drawable.icon_grzy_nan);
        }
        // Noble levels start at 1 and map to array index level - 1, so level 3 shows
        // ImageRes.imageNoble[2]. A level of 0 or below hides the badge. A level above the array
        // length is out of range.
        if (rankBean.getNoble_level() > 0) {
            holder.mNobleLevel.setImageResource(ImageRes.imageNoble[rankBean.getNoble_level() - 1]);
            holder.mNobleLevel.setVisibility(View.VISIBLE);
        } else {
            holder.mNobleLevel.setVisibility(View.GONE);
        }

        holder.mName.setText(rankBean.getNickname());
        holder.mDescrible.setText(rankBean.getText());


        // Each level badge takes its background, number and stroke colour from ImageRes by level,
        // and is hidden when the level is 0.
        int live_level = rankBean.getLive_level();
        int wealth_level = rankBean.getWealth_level();

        holder.mLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level));
        holder.mLiveLevel.setText(String.valueOf(live_level));
        holder.mLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level));

        holder.mUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level));
        holder.mUserLevel.setText(String.valueOf(wealth_level));
        holder.mUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level));

        if (live_level == 0) {
            holder.mLiveLevel.setVisibility(View.GONE);
        } else {
            holder.mLiveLevel.setVisibility(View.VISIBLE);
        }
        if (wealth_level == 0) {
            holder.mUserLevel.setVisibility(View.GONE);
        } else {
            holder.mUserLevel.setVisibility(View.VISIBLE);
        }

        // Loads the avatar cropped to a circle into the recycled ImageView.
        OtherUtils.glideLoadCircleImage(rankBean.getAvatar(), holder.mAvatar, context);

        // Both values are numeric strings, and an empty string or "0" means not in a room or not
        // live. They are captured as finals so the click handlers below test the same values the
        // bind used.
        final String in_room = rankBean.getIn_room();
        final String is_live = rankBean.getIs_live();
        if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
            holder.mLivingText.setVisibility(View.VISIBLE);
            holder.mLivingBg.setVisibility(View.VISIBLE);
            holder.mLivingImage.setVisibility(View.VISIBLE);


            // Filled button with the enter-room text, used whenever the user is in a room.
            holder.mClick.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor);
            holder.mClick.setTextColor(context.getResources().getColor(R.color.white));
            holder.mClick.setText(context.getResources().getString(R.string.room_enter_in));

            // 直播中 或 在房间中
            if (!TextUtils.isEmpty(is_live) && Integer.parseInt(is_live) != 0) {
                // A nonzero is_live shows the living text. Otherwise the user is only sitting in a
                // room, and the icon tells apart the user's own room (in_room equal to the uid,
                // fangjian drawable) from someone else's (gensui drawable).
                holder.mLivingText.setText(context.getResources().getString(R.string.rank_item_living));
                holder.mLivingImage.setImageResource(R.drawable.zhibofuhao);
            } else {
                holder.mLivingText.setText(context.getResources().getString(R.string.rank_item_rooming));
                holder.mLivingImage.setImageResource(Integer.parseInt(in_room) == rankBean.getUid() ? R.drawable.fangjian : R.drawable.gensui);
            }
        } else {
            // No room, so the badge parts are hidden and the button switches to an outlined style.
            holder.mLivingText.setVisibility(View.GONE);
            holder.mLivingBg.setVisibility(View.GONE);
            holder.mLivingImage.setVisibility(View.GONE);


            holder.mClick.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor);
            holder.mClick.setTextColor(context.getResources().getColor(R.color.mainColor));
            // The current user's own row gets the rank_rule text, and every other row gets
            // room_msg_chat_list, which matches what the button click does.
            holder.mClick.setText(context.getResources().getString(rankBean.getUid() == PreferenceManager.getInstance().getUserId() ? R.string.rank_rule : R.string.room_msg_chat_list));
        }

        // A click on the row opens the profile of this user, passing the uid as the "uid" extra.
        holder.itemView.setOnClickListener(view -> {

            if (context != null) {
                Intent intent = new Intent(context, HomepageActivity.class);
                intent.putExtra("uid", rankBean.getUid());
                context.startActivity(intent);
            }
        });

        holder.mClick.setOnClickListener(view -> {

            // Repeats the bind-time room test with Long.parseLong, so the action matches the
            // button label.
            if (!TextUtils.isEmpty(in_room) && Long.parseLong(in_room) != 0) {
                // The room id is passed through Long.valueOf, which normalises the text, so "007"
                // becomes "7". The source tag is "fav_list".
                RoomController.getInstance().startVoiceRoom(context, String.valueOf(Long.valueOf(rankBean.getIn_room())), "fav_list", rankBean.getUid());
            } else {
                // On the user's own row the rule dialog appears only when rank data exists and its
                // intro name is non-empty, and the dialog shows getIntro, not the name. Otherwise
                // the click does nothing.
                if (rankBean.getUid() == PreferenceManager.getInstance().getUserId()) {
                    // 排行规则

                    if (mRankBean != null && !TextUtils.isEmpty(mRankBean.getIntro_name())) {

                        RankRuleDialog rankRuleDialog = new RankRuleDialog(context, mRankBean.getIntro());

                        rankRuleDialog.show();
                    }

                } else { // 跳转到私聊
                    ChatViewHelper.INSTANCE.startActivity(context, rankBean.getUid(), rankBean.getNickname(), rankBean.getAvatar());
                }
            }
        });
        // Avatar click: for a user in a room, the current user re-enters through the no-argument
        // startVoiceRoom. Anyone else's room is entered with the raw in_room string and the
        // "rank_list" source.
        holder.mAvatar.setOnClickListener(view -> {
            if (context != null) {
                if (!TextUtils.isEmpty(in_room) && Long.parseLong(in_room) != 0) {
                    if (PreferenceManager.getInstance().getUserId() == rankBean.getUid()) {
                        RoomController.getInstance().startVoiceRoom(context);
                    } else {
                        RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", rankBean.getUid());
                    }
                    // Closes the surrounding RoomRankDialog after entering a room, and only when
                    // this fragment is hosted by one.
                    if (mFragment.getParentFragment() instanceof RoomRankDialog)
                        ((RoomRankDialog) mFragment.getParentFragment()).dismiss();
                } else {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("uid", rankBean.getUid());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's child views once per inflated item so each bind skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAvatar;//用户头像
        private ImageView mLivingImage;// living 标签图标
        private TextView mLivingText;// living 标签
        private View mLivingBg;// living 背景
        private ThinTextView mRank;//排名字段
        private ImageView mRankImage;//排名图片
        private TextView mName;//用户昵称
        private TextView mDescrible;//简介
        /**
         * Shows room_enter_in, rank_rule or room_msg_chat_list depending on the branch taken in
         * onBindViewHolder.
         */
        private TextView mClick;//操作按钮：进入房间、排行规则或私聊
        private ImageView mSex;
        private StrokeTextView mLiveLevel;
        private StrokeTextView mUserLevel;
        private ImageView mNobleLevel;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.item_avatar);
            mLivingImage = itemView.findViewById(R.id.item_living_image);
            mLivingText = itemView.findViewById(R.id.item_living_text);
            mLivingBg = itemView.findViewById(R.id.item_living_bg);
            mRank = itemView.findViewById(R.id.item_rank);
            mRankImage = itemView.findViewById(R.id.item_rank_image);
            mName = itemView.findViewById(R.id.item_nickname);
            mDescrible = itemView.findViewById(R.id.item_sub_describle);
            mClick = itemView.findViewById(R.id.item_btn);
            mSex = itemView.findViewById(R.id.item_sex);
            mLiveLevel = itemView.findViewById(R.id.item_user_live_level);
            mUserLevel = itemView.findViewById(R.id.item_user_level);
            mNobleLevel = itemView.findViewById(R.id.item_noble);
        }
    }
}
