/*
 * Shows a list of users with gender, noble, live and wealth badges, plus a status line for users
 * currently in a room or live. `addAll` appends only users not already in the list and notifies
 * just the inserted range, while `clear` empties it with a full refresh. Each bound row wires
 * three clicks: the row opens the user's homepage, and the avatar either opens the homepage or
 * joins the user's room through `RoomController`. The button asks the `RechargeFragment` that is
 * parent of the given `RechargeFavFragment` to show its other view for that user.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.me.fragment.RechargeFavFragment;
import com.pelvonor.chat.modules.me.fragment.RechargeFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的用户
 */

public class RechargeFavAdapter extends RecyclerView.Adapter<RechargeFavAdapter.ViewHolder> {

    private List<User> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Used only to reach its parent fragment when the row button is tapped; when null the button
     * does nothing.
     */
    private RechargeFavFragment mFragment;

    public RechargeFavAdapter(Context context, RechargeFavFragment fragment) {
        this.context = context;
        this.mFragment = fragment;
    }

    public void clear() {
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<User> datas) {
        // The size before the merge marks where new rows start.
        int size = mDatas.size();
        for (User item : datas) {
            // Duplicates are found with `List.contains`, so matching relies on `User.equals`; a
            // user already present keeps its old row and data.
            if (!mDatas.contains(item)) {
                mDatas.add(item);
            }
        }
        // Example: 10 rows and an incoming list of 4 with one duplicate give an insert of 3 rows
        // starting at index 10. If all are duplicates, no notification is sent.
        if (size != mDatas.size()) {
            notifyItemRangeInserted(size, Math.abs(mDatas.size() - size));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_recharge_fav, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final User item = mDatas.get(position);
        // Gender value 2 selects one icon; every other value selects the other.
        if (item.getGender() == 2) {
            holder.mSex.setBackgroundResource(R.drawable.icon_grzy_nv);
        } else {
            holder.mSex.setBackgroundResource(R.drawable.icon_grzy_nan);
        }

        if (item.getNoble_level() > 0) {
            // Noble levels start at 1 while the image array starts at 0, so level 3 reads
            // `imageNoble[2]`.
            holder.mNobleLevel.setImageResource(ImageRes.imageNoble[item.getNoble_level() - 1]);
            holder.mNobleLevel.setVisibility(View.VISIBLE);
        } else {
            holder.mNobleLevel.setVisibility(View.GONE);
        }

        holder.mName.setText(item.getNickname());
        holder.mSign.setText(item.getSign());
        int live_level = item.getLive_level();
        int wealth_level = item.getWealth_level();
        holder.mLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level));
        holder.mLiveLevel.setText(String.valueOf(live_level));
        holder.mLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level));
        holder.mUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level));
        holder.mUserLevel.setText(String.valueOf(wealth_level));
        holder.mUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level));
        // Badges are still configured for level 0 but then hidden.
        holder.mLiveLevel.setVisibility(live_level == 0 ? View.GONE : View.VISIBLE);
        holder.mUserLevel.setVisibility(wealth_level == 0 ? View.GONE : View.VISIBLE);
        OtherUtils.glideLoadCircleImage(item.getAvatar(), holder.mAvatar, context);
        final String in_room = item.getIn_room(); //不为空且不为 0 则在房间里面
        String is_live = item.getIs_live(); //不为空且不为 0 则正在直播
        // A non-numeric `in_room` or `is_live` string makes `Integer.parseInt` throw, so these
        // fields must hold digits whenever they are not empty.
        if (TextUtils.isEmpty(in_room) || Integer.parseInt(in_room) == 0) {
            holder.mLivingText.setVisibility(View.GONE);
            holder.mLivingBg.setVisibility(View.GONE);
            holder.mLivingImage.setVisibility(View.GONE);
        } else {
            holder.mLivingText.setVisibility(View.VISIBLE);
            holder.mLivingBg.setVisibility(View.VISIBLE);
            holder.mLivingImage.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(is_live) || Integer.parseInt(is_live) == 0) {
                holder.mLivingText.setText(context.getResources().getString(R.string.rank_item_rooming));
                // A room id equal to the user's own uid picks the `fangjian` icon; any other room
                // id picks `gensui`.
                holder.mLivingImage.setImageResource(Integer.parseInt(in_room) == item.getUid() ? R.drawable.fangjian : R.drawable.gensui);
            } else {
                holder.mLivingText.setText(context.getResources().getString(R.string.rank_item_living));
                holder.mLivingImage.setImageResource(R.drawable.zhibofuhao);
            }
        }

        // `item` and `in_room` are final so these listeners, created anew on every bind, capture
        // this row's user.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent i = new Intent(context, HomepageActivity.class);
                    i.putExtra("uid", item.getUid());
                    context.startActivity(i);
                }
            }
        });

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    if (TextUtils.isEmpty(in_room) || Integer.parseInt(in_room) == 0) {
                        Intent i = new Intent(context, HomepageActivity.class);
                        i.putExtra("uid", item.getUid());
                        context.startActivity(i);
                    } else {
                        // The room covers are stored on the shared controller before
                        // `startVoiceRoom` is called with the room id, the "rank_list" source tag
                        // and the user's uid.
                        RoomController.getInstance().setRoom_cover(item.getRoom_cover());
                        RoomController.getInstance().setRoom_enter_cover(item.getRoom_enter_cover());
                        RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", item.getUid());
                    }
                }
            }
        });

        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    // Only a `RechargeFragment` parent is handled; under any other parent the tap
                    // is ignored.
                    if (mFragment.getParentFragment() instanceof RechargeFragment) {
                        ((RechargeFragment) mFragment.getParentFragment()).showOtherFragment(item.getUid());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAvatar;
        private ImageView mLivingImage;
        private TextView mLivingText;
        private View mLivingBg;
        private TextView mName;
        private TextView mSign;
        private TextView mBtn;
        private ImageView mSex;
        private StrokeTextView mLiveLevel;
        private StrokeTextView mUserLevel;
        private ImageView mNobleLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            mAvatar = (ImageView) itemView.findViewById(R.id.item_avatar);
            mLivingImage = (ImageView) itemView.findViewById(R.id.item_living_image);
            mLivingText = (TextView) itemView.findViewById(R.id.item_living_text);
            mLivingBg = itemView.findViewById(R.id.item_living_bg);
            mName = (TextView) itemView.findViewById(R.id.item_nickname);
            mSign = (TextView) itemView.findViewById(R.id.item_sign);
            mBtn = (TextView) itemView.findViewById(R.id.item_btn);
            mSex = (ImageView) itemView.findViewById(R.id.item_sex);
            mLiveLevel = (StrokeTextView) itemView.findViewById(R.id.item_user_live_level);
            mUserLevel = (StrokeTextView) itemView.findViewById(R.id.item_user_level);
            mNobleLevel = (ImageView) itemView.findViewById(R.id.item_noble);
        }
    }
}
