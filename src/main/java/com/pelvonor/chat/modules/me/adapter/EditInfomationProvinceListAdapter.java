/*
 * Lists provinces as text rows for a location list, showing each province's name. The list comes
 * in through setData, and rows are read back by position through getItem.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.Province;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class EditInfomationProvinceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Province> data;
    private Context activity;

    public EditInfomationProvinceListAdapter(Context activity) {
        this.data = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Replaces the list reference without any notify call, so the caller has to refresh the
     * adapter afterwards.
     */
    public void setData(List<Province> data) {
        this.data = data;
    }

    public Province getItem(int position) {
        if (data.get(position) != null)
            return data.get(position);
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.me_editinformation_locationlist_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the name is set; unlike the city rows, the arrow in the shared row layout is left
        // as the layout defines it.
        viewHolder.province_city.setText(getItem(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list and an empty one both give zero rows.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView province_city;

        public ViewHolder(View itemView) {
            super(itemView);
            province_city = (TextView) itemView.findViewById(R.id.province_city);
        }
    }
}
