/*
 * Binds stored search terms to the rows of SearchHistoryFragment's list. A row tap puts the term
 * into SearchActivity's field, moves the cursor to its end and runs the search. The cross deletes
 * the term from the repository and from the shared list, redraws the rows, then gives the list
 * back to the fragment.
 */
package com.pelvonor.chat.modules.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.db.models.SearchHistory
import com.pelvonor.chat.modules.search.SearchActivity
import com.pelvonor.chat.modules.search.SearchHistoryFragment
import com.cydatra.huanxin.databinding.ItemSearchHistoryBinding

/**
 * The stored search terms. A tap searches the term again; the cross deletes it. mDatas is the
 * fragment's own list, which the fragment refills and notifies itself.
 */
class SearchHistoryAdapter(private val fragment: SearchHistoryFragment, private val mDatas: MutableList<SearchHistory>) :
    RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = mDatas[position].name
        holder.binding.itemName.text = name
        // The term is captured at bind time, so the tap searches exactly the text this row shows.
        holder.itemView.setOnClickListener {
            val activity = fragment.activity
            // Acts only under a SearchActivity; with any other host, or a detached fragment whose
            // activity is null, the tap does nothing.
            if (activity is SearchActivity) {
                activity.editText.setText(name)
                activity.editText.setSelection(name.length)
                activity.startSearch()
            }
        }
        holder.binding.itemDelete.setOnClickListener {
            // Read at click time, so a row shifted by earlier deletes removes the right entry;
            // NO_POSITION means the row is leaving the layout, and the click is dropped.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            ChatRepository.getInstance().delSearchHistory(name)
            mDatas.removeAt(index)
            notifyDataSetChanged()
            // The last term gone hides the whole history section.
            fragment.notifyView(mDatas)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
