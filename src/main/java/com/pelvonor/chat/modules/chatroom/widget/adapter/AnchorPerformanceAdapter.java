/*
 * Binds SkillListData entries to rows that show a performance name, its gift's name, image and
 * price, and a highlighted count. Each row has two send buttons that pass the row's gift id and
 * skill id to the owning AnchorPerformanceDialog. Callers fill the list with addAll, empty it with
 * clear and drop single rows with deleteItem. All of these change the same mDatas list that
 * getItemCount and onBindViewHolder index into.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.SkillListData;
import com.pelvonor.chat.modules.chatroom.widget.dialog.AnchorPerformanceDialog;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorPerformanceAdapter extends RecyclerView.Adapter<AnchorPerformanceAdapter.ViewHolder> {

    /**
     * Rows in display order; it starts empty and grows only through addAll.
     */
    private List<SkillListData> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Receives the send clicks; both listeners check it for null, so with a null dialog the
     * buttons do nothing.
     */
    private AnchorPerformanceDialog mDialog;

    public AnchorPerformanceAdapter(AnchorPerformanceDialog mDialog, Context context) {
        this.mContext = context;
        this.mDialog = mDialog;
    }

    /**
     * Appends the items and notifies the range that starts at the old size, e.g. 3 existing plus 2
     * new notifies positions 3 and 4; an empty list makes ArrayList.addAll return false, so
     * nothing is notified.
     */
    public void addAll(List<SkillListData> list) {
        int lastIndex = mDatas.size();
        if (mDatas.addAll(list)) {
            notifyItemRangeChanged(lastIndex, list.size());
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_setting_anchor_performance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mPerformanceName.setText(mDatas.get(position).getContent());
        holder.mGiftName.setText(mDatas.get(position).getGift_name());
        OtherUtils.glideLoadImage(mDatas.get(position).getGift_pic(),holder.mGiftImage,mContext);
        // The raw gift price goes through OtherUtils.format3Num before it is put into the price
        // format string.
        holder.mPrice.setText(String.format(mContext.getResources().getString(R.string.setting_performance_price), OtherUtils.format3Num(mDatas.get(position).getGift_price())));
        SpannableString style = new SpannableString(String.format(mContext.getResources().getString(R.string.setting_performance_count), mDatas.get(position).getCount()));
        // Colors from offset 2 for the length of the count string, so a count of "15" colors
        // characters 2 to 4; this relies on the count starting after two leading characters of the
        // formatted text.
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mainColor)),2, 2 + mDatas.get(position).getCount().length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.mGiftCount.setText(style);
        // The listener keeps the position from bind time and looks up mDatas by that index when
        // clicked.
        holder.mSend.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.sendGift(mDatas.get(position).getGift_id(), mDatas.get(position).getSkill_id());
            }
        });
        // Works like the send button but calls the three-argument sendGift with true as the last
        // argument.
        holder.mBagSend.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.sendGift(mDatas.get(position).getGift_id(), mDatas.get(position).getSkill_id(),true);
            }
        });
    }

    /**
     * Removes only when position is below the list size, but refreshes the whole list either way.
     */
    public void deleteItem(int position) {
        if (mDatas.size() > position)
            mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mPerformanceName,mGiftName,mPrice,mSend,mGiftCount,mBagSend;
        private ImageView mGiftImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mPerformanceName = itemView.findViewById(R.id.item_name);
            mSend = itemView.findViewById(R.id.item_send);
            mGiftName = itemView.findViewById(R.id.item_gift_name);
            mGiftImage = itemView.findViewById(R.id.item_gift_image);
            mPrice = itemView.findViewById(R.id.item_gift_price);
            mGiftCount = itemView.findViewById(R.id.gift_count);
            mBagSend = itemView.findViewById(R.id.item_bag);
        }
    }

}
