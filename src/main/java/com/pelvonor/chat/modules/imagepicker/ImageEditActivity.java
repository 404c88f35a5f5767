/*
 * Previews an image with a GPUImage filter and lets the user pick one from a horizontal list of
 * filter samples. The "position" extra picks the mode. With -1, a new pick, confirming writes
 * filtered files and notifies ImagePicker. Any other value edits that index of ImagePicker's
 * render list and returns the position as an OK result. Each chosen filter is stored on the
 * matching ImageModel. The sample covers are rendered on a background thread and filled into the
 * list as each one finishes.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.imagepicker.filter.model.CoverBitmapModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.FilterExampleData;
import com.pelvonor.chat.modules.imagepicker.filter.model.FilterModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.imagepicker.filter.utils.GPUImageCoverUtil;
import com.pelvonor.chat.modules.imagepicker.filter.view.GPUImageTextureLayout;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ImageEditActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener<FilterModel>, View.OnClickListener {

    private String path;
    private String name;
    /**
     * -1 when the extra is missing, meaning a new pick; otherwise an index into
     * imagePicker.renderLists.
     */
    private int position;

    private RecyclerView mRecyclerView;
    private FilterAdapter mFilterAdapter;
    /**
     * The filter shown in the preview; null until one is chosen or loaded from the render list.
     */
    private GPUImageFilter mFilter;

    private GPUImageTextureLayout texture;

    private GPUImageCoverUtil mCoverUtil;

    private ImagePicker imagePicker;

    private TextView mBtnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        imagePicker = ImagePicker.getInstance();
        onParseIntent();
        initView();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the chosen filter whenever the screen comes back to the front, so the preview
        // shows it again after returning here.
        if(mFilter != null){
            texture.setFilter(mFilter);
        }
    }

    private void onParseIntent() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        name = intent.getStringExtra("name");
        position = intent.getIntExtra("position", -1);
    }


    private void initView() {
        View vCancel = findViewById(R.id.action_bar_cancel);
        vCancel.setOnClickListener(this);

        mBtnRight = (TextView) findViewById(R.id.next_button_text_view);
        mBtnRight.setOnClickListener(this);

        FrameLayout flContent = (FrameLayout) findViewById(R.id.preview_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flContent.getLayoutParams();
        params.height = OtherUtils.getScreenWidth(this);
        flContent.setLayoutParams(params);

        texture = (GPUImageTextureLayout) findViewById(R.id.draft_image_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void setData() {
        if(position == -1) {
            mBtnRight.setText(getString(R.string.next_step));
        }else{
            mBtnRight.setText("完成");
        }
        texture.setDataSource(true, path);
        List<FilterModel> data;
        // The adapter and its FilterModel list are created once; a later call reuses that list.
        // Covers are therefore always written into the list the adapter shows.
        if (mFilterAdapter == null) {
            data = FilterExampleData.allNoTitle();
            mFilterAdapter = new FilterAdapter(data);
            mFilterAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mFilterAdapter);
        } else {
            data = mFilterAdapter.getData();
        }
        mCoverUtil = new GPUImageCoverUtil(this);
        // The cover util loads from the same path as the preview, so every sample cover shows this
        // image.
        mCoverUtil.setSourcePath(true, path);
        asyncBindFilterCover(data);

        // When editing an existing entry, the preview starts with the filter saved for it; a null
        // saved filter leaves the preview as setDataSource set it.
        if(position != -1) {
            mFilter = imagePicker.renderLists.get(position).getFilter();
            if(mFilter != null){
                texture.setFilter(mFilter);
            }
        }
    }

    private void asyncBindFilterCover(final List<FilterModel> filters) {
        final GPUImage gpuImage = new GPUImage(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The source bitmap is read once, and each filter is applied to it in list
                    // order. Because filters is the adapter's own list, index i here is also the
                    // row to refresh.
                    Bitmap bitmap = mCoverUtil.getSrcBitmap();
                    for (int i = 0; i < filters.size(); i++) {
                        FilterModel filtersModel = filters.get(i);
                        // Models without a filter keep the placeholder cover.
                        if (filtersModel.getFilter() != null) {
                            gpuImage.setFilter(filtersModel.getFilter());
                            Bitmap filterBitmap = gpuImage.getBitmapWithFilterApplied(bitmap);

                            final CoverBitmapModel coverBitmapModel = new CoverBitmapModel(i, filterBitmap);
                            // The model is updated on this background thread, but the row refresh
                            // is posted to the UI thread, where RecyclerView must be notified.
                            mFilterAdapter.getData().get(coverBitmapModel.getIndex()).setCoverBitmap(coverBitmapModel.getBitmap());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mFilterAdapter.notifyItemChanged(coverBitmapModel.getIndex());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, int position, FilterModel itemData) {
        setGPUImageFilter(position);
    }

    private void setGPUImageFilter(int position) {
        FilterModel itemData = mFilterAdapter.getItem(position);
        mFilter = itemData.getFilter();
        texture.setFilter(mFilter);
        // With no current photo model, the filter goes to the first ImageModel whose name equals
        // the "name" extra. If none matches, only the preview changes.
        if(imagePicker.getCurrentPhotoImageModel() == null) {
            for (ImageModel imageModel : imagePicker.getImageModels()) {
                if (imageModel.name.equals(name)) {
                    imageModel.setFilter(mFilter);
                    break;
                }
            }
        }else{
            imagePicker.getCurrentPhotoImageModel().setFilter(mFilter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_bar_cancel:
                finish();
                break;
            case R.id.next_button_text_view:
                // A new pick writes the filtered files; editing an entry only records the filter
                // and returns.
                if(position == -1) {
                    createImageFile();
                }else{
                    complete();
                }
                break;
        }
    }

    private void complete() {
        // The filter is kept on ImagePicker as well as on the matching model.
        imagePicker.mFilter = mFilter;
        for (ImageModel imageModel : imagePicker.getImageModels()) {
            // Models are matched by the last segment of path; for example, "dir/a.jpg" matches a
            // model named "a.jpg". Only the first match is updated.
            File file = new File(path);
            if (imageModel.name.equals(file.getName())) {
                imageModel.setFilter(mFilter);
                break;
            }
        }
        Intent intent = new Intent();
        // The caller gets back the index it passed in.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void createImageFile() {
        // The filtered files are written off the UI thread while a loading popup shows. The popup
        // is hidden only after every file has been written.
        PopLoading.getInstance().setText("处理中...").show(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When there is a current photo model only its file is written; otherwise each
                // ImageModel in ImagePicker gets one.
                if (imagePicker.getCurrentPhotoImageModel() != null) {
                    ImagePicker.createFilterFile(ImageEditActivity.this, imagePicker.getCurrentPhotoImageModel());
                } else {
                    for (ImageModel model : imagePicker.getImageModels()) {
                        ImagePicker.createFilterFile(ImageEditActivity.this, model);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showToast(ImageEditActivity.this, "处理完成");
                        PopLoading.getInstance().hide(ImageEditActivity.this);
                        // ImagePicker is notified on the UI thread, after all files have been
                        // written.
                        imagePicker.notifyOnImagePickFilterComplete(ImageEditActivity.this);
                    }
                });

            }
        }).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for DynamicEditActivity.REQUEST_CODE closes this screen and passes OK back
        // to its own caller.
        if (DynamicEditActivity.REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
