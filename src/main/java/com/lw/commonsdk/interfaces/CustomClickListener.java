package com.lw.commonsdk.interfaces;

/**
 * Told which entry of a record row was tapped, by the entry's title.
 */
public interface CustomClickListener {
    void onCustomItemClick(String title);
}
