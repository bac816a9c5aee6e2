/*
 * Shows a grid of image URLs, each cell a third of the screen wide and 90 dp tall with rounded
 * corners. The constructor reads the display metrics and builds one rounded-corner Transformation
 * that every load shares. onCreateViewHolder sizes each cell and attaches the click listener.
 * onBindViewHolder loads data's URL for the position and tags the image with the whole data_origin
 * list and the position, so a click handler gets both.
 */
package com.zenretix.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.view.RoundedTransformationBuilder;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private ArrayList<String> data;
    private ArrayList<String> data_origin;
    private View.OnClickListener onClickListener;
    DisplayMetrics dm;
    private Transformation transformation = null;
    private int width,height;


    public ImageAdapter(Context context, List<String> listDatas, List<String> data_origin) {
        this.context = context;
        this.data = (ArrayList<String>) listDatas;
        // The constructor needs an Activity context, and both lists must really be ArrayList
        // instances or the casts throw ClassCastException. dm receives the default display's
        // metrics for the cell width.
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width= DeviceUtils.getDisplay(context).widthPixels/3;
        height= PixUtils.dip2px(context,90);
        this.data_origin = (ArrayList<String>) data_origin;
        transformation = new RoundedTransformationBuilder()
                .borderColor(Color.TRANSPARENT)
                .borderWidthDp(0)
                .cornerRadius(13)
                .oval(false)
                .build();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        // Integer division sets the cell width, e.g. a 1081 px wide display gives 360 px per cell.
        // The params are RelativeLayout ones set on the inflated root.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dm.widthPixels / 3, height);
        view.setLayoutParams(lp);
        MyViewHolder itemViewHolder = new MyViewHolder(view);
        // The listener is attached once per holder, so setOnClickListener must run before the grid
        // creates its cells.
        itemViewHolder.iv.setOnClickListener(onClickListener);

        return itemViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder itemViewHolder = (MyViewHolder) holder;
        //加载网络图片
        String url=data.get(position);
        // Each image is decoded to a third of the screen width by 90 dp and center-cropped, so it
        // fills the cell; the shared transformation rounds the corners with a radius of 13.
        Picasso.with(context).load(url).transform(transformation).placeholder(R.mipmap.wode_kongtu).resize(width,height).centerCrop().into(itemViewHolder.iv);
        itemViewHolder.iv.setTag(R.id.tag_first,data_origin);
        // The two id keys keep separate tags on the same view, so the list and the index do not
        // overwrite each other.
        itemViewHolder.iv.setTag(R.id.tag_second,position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 90 dp at density 2.75 gives
     * 247.5 + 0.5, which becomes 248.
     */
    int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
        }
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
