/*
 * Lists purchase options for a pet as selectable tiles, with one tile highlighted at a time.
 * `mCheckedPosition` holds the selected index and starts at 0, so the first option is preselected;
 * a tile click changes it and then redraws every row. `addAll` replaces the whole list, and
 * `getCheckedPosition` returns the selected option for the caller to act on.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.PetDetail;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class ShopPetsDetailAdapter extends RecyclerView.Adapter<ShopPetsDetailAdapter.ViewHolder> {

    private List<PetDetail.OptionBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Not reset by `addAll`, so a selection survives a list replacement as a bare index.
     */
    private int mCheckedPosition = 0;

    public ShopPetsDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_shop_detail, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addAll(List<PetDetail.OptionBean> bean) {
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PetDetail.OptionBean shopBean = mDatas.get(position);
        holder.mTime.setText(shopBean.getName());
        holder.mCoin.setText(shopBean.getPrice_text());
        // The selected tile gets the red gradient and white text. The rest get a white background
        // with main-color name text and dark price text.
        if (position == mCheckedPosition) {
            holder.mBg.setBackgroundResource(R.drawable.shape_4_gradient_red);
            holder.mTime.setTextColor(context.getResources().getColor(R.color.white));
            holder.mPrice.setTextColor(context.getResources().getColor(R.color.white));
            holder.mCoin.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mBg.setBackgroundResource(R.drawable.shape_radius_4_solid_wbg);
            holder.mTime.setTextColor(context.getResources().getColor(R.color.mainColor));
            holder.mPrice.setTextColor(context.getResources().getColor(R.color.black80));
            holder.mCoin.setTextColor(context.getResources().getColor(R.color.black80));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the full refresh repaints both the old
                // and new selected tiles.
                mCheckedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public PetDetail.OptionBean getCheckedPosition() {
        // Returns null when the index is past the end, such as selected index 3 after `addAll`
        // loaded only 2 options; an empty list also gives null.
        return getItemCount() > mCheckedPosition ? mDatas.get(mCheckedPosition) : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mBg;
        private TextView mTime;
        private TextView mPrice;
        private TextView mCoin;

        public ViewHolder(View itemView) {
            super(itemView);
            mBg = itemView.findViewById(R.id.item_bg);
            mTime = (TextView) itemView.findViewById(R.id.item_time);
            mPrice = (TextView) itemView.findViewById(R.id.item_price);
            mCoin = (TextView) itemView.findViewById(R.id.item_coin);
        }
    }
}
