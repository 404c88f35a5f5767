/*
 * Lets the user write a post of up to 250 characters, optionally with pictures or one video picked
 * earlier, and publishes it to the dynamic-create endpoint. onCreate reads the picked media from
 * the intent and the ImagePicker singleton, builds the editor and grid, then restores any saved
 * draft. Sending uses the video path when the list holds exactly one video; otherwise it uses the
 * photo path, which uploads the images through UploadManager before posting their server names.
 * The static lastEditContent carries unsent text from one instance of the screen to the next.
 */
package com.pelvonor.chat.modules.dynamic.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.VideoItem;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.DoubleClickListener;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.modules.dynamic.adapter.DynamicEditAdapter;
import com.pelvonor.chat.modules.imagepicker.ImagePicker;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.VideoModel;
import com.pelvonor.chat.task.UploadManager;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DynamicEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra. When it is true, the picked media are loaded into mList and the image grid is
     * shown.
     */
    public static final String HAS_IMG = "has_img";
    public static int REQUEST_CODE = 103;
    /**
     * Media to publish. It is filled once in onParseIntent and shared with the grid adapter.
     */
    private ArrayList<ImageItem> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private boolean mHasImg;
    private EditText edit_text;
    /**
     * Static draft text, so it outlives this activity. setData puts it back into the editor the
     * next time the screen opens.
     */
    public static String lastEditContent = "";
    /**
     * Set only while the photo upload runs. A second photo send during that time is refused with a
     * toast.
     */
    public boolean isSending = false;
    public String[] permissionMustNeedManifest = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_edit);
        onParseIntent();
        initView();
        setData();
    }

    private void onParseIntent() {
        Intent intent = getIntent();
        mHasImg = intent.getBooleanExtra(HAS_IMG, false);
        // Without the flag, the list stays empty and the screen is text-only.
        if (mHasImg) {
            ImagePicker instance = ImagePicker.getInstance();
            ImageModel currentPhotoImageModel = instance.getCurrentPhotoImageModel();
            // A current photo model takes priority; its upload file name comes from UploadManager
            // with the "user" argument. Otherwise every picked model is converted.
            if (currentPhotoImageModel != null) {
                String imagePath = currentPhotoImageModel.getPath();
                String filename = UploadManager.INSTANCE.getFileName("user", imagePath);
                ImageItem image = new ImageItem(imagePath, filename, 0);
                mList.add(image);
            } else {
                List<ImageModel> imageModels = instance.getImageModels();
                for (ImageModel imageModel : imageModels) {
                    String imagePath = imageModel.getPath();
                    String filename = imageModel.getName();
                    // Videos keep their duration and size from the picker. Their cover and file
                    // names, however, come from the intent extras "cover_filename" and "filename",
                    // and sendVideo needs both to be non-empty.
                    if (imageModel instanceof VideoModel) {
                        VideoModel videoModel = (VideoModel) imageModel;
                        VideoItem videoItem = new VideoItem(imagePath, filename, 0, videoModel.getDuration(), videoModel.getWidth(), videoModel.getHeight());
                        videoItem.setCover_filename(intent.getStringExtra("cover_filename"));
                        videoItem.setFilename(intent.getStringExtra("filename"));
                        mList.add(videoItem);
                    } else {
                        ImageItem image = new ImageItem(imagePath, filename, 0);
                        mList.add(image);
                    }
                }
            }
        }
    }

    private void initView() {
        findViewById(R.id.action_bar_cancel).setOnClickListener(this);
        // A lone video in mList is published with sendVideo. Any other content, including no media
        // at all, goes through sendPhoto.
        findViewById(R.id.right_button_text_view).setOnClickListener(new DoubleClickListener(3000) {
            @Override
            public void onDoubleClick(View v) {
                if (mList.size() == 1 && mList.get(0) instanceof VideoItem) {
                    sendVideo((VideoItem) mList.get(0));
                } else
                    sendPhoto();
            }
        });
        edit_text = (EditText) findViewById(R.id.edit_text);
        edit_text.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit_text.getSelectionStart();
                selectionEnd = edit_text.getSelectionEnd();
                // Limit of 250 characters. The excess characters just before the cursor are removed. For
                // example, with the cursor at 251, range [250,251) is deleted and the cursor goes
                // back to 250.
                if (temp.length() > 250) {
                    int excess = temp.length() - 250;
                    ToastUtils.getInstance().showToast(DynamicEditActivity.this, "最多只能输入250个字符");
                    s.delete(selectionStart - excess, selectionEnd);
                    int tempSelection = selectionStart - excess;
                    // Setting the text again moves the cursor, so the selection is restored
                    // explicitly on the next line.
                    edit_text.setText(s);
                    edit_text.setSelection(tempSelection);//光标放回删除处
                }
            }
        });
        mRecyclerView = findViewById(R.id.image_grid_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The grid is hidden when no media was passed in.
        mRecyclerView.setVisibility(mHasImg ? View.VISIBLE : View.GONE);
    }

    private void setData() {
        DynamicEditAdapter adapter = new DynamicEditAdapter(this, mList);
        mRecyclerView.setAdapter(adapter);
        // A saved draft fills the empty editor, with the cursor placed after its last character.
        if (!TextUtils.isEmpty(lastEditContent)) {
            edit_text.setText(lastEditContent);
            edit_text.setSelection(edit_text.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (OtherUtils.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.action_bar_cancel:
                // An empty editor leaves at once and clears the draft. If there is any text,
                // exit() asks first.
                if (TextUtils.isEmpty(edit_text.getText().toString())) {
                    lastEditContent = "";
                    finish();
                } else
                    exit();
                break;
        }
    }

    private void sendPhoto() {
        if (isSending) {
            ToastUtils.getInstance().showToast(this, "正在上传文件，不可重复操作");
            return;
        }
        // The same data is built in two forms side by side: params becomes the POST body, and
        // builder becomes the query part passed on for the create URL.
        StringBuilder builder = new StringBuilder();
        Map<String, String> params = new HashMap<>();
        builder.append("&key=").append("dynamic_pic");
        String content = edit_text.getText().toString();
        if (!content.isEmpty()) {
            params.put("content", content);
            builder.append("&content=").append(Uri.encode(content));
        }

        List<ImageItem> imageItems = mList;
        String photos = "";
        // Local paths are joined with a trailing bar; for example, a.jpg and b.jpg give
        // "a.jpg|b.jpg|". When this string is non-empty it only marks that an upload is needed,
        // because the request sent after the upload uses the server names instead.
        for (int i = 0; i < imageItems.size(); i++) {
            String imagePath = imageItems.get(i).path;
            photos += imagePath + "|";
        }
        String tips = "正在发布";
        boolean isUpload = false;
        if (!photos.isEmpty()) {
            params.put("photos", photos);
            builder.append("&photos=").append(photos);
            tips = "正在上传图片";
            isUpload = true;
        }
        // This is reached only when there is neither text nor an image.
        if (params.isEmpty()) {
            String msg = mHasImg ? "图片或文字不能都为空" : "文字不能为空";
            ToastUtils.getInstance().showToast(this, msg);
            return;
        }
        PopLoading.getInstance().setText(tips).show(this);
        if (isUpload) {
            isSending = true;
            // The callback reads the editor again, so any text typed during the upload is what
            // gets posted. A null or empty result counts as a failed upload: the loader is hidden
            // and nothing is sent.
            UploadManager.INSTANCE.startUploadImageList("dynamic_pic", imageItems, itemList -> {
                isSending = false;
                if (itemList == null || itemList.isEmpty()) {
                    PopLoading.getInstance().hide(DynamicEditActivity.this);
                    ToastUtils.getInstance().showToast(DynamicEditActivity.this, "上传文件失败");
                    return null;
                }
                StringBuilder builder1 = new StringBuilder();
                Map<String, String> params1 = new HashMap<>();
                builder1.append("&key=").append("dynamic_pic");
                String content1 = edit_text.getText().toString();
                if (!content1.isEmpty()) {
                    params1.put("content", content1);
                    builder1.append("&content=").append(Uri.encode(content1));
                }
                StringBuilder photoNames = new StringBuilder();
                // Uploaded names are joined with a trailing comma; for example, n1 and n2 give
                // "n1,n2,".
                for (ImageItem imgItem : itemList) {
                    photoNames.append(imgItem.name).append(",");
                }
                // Width and height come from the first item only. With inJustDecodeBounds set,
                // decodeFile reads just the image header and fills outWidth and outHeight without
                // loading any pixels.
                String imgPath = itemList.get(0).path;
                if (!TextUtils.isEmpty(imgPath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imgPath, options);
                    params1.put("width", String.valueOf(options.outWidth));
                    params1.put("height", String.valueOf(options.outHeight));
                    builder1.append("&width=").append(String.valueOf(options.outWidth));
                    builder1.append("&height=").append(String.valueOf(options.outHeight));
                }
                if (photoNames.length() > 0) {
                    params1.put("photos", photoNames.toString());
                    builder1.append("&photos=").append(photoNames);
                }
                // Location is sent only if either stored coordinate is positive, with latitude as
                // x and longitude as y.
                if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
                    params1.put("x", String.valueOf(LocateHelper.LATITUDE));
                    params1.put("y", String.valueOf(LocateHelper.LONGITUDE));
                    builder1.append("&x=").append(LocateHelper.LATITUDE);
                    builder1.append("&y=").append(LocateHelper.LONGITUDE);
                }
                post(params1, builder1.toString());
                return null;
            });
        } else {
            post(params, builder.toString());
        }
    }

    /**
     * Posts the text and an already uploaded video in a single request. It uploads nothing itself
     * and changes neither isSending nor lastEditContent.
     */
    private void sendVideo(VideoItem videoItem) {
        Map<String, String> params = new HashMap<>();
        StringBuilder urlBuilder = new StringBuilder();
        String content = edit_text.getText().toString();
        if (!content.isEmpty()) {
            params.put("content", content);
            urlBuilder.append("&content=").append(Uri.encode(content));
        }
        // Video fields are added only when both the cover name and the file name are non-empty.
        // Otherwise only the text can be posted.
        if (videoItem != null && videoItem.getCover_filename() != null && videoItem.getFilename() != null && !videoItem.getCover_filename().isEmpty() && !videoItem.getFilename().isEmpty()) {
            params.put("video_cover", videoItem.getCover_filename());
            params.put("video_url", videoItem.getFilename());
            // The body always carries width and height, even when they are zero, while the query
            // part adds each one only when it is non-zero.
            params.put("video_length", String.valueOf(videoItem.getDuration()));
            params.put("width", String.valueOf(videoItem.getWidth()));
            params.put("height", String.valueOf(videoItem.getHeight()));
            urlBuilder.append("&video_cover=").append(videoItem.getCover_filename());
            urlBuilder.append("&video_url=").append(videoItem.getFilename());
            urlBuilder.append("&video_length=").append(videoItem.getDuration());
            if (videoItem.getWidth() != 0)
                urlBuilder.append("&width=").append(videoItem.getWidth());
            if (videoItem.getHeight() != 0)
                urlBuilder.append("&height=").append(videoItem.getHeight());
            // If either dimension is zero, both are read from the metadata of the video at its
            // file name, fetched with a browser User-Agent header. The values replace the body
            // entries and are appended to the query.
            if (videoItem.getWidth() == 0L || videoItem.getHeight() == 0L) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (videoItem.getFilename() != null) {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                        retriever.setDataSource(videoItem.getFilename(), headers);
                    }
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    params.put("width", width);
                    params.put("height", height);
                    urlBuilder.append("&width=").append(width);
                    urlBuilder.append("&height=").append(height);
                } catch (Exception ex) {
                    ex.getStackTrace();
                }
                // Extraction errors are caught above, so release still runs after a failure.
                // Since API 29 release() declares IOException.
                try { retriever.release(); } catch (Exception e) { e.printStackTrace(); }
            }

        }
        // Empty here means there is neither text nor a usable video.
        if (params.isEmpty()) {
            ToastUtils.getInstance().showToast(this, "视频或文字不能都为空");
            return;
        }
        // Same location rule as in sendPhoto.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            params.put("x", String.valueOf(LocateHelper.LATITUDE));
            params.put("y", String.valueOf(LocateHelper.LONGITUDE));
            urlBuilder.append("&x=").append(LocateHelper.LATITUDE);
            urlBuilder.append("&y=").append(LocateHelper.LONGITUDE);
        }
        PopLoading.getInstance().setText("正在上传视频...").show(this);
        String url = ApiUtils.getApiDynamicCreate(urlBuilder.toString());
        NormalPostRequest normalPostRequest = new NormalPostRequest(url, response -> {
            try {
                // The loader is hidden before decoding, so it closes whatever the response
                // contains. Only a non-null decoded result finishes the screen with RESULT_OK.
                PopLoading.getInstance().hide(this);
                JSONObject result = MySingleton.INSTANCE.decodeJson(DynamicEditActivity.this, response);
                if (result != null) {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, "发布成功");
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(this);
            ToastUtils.getInstance().showToast(MyApplication.applicationContext, getResources().getString(R.string.server_error_tips));
        }, params);
        // Publishing waits up to 30 s without retrying, longer than the 5 s used by the zone requests.
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(normalPostRequest);
    }

    /**
     * @param params  post请求参数
     * @param urlData 请求地址参数
     */
    private void post(Map<String, String> params, String urlData) {
        // The final step of sendPhoto: it posts params as the body to the create URL built from
        // urlData. On success it clears the static draft and returns RESULT_OK. On a request error
        // it only hides the loader and shows a toast, keeping the screen and its text so the user
        // can try again.
        String url = ApiUtils.getApiDynamicCreate(urlData);
        NormalPostRequest normalPostRequest = new NormalPostRequest(url, response -> {
            try {
                PopLoading.getInstance().hide(this);
                JSONObject result = MySingleton.INSTANCE.decodeJson(DynamicEditActivity.this, response);
                if (result != null) {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext, "发布成功");
                    lastEditContent = "";
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(this);
            ToastUtils.getInstance().showToast(MyApplication.applicationContext, getResources().getString(R.string.server_error_tips));
        }, params);
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(normalPostRequest);
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the cancel button, except that leaving with an empty editor
        // uses finishAfterTransition.
        if (TextUtils.isEmpty(edit_text.getText().toString())) {
            lastEditContent = "";
            finishAfterTransition();
        } else
            exit();
    }

    /**
     * Keeping stores the current text as the static draft, and discarding clears it; either choice
     * finishes the activity.
     */
    private void exit() {
        PopConfirmView.getInstance()
                .setTitle("退出")
                .setText("你是否要保留此次编辑?")
                .setYesText("保留")
                .setYesClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastEditContent = edit_text.getText().toString();
                        finish();
                    }
                })
                .setNoText("不保留")
                .setOnNoClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lastEditContent = "";
                        finish();
                    }
                })
                .show(this);
    }

}
