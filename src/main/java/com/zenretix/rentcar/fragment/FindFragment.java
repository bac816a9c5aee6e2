/*
 * Shows a pull-to-refresh list of news items, and each item opens a web page in WebViewActivity.
 * onActivityCreated sets up the list, the refresh gesture and the retry tap, then starts a fetch
 * through getData. The reply comes back to onResponce or onFailure, which refill dataList and
 * switch the empty layout's state. A tap first stores the chosen item's id and title in fields,
 * and enterWeb then reads them to build the page address and the title extra.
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
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.adapter.FindAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.FindResult;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 *
 */
public class FindFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;
    @Bind(R.id.recycler_view)
    RecyclerView rv;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Holds the id of the last tapped item, set by the click listener just before enterWeb reads
     * it together with mTitle.
     */
    private int id;
    String mTitle;


    LinearLayoutManager mLayoutManager;

    FindAdapter adapter;

    List<FindResult> dataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout without a parent and binds the annotated fields, so srl, rv and
        // emptyLayout exist before onActivityCreated touches them.
        rootView = inflater.inflate(R.layout.common_recyclerview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is given dataList itself, and later replies refill this same list in place
        // rather than assigning a new one.
        adapter = new FindAdapter(mContext, dataList);
        //SwipeRefreshLayout使用
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Places the spinner 24 dp from the top, converted to pixels for the screen, so at density
        // 2.0 it sits 48 px down.
        srl.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mLayoutManager = new LinearLayoutManager(mContext);
        //设置垂直显示
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        //设置一些属性
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        //设置item动画
        rv.setItemAnimator(new DefaultItemAnimator());
        //设置分隔线
        rv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
        //设置下拉刷新监听
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sets state 2 and refetches only when the layout isn't already in state 2,
                // so repeated taps in that state start no extra request.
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
                // The three top images map to entries 0, 1 and 2. A list row carries its position
                // as a tag, offset by 2, so tag 1 opens entry 3.
                switch (v.getId()) {
                    case R.id.img_head:
                        id = dataList.get(0).getId();
                        mTitle = dataList.get(0).getTitle();
                        enterWeb();
                        break;
                    case R.id.img_1:
                        id = dataList.get(1).getId();
                        mTitle = dataList.get(1).getTitle();
                        enterWeb();
                        break;
                    case R.id.img_2:
                        id = dataList.get(2).getId();
                        mTitle = dataList.get(2).getTitle();
                        enterWeb();
                        break;
                    case R.id.img_item:
                        Integer position = (Integer) v.getTag();
                        id = dataList.get(position + 2).getId();
                        mTitle = dataList.get(position + 2).getTitle();
                        enterWeb();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void enterWeb(){
        intent = new Intent(mContext, WebViewActivity.class);
        // The item id is appended to the news page path, so id 15 gives a path ending in /news/15.
        intent.putExtra("url", "http://l.carrental.example/app/news/"+id);
        intent.putExtra("title", mTitle);
        startActivity(intent);
    }

    private void getData() {
        // The TypeToken carries the full generic type ResultDO<List<FindResult>> so the reply can
        // be parsed into that shape, and the result arrives through onResponce because this
        // fragment is passed as the callback.
        ApiClient.getApiService().getNews(this, new TypeToken<ResultDO<List<FindResult>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Stops the refresh spinner for every reply, whatever its key.
        srl.setRefreshing(false);
        switch (key) {
            case "api/getnews":
                ResultDO<List<FindResult>> resultDO = (ResultDO<List<FindResult>>) result;
                // Any code starting with 2, such as "200", counts as success. Any other code shows
                // state 7 and keeps the old list.
                if (resultDO.getCode().startsWith("2")) {
                    dataList.clear();
                    dataList.addAll(resultDO.getData());
                    // After refilling, an empty list selects state 3 and a non-empty one selects
                    // state 4.
                    if (dataList.size() == 0) {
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
        // A failed request stops the spinner and shows state 1, leaving the list as it was.
        emptyLayout.setErrorType(1);
    }

}
