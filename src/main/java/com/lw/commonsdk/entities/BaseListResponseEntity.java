package com.lw.commonsdk.entities;

import java.util.List;

/**
 * Envelope of the list endpoints: the payload holds the list, and for upload answers the data type
 * of the batch that was stored. Resource answers carry their pictures and fonts in two lists.
 */
public class BaseListResponseEntity<T> extends BaseResponseEntity<BaseListResponseEntity.ListEntity<T>> {

    public static class ListEntity<T> {
        private List<T> list;
        private List<T> picList;
        private List<T> fontList;
        private int dataType;

        public List<T> getList() {
            return list;
        }

        public List<T> getPicList() {
            return picList;
        }

        public List<T> getFontList() {
            return fontList;
        }

        public int getDataType() {
            return dataType;
        }
    }
}
