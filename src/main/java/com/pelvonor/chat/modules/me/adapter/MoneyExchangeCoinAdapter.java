/*
 * Shows exchange options in a grid of cards and keeps one selected position. Each card has a coin
 * amount, a money amount and an optional intro line. addAll replaces the whole list and sets the
 * starting selection in one call, after clear runs. A tap moves the selection and rebinds every
 * card, so only the selected card gets the main-colour border, main-colour text and the check
 * image. getMoney and getSelected give the chosen option's money value and index.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.ExchangeConfigData;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyExchangeCoinAdapter extends RecyclerView.Adapter<MoneyExchangeCoinAdapter.ViewHolder> {

    private List<ExchangeConfigData.ExchangeConfigBean.CoinBean.ListBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Index of the chosen card, or -1 for none. addAll sets it without checking it against the
     * list size.
     */
    private int mSelected = -1;

    public MoneyExchangeCoinAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        // Skips the notify when the list is already empty, so clearing an empty adapter triggers
        // no redraw.
        if (mDatas != null && mDatas.size() !=0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces rather than appends. clear empties the list first, so start is 0 here and the
     * inserted range covers the whole new list; for example, 6 items give positions 0 to 5.
     */
    public void addAll(List<ExchangeConfigData.ExchangeConfigBean.CoinBean.ListBean> newDatas, int selected) {
        clear();
        mSelected = selected;
        int start = mDatas.size();
        mDatas.addAll(newDatas);
        int end = mDatas.size();
        // An empty newDatas leaves start equal to end, so no change is reported.
        if (start != end) {
            //刷新新插入的刷新
            notifyItemRangeInserted(start,Math.abs(end-start));
        }
    }

    public long getMoney() {
        // Returns 0 when nothing is selected or the index is out of range, so that result looks
        // the same as an option worth 0.
        if (mSelected != -1 && mSelected < mDatas.size()) {
            return mDatas.get(mSelected).getMoney();
        }
        return 0;
    }

    @NonNull
    @Override
    public MoneyExchangeCoinAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recharge_grid_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MoneyExchangeCoinAdapter.ViewHolder holder, int position) {
        ExchangeConfigData.ExchangeConfigBean.CoinBean.ListBean bean = mDatas.get(position);
        if (bean != null) {
            holder.mFirst.setText(OtherUtils.formateW(bean.getCoin()));
            holder.mSecond.setText(OtherUtils.formateWMoney(bean.getMoney()));
            // Hides the intro when its text is null or empty, and shows it otherwise. The explicit
            // VISIBLE matters because a reused holder may have been hidden.
            if (TextUtils.isEmpty(bean.getIntro())) {
                holder.mThird.setVisibility(View.GONE);
            } else {
                holder.mThird.setText(bean.getIntro());
                holder.mThird.setVisibility(View.VISIBLE);
            }
            if (position == mSelected) {
                holder.mBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_radius_6_stroke_maincolor));
                holder.mFirst.setTextColor(context.getResources().getColor(R.color.mainColor));
                holder.mSecond.setTextColor(context.getResources().getColor(R.color.mainColor));
                holder.mThird.setTextColor(context.getResources().getColor(R.color.mainColor));
                holder.mSelectImage.setVisibility(View.VISIBLE);

            } else {
                holder.mBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_radius_6_stroke_black06));
                holder.mFirst.setTextColor(context.getResources().getColor(R.color.black80));
                // The money text stays in the main colour in both states. Only the border, the
                // coin and intro colours, and the check image follow the selection.
                holder.mSecond.setTextColor(context.getResources().getColor(R.color.mainColor));
                holder.mThird.setTextColor(context.getResources().getColor(R.color.black30));
                holder.mSelectImage.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(view -> {
                mSelected = position;
                notifyDataSetChanged();
            });
        }


    }

    public int getSelected() {
        return mSelected;
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mBg;
        private ImageView mSelectImage;
        private TextView mFirst;
        private TextView mSecond;
        private TextView mThird;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mBg = itemView.findViewById(R.id.item_bg);
            mSelectImage = itemView.findViewById(R.id.selected_image);
            // The cast requires item_bg's parent in layout_recharge_grid_item to be a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBg.getLayoutParams();
            // Makes three cards fit across the screen after taking off 48dp. For a 1080px-wide
            // screen where dip2px(48) gives 144, the width is (1080 - 144) / 3 = 312 and the
            // height is 312 * 61 / 104 = 183 with integer division.
            params.width = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(48.0F)) / 3;
            params.height = params.width * 61 / 104;
            mBg.setLayoutParams(params);
            mFirst = itemView.findViewById(R.id.first);
            mSecond = itemView.findViewById(R.id.second);
            mThird = itemView.findViewById(R.id.third);
        }
    }
}
