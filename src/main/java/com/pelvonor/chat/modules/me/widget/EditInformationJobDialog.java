/*
 * Shows job choices as a three-column grid that slides in at the bottom of the screen and passes
 * the chosen job to the caller. onCreate builds the adapter with the caller's current job, then
 * initData loads the job list from the server and appends it to that adapter. Confirm hands
 * adapter.getJob() to the listener and dismisses; this class sends nothing to save the choice.
 * Cancel and taps on the root view only dismiss.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.me.adapter.EditInformationJobAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class EditInformationJobDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView mDialogCancel;
    private TextView mDialogComfirm;
    private RecyclerView mDialogRecyclerView;

    private EditInformationJobAdapter mEditInformationJobAdapter;
    private UploadScuessListener mUploadScuessListener;

    /**
     * The job passed by the caller; this class only hands it to the adapter when the adapter is
     * built.
     */
    private String mJob;

    public EditInformationJobDialog(Context context, String job, UploadScuessListener mUploadScuessListener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mJob = job;
        this.mUploadScuessListener = mUploadScuessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            if (null != window) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        super.setContentView(R.layout.dialog_job);
        if (null != window) {
            window.setWindowAnimations(R.style.beautyDialogAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        mDialogCancel = (TextView) findViewById(R.id.dialog_cancel);
        mDialogComfirm = (TextView) findViewById(R.id.dialog_confirm);

        mDialogRecyclerView = (RecyclerView) findViewById(R.id.dialog_recycleview);
        // Three job items per row.
        mDialogRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mEditInformationJobAdapter = new EditInformationJobAdapter(mContext,mJob);
        mDialogRecyclerView.setAdapter(mEditInformationJobAdapter);
        findViewById(R.id.dialog_root).setOnClickListener(this);
        mDialogComfirm.setOnClickListener(this);
        mDialogCancel.setOnClickListener(this);
        // initData must run after the adapter is created, because its response handler adds items
        // to mEditInformationJobAdapter.
        initData();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                // The dialog dismisses even when no listener is set, so the choice is then
                // discarded.
                if (mUploadScuessListener != null) {
                    mUploadScuessListener.onScucess(mEditInformationJobAdapter.getJob());
                }
                dismiss();
                break;
            case R.id.dialog_cancel:
            case R.id.dialog_root:
                dismiss();
                break;

        }

    }

    private void initData() {
        if (mContext==null){
            return;
        }
        PopLoading.getInstance().setText("加载中").show(mContext);
        // Only the job_list field is requested from the user-info endpoint.
        String url = ApiUtils.getApiUserInfo("job_list");
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(mContext);
                JSONObject responseJson = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (responseJson == null) return;
                // The response is parsed into a User with fastjson, and only its job list is used.
                User user = JSON.parseObject(responseJson.toString(), User.class);
                // A missing or empty list leaves the grid empty; the popup has already been hidden
                // above.
                if (user == null || user.getJob_list() == null || user.getJob_list().size() == 0) {
                    return;
                }
                // addAll appends, and onCreate calls initData once, so the grid is filled once
                // each time the dialog is created.
                mEditInformationJobAdapter.addAll(user.getJob_list());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // If the request fails the grid stays empty, but confirm still reports whatever the
            // adapter holds.
            PopLoading.getInstance().hide(mContext);
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonRequest);
    }


    public interface UploadScuessListener {
        void onScucess(String job);
    }
}
