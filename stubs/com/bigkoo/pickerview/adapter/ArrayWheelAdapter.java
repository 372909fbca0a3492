// Stand-in for Android-PickerView's ArrayWheelAdapter: the items a WheelView shows.
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : "";
    }
}
