/*
 * Holds and shows the chosen tags and exposes them live through getData. addTag toggles a tag by
 * name, and addNewEditLabel wraps a typed name as a tag in the fixed category. Both of these, and
 * the cancel icon on each row, update the dialog's count and refresh the list. A removal through
 * the cancel icon also calls every registered DelListener, so tag grids can uncheck the removed
 * chip.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.modules.me.widget.EditInformationLabelDialog;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class EditInfomationLabelSelectedAdapter extends RecyclerView.Adapter<EditInfomationLabelSelectedAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<Tag> mSelectedDataList = new ArrayList<>();
    private EditInformationLabelDialog mDialog;
    /**
     * Each label grid adapter's constructor adds one listener, and every one is called after a
     * cancel-icon removal.
     */
    private ArrayList<DelListener> delListeners = new ArrayList<>();

    public EditInfomationLabelSelectedAdapter(Context context, EditInformationLabelDialog dialog) {
        this.mContext = context;
        this.mDialog = dialog;
    }

    public void addDelListener(DelListener listener) {
        this.delListeners.add(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_edit_information_label_selected, parent, false));
    }

    @Override
    public int getItemCount() {
        return mSelectedDataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mSelectedDataList.get(position) != null) {
            holder.mSelectedText.setText(mSelectedDataList.get(position).getName());
            holder.mSelectedText.setBackgroundResource(ImageRes.getTagBgColor(mSelectedDataList.get(position).getCategory()));
        }
        holder.mSelectedCancel.setOnClickListener(v -> {
            // position is the one captured at bind time. The full notifyDataSetChanged below
            // rebinds every row, so the next tap uses fresh positions.
            mSelectedDataList.remove(position);
            mDialog.setSelectCount(mSelectedDataList.size());
            notifyDataSetChanged();
            if (delListeners.size() > 0) {
                for (DelListener listener : delListeners) {
                    if (listener != null) {
                        listener.delTag();
                    }
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mSelectedText;
        private ImageView mSelectedCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            mSelectedText = (TextView) itemView.findViewById(R.id.me_edit_selected_tv);
            mSelectedCancel = (ImageView) itemView.findViewById(R.id.me_edit_selected_img);
        }
    }

    public boolean addTag(Tag tag) {
        boolean isEmpty = true;
        // Toggles by name: [a, b] given b becomes [a] and returns false, while [a, b] given c
        // becomes [a, b, c] and returns true. No cap is checked here; callers enforce the nine-tag
        // limit.
        for (int i = 0; i < mSelectedDataList.size(); i++) {
            if (mSelectedDataList.get(i).getName().equals(tag.getName())) {
                mSelectedDataList.remove(i);
                isEmpty = false;
                break;
            }
        }
        if (isEmpty) {
            mSelectedDataList.add(tag);
        }
        mDialog.setSelectCount(mSelectedDataList.size());
        notifyDataSetChanged();
        return isEmpty;
    }

    public void addAll(ArrayList<Tag> selectedDataList) {
        // Adopts the caller's list itself, so changes made here show up in that list and the
        // reverse.
        this.mSelectedDataList = selectedDataList;
        mDialog.setSelectCount(mSelectedDataList.size());
        notifyDataSetChanged();
    }

    public ArrayList<Tag> getData() {
        return mSelectedDataList;
    }

    public void addNewEditLabel(EditInformationLabelDialog dialog, String str) {
        // Nine or more chosen tags block a new one, and a toast shows the current count.
        if (getItemCount() >= 9) {
            ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.me_edit_label_select,getItemCount()));
            return;
        }
        Tag tag = new Tag();
        // New tags get the fixed category string, which also picks their background through
        // ImageRes.getTagBgColor on bind.
        tag.setCategory("自定义");
        tag.setName(str);
        // Since addTag toggles, typing a name that is already selected removes it, and setNew is
        // told added is false.
        boolean added = addTag(tag);
        notifyDataSetChanged();
        dialog.setNew(tag, added);
    }

    public interface DelListener {
        void delTag();
    }
}
