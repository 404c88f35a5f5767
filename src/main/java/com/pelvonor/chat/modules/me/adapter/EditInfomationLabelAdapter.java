/*
 * Shows one category's tags as checkable chips and keeps them in step with the selected-tags
 * adapter taken from the dialog. Tapping a chip first checks the nine-tag cap, then asks that
 * adapter to toggle the tag by name; its answer sets the chip's checked state. On bind, a chip's
 * checked state comes from matching names in the selection list passed to setData. When a selected
 * tag is deleted, the listener registered in the constructor refreshes this grid.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.modules.me.widget.EditInformationLabelDialog;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class EditInfomationLabelAdapter extends RecyclerView.Adapter<EditInfomationLabelAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<Tag> mAllTagList = new ArrayList<>();
    private ArrayList<Tag> mUserSeleted = new ArrayList<>();
    private final EditInfomationLabelSelectedAdapter selectedAdapter;

    public EditInfomationLabelAdapter(Context context, EditInformationLabelDialog labelDialog) {
        this.mContext = context;
        // The cast needs the dialog's selected-tag RecyclerView to already hold an
        // EditInfomationLabelSelectedAdapter when this constructor runs.
        this.selectedAdapter = (EditInfomationLabelSelectedAdapter) labelDialog.getSelectedTagView().getAdapter();
        selectedAdapter.addDelListener(new EditInfomationLabelSelectedAdapter.DelListener() {
            @Override
            public void delTag() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_edit_information_label_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return mAllTagList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.label.setText(mAllTagList.get(position).getName());
        holder.label.setBackgroundResource(ImageRes.getTagEditBgColor(mAllTagList.get(position).getCategory()));
        holder.label.setChecked(false);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox flips its state before onClick runs, so isChecked() being true here
                // means the user is trying to add. With nine or more already chosen, that is
                // undone and a toast shows the count. Unchecking is never blocked.
                if (selectedAdapter.getItemCount() >= 9 && holder.label.isChecked()) {
                    holder.label.setChecked(false);
                    ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.me_edit_label_select,selectedAdapter.getItemCount()));
                    return;
                }
                // addTag returns true when the tag was added and false when an entry with that
                // name was removed, so the chip mirrors the result.
                holder.label.setChecked(selectedAdapter.addTag(mAllTagList.get(position)));
            }
        });
        boolean selected = false;
        // Matched by name, not identity: a chip shows checked when any selected entry has the same
        // name.
        for (Tag tag : mUserSeleted) {
            if (tag.getName().equals(mAllTagList.get(position).getName())) {
                selected = true;
                break;
            }
        }
        // setChecked does not fire the click listener set above, so restoring state here never
        // toggles the selection.
        holder.label.setChecked(selected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (CheckBox) itemView.findViewById(R.id.label);
        }
    }

    public void setData(ArrayList<Tag> tagList, ArrayList<Tag> mSeletedList) {
        this.mAllTagList = tagList;
        this.mUserSeleted = mSeletedList;
        notifyDataSetChanged();
    }
}
