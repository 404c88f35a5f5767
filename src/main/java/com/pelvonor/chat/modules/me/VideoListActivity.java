/*
 * Hosts the video list fragment under a title bar and runs the owner's upload flow. The right bar
 * button asks the fragment to start an upload, and the results come back through onActivityResult.
 * A recorded result carrying a local path is first checked on the server for a duplicate and then
 * sent to the cover screen, while a result with only a path goes there directly. When the cover
 * screen returns OK, the fragment reloads its data.
 */
package com.pelvonor.chat.modules.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.task.UploadManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.io.File;

import org.json.JSONObject;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    private long uid;
    /**
     * Replaced by the fragment already in the container after recreation, so clicks and reloads
     * reach the attached instance.
     */
    private VideoListFragment fragment = new VideoListFragment();

   public static final int VIDEO_RECORDER = 110;
   public static final int SET_COVER_REQ_CODE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_video_list_activity);
        uid = getIntent().getLongExtra("uid", 0);
        initView();
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (existing instanceof VideoListFragment) {
            fragment = ((VideoListFragment) existing).setType(getIntent().getStringExtra("type"));
        } else {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, fragment.setType(getIntent().getStringExtra("type")));
        // Commits even after state has been saved, at the risk of the transaction being lost if
        // state is later restored.
        ft.commitAllowingStateLoss();
        }
        initView();
    }

    private void initView() {
        ((TextView) findViewById(androidx.media.R.id.title)).setText("视频");
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setOnClickListener(this);
        // The upload button and the window background colour both depend on uid matching the
        // logged-in id.
        findViewById(R.id.topBarRightBtn).setVisibility(uid == PreferenceManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout).setBackgroundColor(getResources().getColor(uid == PreferenceManager.getInstance().getUserId() ? R.color.windowBackground : R.color.black3));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.topBarRightBtn:
                if (fragment != null) {
                    fragment.uploadVideo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VIDEO_RECORDER) {
                // A local_path extra means the file still needs a duplicate check. Otherwise the
                // path extra is passed to the cover screen as is.
                if (data.getExtras().getString("local_path") != null) {
                    checkFile(data.getExtras().getString("local_path"));
                } else {
                    Intent intent = new Intent(this, VideoSetCoverActivity.class);
                    intent.putExtra("path", data.getExtras().getString("path"));
                    startActivityForResult(intent, SET_COVER_REQ_CODE);
                }
            } else if (requestCode == SET_COVER_REQ_CODE) {
                fragment.initData();
            }
        }
    }

    /**
     * Stops with a toast if the file is missing. Otherwise it derives the stored name through
     * UploadManager.getFileName under "user" and asks the server whether that name exists. An
     * exist value of 0 continues to the cover screen with the local path, any other value reports
     * a duplicate, and a reply without exist does nothing.
     */
    private void checkFile(final String local_path) {
        if (! new File(local_path).exists()) {
            ToastUtils.getInstance().showToast(this,"文件不存在或已被损坏", Toast.LENGTH_LONG).show();
            Log.e("UploadTask1", "file:" + local_path + "not exists!");
            return;
        }
        String path = UploadManager.INSTANCE.getFileName("user", local_path);
        String url = ApiUtils.getApiFileCheck("&path=" + path);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject result = MySingleton.INSTANCE.decodeJson(VideoListActivity.this, response);
                if (result != null) {
                    if (result.has("exist")) {
                        if (result.optInt("exist") == 0) {
                            Intent intent = new Intent(VideoListActivity.this, VideoSetCoverActivity.class);
                            intent.putExtra("local_path", local_path);
                            startActivityForResult(intent, SET_COVER_REQ_CODE);
                        } else {
                            ToastUtils.getInstance().showToast(VideoListActivity.this,"已经上传过了，请勿重复上传");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(VideoListActivity.this, error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));
        MySingleton.INSTANCE.addToRequestQueue(jsonObjectRequest);
    }

}
