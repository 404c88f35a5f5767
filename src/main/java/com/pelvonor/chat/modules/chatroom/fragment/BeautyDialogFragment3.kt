/*
 * Builds two spinners whenever the view is made. Each is restored to its stored position and wired
 * to a callback that stores the new position and applies it at once through RoomApiManager. The
 * positions live only in fields, not in saved state, so they survive re-showing this instance but
 * not a new one. onStart turns off dimming and anchors the panel at the bottom before the base
 * class starts.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.cydatra.huanxin.databinding.FragmentBeautyArea3Binding
import com.torvalia.roomlibrary.RoomApiManager

/**
 * Beauty panel of the "UNKNOW" beauty style: one spinner picks the beautify feature flags passed
 * to RoomApiManager.enableBeautifying, the other the filter index for RoomApiManager.setFilter.
 * The choice is kept for the life of this instance, which BaseWidgetsHelper reuses.
 */
class BeautyDialogFragment3 : BaseFragmentDialog() {
    private lateinit var binding: FragmentBeautyArea3Binding
    private var beautyPosition = 0
    private var filterPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBeautyArea3Binding.inflate(inflater, container, false)
        initSpinner(binding.spBeauties, BEAUTIES.map { it.first }, beautyPosition) { position ->
            beautyPosition = position
            // Sends the label's paired number, not the position; for example, position 4 sends 5,
            // which is 1 and 4 together.
            RoomApiManager.enableBeautifying(BEAUTIES[position].second)
        }
        initSpinner(binding.spFilters, FILTERS, filterPosition) { position ->
            filterPosition = position
            // The position itself is the filter index, so reordering FILTERS changes which filter
            // each label applies.
            RoomApiManager.setFilter(position)
        }
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0f
        gravity = Gravity.BOTTOM
        super.onStart()
    }

    private fun initSpinner(spinner: Spinner, labels: List<String>, selected: Int, onSelected: (Int) -> Unit) {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // Restores the stored position before the listener is attached, and without animation.
        spinner.setSelection(selected, false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private companion object {
        /** Label and feature flags: 1 polish, 2 whiten, 4 skin whiten, combinable. */
        val BEAUTIES = listOf("无美颜" to 0, "磨皮" to 1, "全屏美白" to 2, "磨皮+全屏美白" to 3, "磨皮+皮肤美白" to 5)
        val FILTERS = listOf("无滤镜", "简洁", "黑白", "老化", "哥特", "锐色", "淡雅", "酒红", "青柠", "浪漫", "光晕", "蓝调", "梦幻", "夜色")
    }
}
