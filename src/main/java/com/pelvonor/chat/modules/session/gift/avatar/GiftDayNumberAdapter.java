/*
 * Shows a row of day-count options from a PriceListBean, each as a RadioButton labelled with its
 * day value followed by "天", and tracks which one is chosen. setData replaces the list and takes
 * the starting selection index from the bean's getFirst value; setData itself triggers no redraw.
 * A tap stores the tapped position, rebinds every row so only that row stays checked, and passes
 * the position to the AvatarFragment through updateSelectCoin. getDay reads back the chosen day,
 * or null when there is nothing valid to return.
 */
package com.pelvonor.chat.modules.session.gift.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.PriceListBean;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class GiftDayNumberAdapter extends RecyclerView.Adapter<GiftDayNumberAdapter.ViewHolder> {

    private List<PriceListBean.ListBean> mNumberList = new ArrayList<>();
    private Context mContext;
    private AvatarFragment mFragment;
    /**
     * Index into mNumberList of the chosen option. setData can set it past the end of the list, so
     * every reader checks it against the size.
     */
    private int mSelected = 0;

    public GiftDayNumberAdapter(Context context, AvatarFragment mDialogFragment) {
        mContext = context;
        mFragment = mDialogFragment;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.room_gift_number_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PriceListBean.ListBean bean = mNumberList.get(position);
        holder.git_number_text.setText(bean.getDay() + "天");
        if (position == mSelected) {
            holder.git_number_text.setChecked(true);
        } else {
            holder.git_number_text.setChecked(false);
        }

        // Fallback when the stored index is out of range, for example first = 5 with three
        // options: row 0 is drawn checked so one option still looks selected, but mSelected is
        // left unchanged, so getDay still returns null until the user taps.
        if (position == 0 && mSelected >= mNumberList.size()) {
            holder.git_number_text.setChecked(true);
        }
        ViewGroup.LayoutParams bgLp = holder.git_number_text.getLayoutParams();
        // Width follows the label length, day digits plus "天": "7天" has 2 characters and gets
        // 36dp, "30天" has 3 and gets 42dp. Lengths outside 1 to 4 fall back to 34dp.
        if (holder.git_number_text.getText().length() == 1) {
            bgLp.width = OtherUtils.dpToPx(34);
        } else if (holder.git_number_text.getText().length() == 2) {
            bgLp.width = OtherUtils.dpToPx(36);
        } else if (holder.git_number_text.getText().length() == 3) {
            bgLp.width = OtherUtils.dpToPx(42);
        } else if (holder.git_number_text.getText().length() == 4) {
            bgLp.width = OtherUtils.dpToPx(44);
        } else {
            bgLp.width = OtherUtils.dpToPx(34);
        }
        holder.git_number_text.setOnClickListener((view) -> {
            // position is captured when the row is bound. notifyDataSetChanged rebinds all rows so
            // the previously checked button is cleared; without it two buttons could stay checked.
            mSelected = position;
            notifyDataSetChanged();
            if (mFragment != null) {
                mFragment.updateSelectCoin(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mNumberList.size();
    }

    public void setData(PriceListBean mPriceListBean) {
        if (mPriceListBean != null && mNumberList != null && mPriceListBean.getList() != null) {
            mNumberList.clear();
            mSelected = mPriceListBean.getFirst();
            mNumberList.addAll(mPriceListBean.getList());
        }
    }

    public String getDay() {
        // Returns null for an empty list or an out-of-range index instead of throwing.
        if (mNumberList != null && mNumberList.size() != 0 && mSelected < mNumberList.size()) {
            return mNumberList.get(mSelected).getDay();
        }
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RadioButton git_number_text;

        public ViewHolder(View itemView) {
            super(itemView);
            git_number_text = (RadioButton) itemView.findViewById(R.id.git_number_text);
        }
    }

}
