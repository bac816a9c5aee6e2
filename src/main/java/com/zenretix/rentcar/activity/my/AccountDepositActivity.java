/*
 * Lists the user's deposit records in a pull-to-refresh RecyclerView and offers a header button
 * that dials a fixed service number. The initial load, the refresh gesture and a tap on the
 * EmptyLayout all call getData, which sends the request with this activity as its callback.
 * onResponce then refills the list shared with the adapter and picks the EmptyLayout state, while
 * onFailure only stops the spinner and shows the error state.
 */
package com.zenretix.rentcar.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.widgets.EmptyLayout;
import com.sunday.common.widgets.UIAlertView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.adapter.DepositAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.DepositResult;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class AccountDepositActivity extends BaseActivity
        implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRight;

    @Bind(R.id.recycler_view)
    RecyclerView rv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;

    /**
     * This exact list is handed to the adapter, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<DepositResult> dataList = new ArrayList<>();
    DepositAdapter adapter;

    LinearLayoutManager mLayoutManager;
    int lastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recyclerview);
        ButterKnife.bind(this);

        imgRight.setVisibility(View.VISIBLE);
        title.setText(R.string.my_account_deposit);

        adapter = new DepositAdapter(mContext, dataList);
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner's resting offset is 24dp turned into pixels for this screen, e.g. 72 px at a
        // density of 3.
        srl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10,
                getResources().getColor(R.color.background)));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                getData();
            }
        });

        getData();

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // State 2 means loading, so taps during a load are ignored and cannot start
                // duplicate requests.
                if (emptyLayout.getErrorState() != 2) {
                    emptyLayout.setErrorType(2); //正在加载中
                    getData();
                }
            }
        });
    }

    private void getData() {
        // The type given here matches the cast made in onResponce for "api/order/deposit", so the
        // reply must arrive as ResultDO holding a list of DepositResult.
        ApiClient.getApiService().getOrderDeposit(this,
                new TypeToken<ResultDO<List<DepositResult>>>() {
                }.getType());
    }

    @OnClick(R.id.imgRignt)
    void call(View view) {
        // The dialog has an empty title; the left button only dismisses it, and the right one
        // dismisses it and dials the same number shown.
        final UIAlertView dialog =
                new UIAlertView(mContext, "", "400-555-0100", "取消", "呼叫");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override public void doLeft() {
                dialog.dismiss();
            }

            @Override public void doRight() {
                dialog.dismiss();
                callphone("400-555-0100");
            }
        });
    }

    /**
     * ACTION_CALL dials at once without a dialer screen, which needs CALL_PHONE; when that
     * permission is missing, this method only asks for it with request code 1 and starts no call.
     */
    private void callphone(String num) {
        // 用intent 启动拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        // 检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 申请权限，第一个参数为activity对象
            String mPermissionList[] = new String[1];
            mPermissionList[0] = Manifest.permission.CALL_PHONE;
            ActivityCompat.requestPermissions(this, mPermissionList, 1);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onResponce(String url, Object resultObject) {
        // Both branches clear the spinner and the list first, so each response replaces the rows
        // rather than appending to them.
        srl.setRefreshing(false);
        dataList.clear();
        switch (url) {
            case "api/order/deposit":     //获取押金记录
                ResultDO<List<DepositResult>> depositResultDO =
                        (ResultDO<List<DepositResult>>) resultObject;
                // Any code beginning with "2", for example "200", counts as success; an empty
                // result shows state 3, and one or more rows show state 4.
                if (depositResultDO.getCode().startsWith("2")) {
                    dataList.addAll(depositResultDO.getData());
                    if (dataList.size() == 0) {
                        emptyLayout.setErrorType(3);
                    } else {
                        emptyLayout.setErrorType(4);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success code shows state 7, and the list drops the rows cleared above.
                    emptyLayout.setErrorType(7);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // Unlike onResponce, a failure leaves dataList untouched, so previously loaded rows stay
        // in the adapter while state 1 is shown.
        srl.setRefreshing(false);
        emptyLayout.setErrorType(1);
    }
}
