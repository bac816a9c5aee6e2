/*
 * Supplies the car details banner pages. createView makes one centre-cropped ImageView per holder,
 * and UpdateUI loads an address into that view with Picasso. The same placeholder image is shown
 * while loading and on error.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sunday.common.widgets.banner.holder.Holder;
import com.ta.utdid2.android.utils.StringUtils;
import com.zenretix.rentcar.R;

/**
 * One page of the car details banner: the image at the given address.
 */
public class CarDetailsBannerHolderView implements Holder<String> {

    /**
     * Set by createView, so UpdateUI must run after it on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // A null or empty address skips the load, so the view keeps whatever image it already
        // holds.
        if (!StringUtils.isEmpty(data)) {
            Picasso.with(context)
                    .load(data)
                    .placeholder(R.mipmap.shouye_banner_kongtu)
                    .error(R.mipmap.shouye_banner_kongtu)
                    .into(imageView);
        }
    }
}
