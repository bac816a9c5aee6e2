/*
 * Shows a list of rental orders in a RecyclerView, one row layout per order. onCreateViewHolder
 * inflates the row and its holder, then onBindViewHolder fills it from the OrderResult at that
 * position: car image, title, rental dates, prices and a bottom button. The button's text, look
 * and tap action follow the order's status code. Taps reach whatever View.OnClickListener and
 * View.OnLongClickListener were handed in through the setters, and each tappable view carries its
 * adapter position as tag so the listener can find the order in datas.
 */
package com.zenretix.rentcar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.sunday.common.utils.PixUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.entity.OrderResult;

import java.util.List;

/**
 * 订单列表的Adapter
 */
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;

    /**
     * The caller's list itself is stored, so changes to it show up after a notify call. It must
     * not be null, since getItemCount and onBindViewHolder read it directly.
     */
    public List<OrderResult> datas = null;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;
    public Context context;

    /**
     * Pixel size the car image is decoded to, worked out once from 138 by 84 dp so Picasso loads
     * pictures at row size rather than full size.
     */
    int width, height;
    private OrderCallBack callBack;

    public OrderAdapter(Context context, List<OrderResult> datas, OrderCallBack callBack) {
        this.datas = datas;
        this.context = context;
        width = PixUtils.dip2px(context, 138);
        height = PixUtils.dip2px(context, 84);
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recyclerview_order_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderResult item = datas.get(position);

        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Null or empty image URLs cancel any load still coming and set the placeholder directly.
        // Otherwise a recycled holder would keep the previous row's picture.
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(context).load(item.getImage()).placeholder(R.mipmap.wode_kongtu).error(R.mipmap.wode_kongtu).resize(width, height).centerCrop().into(itemViewHolder.ivCar);
        } else {
            Picasso.with(context).cancelRequest(itemViewHolder.ivCar);
            itemViewHolder.ivCar.setImageResource(R.mipmap.wode_kongtu);
        }
        itemViewHolder.tvName.setText(item.getTitle());
        // Keeps the first ten characters of the start and end times and joins them with 至. A time
        // shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
        itemViewHolder.tvDate.setText(item.getStart_time().substring(0, 10) + "至" + item.getEnd_time().substring(0, 10));
        itemViewHolder.tvPrice.setText(String.format("¥%s/天", item.getRent()));
        itemViewHolder.tvState.setText(item.getStatus_text());
        itemViewHolder.tvTotal.setText("订单总计： ¥" + item.getAmount());
        itemViewHolder.tvDeposit.setText("支付定金:  ¥" + item.getDown_payment());

        // The bar, the deposit's look and the button's listener are reset before branching,
        // because a recycled holder may carry what the last branch set.
        itemViewHolder.rvBotton.setVisibility(View.VISIBLE);
        itemViewHolder.tvDeposit.setTextColor(context.getResources().getColor(R.color.detail_1));
        itemViewHolder.tvDeposit.getPaint().setFlags(itemViewHolder.tvDeposit.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        itemViewHolder.btnPay.setOnClickListener(null);
        // Only the branches that set a tag and listener on btnPay make it act on a tap. The tag
        // carries the adapter position.
        if (item.getStatus() == 0) {
            itemViewHolder.btnPay.setText("马上支付");
            itemViewHolder.btnPay.setBackgroundResource(R.drawable.shape_button);
            itemViewHolder.btnPay.setTextColor(context.getResources().getColor(R.color.white));
            itemViewHolder.btnPay.setTag(position);
            itemViewHolder.btnPay.setOnClickListener(onClickListener);
        } else if (item.getStatus() > 0 && item.getStatus() < 5) {
            itemViewHolder.btnPay.setText("已支付");
            itemViewHolder.btnPay.setBackgroundResource(R.drawable.shape_button_enable);
            itemViewHolder.btnPay.setTextColor(context.getResources().getColor(R.color.t_b_l));
        } else if (item.getStatus() == 5) {
            itemViewHolder.btnPay.setText("马上续租");
            itemViewHolder.btnPay.setBackgroundResource(R.drawable.shape_button);
            itemViewHolder.btnPay.setTextColor(context.getResources().getColor(R.color.white));
            itemViewHolder.tvDeposit.setTextColor(context.getResources().getColor(R.color.t_b_l));
            // OR-ing in STRIKE_THRU_TEXT_FLAG draws a line through the deposit. The reset above
            // clears the same bit with AND NOT, so the line does not follow the holder to another
            // order.
            itemViewHolder.tvDeposit.getPaint().setFlags(itemViewHolder.tvDeposit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemViewHolder.btnPay.setTag(position);
            itemViewHolder.btnPay.setOnClickListener(onClickListener);
        } else if (item.getStatus() > 5 && item.getStatus() < 10) {
            // With getBond_return_days() giving 3, the button reads 还剩3天退还.
            itemViewHolder.btnPay.setText("还剩" + item.getBond_return_days() + "天退还");
            itemViewHolder.btnPay.setBackgroundResource(R.drawable.shape_button_return);
            itemViewHolder.btnPay.setTextColor(context.getResources().getColor(R.color.text_color_blue));
        } else if (item.getStatus() == 10) {
            itemViewHolder.btnPay.setText("已退保证金");
            itemViewHolder.btnPay.setBackgroundResource(R.drawable.shape_button_enable);
            itemViewHolder.btnPay.setTextColor(context.getResources().getColor(R.color.t_b_l));
            // Replaces the deposit text set above with the bond amount. The next bind of this
            // holder writes the deposit text again.
            itemViewHolder.tvDeposit.setText("保 证 金： ¥ " + item.getBond());
        } else {
            // Reached for negative codes and codes above 10. The reset at the top of the next bind
            // shows the bar again.
            itemViewHolder.rvBotton.setVisibility(View.GONE);

        }

        // The row and the button share one click listener, and both tags hold the same position,
        // so the listener can tell them apart only by the view it receives, such as its id.
        itemViewHolder.lvItem.setTag(position);
        itemViewHolder.lvItem.setOnClickListener(onClickListener);
        itemViewHolder.lvItem.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Listeners are read at bind time, so setting one affects only rows bound afterwards. Rows
     * already on screen keep the old one until they are rebound.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_car)
        ImageView ivCar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.btn_pay)
        Button btnPay;
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_deposit)
        TextView tvDeposit;
        @Bind(R.id.rv_botton)
        RelativeLayout rvBotton;
        @Bind(R.id.lv_item)
        LinearLayout lvItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder, which needs every listed id
            // in the row layout.
            ButterKnife.bind(this, itemView);
        }
    }


    //回调,评论和支付
    public interface OrderCallBack {
        void comment(int position);

        void pay(int position);
    }

}
