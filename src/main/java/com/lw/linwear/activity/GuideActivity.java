/*
 * Runs the one-time intro, with one swipeable page for each string in the guide_pages array.
 * initialize gives the ViewPager an inline PagerAdapter whose page keys are the inflated views
 * themselves. instantiateItem adds each view to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes the same view. Only the last page shows its start
 * button, and that button is the single way this screen moves forward.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

/**
 * The guide a fresh install sees once: its pages are swiped through, and the button of the last page
 * marks the guide as seen and leads on to the quick login.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The array length decides the page count, and the last index decides which page gets the
        // button.
        String[] pages = getResources().getStringArray(R.array.guide_pages);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // whole test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot is false, so the view is not yet in the container. It is added
                // below, once its text and button are set.
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, container, false);
                ((TextView) page.findViewById(R.id.tv_content)).setText(pages[position]);
                Button start = page.findViewById(R.id.btn_start);
                // With four strings, only position 3 shows the button. With one string, the first
                // page has it. An empty array gives no pages, so no button is ever shown.
                start.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
                start.setOnClickListener(view -> {
                    // The flag is written before navigating, and finish() then drops this screen,
                    // so back from the login screen does not return here.
                    SharedPreferencesUtil.getInstance().setUserGuide(true);
                    ARouter.getInstance().build(RouterHub.APP_FREE_LOGIN_ACTIVITY).navigation(GuideActivity.this);
                    finish();
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the same view instantiateItem added, so removing it undoes that
                // add exactly.
                container.removeView((View) object);
            }
        });
    }
}
