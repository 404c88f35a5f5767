/*
 * Shows a user's tags as coloured labels. Each tag's category is compared with the first four
 * strings of the me_edit_lable_title resource array, and the index that matches picks a background
 * from mTextBackageSelected. A category matching none of them falls back to the third background.
 * When built with an EditInformationActivity, tapping any label opens EditInformationLabelDialog
 * and passes the list it returns to the activity's setLabel. The Context constructor leaves the
 * activity null, so taps then do nothing.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.modules.me.EditInformationActivity;
import com.pelvonor.chat.modules.me.widget.EditInformationLabelDialog;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditInformationLabelAdapter extends RecyclerView.Adapter<EditInformationLabelAdapter.ViewHolder> {
    private List<Tag> labelList;
    private List<String> titleList = new ArrayList<>();
    private EditInformationActivity mLabelActivity;
    /**
     * Kept in step with titleList: entry i is used when a tag's category equals titleList entry i,
     * so it needs four entries.
     */
    private final int[] mTextBackageSelected = new int[]{
            R.drawable.me_edit_information_label_orange_selected,   // 橙色背景
            R.drawable.me_edit_information_label_green_selected,    // 绿色背景
            R.drawable.me_edit_information_label_blue_selected,     // 蓝色背景
            R.drawable.me_edit_information_label_red_selected,
    };

    public EditInformationLabelAdapter(List<Tag> labelList, Context context) {
        this.labelList = labelList;
        // The resource array must hold at least four strings, since onBindViewHolder reads indices
        // 0 to 3.
        titleList  = Arrays.asList(context.getResources().getStringArray(R.array.me_edit_lable_title));
    }

    public EditInformationLabelAdapter(List<Tag> labelList, EditInformationActivity context) {
        mLabelActivity = context;
        this.labelList = labelList;
        titleList  = Arrays.asList(context.getResources().getStringArray(R.array.me_edit_lable_title));
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_edit_information_label_adapter,  null ,false);
        EditInformationLabelAdapter.ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder rather than on each bind. That works because it
        // does not depend on position: every label opens the same dialog.
        viewHolder.itemView.setOnClickListener(v -> {
            if (mLabelActivity != null) {
                new EditInformationLabelDialog(mLabelActivity, list -> {
                    mLabelActivity.setLabel(list);
                }).show();
            }
        });
        return viewHolder;
    }


    /**
     * Uses the position as the id, so an item's id changes whenever items before it are added or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull EditInformationLabelAdapter.ViewHolder holder, int position) {
        holder.textView.setText(labelList.get(position).getName());

        // Example: a tag whose category equals titleList entry 1 gets the second background, and a
        // category equal to none of the four gets entry 2.
        if (titleList.get(0).equals(labelList.get(position).getCategory())) {
            holder.textView.setBackgroundResource(mTextBackageSelected[0]);
        } else if (titleList.get(1).equals(labelList.get(position).getCategory())) {
            holder.textView.setBackgroundResource(mTextBackageSelected[1]);
        } else if (titleList.get(2).equals(labelList.get(position).getCategory())) {
            holder.textView.setBackgroundResource(mTextBackageSelected[2]);
        } else if (titleList.get(3).equals(labelList.get(position).getCategory())) {
            holder.textView.setBackgroundResource(mTextBackageSelected[3]);
        } else {
            holder.textView.setBackgroundResource(mTextBackageSelected[2]);
        }
    }

    @Override
    public int getItemCount() {
        return labelList.size();
    }

     static
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        /**
         * Holds the same view that was passed to super.
         */
        View itemView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.me_edit_item_label_text);
        }
    }
}
