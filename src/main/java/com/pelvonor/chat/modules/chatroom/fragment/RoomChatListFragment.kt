/*
 * Shows conversations through an LRecyclerView wrapper around RoomChatListAdapter, whose mDatas is
 * the one list every method reads and changes. onRefresh replaces it with the newest PAGE_SIZE
 * conversations from ChatRepository. onLoadMore appends the page older than the last item's
 * updated_at, and onResume refreshes on each return. ignoreAllUnread asks the server first and
 * changes local data only after a successful reply.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.adapter.RoomChatListAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.cydatra.huanxin.databinding.FragmentRoomChatListBinding

/**
 * The private-chat tab of the room's message panel: recent conversations from the local store,
 * newest first, a page of PAGE_SIZE at a time. Tapping one opens that chat.
 */
class RoomChatListFragment : Fragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentRoomChatListBinding
    /**
     * Null until onViewCreated, so any refresh or load-more call that comes earlier does nothing.
     */
    private var adapter: RoomChatListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRoomChatListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chatAdapter = RoomChatListAdapter(requireContext())
        adapter = chatAdapter
        val lRecyclerViewAdapter = LRecyclerViewAdapter(chatAdapter)
        lRecyclerViewAdapter.setOnItemClickListener { _, position ->
            val message = chatAdapter.mDatas.getOrNull(position) ?: return@setOnItemClickListener
            ChatViewHelper.startActivity(context, message.uid, message.nickname, message.avatar)
        }
        binding.lrecyclerview.layoutManager = LinearLayoutManager(context)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Unread counts change while a chat is open, so the list is read again on return.
        onRefresh()
    }

    override fun onRefresh() {
        val chatAdapter = adapter ?: return
        val list = ChatRepository.getInstance().getChatMesageListByOrder(PAGE_SIZE)
        // Clears the old rows before adding the new page, so a null result leaves an empty list
        // instead of stale rows.
        chatAdapter.mDatas.clear()
        chatAdapter.notifyDataSetChanged()
        if (list != null) chatAdapter.addAll(list)
        binding.loadingLayout.visibility = View.GONE
        // Ends the refresh state even when nothing was loaded.
        binding.lrecyclerview.refreshComplete()
    }

    override fun onLoadMore() {
        val chatAdapter = adapter ?: return
        // The last row is the oldest shown, so its updated_at is the cursor for the next page;
        // with no rows, nothing is fetched.
        val last = chatAdapter.mDatas.lastOrNull()
        if (last != null) {
            val list = ChatRepository.getInstance().getChatListByTimeOrder(last.updated_at, PAGE_SIZE)
            if (list != null) chatAdapter.addAll(list)
        }
        // Called on every path so the load-more footer does not stay busy.
        binding.lrecyclerview.refreshComplete()
    }

    /**
     * Marks every conversation read, on the server first and then in the local store and this list.
     */
    fun ignoreAllUnread() {
        // With a null body this JsonObjectRequest is sent as GET; the error callback does nothing,
        // so a failed call leaves all counts as they were.
        val request = JsonObjectRequest(ApiUtils.getApiChatReadAll(), null, { response ->
            try {
                // Local state changes only when decodeJson returns a non-null result.
                if (MySingleton.decodeJson(activity, response) != null) {
                    adapter?.let { chatAdapter ->
                        for (message in chatAdapter.mDatas) {
                            if (message.unreads != 0) {
                                message.unreads = 0
                            }
                        }
                        chatAdapter.notifyDataSetChanged()
                    }
                    // Clears the stored count of every conversation the store lists as unread,
                    // including ones not loaded on this page.
                    ChatRepository.getInstance().getChatMesageListByUnread()?.map { it.uid }?.forEach {
                        ChatRepository.getInstance().updateChatMessageUnreadsById(it, null)
                    }
                    // Sent with false only after the store has been updated.
                    EventBusUtils.updateChatRed(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        // When the queue is null, the request is never sent and nothing changes.
        MySingleton.getRequestQueue()?.add(request)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
