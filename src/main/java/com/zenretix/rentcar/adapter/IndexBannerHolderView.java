/*
 * Supplies the image view for each banner page and loads an IndexBannerBean's image into it.
 * createView builds the ImageView and keeps it in a field, and UpdateUI loads into that stored
 * view. createView must therefore run before UpdateUI, and each update targets the view from this
 * instance's latest createView.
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
import com.zenretix.rentcar.entity.IndexBean;

public class IndexBannerHolderView implements Holder<IndexBean.IndexDataBean.PagesBean.IndexBannerBean> {

    private ImageView imageView;
    private int width,height;
    private int h;

    /**
     * h is the banner height in dp, converted to pixels on each update.
     */
    public IndexBannerHolderView(int h) {
        this.h = h;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the bitmap to the view's bounds, and the load below already crops it to
        // screen width by h dp.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, IndexBean.IndexDataBean.PagesBean.IndexBannerBean data) {
        width=DeviceUtils.getDisplay(context).widthPixels;
        height= PixUtils.dip2px(context,h);
        // An empty image address starts no load, so the view keeps whatever it showed before.
        if(!StringUtils.isEmpty(data.getImage())) {
            Picasso.with(context)
                    .load(data.getImage())
                    .resize(width, height)
                    .placeholder(R.mipmap.shouye_banner_kongtu)
                    .error(R.mipmap.shouye_banner_kongtu)
                    .centerCrop()
                    .into(imageView);
        }

    }
}
