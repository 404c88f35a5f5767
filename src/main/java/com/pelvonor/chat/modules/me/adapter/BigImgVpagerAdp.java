/*
 * Makes the preview pages on demand from a list of Image. Page n is a new
 * VideoSetCoverBigImgFragment built from the filename of item n. FragmentStatePagerAdapter keeps
 * only pages near the current one alive and saves the state of the others.
 */
package com.pelvonor.chat.modules.me.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.modules.me.VideoSetCoverBigImgFragment;

import java.util.List;

/**
 * Pages of the big cover preview: one VideoSetCoverBigImgFragment per candidate frame.
 */
public class BigImgVpagerAdp extends FragmentStatePagerAdapter {
    private final List<Image> mImgList;

    public BigImgVpagerAdp(FragmentManager fm, List<Image> imgList) {
        super(fm);
        mImgList = imgList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return VideoSetCoverBigImgFragment.newInstance(mImgList.get(position).getFilename());
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is not reached with it.
        return mImgList == null ? 0 : mImgList.size();
    }
}
