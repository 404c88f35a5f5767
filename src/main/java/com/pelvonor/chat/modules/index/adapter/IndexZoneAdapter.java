/*
 * Shows a row of zone buttons with one highlighted. mFirst holds the highlighted position and is
 * set by setIndex or by a tap. A tap records its position and calls the registered listener but
 * does not notify, so the highlight moves only when rows are rebound, for instance after clear and
 * addAll. addAll appends without de-duplication and refreshes every row.
 */
package com.pelvonor.chat.modules.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.ZoneMenu;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class IndexZoneAdapter extends RecyclerView.Adapter<IndexZoneAdapter.ViewHolder> {

    private List<ZoneMenu> mDatas = new ArrayList<>();
    private Context context;
    private IndexZoneClick mIndexZoneClick;
    /**
     * Starts at 0, so the first button is highlighted; a value outside the list highlights none.
     */
    private int mFirst = 0;

    public IndexZoneAdapter(Context context) {
        this.context = context;
    }

    public void setOnIndexZoneClickListener(IndexZoneClick indexZoneClick) {
        mIndexZoneClick = indexZoneClick;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setIndex(int index) {
        mFirst = index;
    }

    public void addAll(List<ZoneMenu> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_zone_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ZoneMenu data = mDatas.get(position);
        // The background is reset on every bind. The highlighted row gets full opacity and white
        // text, and the others get 0.15 alpha and mainColor90 text.
        holder.mBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_radius_100_solid_maincolor));
        if (position == mFirst) {
            holder.mContent.setTextColor(context.getResources().getColor(R.color.white));
            holder.mBg.setAlpha(1);
        } else {
            holder.mContent.setTextColor(context.getResources().getColor(R.color.mainColor90));
            holder.mBg.setAlpha((float) 0.15);
        }
        holder.mContent.setText(data.getName());
        holder.itemView.setOnClickListener(v -> {
            this.mFirst = position;
            if (mIndexZoneClick != null) {
                mIndexZoneClick.onZoneClick(position);
            }
        });
    }

    /**
     * Builds a pill with 100dp corners filled with a hex colour given without '#', so "FF623C"
     * becomes #FF623C. Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    private GradientDrawable getSelectedBg(String colorString) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(OtherUtils.dpToPx(100));
        drawable.setColor(Color.parseColor("#" + colorString));
        return drawable;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View mBg;
        private TextView mContent;

        public ViewHolder(View view) {
            super(view);
            mBg = view.findViewById(R.id.item_bg);
            mContent = view.findViewById(R.id.item_content);
        }
    }

    /**
     * Receives the position of the tapped button after mFirst has been updated.
     */
    public interface IndexZoneClick {
        void onZoneClick(int position);
    }
}
