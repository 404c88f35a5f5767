/*
 * Shows one cover frame inside the preview pager. newInstance stores the file path in the fragment
 * arguments, the path is read back when the view is created, and the image is loaded once the
 * activity exists.
 */
package com.pelvonor.chat.modules.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class VideoSetCoverBigImgFragment extends BaseFragment {

    private ImageView imageView;
    private String filePath;

    /**
     * Keeping the path in arguments lets it survive when the system recreates the fragment.
     */
    public static VideoSetCoverBigImgFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        VideoSetCoverBigImgFragment fragment = new VideoSetCoverBigImgFragment();
        args.putString("filePath", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout root is cast straight to ImageView, so it must be one.
        imageView = (ImageView) inflater.inflate(R.layout.item_me_video_set_cover_vpager, container, false);
        // Without a filePath argument the field stays null, and glideLoadImage receives null.
        if (getArguments() != null && getArguments().get("filePath") != null) {
            filePath = getArguments().getString("filePath");
        }
        return imageView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OtherUtils.glideLoadImage(filePath, imageView, getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
