package com.lw.commonsdk.contracts;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The base of every contract: a view that shows the state of a request, and a presenter that holds
 * its view and the subscriptions of its requests.
 */
public interface RequestContract {

    interface View {
        /**
         * A request has started.
         */
        default void loading() {
        }

        /**
         * A request has ended and its content is shown.
         */
        default void complete() {
        }

        /**
         * A request has ended with nothing to show.
         */
        default void empty(String message) {
        }

        /**
         * A request has failed.
         */
        default void failure(String message) {
        }

        /**
         * The same states in the forms the pages of the first version override.
         */
        default void empty(CharSequence message) {
        }

        default void failure(Throwable error) {
        }

        /**
         * The request could not be sent: the phone is offline.
         */
        default void offline() {
        }
    }

    class Presenter<V extends View> {
        public V mView;
        private final CompositeDisposable mDisposables = new CompositeDisposable();

        public void addDisposable(Disposable disposable) {
            mDisposables.add(disposable);
        }

        /**
         * Cancels the requests still running, when the view goes away.
         */
        public void dispose() {
            mDisposables.clear();
        }
    }
}
