/*
 * Shows the sport tab screen: a three-tab strip picks a sport type, which is posted over EventBus
 * and passed to the history screen, and a child fragment fills the frame below the tabs.
 * initialize wires the views and tabs once. onResume asks the presenter for totals each time the
 * fragment returns, and the presenter answers through renderTotalData, which writes the distance
 * line.
 */
package com.lw.module_sport.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.C;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_sport.R;
import com.lw.module_sport.activities.SportHistoryActivity;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * @类描述： 运动
 */
@Route(path = RouterHub.SPORTS_FRAGMENT)
public class SportsFragment extends BaseRequestFragment<SportContract.Presenter> implements SportContract.View {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;


    @BindView(R.id.iv_sport_menu)
    ImageView mIvSportMenu;

    @BindView(R.id.iv_sport_recording)
    ImageView mIvSportRecording;

    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    @BindView(R.id.tv_all_sports)
    TextView mAllSport;

    @BindView(R.id.sport_recording)
    RelativeLayout mSportRecording;



    // 定义FragmentTransaction
    private FragmentTransaction mFragmentTransaction;
    // 定义要切换显示的 Fragment
    private Fragment mFragment;

    private DecimalFormat mDecimalFormat;

    private int mCurrentIndex;
    /**
     * Sport type code of the selected tab. It stays 0 until the first tab selection fires, and the
     * recording row passes it to the history screen.
     */
    private int mSportType;


    @Override
    protected int getLayoutId() {
        return R.layout.sport_fragment_sports;
    }


    @Override
    protected void initialize(@Nullable Bundle savedInstanceState) {
        // One transaction is begun here and committed exactly once, on whichever branch runs
        // below. A FragmentTransaction throws if it is committed a second time, so any later
        // fragment change needs a fresh one.
        mFragmentTransaction=getChildFragmentManager().beginTransaction();
        mFragment = new OutdoorRunFragment();
        mDecimalFormat = new DecimalFormat();
        // At most two fraction digits and a grouping size of 0, so renderTotalData turns 1234.567f
        // into "1234.57" with no thousands separator.
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);


        mSportRecording.setOnClickListener(v->startActivity(SportHistoryActivity.newInstance(getActivity(),mSportType)));


        String[] strings=new String[]{getString(R.string.public_outdoor_run),
                getString(R.string.public_walk),getString(R.string.public_outdoor_cycle)};

        // On a restore, the child manager brings back its saved fragments, so this branch adds
        // nothing. On a first start, the run fragment is added from its router path.
        if(savedInstanceState!=null){
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.commit();
        }else{
            addFragment();
        }

        // The listener is registered before the tabs are added, so adding tab 0 as selected fires
        // onTabSelected and posts the starting type.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab!=null){
                    // Tab order is not type order: position 0 maps to type 1, position 1 to type 3
                    // and position 2 to type 2. An unknown position keeps the previous type but
                    // still posts it.
                    switch (tab.getPosition()){
                        case 0:
                            mSportType=1;
                            break;
                        case 1:
                            mSportType=3;
                            break;
                        case 2:
                            mSportType=2;
                            break;
                        default:
                            break;
                    }
                    EventBus.getDefault().post(new RefreshEvent(C.REFRESH_GPS_SPORT_TYPE,true,mSportType));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for(int i=0;i<3;i++){
            mTabLayout.addTab(mTabLayout.newTab().setText(strings[i]),i==0);
        }

    }



    @Override
    public void renderTotalData(int countNumber, float totalDistance, float totalCalories, int totalDuration) {
        // The text is ": " followed by the formatted total and the distance unit label from shared
        // preferences. The count, calories and duration are not shown.
        mTvDistance.setText(": "+mDecimalFormat.format(totalDistance)+ SharedPreferencesUtil.getInstance().getLabelDistance());
    }

    @Override
    public void empty(CharSequence message) {

    }



    private void addFragment(){
        // ARouter builds the fragment from its path, and it is cast to Fragment, added into
        // frame_layout and committed on the transaction begun in initialize.
        mFragmentTransaction.add(R.id.frame_layout, (Fragment) ARouter.getInstance().build("/sport/SportsOutdoorRun").navigation()).commit();
    }

    private void showFragment(int index){
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusColor(getActivity(), ColorUtils.getColor(R.color.public_white));
        // The totals are requested again on every resume, with the current time as the last
        // argument, so the distance refreshes after returning from other screens.
        mRequestPresenter.getSportData(getActivity(),true,0,0,System.currentTimeMillis());
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


}
