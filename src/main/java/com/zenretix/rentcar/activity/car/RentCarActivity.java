/*
 * Drives a car rental order form: it loads one car's details, lets the user choose pick-up and
 * return cities, dates, insurances and a red packet, keeps a running price, then submits the
 * order. onCreate binds views, registers on the EventBus, requests the car by the car_id extra and
 * seeds default dates. Responses come back through onResponce keyed by endpoint, and city and
 * red-packet choices arrive through onEvent. daysSum, rentPrice, insuranceTotal and redMoney are
 * shared by the time listener, the insurance checkbox listener and onEvent, and each recomputes
 * total as (rentPrice + insuranceTotal) * daysSum - redMoney. Commit checks the cities, shows a
 * confirmation dialog and posts the order; a successful result opens PayActivity.
 */
package com.zenretix.rentcar.activity.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.sunday.common.event.EventBus;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.index.SelectCityActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.datetimepicker.MyPickerView;
import com.zenretix.rentcar.datetimepicker.wrapper.MyTimeWrapper;
import com.zenretix.rentcar.datetimepicker.wrapper.TimeWheelWrapper;
import com.zenretix.rentcar.entity.CarDetailsDataBean;
import com.zenretix.rentcar.entity.CommonBean;
import com.zenretix.rentcar.event.CitySelectEvent;
import com.zenretix.rentcar.event.RedPacketEvent;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;
import com.zenretix.rentcar.view.MyListView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RentCarActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.imgRignt)
    ImageView imgRight;
    @Bind(R.id.rent_car_img)
    ImageView imgCar;
    @Bind(R.id.rent_title)
    TextView tvCarTitle;// 车名
    @Bind(R.id.rent_price)
    TextView tvPrice;// 租赁价格

    // 地点
    @Bind(R.id.rent_get_city)
    TextView tvCityGet;
    @Bind(R.id.rent_return_city)
    TextView tvCityReturn;

    // 时间
    @Bind(R.id.rent_get_date)
    TextView tvDateGet;
    @Bind(R.id.rent_get_time)
    TextView tvTimeGet;
    @Bind(R.id.rent_return_date)
    TextView tvDateReturn;
    @Bind(R.id.rent_return_time)
    TextView tvTimeReturn;
    @Bind(R.id.rent_total_days)
    TextView tvDays;

    // 保证金
    @Bind(R.id.rent_bond)
    TextView tvBond;
    // 红包
    @Bind(R.id.rent_red)
    TextView tvRed;
    @Bind(R.id.rent_insurances_total)
    TextView tvInsuranceTotal;
    @Bind(R.id.rent_insurances_average)
    TextView tvInsuranceAverage;
    // 租车费总计
    @Bind(R.id.rent_rent_total)
    TextView tvRentTotal;
    // 下单费用
    @Bind(R.id.rent_order_total)
    TextView tvOrderTotal;
    @Bind(R.id.rent_red_ll)
    LinearLayout llRed;

    @Bind(R.id.rent_insurances_lv)
    MyListView lvInsurances;
    @Bind(R.id.rent_insurances_rl)
    RelativeLayout rlInsurances;
    @Bind(R.id.rent_insurances_icon)
    ImageView imgStatus;

    /**
     * Pixel size the first car image is resized to, taken from 142 by 85 dp in initData.
     */
    private int width, height;
    /**
     * getDate and returnDate are the chosen pick-up and return; nowDate is fixed once in initTime
     * and is the base for all day offsets.
     */
    private Date getDate, returnDate, nowDate;
    /**
     * Pick-up and return as formatted by BillUtils.transferDateFormat2; these strings, not the
     * Date fields, are what the order request sends.
     */
    private String sendDatetimeGet, sendDatetimeReturn;

    private KProgressHUD hud;

    /**
     * From the intent's car_id extra, or -1 when the extra is missing.
     */
    private int carId;
    private String token;
    // 当前状态，true为选中
    private HashMap<Integer, Boolean> state = new HashMap<>();
    private CarDetailsDataBean.CarDetailsBean carDetailsBean;
    private List<CarDetailsDataBean.CarDetailsBean.ImagesBean.ImagesDataBean> imagesDataBean;
    private List<CarDetailsDataBean.CarDetailsBean.InsurancesBean.InsurancesDataBean> insurancesDataBeen;

    /**
     * Whole days between pick-up and return from BillUtils.daysOfTwo; both the daily rent and the
     * daily insurance are multiplied by it.
     */
    private int daysSum;
    private double rentPrice; // 租金
    private double orderBond; // 订单保证金
    private String getCity = ""; // 取车地点
    private String backCity = ""; // 还车地点
    /**
     * True until a pick-up time is chosen; while true the return picker starts from tomorrow,
     * afterwards from the day after getDate.
     */
    private boolean firstTime = true;
    /**
     * Set just before a picker opens so the shared listener knows whether the chosen date is the
     * pick-up or the return.
     */
    private boolean isGet;

    private MyTimeWrapper mMyTimeWrapper;
    private MyPickerView.Builder mMyTimeBuilder;

    private TimeWheelWrapper mTimeWheelWrapper;
    private MyPickerView.Builder mTimeBuilder;

    /**
     * Selected insurance ids joined with commas, e.g. ids 3 and 7 give "3,7"; empty when none is
     * selected.
     */
    private String insuranceIds = "";//保险合集
    private double insuranceTotal = 0;//保险合计
    private String redId = "";
    private double redMoney = 0;
    /**
     * Order fee excluding the car deposit; the screen shows deposit + total as the second figure.
     */
    private double total; // 总计
    private boolean isExpand = false;

    /**
     * One listener serves both the pick-up picker and the return picker; only onTimeSelected acts.
     */
    TimeWheelWrapper.OnTimeSelectedListener mOnTimeSelectedListener = new TimeWheelWrapper.OnTimeSelectedListener() {
        @Override
        public void onWheelSelected(int selectedType, Date date) {

        }

        @Override
        public void onTimeSelected(Date date) {

            // Pick-up branch: shows the new date, may push the return date forward, then recounts
            // days.
            if (isGet) {
                String[] datetime = BillUtils.transferDateFormat(date);
                String dt = datetime[0];
                String time = datetime[1];
                String weekday = datetime[2];
                tvDateGet.setText(dt);
                tvTimeGet.setText(weekday + " " + time);

                // 如果还车时间不在取车时间之后，还车时间改为取车时间后一天
                int d = BillUtils.daysOfTwo(date, returnDate);
                // For example, a pick-up two days from now gives untilToday = 2, so plusOneDay
                // receives 3.
                if (d <= 0) {
                    int untilToday = BillUtils.daysOfTwo(nowDate, date);
                    Date newReturnDate = BillUtils.plusOneDay(untilToday + 1);
                    returnDate = newReturnDate;
                    sendDatetimeReturn = BillUtils.transferDateFormat2(newReturnDate);
                    tvDateReturn.setText(BillUtils.transferDateFormat(newReturnDate)[0]);
                    tvTimeReturn.setText(BillUtils.transferDateFormat(newReturnDate)[2] + " " + BillUtils.transferDateFormat(newReturnDate)[1]);
                }
                // From now on the return picker opens with getDate as its lower bound instead of
                // tomorrow.
                firstTime = false;
                getDate = date;
                // Counted after the return may have moved above, so daysSum always uses the
                // adjusted return date.
                daysSum = BillUtils.daysOfTwo(getDate, returnDate);
                sendDatetimeGet = BillUtils.transferDateFormat2(date);
            } else {
                String[] datetime = BillUtils.transferDateFormat(date);
                String d = datetime[0];
                String time = datetime[1];
                String weekday = datetime[2];
                tvDateReturn.setText(d);
                tvTimeReturn.setText(weekday + " " + time);

                // 取车时间默认为现在时刻
                daysSum = BillUtils.daysOfTwo(getDate, date);
                // Only the return changes in this branch; getDate stays whatever was last chosen
                // or the initial now.
                returnDate = date;
                sendDatetimeReturn = BillUtils.transferDateFormat2(date);
            }
            // Both branches reprice here with the current insurance and red packet: rent 200,
            // insurance 50/day, 3 days and a 20 red packet give total (200 + 50) * 3 - 20 = 730.
            tvDays.setText(daysSum + "天");
            tvInsuranceTotal.setText("¥" + (insuranceTotal * daysSum));
            total = (rentPrice + insuranceTotal) * daysSum - redMoney;
            tvOrderTotal.setText("¥" + total);
            // Reads carDetailsBean, so a time must only be picked after the car response has
            // arrived.
            tvRentTotal.setText("¥" + (carDetailsBean.getDeposit() + total));
        }

        @Override
        public void onCancle() {

        }
    };

    /**
     * Views must be bound before initData and initTime write to them; registering before any other
     * screen opens lets city and red-packet events reach onEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initTime();
    }

    /**
     * Pairs with the register call in onCreate so the bus stops delivering events to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the progress HUD and then requests the car; the HUD is dismissed in onResponce or
     * onFailure.
     */
    private void initData() {
        width = PixUtils.dip2px(mContext, 142);
        height = PixUtils.dip2px(mContext, 85);
        carId = getIntent().getIntExtra("car_id", -1);

        tvTitle.setText("提交订单");
        imgRight.setImageResource(R.drawable.icon_garage_instructions_def);
        imgRight.setVisibility(View.VISIBLE);

        showProgress();
        getData();
    }

    /**
     * from=1 and from=2 passed to SelectCityActivity are the same values onEvent reads from
     * CitySelectEvent to tell pick-up from return.
     */
    @OnClick({R.id.rent_get_city_ll, R.id.rent_return_city_ll, R.id.rent_get_datetime_ll, R.id.rent_return_datetime_ll,
            R.id.rent_red_ll, R.id.rent_insurances_rl, R.id.rent_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 取车地点
            case R.id.rent_get_city_ll:
                startActivity(new Intent(mContext, SelectCityActivity.class).putExtra("from", 1));
                break;

            // 还车地点
            case R.id.rent_return_city_ll:
                startActivity(new Intent(mContext, SelectCityActivity.class).putExtra("from", 2));
                break;

            // 取车时间
            case R.id.rent_get_datetime_ll:
                isGet = true;
                // The pick-up picker is a MyTimeWrapper with no date bounds set here; the return
                // picker below is given a start-day offset.
                showMyTimePicker("取车时间");
                break;

            case R.id.rent_return_datetime_ll:
                isGet = false;
                if (firstTime) { // 默认时间为三天后
                    initTimePicker("还车时间", 1);
                } else { // 取车时间之前的时间不选
                    // Return must fall after the pick-up: a pick-up four days from now gives
                    // daysUntilGet = 4 and an offset of 5.
                    int daysUntilGet = BillUtils.daysOfTwo(nowDate, getDate);
                    initTimePicker("还车时间", daysUntilGet + 1);
                }
                break;

            case R.id.rent_red_ll:
                startActivity(new Intent(mContext, RedPacketActivity.class));
                break;

            case R.id.rent_insurances_rl:
                // Toggles the insurance list; each expand builds a new adapter over
                // insurancesDataBeen, so the list must have loaded.
                if (isExpand) {
                    isExpand = false;
                    lvInsurances.setVisibility(View.GONE);
                    imgStatus.setImageResource(R.drawable.up);
                } else {
                    isExpand = true;
                    lvInsurances.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.down);
                    showInsurances();
                }
                break;

            case R.id.rent_commit:
                // Only the cities are checked, since initTime always fills default pick-up and
                // return times.
                if (TextUtils.isEmpty(getCity)) {
                    ToastUtils.showToast(mContext, "请选择取车城市");
                    return;
                }
                if (TextUtils.isEmpty(backCity)) {
                    ToastUtils.showToast(mContext, "请选择还车城市");
                    return;
                }
                // 弹出 Dialog，确认支付
                showResultDialog();
                break;
        }
    }

    private void showInsurances() {
        InsuranceAdapter insuranceAdapter = new InsuranceAdapter(mContext, insurancesDataBeen);
        lvInsurances.setAdapter(insuranceAdapter);
    }

    /**
     * key is the endpoint path and selects how result is cast.
     */
    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            case "api/car":
                hud.dismiss();
                CarDetailsDataBean carDetailsDataBean = (CarDetailsDataBean) result;
                carDetailsBean = carDetailsDataBean.getData();
                // Only the first image is shown, centre-cropped to width x height, with the
                // placeholder used while loading and on error.
                imagesDataBean = carDetailsBean.getImages().getData();
                if (imagesDataBean != null && imagesDataBean.size() > 0) {
                    Picasso.with(mContext).load(imagesDataBean.get(0).getSrc())
                            .resize(width, height)
                            .centerCrop()
                            .placeholder(R.mipmap.shouye_banner_kongtu)//占位图片
                            .error(R.mipmap.shouye_banner_kongtu)//出错显示的图片
                            .into(imgCar);
                }
                tvCarTitle.setText(carDetailsBean.getTitle());
                // A positive adjusted rent takes precedence; otherwise the rent string is parsed,
                // which throws if it is not numeric.
                if (carDetailsBean.getRent_adjusted() > 0) {
                    rentPrice = carDetailsBean.getRent_adjusted();
                } else {
                    rentPrice = Double.parseDouble(carDetailsBean.getRent());
                }
                tvPrice.setText("¥" + rentPrice + "/天");

                // The order deposit is fixed at 1000 here, the same amount the confirmation dialog
                // prints.
                orderBond = 1000;
                tvBond.setText("¥" + orderBond);

                // 判断是否有可用红包
                if (carDetailsBean.getReds_num() > 0) {
                    tvRed.setText(carDetailsBean.getReds_num() + "个待使用");
                } else {
                    tvRed.setText("暂无红包");
                    // Disabling the row stops it from opening the red-packet screen when none is
                    // available.
                    llRed.setEnabled(false);
                }

                // 加载保险条款
                if (carDetailsBean.getInsurances().getData().size() > 0) {
                    // Every insurance starts selected: each id is marked true in state and its
                    // price added to insuranceTotal.
                    insurancesDataBeen = carDetailsBean.getInsurances().getData();
                    StringBuilder stringBuilderId = new StringBuilder();
                    for (CarDetailsDataBean.CarDetailsBean.InsurancesBean.InsurancesDataBean insurancesDataBean : insurancesDataBeen) {
                        state.put(insurancesDataBean.getId(), true);
                        insuranceTotal += insurancesDataBean.getPrice();
                        stringBuilderId.append(insurancesDataBean.getId() + ",");
                    }
                    insuranceIds = stringBuilderId.toString();
                    // Cuts the trailing comma: "3,7," becomes "3,7"; safe because this branch has
                    // at least one insurance.
                    insuranceIds = insuranceIds.substring(0, insuranceIds.length() - 1);
                    tvInsuranceTotal.setText("¥" + (insuranceTotal * daysSum));//保险金额
                    tvInsuranceAverage.setText("(¥" + insuranceTotal + "/天)");
                } else {// 禁用保险的相关布局
                    rlInsurances.setEnabled(false);
                }

                // 租车费合计
                total = (rentPrice + insuranceTotal) * daysSum;
                // total is the fee before any red packet, which onEvent later subtracts.
                tvOrderTotal.setText("¥" + total);

                // 租赁费用
                tvRentTotal.setText("¥" + (carDetailsBean.getDeposit() + total));
                break;
            // On a true status the order number and amount go to PayActivity; a false status
            // leaves the form open with no message.
            case "api/order/create":
                ResultDO<CommonBean> resultDO = (ResultDO<CommonBean>) result;
                if (resultDO.isStatus()) {
                    startActivity(new Intent(mContext, PayActivity.class)
                            .putExtra("FROM", "0")
                            .putExtra("ORDER_NUM", resultDO.getData().getOrder_no())
                            .putExtra("ORDER_MONEY", resultDO.getData().getTotal()));
                }
                break;
        }
    }

    /**
     * Any failed request lands here; once car details exist a failure only hides the HUD and the
     * form stays open.
     */
    @Override
    public void onFailure() {
        hud.dismiss();
        // Without the car's details there is nothing to price or order, so the form closes.
        if (carDetailsBean == null) {
            ToastUtils.showToast(mContext, "请求失败");
            finish();
        }
    }

    /**
     * The token defaults to "" when none is stored; the TypeToken tells the service which type to
     * parse, which onResponce then casts to.
     */
    private void getData() {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .getCarDetailsData(carId, token, this, new TypeToken<CarDetailsDataBean>() {
                }.getType());
    }

    /**
     * The parameters shadow the fields carId, getCity and backCity, so inside this method those
     * names mean the arguments.
     */
    private void order(String carId, String insurances, String getCity, String backCity, String getTime, String backTime,
                       String redId) {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        ApiClient.getApiService()
                .createOrder(carId, insurances, getCity, backCity, getTime, backTime, redId, token, this, new TypeToken<ResultDO<CommonBean>>() {
                }.getType());
    }

    /**
     * Receives every object posted on the bus and acts only on CitySelectEvent and RedPacketEvent;
     * other types are ignored.
     */
    public void onEvent(Object event) {
        if (event instanceof CitySelectEvent) {
            switch (((CitySelectEvent) event).getType()) {
                case 1:
                    getCity = ((CitySelectEvent) event).getCity();
                    tvCityGet.setText(getCity);
                    break;
                case 2:
                    backCity = ((CitySelectEvent) event).getCity();
                    tvCityReturn.setText(backCity);
                    break;
            }
        }
        if (event instanceof RedPacketEvent) {
            // A non-empty amount selects a packet, an empty one clears it; e.g. total 750 with a
            // 20 packet becomes 730.
            if (!TextUtils.isEmpty(((RedPacketEvent) event).getAmount())) {
                redId = "" + ((RedPacketEvent) event).getId();
                redMoney = Double.parseDouble(((RedPacketEvent) event).getAmount());
                tvRed.setText("-" + ((RedPacketEvent) event).getAmount() + "元");
                total = (rentPrice + insuranceTotal) * daysSum - redMoney;
                tvOrderTotal.setText("¥" + total);
                tvRentTotal.setText("¥" + (carDetailsBean.getDeposit() + total));
            } else {
                redId = "";
                tvRed.setText(carDetailsBean.getReds_num() + "个待使用");
                // Clearing adds the old amount back before zeroing it: 730 + 20 = 750, so the
                // order of these two steps matters.
                total += redMoney;
                tvOrderTotal.setText("¥" + total);
                tvRentTotal.setText("¥" + (carDetailsBean.getDeposit() + total));
                redMoney = 0;
            }
        }
    }

    /**
     * Seeds pick-up as now and return as three calendar days on; the lenient Calendar rolls over
     * months, so day 30 of a 31-day month becomes day 2 of the next.
     */
    private void initTime() {
        Calendar threeDaysOn = Calendar.getInstance();
        threeDaysOn.set(Calendar.DAY_OF_MONTH, threeDaysOn.get(Calendar.DAY_OF_MONTH) + 3);
        Date after3Days = threeDaysOn.getTime();

        Calendar now = Calendar.getInstance();
        nowDate = now.getTime();

        getDate = now.getTime();
        returnDate = after3Days;

        tvDateGet.setText(BillUtils.transferDateFormat(nowDate)[0]);
        tvTimeGet.setText(BillUtils.transferDateFormat(nowDate)[2] + " " + BillUtils.transferDateFormat(nowDate)[1]);
        tvDateReturn.setText(BillUtils.transferDateFormat(after3Days)[0]);
        tvTimeReturn.setText(BillUtils.transferDateFormat(after3Days)[2] + " " + BillUtils.transferDateFormat(after3Days)[1]);

        sendDatetimeGet = BillUtils.transferDateFormat2(nowDate);
        sendDatetimeReturn = BillUtils.transferDateFormat2(after3Days);

        daysSum = BillUtils.daysOfTwo(nowDate, after3Days);
        tvDays.setText(daysSum + "天");
    }

    /**
     * Builds a fresh wrapper and builder on each tap, reusing the shared listener with isGet
     * already set by the caller.
     */
    private void showMyTimePicker(String title) {
        mMyTimeWrapper = new MyTimeWrapper();
        mMyTimeWrapper.setOnTimeSelectedListener(mOnTimeSelectedListener);
        mMyTimeBuilder = mMyTimeWrapper.createBuilder(mContext);
        mMyTimeBuilder.setTitleText(title);
        mMyTimeBuilder.setSubmitColor(getResources().getColor(R.color.theme_color_bright));
        mMyTimeBuilder.setCancelColor(getResources().getColor(R.color.theme_color_bright));
        mMyTimeBuilder.setTextColorCenter(getResources().getColor(R.color.theme_color_deep));
        mMyTimeBuilder.setOutSideCancelable(false);
        mMyTimeWrapper.showWheelView(mMyTimeBuilder);
    }

    /**
     * Time wheel runs 00:00 to 23:30 of any day; the date wheel runs from days after today to one
     * year beyond that, e.g. days = 1 allows tomorrow up to tomorrow next year.
     */
    private void initTimePicker(String title, int days) {
        mTimeWheelWrapper = new TimeWheelWrapper();
        mTimeWheelWrapper.setOnTimeSelectedListener(mOnTimeSelectedListener);
        TimeWheelWrapper.TimeBuilder timeBuilder = new TimeWheelWrapper.TimeBuilder();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        Date hourStart = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 30);
        Date hourEnd = calendar.getTime();

        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        Date monthStart = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        Date monthEnd = calendar.getTime();

        timeBuilder.setStartHour(hourStart).setEndHour(hourEnd).setStartMonth(monthStart).setEndMonth(monthEnd);
        mTimeBuilder = mTimeWheelWrapper.createBuilder(mContext, timeBuilder);
        mTimeBuilder.setTitleText(title);
        mTimeBuilder.setTextColorCenter(getResources().getColor(R.color.theme_color_deep));
        mTimeBuilder.setSubmitColor(getResources().getColor(R.color.secondary_color_yellow));
        mTimeBuilder.setCancelColor(getResources().getColor(R.color.secondary_color_yellow));
        mTimeBuilder.setOutSideCancelable(false);
        mTimeWheelWrapper.showWheelView(mTimeBuilder);
    }

    /**
     * Indeterminate spinner stored in hud so the response callbacks can dismiss it.
     */
    private void showProgress() {
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
    }

    /**
     * Inner class so it can read the activity's state map and update insuranceTotal, insuranceIds
     * and the displayed totals directly.
     */
    class InsuranceAdapter extends BaseAdapter {
        private Context mContext;
        private List<CarDetailsDataBean.CarDetailsBean.InsurancesBean.InsurancesDataBean> mInsurancesDataBeen;

        public InsuranceAdapter(Context context, List<CarDetailsDataBean.CarDetailsBean.InsurancesBean.InsurancesDataBean> insurancesDataBeen) {
            mContext = context;
            mInsurancesDataBeen = insurancesDataBeen;
        }

        @Override
        public int getCount() {
            return mInsurancesDataBeen.size();
        }

        @Override
        public CarDetailsDataBean.CarDetailsBean.InsurancesBean.InsurancesDataBean getItem(int position) {
            return mInsurancesDataBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches child views only for new rows; recycled rows reuse the
            // ViewHolder kept in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.insurances_item, parent, false);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.insurance_item_name);
                viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.insurance_item_desc);
                viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.insurance_item_price);
                viewHolder.cb = (CheckBox) convertView.findViewById(R.id.insurance_item_cb);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (getCount() > 0) {
                CarDetailsDataBean.CarDetailsBean.InsurancesBean.InsurancesDataBean insurancesDataBean = this.getItem(position);
                viewHolder.tvName.setText(insurancesDataBean.getName());
                viewHolder.tvDesc.setText(insurancesDataBean.getDes());
                viewHolder.tvPrice.setText("¥" + insurancesDataBean.getPrice());
                // The checkbox tag carries the insurance id that CheckedListener reads back to
                // update state.
                viewHolder.cb.setTag(insurancesDataBean.getId());

                // A missing key means unchecked, since unchecking removes the id from state rather
                // than storing false.
                if (state.get(insurancesDataBean.getId()) != null) {
                    viewHolder.cb.setChecked(state.get(insurancesDataBean.getId()));
                } else
                    viewHolder.cb.setChecked(false);

                // A new listener is set on every bind; setChecked above may fire the recycled
                // row's old listener, which reads the updated tag and so writes back the state
                // just read.
                viewHolder.cb.setOnCheckedChangeListener(new CheckedListener());
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName, tvDesc, tvPrice;
            CheckBox cb;
        }

        class CheckedListener implements CompoundButton.OnCheckedChangeListener {

            /**
             * Rebuilds the ids and insuranceTotal from the whole list, in list order, rather than
             * adjusting by the one changed price.
             */
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    state.put((Integer) compoundButton.getTag(), isChecked);
                else state.remove((Integer) compoundButton.getTag());
                int size = 0;
                insuranceTotal = 0;
                StringBuilder stringBuilderId = new StringBuilder();
                for (CarDetailsDataBean.CarDetailsBean.InsurancesBean.InsurancesDataBean insurancesDataBean : insurancesDataBeen) {
                    if (state.get(insurancesDataBean.getId()) != null) {
                        stringBuilderId.append(insurancesDataBean.getId() + ",");
                        insuranceTotal += insurancesDataBean.getPrice();
                        size++;
                    }
                }

                // With none selected, ids are cleared, the total text asks for a choice and the
                // daily figure is hidden.
                if (size > 0) {
                    insuranceIds = stringBuilderId.toString();
                    insuranceIds = insuranceIds.substring(0, insuranceIds.length() - 1);
                    tvInsuranceTotal.setText("¥" + (insuranceTotal * daysSum));//保险金额
                    tvInsuranceAverage.setText("(¥" + insuranceTotal + "/天)");
                    tvInsuranceAverage.setVisibility(View.VISIBLE);
                } else {
                    insuranceIds = "";
                    insuranceTotal = 0;
                    tvInsuranceTotal.setText("请选择保险");
                    tvInsuranceAverage.setVisibility(View.GONE);
                }

                // 租车费合计
                total = (rentPrice + insuranceTotal) * daysSum - redMoney;
                // Repriced with the packet still subtracted: rent 200, insurance now 30/day, 3
                // days, packet 20 give 670.
                tvOrderTotal.setText("¥" + total);

                // 租赁费用
                tvRentTotal.setText("¥" + (carDetailsBean.getDeposit() + total));
            }
        }
    }

    /**
     * Full-screen confirmation using the BottomDialog style; it shows the amounts computed so far
     * and only the done button sends the order.
     */
    private void showResultDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(R.layout.rent_dialog, null);
        dialog.setContentView(content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        content.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // 控件初始化
        ImageView imgCancel = (ImageView) content.findViewById(R.id.rent_dialog_cancel);
        TextView tvOrderDeposit = (TextView) content.findViewById(R.id.rent_dialog_order_deposit);
        TextView tvOrderTotal = (TextView) content.findViewById(R.id.rent_dialog_order_total);
        TextView tvResidual = (TextView) content.findViewById(R.id.rent_dialog_residual);
        TextView tvBond = (TextView) content.findViewById(R.id.rent_dialog_bond);
        TextView tvCarDeposit = (TextView) content.findViewById(R.id.rent_dialog_car_deposit);
        Button btnDone = (Button) content.findViewById(R.id.rent_dialog_done);

        // Printed as a literal, the same 1000 as orderBond.
        tvOrderDeposit.setText("¥1000");
        tvOrderTotal.setText("¥" + total);
        // Amount left after the order deposit, e.g. total 3000 gives 2000.
        tvResidual.setText("¥" + (total - orderBond));
        tvBond.setText("¥" + carDetailsBean.getBond());
        tvCarDeposit.setText("¥" + carDetailsBean.getDeposit());

        // 设置关闭按钮监听
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 设置提交按钮监听
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // carId is sent as a string; insuranceIds and redId may be empty. The dialog closes
                // on submitting, so one tap makes one order.
                dialog.dismiss();
                order(carId + "", insuranceIds, getCity, backCity, sendDatetimeGet, sendDatetimeReturn, redId);
            }
        });
    }

}
