package com.pelvonor.chat.modules.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.ItemImageRenderModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.VideoModel;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Picker for a post: pictures (up to 9, then filtered) or one video, picked in ImagePickerActivity
 * or taken with the camera. The picked items stand as ImageModels until the listener gets them.
 * The camera itself is AndroidImagePicker's.
 */
public class ImagePicker {
    private static ImagePicker mInstance;

    private final ArrayList<ImageModel> imageModels = new ArrayList<>();
    private ImageModel currentPhotoImageModel;
    private OnImagePickFilterCompleteListener mListener;
    /**
     * The preview pages of ImageEditMultiActivity.
     */
    public final ArrayList<ItemImageRenderModel> renderLists = new ArrayList<>();
    /**
     * The filter last chosen in ImageEditActivity for one page of ImageEditMultiActivity.
     */
    public GPUImageFilter mFilter;

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public interface OnImagePickFilterCompleteListener {
        void onImagePickFilterComplete(Context context, List<ImageModel> images);
    }

    /**
     * A listener that takes the picked models as a plain list.
     */
    public abstract static class ResultHandler implements OnImagePickFilterCompleteListener {
        public abstract void gotResult(Context context, List list);

        @Override
        public void onImagePickFilterComplete(Context context, List<ImageModel> images) {
            gotResult(context, images);
        }
    }

    /**
     * Opens the picker; the listener gets the screen that ends the pick and the picked models.
     */
    public void pickMultiFilter(Context context, OnImagePickFilterCompleteListener listener) {
        mListener = listener;
        imageModels.clear();
        currentPhotoImageModel = null;
        mFilter = null;
        Intent intent = new Intent(context, ImagePickerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void notifyOnImagePickFilterComplete(Context context) {
        if (mListener == null) return;
        List<ImageModel> list = new ArrayList<>();
        if (currentPhotoImageModel != null) {
            list.add(currentPhotoImageModel);
        } else {
            list.addAll(imageModels);
        }
        mListener.onImagePickFilterComplete(context, list);
    }

    public ArrayList<ImageModel> getImageModels() {
        return imageModels;
    }

    public int getSelectLimit() {
        return ImagePickerAdapter.LIMIT_PICTURE_SELECT;
    }

    public void addSelectedImageItem(int position, ImageItem item) {
        deleteSelectedImageItem(position, item);
        if (item instanceof VideoItem) {
            VideoItem video = (VideoItem) item;
            imageModels.add(new VideoModel(item.path, item.name, video.getDuration(), video.getWidth(), video.getHeight()));
        } else {
            imageModels.add(new ImageModel(item.path, item.name));
        }
    }

    public void deleteSelectedImageItem(int position, ImageItem item) {
        for (int i = imageModels.size() - 1; i >= 0; i--) {
            if (imageModels.get(i).path.equals(item.path)) {
                imageModels.remove(i);
            }
        }
    }

    public void clearSelectedImages() {
        imageModels.clear();
    }

    /**
     * The camera photo being cropped and filtered; it stands instead of the picked pictures.
     */
    public ImageModel getCurrentPhotoImageModel() {
        return currentPhotoImageModel;
    }

    public void setCurrentPhotoImageModel(ImageModel imageModel) {
        currentPhotoImageModel = imageModel;
    }

    public void delPhotoImageModel() {
        currentPhotoImageModel = null;
    }

    public void takePicture(Activity activity, int requestCode) throws IOException {
        AndroidImagePicker.getInstance().takePicture(activity, requestCode);
    }

    public String getCurrentPhotoPath() {
        return AndroidImagePicker.getInstance().getCurrentPhotoPath();
    }

    public static String getImageFilterCachePathDir() {
        return new File(MyApplication.applicationContext.getCacheDir(), "image_filter").getAbsolutePath();
    }

    /**
     * Writes the model's picture with its filter applied to its filter path, which then stands as
     * the model's path. A model without a filter keeps its picture.
     */
    public static void createFilterFile(Context context, ImageModel model) {
        if (model.getFilter() == null) return;
        Bitmap src = BitmapFactory.decodeFile(model.path);
        if (src == null) return;
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(model.getFilter());
        Bitmap filtered = gpuImage.getBitmapWithFilterApplied(src);
        File file = new File(model.getFilterPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            filtered.compress(Bitmap.CompressFormat.JPEG, 90, out);
            model.path = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
