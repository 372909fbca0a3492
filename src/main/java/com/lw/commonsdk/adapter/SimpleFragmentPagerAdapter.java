package com.lw.commonsdk.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their titles, in the order they were added.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Only the page on screen is resumed and gets the user-visible hint; the others are kept but
     * held at STARTED.
     */
    public static final int BEHAVIOR_SET_ONLY_RESUMED_FRAGMENT_USER_VISIBLE_HINT = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;

    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    public SimpleFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addTab(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
