package com.pelvonor.chat.common.im.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.im.IInterface.IMessage;
import com.pelvonor.chat.common.im.IInterface.LKMessageStatus;
import com.pelvonor.chat.common.im.IInterface.LKMessageType;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.utils.LocalBroadcastUtil;
import com.tencent.qcloud.timchat.adapters.ChatViewAdapter;
import com.cydatra.huanxin.R;
import com.cydatra.huanxin.databinding.ItemChatBinding;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Base of the chat message kinds (not the stored db.models.Message): holds the LKMessage and draws
 * the parts every kind shares into a ChatViewAdapter row: the bubble on the sender's side, the
 * send state, the coins paid or earned, the gift state and the time label.
 */
public abstract class Message implements IMessage {
    /** A message shows the time above it when it is more than this after the one before it. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected LKMessage message;
    private boolean hasTime = true;

    public LKMessage getMessage() {
        return message;
    }

    /**
     * pre is the message shown before this one, or null for the first; the time label is shown
     * unless this message follows pre within five minutes.
     */
    public void setHasTime(LKMessage pre) {
        hasTime = pre == null || message.getTimestamp() - pre.getTimestamp() > TIME_GAP;
    }

    public boolean isHasTime() {
        return hasTime;
    }

    /** The reply to a send; each kind reads its own fields from it. */
    public void sendMessageSuccess(JSONObject response) {
    }

    public void sendMessageFail() {
    }

    public boolean isSelf() {
        return message.getFrom_uid() == PreferenceManager.getInstance().getUserId();
    }

    /** Local id for a message that failed to send, used as both server_msg_id and chat_text_id. */
    protected String genRanmdomStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Empties a recycled row: both bubbles, their backgrounds and clicks, status and pay marks. */
    protected void clearView(ChatViewAdapter.ViewHolder holder) {
        ItemChatBinding binding = holder.getBinding();
        resetBubble(binding.leftMessage, holder.leftBubbleBg);
        resetBubble(binding.rightMessage, holder.rightBubbleBg);
        binding.leftLayout.setVisibility(View.GONE);
        binding.rightLayout.setVisibility(View.GONE);
        binding.systemMessage.setVisibility(View.GONE);
        binding.sending.setVisibility(View.GONE);
        binding.sendError.setVisibility(View.GONE);
        binding.leftImage.setVisibility(View.GONE);
        binding.leftImageText.setVisibility(View.GONE);
        binding.rightImage.setVisibility(View.GONE);
        binding.rightImageText.setVisibility(View.GONE);
    }

    private void resetBubble(RelativeLayout bubble, Drawable background) {
        bubble.removeAllViews();
        bubble.setBackground(background);
        bubble.setOnClickListener(null);
        bubble.setClickable(false);
    }

    /**
     * Shows the row on the sender's side (right for the current user) and returns its bubble. A
     * tip has no side: its row is the system line.
     */
    protected RelativeLayout getBubbleView(ChatViewAdapter.ViewHolder holder) {
        ItemChatBinding binding = holder.getBinding();
        if (message.getMsg_type() == LKMessageType.tip) {
            binding.systemMessage.setVisibility(View.VISIBLE);
            return binding.leftMessage;
        }
        boolean self = isSelf();
        binding.rightLayout.setVisibility(self ? View.VISIBLE : View.GONE);
        binding.leftLayout.setVisibility(self ? View.GONE : View.VISIBLE);
        return self ? binding.rightMessage : binding.leftMessage;
    }

    /** The current user's messages show a spinner while sending and a mark when the send failed. */
    protected void showStatus(ChatViewAdapter.ViewHolder holder) {
        ItemChatBinding binding = holder.getBinding();
        LKMessageStatus state = message.getState();
        binding.sending.setVisibility(isSelf() && state == LKMessageStatus.Sending ? View.VISIBLE : View.GONE);
        binding.sendError.setVisibility(isSelf() && state == LKMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }

    /** Beside the bubble: the coins the sender paid, or the money the receiver earned. */
    protected void showPayStatus(ChatViewAdapter.ViewHolder holder) {
        ItemChatBinding binding = holder.getBinding();
        Coin_log coinLog = message.getCoin_log();
        if (coinLog == null) {
            return;
        }
        if (isSelf()) {
            if (coinLog.getCoins() != 0) {
                binding.rightImage.setImageResource(R.drawable.icon_jinbi);
                binding.rightImage.setVisibility(View.VISIBLE);
                binding.rightImageText.setText("-" + Math.abs(coinLog.getCoins()));
                binding.rightImageText.setVisibility(View.VISIBLE);
            }
        } else if (coinLog.getMoney() != 0) {
            binding.leftImageText.setText("+" + Math.abs(coinLog.getMoney()));
            binding.leftImageText.setVisibility(View.VISIBLE);
        }
    }

    /** Adds the gift's state text (from msg_gift_data) under the bubble content. */
    protected void updateGift(ChatViewAdapter.ViewHolder holder, LKMessage.GiftMessageData gift) {
        if (gift == null || TextUtils.isEmpty(gift.getText())) {
            return;
        }
        RelativeLayout bubble = getBubbleView(holder);
        TextView stateView = new TextView(bubble.getContext());
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        stateView.setTextColor(bubble.getResources().getColor(isSelf() ? R.color.white : R.color.black70));
        stateView.setText(gift.getText());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View content = bubble.getChildAt(0);
        if (content != null) {
            if (content.getId() == View.NO_ID) {
                content.setId(View.generateViewId());
            }
            params.addRule(RelativeLayout.BELOW, content.getId());
        }
        bubble.addView(stateView, params);
    }

    /** coinLog is the coin_log entry of uid from a send reply; has_coins is the new balance. */
    protected void updateMoney(JSONObject coinLog, long uid) {
        if (coinLog != null && coinLog.has("has_coins")) {
            refreshCoins(uid, coinLog.optLong("has_coins"));
        }
    }

    protected void updateMoney(Coin_log coinLog) {
        refreshCoins(PreferenceManager.getInstance().getUserId(), coinLog.getHas_coins());
    }

    private void refreshCoins(long uid, long coins) {
        if (uid == PreferenceManager.getInstance().getUserId()) {
            UserHelper.INSTANCE.setCoins(coins);
        }
        LocalBroadcastUtil.sendRefreshCoinsMsgReceive(uid, coins);
    }

    /** Stores the coins and money of this message's coin_log on its stored row. */
    protected void updateMoneyByDb() {
        Coin_log coinLog = message.getCoin_log();
        if (coinLog != null) {
            ChatRepository.getInstance().updateMessageById(message.getChat_text_id(), coinLog.getMoney(), coinLog.getCoins());
        }
    }

    /** The same message arriving twice (its chat_text_id) is one entry of the chat list. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message) || message == null || ((Message) obj).message == null) {
            return false;
        }
        String id = message.getChat_text_id();
        return id != null && id.equals(((Message) obj).message.getChat_text_id());
    }

    @Override
    public int hashCode() {
        return message == null || message.getChat_text_id() == null ? 0 : message.getChat_text_id().hashCode();
    }
}
