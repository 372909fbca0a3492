// Stand-in for RxPermissions: asks Android for runtime permissions through the activity and emits the answers.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits once: true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return ask(permissions).map(answers -> {
            for (Permission permission : answers) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Emits one Permission per requested permission, in the order asked.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return ask(permissions).flatMapIterable(answers -> answers);
    }

    /**
     * Emits one Permission for the whole set: granted only if all are, showing a rationale if any
     * refused one would.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return ask(permissions).map(answers -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : answers) {
                names.append(names.length() == 0 ? "" : ", ").append(permission.name);
                granted &= permission.granted;
                rationale |= !permission.granted && permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    /**
     * Requests the permissions through the activity's result registry; already granted ones are
     * answered without a dialog. The answer arrives in the activity's onRequestPermissionsResult.
     */
    private Observable<List<Permission>> ask(String... permissions) {
        return Observable.create(emitter -> {
            String key = "rx_permissions_" + NEXT_KEY.incrementAndGet();
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(mActivity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        launcher.get().unregister();
                        List<Permission> answers = new ArrayList<>();
                        for (String name : permissions) {
                            Boolean granted = result.get(name);
                            answers.add(new Permission(name, granted != null && granted,
                                    ActivityCompat.shouldShowRequestPermissionRationale(mActivity, name)));
                        }
                        emitter.onNext(answers);
                        emitter.onComplete();
                    }));
            launcher.get().launch(permissions);
        });
    }
}
