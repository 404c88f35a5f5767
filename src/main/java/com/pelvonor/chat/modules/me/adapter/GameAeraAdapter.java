/*
 * Lists game areas as pill-shaped text items and keeps a single selected position, where -1 means
 * none. A tap stores that position and rebinds every row, so only the selected row shows the
 * main-colour background with white text. getId turns the selection into the chosen area's id, and
 * clear resets both the data and the selection. setmSelected does not refresh the view, so a
 * change shows only on the next bind.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.GameViewData;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class GameAeraAdapter extends RecyclerView.Adapter<GameAeraAdapter.ViewHolder> {
    private List<GameViewData.AreaListBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Index into mDatas of the chosen area, or -1 for none. Adding items does not adjust it.
     */
    private int mSelected = -1;

    public GameAeraAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        mSelected = -1;
        notifyDataSetChanged();
    }

    public void addAll(List<GameViewData.AreaListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setmSelected(int mSelected) {
        this.mSelected = mSelected;
    }

    /**
     * Returns null when nothing is selected or the stored index is past the end, for example index
     * 5 with 3 items.
     */
    public String getId() {
        if (mDatas != null && mSelected != -1) {
            if (mDatas.size() > mSelected) {
                return mDatas.get(mSelected).getId();
            }
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameAeraAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameAeraAdapter.ViewHolder holder, int position) {
        // Both branches set the background and the text colour, because a reused holder would
        // otherwise keep the last row's look.
        if (mSelected == position) {
            holder.mText.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor);
            holder.mText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mText.setBackgroundResource(R.drawable.shape_radius_100_solid_f7f7f7);
            holder.mText.setTextColor(context.getResources().getColor(R.color.black40));
        }
        holder.mText.setText(mDatas.get(position).getName());
        holder.itemView.setOnClickListener(view -> {
            // Rebinding every row is what removes the highlight from the row selected before.
            mSelected = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.item_text);
        }
    }
}
