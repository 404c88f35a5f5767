/*
 * Builds and shows the list of gift recipients. setData rebuilds mUserList from the seat list,
 * skipping empty seats, the current user and repeats, then appends remembered talk users who are
 * not seated. mSeatUserCount marks where the seat part ends, so setRestPKUserList can cut just the
 * tail. A row is checked by mSelectedUid or by the select-all flag. A tap picks one user, turns
 * select-all off, calls the listener and closes the picker's popup when a picker was given.
 */
package com.pelvonor.chat.modules.session.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.databinding.RoomGiftUserItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipients row of the gift panel: the users on the mic seats, followed by users gifted
 * before who are not on a seat (the talk list, cleared when a PK ends). One user is checked, or
 * all of them while send-to-all is on.
 */
public class GiftUserAdapter extends RecyclerView.Adapter<GiftUserAdapter.ViewHolder> {

    public interface OnClickItemListener {
        void onClickItem(long uid, String nickname, String avatar);
    }

    private final Context mContext;
    private final GiftPickerView mGiftPickerView;
    /**
     * Rows as shown: seat users at indices below mSeatUserCount, then talk users.
     */
    private final List<TalkUserList.TalkUser> mUserList = new ArrayList<>();
    /**
     * Kept across setData calls, newest first, with no uid twice.
     */
    private final List<TalkUserList.TalkUser> mTalkUserList = new ArrayList<>();
    private OnClickItemListener mListener;
    private long mSelectedUid = -1;
    private int mSeatUserCount;
    private boolean mSelectAll;

    public GiftUserAdapter(Context context) {
        this(context, null);
    }

    public GiftUserAdapter(Context context, GiftPickerView giftPickerView) {
        mContext = context;
        mGiftPickerView = giftPickerView;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    /** Lists the occupied seats (not the current user) plus the talk list; toUid is checked. */
    public void setData(List<TalkUserList.SeatData> seatList, long toUid) {
        mUserList.clear();
        long myUid = PreferenceManager.getInstance().getUserId();
        if (seatList != null) {
            for (TalkUserList.SeatData seat : seatList) {
                TalkUserList.TalkUser user = seat.getUser();
                if (seat.getUid() == 0 || seat.getUid() == myUid || user == null) {
                    continue;
                }
                // Some seats carry a user without a uid, so the seat's uid is copied in for later
                // lookups and for getUserOnMicList. This writes into the seat list's own object.
                if (user.getUid() == 0) {
                    user.setUid(seat.getUid());
                }
                // A user found on two seats is listed once.
                if (indexOf(mUserList, user.getUid()) < 0) {
                    mUserList.add(user);
                }
            }
        }
        // Taken before talk users are appended; setRestPKUserList cuts the list back to this
        // length.
        mSeatUserCount = mUserList.size();
        addTalkUsers();
        // setData sends no notify, so the rows change only on a later notify.
        mSelectedUid = toUid;
    }

    /** Without a seat list only the talk list is shown. */
    public void setData(long toUid) {
        setData(null, toUid);
    }

    public List<TalkUserList.TalkUser> getAllUserOnMicList() {
        return mUserList;
    }

    /** Comma-separated uids of every listed user, as the group gift request takes them. */
    public String getUserOnMicList() {
        // Users 12, 34 and 56 give "12,34,56"; with no users nothing is appended.
        StringBuilder uids = new StringBuilder();
        for (TalkUserList.TalkUser user : mUserList) {
            if (uids.length() > 0) {
                uids.append(',');
            }
            uids.append(user.getUid());
        }
        return uids.toString();
    }

    /**
     * Only builds a TalkUser from the arguments; neither list is changed.
     */
    public TalkUserList.TalkUser addUser(String avatar, String nickname, long uid) {
        TalkUserList.TalkUser user = new TalkUserList.TalkUser();
        user.setAvatar(avatar);
        user.setNickname(nickname);
        user.setUid(uid);
        return user;
    }

    /** Remembers a gifted user who is not on a seat; the newest comes first. */
    public void addTalkUser(TalkUserList.TalkUser user) {
        if (user == null || user.getUid() <= 0) {
            return;
        }
        int index = indexOf(mTalkUserList, user.getUid());
        // An existing entry is removed first, so a repeat gift moves that user to the front
        // instead of adding a second copy.
        if (index >= 0) {
            mTalkUserList.remove(index);
        }
        mTalkUserList.add(0, user);
    }

    public void setRestPKUserList() {
        mTalkUserList.clear();
        // Drops the appended talk users and keeps the seat users. With 3 seat users in a list of
        // 5, indices 3 and 4 go; min covers a list shorter than the recorded count.
        mUserList.subList(Math.min(mSeatUserCount, mUserList.size()), mUserList.size()).clear();
        notifyDataSetChanged();
    }

    public void selectAll(boolean selectAll) {
        mSelectAll = selectAll;
        notifyDataSetChanged();
    }

    private void addTalkUsers() {
        for (TalkUserList.TalkUser user : mTalkUserList) {
            // A talk user who is already seated keeps the seat position.
            if (indexOf(mUserList, user.getUid()) < 0) {
                mUserList.add(user);
            }
        }
    }

    private static int indexOf(List<TalkUserList.TalkUser> list, long uid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == uid) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RoomGiftUserItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TalkUserList.TalkUser user = mUserList.get(position);
        OtherUtils.glideLoadCircleImage(user.getAvatar(), holder.binding.itemAvatar, mContext);
        holder.binding.itemNickname.setText(TextUtils.isEmpty(user.getNickname()) ? String.valueOf(user.getUid()) : user.getNickname());
        boolean checked = mSelectAll || user.getUid() == mSelectedUid;
        holder.binding.itemAvatarSelected.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.binding.itemAvatarBg.setSelected(checked);
        holder.itemView.setOnClickListener(v -> {
            // The tapped user replaces select-all and any earlier pick, and the full rebind moves
            // the check mark.
            mSelectedUid = user.getUid();
            mSelectAll = false;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onClickItem(user.getUid(), user.getNickname(), user.getAvatar());
            }
            if (mGiftPickerView != null) {
                mGiftPickerView.hideSendUserPopwin();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoomGiftUserItemBinding binding;

        ViewHolder(RoomGiftUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
