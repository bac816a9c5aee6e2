/*
 * Supplies banner page views for auction images. createView makes a stretched ImageView for a
 * page, and UpdateUI loads the item's image into it with Picasso. The image is sized to the screen
 * width and to the height h given at construction, which is passed through dip2px.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.widgets.banner.holder.Holder;
import com.ta.utdid2.android.utils.StringUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.AuctionBean;

public class AuctionBannerHolderView implements Holder<AuctionBean.ImageBean>{


    private ImageView imageView;

    private int width;

    private int height;

    private int h;

    public AuctionBannerHolderView(int h) {
        this.h = h;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AuctionBean.ImageBean data) {
         width = DeviceUtils.getDisplay(context).widthPixels;
         // The height is recomputed from h against the current context on every update, not cached
         // from the constructor.
         height = PixUtils.dip2px(context, h);

        // An empty src skips the load entirely, so no placeholder is set for that page either.
        // resize then centerCrop fills the width by height box and trims the overflow.
        if (!StringUtils.isEmpty(data.getSrc())) {
            Picasso.with(context).load(data.getSrc())
                    .resize(width, height)
                    .placeholder(R.mipmap.shouye_banner_kongtu)
                    .error(R.mipmap.shouye_banner_kongtu)
                    .centerCrop()
                    .into(imageView);
        }
    }
}
