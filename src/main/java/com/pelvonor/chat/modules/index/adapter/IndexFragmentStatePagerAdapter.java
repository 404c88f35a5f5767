/*
 * Serves pages from a fragment list and a title list, both handed in after construction and held
 * by reference, so getCount is 0 until setFragments is called. Without titles, a page's title is a
 * fixed prefix plus its one-based position, so position 0 gets the prefix followed by "1".
 * saveState returns null, so this adapter gives the pager no saved fragment state.
 */
package com.pelvonor.chat.modules.index.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class IndexFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public IndexFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> titles) {
        this.mTitles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    public List<Fragment> getmFragments() {
        return mFragments;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments == null ? null : mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? "标题" + (position + 1) : mTitles.get(position);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
