/*
 * Shows a paged, pull-to-refresh list of cars under a greeting header, and a tap opens a car's
 * detail screen or the filter screen. onActivityCreated sets the greeting from the login flag,
 * requests the welcome text, configures the list, then fetches page 1. Both replies arrive in
 * onResponce and are told apart by their key. The page field is shared state: a refresh resets it
 * to 1 and each car reply advances it, so page 1 replaces the list while later pages append to it.
 */
package com.zenretix.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.car.FilterActivity;
import com.zenretix.rentcar.adapter.GAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.GarageBean;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GarageFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.garage_rv)
    RecyclerView rv;
    @Bind(R.id.garage_welcome)
    TextView tvWelcome;
    @Bind(R.id.garage_hello)
    TextView tvHello;
    @Bind(R.id.garage_screen)
    ImageView imgScreen;

    private LinearLayoutManager mLayoutManager;

    private GAdapter adapter;
    private List<GarageBean.DataBeanX> dataSet;
    /**
     * Holds the next page to request. It starts at 1, is reset by pull-to-refresh and is
     * incremented after each car reply.
     */
    private int page = 1;

    /**
     * The search key, brand and price bounds are sent with every list request as they stand,
     * starting as empty strings and 0.
     */
    private String key = "";
    private String brand = "";
    private int price_low = 0;
    private int price_high = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.garage, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A logged-in user gets an empty hello line, and anyone else sees a new-user greeting.
        if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
            tvHello.setText("");
        } else {
            tvHello.setText("新用户，您好");
        }
        getWelcomeInfo();
        baseSettings();
        // dataSet must exist before getData because the car reply clears and fills it, and the
        // adapter then wraps this same list.
        dataSet = new ArrayList<>();
        getData();
        adapter = new GAdapter(mContext, dataSet);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag holds its position in dataSet. The car id found there is sent as
                // an extra and also saved under car_id in preferences.
                Integer position = (Integer) v.getTag();
                intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("car_id", dataSet.get(position).getId());
                SharePerferenceUtils.getIns().putInt("car_id", dataSet.get(position).getId());
                startActivity(intent);
            }
        });

        imgScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FilterActivity.class));
            }
        });
    }


    private void getData() {

        // The second argument is always a fixed 0, and the others are the current page and the
        // filter fields.
        ApiClient.getApiService().getGarageList(
                page,
                0,
                brand,
                key,
                price_low,
                price_high,
                this,
                new TypeToken<GarageBean>() {}.getType());

    }

    private void getWelcomeInfo() {

        ApiClient.getApiService().getWelcomeInfo(this, new TypeToken<ResultDO<WelcomeBean>>() {}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        srl.setRefreshing(false);
        switch (key) {
            case "api/car":
                GarageBean resultDO = (GarageBean) result;
                // On page 1 the list is cleared first, while on a later page an empty or null
                // result only shows a no-more-data toast. For example, after a refresh page 1
                // arrives, replaces the list, and page becomes 2.
                if (page == 1) {
                    dataSet.clear();
                } else {
                    if (resultDO.getData() == null || resultDO.getData().size() == 0) {
                        ToastUtils.showToast(mContext, "没有更多数据了");
                    }
                }
                if (resultDO.getData() != null) {
                    dataSet.addAll(resultDO.getData());
                }
                adapter.notifyDataSetChanged();
                page++;
                break;
            case "api/welcome/car":
                ResultDO<WelcomeBean> welcomeResult = (ResultDO<WelcomeBean>) result;
                // Only an exact "200" code updates the welcome text, and any other code leaves it
                // unchanged.
                if ("200".equals(welcomeResult.getCode())) {
                    tvWelcome.setText(welcomeResult.getData().getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure() {

        // On failure only the spinner stops, and the list and page stay as they were.
        srl.setRefreshing(false);
    }

    private void baseSettings() {
        //SwipeRefreshLayout使用
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        srl.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mLayoutManager = new LinearLayoutManager(mContext);
        //设置垂直显示
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        //设置一些属性
        rv.setHasFixedSize(true);
        //设置下拉刷新监听
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the fetch makes the reply replace the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
    }

    /**
     * Holds the message read from the data of the welcome reply.
     */
    class WelcomeBean {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
