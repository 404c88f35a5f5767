/*
 * Lists cities as text rows, one per City in the list given to setData. Each row shows the city's
 * name and hides the layout's arrow icon.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.City;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class EditInfomationCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<City> data;
    private Context activity;

    public EditInfomationCityListAdapter(Context activity) {
        this.data = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Swaps the list reference without any notify call, so the caller must refresh the adapter for
     * the new cities to appear.
     */
    public void setData(List<City> data) {
        this.data = data;
    }

    public City getItem(int position) {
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
        ViewHolder mViewHolder = (ViewHolder) holder;
        // The arrow is hidden on every bind, so no recycled row ever shows it.
        mViewHolder.arrow.setVisibility(View.GONE);
        mViewHolder.province_city.setText(getItem(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView province_city;
        private ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            province_city = (TextView) itemView.findViewById(R.id.province_city);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
        }
    }

}
