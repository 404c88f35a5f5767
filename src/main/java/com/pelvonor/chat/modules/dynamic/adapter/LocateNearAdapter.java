package com.pelvonor.chat.modules.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pelvonor.chat.modules.dynamic.activity.LocateNearActivity;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists nearby places. Row 0 is the "不显示地点" entry the fragment inserts, and tapping any row ends
 * the hosting LocateNearActivity.
 */
public
class LocateNearAdapter extends RecyclerView.Adapter<LocateNearAdapter.ViewHolder> {

    private Context mContext;

    private List<PoiInfo> mDatas = new ArrayList<>();

    public LocateNearAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locate_near, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * New rows are reported from the old size onward; for example, 0 existing plus 21 added
     * notifies range (0, 21).
     */
    public void addAll(List<PoiInfo> list) {
        int size = mDatas.size();
        if (mDatas.addAll(list)) {
            notifyItemRangeChanged(size, list.size());
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PoiInfo info = mDatas.get(position);
        holder.mTitle.setText(info.name);

        // Province and address are joined with no separator. When both are empty the line is
        // hidden, so the row inserted at index 0 shows only its title.
        StringBuilder mAddress = new StringBuilder();
        if (!TextUtils.isEmpty(info.province)) {
            mAddress.append(info.province);
        }
        if (!TextUtils.isEmpty(info.address)) {
            mAddress.append(info.address);
        }
        String address = mAddress.toString();
        if (!TextUtils.isEmpty(address)) {
            holder.mContent.setText(address);
            holder.mContent.setVisibility(View.VISIBLE);
        } else {
            holder.mContent.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the adapter was built with a LocateNearActivity context.
                // Position 0 returns "no place" and any other row returns its name.
                if (mContext instanceof LocateNearActivity) {
                    if (position == 0) {
                        ((LocateNearActivity) mContext).destory(false, "");
                    } else {
                        ((LocateNearActivity) mContext).destory(true,info.name);
                    }
                }
            }
        });
    }

    /**
     * Returns the backing list itself, so changes made through it bypass the notify calls.
     */
    public List<PoiInfo> getDatas() {
        return mDatas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mContent;

        public ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mContent = view.findViewById(R.id.content);
        }
    }
}
