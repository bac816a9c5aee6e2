/*
 * Shows one rental order. onCreate reads the order id from the intent, converts the car image size
 * of 180 by 108 dp to pixels and starts the detail request. The result comes back through
 * onResponce, which stores the order and calls updateView only when the code is "200". updateView
 * fills the price and time texts, loads the car image and lists the order's transactions. A failed
 * request shows a toast and leaves the screen unfilled.
 */
package com.zenretix.rentcar.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.picasso.Picasso;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.OrderDetail;
import com.zenretix.rentcar.viewHolder.FlowViewHolder;

/**
 * Implements the response callback so that getData can pass this activity as the receiver of the
 * detail request.
 */
public class OrderDetallActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRignt;
    @Bind(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @Bind(R.id.img_car)
    ImageView imgCar;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_bond)
    TextView tvBond;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.tv_amount_paid)
    TextView tvAmountPaid;
    @Bind(R.id.tv_use_time)
    TextView tvUseTime;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    /**
     * Read from the "orderId" extra and sent unchanged as the request key.
     */
    private String orderId;
    @Bind(R.id.recycler_view)
    EasyRecyclerView recyclerView;

    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_car_tee)
    TextView tvCarTee;
    /**
     * Stays null until a successful response; updateView reads it without checks, so it must only
     * run after assignment.
     */
    private OrderDetail order;
    private RecyclerArrayAdapter<OrderDetail.TransactionsBean.DataBean> adapter;
    /**
     * Pixel size of the car image, computed once in onCreate and reused by Picasso's resize.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_activity);
        // Binding must follow setContentView, since the views are looked up in the layout set
        // there.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        width = PixUtils.dip2px(mContext,180);
        height = PixUtils.dip2px(mContext,108);
        getData();
    }

    private void updateView() {
        title.setText("订单详情");
        // A null or empty image URL skips loading, so imgCar keeps its layout content.
        if (!TextUtils.isEmpty(order.getImage())) {
            // The placeholder shows while loading and on error; resize followed by centerCrop
            // fills the 180 by 108 dp box and crops the overflow.
            Picasso.with(mContext).load(order.getImage()).placeholder(R.mipmap.wode_kongtu)
                    .error(R.mipmap.wode_kongtu).resize(width, height).centerCrop().into(imgCar);
        }
        tvAmount.setText(order.getTitle());
        tvName.setText("¥" + order.getRent_day() + "/天");
        tvPrice.setText("¥" + order.getRent_total());
        tvBond.setText("¥" + order.getDeposit());
        tvDeposit.setText("¥" + order.getBond());
        tvTotalAmount.setText("¥" + order.getTotal());
        tvAmountPaid.setText("¥" + order.getTotal_final());
        // Keeps the first 16 characters of each time, so a "yyyy-MM-dd HH:mm:ss" value becomes
        // "yyyy-MM-dd HH:mm"; shorter strings throw here.
        tvUseTime.setText(order.getStart_time().substring(0, 16) + "至" + order.getEnd_time().substring(0, 16));
        tvCreateTime.setText(order.getCreated_at());
        tvNumber.setText(order.getOrder_no());
        tvCarTee.setText("¥" + order.getTransport());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // When the transaction list is null or empty, the detail heading is hidden, but the list
        // is still set up below.
        if (order.getTransactions().getData() == null || order.getTransactions().getData().size() == 0) {
            tvDetail.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(
                adapter = new RecyclerArrayAdapter<OrderDetail.TransactionsBean.DataBean>(mContext) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new FlowViewHolder(parent);
                    }
                });
        adapter.addAll(order.getTransactions().getData());
    }

    private void getData() {
        // The anonymous TypeToken captures the generic type ResultDO<OrderDetail> so that the
        // response can be parsed into that type.
        ApiClient.getApiService().getOrderDeatil(orderId, this, new TypeToken<ResultDO<OrderDetail>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // The cast relies on the type token passed in getData; key is not checked, as this
        // activity sends a single request.
        ResultDO<OrderDetail> resultDO = (ResultDO<OrderDetail>) result;
        // Any code other than "200" is ignored without a message, and the screen keeps its layout
        // content.
        if (resultDO.getCode().equals("200")) {
            order = resultDO.getData();
            updateView();
        }
    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(mContext, "请求失败");
    }
}
