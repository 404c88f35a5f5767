/*
 * Lists the current user's own skills with today's count and lets the user delete skills or open
 * SettingPerformanceDialog to add one. The argument list is shown first, and getData then
 * refreshes it from the server. deletePerformance removes a row only after the server confirms the
 * delete. Removing the last row closes this dialog and opens the settings dialog in its place.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.BaseFragmentDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SkillListData;
import com.pelvonor.chat.modules.chatroom.widget.adapter.MyPerformanceAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyPerformanceDialog extends BaseFragmentDialog {

    private RecyclerView mRecyclerView;
    private MyPerformanceAdapter mAdapter;

    private TextView mCount;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MyPerformanceDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_my_performance, container, false);
        View mAdd = view.findViewById(R.id.dialog_add);
        // This dialog is the click listener; onClick routes by view id.
        mAdd.setOnClickListener(this);

        mCount = view.findViewById(R.id.count);

        mRecyclerView = view.findViewById(R.id.dialog_recyclerview);
        mAdapter = new MyPerformanceAdapter(this, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        if (getArguments() != null) {
            // A null list is skipped, but an empty one is still passed to addAll.
            ArrayList<SkillListData> list = getArguments().getParcelableArrayList("list");
            if (list != null) {
                mAdapter.addAll(list);
            }
        }

        getData();

        return view;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() so the inherited dimAmount already holds 0.3 when the base
        // class's onStart runs.
        dimAmount = 0.3f;
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_add:
                openSettingDialog();
                break;
        }
    }

    private void openSettingDialog() {
        // Does nothing unless the host is a BaseActivity; in that case this dialog also stays
        // open.
        if (getActivity() instanceof BaseActivity) {
            SettingPerformanceDialog dialog = new SettingPerformanceDialog();
            // The settings dialog is shown before this one is dismissed, so both go through the
            // same fragment manager.
            dialog.show(getActivity().getSupportFragmentManager(), "");
            dismiss();
        }
    }

    private void getData() {
        // Unlike the anchor dialog, no uid is appended, so the fields requested are the current
        // user's.
        String url = ApiUtils.getApiUserInfo("skill_list|day_user_skill");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject == null) {
                    return;
                }

                List<SkillListData> list = JSON.parseArray(jsonObject.getString("skill_list"), SkillListData.class);
                // An empty server list keeps the rows that came from the arguments.
                if (list != null && list.size() != 0) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                }

                String day_user_skill = jsonObject.getString("day_user_skill");
                // The count is colored from index 4, just past the four-character prefix; for
                // example, "3" colors index 4 to 5.
                String headContent = "今日捉弄" + day_user_skill + "次";
                SpannableString spannable = new SpannableString(headContent);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.mainColor)), 4, 4 + day_user_skill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCount.setText(spannable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * position must still be the row's adapter index when the response arrives, since the row is
     * removed by index only after the server confirms.
     */
    public void deletePerformance(int position, String skillId) {
        String url = ApiUtils.getApiUserDeleteSkill("&skill_id=" + skillId);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject object = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (object == null) {
                    return;
                }

                if (mAdapter != null) {
                    mAdapter.deleteItem(position);
                    // Once the last skill is gone, this dialog closes and the settings dialog
                    // opens so the user can add one.
                    if (mAdapter.getItemCount() == 0) {
                        dismiss();
                        openSettingDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }
}
