/*
 * Shows the signed-in user's browsing history in a pull-to-refresh list. onCreate wires the list,
 * its adapter and the tap handler to the shared dataList, then starts the first load, and each
 * swipe repeats that same request. The reply comes back through onResponce or onFailure on the
 * main thread. onResponce replaces the list contents and switches the empty layout, while
 * onFailure only switches the layout. The adapter holds a reference to dataList, so the list is
 * edited in place and never replaced.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.adapter.RecordAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.RecordResult;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: the cars the user viewed, newest first. A tap on a row opens that car's details.
 */
public class BrowseRecordActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    private SwipeRefreshLayout srl;
    private EmptyLayout emptyLayout;
    /**
     * Shared with the adapter by reference. New data reaches the screen by clear and addAll on
     * this list, followed by notifyDataSetChanged.
     */
    private List<RecordResult> dataList = new ArrayList<>();
    private RecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recyclerview);
        ((TextView) findViewById(R.id.title)).setText("浏览记录");
        srl = (SwipeRefreshLayout) findViewById(R.id.swip_refresh_layout);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new RecordAdapter(mContext, dataList);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10,
                getResources().getColor(R.color.background)));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the whole list. There is no paging, so every refresh replaces
                // what is shown.
                getData();
            }
        });
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the collections, the car id goes in the intent and under "car_id".
                int carId = dataList.get((Integer) v.getTag()).getCar_id();
                SharePerferenceUtils.getIns().putInt("car_id", carId);
                startActivity(new Intent(mContext, CarDetailActivity.class).putExtra("car_id", carId));
            }
        });
        getData();
    }

    /**
     * No token is passed, so ApiServiceImpl adds the stored USER_TOKEN. The TypeToken tells Gson
     * to build a ResultDO holding a list of RecordResult.
     */
    private void getData() {
        ApiClient.getApiService().getBrawseList(this, new TypeToken<ResultDO<List<RecordResult>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Stops the spinner for any key, before the reply is checked, so an unmatched or
        // unsuccessful reply never leaves it running.
        srl.setRefreshing(false);
        switch (key) {
            case "api/visit":
                ResultDO<List<RecordResult>> resultDO = (ResultDO<List<RecordResult>>) result;
                // A code starting with "2", such as "200", counts as success. Any other code keeps
                // the old rows and only switches the empty layout.
                if (resultDO.getCode().startsWith("2")) {
                    // Clearing first makes each reply replace the rows rather than append to them,
                    // so repeated refreshes do not duplicate entries.
                    dataList.clear();
                    dataList.addAll(resultDO.getData());
                    // The empty layout gets state 3 when the reply holds no rows and state 4
                    // otherwise.
                    emptyLayout.setErrorType(dataList.isEmpty() ? 3 : 4);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyLayout.setErrorType(7);
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // Reached for network errors, non-success HTTP statuses and unparseable bodies alike. The
        // rows from the last good load stay in dataList.
        srl.setRefreshing(false);
        emptyLayout.setErrorType(1);
    }
}
