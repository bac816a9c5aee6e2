/*
 * Shows hot cars as pages of a pager, one card per IndexBean hot-car entry. instantiateItem
 * inflates a card, loads its image, fills name and price, and wires an image click that reports
 * the car's id. It then adds the card to the container and returns the view itself as the page
 * key. destroyItem removes that same view, and isViewFromObject depends on this identity.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.PixUtils;
import com.ta.utdid2.android.utils.StringUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.IndexBean;

import java.util.List;

public class HotCarsAdapter extends PagerAdapter implements CardAdapter {

    private List<IndexBean.IndexDataBean.CarsBean.HotCarsBean> mData;
    private float mBaseElevation;
    private Context mContext;
    private int width, height;
    public interface OnItemClickListener {
        void onItemClick(int itemId);
    }

    private OnItemClickListener mOnItemClickListener;

    public HotCarsAdapter(Context context, List<IndexBean.IndexDataBean.CarsBean.HotCarsBean> mDatas) {
        this.mContext = context;
        this.mData = mDatas;
        // Each card image is decoded at the screen width minus 100 dp, by 165 dp tall.
        width = DeviceUtils.getDisplay(mContext).widthPixels - PixUtils.dip2px(mContext, 100);
        height = PixUtils.dip2px(mContext, 165);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final IndexBean.IndexDataBean.CarsBean.HotCarsBean hotCarsBean = mData.get(position);
        // Because it is inflated without a parent, the root's layout attributes are not turned
        // into layout params here; the container gives the view its own params when addView runs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.index_hot_cars_item, null,false);
        ImageView imageView = (ImageView)view.findViewById(R.id.index_hot_cars_item_img);
        TextView nameTextView = (TextView)view.findViewById(R.id.index_hot_cars_item_name);
        TextView priceTextView = (TextView) view.findViewById(R.id.index_hot_cars_item_price);
        // With an empty image address no load is started, and the image view keeps whatever the
        // layout gives it.
        if(!StringUtils.isEmpty(hotCarsBean.getImage())) {
            Picasso.with(mContext).load(hotCarsBean.getImage())
                    .resize(width, height)
                    .placeholder(R.mipmap.shouye_banner_kongtu)
                    .error(R.mipmap.shouye_banner_kongtu)
                    .into(imageView);
        }
        nameTextView.setText(hotCarsBean.getTitle());
        priceTextView.setText("¥" + hotCarsBean.getRent());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after pages exist, but it
                // must be set before any card image is clicked.
                mOnItemClickListener.onItemClick(hotCarsBean.getId());
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
}
