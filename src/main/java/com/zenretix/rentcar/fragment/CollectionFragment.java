/*
 * Loads the list from the collects endpoint and shows it whole, with no paging, in a
 * pull-to-refresh list with an empty/error layout. Tapping a row opens car details. The initial
 * load, refresh and empty-layout taps all go through getData. onResponce and onFailure stop the
 * spinner and set the empty layout's state from the outcome.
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
import com.sunday.common.widgets.EmptyLayout;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.adapter.RecordAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.RecordResult;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.recycler_view)
    RecyclerView rv;

    RecordAdapter adapter;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    LinearLayoutManager mLayoutManager;

    List<RecordResult> dataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_recyclerview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets dataList once; onResponce clears and refills this same list in place
        // rather than replacing it.
        adapter = new RecordAdapter(mContext, dataList);

        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        srl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv.setLayoutManager(mLayoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        //分隔线
        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
        // 刷新功能
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the state is already 2 does nothing. Otherwise the tap sets the
                // state to 2 and requests the list, so repeated taps during a load send only one
                // request.
                if (emptyLayout.getErrorState() != 2) {
                    emptyLayout.setErrorType(2);
                    getData();
                }
            }
        });
        getData();

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_item:
                        // The clicked row's position comes from the view tag as an Integer and
                        // indexes dataList.
                        Integer position = (Integer) v.getTag();
                        intent = new Intent(mContext, CarDetailActivity.class);
                        intent.putExtra("car_id", dataList.get(position).getCar_id());
                        // The car id is passed both as an intent extra and saved in preferences
                        // under car_id.
                        SharePerferenceUtils.getIns().putInt("car_id", dataList.get(position).getCar_id());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void getData() {
        // No page or token is passed; each call fetches the whole list, and the reply replaces
        // what is shown.
        ApiClient.getApiService().getcollectionList(CollectionFragment.this, new TypeToken<ResultDO<List<RecordResult>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        srl.setRefreshing(false);
        // Cleared before the key is checked, so any reply empties the list; only the api/collects
        // case refills it.
        dataList.clear();
        switch (key) {
            case "api/collects":
                ResultDO<List<RecordResult>> resultDO = (ResultDO<List<RecordResult>>) result;
                // A code starting with "2", such as "200", counts as success. The list is then
                // filled, and the empty layout gets type 3 when nothing came back or type 4 when
                // rows exist.
                if (resultDO.getCode().startsWith("2")) {
                    dataList.addAll(resultDO.getData());
                    if (dataList == null || dataList.size() == 0) {
                        emptyLayout.setErrorType(3);
                    } else {
                        emptyLayout.setErrorType(4);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other code leaves the list empty and sets type 7.
                    emptyLayout.setErrorType(7);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        srl.setRefreshing(false);
        // A failed request sets type 1 but does not clear dataList, so rows from an earlier reply
        // stay in the list.
        emptyLayout.setErrorType(1);

    }
}
