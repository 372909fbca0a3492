/*
 * A container page that shows the sports page as a child fragment. onViewCreated looks up the
 * fragment behind RouterHub.SPORTS_FRAGMENT through ARouter and adds it into container_layout.
 */
package com.lw.module_sport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.module_sport.R;

/**
 * @类描述： 运动页：装载运动（SportsFragment）
 */
@Route(path = RouterHub.SPORT_FRAGMENT)
public class SportFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sport_fragment_sport, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored fragment manager brings the child back by itself.
        if (savedInstanceState == null) {
            // The ARouter result is cast to Fragment, so the route has to lead to a fragment
            // class, or the cast fails.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container_layout, (Fragment) ARouter.getInstance().build(RouterHub.SPORTS_FRAGMENT).navigation())
                    .commit();
        }
    }
}
