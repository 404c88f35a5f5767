/*
 * Shows recharge options as a grid of cards and keeps one selected position. Each card shows a
 * price with the 元 suffix, a formatted coin amount and an optional intro line. addAll clears the
 * old list, stores the starting selection and reports the new items as inserted. A tap moves the
 * selection and refreshes every card, so only the chosen card gets the main-colour border and text
 * and the check image. getSelected gives the chosen index back to the caller.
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
import com.pelvonor.chat.model.PayConfigData;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.ViewHolder> {

    private List<PayConfigData.PayConfigBean.CoinBean.ListBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Chosen card index, or -1 for none. It is stored as given by addAll or by a tap.
     */
    private int mSelected = -1;

    public PayAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        // Does nothing on an already empty list, so no redraw is triggered.
        if (mDatas != null && mDatas.size() !=0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Because clear runs first, start is always 0 and the insert range spans the whole new list;
     * for example, 4 options give positions 0 to 3.
     */
    public void addAll(List<PayConfigData.PayConfigBean.CoinBean.ListBean> newDatas, int selected) {
        clear();
        mSelected = selected;
        int start = mDatas.size();
        mDatas.addAll(newDatas);
        int end = mDatas.size();
        // An empty input list leaves start equal to end, so no notify is sent.
        if (start != end) {
            //刷新新插入的刷新
            notifyItemRangeInserted(start,Math.abs(end-start));
        }
    }

    @NonNull
    @Override
    public PayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recharge_grid_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PayAdapter.ViewHolder holder, int position) {
        PayConfigData.PayConfigBean.CoinBean.ListBean bean = mDatas.get(position);
        if (bean != null) {
            // The price is shown with the 元 suffix joined to getRmb's value.
            holder.mFirst.setText(bean.getRmb() + "元");
            holder.mSecond.setText(OtherUtils.formateW(bean.getCoin()));
            // The intro view is hidden for null or empty text and explicitly made visible
            // otherwise, because the holder may come from a row that hid it.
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
                // The coin text keeps the main colour whether selected or not.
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
            // Cast requires a ConstraintLayout parent for item_bg. The width is a third of the
            // screen less 48dp, so with a 1080px screen and dip2px(48) giving 144 it is 312. The
            // height is then 312 * 61 / 104 = 183.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBg.getLayoutParams();
            params.width = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(48.0F)) / 3;
            params.height = params.width * 61 / 104;
            mFirst = itemView.findViewById(R.id.first);
            mSecond = itemView.findViewById(R.id.second);
            mThird = itemView.findViewById(R.id.third);
        }
    }
}
