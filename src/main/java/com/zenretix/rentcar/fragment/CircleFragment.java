/*
 * Hosts two circle list tabs in a ViewPager joined to a TabLayout, plus a publish button.
 * onActivityCreated builds two CircleChildFragment instances, gives the pager an adapter that
 * hands them out with their position stored in FROM_WHICH_FRAGMENT, and links the tabs so their
 * titles come from the circle_title string array. The publish button opens the add screen with the
 * current tab index for a logged-in user, or the login screen otherwise.
 */
package com.zenretix.rentcar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CircleAddActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子fragment
 */
public class CircleFragment extends BaseFragment {

    @Bind(R.id.back)
    ImageView back;

    /**
     * Pages in tab order; filled in onActivityCreated before the pager adapter reads them by
     * index.
     */
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_circle, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragments = new ArrayList<>();
        fragments.add(new CircleChildFragment());
        fragments.add(new CircleChildFragment());

        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.trade_pager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager(), mContext));
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);

        // Keeps pages up to two positions away alive, which with two tabs keeps both loaded.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        ImageView addCircle = (ImageView) rootView.findViewById(R.id.iv_publish);
        addCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    // The tab on screen, not the page built last (both are built at start).
                    startActivity(new Intent(getActivity(), CircleAddActivity.class).putExtra("FROM", viewPager.getCurrentItem()));
                } else {
                    //未登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // In this screen the publish button is shown and the back button is hidden.
        addCircle.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
    }

    private int pos;

    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must not exceed the size of fragments or the length of tabTitles, since both are indexed
         * by position.
         */
        final int PAGE_COUNT = 2;
        private Context context;
        private String tabTitles[];

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            // The array needs at least PAGE_COUNT entries, or getPageTitle indexes past its end.
            tabTitles = context.getResources().getStringArray(R.array.circle_title);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            pos = position;
            Bundle bundle = new Bundle();
            bundle.putInt("FROM_WHICH_FRAGMENT", position);
            fragments.get(position).setArguments(bundle);

            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
