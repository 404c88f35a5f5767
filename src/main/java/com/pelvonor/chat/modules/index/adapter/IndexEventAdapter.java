/*
 * Shows a list of event entries, each pairing an actor's profile (avatar, nickname, signature,
 * gender, wealth and live levels, room status, follow state) with styled content text. Entries
 * arrive through addAll, which skips any already held by equals and notifies only the appended
 * range, while clear empties the list. Tapping the follow button sends a follow-create request on
 * the shared Volley queue, and a decoded success marks the actor followed and rebinds every row.
 * Tapping the avatar opens the voice room when the actor is in one, else the homepage, while a tap
 * elsewhere on the row opens the homepage.
 */
package com.pelvonor.chat.modules.index.adapter;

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

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.CustomText;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.EventList;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.LiveDataUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class IndexEventAdapter extends RecyclerView.Adapter<IndexEventAdapter.ViewHolder> {

    /**
     * Rows in display order, filled only by addAll and emptied by clear.
     */
    private List<EventList.EventListBean> mDatas = new ArrayList<>();
    /**
     * Used for resources, image loading, starting activities and toasts for as long as the adapter
     * lives.
     */
    private Context context;

    public IndexEventAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * contains compares with equals, so existing order is kept and only unseen items are appended.
     * Example: held [A, B], incoming [B, C, C] gives [A, B, C], because the second C is found
     * after the first is added, then one insert at position 2. Nothing new means no notification,
     * and the size only grows, so the difference is never negative.
     */
    public void addAll(List<EventList.EventListBean> datas) {
        int count = mDatas.size();
        for (EventList.EventListBean data : datas) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final EventList.EventListBean data = mDatas.get(position);
        // Entries without an actor bind nothing here, because every later step reads the actor.
        // Their row is hidden, so it shows and handles nothing left from a recycled entry.
        if (data.getActor() == null){
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Needed because this holder may have been hidden while it was showing an entry without an
        // actor.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.mNickname.setText(data.getActor().getNickname());
        holder.mSign.setText(data.getActor().getSign());
        OtherUtils.glideLoadCircleImage(data.getActor().getAvatar(), holder.mAvatar, context);

        // The ring is shown on every row with an actor, and its stroke then tells the room state.
        holder.mAvatarLivingBg.setVisibility(View.VISIBLE);
        String room_id = data.getActor().getIn_room();
        String is_live = data.getActor().getIs_live();
        // An empty in_room or one equal to 0 means no room, which gives the other stroke and hides
        // the label. Otherwise the ring takes the main colour and the label depends on is_live:
        // in_room "123" with is_live "0" shows rank_item_rooming, and a non-zero is_live shows
        // rank_item_living.
        if (TextUtils.isEmpty(room_id) || Integer.valueOf(room_id) == 0) {
            holder.mAvatarLivingBg.setBackgroundResource(R.drawable.circle_stroke_ff5c50_50);
            holder.mLivingText.setVisibility(View.GONE);
        } else {
            holder.mAvatarLivingBg.setBackgroundResource(R.drawable.circle_stroke_maincolor);
            holder.mLivingText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(is_live) || Integer.valueOf(is_live) == 0) {
                holder.mLivingText.setText(context.getResources().getString(R.string.rank_item_rooming));
            } else {
                holder.mLivingText.setText(context.getResources().getString(R.string.rank_item_living));
            }
        }
        // Only gender 2 selects the nv drawable, and every other value, 0 included, gets nan.
        if (data.getActor().getGender() == 2) {
            holder.mSex.setBackgroundResource(R.drawable.nv);
        } else {
            holder.mSex.setBackgroundResource(R.drawable.nan);
        }
        // Each badge takes its background, number and stroke from ImageRes by level, and a level
        // of 0 hides that badge.
        int live_level = data.getActor().getLive_level();
        int wealth_level = data.getActor().getWealth_level();
        holder.mLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level));
        holder.mLevel.setText(String.valueOf(wealth_level));
        holder.mLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level));
        holder.mLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level));
        holder.mLiveLevel.setText(String.valueOf(live_level));
        holder.mLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level));
        holder.mLiveLevel.setVisibility(live_level == 0 ? View.GONE : View.VISIBLE);
        holder.mLevel.setVisibility(wealth_level == 0 ? View.GONE : View.VISIBLE);

        // Passes true when is_fav is 0, which enables the button; any other is_fav shows the
        // followed look and disables taps.
        displayTextFav(data.getActor().getIs_fav() == 0, holder.mFav);
        holder.mFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addFav reads the entry from mDatas at the position bound here, at the moment of
                // the tap.
                addFav(mDatas, position);
            }
        });
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same room test as the ring: with no room it opens the homepage for the
                // uid, otherwise it stores the room cover on RoomController before starting the
                // room with source "event_list" and the actor's uid.
                if (TextUtils.isEmpty(room_id) || Integer.valueOf(room_id) == 0) {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("uid", data.getActor().getUid());
                    context.startActivity(intent);
                } else {
                    RoomController.getInstance().setRoom_cover(data.getActor().getRoom_cover());
                    RoomController.getInstance().startVoiceRoom(context, data.getActor().getIn_room(), "event_list", data.getActor().getUid());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomepageActivity.class);
                intent.putExtra("uid", data.getActor().getUid());
                context.startActivity(intent);
            }
        });
        holder.mLlastOnline.setText(data.getActor().getLast_online_at_text());
        // CustomText combines the content with the custom data and highlights it in mainColor.
        holder.mContent.setText(new CustomText(data.getContent(), data.getCustom()).getSpannableString(context.getResources().getColor(R.color.mainColor)));
    }

    /**
     * A true flag enables the view and shows rank_item_fav with the full stroke and colour. False
     * disables it and shows rank_item_faved with the 40 variants.
     */
    private void displayTextFav(boolean isFav, TextView mFavText) {
        mFavText.setEnabled(isFav);
        if (isFav) {
            mFavText.setText(context.getResources().getString(R.string.rank_item_fav));
            mFavText.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c);
            mFavText.setTextColor(context.getResources().getColor(R.color.rank_list_all_visible_color));
        } else {
            mFavText.setText(context.getResources().getString(R.string.rank_item_faved));
            mFavText.setBackgroundResource(R.drawable.shape_radius_100_stroke_ff623c40);
            mFavText.setTextColor(context.getResources().getColor(R.color.rank_list_all_visible_color40));
        }
    }

    /**
     * The URL comes from ApiUtils with to_uid appended, and the null body makes Volley send a GET.
     * Success requires decodeJson to return non-null, after which is_fav becomes 1 and all rows
     * rebind, so the button turns disabled. A toast follows and LiveDataUtil is told of the
     * follow. Exceptions in the handler are only printed, and a network error only hides
     * PopLoading.
     */
    private void addFav(final List<EventList.EventListBean> cpLists, final int position) {
        if (cpLists.get(position) != null && cpLists.get(position).getActor() != null) {
            final EventList.EventListBean bean = cpLists.get(position);
            String homepageApi = ApiUtils.getApiUserFavCreate("&to_uid=" + bean.getActor().getUid());
            JsonObjectRequest addFavRequest = new JsonObjectRequest(homepageApi, null, response -> {
                try {
                    if (MySingleton.INSTANCE.decodeJson(context, response) != null) {
                        bean.getActor().setIs_fav(1);
                        notifyDataSetChanged();
                        ToastUtils.getInstance().showToast(context, "关注成功");
                        LiveDataUtil.INSTANCE.updateFavAnchorStatus(true, bean.getActor().getUid());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                PopLoading.getInstance().hide(context);
            });
            addFavRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
            MySingleton.INSTANCE.getRequestQueue().add(addFavRequest);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAvatar;
        private View mAvatarLivingBg;
        private TextView mLivingText;
        private TextView mNickname;
        private TextView mSign;
        private TextView mFav;
        private TextView mLlastOnline;
        private ImageView mSex;
        private StrokeTextView mLevel;
        private StrokeTextView mLiveLevel;
        private TextView mContent;

        public ViewHolder(View view) {
            super(view);
            mAvatar = view.findViewById(R.id.item_avatar);
            mAvatarLivingBg = view.findViewById(R.id.item_avatar_living_bg);
            mLivingText = view.findViewById(R.id.item_avatar_living_text);
            mNickname = view.findViewById(R.id.item_nickname);
            mSign = view.findViewById(R.id.item_sign);
            mLlastOnline = view.findViewById(R.id.item_last_online);
            mSex = view.findViewById(R.id.item_sex);
            mLevel = view.findViewById(R.id.item_level);
            mLiveLevel = view.findViewById(R.id.item_user_live_level);
            mFav = view.findViewById(R.id.item_fav);
            mContent = view.findViewById(R.id.item_conetnt);
        }
    }
}
