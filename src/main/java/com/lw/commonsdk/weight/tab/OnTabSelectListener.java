package com.lw.commonsdk.weight.tab;

/**
 * Told when a tab of a SegmentTabLayout is picked, or picked again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
