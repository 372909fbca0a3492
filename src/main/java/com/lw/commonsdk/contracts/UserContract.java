package com.lw.commonsdk.contracts;

import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;

/**
 * The user's own data on the server.
 */
public interface UserContract {

    /**
     * Every callback has an empty default, so a screen overrides only the ones it uses.
     */
    interface View extends RequestContract.View {
        default void renderUpdateUserInfoSuccess() {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {

        /**
         * Saves the profile on the server: birthday in seconds, sex 1 male or 2 female, height in
         * centimetres, weight in kilograms. A failure is shown by the view.
         */
        public void updateUserInfo(String avatars, long birthday, String nickName, int sex, int height, double weight) {
            RemoteDataStore.getInstance()
                    .updateUserInfo(new UpdateUserInfo(avatars, birthday, nickName, sex, height, weight))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity response) {
                            mView.renderUpdateUserInfoSuccess();
                        }
                    });
        }
    }
}
