/*
 * Shows tag categories as rows, each with a title and a four-column grid of that category's tags.
 * Every bind builds a new EditInfomationLabelAdapter for the row and hands it the category's tags
 * and the current selected list. That adapter in turn registers a delete listener with the
 * dialog's selected-tags adapter. addAll loads categories and selection together. setData replaces
 * only the selection and rebinds every row, so each grid is rebuilt with fresh checked states.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.model.Tag_system_data;
import com.pelvonor.chat.modules.me.widget.EditInformationLabelDialog;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class EditInfomationLabelCategoryAdapter extends RecyclerView.Adapter<EditInfomationLabelCategoryAdapter.ViewHolder> {
    private List<Tag_system_data.TagSystemDataBean> allTagList = new ArrayList<>();

    private final Context mContext;
    private ArrayList<Tag> mSelectedDataList = new ArrayList<>();
    private EditInformationLabelDialog mDialog;

    public EditInfomationLabelCategoryAdapter(Context context, EditInformationLabelDialog dialog) {
        this.mContext = context;
        this.mDialog = dialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_edit_information_label_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tag_category.setText(allTagList.get(position).getCategory());
        // Each bind creates a fresh adapter, so no grid state survives recycling, and checked
        // chips are recomputed from mSelectedDataList.
        EditInfomationLabelAdapter labelAdapter = new EditInfomationLabelAdapter(mContext, mDialog);
        labelAdapter.setData(allTagList.get(position).getList(), mSelectedDataList);
        holder.tag_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        holder.tag_list.setAdapter(labelAdapter);
    }

    @Override
    public int getItemCount() {
        return allTagList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tag_category;
        private RecyclerView tag_list;

        public ViewHolder(View itemView) {
            super(itemView);
            tag_category = (TextView) itemView.findViewById(R.id.tag_category);
            tag_list = (RecyclerView) itemView.findViewById(R.id.tag_list);
        }
    }

    public void addAll(List<Tag_system_data.TagSystemDataBean> allTagList, ArrayList<Tag> seletedList) {
        // Both lists are kept by reference rather than copied.
        this.mSelectedDataList = seletedList;
        this.allTagList = allTagList;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<Tag> dataList) {
        this.mSelectedDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
