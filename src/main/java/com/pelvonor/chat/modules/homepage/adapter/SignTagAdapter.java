/*
 * Shows a list of tags whose text style depends on the row position rather than on the tag.
 * setmDataList stores the caller's list and refreshes. onBindViewHolder picks size and color from
 * the position, then sets the tag name.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.Tag;
import com.cydatra.huanxin.R;

import java.util.List;

public class SignTagAdapter extends RecyclerView.Adapter<SignTagAdapter.ViewHolder> {
    /**
     * Set only by setmDataList, which must run before the list is laid out because getItemCount
     * reads it.
     */
    private List<Tag> mDataList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_sign, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions 2, 10 and 15 get size 30 in whiteA, positions 5, 7, 9 and 11 get size 40 in
        // black, and the rest get size 20 in whiteB. Position 7 is large and black, position 12
        // falls to the default. Each branch sets both size and color so a recycled holder keeps no
        // earlier style.
        switch (position) {
            case 2:
            case 10:
            case 15:
                // setTextSize with a bare float uses scaled pixels.
                holder.textView.setTextSize(30);
                holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.whiteA));
                break;
            case 5:
            case 7:
            case 9:
            case 11:
                holder.textView.setTextSize(40);
                holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
                break;
            default:
                holder.textView.setTextSize(20);
                holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.whiteB));
                break;
        }
        holder.textView.setText(mDataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row.
     */
    public void setmDataList(List<Tag> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
