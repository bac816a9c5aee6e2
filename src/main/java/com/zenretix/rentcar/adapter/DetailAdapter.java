/*
 * Lists account transactions in a RecyclerView, one row for each TransactionResult, showing a
 * picture, name, time, amount and payment gateway with a matching icon. onBindViewHolder loads the
 * picture through Picasso when an address exists and fills the text views. It then picks the
 * gateway icon by comparing the gateway string against five fixed values. The adapter keeps the
 * caller's list and reads it directly for the row count.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.TransactionResult;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<TransactionResult> datas = null;
    int width;
    int height;

    public DetailAdapter(Context context, List<TransactionResult> datas) {
        this.datas = datas;
        this.context = context;
        // The picture box is 116 by 69 dp in device pixels. Picasso resizes the image to this box,
        // and centerCrop fills it by trimming the overflow.
        width = PixUtils.dip2px(context, 116);
        height = PixUtils.dip2px(context, 69);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_detail_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionResult item = datas.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Null or empty image skips the load; a reused row then drops the earlier picture and any
        // load still coming for it.
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(context)
                    .load(item.getImage())
                    .placeholder(R.mipmap.wode_kongtu)
                    .error(R.mipmap.wode_kongtu)
                    .resize(width, height)
                    .centerCrop()
                    .into(itemViewHolder.imgCar);
        } else {
            Picasso.with(context).cancelRequest(itemViewHolder.imgCar);
            itemViewHolder.imgCar.setImageResource(R.mipmap.wode_kongtu);
        }

        itemViewHolder.tvName.setText(item.getName());
        itemViewHolder.tvDate.setText(item.getTime());
        itemViewHolder.tvNum.setText(item.getAmount());
        // tvPayStyle shows the raw gateway string, the same value that the icon choice below
        // tests.
        itemViewHolder.tvPayStyle.setText(item.getGateway());

        // equals is called on the gateway, so it must be non-null. Matching is exact and
        // case-sensitive; only these five values set an icon, and others clear imgPayStyle.
        if (item.getGateway().equals("余额充值")) {
            itemViewHolder.imgPayStyle.setImageResource(R.mipmap.icon_xiaochongzhi_def);
        } else if (item.getGateway().equals("系统")) {
            itemViewHolder.imgPayStyle.setImageResource(R.mipmap.icon_xiaoxianjinzhifu_def);
        } else if (item.getGateway().equals("WX")) {
            itemViewHolder.imgPayStyle.setImageResource(R.mipmap.icon_xiaoweixinlogo_def);
        } else if (item.getGateway().equals("ALI")) {
            itemViewHolder.imgPayStyle.setImageResource(R.mipmap.icon_xiaozhifubaologo_def);
        } else if (item.getGateway().equals("银行卡")) {
            itemViewHolder.imgPayStyle.setImageResource(R.mipmap.icon_balance_def);
        } else {
            // Clearing the icon matters for reused rows. A gateway such as wx in lower case
            // matches nothing, so the row shows no icon rather than the one left from its previous
            // entry.
            itemViewHolder.imgPayStyle.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read with no check.
        return datas.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so each id must exist in
     * recyclerview_detail_item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_car)
        ImageView imgCar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.img_pay_style)
        ImageView imgPayStyle;
        @Bind(R.id.tv_pay_style)
        TextView tvPayStyle;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.view_item)
        RelativeLayout viewItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
