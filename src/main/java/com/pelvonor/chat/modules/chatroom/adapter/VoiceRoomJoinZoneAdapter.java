/*
 * Lists the zones a voice room can join, each drawn as a rounded chip in the zone's own colour
 * with its name. addAll replaces the whole list. Tapping a chip plays a click animation and hands
 * the zone id and name to the hosting VoiceRoomZoneJoinDialog's joinZone.
 */
package com.pelvonor.chat.modules.chatroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.VoiceZoneList;
import com.pelvonor.chat.modules.chatroom.widget.dialog.VoiceRoomZoneJoinDialog;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomJoinZoneAdapter extends RecyclerView.Adapter<VoiceRoomJoinZoneAdapter.ViewHolder> {


    private List<VoiceZoneList.VoiceZoneListBean> mDatas = new ArrayList<>();
    private Context context;
    private VoiceRoomZoneJoinDialog mRoomZoneJoinDialog;

    public VoiceRoomJoinZoneAdapter(Context context, VoiceRoomZoneJoinDialog roomZoneJoinDialog) {
        this.context = context;
        this.mRoomZoneJoinDialog = roomZoneJoinDialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_zone, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears before adding, so each call shows exactly the given items.
     */
    public void addAll(List<VoiceZoneList.VoiceZoneListBean> items) {
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        VoiceZoneList.VoiceZoneListBean bean = mDatas.get(position);

        // Builds a new drawable on every bind, so recycled rows never share or keep an old colour.
        holder.mBg.setBackgroundDrawable(getBg(bean.getColor()));
        holder.mContent.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OtherUtils.clickAnimation(holder.itemView);

                // Without a dialog, a tap only plays the animation.
                if (mRoomZoneJoinDialog != null)
                    mRoomZoneJoinDialog.joinZone(bean.getZone_id(), bean.getName());
            }
        });
    }

    /**
     * Expects the colour as hex digits without the leading "#", so "FF5A5A" becomes "#FF5A5A".
     * Color.parseColor accepts only RRGGBB or AARRGGBB and throws IllegalArgumentException for
     * anything else.
     */
    private GradientDrawable getBg(String color) {
        GradientDrawable drawable = new GradientDrawable();
        // A 3dp corner radius, converted to pixels for the current screen density.
        drawable.setCornerRadius(OtherUtils.dpToPx(3));
        drawable.setColor(Color.parseColor("#" + color));
        return drawable;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View mBg;
        private TextView mContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mBg = itemView.findViewById(R.id.item_bg);
            mContent = itemView.findViewById(R.id.item_content);
        }
    }
}
