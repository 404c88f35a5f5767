/*
 * Shows the device's videos in a three-column grid inside the picker screen. onCreateView sets up
 * the grid and asks LocalDataSource for media, and the onVideoLoaded callback then builds a
 * VideoRecyclerAdapter over the returned list. The adapter reaches back here for the shared image
 * loader and the item-click listener. When crop mode is on, the fragment registers for crop
 * completion in onCreate and unregisters in onDestroy. onActivityResult handles a returning camera
 * shot by either starting a crop or reporting it as the only selected item.
 */
package com.renredex.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.GlideImgLoader;
import com.renredex.imagepicker.ImgLoader;
import com.renredex.imagepicker.Util;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.ImageSet;
import com.renredex.imagepicker.data.OnImagesLoadedListener;
import com.renredex.imagepicker.data.impl.LocalDataSource;
import com.pelvonor.chat.modules.imagepicker.ImageCropActivity;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.List;

public class VideoGridFragment extends BaseFragment implements AndroidImagePicker.OnImageCropCompleteListener, OnImagesLoadedListener {
    private static final String TAG = "VideoGridFragment";

    /**
     * Match the view types returned by the image grid adapter: 0 camera tile, 1 private-photo
     * tile, 2 normal cell.
     */
    public static final int ITEM_TYPE_CAMERA = 0;  //第一个条目是相机
    public static final int ITEM_TYPE_NORMAL = 2;  //第一个条目不是相机
    public static final int ITEM_TYPE_PRIVATE_PHOTO = 1;
    private View mFooterView;//底部栏

    AndroidImagePicker androidImagePicker;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    int imageGridSize;
    RecyclerView mRecyclerView;
    VideoRecyclerAdapter mAdapter;
    Activity mContext;
    List<ImageItem> mVideoSetList;
    /**
     * Created in onCreateView and returned by getImgLoader, so adapter binds must happen after the
     * view is created.
     */
    ImgLoader mImagePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        androidImagePicker = AndroidImagePicker.getInstance();
        // Registration depends on cropMode at creation time; onDestroy checks the same flag, so
        // they pair up only if the flag does not change meanwhile.
        if (androidImagePicker.cropMode) {
            androidImagePicker.addOnImageCropCompleteListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_images_grid, null);
        mFooterView = contentView.findViewById(R.id.footer_panel);
        // The footer panel of the shared grid layout is hidden in this screen.
        mFooterView.setVisibility(View.GONE);

        //列数设置
        imageGridSize = (mContext.getWindowManager().getDefaultDisplay().getWidth() - Util.dp2px(mContext, 2.0f) * 2) / 3;
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.gridview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The decoration is given 2dp converted to pixels; see SpaceItemDecoration for how that
        // gap is applied.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(OtherUtils.dpToPx(2)));
        mImagePresenter = new GlideImgLoader();

        LocalDataSource localDataSource = new LocalDataSource(mContext);
        // Results come back through the OnImagesLoadedListener methods below; only onVideoLoaded
        // acts on them.
        localDataSource.provideMediaItems(this,1);

        return contentView;
    }


    /**
     * The adapter reads this listener through getmOnItemClickListener when a cell is tapped, so it
     * must be set before the user taps.
     */
    public void setOnImageItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public AdapterView.OnItemClickListener getmOnItemClickListener(){
        return mOnItemClickListener;
    }


    /**
     * 处理图片裁剪结果
     *
     * @param bitmap Bitmap：裁剪后的图片
     * @param ratio  float：裁剪比例
     */
    @Override
    public void onImageCropComplete(Bitmap bitmap, float ratio) {
        //关闭当前页面
        getActivity().finish();
    }

    /**
     * Image sets are ignored in this video grid.
     */
    @Override
    public void onImagesLoaded(List<ImageSet> imageSets){
    }

    /**
     * A fresh adapter is built and attached on each callback rather than refreshing an existing
     * one, so mRecyclerView must already exist.
     */
    @Override
    public void onVideoLoaded(List<ImageItem> videoSets) {
        mVideoSetList = videoSets;
        mAdapter = new VideoRecyclerAdapter(this, mVideoSetList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public ImgLoader getImgLoader() {
        return mImagePresenter;
    }


    @Override
    public void onDestroy() {
        if (androidImagePicker.cropMode) {
            androidImagePicker.removeOnImageCropCompleteListener(this);
        }
        super.onDestroy();
    }

    /**
     * 拍照结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1431 is handled, which is the code the camera
        // tile uses; any other result is ignored.
        if ((requestCode == 1431) && (resultCode == Activity.RESULT_OK)) {

            // Without a stored photo path nothing is added or selected, and the event is only
            // logged.
            if (!TextUtils.isEmpty(androidImagePicker.getCurrentPhotoPath())) {
                // Registers the new file with the gallery before the picker screen is finished.
                AndroidImagePicker.galleryAddPic(mContext, androidImagePicker.getCurrentPhotoPath());

                //通知关闭自己
                getActivity().finish();

                if (androidImagePicker.cropMode) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ImageCropActivity.class);
                    intent.putExtra("key_pic_path", androidImagePicker.getCurrentPhotoPath());
                    startActivityForResult(intent, 1431);
                } else {
                    //通知选择图片的接口执行
                    ImageItem imageItem = new ImageItem(androidImagePicker.getCurrentPhotoPath(), "", -1L);

                    //删除上次已选图片，单选不累计图片
                    androidImagePicker.clearSelectedImages();
                    // Index -1 marks an item that has no grid position; the clear call above makes
                    // it the only selection.
                    androidImagePicker.addSelectedImageItem(-1, imageItem);
                    androidImagePicker.notifyOnImagePickComplete();
                }
            } else {
                Log.i(TAG, "didn't save to your path");
            }
        }
    }


    /**
     * Three-column spacing: every cell gets space below, and a left gap only when it is not in the
     * first column.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            outRect.top = 0;
            outRect.right = 0;
            // Example: position 4 gives 4 % 3 = 1, so it gets a left gap; position 3 gives 0, so
            // it sits flush left.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }
        }
    }
}
