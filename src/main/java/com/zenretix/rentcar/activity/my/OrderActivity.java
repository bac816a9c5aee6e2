/*
 * Hosts the order lists as tabbed pages: the tab titles come from the order_state string array,
 * and each page is an OrderFragment told its position through the "type" argument. The "page"
 * extra, default 0, picks the tab shown first.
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
import com.zenretix.rentcar.fragment.OrderFragment;

public class OrderActivity extends BaseActivity {
    /**
     * Caches one fragment per page position, four slots indexed by position.
     */
    OrderFragment [] fragments = new OrderFragment[4];

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.trade_pager)
    ViewPager viewPager;

    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_page);
        ButterKnife.bind(this);
        page = getIntent().getIntExtra("page",0);

        viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), mContext));
        // With a limit of 3 and four pages, every page stays alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // Runs after the adapter is set so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Set last so the linked tab strip follows; ViewPager clamps an out-of-range value to the
        // valid pages.
        viewPager.setCurrentItem(page);
    }

    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private String tabTitles[];
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            tabTitles = context.getResources().getStringArray(R.array.order_state);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("type",position);

            // Reuses a cached fragment but resets its arguments, so the page at position p always
            // carries type p.
            if(fragments[position] == null){
                fragments[position] = new OrderFragment();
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
