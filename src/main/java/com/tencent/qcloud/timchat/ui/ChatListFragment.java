/*
 * Keeps one list of conversation rows inside the adapter, and the fragment edits that list
 * directly before each notify call. onRefresh replaces it with the first page from the store;
 * onLoadMore appends what the store returns for the last row's update time; event handlers move,
 * edit or drop single rows in place. Three network requests drive the header views, and read-all
 * also writes back to the store and badges. Registration with the event bus spans onViewCreated to
 * onDestroyView, so events reach the fragment only while its view exists.
 */
package com.tencent.qcloud.timchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.common.im.model.LKChatMessage;
import com.pelvonor.chat.common.im.other.ChatViewHelper;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.db.interfaces.IOnDbSaveListener;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Announcement;
import com.pelvonor.chat.model.MsgBannerData;
import com.pelvonor.chat.modules.avchat.manager.AvChatDatingManager;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.me.fragment.SystemNoticeActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.LocalBroadcastUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.tencent.qcloud.timchat.utils.TimeUtil;
import com.cydatra.huanxin.R;
import com.cydatra.huanxin.databinding.FragmentChatListBinding;
import com.cydatra.huanxin.databinding.ItemChatListBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Messages tab of MainActivity: the conversations kept by ChatRepository, pinned ones first
 * and then the newest, a page at a time. A row opens its chat; a long press deletes it. New
 * messages (LKMessageSave's rows) and chat changes (avatar, nickname, draft, read, cleared) come
 * in over the event bus, and a finished server sync reloads the list. Above the list: the ad
 * banner (msg_list_ad), the newest system announcement (opens SystemNoticeActivity), the random
 * video dating entry and "mark all read".
 */
public class ChatListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Rows per store query, for both the first page and each further page.
     */
    private static final int PAGE_SIZE = 20;

    private FragmentChatListBinding binding;
    private ChatListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChatListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ChatListAdapter(requireContext());
        // The plain adapter is wrapped in LRecyclerViewAdapter, and item clicks come through the
        // wrapper's listener rather than the rows.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position is bounds-checked against the data list, so any position outside the
                // rows does nothing.
                if (position >= 0 && position < adapter.mDatas.size()) {
                    LKChatMessage message = adapter.mDatas.get(position);
                    ChatViewHelper.INSTANCE.startActivity(getContext(), message.getUid(), message.getNickname(), message.getAvatar());
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                if (position >= 0 && position < adapter.mDatas.size()) {
                    LKChatMessage message = adapter.mDatas.get(position);
                    // The long press offers a single delete entry plus cancel; the row object is
                    // captured, so deletion targets it even if positions shift before the tap.
                    PopMenuView.getInstance()
                            .addMenu(getString(R.string.chat_del), view -> deleteConversation(message))
                            .addCancelMenu()
                            .show(getContext());
                }
            }
        });
        binding.lrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.lrecyclerview.setAdapter(lRecyclerViewAdapter);
        binding.lrecyclerview.setOnRefreshListener(this);
        binding.lrecyclerview.setOnLoadMoreListener(this);
        // The announcement bar stays hidden until initTopAnn finds one; its close button only
        // hides it for this view.
        binding.topAnnLayout.setVisibility(View.GONE);
        binding.topAnnLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), SystemNoticeActivity.class)));
        binding.topAnnClose.setOnClickListener(v -> binding.topAnnLayout.setVisibility(View.GONE));
        binding.datingClick.setOnClickListener(v -> AvChatDatingManager.INSTANCE.enterDating(getActivity()));
        binding.deleteMsg.setOnClickListener(v -> ignoreAllUnread());
        // EventBus rejects a second registration of the same subscriber, so the check guards a
        // re-created view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both header requests start once per created view; neither is repeated on resume.
        initBanner();
        initTopAnn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts and last messages change while a chat is open.
        onRefresh();
        // The banner scrolls only while the fragment is resumed; onPause stops it.
        binding.bannerLayout.startBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.bannerLayout.stopBanner();
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view keeps events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The first page replaces the list entirely; a null result leaves it empty and shows the
        // empty view.
        List<LKChatMessage> list = ChatRepository.getInstance().getChatMesageListByOrder(PAGE_SIZE);
        adapter.mDatas.clear();
        if (list != null) {
            adapter.mDatas.addAll(list);
        }
        // A full redraw follows, since every row may have changed; the loading layout is hidden
        // after the first refresh and the pull indicator is closed.
        adapter.notifyDataSetChanged();
        binding.loadingLayout.setVisibility(View.GONE);
        binding.lrecyclerview.refreshComplete();
        showEmpty();
    }

    @Override
    public void onLoadMore() {
        // Paging needs a last row to continue from; with an empty list only the load indicator is
        // closed.
        if (!adapter.mDatas.isEmpty()) {
            LKChatMessage last = adapter.mDatas.get(adapter.mDatas.size() - 1);
            // The next page is keyed on the last row's updated_at value.
            List<LKChatMessage> list = ChatRepository.getInstance().getChatListByTimeOrder(last.getUpdated_at(), PAGE_SIZE);
            if (list != null) {
                int start = adapter.mDatas.size();
                for (LKChatMessage message : list) {
                    // Rows already in the list (by their equals) are skipped, so an overlapping
                    // page adds only new rows: with 20 fetched and 3 already shown, 17 are
                    // inserted starting at the old size.
                    if (!adapter.mDatas.contains(message)) {
                        adapter.mDatas.add(message);
                    }
                }
                // When nothing new was added the range count is zero.
                adapter.notifyItemRangeInserted(start, adapter.mDatas.size() - start);
            }
        }
        // The indicator is closed on every path so the list does not stay in its loading state.
        binding.lrecyclerview.refreshComplete();
    }

    private void showEmpty() {
        // The no-data view follows the list: shown only when it has no rows.
        binding.noDataLayout.setVisibility(adapter.mDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initBanner() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("msg_list_ad"), null, response -> {
            try {
                JSONObject data = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                // The reply is decoded by MySingleton; a null result or a missing binding ends the
                // handler with no change.
                if (data == null || binding == null) {
                    return;
                }
                MsgBannerData bannerData = JSON.parseObject(data.toString(), MsgBannerData.class);
                // A missing or empty ad list hides the banner; otherwise it is shown and given the
                // list.
                if (bannerData == null || bannerData.getMsg_list_ad() == null || bannerData.getMsg_list_ad().isEmpty()) {
                    binding.bannerLayout.setVisibility(View.GONE);
                } else {
                    binding.bannerLayout.setVisibility(View.VISIBLE);
                    binding.bannerLayout.initView(bannerData.getMsg_list_ad());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /** The newest system announcement above the list; a tap opens them all. */
    private void initTopAnn() {
        // Only the first page of announcements is asked for, and only its first entry's title is
        // shown.
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("anns&page=1"), null, response -> {
            try {
                JSONObject data = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (data == null || binding == null) {
                    return;
                }
                // The list is parsed from the anns field of the decoded data; an empty list leaves
                // the bar hidden.
                List<Announcement.AnnsBean> anns = JSON.parseArray(data.getString("anns"), Announcement.AnnsBean.class);
                if (anns != null && !anns.isEmpty()) {
                    binding.topAnnTitle.setText(anns.get(0).getTitle());
                    binding.topAnnLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /** Marks every conversation read: on the server, then here, in the store and on the badges. */
    private void ignoreAllUnread() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiChatReadAll(), null, response -> {
            try {
                // Local state changes only after the server reply decodes to a non-null result.
                if (MySingleton.INSTANCE.decodeJson(getActivity(), response) == null) {
                    return;
                }
                // The uids of the store's unread conversations are gathered first, then each is
                // marked read in the store.
                List<com.pelvonor.chat.db.models.LKChatMessage> unread = ChatRepository.getInstance().getChatMesageListByUnread();
                if (unread != null) {
                    List<Long> uids = new ArrayList<>();
                    for (com.pelvonor.chat.db.models.LKChatMessage message : unread) {
                        uids.add(message.getUid());
                    }
                    for (long uid : uids) {
                        ChatRepository.getInstance().updateChatMessageUnreadsById(uid, null);
                    }
                }
                // Shown rows are zeroed in place and redrawn, then other screens are told through
                // a local broadcast and updateChatRed is sent with false.
                for (LKChatMessage message : adapter.mDatas) {
                    message.setUnreads(0);
                }
                adapter.notifyDataSetChanged();
                LocalBroadcastUtil.sendReadAllMessageReceive();
                EventBusUtils.INSTANCE.updateChatRed(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void deleteConversation(LKChatMessage message) {
        // The conversation is deleted from the store first; only on success is delMessage run for
        // the same uid, the row dropped and the badge recount requested.
        ChatRepository.getInstance().delChatMessageById(message.getUid(), new IOnDbSaveListener() {
            @Override
            public void saveSuccess() {
                ChatRepository.getInstance().delMessage(message.getUid(), null);
                // remove works by object, so the row captured at long-press time is taken out even
                // if positions moved.
                adapter.mDatas.remove(message);
                adapter.notifyDataSetChanged();
                showEmpty();
                refreshUnread();
            }

            @Override
            public void savFail() {
            }
        });
    }

    /** Tells MainActivity to recount the unread badge. */
    private void refreshUnread() {
        LocalBroadcastManager.getInstance(MyApplication.applicationContext)
                .sendBroadcast(new Intent("com.cydatra.huanxin.action_refresh_unread"));
    }

    /** The conversation row of a message just sent or received: moves to the top of the unpinned rows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatListEvent(LKChatMessage row) {
        if (adapter == null) {
            return;
        }
        List<LKChatMessage> data = adapter.mDatas;
        // An existing equal row is taken out first, so the row never appears twice.
        int old = data.indexOf(row);
        if (old >= 0) {
            data.remove(old);
        }
        int position = 0;
        // A pinned row goes to the very top; an unpinned one goes after the leading pinned rows.
        // With rows [pinned, pinned, normal], an unpinned row lands at index 2.
        if (!isPinned(row)) {
            while (position < data.size() && isPinned(data.get(position))) {
                position++;
            }
        }
        // Every insert redraws the whole list, since rows after the position all move.
        data.add(position, row);
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JSONObject json) {
        if (adapter == null || json == null) {
            return;
        }
        // A finished sync reloads the first page; every other type needs a uid matching a shown
        // row, or nothing happens.
        String type = json.optString("type");
        if ("load_chat_list_finish".equals(type)) {
            onRefresh();
            return;
        }
        LKChatMessage row = findRow(json.optString("uid"));
        if (row == null) {
            return;
        }
        switch (type) {
            case "update_chat_avatar":
                row.setAvatar(json.optString("avatar"));
                break;
            case "update_chat_nickname":
                row.setNickname(json.optString("nickname"));
                break;
            case "update_chat_draft":
                // A draft needs a last-message holder, so an empty one is created when the row has
                // none.
                if (row.getLast_msg() == null) {
                    row.setLast_msg(new LKChatMessage.LastMsgBean());
                }
                row.getLast_msg().setDraft(json.optString("draft"));
                break;
            case "update_chat_unread":
                // Zeroes this row's count, then the badge is recounted.
                row.setUnreads(0);
                refreshUnread();
                break;
            case "update_chat_remove":
                // The row leaves the shown list only; the store is not touched here.
                adapter.mDatas.remove(row);
                showEmpty();
                break;
            default:
                // Unknown types return before the redraw.
                return;
        }
        adapter.notifyDataSetChanged();
    }

    private LKChatMessage findRow(String uid) {
        // An empty uid matches nothing; matching compares the row's numeric uid as a string, so
        // "42" finds uid 42.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (LKChatMessage message : adapter.mDatas) {
            if (String.valueOf(message.getUid()).equals(uid)) {
                return message;
            }
        }
        return null;
    }

    private static boolean isPinned(LKChatMessage message) {
        // Pinned means a positive sort value and can_sort set; either alone does not pin, so sort
        // 3 with can_sort false stays unpinned.
        return message.getSort() > 0 && message.isCan_sort();
    }

    private class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
        private final Context context;
        /**
         * Owned by the adapter but edited directly by the fragment, which must call a notify
         * method after each change.
         */
        final List<LKChatMessage> mDatas = new ArrayList<>();

        ChatListAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemChatListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LKChatMessage message = mDatas.get(position);
            ItemChatListBinding item = holder.binding;
            // Pinned rows use a separate background.
            item.getRoot().setBackgroundResource(isPinned(message) ? R.drawable.conversation_item_top_click_bg : R.drawable.conversation_item_click_bg);
            // The system conversation, by chat type or uid 0, gets a fixed name and icon and no
            // avatar tap; the listener is cleared because row views are reused.
            if ("system".equals(message.getChat_type()) || message.getUid() == 0) {
                item.itemNickname.setText("系统消息");
                OtherUtils.glideLocalImage(R.drawable.system_message, item.itemAvatar, context);
                item.itemAvatar.setOnClickListener(null);
            } else {
                item.itemNickname.setText(message.getNickname());
                OtherUtils.glideLoadCircleImage(message.getAvatar(), item.itemAvatar, context);
                item.itemAvatar.setOnClickListener(v -> {
                    Intent intent = new Intent(context, HomepageActivity.class);
                    intent.putExtra("uid", message.getUid());
                    context.startActivity(intent);
                });
            }
            LKChatMessage.LastMsgBean lastMsg = message.getLast_msg();
            // A non-empty draft is shown instead of the last message content.
            if (lastMsg == null) {
                item.itemLastMessage.setText("");
            } else if (!TextUtils.isEmpty(lastMsg.getDraft())) {
                item.itemLastMessage.setText(ChatViewHelper.INSTANCE.getDraft(lastMsg.getDraft()));
            } else {
                item.itemLastMessage.setText(lastMsg.getContent());
            }
            // A last_time of 0 hides the time label.
            if (message.getLast_time() != 0) {
                item.itemMessageTime.setVisibility(View.VISIBLE);
                item.itemMessageTime.setText(TimeUtil.getTimeStrMill(message.getLast_time()));
            } else {
                item.itemMessageTime.setVisibility(View.GONE);
            }
            int unreads = message.getUnreads();
            // Counts of zero or less hide the badge but keep its space. Below 10 it uses the
            // point1 background, otherwise point2; above 99 the time_more string replaces the
            // number, so 100 shows that string and 99 shows "99".
            if (unreads <= 0) {
                item.itemUnreadNum.setVisibility(View.INVISIBLE);
            } else {
                item.itemUnreadNum.setVisibility(View.VISIBLE);
                item.itemUnreadNum.setBackgroundResource(unreads < 10 ? R.drawable.point1 : R.drawable.point2);
                item.itemUnreadNum.setText(unreads > 99 ? context.getString(R.string.time_more) : String.valueOf(unreads));
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemChatListBinding binding;

            ViewHolder(ItemChatListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
