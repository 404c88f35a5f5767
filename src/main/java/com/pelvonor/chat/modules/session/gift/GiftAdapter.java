/*
 * Renders one page of a paged gift grid. Each cell shows the image, name, formatted price and tip
 * icons of the gift at mStartIndex plus its position. Selection is owned by GiftFragment. Binding
 * reads getDefaultSelected(), and binding the selected cell is what calls onGiftSelected with its
 * intro and end-time text, so the fragment hears of a selection only when that cell is bound.
 */
package com.pelvonor.chat.modules.session.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;
import com.cydatra.huanxin.databinding.RoomGiftItemBinding;

import java.util.List;

/**
 * Shows one page of at most GIFT_PER_PAGE gifts, starting at mStartIndex in the whole list. The
 * cell of the fragment's selected gift (an index into the whole list) is highlighted and zoomed,
 * and the fragment is told about it.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    private final Context mContext;
    private final List<GiftListBean> mDatas;
    private final GiftFragment mFragment;
    /**
     * Offset into the whole list: position p on this page shows gift mStartIndex + p.
     */
    private final int mStartIndex;
    /**
     * Holds the last zoom started; every bind of the selected cell loads a new one.
     */
    private Animation mGiftAnimation;

    public GiftAdapter(GiftFragment fragment, Context context, List<GiftListBean> datas, int startIndex) {
        mFragment = fragment;
        mContext = context;
        mDatas = datas;
        mStartIndex = startIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RoomGiftItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = mStartIndex + position;
        // A position past the end of the list leaves the cell as it was last bound.
        if (index >= mDatas.size()) {
            return;
        }
        GiftListBean gift = mDatas.get(index);
        RoomGiftItemBinding binding = holder.binding;
        OtherUtils.glideLoadImage(gift.getPic(), binding.itemImge, mContext);
        binding.itemName.setText(gift.getName());
        binding.itemPrice.setText(String.format(mContext.getResources().getString(R.string.setting_performance_price), OtherUtils.format3Num(gift.getPrice())));
        // Compared as an index into the whole list, so a gift selected on another page highlights
        // nothing here.
        if (mFragment.getDefaultSelected() == index) {
            binding.itemSelected.setVisibility(View.VISIBLE);
            binding.itemPrice.setTextColor(mContext.getResources().getColor(R.color.room_msg_text_nickname_new));
            mGiftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_show);
            binding.itemImge.startAnimation(mGiftAnimation);
            // Runs on every bind of the selected cell, including rebinds after scrolling or a
            // notify, so the fragment may be told the same index more than once.
            mFragment.onGiftSelected(index, gift.getIntro(), gift.getEnd_at_text());
        } else {
            // A recycled cell may still be running the zoom of a gift that was selected before, so
            // it is stopped here.
            binding.itemImge.clearAnimation();
            binding.itemSelected.setVisibility(View.GONE);
            binding.itemPrice.setTextColor(mContext.getResources().getColor(R.color.white60));
        }
        setTips(gift.getTips(), binding);
    }

    /** Up to four tip icons in order; unused slots are hidden so a recycled cell shows none. */
    private void setTips(List<String> tips, RoomGiftItemBinding binding) {
        ImageView[] views = {binding.itemGiftTipsImage1, binding.itemGiftTipsImage2, binding.itemGiftTipsImage3, binding.itemGiftTipsImage4};
        for (int i = 0; i < views.length; i++) {
            if (tips != null && i < tips.size()) {
                views[i].setVisibility(View.VISIBLE);
                OtherUtils.glideLoadImage(tips.get(i), views[i], mContext);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Gifts left from mStartIndex, capped at one page and floored at zero. With 20 gifts, a
        // start of 16 and a page size of 8, min(4, 8) gives 4 cells; a start past the end gives 0.
        return Math.max(0, Math.min(mDatas.size() - mStartIndex, GiftFragment.GIFT_PER_PAGE));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoomGiftItemBinding binding;

        ViewHolder(RoomGiftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Inflated with its parent, so the params come from the GridLayoutManager; each cell
            // is a GIFT_SIZE square.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.width = GiftFragment.GIFT_SIZE;
            layoutParams.height = GiftFragment.GIFT_SIZE;
        }
    }
}
