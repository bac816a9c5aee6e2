/*
 * Shows garage cars (GarageBean.DataBeanX) as full-width cards built from garage_single_item.
 * onBindViewHolder writes the title and chooses between an adjusted price with a struck-through
 * original and a plain price. It then loads the car picture and renders the tags through TagUtil.
 * Each ItemViewHolder captures the click listener in its constructor, so setOnItemClickListener
 * has to be called before holders are created; each card's tag holds its position for that
 * listener.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.DeviceUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.GarageBean;
import com.zenretix.rentcar.utils.TagUtil;

import java.util.List;

public class GAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GarageBean.DataBeanX> dataSet;
    private int width;
    private View.OnClickListener onClickListener;
    private int height;

    public GAdapter(Context context, List<GarageBean.DataBeanX> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        width=DeviceUtils.getDisplay(context).widthPixels;
        // Picture height keeps a 1.7 : 1 ratio to the screen width; a 1080-pixel screen gives 635
        // (1080 / 1.7 ≈ 635.3, cast down).
        height= (int) (width/1.7);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.garage_single_item,parent,false);
            return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GarageBean.DataBeanX item=dataSet.get(position);
        ItemViewHolder viewHolder=(GAdapter.ItemViewHolder)holder;
        viewHolder.tvTitle.setText(item.getTitle());
        // A positive adjusted rent becomes the shown price, with the regular rent beside it struck
        // through; zero or less shows only the regular rent.
        if(item.getRent_adjusted()>0){
            viewHolder.ivLimited.setVisibility(View.VISIBLE);
            viewHolder.tvOrigPrice.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setText("¥"+item.getRent_adjusted()+"/天");
            viewHolder.tvOrigPrice.setText("¥"+item.getRent()+"/天");
            // setFlags replaces all paint flags with these two, so anti-aliasing is set again
            // together with the strike.
            viewHolder.tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        }else{
            viewHolder.ivLimited.setVisibility(View.GONE);
            viewHolder.tvOrigPrice.setVisibility(View.GONE);
            viewHolder.tvPrice.setText("¥"+item.getRent()+"/天");
        }
        if(!TextUtils.isEmpty(item.getImage())){
            Picasso.with(context).load(item.getImage()).placeholder(R.mipmap.xingcheng_changtu_kongtu).resize(width,height).into(viewHolder.ivCar);
        }else{
            // A reused holder drops the earlier car's picture and any load still coming for it.
            Picasso.with(context).cancelRequest(viewHolder.ivCar);
            viewHolder.ivCar.setImageResource(R.mipmap.xingcheng_changtu_kongtu);
        }
        // Tags are joined into one string and, when not empty, passed to TagUtil with the theme
        // color and the "|" separator to build the styled text.
        String tags=TagUtil.listToString(item.getTags().getData());
        if(tags!=""){
            SpannableString ss = TagUtil.matcherKeywordText(context.getResources().getColor(R.color.theme_color_bright), tags, "|");
            viewHolder.tvTag.setText(ss);
        }else{
            viewHolder.tvTag.setText("");
        }

        // Position tag read by the listener attached in the holder's constructor.
        viewHolder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }



    public  class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.garage_item_desc)
        TextView tvTitle;
        @Bind(R.id.garage_item_img)
        ImageView ivCar;
        @Bind(R.id.garage_item_current_price)
        TextView tvPrice;
        @Bind(R.id.garage_item_orig_price)
        TextView tvOrigPrice;
        @Bind(R.id.garage_item_tag)
        TextView tvTag;
        @Bind(R.id.garage_item_limited_indulgence_img)
        ImageView ivLimited;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Uses the listener held when this holder is built; a later setOnItemClickListener
            // does not reach holders already created.
            itemView.setOnClickListener(onClickListener);
        }
    }
}
