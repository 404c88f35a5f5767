/*
 * Lists VIP gift prizes, each shown as an image, a trimmed name and a count prefixed with "X".
 * Rows are appended with addAll, which reports only the new range, and removed with clear, which
 * refreshes the whole list.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class VipGiftAdaptor extends RecyclerView.Adapter<VipGiftAdaptor.Holder> {
    private Context context;
    /**
     * Never reassigned, so it is never null.
     */
    private List<PrizeBean> mDatas = new ArrayList<>();

    public VipGiftAdaptor(Context context) {
        this.context = context;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public PrizeBean getItem(int position) {
        return mDatas.get(position);
    }

    public void addAll(List<PrizeBean> datas) {
        // Starts the inserted range at the old size: with 4 prizes and 3 added, rows 4 to 6 are
        // reported. An empty input reports nothing.
        int startIndex = mDatas.size();
        boolean result = mDatas.addAll(datas);
        if (result) {
            notifyItemRangeInserted(startIndex, datas.size());
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading uses the context passed to the
        // constructor.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (mDatas != null && mDatas.size() != 0) {
            OtherUtils.glideLoadImage(mDatas.get(position).getPic(), holder.iv_gift, context, false);
            // Name and number must be non-null, since both are trimmed before display.
            holder.tv_gift_name.setText(mDatas.get(position).getName().trim());
            // The number is text, so a value of "3" shows as X3.
            holder.tv_gift_num.setText("X" + mDatas.get(position).getNumber().trim());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_gift;
        private TextView tv_gift_name, tv_gift_num;

        public Holder(View view) {
            super(view);
            iv_gift = (ImageView) view.findViewById(R.id.iv_gift);
            tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
            tv_gift_num = (TextView) view.findViewById(R.id.tv_gift_num);
        }
    }
}
