/*
 * Runs the home screen. One home-data request fills the banner carousel, the hot-cars pager, the
 * post list and an auction countdown, and buttons on each post send follow, star and collect
 * requests. Every request reports back through onResponce or onFailure, which branch on the
 * endpoint path. Click handlers store the clicked user id, post position and star count in fields,
 * and the matching response reads them later. Event-bus events update the city label or drop a
 * deleted post. Horizontal swipes on the banner or pager turn pull-to-refresh off until the finger
 * lifts.
 */
package com.zenretix.rentcar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.DeviceUtils;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.banner.ConvenientBanner;
import com.sunday.common.widgets.banner.holder.ViewHolderCreator;
import com.sunday.common.widgets.banner.listener.OnItemClickListener;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.activity.circle.CircleDetailsActivity;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.index.AuctionDetailsActivity;
import com.zenretix.rentcar.activity.index.SelectCityActivity;
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.activity.my.PersonActivity;
import com.zenretix.rentcar.adapter.CircleAdapter;
import com.zenretix.rentcar.adapter.HotCarsAdapter;
import com.zenretix.rentcar.adapter.IndexBannerHolderView;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.AuctionBean;
import com.zenretix.rentcar.entity.CircleBean;
import com.zenretix.rentcar.entity.CollectSnsBean;
import com.zenretix.rentcar.entity.FocusBean;
import com.zenretix.rentcar.entity.IndexBean;
import com.zenretix.rentcar.entity.StarSnsBean;
import com.zenretix.rentcar.event.CircleDeleteEvent;
import com.zenretix.rentcar.event.CitySelectEvent;
import com.zenretix.rentcar.recyclerview.RecycleViewDivider;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.view.RushBuyCountDownTimerView;
import com.zenretix.rentcar.view.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the callback of every API call, so all responses arrive in onResponce or
 * onFailure.
 */
public class IndexFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.fragment_home_banner)
    ConvenientBanner banner;
    @Bind(R.id.index_hot_cars_vp)
    ViewPager mViewPager;
    @Bind(R.id.index_circle_rv)
    RecyclerView rvCircle;
    @Bind(R.id.index_search_bar_pos)
    TextView tvCity;
    @Bind(R.id.fragment_home_refresh)
    VpSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.index_auction_countdown)
    RushBuyCountDownTimerView tvAuction;
    @Bind(R.id.index_auction_img)
    ImageView imgAuction;
    @Bind(R.id.fragment_home_auction)
    LinearLayout llAuction;
    /**
     * Built in initBanner and handed back by the banner's holder creator.
     */
    private IndexBannerHolderView mAdsAdapter;
    private HotCarsAdapter hotCarsAdapter;
    private CircleAdapter circleAdapter;
    /**
     * Data lists for the carousel and hot-cars pager, taken from the most recent home response.
     */
    private List<IndexBean.IndexDataBean.PagesBean.IndexBannerBean> bannerBeen;
    /**
     * Backing list shared with circleAdapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list.
     */
    private List<CircleBean.DataBeanXX> postBeen;
    private List<IndexBean.IndexDataBean.CarsBean.HotCarsBean> hotCarsBeen;
    /**
     * Touch-down coordinates for the banner, then for the pager. They are compared against later
     * move events to tell horizontal drags from vertical ones.
     */
    private float startY, startX;
    private float pagerStartY, pagerStartX;
    /**
     * Size the auction image is resized to: the screen width in pixels and 144dp converted to
     * pixels.
     */
    private int width, height;
    private String token;
    /**
     * Set by the post click handlers and read by the focus and star responses, so a response
     * applies to the most recently clicked post.
     */
    private int userId, pos, starCount;
    private Context mContext;
    private int auctionId;
    private OnSearchListener mCallback;
    private KProgressHUD hud;
    /**
     * Countdown parts filled by getCurrentTimeStamp and passed to tvAuction.setTime.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private int timestamp;

    /**
     * The host activity must implement this. onAttach casts to it, and the search-bar click calls
     * search().
     */
    public interface OnSearchListener {
        void search();
    }

    /**
     * Inflates fragment_home with no parent, binds the annotated views into this fragment and
     * caches the activity as mContext for later calls.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        return rootView;
    }

    /**
     * Fails at attach time with a ClassCastException naming the activity if the host does not
     * implement OnSearchListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnSearchListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString());
        }
    }

    /**
     * Order matters: views are configured before data is requested, and postBeen must exist before
     * both the response and the CircleAdapter use it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initRefreshView();
        baseSettings();
        width = DeviceUtils.getDisplay(mContext).widthPixels;
        height = PixUtils.dip2px(mContext, 144);
        postBeen = new ArrayList<>();
        // Shown before the request, so that hud is set by the time the home-data response or a
        // failure calls hud.dismiss().
        showProgress();
        getData();
        // The adapter is created after getData() returns but on the same thread. Assuming the
        // response is delivered later on the main thread, circleAdapter exists before onResponce
        // touches it.
        circleAdapter = new CircleAdapter(getActivity(), postBeen, 1);
        rvCircle.setAdapter(circleAdapter);
        circleAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow, comment, star and collect all check the stored login flag. A user who is
                // not logged in is sent to LoginActivity with CLOSE_LOGIN set instead.
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    // The item view carries the post author's id and the list position as tags.
                    // focus() sends the id as a string.
                    userId = (int) v.getTag(R.id.tag_first);
                    pos = (int) v.getTag(R.id.tag_second);
                    focus(userId + "");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        circleAdapter.setCommentOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    startActivity(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("SNS_ID", snsId));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        circleAdapter.setStarOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    // The post's star count before the request. The star response adds or
                    // subtracts one from it.
                    starCount = (int) v.getTag(R.id.tag_second);
                    pos = (int) v.getTag(R.id.tag_third);
                    star(snsId + "");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        circleAdapter.setCollectOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    int snsId = (int) v.getTag(R.id.tag_first);
                    collect(snsId + "");
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        // Opening a profile needs no login check, unlike the other post actions.
        circleAdapter.setProfileOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = (int) v.getTag(R.id.tag_first);
                startActivity(new Intent(getActivity(), PersonActivity.class).putExtra("USER_ID", userId));
            }
        });
        circleAdapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id) {
                startActivity(new Intent(getActivity(), CircleDetailsActivity.class).putExtra("SNS_ID", id));
            }
        });

    }

    /**
     * ButterKnife binds this one method to all seven ids, and the switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.index_auction_img, R.id.index_search_bar_pos, R.id.index_search_bar_et,
            R.id.index_use_company, R.id.index_use_shuttle, R.id.index_use_self_drive, R.id
            .index_use_wedding})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_auction_img:
                startActivity(new Intent(getActivity(), AuctionDetailsActivity.class).putExtra
                        ("ID", auctionId));
                break;
            case R.id.index_search_bar_pos:
                // from=5 is the same value onEvent checks for in CitySelectEvent.getType() before
                // it updates tvCity.
                startActivity(new Intent(getActivity(), SelectCityActivity.class).putExtra
                        ("from", 5));
                break;
            case R.id.index_search_bar_et:
                // Search is handled by the host activity through the interface stored in onAttach.
                mCallback.search();
                break;
            // Each of the four service entries opens a fixed web page through initUse, with its
            // own title string.
            case R.id.index_use_company:
                initUse(R.string.index_company_special_train, "http://m.carhire.example/index22" +
                        ".html");
                break;
            case R.id.index_use_shuttle:
                initUse(R.string.index_shuttle_transfer, "http://m.carhire.example/index20.html");
                break;
            case R.id.index_use_self_drive:
                initUse(R.string.index_drive_car_rental, "http://m.carhire.example/index2.html");
                break;
            case R.id.index_use_wedding:
                initUse(R.string.index_wedding_exhibition, "http://m.carhire.example/index21.html");
                break;
            default:
                break;
        }
    }

    /**
     * Opens WebViewActivity with a resolved title, a URL and from=1. Banner clicks pass the same
     * from value.
     */
    private void initUse(int titleRes, String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(titleRes));
        intent.putExtra("url", url);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        banner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    /**
     * Receives every event-bus event and filters by type, since the bus calls this single method
     * for any posted object.
     */
    public void onEvent(Object event) {
        if (event instanceof CitySelectEvent) {
            // Only city selections tagged 5 change the label. Type 5 matches the from extra sent
            // when the city label opens SelectCityActivity.
            if (((CitySelectEvent) event).getType() == 5) {
                tvCity.setText(((CitySelectEvent) event).getCity());
            }
        }
        if (event instanceof CircleDeleteEvent) {
            int snsId = ((CircleDeleteEvent) event).getSnsId();
            // Removes at most the first post whose id matches. If none match, the list is
            // unchanged, but the adapter is still refreshed.
            for (int i = 0; i < postBeen.size(); i++) {
                if (postBeen.get(i).getId() == snsId) {
                    postBeen.remove(i);
                    break;
                }
            }
            circleAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Reads the stored token on each call, so a refresh after login sends the current one. The
     * reply arrives as an IndexBean under the path api/appHome.
     */
    private void getData() {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().getIndexData(token, IndexFragment.this, new
                TypeToken<IndexBean>() {
                }.getType());
    }

    /**
     * Like star and collect, this re-reads the token and sends the id as a string. The reply type
     * token tells the client how to parse the ResultDO.
     */
    private void focus(String userId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().focusUser(userId, token, IndexFragment.this, new
                TypeToken<ResultDO<FocusBean>>() {
                }.getType());
    }

    private void star(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().starSns(snsId, token, IndexFragment.this, new TypeToken<ResultDO<StarSnsBean>>() {
        }.getType());
    }

    private void collect(String snsId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService().collectSns(snsId, token, IndexFragment.this, new TypeToken<ResultDO<CollectSnsBean>>() {
        }.getType());
    }

    /**
     * Stops the pull-to-refresh spinner for every reply, then branches on the endpoint path. Paths
     * not listed here are ignored.
     */
    @Override
    public void onResponce(String url, Object netData) {
        swipeRefreshLayout.setRefreshing(false);
        switch (url) {
            case "api/appHome":
                // Dismisses the spinner opened by showProgress. Refreshes reach this branch too
                // and dismiss the same hud again.
                hud.dismiss();
                IndexBean indexBean = (IndexBean) netData;
                bannerBeen = indexBean.getData().getPages().getData();
                // Each section is rebuilt only when its list is non-empty. An empty or missing
                // list leaves the banner, hot cars or posts from the previous load on screen.
                if (bannerBeen != null && bannerBeen.size() > 0) {
                    initBanner(bannerBeen);
                }
                hotCarsBeen = indexBean.getData().getCars().getData();
                if (hotCarsBeen != null && hotCarsBeen.size() > 0) {
                    initHotCars(hotCarsBeen);
                }
                List<CircleBean.DataBeanXX> data = indexBean.getData().getPosts().getData();
                if (data != null && data.size() > 0) {
                    // Clears and refills in place so circleAdapter keeps the list it was built
                    // with.
                    postBeen.clear();
                    postBeen.addAll(data);
                    circleAdapter.notifyDataSetChanged();
                }
                // Only the first auction is shown. The section is hidden when there are no
                // auctions or when that auction has no time left.
                List<AuctionBean> auctionBeen = indexBean.getData().getAuctions().getData();
                if (auctionBeen != null && auctionBeen.size() > 0) {
                    llAuction.setVisibility(View.VISIBLE);
                    auctionId = auctionBeen.get(0).getId();
                    //时间戳
                    timestamp = auctionBeen.get(0).getEnd_time();
                    // Also fills days, hours, minutes and seconds as a side effect when it returns
                    // true.
                    boolean hasTimeLeft = getCurrentTimeStamp(timestamp + "");
                    if (hasTimeLeft) {
                        tvAuction.setTime(days, hours, minutes, seconds);
                        tvAuction.start();
                        // The image loads only for a non-empty URL. Picasso resizes it to width by
                        // height and shows the same placeholder image while loading and on error.
                        String banner = auctionBeen.get(0).getBanner();
                        if (!banner.isEmpty()) {
                            Picasso.with(mContext).load(banner).resize(width, height).
                                    placeholder(R.mipmap.shouye_banner_kongtu).error(R
                                    .mipmap.shouye_banner_kongtu).into(imgAuction);
                        }

                    } else {
                        llAuction.setVisibility(View.GONE);
                    }

                } else {
                    llAuction.setVisibility(View.GONE);
                }
                break;
            // One user can author several posts, so every post by the followed user gets the new
            // focused flag, not just the clicked one.
            case "api/sns/focus":
                ResultDO<FocusBean> resultDO = (ResultDO<FocusBean>) netData;
                if (resultDO.isStatus()) {
                    for (int i = 0; i < postBeen.size(); i++) {
                        if (postBeen.get(i).getUser().getData().getId() == userId) {
                            postBeen.get(i).getUser().getData().setFocused(resultDO.getData()
                                    .isFocused());
                        }
                    }
                    circleAdapter.notifyDataSetChanged();
                } else {
                    // On a failed status, the server message is shown as a toast. The + "" turns a
                    // null message into the text "null" instead of passing null.
                    ToastUtils.showToast(mContext, resultDO.getMessage() + "");
                }
                break;
            case "api/sns/star":
                ResultDO<StarSnsBean> starResult = (ResultDO<StarSnsBean>) netData;
                if (starResult.isStatus()) {
                    // pos comes from the star click handler. Example: the tag count was 7, so the
                    // post gets 8 if now starred and 6 if not.
                    CircleBean.DataBeanXX snsData = postBeen.get(pos);
                    if (starResult.getData().isStared()) {
                        starCount++;
                    } else {
                        starCount--;
                    }
                    snsData.setStars(starCount);
                    circleAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, starResult.getMessage() + "");
                }
                break;
            // Collecting changes no list data. The reply only selects one of two fixed toasts by
            // isCollected, or shows the server message on failure.
            case "api/sns/collect":
                ResultDO<CollectSnsBean> collectResult = (ResultDO<CollectSnsBean>) netData;
                if (collectResult.isStatus()) {
                    if (collectResult.getData().isCollected()) {
                        ToastUtils.showToast(mContext, "收藏成功");
                    } else {
                        ToastUtils.showToast(mContext, "取消收藏");
                    }
                } else {
                    ToastUtils.showToast(mContext, collectResult.getMessage() + "");
                }
                break;
        }
    }

    /**
     * Network failures for any request land here, including focus, star and collect.
     */
    @Override
    public void onFailure() {
        // The content already on screen is left unchanged; the first load's spinner goes.
        swipeRefreshLayout.setRefreshing(false);
        hud.dismiss();
    }


    /**
     * Called again on each home load with data. It replaces the pages, indicator and click handler
     * each time.
     */
    private void initBanner(List<IndexBean.IndexDataBean.PagesBean.IndexBannerBean> banners) {
        // The 175 is passed through to the holder unchanged.
        mAdsAdapter = new IndexBannerHolderView(175);
        // createHolder returns the one holder built above on every call instead of a new one.
        banner.setPages(new ViewHolderCreator<IndexBannerHolderView>() {
            @Override
            public IndexBannerHolderView createHolder() {
                return mAdsAdapter;
            }
        }, banners);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPageIndicator(new int[]{R.mipmap.icon_shouye_lunbodian2_def, R.mipmap
                .icon_shouye_lunbodian1_def});
        // position indexes the banners list passed to this call. The click opens WebViewActivity
        // with that banner's title, path and image.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IndexBean.IndexDataBean.PagesBean.IndexBannerBean indexBean = banners.get
                        (position);
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("title", indexBean.getTitle())
                        .putExtra("url", indexBean.getPath())
                        .putExtra("img_url", indexBean.getImage())
                        .putExtra("from", 1)
                );
            }
        });
    }

    /**
     * Builds a fresh adapter over the response list on each load with hot cars.
     */
    private void initHotCars(List<IndexBean.IndexDataBean.CarsBean.HotCarsBean> cars) {
        hotCarsAdapter = new HotCarsAdapter(mContext, cars);
        mViewPager.setAdapter(hotCarsAdapter);
        // Keeps two pages on each side of the current one alive in the ViewPager.
        mViewPager.setOffscreenPageLimit(2);
        hotCarsAdapter.setOnItemClickListener(new HotCarsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // The car id is saved to preferences as well as sent as an extra to
                // CarDetailActivity.
                SharePerferenceUtils.getIns().putInt("car_id", id);
                startActivity(new Intent(getActivity(), CarDetailActivity.class).putExtra
                        ("car_id", id));
            }
        });
    }

    /**
     * Pulling down calls getData() again. The spinner stops when any reply or failure arrives.
     */
    private void initRefreshView() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Sets the spinner's start offset to 0 and its end offset to 24dp in pixels.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void baseSettings() {
        // The post list itself never scrolls vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCircle.setLayoutManager(linearLayoutManager);
        // Local height shadows the field: this is a 5dp divider in pixels, not the auction image
        // height.
        int height = PixUtils.dip2px(getActivity(), 5);
        rvCircle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager
                .HORIZONTAL, height, getResources().getColor(R.color.background)));
        // Disables pull-to-refresh once a drag moves farther sideways than vertically since
        // touch-down, and turns it back on at up or cancel. Example: down at (100, 50), move to
        // (160, 70) gives deltaX 60 > deltaY 20, so refresh is disabled.
        banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        float moveY = event.getY();
                        float moveX = event.getX();
                        float deltaX = Math.abs(moveX - startX);
                        float deltaY = Math.abs(moveY - startY);
                        if (deltaX > deltaY) {
                            //横向滑动时禁用下拉刷新
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the banner still handles its own
                // swipes and clicks.
                return false;
            }
        });
        // Same sideways-drag check as the banner, with separate start fields, so touches on one
        // view do not disturb the other.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pagerStartY = event.getY();
                        pagerStartX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveY = event.getY();
                        float moveX = event.getX();
                        float deltaX = Math.abs(moveX - pagerStartX);
                        float deltaY = Math.abs(moveY - pagerStartY);
                        if (deltaX > deltaY) {
                            //横向滑动时禁用下拉刷新
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns true only for time remaining above zero, treating BillUtils.timeDifference's result
     * as milliseconds and splitting it into whole days, hours, minutes and seconds. Example:
     * 90061000 gives 1 day (86400000), leaving 3661000 for 1 hour, then 61000 for 1 minute and 1
     * second. For zero or less, the four fields keep their old values.
     */
    private boolean getCurrentTimeStamp(String time) {
        boolean flag = false;
        long timeDifference = BillUtils.timeDifference("" + time);
        if (timeDifference <= 0) {
            flag = false;
        } else {
            days = (int) (timeDifference / (1000L * 60 * 60 * 24));
            // The 24L and 1000L factors make these products long, so large day counts do not
            // overflow int.
            hours = (int) ((timeDifference - days * (24L * 60 * 60 * 1000)) / (1000 * 60 * 60));
            minutes = (int) ((timeDifference - days * (24L * 60 * 60 * 1000) - hours * (60 * 60 *
                    1000L)) / (1000 * 60));
            seconds = (int) ((timeDifference - days * (24L * 60 * 60 * 1000) - hours * (60 * 60 *
                    1000L) - minutes * (60 * 1000L)) / 1000);
            flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated registers again when the view is made again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the auction countdown started in onResponce.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tvAuction.stop();
    }

    /**
     * Stores the indeterminate spinner in hud so that onResponce and onFailure can dismiss it.
     */
    private void showProgress() {
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
    }
}
