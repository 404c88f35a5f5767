/*
 * Base RecyclerView adapter over a caller-supplied list that binds each row through a typed hook
 * and reports row clicks. The list is held by reference, so changes made to it through getData
 * show on the next bind. Subclasses implement view holder creation and the three-argument
 * onBindViewHolder.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> mData;

    public BaseRecyclerAdapter(List<T> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null; its size is the row count.
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        onBindViewHolder(holder, position, getData().get(position));
        // The listener is read when the click happens, so one set after binding still applies to
        // rows already bound. The position passed on is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseRecyclerAdapter.this, position, mData.get(position));
                }
            }
        });
    }

    public abstract void onBindViewHolder(VH holder, int position, T itemData);


    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerAdapter adapter, int position, T itemData);
    }


    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
