/*
 * Shows a fixed grid of 8 reverb presets, each built from the icon in ImageRes.imageReverb and the
 * label in the reverb_list string array at the same position. The position itself serves as the
 * reverb type. Tapping a preset applies it through the room manager, stores it as the user's
 * reverb preference, notifies the dialog's dismiss listener and redraws every row. The check mark
 * and highlight colour come from the stored preference, so after the redraw they move to the
 * tapped row.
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

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.modules.chatroom.fragment.RoomReverbDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.cydatra.huanxin.R;

import java.util.Arrays;
import java.util.List;

/**
 * 直播间里的混音调节
 */
public class RoomReverbAdapter extends RecyclerView.Adapter<RoomReverbAdapter.ViewHolder> {

    private Context context;
    private RoomReverbDialog mDialog;

    public RoomReverbAdapter(Context context, RoomReverbDialog dialog) {
        this.context = context;
        this.mDialog = dialog;
    }


    /**
     * Takes no data and only redraws, since every row is derived from fixed resources and the
     * stored preference.
     */
    public void addAll() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_reverb, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Position indexes both the icon array and the label array, so each must hold at least
        // getItemCount entries.
        holder.mImageView.setImageResource(ImageRes.imageReverb[position]);
        List<String> mDatas = Arrays.asList(context.getResources().getStringArray(R.array.reverb_list));
        holder.mText.setText(mDatas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no active room manager the reverb is neither applied nor saved, yet the
                // listener still fires and the list still redraws.
                RoomManager roomManager = RoomController.getInstance().getRoomManager();

                if (roomManager != null) {
                    roomManager.trtcReverbType(position);
                    PreferenceManager.getInstance().setUserReverb(position);
                }

                RoomReverbDialog.onDismissListener listener = mDialog.getListener();
                if (listener != null) {
                    listener.onDismiss();
                }
                // Redraws all rows, not just this one, so the previously selected row loses its
                // mark.
                notifyDataSetChanged();
            }
        });

        // Selection is read from the preference on every bind rather than kept in the adapter.
        if(PreferenceManager.getInstance().getUserReverb() == position){
            holder.mSelected.setVisibility(View.VISIBLE);
            holder.mText.setTextColor(context.getResources().getColor(R.color.mainColor));
        }else {
            holder.mSelected.setVisibility(View.GONE);
            holder.mText.setTextColor(context.getResources().getColor(R.color.black3));
        }
    }

    @Override
    public int getItemCount() {
        // Fixed preset count. It must not exceed the length of ImageRes.imageReverb or
        // reverb_list.
        return 8;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private TextView mText;
        private View mSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.item_imageview);
            mText = itemView.findViewById(R.id.item_text);
            mSelected = itemView.findViewById(R.id.item_selected);
        }
    }
}
