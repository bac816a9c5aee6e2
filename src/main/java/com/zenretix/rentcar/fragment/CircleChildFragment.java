/*
 * Shows a paged, pull-to-refresh list of circle posts: all posts when the FROM_WHICH_FRAGMENT
 * argument is 0, and posts from followed users when it is 1. Every request passes this fragment as
 * its callback. onResponce then routes each reply by its action path, changes dataSet and redraws
 * the adapter. Row buttons store ids and a row position in fields before they send a request, so
 * the reply handler can find the row to change. EventBus events add, remove or refollow rows; the
 * fragment registers in onActivityCreated and unregisters in onDestroyView.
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.UIAlertView;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.circle.CircleDetailsActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.adapter.CircleAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Circle;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.entity.CollectSnsBean;
import com.zenretix.rentcar.entity.FocusBean;
import com.zenretix.rentcar.entity.StarSnsBean;
import com.zenretix.rentcar.event.CircleAddEvent;
import com.zenretix.rentcar.event.CircleDeleteEvent;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 显示 圈子子模块
 *
 */
public class CircleChildFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    //当前Fragment的序号。0 最新，1 关注，加载不同模块时候传递进来不同的值
    private int currentFragmentPos;

    /**
     * Filled by ButterKnife.bind in onCreateView, so it must not be read before that call.
     */
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout srl;

    @Bind(R.id.recycler_view)
    RecyclerView rv;

    private LinearLayoutManager mLayoutManager;
    /**
     * Built in onActivityCreated over dataSet itself, so the adapter shows whatever that list
     * holds, and each change to dataSet here is followed by notifyDataSetChanged.
     */
    private CircleAdapter adapter;
    //数据集合
    private List<CircleBean.DataBeanXX> dataSet;
    /**
     * Filled only in onEvent(FocusBean) on the latest tab, with rows whose author has just been
     * followed.
     */
    private List<CircleBean.DataBeanXX> data;

    /**
     * Set by showProgress, which only runs on the first load of tab 0 or 1; snsListResponse and
     * onFailure call dismiss on it.
     */
    private KProgressHUD hud;

    /**
     * Next page number to request; page 1 replaces the list and any other page appends to it. For
     * example, the first reply moves it to 2, and scrolling to the end then asks for page 2 and
     * moves it to 3.
     */
    private int page = 1;
    // True while a load-more page is on its way, so reaching the end again asks for no page twice.
    private boolean loadingMore;
    /**
     * Read again from shared preferences before each request, so a login or logout made elsewhere
     * takes effect on the next call.
     */
    private String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind must follow the inflate, because baseSettings in onActivityCreated
        // needs srl and rv already set.
        rootView = inflater.inflate(R.layout.fragment_circle_child, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This registration is what makes the onEvent methods below receive events from other
        // screens.
        EventBus.getDefault().register(this);

        data = new ArrayList<>();
        //传递进来的数据
        currentFragmentPos = getArguments().getInt("FROM_WHICH_FRAGMENT");
        //设置控件
        baseSettings();
        //实例化
        dataSet = new ArrayList<>();
        // Only tab values 0 and 1 show a progress box and send a first request.
        switch (currentFragmentPos) {
            case 0:
                showProgress();
                getData();
                break;
            case 1:
                showProgress();
                getFocusedData();
                break;
        }
        // The adapter is attached after the first request has gone out; it shares dataSet with the
        // reply handlers.
        adapter = new CircleAdapter(mContext, dataSet);
        rv.setAdapter(adapter);


        //加关注
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row action except the profile and delete taps checks this flag first. When
                // it is false, LoginActivity opens with CLOSE_LOGIN set to true.
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    // The adapter stores the author's user id in tag_first and the row position in
                    // tag_second. userId is kept so the focus reply can update every row by that
                    // author.
                    userId = (int) view.getTag(R.id.tag_first);
                    pos = (int) view.getTag(R.id.tag_second);
                    focus("" + userId);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);//跳转时携带参数
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //跳转详情，显示评论列表
        adapter.setCommentOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    startActivity(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("SNS_ID", snsId));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);//跳转时携带参数
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //点赞
        adapter.setStarOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    // starCount holds the star count shown at the time of the tap, and the star
                    // reply adds or subtracts one from it.
                    int snsId = (int) v.getTag(R.id.tag_first);
                    starCount = (int) v.getTag(R.id.tag_second);
                    pos = (int) v.getTag(R.id.tag_third);
                    star("" + snsId);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);//跳转时携带参数
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //收藏
        adapter.setCollectOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    // No position is stored for collect, because its reply only shows a toast.
                    collect("" + snsId);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);//跳转时携带参数
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //个人信息
        adapter.setProfileOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击头像或用户名称进入个人详情
                int userId = (int) v.getTag(R.id.tag_first);
                // Opening a profile needs no login check.
                startActivity(new Intent(getActivity(), PersonActivity.class).putExtra("USER_ID", userId));
            }
        });

        //删除
        adapter.setDelOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // snsId and pos are kept so the delete reply can remove this row and announce the
                // post id.
                snsId = (int) v.getTag(R.id.tag_first);
                pos = (int) v.getTag(R.id.tag_second);
                delDialog(snsId);
            }
        });

        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                startActivity(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("SNS_ID", position));
            }
        });

    }

    //获取圈子：最新
    private void getData() {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The reply is parsed as a CircleBean and comes back to onResponce, which sends both list
        // actions to snsListResponse.
        ApiClient.getApiService().getSnsAll(page, token, this, new TypeToken<CircleBean>() {
        }.getType());
    }

    //获取圈子：关注
    private void getFocusedData() {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().getFocusedSnsList(page, token, this, new TypeToken<CircleBean>() {
        }.getType());
    }

    //加关注 并刷新界面
    private void focus(String userId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The reply carries the new followed state, which onResponce copies to every row by this
        // user.
        ApiClient.getApiService().focusUser(userId, token, this, new TypeToken<ResultDO<FocusBean>>() {
        }.getType());
    }

    //动态收藏
    private void collect(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().collectSns(snsId, token, this, new TypeToken<ResultDO<CollectSnsBean>>() {
        }.getType());
    }

    //动态点赞
    private void star(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().starSns(snsId, token, this, new TypeToken<ResultDO<StarSnsBean>>() {
        }.getType());
    }

    //删除动态
    private void delete(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // Parsed as a raw ResultDO, since only the status and the message are read from a delete
        // reply.
        ApiClient.getApiService().deleteSns(snsId, token, this, new TypeToken<ResultDO>() {
        }.getType());
    }

    /**
     * These four fields are written by a row's click handler and read in onResponce. A second tap
     * before the first reply overwrites them, so that reply then acts on the later tap's values.
     */
    private int userId;
    private int snsId;
    private int pos;
    private int starCount;

    @Override
    public void onResponce(String action, Object result) {
        // The pull spinner stops on every reply, including replies to row actions.
        srl.setRefreshing(false);
        switch (action) {
            case "api/sns/all":
            case "api/sns/focused":
                snsListResponse(result);
                break;
            case "api/sns/focus":
                ResultDO<FocusBean> focusResult = (ResultDO<FocusBean>) result;
                if (focusResult.isStatus()) {
                    // Every row by the same author is updated, since one user can have several
                    // posts in the list.
                    for (int i = 0; i < dataSet.size(); i++) {
                        if (dataSet.get(i).getUser().getData().getId() == userId) {
                            dataSet.get(i).getUser().getData().setFocused(focusResult.getData().isFocused());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else
                    ToastUtils.showToast(mContext, focusResult.getMessage() + "");
                break;
            case "api/sns/collect":
                ResultDO<CollectSnsBean> collectResult = (ResultDO<CollectSnsBean>) result;
                if (collectResult.isStatus()) {
                    if (collectResult.getData().isCollected())
                        ToastUtils.showToast(mContext, "收藏成功");
                    else
                        ToastUtils.showToast(mContext, "取消收藏");
                } else
                    ToastUtils.showToast(mContext, collectResult.getMessage() + "");
                break;
            case "api/sns/star":
                ResultDO<StarSnsBean> starResult = (ResultDO<StarSnsBean>) result;
                if (starResult.isStatus()) {
                    // The row is found by the stored position. For example, with starCount 4, a
                    // reply with stared true shows 5 and one with stared false shows 3.
                    CircleBean.DataBeanXX item = dataSet.get(pos);
                    if (starResult.getData().isStared()) {
                        item.setStars(++starCount);
                    } else {
                        item.setStars(--starCount);
                    }
                    adapter.notifyDataSetChanged();
                } else
                    ToastUtils.showToast(mContext, starResult.getMessage() + "");
                break;
            case "api/sns/delete":
                ResultDO deleteResult = (ResultDO) result;
                if (deleteResult.isStatus()) {
                    // The row is removed by its stored position before the event is posted. The
                    // event lets other registered instances, such as the other tab, drop the same
                    // post in onEvent(CircleDeleteEvent).
                    dataSet.remove(pos);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new CircleDeleteEvent(snsId));
                } else
                    ToastUtils.showToast(mContext, deleteResult.getMessage() + "");
                break;
        }
    }

    @Override
    public void onFailure() {
        // On failure the spinner and the first load's progress box go and load-more is open again.
        // page is unchanged, so the next refresh or scroll asks for the same page again.
        srl.setRefreshing(false);
        hud.dismiss();
        loadingMore = false;
    }


    //最新、关注请求数据成功后的回调
    private void snsListResponse(Object result) {
        // A list reply ends both the first-load progress box and the load-more guard, whichever
        // one started the request.
        hud.dismiss();
        loadingMore = false;

        CircleBean circleBean = (CircleBean) result;
        // Page 1 means a first load, a refresh or a refollow reload, so old rows are dropped. A
        // later page only appends.
        if (page == 1)
            //  数据集合 再添加数据的时候先使用clear（）清除以前的，为刷新做准备
            dataSet.clear();
        else {
            // An empty later page shows the no-more-data toast but still advances page. For
            // example, if page 3 comes back empty, page becomes 4 and the next scroll to the end
            // asks for page 4.
            if (circleBean.getData() == null || circleBean.getData().size() == 0)
                ToastUtils.showToast(mContext, "没有更多数据了");
        }
        // Null data adds nothing, but the list has still been cleared when page is 1.
        if (circleBean.getData() != null)
            dataSet.addAll(circleBean.getData());
        // 刷新数据已改变
        adapter.notifyDataSetChanged();
        // Advanced after every list reply, even an empty one; a failure leaves it unchanged.
        page++;

    }

    public void onEvent(Circle circle) {
    }

    /**
     * The follow state of a user changed elsewhere. On the latest tab the rows by that user are
     * updated in place. On the followed tab a follow reloads from page 1, and an unfollow drops
     * that user's rows locally.
     */
    public void onEvent(FocusBean focusBean) {
        switch (currentFragmentPos) {
            case 0:
                for (int i = 0; i < dataSet.size(); i++) {
                    // The event carries the user id as text, so the row's numeric id is converted
                    // with String.valueOf before comparing.
                    if (String.valueOf(dataSet.get(i).getUser().getData().getId()).equals(focusBean.getUser_id())) {
                        dataSet.get(i).getUser().getData().setFocused(focusBean.isFocused());
                        if (focusBean.isFocused()) {
                            data.add(dataSet.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 1:
                if (focusBean.isFocused()) {
                    // Resetting page makes snsListResponse clear the list when the reload's reply
                    // arrives, so the newly followed user's posts come in with the rest.
                    page = 1;
                    getFocusedData();
                } else {
                    // The iterator's remove lets rows be deleted during the walk, which a for-each
                    // loop over dataSet would not allow.
                    Iterator<CircleBean.DataBeanXX> iterator = dataSet.iterator();
                    while (iterator.hasNext()) {
                        CircleBean.DataBeanXX item = iterator.next();
                        if (String.valueOf(item.getUser().getData().getId()).equals(focusBean.getUser_id()))
                            iterator.remove();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    //添加新发的一条数据到dataSet后刷新页面
    public void onEvent(CircleAddEvent event) {
        CircleBean.DataBeanXX circleBean = event.getCircleBean();
        // The new post goes in at index 0, so it shows first without a reload.
        dataSet.add(0, circleBean);
        // 刷新数据已改变
        adapter.notifyDataSetChanged();
    }

    public void onEvent(CircleDeleteEvent event) {
        int snsId = event.getSnsId();
        // Only the first row with this post id is removed, and the loop stops there.
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).getId() == snsId) {
                dataSet.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    //设置控件
    private void baseSettings() {
        /*设置SwipeRefreshLayout的背景色*/
        srl.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The spinner cycles through these four colours while it turns.
        srl.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The spinner stops 24dp below the top, converted to pixels by screen density; at density
        // 2 that is 48 pixels.
        srl.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        /*设置 Recycler 的排布方式,从上到下*/
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        rv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
        //下拉刷新监听器
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh resets page to 1, so the reply replaces the list instead of
                // appending to it.
                page = 1;
                switch (currentFragmentPos) {
                    case 0:
                        getData();
                        break;
                    case 1:
                        getFocusedData();
                        break;
                }
            }
        });
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动，既是否向下滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滑动到了最后一个item，并且是向下滑动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast && !loadingMore) {
                        //加载更多功能的代码
                        loadingMore = true;
                        // Uses the current page, which the last list reply has already advanced to
                        // the next number.
                        switch (currentFragmentPos) {
                            case 0:
                                getData();
                                break;
                            case 1:
                                getFocusedData();
                                break;
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated registers again when the view is made again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for confirmation first. The left button only closes the dialog, and the right button
     * closes it and sends the delete request.
     */
    public void delDialog(final int snsId) {
        final UIAlertView dialog = new UIAlertView(mContext, "", "确定删除此圈文？", "取消", "确定");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                // The id is sent as text; the stored pos and snsId fields are read back when the
                // reply arrives.
                delete(snsId + "");
            }
        });
    }

    //用来显示进度框
    private void showProgress() {
        // Each call creates and shows a new progress box. snsListResponse or onFailure dismisses it.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
    }

}
