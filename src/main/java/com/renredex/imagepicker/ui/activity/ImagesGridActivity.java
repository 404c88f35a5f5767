/*
 * Builds one click listener that reads the file path from the tapped view's tag and passes it to
 * onItemPicked, then gives it to whichever grid fragment the intent asks for. Results leave
 * through the AndroidImagePicker singleton: its selection and its pick-complete notification.
 */
package com.renredex.imagepicker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.modules.imagepicker.ImageCropActivity;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.ui.ImagesGridFragment;
import com.renredex.imagepicker.ui.VideoGridFragment;
import com.cydatra.huanxin.R;

import java.io.File;

/**
 * Picker screen of AndroidImagePicker: hosts the picture grid, or the video grid when EXTRA_VIDEO
 * is set. A tapped cell is cropped in crop mode, else picked at once (single mode); in multi mode
 * the check boxes pick and the OK button ends the pick.
 */
public class ImagesGridActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_VIDEO = "video";

    private AndroidImagePicker androidImagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_grid);
        androidImagePicker = AndroidImagePicker.getInstance();
        findViewById(R.id.btn_backpress).setOnClickListener(this);
        View btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        // Select mode 1 is multi mode, the only one with an OK button.
        btnOk.setVisibility(androidImagePicker.getSelectMode() == 1 ? View.VISIBLE : View.GONE);

        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is set by the grid adapters' bind code; for videos it holds the video
                // path.
                onItemPicked((String) view.getTag(R.id.image_id));
            }
        };
        Fragment fragment;
        // Without EXTRA_VIDEO the picture grid is shown.
        if (getIntent().getBooleanExtra(EXTRA_VIDEO, false)) {
            VideoGridFragment videoGridFragment = new VideoGridFragment();
            videoGridFragment.setOnImageItemClickListener(listener);
            fragment = videoGridFragment;
        } else {
            ImagesGridFragment imagesGridFragment = new ImagesGridFragment();
            imagesGridFragment.setOnImageItemClickListener(listener);
            fragment = imagesGridFragment;
        }
        // replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Crop mode wins over select mode; in multi mode a tap does nothing here, leaving picking to
     * the check boxes.
     */
    private void onItemPicked(String path) {
        if (androidImagePicker.cropMode) {
            Intent intent = new Intent(this, ImageCropActivity.class);
            intent.putExtra(ImageCropActivity.KEY_PIC_PATH, path);
            startActivity(intent);
        } else if (androidImagePicker.getSelectMode() != 1) {
            androidImagePicker.clearSelectedImages();
            // The tapped file becomes the sole selection, named after the last part of its path,
            // with the current time in milliseconds.
            androidImagePicker.addSelectedImageItem(-1, new ImageItem(path, new File(path).getName(), System.currentTimeMillis()));
            androidImagePicker.notifyOnImagePickComplete();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Back and OK both close the screen; only OK reports the pick first.
        if (v.getId() == R.id.btn_ok) {
            androidImagePicker.notifyOnImagePickComplete();
        }
        finish();
    }
}
