/*
 * Shows a paged car list in a two-column staggered grid, with pull-to-refresh, a keyword search,
 * and filters that other screens change through EventBus events. The filter fields and page are
 * shared state. getData sends page, brand, the current search text and the price range, and
 * onResponce either replaces the list on page 1 or appends to it, then advances page. Filter
 * events, refresh and search reset page to 1 before calling getData, while scrolling to the bottom
 * calls it without a reset, so the next page is fetched.
 */
package com.zenretix.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.event.EventBus;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.car.ScreenActivity;
import com.zenretix.rentcar.activity.index.SelectCityActivity;
import com.zenretix.rentcar.adapter.GarageAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Garage;
import com.zenretix.rentcar.event.BrandEvent;
import com.zenretix.rentcar.event.CitySelectEvent;
import com.zenretix.rentcar.event.ClearEvent;
import com.zenretix.rentcar.event.IndexSwitchEvent;
import com.zenretix.rentcar.event.PriceEvent;
import com.zenretix.rentcar.recyclerview.SpacesItemDecoration;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页汽车库
 */
public class CarFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    /**
     * The page to request next: onResponce increments it after each car response, and every reload
     * path sets it back to 1 first.
     */
    private int page = 1;
    private String key = "";
    private String brand = "";
    /**
     * Set from PriceEvent and handed to ScreenActivity by enter; getData does not send it.
     */
    private int type;
    /**
     * Together with an empty brand, these zeros are the values ClearEvent restores before
     * reloading.
     */
    private int price_low = 0;
    private int price_high = 0;
    /**
     * Only shown in tvSelectCity; getData does not send it.
     */
    private String city = "杭州";
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.recyclerView)
    RecyclerView rv;
    @Bind(R.id.et_key)
    EditText etKey;
    @Bind(R.id.tv_select_city)
    TextView tvSelectCity;
    private List<Garage.DataBeanX> dataSet;//车库列表集合
    private GarageAdapter adapter;//车库列表集合适配器
    private GridLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_car, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.iv_select)
    void enter() {
        intent = new Intent(mContext, ScreenActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @OnClick(R.id.iv_search)
    void search() {
        // A new search starts over from page 1; getData reads the keyword itself.
        page = 1;
        getData();
    }

    @OnClick(R.id.tv_select_city)
    void selectCity() {
        // Passes from = 3, the same value the CitySelectEvent handler below accepts as its type.
        startActivity(new Intent(getActivity(), SelectCityActivity.class).putExtra("from", 3));
    }

    public void onEvent(CitySelectEvent event) {
        // 注意这里接收到CityEvent对象里面的消息
        switch (event.getType()) {
            // Only type 3 updates this screen's city; events of other types are ignored.
            case 3:
                city = event.getCity();
                tvSelectCity.setText(city);
                break;

        }

    }

    /**
     * The keyword in etKey is kept, because getData reads it again on this reload.
     */
    public void onEvent(ClearEvent event) {
        price_low = 0;
        price_high = 0;
        brand = "";
        page = 1;
        type = 0;
        getData();
    }


    public void onEvent(PriceEvent event) {
        page = 1;
        price_low = event.getPrice_low();
        price_high = event.getPrice_high();
        type = event.getType();
        getData();
    }

    public void onEvent(BrandEvent event) {
        page = 1;
        brand = event.getName();
        getData();
    }

    public void onEvent(IndexSwitchEvent event) {
        page = 1;
        getData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here so that filter events from other screens reach the onEvent methods.
        EventBus.getDefault().register(this);
        tvSelectCity.setText(city);
        // The list must exist before getData and before the adapter, which is built over this same
        // list.
        dataSet = new ArrayList<>();
        getData();

        //设置Adapter
        adapter = new GarageAdapter(mContext, dataSet);

        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉进度的主题颜色
        srl.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Ends the refresh indicator 24dp from the top, converted to pixels for the screen
        // density; at density 3.0 that is 72 pixels.
        srl.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));

        // 创建一个2列的垂直列表
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layout);
        rv.setHasFixedSize(true);

        rv.setAdapter(adapter);

        //设置默认动画效果
        rv.setItemAnimator(new DefaultItemAnimator());

        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        rv.addItemDecoration(decoration);

        //设置下拉刷新监听
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        //滑动的监听
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Remembers whether the latest scroll moved toward the end, so stopping at the bottom
            // after scrolling up does not load.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 当屏幕停止滚动
                    // Each of the two spans reports its own last visible item, and the largest is
                    // the lowest item shown. For example, spans ending at 8 and 9 with 10 items
                    // give 9, which equals 10 - 1, so the next page is requested.
                    int[] lastVisiblePositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
                    int lastVisiblePos = getMaxElem(lastVisiblePositions);
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisiblePos == totalItemCount - 1) {
                        // page was already advanced by the last response, so this call fetches the
                        // following page.
                        if (isSlidingToLast) {
                            // 加载更多功能的代码
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 表示向下滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

        //设置Adapter点击监听
        adapter.setOnItemclickLishtener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("car_id", dataSet.get(position).getId());
                // The car id is also saved in shared preferences under car_id, besides being
                // passed in the intent.
                SharePerferenceUtils.getIns().putInt("car_id", dataSet.get(position).getId());
                startActivity(intent);

            }
        });
    }

    //首先找出数组的最大值
    private int getMaxElem(int[] arr) {
        // Returns Integer.MIN_VALUE for an empty array; with two spans the array always has two
        // entries.
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for(int i = 0; i < size; i++) {
            if(arr[i] > maxVal){
                maxVal = arr[i];
            }
        }
        return maxVal;
    }

    /**
     * 首页车库汽车列表
     */
    private void getData() {
        // The keyword is read on every call, so paging and filter reloads use whatever text is
        // typed, even if search was not pressed.
        key = etKey.getText().toString();
        ApiClient.getApiService().getGarageList(page, 0, brand, key, price_low, price_high, CarFragment.this, new TypeToken<Garage>() {
        }.getType());

    }

    @Override
    public void onResponce(String key, Object result) {
        //刷新完成
        srl.setRefreshing(false);
        // Only the car list key is handled; the refresh spinner was already stopped above for any
        // key.
        switch (key) {
            case "api/car":
                Garage resultDO = (Garage) result;
                // Page 1 replaces the list and a later page appends; a null or empty later page
                // shows a no-more-data toast, and page still advances.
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
        }
    }

    /**
     * A failure only stops the refresh spinner; page and list stay as they were.
     */
    @Override
    public void onFailure() {
        //刷新完成
        srl.setRefreshing(false);
    }
}
