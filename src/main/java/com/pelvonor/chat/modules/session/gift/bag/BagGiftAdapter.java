/*
 * Fills one page of a gift-bag grid: each adapter shows at most eight items of a shared list,
 * starting at mStartIndex. Each cell shows the item's picture, name, "x" plus its count, a
 * formatted price and up to four tip icons. Selection comes from BagFragment.getDefaultSelected(),
 * an absolute index into the whole list; the matching cell is highlighted and plays a zoom
 * animation, and other cells drop any leftover animation. The ViewHolder sizes every cell to a
 * square of BagFragment.GIFT_SIZE, and names of items whose to_myself value is 1 are shrunk to fit
 * that width.
 */
package com.pelvonor.chat.modules.session.gift.bag;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class BagGiftAdapter extends RecyclerView.Adapter<BagGiftAdapter.ViewHolder> {

    private Context mContext;
    private List<BagItemList.BagItem> mDatas = new ArrayList<>();
    private BagFragment mFragment;
    /**
     * Absolute offset of this page in mDatas: row position p shows mDatas.get(mStartIndex + p).
     */
    private int mStartIndex;

    // 礼物放大的动画
    private Animation mGiftAnimation;

    public BagGiftAdapter(BagFragment mDialogFragment, Context context, List<BagItemList.BagItem> datas, int startIndex) {
        mContext = context;
        mFragment = mDialogFragment;
        mStartIndex = startIndex;
        // Keeps a reference to the caller's list, replacing the empty default, so every page
        // adapter built over it reads the same items.
        mDatas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.room_bag_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int dataSize = mDatas.size();
        // Skips binding when the page position would read past the end of the list.
        if ((mStartIndex + position) < dataSize) {

            holder.mImage.setImageURI(OtherUtils.getFileDomainUrl(mDatas.get(position + mStartIndex).getItem().getPic()));
            holder.mName.setText(mDatas.get(position + mStartIndex).getItem().getName());
            if (mDatas.get(position + mStartIndex).getItem().getTo_myself() == 1) {
                // The size is reset to 10dp before fitting, so a recycled cell whose text was
                // shrunk for a longer name starts again from the same base.
                holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                adjustTvTextSize(holder.mName, mDatas.get(position + mStartIndex).getItem().getName());
            } else {
                holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            holder.mNumber.setText("x" + mDatas.get(position + mStartIndex).getNumber());
            // The price string is parsed as an int before formatting; a non-numeric price throws
            // NumberFormatException here.
            String mPriceString = String.format(mContext.getResources().getString(R.string.setting_performance_price), OtherUtils.format3Num(Integer.parseInt(mDatas.get(position + mStartIndex).getPrice())));
            holder.mPrice.setText(mPriceString);


            // Only the cell holding the default selection is highlighted and zoomed. A new
            // Animation is loaded for each selection, so stopping it on another cell keeps this one.
            if (mFragment.getDefaultSelected() == position + mStartIndex && (mFragment.getDefaultSelected() - mStartIndex < 8)) {
                holder.mSelected.setVisibility(View.VISIBLE);
                holder.mNumber.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.room_msg_text_nickname_new));
                mGiftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_show);
                holder.mImage.startAnimation(mGiftAnimation);
            } else {
                // A recycled cell that was selected earlier may still carry its zoom animation. It
                // is cancelled and detached so only the selected cell animates.
                if (holder.mImage.getAnimation() != null) {
                    holder.mImage.getAnimation().cancel();
                    holder.mImage.clearAnimation();
                    holder.mImage.setAnimation(null);
                }
                holder.mSelected.setVisibility(View.GONE);
                holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.white60));
                holder.mNumber.setTextColor(mContext.getResources().getColor(R.color.white60));
            }
            setTips(mDatas.get(position + mStartIndex).getItem().getTips(), holder);
        }
    }

    /**
     * Fits text to the cell width by shrinking its size. The available width is GIFT_SIZE minus
     * the horizontal padding minus 10px. Measuring is done on a copy of the view's paint, so the
     * view is untouched until the final size is known. Example: text measuring 80px at size 30
     * against a width of 70 loses 1px per step until it measures 70 or less, and that size is
     * applied in pixels. Empty text, or a width of 0 or less, leaves the size as it was.
     */
    private float adjustTvTextSize(TextView textView, String text) {
        float adjustTextSize = textView.getPaint().getTextSize();
        int tvWidth = BagFragment.GIFT_SIZE - textView.getPaddingLeft() - textView.getPaddingRight() - 10;
        if (tvWidth > 0 && !TextUtils.isEmpty(text)) {
            int availableWidth = tvWidth;
            TextPaint paint = new TextPaint(textView.getPaint());
            // Store the current text size
            adjustTextSize = paint.getTextSize();
            // Shrink one pixel at a time until the text fits
            while (paint.measureText(text) > availableWidth) {
                adjustTextSize -= 1;
                paint.setTextSize(adjustTextSize);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustTextSize);
        }
        return adjustTextSize;
    }

    /**
     * Maps up to four tip image paths, in order, onto the four tip slots and hides the unused
     * slots. Tips past the fourth are ignored, and a null or empty list hides all four. Hiding
     * explicitly matters because cells are recycled and would otherwise keep icons from another
     * item.
     */
    private void setTips(List<String> tips, ViewHolder holder) {
        if (holder == null) {
            return;
        }

        if (tips != null && !tips.isEmpty()) {
            holder.mTipsView1.setVisibility(View.VISIBLE);
            holder.mTipsView1.setImageURI(OtherUtils.getFileDomainUrl(tips.get(0)));

            if (tips.size() > 1) {
                holder.mTipsView2.setVisibility(View.VISIBLE);
                holder.mTipsView2.setImageURI(OtherUtils.getFileDomainUrl(tips.get(1)));
            } else {
                holder.mTipsView2.setVisibility(View.GONE);
            }

            if (tips.size() > 2) {
                holder.mTipsView3.setVisibility(View.VISIBLE);
                holder.mTipsView3.setImageURI(OtherUtils.getFileDomainUrl(tips.get(2)));
            } else {
                holder.mTipsView3.setVisibility(View.GONE);
            }

            if (tips.size() > 3) {
                holder.mTipsView4.setVisibility(View.VISIBLE);
                holder.mTipsView4.setImageURI(OtherUtils.getFileDomainUrl(tips.get(3)));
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
        // Items remaining after mStartIndex, capped at one page of 8. Example: 19 items with
        // mStartIndex 16 gives 3.
        return Math.min(mDatas.size() - mStartIndex, 8);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mImage;
        private TextView mPrice;
        private TextView mName;
        private TextView mNumber;
        private View mSelected;

        private SimpleDraweeView mTipsView1;
        private SimpleDraweeView mTipsView2;
        private SimpleDraweeView mTipsView3;
        private SimpleDraweeView mTipsView4;

        public ViewHolder(View itemView) {
            super(itemView);
            mImage = (SimpleDraweeView) itemView.findViewById(R.id.item_imge);
            mPrice = (TextView) itemView.findViewById(R.id.item_price);
            mName = (TextView) itemView.findViewById(R.id.item_name);
            mNumber = (TextView) itemView.findViewById(R.id.item_number);
            mSelected = itemView.findViewById(R.id.item_selected);
            mTipsView1 = (SimpleDraweeView) itemView.findViewById(R.id.item_gift_tips_image_1);
            mTipsView2 = (SimpleDraweeView) itemView.findViewById(R.id.item_gift_tips_image_2);
            mTipsView3 = (SimpleDraweeView) itemView.findViewById(R.id.item_gift_tips_image_3);
            mTipsView4 = (SimpleDraweeView) itemView.findViewById(R.id.item_gift_tips_image_4);
            // Inflating with the parent attached the layout manager's params. The cast relies on
            // that manager being a GridLayoutManager, and the cell is then forced to a square of
            // GIFT_SIZE.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = BagFragment.GIFT_SIZE;
            layoutParams.height = BagFragment.GIFT_SIZE;
        }
    }
}
