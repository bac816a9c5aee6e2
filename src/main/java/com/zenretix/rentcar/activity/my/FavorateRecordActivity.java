/*
 * Shows the user's saved items in a swipeable ViewPager linked to a TabLayout. Both fragment
 * instances are created once in onCreate and handed out by the inner pager adapter. That adapter
 * takes its tab count and titles from the collect_title string array.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.fragment.CircleCollectFragment;
import com.zenretix.rentcar.fragment.CollectionFragment;

public class FavorateRecordActivity extends BaseActivity {

    private CollectionFragment car;
    private CircleCollectFragment circle;

    @Bind(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_circle);
        ButterKnife.bind(this);
        circle = new CircleCollectFragment();
        car = new CollectionFragment();

        ViewPager viewPager = (ViewPager) findViewById(R.id.trade_pager);
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(),
                mContext));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // A limit of 2 keeps neighbouring pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);
        back.setVisibility(View.VISIBLE);
    }

    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private String tabTitles[];

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            // The length of this array sets getCount, and its entries label the tabs in order.
            this.tabTitles = this.context.getResources().getStringArray(R.array.collect_title);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the circle fragment and every other position gets car. Any array
            // entry beyond the second would therefore show car again.
            return (position == 0) ? circle : car;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }
}
