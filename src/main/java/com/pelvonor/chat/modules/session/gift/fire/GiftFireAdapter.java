/*
 * Fills one page of a gift grid in which several gifts can be selected: each adapter shows at most
 * eight items of a shared list, starting at mStartIndex. Each cell loads the gift picture and up
 * to four tip icons through OtherUtils.glideLoadImage, and shows the name and formatted price.
 * Selection state is read on every bind from GiftFireFragment.getSelectList(), a list of absolute
 * indices into the whole list, so any number of cells can be checked at once. Each checked cell
 * ticks its CheckBox and takes the highlight price colour. Cells are sized as squares of
 * GiftFragment.GIFT_SIZE.
 */
package com.pelvonor.chat.modules.session.gift.fire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.modules.session.gift.GiftFragment;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

public class GiftFireAdapter extends RecyclerView.Adapter<GiftFireAdapter.ViewHolder> {

    private Context mContext;
    private List<GiftListBean> mDatas;
    private Boolean isCanMutableSelect;
    private GiftFireFragment mFragment;
    /**
     * Absolute offset of this page: row position p shows mDatas.get(mStartIndex + p).
     */
    private int mStartIndex;

    public GiftFireAdapter(GiftFireFragment mDialogFragment, Context context, List<GiftListBean> datas, int startIndex, boolean canMutableSelect) {
        mContext = context;
        mFragment = mDialogFragment;
        mStartIndex = startIndex;
        mDatas = datas;
        isCanMutableSelect = canMutableSelect;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.room_gift_fire_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int dataSize = mDatas.size();
        // Skips binding when the page position would read past the end of the list.
        if ((mStartIndex + position) < dataSize) {

            OtherUtils.glideLoadImage(mDatas.get(position + mStartIndex).getPic(), holder.mImage, mContext);
            holder.mName.setText(mDatas.get(position + mStartIndex).getName());
            String mPriceString = String.format(mContext.getResources().getString(R.string.setting_performance_price), OtherUtils.format3Num(mDatas.get(position + mStartIndex).getPrice()));
            holder.mPrice.setText(mPriceString);
            // The list is fetched on every bind, so a change to the fragment's selection appears
            // after the adapter is refreshed.
            List<Integer> selectList = mFragment.getSelectList();
            // With nothing selected, every cell is drawn unchecked with the dimmed price colour,
            // the same as the final branch.
            if (selectList.size() == 0) {
                holder.mSelected.setChecked(false);
                holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.white60));
            } else if (selectList.contains(position + mStartIndex)) {
                holder.mSelected.setChecked(true);
                holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.room_msg_text_nickname_new));
            } else {
                holder.mSelected.setChecked(false);
                holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.white60));
            }
            setTips(mDatas.get(position + mStartIndex).getTips(), holder);
        }
    }

    /**
     * Maps up to four tip image paths, in order, onto the four tip slots and hides the unused
     * slots. Tips past the fourth are ignored, and a null or empty list hides all four, so a
     * recycled cell keeps no icons from another gift.
     */
    private void setTips(List<String> tips, ViewHolder holder) {
        if (holder == null) {
            return;
        }

        if (tips != null && !tips.isEmpty()) {
            holder.mTipsView1.setVisibility(View.VISIBLE);
            OtherUtils.glideLoadImage(tips.get(0), holder.mTipsView1, mContext);

            if (tips.size() > 1) {
                holder.mTipsView2.setVisibility(View.VISIBLE);
                OtherUtils.glideLoadImage(tips.get(1), holder.mTipsView2, mContext);
            } else {
                holder.mTipsView2.setVisibility(View.GONE);
            }

            if (tips.size() > 2) {
                holder.mTipsView3.setVisibility(View.VISIBLE);
                OtherUtils.glideLoadImage(tips.get(2), holder.mTipsView3, mContext);
            } else {
                holder.mTipsView3.setVisibility(View.GONE);
            }

            if (tips.size() > 3) {
                holder.mTipsView4.setVisibility(View.VISIBLE);
                OtherUtils.glideLoadImage(tips.get(3), holder.mTipsView4, mContext);
            } else {
                holder.mTipsView4.setVisibility(View.GONE);
            }
        } else {
            holder.mTipsView1.setVisibility(View.GONE);
            holder.mTipsView2.setVisibility(View.GONE);
            holder.mTipsView3.setVisibility(View.GONE);
            holder.mTipsView4.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Items remaining after mStartIndex, capped at 8 per page. Example: 10 gifts with
        // mStartIndex 8 gives 2.
        return Math.min(mDatas.size() - mStartIndex, 8);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mPrice;
        private TextView mName;
        private CheckBox mSelected;

        private ImageView mTipsView1;
        private ImageView mTipsView2;
        private ImageView mTipsView3;
        private ImageView mTipsView4;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.item_imge);
            mName = (TextView) itemView.findViewById(R.id.item_name);
            mPrice = (TextView) itemView.findViewById(R.id.item_price);
            mSelected = (CheckBox) itemView.findViewById(R.id.item_selected);

            mTipsView1 = (ImageView) itemView.findViewById(R.id.item_gift_tips_image_1);
            mTipsView2 = (ImageView) itemView.findViewById(R.id.item_gift_tips_image_2);
            mTipsView3 = (ImageView) itemView.findViewById(R.id.item_gift_tips_image_3);
            mTipsView4 = (ImageView) itemView.findViewById(R.id.item_gift_tips_image_4);
            // The cast relies on the RecyclerView using a GridLayoutManager, whose params the
            // inflater attached because the parent was passed. The cell is then forced to a
            // GIFT_SIZE square.
            GridLayoutManager.LayoutParams layoutParams= (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = GiftFragment.GIFT_SIZE;
            layoutParams.height = GiftFragment.GIFT_SIZE;
        }
    }
}
