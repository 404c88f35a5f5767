/*
 * Shows a list of jobs as checkboxes and tracks one chosen job by its name, starting from the name
 * passed to the constructor. Items arrive through addAll and are removed by clear. Each bind
 * checks only the box whose name equals the current choice. A tap stores that row's name and
 * rebinds every row, and getJob returns the latest choice.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.Job;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class EditInformationJobAdapter extends RecyclerView.Adapter<EditInformationJobAdapter.ViewHolder> {

    private List<Job> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Chosen job name, matched by text rather than by position. It must not be null, because
     * onBindViewHolder calls equals on it.
     */
    private String mJob;

    public class ViewHolder extends RecyclerView.ViewHolder{

        private CheckBox mCheckBox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.item_checkbox);
        }
    }


    public EditInformationJobAdapter(Context context, String job) {
        this.context = context;
        mJob = job;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public String getJob() {
        return mJob;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current last item. start is the old size, so with 3 existing items and 2
     * new ones, positions 3 and 4 are reported.
     */
    public void addAll(List<Job> newDatas) {
        int start = mDatas.size();
        if (mDatas.addAll(newDatas)) {
            notifyItemRangeChanged(start,newDatas.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EditInformationJobAdapter.ViewHolder holder, int position) {
        holder.mCheckBox.setText(mDatas.get(position).getName());
        // Both branches set the checked state because holders are reused, and a recycled row would
        // otherwise keep the previous row's check.
        if (mJob.equals(mDatas.get(position).getName())) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }

        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  mJob = mDatas.get(position).getName();
                  // A full refresh is needed so the row that held the old choice is rebound and
                  // unchecked.
                  notifyDataSetChanged();
            }
        });

    }
}
