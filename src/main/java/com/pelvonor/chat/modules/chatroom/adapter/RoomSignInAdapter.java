/*
 * Lists sign-in prizes from the list handed to the constructor, showing each prize's picture and a
 * "name x number" label. It keeps a reference to that list rather than a copy, so the caller must
 * notify the adapter after changing the list.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

/**
 * 签到奖励
 */
public class RoomSignInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PrizeBean> mDatas;

    public RoomSignInAdapter(Context context, List<PrizeBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_room_sign_in, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only this adapter's own ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        // Joins name and count with a literal "x", so a prize named "Coin" with number 10 reads
        // "Coinx10".
        viewHolder.mCoin.setText(mDatas.get(position).getName() + "x" + mDatas.get(position).getNumber());

        // The picture is loaded with Glide from the prize's pic value into the recycled ImageView.
        OtherUtils.glideLoadImage(mDatas.get(position).getPic(), viewHolder.mImage, context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImage;
        private TextView mCoin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.item_sign_in_image);
            mCoin = itemView.findViewById(R.id.item_sign_in_tv);
        }
    }
}
