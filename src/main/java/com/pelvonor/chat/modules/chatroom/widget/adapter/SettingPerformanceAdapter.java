/*
 * Shows one page of a gift grid. The adapter receives the full gift list and a start index, and
 * position p maps to gift mStartIndex + p. The page holds 8 cells when the owner is a
 * SettingPerformanceDialog, or the fragment's getmGiftPage() when the owner is a
 * SettingPerformanceFragment. The owner also supplies getDefaultSelected(), the absolute index of
 * the gift marked as selected with its price in the main color. Each cell is made square in the
 * ViewHolder.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.modules.chatroom.widget.dialog.SettingPerformanceDialog;
import com.pelvonor.chat.modules.me.fragment.SettingPerformanceFragment;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class SettingPerformanceAdapter extends RecyclerView.Adapter<SettingPerformanceAdapter.ViewHolder> {

    /**
     * Holds the whole gift list, not just this page, so it is indexed with absolute positions.
     */
    private List<GiftListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private SettingPerformanceDialog mPerformance;
    private SettingPerformanceFragment mFragment;
    /**
     * Absolute index of this page's first gift, e.g. 8 for the second page of eight.
     */
    private int mStartIndex;

    public SettingPerformanceAdapter(SettingPerformanceDialog performance, Context context,List<GiftListBean> giftList,int startIndex) {
        this.mContext = context;
        this.mPerformance = performance;
        this.mStartIndex = startIndex;
        // Copies the elements into this adapter's own list, so later changes to giftList itself do
        // not reach it.
        mDatas.addAll(giftList);
    }

    public SettingPerformanceAdapter(SettingPerformanceFragment fragment, Context context, List<GiftListBean> giftList, int startIndex) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mStartIndex = startIndex;
        mDatas.addAll(giftList);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_setting_performance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int max = mDatas.size();
        // Turns the page position into an absolute index; with mStartIndex 8 and position 3 it
        // binds gift 11, and an index past the list end leaves the cell unbound.
        int index = mStartIndex + position;
        if (index < max) {
            holder.mImage.setImageURI(OtherUtils.getFileUrl(mDatas.get(index).getPic()));
            holder.mName.setText(mDatas.get(index).getName());
            holder.mPrice.setText(String.format(mContext.getResources().getString(R.string.setting_performance_price), String.valueOf(mDatas.get(index).getPrice())));
            if (mPerformance != null) {
                // Marks the cell only when the default selection is this gift and lies less than 8
                // past the page start; a selection of 11 on a page starting at 8 gives 3, so it
                // shows.
                if (mPerformance.getDefaultSelected() == index && mPerformance.getDefaultSelected() - mStartIndex < 8) {
                    holder.mSelected.setVisibility(View.VISIBLE);
                    holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                } else {
                    holder.mSelected.setVisibility(View.GONE);
                    holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.black30));
                }
            } else if (mFragment != null){
                // Same selection test as the dialog branch, but the page size comes from the
                // fragment.
                if (mFragment.getDefaultSelected() == index && mFragment.getDefaultSelected() - mStartIndex < mFragment.getmGiftPage()) {
                    holder.mSelected.setVisibility(View.VISIBLE);
                    holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                } else {
                    holder.mSelected.setVisibility(View.GONE);
                    holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.black30));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Gifts left from the page start, capped at the page size; with 20 gifts, start 16 and a
        // dialog owner, min(4, 8) gives 4 cells, and with no owner every remaining gift is
        // counted.
        int size =  mDatas.size() - mStartIndex;
        if (mPerformance != null)  {
            size = Math.min(size, 8);
        } else if (mFragment != null){
            size = Math.min(size, mFragment.getmGiftPage());
        }
        return size;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImage;
        private TextView mName,mPrice;
        private View mSelected;
        private int avatarSize = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24)) / 4;  // 屏幕宽度分四列

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.item_imge);
            mName = itemView.findViewById(R.id.item_name);
            mPrice = itemView.findViewById(R.id.item_price);
            mSelected = itemView.findViewById(R.id.item_selected);
            // The cast works only when the RecyclerView uses a GridLayoutManager; setting width
            // and height to avatarSize makes every cell a square of one column's width.
            GridLayoutManager.LayoutParams itemLayoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            itemLayoutParams.width = avatarSize;
            itemLayoutParams.height = avatarSize;
        }
    }

}
