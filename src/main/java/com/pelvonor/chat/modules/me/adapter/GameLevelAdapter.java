/*
 * Lists game levels as pill-shaped choices with at most one selected index, where -1 means none.
 * Tapping a level records its position and refreshes the whole list, so the main-colour background
 * and white text move to that row. getId maps the selection to the level's id. clear empties the
 * list and drops the selection. setmSelected only stores the index and leaves redrawing to a later
 * bind.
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

public class GameLevelAdapter extends RecyclerView.Adapter<GameLevelAdapter.ViewHolder> {
    private List<GameViewData.LevelListBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Position of the chosen level in mDatas, or -1. It is not checked against the list size when
     * set.
     */
    private int mSelected = -1;

    public GameLevelAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        mSelected = -1;
        notifyDataSetChanged();
    }

    public void addAll(List<GameViewData.LevelListBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Gives null for no selection or for an index at or beyond the size, for example index 4 when
     * only 4 levels exist.
     */
    public String getId() {
        if (mDatas != null && mSelected != -1) {
            if (mDatas.size() > mSelected) {
                return mDatas.get(mSelected).getId();
            }
        }
        return null;
    }

    public void setmSelected(int mSelected) {
        this.mSelected = mSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each branch sets both the colour and the background, since holders move between rows and
        // must not keep an old highlight.
        if (mSelected == position) {
            holder.mText.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor);
            holder.mText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mText.setBackgroundResource(R.drawable.shape_radius_100_solid_f7f7f7);
            holder.mText.setTextColor(context.getResources().getColor(R.color.black40));
        }
        holder.mText.setText(mDatas.get(position).getName());
        holder.itemView.setOnClickListener(view -> {
                // The full refresh repaints the row that was selected before as unselected.
                mSelected =  position;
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
