/*
 * Lists gifts in a dialog and marks the ones the user has not received. addAll and clear both work
 * on one internal list and refresh the whole view. Binding dims the image and shows a not-got
 * marker and text when a gift's count is zero. Any other count shows as "x" plus the number.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.GiftCollectData;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class GiftWallDialogAdapter extends RecyclerView.Adapter<GiftWallDialogAdapter.ViewMolder> {
    private List<GiftCollectData.GiftCollect> mData = new ArrayList<>();
    /**
     * Used only to look up the not-got text resource while binding.
     */
    private Context mContext;

    public GiftWallDialogAdapter(Context context){
        mContext = context;
    }

    public void clear() {
        // Skips the refresh when the list is already empty.
        if (!mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public void addAll(List<GiftCollectData.GiftCollect> list) {
        // Appends rather than replaces, so to show a new set call clear first.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewMolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_wall_dialog,parent,false);
        return new ViewMolder(view);
    }

    @Override
    public void onBindViewHolder(ViewMolder molder, int position) {
        GiftCollectData.GiftCollect giftCollect = mData.get(position);
        molder.textGiftName.setText(giftCollect.getGift_name());
        // With an empty picture path the image view is cleared.
        if (!TextUtils.isEmpty(giftCollect.getGift_pic())){
            molder.imageGift.setImageURI(OtherUtils.getFileDomainUrl(giftCollect.getGift_pic()));
        } else {
            molder.imageGift.setImageURI((String) null);
        }
        // A zero count gives 35% image opacity, the not-got text and a visible marker. Any other
        // count restores full opacity and hides the marker, which recycled holders need because
        // they may still carry the dimmed state; num 3 shows "x3".
        if (giftCollect.getNum() == 0){
            molder.imageGift.setAlpha(0.35f);
            molder.textGiftNum.setText(mContext.getResources().getString(R.string.gift_wall_no_get));
            molder.imageNoGet.setVisibility(View.VISIBLE);
        } else {
            molder.imageNoGet.setVisibility(View.GONE);
            molder.imageGift.setAlpha(1f);
            molder.textGiftNum.setText("x"+giftCollect.getNum());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class ViewMolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imageGift;
        private ImageView imageNoGet;
        private TextView textGiftName;
        private TextView textGiftNum;

        public ViewMolder(View view) {
            super(view);
            imageGift = view.findViewById(R.id.image_gift);
            imageNoGet = view.findViewById(R.id.image_gift_no_get);
            textGiftName = view.findViewById(R.id.text_gift_name);
            textGiftNum = view.findViewById(R.id.text_num);
        }
    }
}
