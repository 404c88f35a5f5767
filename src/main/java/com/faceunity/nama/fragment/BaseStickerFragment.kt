/*
 * Shows a six-column grid of stickers inside a FaceUnityDialog parent, loads them page by page
 * through EventBus requests, and keeps the selected cell in step with the sticker currently
 * applied. onActivityCreated registers for events, builds the grid, seeds it from tab 3 of the
 * dialog's BeautyInfo and requests page 1. Scrolling to the last item requests the next page.
 * Replies arrive as JSONObject events on the main thread: a download reply is turned into ItemInfo
 * entries and appended, while reset and config events only re-sync the selection. page and
 * isLoadingMore are shared between the scroll listener and the event handler, which must clear the
 * flag or no further page is ever requested.
 */
package com.faceunity.nama.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.faceunity.nama.BeautyAdapter
import com.faceunity.nama.FURenderManager
import com.faceunity.nama.FaceUnityDialog
import com.faceunity.nama.databinding.FragmentBaseBeautyBinding
import com.faceunity.nama.entity.StickerList
import com.faceunity.nama.model.BeautyInfo
import com.faceunity.nama.model.ItemInfo
import com.faceunity.nama.utils.EventBusUtils
import com.google.gson.Gson
import com.pelvonor.common.utils.OtherUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class BaseStickerFragment : Fragment() {
    /**
     * Page number last requested; it is rolled back when a later page adds nothing, so the next
     * scroll retries it.
     */
    var page = 1
    private var adapter: BeautyAdapter? = null
    lateinit var binding:FragmentBaseBeautyBinding
    /**
     * Blocks repeated requests while one is outstanding; set by the scroll listener and cleared
     * only by the sticker-download handling.
     */
    var isLoadingMore = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseBeautyBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The check keeps a re-created view from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // All setup below runs only under a FaceUnityDialog parent; otherwise the grid stays empty
        // and no page is requested.
        if (parentFragment is FaceUnityDialog && context != null) {
            val gridLayoutManager = GridLayoutManager(context, 6)
            binding.itemRecyclerview.layoutManager = gridLayoutManager
            (binding.itemRecyclerview.itemAnimator as SimpleItemAnimator?)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            val layoutParams: ViewGroup.LayoutParams = binding.itemRecyclerview.layoutParams
            layoutParams.height = OtherUtils.dpToPx(210)
            binding.itemRecyclerview.layoutParams = layoutParams
            adapter = context?.let { BeautyAdapter(it, 10003) }
            binding.itemRecyclerview.adapter = adapter
            binding. itemRecyclerview.setHasFixedSize(true)
            adapter?.setOnItemClickListener(object : BeautyAdapter.OnItemClickListener {
                override fun onItemClick(itemInfo: ItemInfo, position: Int) {
                    (parentFragment as FaceUnityDialog).stickerPosition = position
                    FURenderManager.downLoadSticker(requireContext(), itemInfo, (parentFragment as FaceUnityDialog).host)
                }

                override fun onItemLongClick() {}
            })
            binding.itemRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 滑动到底部时请求下一页贴纸
                    if (!isLoadingMore && gridLayoutManager.findLastVisibleItemPosition() == gridLayoutManager.itemCount - 1) {
                        isLoadingMore = true
                        page++
                        EventBusUtils.beautyStickerRequest(page)
                    }
                }
            })
            val beautyInfo: BeautyInfo = (parentFragment as FaceUnityDialog).beautyInfo
            if (context != null) {
                // Index 3 of beautyTabList is read with no bounds check, so the list needs at
                // least four tabs.
                val tabItemList = beautyInfo.beautyTabList[3].tabItemList
                adapter?.addAll(tabItemList)
            }
            if (parentFragment is FaceUnityDialog) {
                (parentFragment as FaceUnityDialog).updatePopLayoutGone()
            }
            // Paging restarts from the first page each time this setup runs.
            page = 1
            EventBusUtils.beautyStickerRequest(page)
            binding.beautyRlSeekBar.visibility = View.GONE
        }
    }

    /**
     * Selects the item whose sticker URL ends in the same file name as the applied sticker path;
     * with no path the selection falls back to position 0. Only the first match counts, and
     * nothing changes if none match or the item is already selected.
     */
    private fun resetAdapter() {
        val adapter = adapter ?: return
        val stickerPath = FURenderManager.getStickerPath(context)?.takeIf { !TextUtils.isEmpty(it) } ?: run {
            if (adapter.mSelectPos != 0) {
                adapter.mSelectPos = 0
                adapter.notifyDataSetChanged()
                binding.itemRecyclerview.scrollToPosition(0)
            }
            return
        }

        // Example: a local "a/b/cat.bundle" and a remote "x/y/cat.bundle" both end in
        // "cat.bundle", so they match.
        val localParts = stickerPath.split("/") // 本地地址内容

        repeat(adapter.mDatas.size) { index ->
            val itemInfo = adapter.mDatas[index]
            val remoteParts = itemInfo.item_sticker_url.split("/") // 远程地址内容

            if (remoteParts.last() == localParts.last()) {
                if (adapter.mSelectPos != index) {
                    adapter.mSelectPos = index
                    adapter.notifyDataSetChanged()
                    binding.itemRecyclerview.scrollToPosition(index)
                }
                return
            }
        }
    }

    /**
     * MAIN thread mode lets this handler touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: JSONObject?) {
        if (event == null) {
            return
        }
        try {
            // 判断是否有type字段，若不存在直接返回
            if (!event.has("type")) {
                return
            }
            when (event.optString("type")) {
                "beauty_sticker_download" -> {
                    val stickerJson = event.optString("json")
                    val host = event.optString("host")
                    
                    // 初始化数据集容器
                    val parsedData = mutableListOf<ItemInfo>()
                    var hasSuccess = false
                    
                    // 处理贴纸数据
                    if (!TextUtils.isEmpty(stickerJson)) {
                        val stickerResponse = Gson().fromJson(stickerJson, StickerList::class.java)
                        stickerResponse?.let { response ->
                            response.sticker_list.forEach { sticker ->
                                val item = ItemInfo().apply {
                                    // Sticker ids are offset, e.g. id 5 gives item_id 6 and
                                    // item_type 20306.
                                    item_id = sticker.id + 1
                                    item_type = sticker.id + 20301
                                    item_name = sticker.name
                                    // The cover path is appended to the host from the event as is,
                                    // with no separator added.
                                    item_icon_normal = "$host${sticker.cover}"
                                    item_icon_select = "$host${sticker.cover}"
                                    item_sticker_url = sticker.file
                                    itemLevel = -1f
                                }
                                parsedData.add(item)
                            }

                            adapter?.let {
                                // addAll's result decides both whether the selection is re-synced
                                // and whether the page counter is kept.
                                hasSuccess = it.addAll(parsedData)
                                if (hasSuccess) resetAdapter()
                            }
                        }
                    }

                    // A failed or empty page other than the first is rolled back, e.g. page 3 with
                    // nothing added becomes 2, so the next scroll requests 3 again.
                    if (page != 1 && !hasSuccess) {
                        page--
                    }
                    isLoadingMore = false
                }
                "beauty_rest", "down_load_beauty_config" -> {
                    resetAdapter()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure gets the same rollback and flag clearing, so paging does not stay
            // blocked.
            if (event.optString("type") == "beauty_sticker_download") {
                if (page != 1) {
                    page--
                }
                isLoadingMore = false
            }
        }
    }

    override fun onDestroy() {
        // Unregistering here stops events reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
