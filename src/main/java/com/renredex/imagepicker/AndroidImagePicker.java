/*
 * Keeps one shared picker state that the grid screen reads and changes. The picture, crop and
 * video entry points clear the selection, record the mode and listener, and then start
 * ImagesGridActivity with a video flag. Selected items are matched by path, and the notify methods
 * deliver the selection or the cropped bitmap to the listeners. The camera helpers create a file
 * under the pictures folder, keep its path in currentPhotoPath and give the camera app a URI to
 * write to; the caller reads that path when the result returns.
 */
package com.renredex.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.pelvonor.chat.model.Photo;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker for local pictures and videos: opens the grid screen, keeps the selection and the camera
 * photo path, and hands the result to the caller's listener.
 */
public class AndroidImagePicker {
    /**
     * Created on the first getInstance call. All state below lives in this one object and carries
     * over between picks.
     */
    private static AndroidImagePicker mInstance;

    /**
     * True while a pick ends in the crop screen (pickAndCrop).
     */
    public boolean cropMode = false;
    private int cropSize;
    /**
     * 0 for a single item, 1 for several (set from mutiSelect).
     */
    private int selectMode = 0;
    /**
     * Starts at 9 and is changed only by setSelectLimit; the pick methods do not reset it.
     */
    private int selectLimit = 9;
    private boolean shouldShowCamera = true;
    private boolean shouldShowPrivatePhoto = false;
    /**
     * Replaced by cameraIntent each time the camera is started.
     */
    private String currentPhotoPath;
    private final List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * There is one pick listener but a list of crop listeners. pickAndCrop clears the list and
     * adds its own listener, and further ones can be added.
     */
    private OnImagePickCompleteListener mOnImagePickCompleteListener;
    private final List<OnImageCropCompleteListener> mImageCropCompleteListeners = new ArrayList<>();

    public static AndroidImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new AndroidImagePicker();
        }
        return mInstance;
    }

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items, List<Photo> photos);
    }

    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bitmap, float ratio);
    }

    /**
     * Opens the picture grid for one or more pictures (selectMode 1 when mutiSelect).
     */
    public void pickMulti(Context context, boolean showCamera, boolean mutiSelect, OnImagePickCompleteListener listener) {
        cropMode = false;
        shouldShowCamera = showCamera;
        selectMode = mutiSelect ? 1 : 0;
        mOnImagePickCompleteListener = listener;
        // Starts each pick empty, so items from an earlier pick are neither shown as selected nor
        // returned.
        selectedImages.clear();
        start(context, false);
    }

    /**
     * Opens the picture grid; the picked picture goes to the crop screen, whose result (at most
     * cropSize pixels a side) reaches the listener.
     */
    public void pickAndCrop(Activity activity, boolean showCamera, int cropSize, OnImageCropCompleteListener listener) {
        cropMode = true;
        this.cropSize = cropSize;
        shouldShowCamera = showCamera;
        selectMode = 0;
        selectedImages.clear();
        mImageCropCompleteListeners.clear();
        addOnImageCropCompleteListener(listener);
        start(activity, false);
    }

    /**
     * Opens the video grid for one video.
     */
    public void pickSingleVideo(Activity activity, OnImagePickCompleteListener listener) {
        cropMode = false;
        selectMode = 0;
        mOnImagePickCompleteListener = listener;
        selectedImages.clear();
        start(activity, true);
    }

    private void start(Context context, boolean video) {
        Intent intent = new Intent(context, ImagesGridActivity.class);
        intent.putExtra(ImagesGridActivity.EXTRA_VIDEO, video);
        // A context that is not an activity has no task to start into, so the new-task flag is
        // needed; without it Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public int getCropSize() {
        return cropSize;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    public boolean isShouldShowPrivatePhoto() {
        return shouldShowPrivatePhoto;
    }

    /**
     * Matching by path means adding the same picture twice keeps one entry.
     */
    public void addSelectedImageItem(int position, ImageItem item) {
        if (!isSelect(position, item)) {
            selectedImages.add(item);
        }
    }

    public void deleteSelectedImageItem(int position, ImageItem item) {
        // Walks backwards so a removal at i does not shift entries not yet checked; every entry
        // with the same path is removed.
        for (int i = selectedImages.size() - 1; i >= 0; i--) {
            if (selectedImages.get(i).path.equals(item.path)) {
                selectedImages.remove(i);
            }
        }
    }

    public boolean isSelect(int position, ImageItem item) {
        for (ImageItem selected : selectedImages) {
            if (selected.path.equals(item.path)) return true;
        }
        return false;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void notifyOnImagePickComplete() {
        if (mOnImagePickCompleteListener != null) {
            // Passes a copy, so the listener keeps its list when the selection is later cleared.
            // The photos argument is always null here.
            mOnImagePickCompleteListener.onImagePickComplete(new ArrayList<>(selectedImages), null);
        }
    }

    public void addOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        if (!mImageCropCompleteListeners.contains(listener)) {
            mImageCropCompleteListeners.add(listener);
        }
    }

    public void removeOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        mImageCropCompleteListeners.remove(listener);
    }

    public void notifyImageCropComplete(Bitmap bitmap, float ratio) {
        // Iterates over a copy so a listener may remove itself inside its callback without a
        // ConcurrentModificationException.
        for (OnImageCropCompleteListener listener : new ArrayList<>(mImageCropCompleteListeners)) {
            listener.onImageCropComplete(bitmap, ratio);
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Starts the camera app; the photo is written to getCurrentPhotoPath().
     */
    public void takePicture(Activity activity, int requestCode) throws IOException {
        activity.startActivityForResult(cameraIntent(activity), requestCode);
    }

    public void takePicture(Fragment fragment, int requestCode) throws IOException {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext()), requestCode);
    }

    private Intent cameraIntent(Context context) throws IOException {
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files folder is used in that case.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        // If the folder is missing and cannot be made, the photo could not be saved, so the camera
        // is not started.
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        currentPhotoPath = file.getAbsolutePath();
        Uri uri;
        try {
            // The authority is the package name plus ".fileprovider". If no provider covers this
            // file, getUriForFile throws IllegalArgumentException and a plain file URI is used
            // instead.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * Lets the media store (and so the gallery) see a new picture.
     */
    public static void galleryAddPic(Context context, String path) {
        // Scans a single file with no MIME type and no completion callback; the scan finishes in
        // the background.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
