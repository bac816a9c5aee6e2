/*
 * Shows one category of the user's orders in a pull-to-refresh list. The category comes from the
 * "type" argument, and it is fetched with the stored token once the activity is created. Network
 * results come back through onResponce, keyed by endpoint. A list result replaces the contents of
 * dataList and switches the empty-state layout. A delete result shows the server message and
 * refetches. Taps on a row or its button open detail, deposit-payment or renewal screens. A long
 * press sends a cancel request. The adapter holds the same dataList instance, so every change to
 * it is followed by notifyDataSetChanged.
 */
package com.zenretix.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.my.DepositPayActivity;
import com.zenretix.rentcar.activity.my.OrderDetallActivity;
import com.zenretix.rentcar.activity.car.PayActivity;
import com.zenretix.rentcar.activity.my.RenewalRentActivity;
import com.zenretix.rentcar.adapter.OrderAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.OrderResult;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface, OrderAdapter.OrderCallBack {
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.recycler_view)
    RecyclerView rv;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Shared by reference with OrderAdapter (see onActivityCreated). It is cleared and refilled in
     * place and never reassigned.
     */
    List<OrderResult> dataList = new ArrayList<>();
    /**
     * Holds the "type" argument. getData sends it to the server plus one, so type 0 requests state
     * "1".
     */
    int state;
    OrderAdapter adapter;
    String token;
    /**
     * Set on every click from the clicked view's tag, which holds the row index into dataList.
     */
    Integer position;
    int lastVisibleItem;
    LinearLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root's layout_* attributes are not applied from a
        // container.
        rootView = inflater.inflate(R.layout.common_recyclerview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be given an arguments bundle. An absent "type" key reads as 0.
        state = getArguments().getInt("type");
        // Falls back to an empty token when none is stored, and requests are still sent with it.
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        adapter = new OrderAdapter(mContext, dataList, this);
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Ends the spinner's offset 24dp down, converted to pixels. At density 2.0 that is 48px.
        srl.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list before refetching so stale rows vanish. It sets state 4, the
                // same value a non-empty load sets.
                dataList.clear();
                adapter.notifyDataSetChanged();
                getData();
                emptyLayout.setErrorType(4);
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in onResponce or onFailure.
                dataList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = (Integer) v.getTag();
                // Row taps open the order detail with its id as a String. Button taps depend on
                // the order status.
                switch (v.getId()) {
                    case R.id.lv_item:
                        intent = new Intent(mContext, OrderDetallActivity.class);
                        intent.putExtra("orderId", String.valueOf(dataList.get(position).getId()));
                        startActivity(intent);
                        break;
                    case R.id.btn_pay:
                        OrderResult order = dataList.get(position);
                        // Status 0 opens deposit payment with the order number, the down payment
                        // as a String, and type 2. Status 5 opens renewal with the numeric id. Any
                        // other status does nothing.
                        if (order.getStatus() == 0) {
                            intent = new Intent(mContext, DepositPayActivity.class);
                            intent.putExtra("order_no", order.getOrder_on());
                            intent.putExtra("amount", String.valueOf(order.getDown_payment()));
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else if (order.getStatus() == 5) {
                            intent = new Intent(mContext, RenewalRentActivity.class);
                            intent.putExtra("order_id", order.getId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        // A long press on a row cancels the order (the server deletes one already closed).
        adapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The tag is the row index. The cancel targets that row's order id.
                cancelOrder(dataList.get((Integer) v.getTag()).getId());
                return true;
            }
        });
        getData();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int order_id) {
        // The reply is parsed as a plain ResultDO with no data type and is delivered to this
        // fragment's onResponce.
        ApiClient.getApiService().cancelOrder(String.valueOf(order_id), token, this, new TypeToken<ResultDO>() {}.getType());
    }

    private void getData() {
        // The server expects the category number offset by one. For example, type 2 is sent as
        // "3".
        ApiClient.getApiService().getOrderByState(String.valueOf(state + 1), token, this, new TypeToken<ResultDO<List<OrderResult>>>() {}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // The spinner is stopped for every response key, whether the call succeeded or not.
        srl.setRefreshing(false);
        switch (key) {
            case "api/order/list":
                ResultDO<List<OrderResult>> resultDO = (ResultDO<List<OrderResult>>) result;
                // Any code starting with "20", such as "200", counts as success. On other codes
                // the list keeps its old rows and the layout shows state 7.
                if (resultDO.getCode().startsWith("20")) {
                    dataList.clear();
                    dataList.addAll(resultDO.getData());
                    // An empty successful result shows state 3. Otherwise the layout shows state 4
                    // and the rows appear.
                    if (dataList.size() == 0)
                        emptyLayout.setErrorType(3);
                    else
                        emptyLayout.setErrorType(4);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyLayout.setErrorType(7);
                }
                break;
            case "api/order/delete":
                ResultDO deleteResult = (ResultDO) result;
                // This branch accepts any code starting with "2". Both branches toast the server
                // message, and only success reloads the current category.
                if (deleteResult.getCode().startsWith("2")) {
                    ToastUtils.showToast(mContext, deleteResult.getMessage());
                    getData();
                } else {
                    ToastUtils.showToast(mContext, deleteResult.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // A network failure keeps whatever rows are shown and switches the layout to state 1.
        srl.setRefreshing(false);
        emptyLayout.setErrorType(1);
    }

    @Override
    public void pay(int position) {
        intent = new Intent(mContext, PayActivity.class);
        startActivity(intent);
    }

    @Override
    public void comment(int position) {

    }
}
