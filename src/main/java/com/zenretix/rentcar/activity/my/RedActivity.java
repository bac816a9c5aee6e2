/*
 * Shows the user's red packets as tabbed pages. A ViewPager holds one RedFragment per tab, and a
 * TabLayout labels the tabs from the red_title string array through the adapter. Each fragment
 * learns its tab from a "position" argument.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;

public class RedActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    /**
     * Caches one fragment per tab so getItem reuses an instance; it is sized for three tabs.
     */
    private RedFragment fragments[] = new RedFragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_page);
        ButterKnife.bind(this);
        title.setText("我的红包");
        ViewPager viewPager = (ViewPager) findViewById(R.id.trade_pager);
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), mContext));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Keeps two pages alive on each side, so with three tabs none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter, so the tabs are built from the adapter's count and page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

            private  String tabTitles[];
            private Context context;

            public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
                super(fm);
                this.context = context;
                tabTitles = context.getResources().getStringArray(R.array.red_title);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The position argument is set again on every call, e.g. tab 2 always gets
                // position 2, whether the fragment is new or cached.
                if (fragments[position] == null) {
                    fragments[position] = new RedFragment();
                }
                fragments[position].setArguments(bundle);
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

    }
}
