/*
 * Lists the user's deposits returned by the bond endpoint, with pull-to-refresh, a state layout
 * for loading, empty and error cases, and a header button that offers to phone a service number.
 * getData is the single request entry point, used at start, on swipe and on tapping the empty
 * layout. onResponce and onFailure both stop the refresh spinner and set the empty layout's state.
 * A successful reply replaces the contents of dataList and notifies the IllegalAdapter built over
 * it, and tapping a row only shows a confirmation dialog.
 */
package com.zenretix.rentcar.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zenretix.rentcar.adapter.IllegalAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.DepositResult;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class IllegalMarginActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.recycler_view)
    RecyclerView rv;
    // 布局管理器
    LinearLayoutManager mLayoutManager;
    // 适配器
    IllegalAdapter adapter;
    int lastVisibleItem;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRight;
    List<DepositResult> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recyclerview);
        ButterKnife.bind(this);
        imgRight.setVisibility(View.VISIBLE);
        title.setText(R.string.illegal_deposit);
        adapter = new IllegalAdapter(mContext, dataList);
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner's start offset is 0 and its end offset is 24dp converted to pixels; on a
        // screen with density 2 that gives 48 pixels.
        srl.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));

        getData();
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need not trigger a full relayout of the list.
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Draws a divider between vertical rows in the app's background colour.
        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10,  getResources().getColor(R.color.background)));

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 2: loading state
                if (emptyLayout.getErrorState() != 2) {
                    // Because of the check above, repeated taps while the layout is already in
                    // state 2 do not start further requests.
                    emptyLayout.setErrorType(2);
                    getData();
                }
            }
        });


        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                final UIAlertView dialog = new UIAlertView(mContext, "", "申请成功", "", "确定");
                dialog.show();
                dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                    @Override
                    public void doLeft() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doRight() {
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    @OnClick(R.id.imgRignt)
    void call(View view) {
        // The left button only dismisses; the right button dismisses and then dials the same
        // number through callphone.
        final UIAlertView dialog = new UIAlertView(mContext, "", "400-555-0100", "取消", "呼叫");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                callphone("400-555-0100");
            }
        });
    }

    /**
     * 拨打电话方法，动态获取权限
     */
    private void callphone(String num) {
        // Without CALL_PHONE granted the call is abandoned: from Android 6.0 (M) the permission is
        // requested with code 111, and below M it is granted at install time. This class does not
        // override onRequestPermissionsResult, so the dial is not repeated here after the user
        // grants it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
            }
            return;
        }
        // ACTION_CALL places the call directly with the tel: URI instead of opening the dialer,
        // which is why the permission check above is required.
        Intent doCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        startActivity(doCall);
    }

    private void getData() {
        // The TypeToken gives the API layer the type ResultDO<List<DepositResult>> to parse into;
        // onResponce handles the reply under the key api/order/bond.
        ApiClient.getApiService().getIllegalDeposit(this, new TypeToken<ResultDO<List<DepositResult>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Runs before the key is checked, so the pull-to-refresh spinner stops for any reply.
        srl.setRefreshing(false);
        switch (key) {
            case "api/order/bond":
                ResultDO<List<DepositResult>> resultDO = (ResultDO<List<DepositResult>>) result;
                // Any code beginning with 2, such as "200" or "201", counts as success; any other
                // code sets state 7 and leaves the current list untouched.
                if (resultDO.getCode().startsWith("2")) {
                    // Clearing before addAll replaces the list instead of appending, so a refresh
                    // does not duplicate rows.
                    dataList.clear();
                    dataList.addAll(resultDO.getData());
                    // An empty result sets state 3 and a non-empty one state 4.
                    if (dataList.size() == 0 || dataList == null) {
                        emptyLayout.setErrorType(3);
                    } else {
                        emptyLayout.setErrorType(4);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    emptyLayout.setErrorType(7);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure() {
        srl.setRefreshing(false);
        // State 1 is not the loading state 2, so a tap on the empty layout will retry through its
        // click listener.
        emptyLayout.setErrorType(1);
    }
}
