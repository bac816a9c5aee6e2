/*
 * Shows a two-tab filter screen with a price page and a brand page, plus a clear action that
 * broadcasts a ClearEvent and closes the screen. onCreate reads the "type" extra and creates one
 * PriceFragment and one BrandFragment. It hands them to a pager adapter that returns those same
 * instances instead of making new ones; only the price fragment receives the type, as an argument.
 */
package com.zenretix.rentcar.activity.car;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sunday.common.event.EventBus;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.event.ClearEvent;
import com.zenretix.rentcar.fragment.BrandFragment;
import com.zenretix.rentcar.fragment.PriceFragment;

@SuppressWarnings("unchecked")
public class ScreenActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRight;
    private PriceFragment priceFragment;
    private BrandFragment brandFragment;
    /**
     * Defaults to 0 when the intent has no "type" extra.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ButterKnife.bind(this);
        title.setText("筛选");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_qingchu_def);
        type = getIntent().getIntExtra("type", 0);
        priceFragment = new PriceFragment();
        brandFragment = new BrandFragment();

        ViewPager viewPager = (ViewPager) findViewById(R.id.trade_pager);
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), mContext));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 2;
        private String tabTitles[];
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            // getPageTitle indexes this array by position, so it needs at least two entries.
            tabTitles = context.getResources().getStringArray(R.array.screen_title);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Position 0 is the price page, and every other position is the brand page.
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                priceFragment.setArguments(bundle);
                fragment = priceFragment;
            } else {
                fragment = brandFragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    /**
     * The icon shows a toast, posts ClearEvent for any subscribers to reset their filters, and
     * finishes the screen.
     */
    @OnClick(R.id.imgRignt)
    void clear() {
        ToastUtils.showToast(mContext,"清除成功");
        EventBus.getDefault().post(new ClearEvent());
        this.finish();
    }
}
