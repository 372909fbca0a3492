package com.lw.commonsdk.entities;

import java.util.List;

/**
 * Body of the list uploads: {"dataList": [...]}.
 */
public class BaseListRequestEntity<T> {
    private List<T> dataList;

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
