package com.tencent.qcloud.timchat.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.model.Message;
import com.pelvonor.chat.utils.OtherUtils;
import com.tencent.qcloud.timchat.utils.TimeUtil;
import com.cydatra.huanxin.R;
import com.cydatra.huanxin.databinding.ItemChatBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first. Each row is an item_chat: the message draws
 * itself into it (Message.showMessage); the adapter fills the time label and the two avatars.
 */
public class ChatViewAdapter extends RecyclerView.Adapter<ChatViewAdapter.ViewHolder> {
    private final Context context;
    private final long uid;
    private String leftAvatar;
    private final List<Message> mDatas = new ArrayList<>();

    /** uid and avatar are the other party's; uid 0 is the system conversation. */
    public ChatViewAdapter(Context context, long uid, String avatar) {
        this.context = context;
        this.uid = uid;
        this.leftAvatar = avatar;
    }

    public List<Message> getMDatas() {
        return mDatas;
    }

    public void setLeftAvatar(String avatar) {
        leftAvatar = avatar;
        notifyDataSetChanged();
    }

    /**
     * Older pages (isAddFirstIndex) go before the shown messages, newer ones after them. Messages
     * already shown are left out. A first batch redraws the whole list.
     */
    public void addAll(List<Message> messages, boolean isAddFirstIndex, boolean isFirstInit) {
        List<Message> added = new ArrayList<>();
        for (Message message : messages) {
            if (!mDatas.contains(message) && !added.contains(message)) {
                added.add(message);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        int start = isAddFirstIndex ? 0 : mDatas.size();
        mDatas.addAll(start, added);
        if (isFirstInit) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, added.size());
        }
    }

    public void addNew(Message message) {
        mDatas.add(message);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message message = mDatas.get(position);
        ItemChatBinding binding = holder.getBinding();
        long time = message.getMessage().getTimestamp();
        if (message.isHasTime() && time > 0) {
            binding.time.setText(TimeUtil.getTimeStrMill(time));
            binding.time.setVisibility(View.VISIBLE);
        } else {
            binding.time.setVisibility(View.GONE);
        }
        if (uid == 0) {
            OtherUtils.glideLocalImage(R.drawable.system_message, binding.leftAvatar, context);
        } else {
            OtherUtils.glideLoadCircleImage(leftAvatar, binding.leftAvatar, context);
        }
        OtherUtils.glideLoadCircleImage(PreferenceManager.getInstance().getUserAvatar(), binding.rightAvatar, context);
        message.showMessage(holder, context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemChatBinding binding;
        /** The bubbles' own backgrounds, put back on each bind (a gif face clears them). */
        public final Drawable leftBubbleBg;
        public final Drawable rightBubbleBg;

        public ViewHolder(ItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            leftBubbleBg = binding.leftMessage.getBackground();
            rightBubbleBg = binding.rightMessage.getBackground();
        }

        public ItemChatBinding getBinding() {
            return binding;
        }
    }
}
