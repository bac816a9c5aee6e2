/*
 * Shows one auction's details and lets the signed-in user pay a deposit or place a bid. getData,
 * auctionBond and auctionJoin each read the stored token and send a request with this activity as
 * the callback. onResponce then tells the three replies apart by tag and either fills the views,
 * opens the payment screen or shows the bid result. Bid amounts live in shared fields: a detail
 * load resets them, the plus and minus buttons step them, and the join button sends the current
 * total. The details reload on pull-to-refresh, after a result dialog's button is pressed, and
 * when an AuctionBondEvent arrives.
 */
package com.zenretix.rentcar.activity.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.UIAlertView;
import com.sunday.common.widgets.banner.ConvenientBanner;
import com.sunday.common.widgets.banner.holder.ViewHolderCreator;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.activity.my.RechargePayActivity;
import com.zenretix.rentcar.adapter.AuctionBannerHolderView;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.AuctionBean;
import com.zenretix.rentcar.event.AuctionBondEvent;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.view.MyListView;
import com.zenretix.rentcar.view.RushBuyCountDownTimerView2;
import com.zenretix.rentcar.view.VpSwipeRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Acts as the callback for its own API requests, so every reply for this screen arrives through
 * onResponce or onFailure.
 */
public class AuctionDetailsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.auction_details_banner)
    ConvenientBanner banner;
    @Bind(R.id.auction_details_price)
    TextView tvPrice;
    @Bind(R.id.auction_details_current_price)
    TextView tvCurrent;
    @Bind(R.id.auction_details_origin_price)
    TextView tvOrigin;
    @Bind(R.id.auction_details_title)
    TextView tvCarTitle;
    @Bind(R.id.auction_details_desc)
    TextView tvDesc;
    @Bind(R.id.auction_details_end_time)
    RushBuyCountDownTimerView2 tvCountDown;
    @Bind(R.id.auction_details_hint)
    TextView tvAuctionHint;
    @Bind(R.id.auction_details_bid_record_lv)
    MyListView lvBids;
    @Bind(R.id.auction_details_record_hint)
    TextView tvRecordHint;
    @Bind(R.id.auction_details_activity)
    TextView tvActivity;
    @Bind(R.id.auction_details_refresh)
    VpSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.auction_details_bond)
    Button btnBond;
    @Bind(R.id.auction_details_auction)
    LinearLayout llAuction;
    @Bind(R.id.auction_details_minus)
    ImageView imgMinus;
    @Bind(R.id.auction_details_plus)
    ImageView imgPlus;
    @Bind(R.id.auction_add_price_zone)
    TextView tvAddPriceZone;

    /**
     * Touch-down point on the banner; each move is compared with it to decide whether the drag is
     * mainly horizontal.
     */
    private float startX;
    private float startY;
    private String token;
    /**
     * Read once from the ID extra, -1 when the extra is absent, and reused by every reload and by
     * the bid request.
     */
    private int auctionId;
    /**
     * joinPrice is kept equal to auctionPrice plus addPriceTotal by both the detail load and the
     * plus and minus handlers.
     */
    private double joinPrice;       //竞拍价
    private double auctionPrice;    //当前价
    private double addPrice;        //加价幅度
    private double addPriceTotal;      //此次加价总额

    //计算距离结束的时间
    private int days;//天
    private int hours;//时
    private int minutes;//分
    private int seconds;//秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, and binding must come before
        // initRefreshView and getData, since both use bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auction_details);
        EventBus.getDefault().register(mContext);
        ButterKnife.bind(this);
        auctionId = getIntent().getIntExtra("ID", -1);
        initRefreshView();
        getData(auctionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, so events stop reaching this screen once it
        // is destroyed.
        EventBus.getDefault().unregister(mContext);
    }

    //查询拍卖详情
    private void getData(int id){
        // The token is re-read on every request, so a login made after the screen opened is picked
        // up.
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        Type type = new TypeToken<ResultDO<AuctionBean>>() {
        }.getType();
        // The type token tells the API layer which ResultDO shape to build; onResponce casts the
        // detail reply back to this same ResultDO<AuctionBean> type.
        ApiClient.getApiService().getAuctionDetails(id, token, this, type);
    }

    //缴纳保证金
    private void auctionBond(){
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // Only the token is sent with the deposit request; no auction id goes with it.
        Type type = new TypeToken<ResultDO<OrderBean>>() {
        }.getType();
        ApiClient.getApiService().auctionBond(token, this, type);
    }

    //竞拍
    private void auctionJoin(String id, String price){
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // Both the id and the price arrive as strings built in joinDialog.
        Type type = new TypeToken<ResultDO<JoinResult>>() {
        }.getType();
        ApiClient.getApiService().auctionJoin(id, price, token, this, type);
    }

    @Override
    public void onResponce(String tag, Object object) {
        // The spinner is stopped before the tag check, so any reply ends a pull-to-refresh; a tag
        // not listed below has no other effect.
        swipeRefreshLayout.setRefreshing(false);
        // A switch on a String compares with equals, so each tag must match exactly.
        switch (tag){

            case "api/auctions/detail":
                ResultDO<AuctionBean> resultDO = (ResultDO<AuctionBean>) object;
                // A failed status comes with no data: its message is shown and nothing else.
                if (!resultDO.isStatus()) {
                    ToastUtils.showToast(mContext, resultDO.getMessage() + "");
                    break;
                }
                AuctionBean auctionBean = resultDO.getData();
                // An is_bond of 0 shows the deposit button and hides the bid controls; any other
                // value does the opposite.
                if(auctionBean.getIs_bond() == 0){
                    btnBond.setVisibility(View.VISIBLE);
                    llAuction.setVisibility(View.GONE);
                }else{
                    btnBond.setVisibility(View.GONE);
                    llAuction.setVisibility(View.VISIBLE);
                }
                // The banner gets new pages only when the reply has images; otherwise it keeps any
                // earlier pages.
                if(auctionBean.getImages() != null && auctionBean.getImages().size() > 0){
                    initBanner(auctionBean.getImages());
                }
                tvCurrent.setText("¥"+auctionBean.getCurrent_price()+"/天");
                tvOrigin.setText("¥"+auctionBean.getOrigin_price()+"/天");
                tvCarTitle.setText(auctionBean.getTitle());
                tvDesc.setText(auctionBean.getDes());
                // add_price and current_price arrive as strings and are parsed here; a non-numeric
                // value throws NumberFormatException. Each load resets the raise to one step, so a
                // raise picked with plus before a refresh is lost.
                addPrice = Double.parseDouble(auctionBean.getAdd_price());
                addPriceTotal = addPrice;
                tvAddPriceZone.setText(auctionBean.getAdd_price());
                auctionPrice = Double.parseDouble(auctionBean.getCurrent_price());
                // The opening bid is the current price plus one step: a current price of 500 and a
                // step of 100 give 600.
                joinPrice = auctionPrice + addPrice;
                // The cast truncates, so 600.9 shows as ¥600 while the full double is kept for the
                // bid.
                tvPrice.setText("¥"+(int)joinPrice);
                // Splits the time left until end_time into the four fields that setTime reads, so
                // it must run before setTime.
                getCurrentTimeStamp(auctionBean.getEnd_time() + "");
                tvCountDown.setTime(days, hours, minutes, seconds);
                tvCountDown.start();

                // When there are bids, the first entry is treated as the leader in both the hint
                // and the list; when there are none, the empty-record hint replaces both.
                if(auctionBean.getAuction_bids() != null && auctionBean.getAuction_bids().size() > 0){
                    tvAuctionHint.setVisibility(View.VISIBLE);
                    tvRecordHint.setVisibility(View.GONE);
                    lvBids.setVisibility(View.VISIBLE);
                    // The hint text takes the nickname and amount of the first bid.
                    tvAuctionHint.setText("若无人出更高价，"+auctionBean.getAuction_bids().get(0).getNickname()+"将以¥"+auctionBean.getAuction_bids().get(0).getAmount()+"/天拍得本产品");
                    lvBids.setAdapter(new BidAdapter(mContext, auctionBean.getAuction_bids()));
                }else{
                    tvAuctionHint.setVisibility(View.GONE);
                    tvRecordHint.setVisibility(View.VISIBLE);
                    lvBids.setVisibility(View.GONE);
                }
                // The rules text is rebuilt on each load only to insert the title and the reserve
                // price; every other figure in it is fixed.
                tvActivity.setText("\t1. \t拍卖商品：" + auctionBean.getTitle() + "一天使用权;\n" +
                        "\t2. \t起拍价：" + auctionBean.getReserve_price() + "元，保证金：100元，加价幅度：不得低于100元;\n" +
                        "\t3. \t竞拍人需要持有以下有效证件：本人有效身份证（年龄在18周岁以上60周岁以下）、驾驶证;\n" +
                        "\t4. \t租好车APP新用户须先注册个人账号;\n" +
                        "\t5. \t首次参与拍卖用户需在app上缴纳100元保证金，流拍或者未拍中用户，保证金在3个工作日内自动退还到账户余额中;\n" +
                        "\t6. \t本次拍卖活动设置延时出价功能，在拍卖活动结束前，最后5分钟如果有竞买人出价，就自动顺延5分钟;\n" +
                        "\t7. \t拍卖方式：设有保留价的增价拍卖方式，低于保留价不成交;\n" +
                        "\t8. \t标的物在使用过程中产生的一切费用（如车辆交通安全违法记录罚款）由买受人承担;\n" +
                        "\t9. \t拍卖成交后买受人悔拍的，交纳的保证金不予退还;\n" +
                        "\t10. \t竞拍成功后，客服人员将第一时间与您取得联系，安排后续具体租车事宜;\n" +
                        "\t11. \t咨询、展示看车方式：客服电话4001234567（24小时开放）;\n" +
                        "\t12. \t本活动暂定开放江浙沪地区，其它地区即将开放。");
                break;

            case "api/auctions/bond":
                ResultDO<OrderBean> bondResultDO = (ResultDO<OrderBean>) object;
                if(bondResultDO.isStatus()){
                    // A successful deposit order opens the payment screen with FROM set to "5" and
                    // the order id and amount from the reply.
                    startActivity(new Intent(mContext, RechargePayActivity.class)
                            .putExtra("FROM", "5")
                            .putExtra("ORDER_NUM", bondResultDO.getData().getOrder_id())
                            .putExtra("ORDER_MONEY", bondResultDO.getData().getMoney()));
                }else{
                    ToastUtils.showToast(mContext, bondResultDO.getMessage()+"");
                }
                break;

            case "api/auctions/join":
                ResultDO<JoinResult> joinResultDO = (ResultDO<JoinResult>) object;
                if(joinResultDO.isStatus()){
                    JoinResult joinResult = joinResultDO.getData();
                    // A winning bid passes 0 because the success dialog shows no price. On a lost
                    // bid, current_amount is parsed, so "800" becomes 800.0 in the failure text.
                    if(joinResult.isSuccess()){
                        //竞拍成功 不使用current_amount
                       auctionResultDialog(joinResult.isSuccess(), 0);
                    }else{
                        //竞拍失败 显示最新竞拍价current_amount
                        auctionResultDialog(joinResult.isSuccess(), Double.parseDouble(joinResult.getCurrent_amount()));
                    }
                }else{
                    ToastUtils.showToast(mContext, joinResultDO.getMessage()+"");
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    @Override
    public void onFailure() {
        // A failed request only stops the spinner: no message is shown, and the fields keep their
        // last values.
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.auction_details_back, R.id.auction_details_bond, R.id.auction_details_join_rl, R.id.auction_details_minus, R.id.auction_details_plus})
    public void onViewClicked(View view) {
        // Clicks from the five wired views all arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.auction_details_back:
                finish();
                break;
            case R.id.auction_details_bond:
                // Without the IS_LOGIN flag, the user is sent to the login screen with CLOSE_LOGIN
                // set to true, and no deposit order is started.
                if (SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false)) {
                    auctionBond();
                } else {
                    Intent inLogin = new Intent(mContext, LoginActivity.class);
                    Bundle inBundle = new Bundle();
                    inBundle.putBoolean("CLOSE_LOGIN", true);
                    inLogin.putExtras(inBundle);
                    startActivity(inLogin);
                }
                break;
            case R.id.auction_details_minus:
                // The raise never drops below one step. With a step of 100, a total of 300 goes to
                // 200 and then 100, and a further press shows the minimum toast. joinPrice is
                // recomputed from auctionPrice, so it stays equal to the current price plus the
                // raise.
                if(addPriceTotal > addPrice){
                    addPriceTotal -= addPrice;
                    tvAddPriceZone.setText(""+(int)addPriceTotal);
                    joinPrice = auctionPrice + addPriceTotal;
                    tvPrice.setText("¥"+(int)joinPrice);
                }else{
                    ToastUtils.showToast(mContext, "此次竞拍加价幅度最低为"+ addPrice+"元");
                }
                break;
            case R.id.auction_details_plus:
                // Plus has no upper limit; each press adds one step and redraws both labels.
                addPriceTotal += addPrice;
                tvAddPriceZone.setText(""+(int)addPriceTotal);
                joinPrice = auctionPrice + addPriceTotal;
                tvPrice.setText("¥"+(int)joinPrice);
                break;
            case R.id.auction_details_join_rl:
                // Sends joinPrice, the value last set by a data load or the plus or minus button.
                joinDialog(joinPrice);
                break;
        }
    }

    /**
     * Replaces the banner pages with the given images and sets a centred two-state dot indicator.
     */
    private void initBanner(List<AuctionBean.ImageBean> bannerBeen) {
        // Each createHolder call builds a new holder, so every page keeps its own image view.
        banner.setPages(
                new ViewHolderCreator<AuctionBannerHolderView>() {
                    @Override
                    public AuctionBannerHolderView createHolder() {
                        return new AuctionBannerHolderView(225);
                    }
                }, bannerBeen);
        //设置指示器居中
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置指示器图标
        banner.setPageIndicator(new int[]{R.mipmap.icon_shouye_lunbodian2_def, R.mipmap.icon_shouye_lunbodian1_def});
    }

    //倒计时
    private void getCurrentTimeStamp(String timeStamp){
        // The difference is handled as milliseconds. For example, 90,061,000 gives 1 day; the
        // remaining 3,661,000 then gives 1 hour, 1 minute and 1 second.
        long timeDifference = BillUtils.timeDifference(timeStamp);
        // The sums are worked in long and only each quotient is cast to int.
        days = (int) (timeDifference / (1000 * 60 * 60 * 24));
        hours = (int) ((timeDifference - days * (1000L * 60 * 60 * 24)) / (1000 * 60 * 60));
        minutes = (int) ((timeDifference - days * (1000L * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60));
        seconds = (int) ((timeDifference - days * (1000L * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000);
    }

    public void onEvent(AuctionBondEvent event) {
        // Reloads the details, which re-reads is_bond and the prices from the server.
        getData(auctionId);
    }

    private void initRefreshView() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Moves the spinner's resting position down by 24 dp, converted to pixels for this screen.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        // A pull-down repeats the detail request for the same auctionId.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(auctionId);
            }
        });

        // Lets horizontal drags on the banner page through the images instead of starting a
        // refresh.
        banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endY = event.getY();
                        float endX = event.getX();
                        float distanceX = Math.abs(endX - startX);
                        float distanceY = Math.abs(endY - startY);
                        // A move that is more sideways than vertical turns refresh off. It stays
                        // off until the finger lifts or the gesture is cancelled, even if the drag
                        // later turns vertical.
                        if (distanceX > distanceY) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the banner still handles the
                // swipe itself.
                return false;
            }
        });
    }

    //确认出价
    public void joinDialog(final double price){
        // The dialog shows the price truncated to an int, but the full double is what gets sent.
        final UIAlertView dialog = new UIAlertView(mContext, "", "确定要以"+(int) price+"元竞拍此产品？","取消", "确定");
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                // Both values go out as strings: an auctionId of 12 becomes "12", and a price of
                // 600.0 becomes "600.0".
                auctionJoin(auctionId+"", price + "");
            }
        });
    }

    //竞拍结果  true-已竞拍成功  false-需重新出价
    private void auctionResultDialog(final boolean status, double price){
        // Each call builds a new dialog. Its button dismisses the dialog and reloads the details,
        // so after a failed bid the user starts again from the newest price.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.auction_result_dialog, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        // The content view is stretched to the full screen width and height in pixels.
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        // Touching outside closes the dialog without the reload that the button does.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
        ImageView img = (ImageView) contentView.findViewById(R.id.auction_result_img);
        ImageView img2 = (ImageView) contentView.findViewById(R.id.auction_result_img2);
        TextView txt = (TextView) contentView.findViewById(R.id.auction_result_txt);
        Button btn = (Button) contentView.findViewById(R.id.auction_result_btn);
        // true shows the success images and text; false shows the failure images and the latest
        // price that was passed in.
        if(status){
            img.setImageResource(R.mipmap.gift);
            img2.setImageResource(R.mipmap.auction_success);
            txt.setText("请保持您的手机畅通，客服会尽快联系您取车");
            btn.setText("确定");
        }else{
            img.setImageResource(R.mipmap.cry);
            img2.setImageResource(R.mipmap.auction_failed);
            txt.setText("出价失败！很不巧有人捷足先登，目前最新竞拍价为"+price+"元，请重新出价");
            btn.setText("重新出价");
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                getData(auctionId);
            }
        });
    }

    /**
     * Lists the bids in the order received; row 0 is labelled as the lead and every other row as
     * out.
     */
    class BidAdapter extends BaseAdapter {

        private List<AuctionBean.AuctionBids> auctionBidses;
        private Context ctx;

        public BidAdapter(Context context, List<AuctionBean.AuctionBids> auctionBidses) {
            this.ctx = context;
            this.auctionBidses = auctionBidses;
        }

        @Override
        public int getCount() {
            return auctionBidses.size();
        }

        @Override
        public AuctionBean.AuctionBids getItem(int position) {
            return auctionBidses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row inflates the item layout and keeps its four text views
            // in a holder tag, and a reused row reads them back from that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.auction_bid_item, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.auction_bid_item_name);
                holder.tvPhone = (TextView) convertView.findViewById(R.id.auction_bid_item_phone);
                holder.tvStatus = (TextView) convertView.findViewById(R.id.auction_bid_item_status);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.auction_bid_item_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AuctionBean.AuctionBids bid = auctionBidses.get(position);
            holder.tvName.setText(bid.getNickname());
            holder.tvPhone.setText(bid.getPhone());
            holder.tvPrice.setText("¥"+bid.getAmount());
            // Both branches set the status text and all four colours, so a recycled row never
            // keeps the styling from another position.
            if (position == 0) {
                holder.tvStatus.setText("领先");
                holder.tvName.setTextColor(ctx.getResources().getColor(R.color.text_color_blue));
                holder.tvPhone.setTextColor(ctx.getResources().getColor(R.color.text_color_blue));
                holder.tvStatus.setTextColor(ctx.getResources().getColor(R.color.text_color_blue));
                holder.tvPrice.setTextColor(ctx.getResources().getColor(R.color.text_color_blue));
            } else {
                holder.tvStatus.setText("出局");
                holder.tvName.setTextColor(ctx.getResources().getColor(R.color.t_b_m));
                holder.tvPhone.setTextColor(ctx.getResources().getColor(R.color.t_b_m));
                holder.tvStatus.setTextColor(ctx.getResources().getColor(R.color.t_b_m));
                holder.tvPrice.setTextColor(ctx.getResources().getColor(R.color.t_b_m));
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvPhone;
            TextView tvStatus;
            TextView tvPrice;
        }
    }

    //缴纳保证金返回的订单信息结构
    private class OrderBean{
        /**
         * Filled from the deposit reply as the data of ResultDO<OrderBean>; order_id and money are
         * passed on to the payment screen.
         */
        private String order_id;
        private double money;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    //竞拍返回值
    private class JoinResult{
        /**
         * success picks which dialog is shown; current_amount is a string and is parsed only when
         * success is false.
         */
        private boolean success;
        private String current_amount;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getCurrent_amount() {
            return current_amount;
        }

        public void setCurrent_amount(String current_amount) {
            this.current_amount = current_amount;
        }
    }
}
