/*
 * Loads pages of a list for a view and routes them by page number: page 1 goes to renderRefresh,
 * any other page to renderLoadMore. Subclasses build the request for a page in requestRefresh and
 * requestLoadMore and pass it to setData.
 */
package com.lw.commonsdk.contracts;

import com.blankj.utilcode.util.StringUtils;
import com.lw.commonres.R;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新与上拉加载更多的契约类：第 1 页是刷新，之后的页是加载更多
 */
public interface RefreshAndLoadMoreContract {

    interface View<T> extends RequestContract.View {

        /**
         * 刷新得到的第一页
         */
        default void renderRefresh(List<T> list) {
        }

        /**
         * 加载更多得到的一页
         */
        default void renderLoadMore(List<T> list) {
        }
    }

    abstract class Presenter<T> extends RequestContract.Presenter<View<T>> {

        public abstract void requestRefresh(int classifyType);

        public abstract void requestLoadMore(int classifyType);

        /**
         * Requests one page and hands it to the view: page 1 replaces the list, later pages add to it.
         */
        protected void setData(Observable<BaseListResponseEntity<T>> observable, int page) {
            observable.retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseListResponseEntity<T>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<T> response) {
                            // A missing data object or list becomes an empty list, so the view
                            // never receives null.
                            List<T> list = response.getData() == null || response.getData().getList() == null
                                    ? new ArrayList<>() : response.getData().getList();
                            if (page == 1) {
                                // An empty first page reports empty and still calls renderRefresh
                                // with the empty list; an empty later page only reaches
                                // renderLoadMore.
                                if (list.isEmpty()) {
                                    mView.empty(StringUtils.getString(R.string.public_no_data));
                                }
                                mView.renderRefresh(list);
                            } else {
                                mView.renderLoadMore(list);
                            }
                        }
                    });
        }
    }
}
