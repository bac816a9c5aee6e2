/*
 * Pages through a list of image addresses with a ViewPager. Its inline adapter builds one
 * ImageView per page on demand and removes it when the pager drops the page. Picasso loads each
 * address asynchronously with a placeholder.
 */
package com.zenretix.rentcar.activity.circle;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;

import java.util.ArrayList;

/**
 * A post's pictures shown large: "data" holds the full-size addresses and "index" the one tapped,
 * which shows first; the others are a swipe away. A tap closes the screen.
 */
public class ShowBigImage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_big_image);
        final ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        ViewPager pager = (ViewPager) findViewById(R.id.big_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the list size, so the "data" extra must be present.
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The view itself is the page's key, because instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(mContext);
                // The placeholder shows until Picasso has loaded the address.
                Picasso.with(mContext).load(data.get(position)).placeholder(R.mipmap.wode_kongtu).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter must add the view to the container itself; the pager does not do it.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page's view keeps only the pages the pager still holds in the
                // container.
                container.removeView((View) object);
            }
        });
        // This is set after the adapter, so the index has pages to select; a missing index opens
        // the first picture.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
