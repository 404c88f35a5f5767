/*
 * Binds one page of the dress-up item grid. Every adapter holds the whole shared list but shows at
 * most eight items, starting at mStartIndex. The highlight comes from the fragment's
 * getDefaultSelected(), and the price label uses mDefaultSelectedCoin as an index into each item's
 * price list.
 */
package com.pelvonor.chat.modules.session.gift.avatar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.DressUpStoreData;
import com.pelvonor.chat.model.PriceListBean;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

/**
 * 头像框适配器
 */
public class GiftAvatarAdapter extends RecyclerView.Adapter<GiftAvatarAdapter.ViewHolder> {
    /**
     * Index into each item's price option list that picks the price text to show. Items with fewer
     * options show an empty price.
     */
    private int mDefaultSelectedCoin = 0;
    private Context mContext;
    private Animation mGiftAnimation;
    private int mStartIndex = 0;
    private AvatarFragment mFragment;
    private List<DressUpStoreData> mDatas;

    public GiftAvatarAdapter(AvatarFragment avatarFragment, Context context, List<DressUpStoreData> giftList, int startIndex) {
        mContext = context;
        mFragment = avatarFragment;
        mStartIndex = startIndex;
        mDatas = giftList;
    }

    /**
     * Rebinds every cell on this page so the new price index shows at once.
     */
    public void setmDefaultSelectedCoin(int defaultSelectedCoin) {
        this.mDefaultSelectedCoin = defaultSelectedCoin;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.room_gift_avatar_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        int listSize = mDatas.size();
        // Maps the cell position to the shared list. For example, the page starting at 8 binds
        // cell 3 to item 11.
        int objIndex = mStartIndex + i;
        if (objIndex < listSize) {
            OtherUtils.glideLoadImage(mDatas.get(objIndex).getPic(), viewHolder.mImage, mContext);
            viewHolder.mName.setText(mDatas.get(objIndex).getName());
            List<PriceListBean.ListBean> priceList = mDatas.get(objIndex).getPrice_list().getList();
            // Price text is set only when the index exists for this item. Otherwise the text
            // on the reused view is cleared.
            if (priceList != null && priceList.size() > 0 && mDefaultSelectedCoin < priceList.size()) {
                viewHolder.mPrice.setText(mDatas.get(objIndex).getPrice_list().getList().get(mDefaultSelectedCoin).getText());
            } else {
                viewHolder.mPrice.setText("");
            }
            // The selected index must equal this cell's item and lie within eight of this page's
            // start. This shows the highlight only on the page that owns the selection.
            if (mFragment.getDefaultSelected() == objIndex && mFragment.getDefaultSelected() - mStartIndex < AvatarFragment.GIFT_PER_PAGE) {
                viewHolder.mSelected.setVisibility(View.VISIBLE);
                viewHolder.mPrice.setTextColor(mContext.getResources().getColor(R.color.room_msg_text_nickname_new));
                // A new animation instance is loaded for each selected cell, so stopping it on
                // another cell does not affect this one.
                mGiftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_show);
                viewHolder.mImage.startAnimation(mGiftAnimation);
            } else {
                // A recycled cell may still carry the animation from an earlier selection, so it
                // is cancelled and removed before the plain style is applied.
                if (viewHolder.mImage.getAnimation() != null) {
                    viewHolder.mImage.getAnimation().cancel();
                    viewHolder.mImage.clearAnimation();
                    viewHolder.mImage.setAnimation(null);
                }
                viewHolder.mSelected.setVisibility(View.GONE);
                viewHolder.mPrice.setTextColor(mContext.getResources().getColor(R.color.white60));
            }
            // The tips icon appears only for items that have a non-empty webp value.
            viewHolder.mTips.setVisibility(TextUtils.isEmpty(mDatas.get(objIndex).getWebp()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Shows the items left after mStartIndex, capped at eight. For example, 19 items give 8
        // cells on the pages starting at 0 and 8, and 3 cells on the page starting at 16.
        return Math.min(mDatas.size() - mStartIndex, AvatarFragment.GIFT_PER_PAGE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private ImageView mTips;
        private TextView mName;
        private TextView mPrice;
        private View mSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            mTips = itemView.findViewById(R.id.item_gift_tips_image_1);
            mImage = itemView.findViewById(R.id.item_imge);
            mName = itemView.findViewById(R.id.item_name);
            mPrice = itemView.findViewById(R.id.item_price);
            mSelected = itemView.findViewById(R.id.item_selected);
            // Forces each cell to the fragment's computed cell size, so four columns fill the
            // width whatever the layout file says.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            lp.width = AvatarFragment.GIFT_SIZE;
            lp.height = AvatarFragment.GIFT_SIZE_HEIGHT;
        }
    }
}
