/*
 * Builds the pick screen on the ImagePicker singleton, which holds the selection that the grid's
 * ImagePickerAdapter changes. Media load from LocalDataAllSource through a callback, and the grid
 * adapter is made only when they arrive. Next reads the selection, clears any camera photo model,
 * and chooses the next step from the first model's type and the count. The camera, crop and edit
 * screens report through onActivityResult. There a RESULT_OK from the camera starts the crop step,
 * and a RESULT_OK from the later steps closes this screen.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.imagepicker.filter.model.VideoModel;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.GlideImgLoader;
import com.renredex.imagepicker.ImgLoader;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.data.impl.LocalDataAllSource;
import com.cydatra.huanxin.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Picker screen of ImagePicker: a grid of the device's pictures and videos with a preview of the
 * current one. Next sends one picture to ImageEditActivity, several to ImageEditMultiActivity and a
 * video straight to the listener; the camera's photo goes through ImageCropActivity first. The
 * screen closes when the chain behind it ends with RESULT_OK.
 */
public class ImagePickerActivity extends BaseActivity implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private static final int REQUEST_CAMERA = 201;
    /**
     * REQUEST_NEXT is used for the crop screen and both edit screens, so a RESULT_OK from any of
     * them ends up in the same finish branch.
     */
    private static final int REQUEST_NEXT = 202;

    /**
     * Time of the last accepted tap on a grid cell (ImagePickerAdapter's debounce).
     */
    public long lastClickTime = 0;

    private ImagePicker imagePicker;
    private final ImgLoader imgLoader = new GlideImgLoader();
    private ImageView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        imagePicker = ImagePicker.getInstance();
        findViewById(R.id.action_bar_cancel).setOnClickListener(this);
        findViewById(R.id.next_button_text_view).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        previewView = findViewById(R.id.video_image);

        final RecyclerView gridView = findViewById(R.id.media_picker_grid_view);
        // Four media cells per grid row.
        gridView.setLayoutManager(new GridLayoutManager(this, 4));
        new LocalDataAllSource(this).provideMediaItems(new LocalDataAllSource.OnImagesLoadedListener() {
            @Override
            public void onLoaded(List<ImageItem> imageList) {
                ImagePickerAdapter adapter = new ImagePickerAdapter(ImagePickerActivity.this, imageList);
                adapter.setOnCurrentSelectListener(new ImagePickerAdapter.OnCurrentSelectListener() {
                    @Override
                    public void OnCurrentSelect(ImageItem item, boolean isAdd) {
                        // Only callbacks with isAdd false move the preview to that item's path.
                        // Callbacks with isAdd true leave the preview as it was.
                        if (!isAdd) {
                            imgLoader.onPresentImage(previewView, item.path, 0);
                        }
                    }

                    @Override
                    public void OnCurrentClick() {
                    }
                });
                gridView.setAdapter(adapter);
            }
        });
    }

    public ImgLoader getImgLoader() {
        return imgLoader;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_bar_cancel) {
            finish();
        } else if (id == R.id.next_button_text_view) {
            next();
        } else if (id == R.id.btn_camera) {
            try {
                imagePicker.takePicture(this, REQUEST_CAMERA);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void next() {
        List<ImageModel> models = imagePicker.getImageModels();
        // With nothing selected, Next does nothing.
        if (models.isEmpty()) return;
        // notifyOnImagePickFilterComplete prefers the camera model over the picked list. A photo
        // model left from an earlier camera round would otherwise replace the grid selection.
        imagePicker.delPhotoImageModel();
        // Only the first model's type is checked. A video goes to the listener at once, with no
        // edit screen.
        if (models.get(0) instanceof VideoModel) {
            imagePicker.notifyOnImagePickFilterComplete(this);
        } else if (models.size() == 1) {
            Intent intent = new Intent(this, ImageEditActivity.class);
            intent.putExtra("path", models.get(0).path);
            intent.putExtra("name", models.get(0).name);
            startActivityForResult(intent, REQUEST_NEXT);
        } else {
            startActivityForResult(new Intent(this, ImageEditMultiActivity.class), REQUEST_NEXT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera, crop or edit screens leave this screen open with the selection
        // unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CAMERA) {
            // The photo is cropped into a file of its own, which the current photo model names.
            String photoPath = imagePicker.getCurrentPhotoPath();
            AndroidImagePicker.galleryAddPic(this, photoPath);
            String name = new File(photoPath).getName();
            // For example, a photo file IMG_1.jpg gives a model path of <cacheDir>/crop_IMG_1.jpg,
            // while the crop screen gets the original photo path.
            imagePicker.setCurrentPhotoImageModel(new ImageModel(new File(getCacheDir(), "crop_" + name).getAbsolutePath(), name));
            Intent intent = new Intent(this, ImageCropActivity.class);
            intent.putExtra("path", photoPath);
            intent.putExtra("name", name);
            startActivityForResult(intent, REQUEST_NEXT);
        } else if (requestCode == REQUEST_NEXT || requestCode == DynamicEditActivity.REQUEST_CODE) {
            finish();
        }
    }
}
