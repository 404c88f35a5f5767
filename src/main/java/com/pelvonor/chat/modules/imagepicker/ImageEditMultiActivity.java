/*
 * Lets the user preview several picked images as swipeable pages in a square area and apply one
 * filter to all of them at once. setData rebuilds imagePicker.renderLists from the picked images
 * and gives it to the page adapter. It then queues source decoding on the single-thread executor
 * and renders filter thumbnails from the first image on a separate thread. Picking a thumbnail
 * queues a pass on the same executor, so that pass always runs after decoding has finished.
 * Tapping a page opens ImageEditActivity for that image, and Next writes filtered files for all
 * picked images before notifying the picker.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.imagepicker.filter.model.CoverBitmapModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.FilterExampleData;
import com.pelvonor.chat.modules.imagepicker.filter.model.FilterModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.ItemImageRenderModel;
import com.pelvonor.chat.modules.imagepicker.filter.utils.GPUImageCoverUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ImageEditMultiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Path of the first picked image, which is the source for every filter thumbnail.
     */
    private String path;

    private RecyclerView mRecyclerView;
    private FilterAdapter mFilterAdapter;
    private GPUImageFilter mFilter;
    private RecyclerView rv_render;
    private ImageEditMultiRenderAdapter mImageEditMultiRenderAdapter;
    /**
     * Request code for the single-image editor; onActivityResult matches it to refresh only the
     * edited page.
     */
    private int REQUEST_CODE = 102;
    private ImagePicker imagePicker;
    // Decoding and filter passes on the preview pages run one after another, in order.
    private final ExecutorService mRenderExecutor = Executors.newSingleThreadExecutor();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit_multi);

        imagePicker = ImagePicker.getInstance();
        initView();

        setData();
    }

    private void initView() {

        findViewById(R.id.action_bar_cancel).setOnClickListener(this);
        findViewById(R.id.next_button_text_view).setOnClickListener(this);

        // Sets the preview container's height to the screen width, which gives a square preview
        // when the container spans the screen; the cast requires the container's parent to be a
        // LinearLayout.
        FrameLayout preview_container = (FrameLayout) findViewById(R.id.preview_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) preview_container.getLayoutParams();
        layoutParams.height = OtherUtils.getScreenWidth(this);
        preview_container.setLayoutParams(layoutParams);

        rv_render = (RecyclerView) findViewById(R.id.rv_render);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_render.setLayoutManager(layoutManager1);

        // Snaps the page list one page per fling, and reports each fling's target page to the
        // adapter, which then shows the counter on that page only; the null check covers flings
        // before setData has created the adapter.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (mImageEditMultiRenderAdapter != null) {
                    mImageEditMultiRenderAdapter.setPostionTvComplete(targetSnapPosition);
                }
                return targetSnapPosition;
            }
        };
        pagerSnapHelper.attachToRecyclerView(rv_render);

        mRecyclerView = (RecyclerView) findViewById(R.id.filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    private void setData() {
        ArrayList<ImageModel> imageModels = imagePicker.getImageModels();
        // Requires at least one picked image, since get(0) throws on an empty list.
        ImageModel firstImageModel = imageModels.get(0);
        path = firstImageModel.path;

        // Rebuilds one render entry per picked image in the same order; entries are later matched
        // back to picked images by name.
        imagePicker.renderLists.clear();
        for (int i = 0; i < imageModels.size(); i++) {
            ImageModel imageModel = imageModels.get(i);
            ItemImageRenderModel itemImageRenderModel = new ItemImageRenderModel(imageModel.path, imageModel.name);
            imagePicker.renderLists.add(itemImageRenderModel);
        }

        // The adapter and its click handler are created only once, so later calls of setData reuse
        // them.
        if (mImageEditMultiRenderAdapter == null) {
            mImageEditMultiRenderAdapter = new ImageEditMultiRenderAdapter(this, imagePicker.renderLists);
            mImageEditMultiRenderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ItemImageRenderModel>() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, int position, ItemImageRenderModel data) {
                    // Passes this page's index to the editor, which returns it in the result so
                    // that only this page is re-rendered.
                    Intent intent = new Intent(ImageEditMultiActivity.this, ImageEditActivity.class);
                    intent.putExtra("path", data.path);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            });
            rv_render.setAdapter(mImageEditMultiRenderAdapter);
        }

        // Queued before any filter pass can be, so every page has its source bitmap before a
        // filter is applied to it.
        asyncBindImageRenderCover();

        List<FilterModel> data = null;
        // The filter list is built only once; later calls reuse the adapter's data, and thumbnails
        // are rendered again in both cases.
        if (mFilterAdapter == null) {
            data = FilterExampleData.allNoTitle();
            mFilterAdapter = new FilterAdapter(data);
            mFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FilterModel>() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, int position, FilterModel data) {
                    setGPUImageFilter(position);
                }
            });
            mRecyclerView.setAdapter(mFilterAdapter);
        } else {
            data = mFilterAdapter.getData();
        }
        asyncBindFilterCover(data);
    }

    /**
     * Renders one thumbnail per filter from the first image's bitmap on a new thread and stores it
     * on the adapter item at the same index, then asks the UI thread to redraw only that item.
     * Entries with a null filter are skipped and keep their current cover, and any exception ends
     * the loop, which leaves the later thumbnails unrendered.
     */
    private void asyncBindFilterCover(final List<FilterModel> filters) {
        final GPUImage gpuImage = new GPUImage(this);
        final GPUImageCoverUtil mCoverUtil = new GPUImageCoverUtil(this);
        mCoverUtil.setSourcePath(true, path);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decoded once and reused for every filter, rather than decoded again per
                    // thumbnail.
                    final Bitmap sourceCoverBitmap = mCoverUtil.getSrcBitmap();
                    for (int i = 0; i < filters.size(); i++) {
                        FilterModel model = filters.get(i);
                        if (model.getFilter() != null) {
                            gpuImage.setFilter(model.getFilter());
                            Bitmap coverBitmap = gpuImage.getBitmapWithFilterApplied(sourceCoverBitmap);
                            final CoverBitmapModel coverBitmapModel = new CoverBitmapModel(i, coverBitmap);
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

    /**
     * mFilter is read when the queued pass runs rather than when it is queued, so two quick picks
     * both render the latest filter.
     */
    private void setGPUImageFilter(int index) {
        mFilter = mFilterAdapter.getItem(index).getFilter();
        asyncBindFilterCover();
    }

    /**
     * Applies mFilter to every page, in order, on the render executor. Each page also stores the
     * filter on the first picked image with the same name; a page whose name matches none still
     * gets its filtered preview.
     */
    private void asyncBindFilterCover() {
        mRenderExecutor.execute(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < mImageEditMultiRenderAdapter.getData().size(); i++) {
                    final ItemImageRenderModel data = mImageEditMultiRenderAdapter.getData().get(i);

                    for (ImageModel imageModel : imagePicker.getImageModels()) {
                        if (imageModel.name.equals(data.name)) {
                            imageModel.setFilter(mFilter);
                            break;
                        }
                    }

                    GPUImage gpuImage = new GPUImage(ImageEditMultiActivity.this);
                    gpuImage.setFilter(mFilter);
                    // Always filters the unfiltered source set by asyncBindImageRenderCover, so a
                    // new filter replaces the previous one instead of stacking on top of it.
                    Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied(data.getSrcBitmap());
                    data.setCoverBitmap(bitmapWithFilterApplied);
                    data.setFilter(mFilter);

                    // Copied into a final local so that the UI runnable refreshes this page's
                    // index.
                    final int index = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mImageEditMultiRenderAdapter.notifyItemChanged(index);
                        }
                    });
                }
            }
        });
    }

    /**
     * Decodes each page's source image and uses it as both the source and the first cover, then
     * redraws the whole list once, after every page has been loaded.
     */
    private void asyncBindImageRenderCover() {
        mRenderExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mImageEditMultiRenderAdapter.getData().size(); i++) {
                    final ItemImageRenderModel data = mImageEditMultiRenderAdapter.getData().get(i);
                    GPUImageCoverUtil util = new GPUImageCoverUtil(ImageEditMultiActivity.this);
                    util.setSourcePath(true, data.path);
                    Bitmap bitmap = util.getSrcBitmap();
                    data.setSrcBitmap(bitmap);
                    data.setCoverBitmap(bitmap);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImageEditMultiRenderAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Render tasks already queued still run; tasks submitted after this point are rejected.
        mRenderExecutor.shutdown();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_cancel:
                finish();
                break;
            case R.id.next_button_text_view:
                createImageFile();
                break;
        }
    }

    /**
     * Shows a loading popup, writes one filtered file per picked image on a worker thread, then
     * hides the popup on the UI thread and notifies the picker.
     */
    private void createImageFile() {
        PopLoading.getInstance().setText("处理中...").show(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ImageModel model : imagePicker.getImageModels()) {
                    ImagePicker.createFilterFile(ImageEditMultiActivity.this, model);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showToast(ImageEditMultiActivity.this, "处理完成");
                        PopLoading.getInstance().hide(ImageEditMultiActivity.this);
                        imagePicker.notifyOnImagePickFilterComplete(ImageEditMultiActivity.this);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor result with a valid position re-renders only that page from its source; a
        // result without a position, or with -1, is ignored.
        if (REQUEST_CODE == requestCode) {
            if (data != null && data.hasExtra("position")) {
                final int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ItemImageRenderModel itemImageRenderModel = mImageEditMultiRenderAdapter.getData().get(position);
                            GPUImage gpuImage = new GPUImage(ImageEditMultiActivity.this);
                            // Uses the picker's shared filter, not this screen's mFilter, because
                            // the single-image editor may have chosen another filter.
                            gpuImage.setFilter(imagePicker.mFilter);
                            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(itemImageRenderModel.getSrcBitmap());
                            itemImageRenderModel.setCoverBitmap(bitmap);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mImageEditMultiRenderAdapter.notifyItemChanged(position);
                                }
                            });

                        }
                    }).start();

                }
            }

        } else if (DynamicEditActivity.REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            // A successful result from DynamicEditActivity is passed up to the caller, and this
            // screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
