/*
 * Shows the picture grid. onCreateView builds an empty adapter, then asks LocalDataSource for
 * pictures, whose callback fills the adapter during that same call. Camera results come back
 * through onActivityResult and either go to the crop screen or become the sole pick. The
 * AndroidImagePicker singleton holds crop mode, the current photo path and the selection that both
 * paths use.
 */
package com.renredex.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.modules.imagepicker.ImageCropActivity;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.GlideImgLoader;
import com.renredex.imagepicker.ImgLoader;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.ImageSet;
import com.renredex.imagepicker.data.OnImagesLoadedListener;
import com.renredex.imagepicker.data.impl.LocalDataSource;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-column grid of local pictures, with a camera cell first when the picker shows one.
 */
public class ImagesGridFragment extends BaseFragment implements AndroidImagePicker.OnImageCropCompleteListener, OnImagesLoadedListener {
    /**
     * Request code matched in onActivityResult; only a camera result with this code is handled.
     */
    private static final int REQUEST_CAMERA = 1431;

    private AndroidImagePicker androidImagePicker;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private ImageRecyclerAdapter mAdapter;
    private final ImgLoader mImagePresenter = new GlideImgLoader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidImagePicker = AndroidImagePicker.getInstance();
        // The crop-complete listener is added only in crop mode, but onDestroy removes it either
        // way.
        if (androidImagePicker.cropMode) {
            androidImagePicker.addOnImageCropCompleteListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_images_grid, container, false);
        // The footer panel of the shared layout is hidden in this grid.
        contentView.findViewById(R.id.footer_panel).setVisibility(View.GONE);
        RecyclerView recyclerView = contentView.findViewById(R.id.gridview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter must exist before the load below, because onImagesLoaded refreshes it during
        // that call.
        mAdapter = new ImageRecyclerAdapter(this, new ArrayList<ImageItem>());
        recyclerView.setAdapter(mAdapter);
        // Type 0 is not TYPE_VIDEO, so this loads pictures.
        new LocalDataSource(getContext()).provideMediaItems(this, 0);
        return contentView;
    }

    public void setOnImageItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public AdapterView.OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public ImgLoader getImgLoader() {
        return mImagePresenter;
    }

    @Override
    public void onImagesLoaded(List<ImageSet> imageSets) {
        // Reads the only set; LocalDataSource always delivers pictures as a single-element list.
        mAdapter.refreshData(imageSets.get(0).imageItems);
    }

    @Override
    public void onVideoLoaded(List<ImageItem> videoSets) {
    }

    @Override
    public void onImageCropComplete(Bitmap bitmap, float ratio) {
        // When a crop completes the host activity is closed; getActivity is null once the fragment
        // is detached, hence the check.
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onDestroy() {
        androidImagePicker.removeOnImageCropCompleteListener(this);
        super.onDestroy();
    }

    /**
     * Camera result: the photo goes to the crop screen in crop mode, else it is the picked picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) return;
        String path = androidImagePicker.getCurrentPhotoPath();
        // Without a recorded photo path there is nothing to crop or pick.
        if (TextUtils.isEmpty(path)) return;
        AndroidImagePicker.galleryAddPic(getContext(), path);
        if (androidImagePicker.cropMode) {
            Intent intent = new Intent(getContext(), ImageCropActivity.class);
            intent.putExtra(ImageCropActivity.KEY_PIC_PATH, path);
            startActivity(intent);
        } else {
            // Outside crop mode the camera photo replaces any earlier selection, with an empty
            // name and the current time in milliseconds, and the pick completes at once.
            androidImagePicker.clearSelectedImages();
            androidImagePicker.addSelectedImageItem(-1, new ImageItem(path, "", System.currentTimeMillis()));
            androidImagePicker.notifyOnImagePickComplete();
            getActivity().finish();
        }
    }
}
