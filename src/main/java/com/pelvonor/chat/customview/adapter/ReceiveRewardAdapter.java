/*
 * Shows each prize from the list as a row with its name, an "x" and its number, plus its picture
 * loaded through OtherUtils.glideLoadImage. The adapter keeps the list it is given rather than a
 * copy, so the row count follows that list's size.
 */
package com.pelvonor.chat.customview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

public class ReceiveRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PrizeBean> mDatas;

    public ReceiveRewardAdapter(Context context,List<PrizeBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_reward, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The label is the name, a literal "x" and the count. For example, name "Coin" with number
        // 5 shows "Coinx5".
        viewHolder.mCoin.setText(mDatas.get(position).getName() + "x" + mDatas.get(position).getNumber());
        OtherUtils.glideLoadImage(mDatas.get(position).getPic(), viewHolder.mIcon,context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the text and image views once per inflated row so binding can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mCoin;
        private ImageView mIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mCoin = (TextView) itemView.findViewById(R.id.item_receive_coin_text);
            mIcon = (ImageView) itemView.findViewById(R.id.item_receive_pic);
        }
    }
}
