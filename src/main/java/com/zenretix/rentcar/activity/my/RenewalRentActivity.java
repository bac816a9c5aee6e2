/*
 * Lets a user extend a car rental order. onCreate reads the token, works out the image size and
 * sets the header, then getData asks the server for the renewal details of the order_id passed in
 * the intent. The "api/order/increase" reply fills the views and turns the current plan end time
 * into startTime. Tapping the end time opens a picker that starts the day after that date. A pick
 * shows the number of days and the total cost, and stores the date in eDate. The order button
 * sends eDate to the server, and a successful reply opens DepositPayActivity for payment.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.datetimepicker.MyPickerView;
import com.zenretix.rentcar.datetimepicker.wrapper.MyTimeWrapper;
import com.zenretix.rentcar.datetimepicker.wrapper.TimeWheelWrapper;
import com.zenretix.rentcar.entity.Renew;
import com.zenretix.rentcar.entity.RenewPay;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RenewalRentActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    private TimeWheelWrapper mTimeWheelWrapper;
    private MyTimeWrapper mMyTimeWrapper;
    private MyPickerView.Builder mTimeBuilder;
    private MyPickerView.Builder mMyTimeBuilder;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRignt;
    @Bind(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    private String token;
    /**
     * width and height are the car image's resize target in pixels, converted from 142 by 85 dp in
     * onCreate.
     */
    private int width;
    private int height;
    @Bind(R.id.iv_car)
    ImageView ivCar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_dates)
    TextView tvDates;
    @Bind(R.id.tv_start_time_label)
    TextView tvStartTimeLabel;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time_label)
    TextView tvEndTimeLabel;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_fee)
    TextView tvFee;
    @Bind(R.id.tv_nsurance)
    TextView tvNsurance;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    /**
     * Holds the renewal details; it stays null until the details reply succeeds, and updateView,
     * the total calculation and the confirm request all read it.
     */
    private Renew data;
    /**
     * The current plan end time as a string. selectTime does nothing while it is null.
     */
    private String startTime;
    private int orderId;
    /**
     * Base date for both the picker range and the day count, parsed from startTime.
     */
    private Date startDate = null;
    /**
     * The last end date picked; onViewClicked formats it for the confirm request.
     */
    private Date eDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renewal_rent);
        ButterKnife.bind(this);
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        width = PixUtils.dip2px(mContext, 142);
        height = PixUtils.dip2px(mContext, 85);
        initView();
        getData();
    }

    private void getData() {
        // Falls back to 0 when the intent has no order_id, and is sent to the server as a string.
        orderId = getIntent().getIntExtra("order_id", 0);
        ApiClient.getApiService().incrase(token, String.valueOf(orderId), this, new TypeToken<ResultDO<Renew>>() {
        }.getType());
    }

    /**
     * 初始化布局
     */
    private void initView() {
        title.setText("续交租金");
        imgRignt.setImageResource(R.drawable.icon_kefu_def);
        imgRignt.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.imgRignt)
    void customerService() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    @OnClick(R.id.btn_order)
    public void onViewClicked() {
        // The label still reads 请选择 until onTimeSelected replaces it, so this check blocks the
        // order until an end time has been picked.
        if (tvEndTime.getText().toString().equals("请选择")){
            ToastUtils.showToast(mContext , "选择续租时间");
        }else {
            // The end time goes to the server as yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String myEndTime = simpleDateFormat.format(eDate);
            ApiClient.getApiService().confirm(token, data.getOrder_no(), myEndTime, this, new TypeToken<ResultDO<RenewPay>>() {
            }.getType());
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            case "api/order/increase":
                ResultDO<Renew> resultDO = (ResultDO<Renew>) result;
                // Success is judged by the code starting with "2", so both "200" and "201" count.
                if (resultDO.getCode().startsWith("2")) {
                    data = resultDO.getData();
                    updateView();
                } else {
                    ToastUtils.showToast(mContext, resultDO.getMessage());
                }
                break;
            case "api/order/confirm_increase":
                ResultDO<RenewPay> confirmResult = (ResultDO<RenewPay>) result;
                if (confirmResult.getCode().startsWith("2")) {
                    intent = new Intent(mContext, DepositPayActivity.class);
                    intent.putExtra("order_no", confirmResult.getData().getOrder_no());
                    // The amount is passed as a string, and type 1 goes along with it to the
                    // payment screen.
                    intent.putExtra("amount", String.valueOf(confirmResult.getData().getAmount()));
                    intent.putExtra("endTime", confirmResult.getData().getPlan_end_time());
                    intent.putExtra("type" , 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, confirmResult.getMessage());
                }
                break;
        }
    }

    private void updateView() {
        Picasso.with(mContext)
                .load(data.getImage())
                .placeholder(R.mipmap.wode_kongtu)
                .error(R.mipmap.wode_kongtu)
                .resize(width, height)
                .centerCrop()
                .into(ivCar);
        tvName.setText(data.getTitle());
        // Keeps the first ten characters of each plan time and joins the two prefixes with 至.
        tvDate.setText(data.getPlan_start_time().substring(0, 10) + " 至 " + data.getPlan_end_time().substring(0, 10));
        tvPrice.setText("¥" + data.getRent() + "/天");
        tvStartTime.setText(BillUtils.transDatetimeBesideYear(data.getPlan_end_time()));
        // The current plan end becomes the start of the renewal, which the picker and the day
        // count both depend on.
        startTime = data.getPlan_end_time();
        tvFee.setText("¥" + data.getRent() + "/天");
        tvNsurance.setText("¥" + data.getInsurance() + "/天");
    }

    @OnClick(R.id.tv_end_time)
    public void selectTime() {
        // No start to pick from until the renewal request has answered.
        if (startTime == null) {
            return;
        }
        try {
            // parse reads from the start of the text and ignores what follows the matched space,
            // so any time of day is dropped and startDate is midnight of that day. If parsing
            // fails, startDate keeps its previous value.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
            startDate = sdf.parse(startTime);

        } catch (ParseException e) {

        }
        initTimePicker(startDate);
    }

    /**
     * 选择结束时间
     */
    private void initTimePicker(Date d) {
        // A new wrapper and builder are made each time the picker opens, and the listener is
        // attached again.
        mTimeWheelWrapper = new TimeWheelWrapper();
        mTimeWheelWrapper.setOnTimeSelectedListener(mOnTimeSelectedListener);
        TimeWheelWrapper.TimeBuilder timeBuilder = new TimeWheelWrapper.TimeBuilder();
        Date hourStart, hourEnd, monthStart, monthEnd;

        // The hour wheel spans 0:00 to 23:30 on the current day; seconds and milliseconds are left
        // as they are now.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        hourStart = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 30);
        hourEnd = calendar.getTime();

        calendar = Calendar.getInstance();
        calendar.setTime(d);
        // The range runs from the day after d to one year after that. For example, if d falls on
        // the 10th, the first choice is the 11th and the last is the 11th one year later.
        calendar.add(Calendar.DATE, 1);
        monthStart = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        monthEnd = calendar.getTime();


        timeBuilder.setStartHour(hourStart).setEndHour(hourEnd).setStartMonth(monthStart).setEndMonth(monthEnd);
        mTimeBuilder = mTimeWheelWrapper.createBuilder(mContext, timeBuilder);
        mTimeBuilder.setTitleText("续租到");
        mTimeWheelWrapper.showWheelView(mTimeBuilder);
    }

    TimeWheelWrapper.OnTimeSelectedListener mOnTimeSelectedListener = new TimeWheelWrapper.OnTimeSelectedListener() {
        @Override
        public void onWheelSelected(int selectedType, Date date) {

        }

        @Override
        public void onTimeSelected(Date date) {
            int days = BillUtils.daysOfTwo(startDate, date);
            tvDates.setText("共" + days + "天");
            tvEndTime.setText(BillUtils.transDatetimeBesideYear(BillUtils.transferDateFormat2(date)));

            // Total is days times daily rent plus insurance. For example, 3 days with rent 100 and
            // insurance 20 gives 360.0, shown as ¥360.0.
            double total = days * (Double.valueOf(data.getRent())  + Double.valueOf( data.getInsurance()) );
            tvTotal.setText("¥" + String.valueOf(total));
            // eDate is set here so that onViewClicked can format the picked end date.
            eDate = date;
        }

        @Override
        public void onCancle() {

        }
    };

    @Override
    public void onFailure() {
        // Every failed request shows the same toast, and nothing is retried.
        ToastUtils.showToast(mContext, "请求有误");
    }
}
