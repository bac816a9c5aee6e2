/*
 * Shows a car list page in a JS-bridge web view, built from the pickup and return date, city and
 * address passed in the intent. On start it pushes the dates to the page and registers two
 * page-callable handlers. chooseDate opens a native time picker for delivery bookings. getCode
 * opens CarDetailActivity with the current booking state. Picker selections pass through
 * mOnTimeSelectedListener, which updates getDate, returnDate, the delivery strings and daysSum,
 * then pushes the new dates back to the page through changeDate.
 */
package com.zenretix.rentcar.activity.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.car.CarDetailActivity;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.datetimepicker.MyPickerView;
import com.zenretix.rentcar.datetimepicker.wrapper.MyTimeWrapper;
import com.zenretix.rentcar.datetimepicker.wrapper.TimeWheelWrapper;
import com.zenretix.rentcar.utils.BillUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RentCarActivity extends BaseActivity {

    @Bind(R.id.index_rent_wv)
    BridgeWebView webView;
    MyPickerView.Builder mTimeBuilder;
    TimeWheelWrapper mTimeWheelWrapper;
    /**
     * These defaults are replaced in onCreate by the intent extras.
     */
    private String deliveryGetDate = "";
    private String deliveryGetCity = "";
    private String deliveryGetAddress = "";
    private String deliveryReturnDate = "";
    private String deliveryReturnCity = "";
    private String deliveryReturnAddress = "";
    /**
     * Gates chooseDate: for non-delivery bookings the page's request opens no picker.
     */
    private boolean isDelivery;
    private Date getDate, returnDate;
    /**
     * Defaults to -1 when DAYS_SUM is absent; it is recomputed on every picker selection.
     */
    private int daysSum;
    /**
     * Set by the last chooseDate call; "1" is treated as pickup time, anything else as return
     * time.
     */
    private String channel;
    MyTimeWrapper mMyTimeWrapper;
    MyPickerView.Builder mMyTimeBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_rentcar);
        ButterKnife.bind(this);

        deliveryGetDate = getIntent().getStringExtra("GET_DATE");
        deliveryGetCity = getIntent().getStringExtra("GET_CITY");
        deliveryGetAddress = getIntent().getStringExtra("GET_ADDR");
        deliveryReturnDate = getIntent().getStringExtra("RETURN_DATE");
        deliveryReturnCity = getIntent().getStringExtra("RETURN_CITY");
        deliveryReturnAddress = getIntent().getStringExtra("RETURN_ADDR");
        daysSum = getIntent().getIntExtra("DAYS_SUM", -1);
        isDelivery = getIntent().getBooleanExtra("IS_DELIVERY", false);
        mTimeWheelWrapper = new TimeWheelWrapper();
        mMyTimeWrapper = new MyTimeWrapper();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDefaultHandler(new DefaultHandler());

        // Each value is URI-encoded so that spaces and non-ASCII city or address text survive in
        // the query string.
        String url = "http://l.rental.example/cars" + "?get_time=" + Uri.encode(deliveryGetDate) + "&get_city=" + Uri.encode(deliveryGetCity)
                + "&return_time=" + Uri.encode(deliveryReturnDate) + "&return_city=" + Uri.encode(deliveryReturnCity)
                + "&get_address=" + Uri.encode(deliveryGetAddress) + "&return_address=" + Uri.encode(deliveryReturnAddress);
        webView.loadUrl(url);
        // Fallbacks are now and midnight today. The two dates are parsed in order, so if the
        // pickup date parses and the return date does not, only getDate is replaced.
        getDate = getCurrentDate();
        returnDate = plusOneDay(0);
        try { // 以传入的取还车时间为准
            getDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(deliveryGetDate);
            returnDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(deliveryReturnDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // sendDate parses the delivery strings by fixed positions, so both extras must be in
        // "yyyy-MM-dd HH:mm" form.
        sendDate();
        chooseDate();
        getCarId();
    }

    /**
     * Converts each "yyyy-MM-dd HH:mm" string to "MM-dd HH:mm" by chaining the two substring
     * helpers, and sends both to the page's getDate handler.
     */
    private void sendDate() {
        Time t = new Time();
        t.time1 = subTitleDate(transDatetimeBesideYear(deliveryGetDate));
        t.time2 = subTitleDate(transDatetimeBesideYear(deliveryReturnDate));
        webView.callHandler("getDate", new Gson().toJson(t), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    private void chooseDate() {
        // If the JSON cannot be parsed, the exception is printed and no picker opens.
        webView.registerHandler("chooseDate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString returns "" when channel is missing, which falls into the
                    // return-time branch.
                    channel = jsonObject.optString("channel");
                    if (isDelivery) {//如果是送车上门
                        if ("1".equals(channel)) {
                            showMyTimePicker("取车时间");
                        } else {
                            // The earliest selectable return day is offset from today by
                            // daysOfTwo(now, getDate) plus one; e.g. if daysOfTwo gives 2, the
                            // picker starts 3 days from now.
                            initTimePicker("还车时间", BillUtils.daysOfTwo(getCurrentDate(), getDate) + 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gson serializes Channel as {"channel","date"} for the page's changeDate handler; the page's
     * reply is ignored.
     */
    private void changeDate(String date, String channel) {
        Channel c = new Channel();
        c.date = date;
        c.channel = channel;
        webView.callHandler("changeDate", new Gson().toJson(c), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    /**
     * data is the car id string: it is parsed to int for car_id and also passed raw as GET_CAR_ID,
     * so non-numeric data throws NumberFormatException. The extras carry the current fields, so
     * they include any picker changes.
     */
    private void getCarId() {
        webView.registerHandler("getCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("car_id", Integer.parseInt(data));
                intent.putExtra("GET_CAR_ID", data);
                intent.putExtra("GET_DATE", deliveryGetDate);
                intent.putExtra("GET_CITY", deliveryGetCity);
                intent.putExtra("GET_ADDR", deliveryGetAddress);
                intent.putExtra("RETURN_DATE", deliveryReturnDate);
                intent.putExtra("RETURN_CITY", deliveryReturnCity);
                intent.putExtra("RETURN_ADDR", deliveryReturnAddress);
                intent.putExtra("DAYS_SUM", daysSum);
                intent.putExtra("IS_DELIVERY", isDelivery);
                startActivity(intent);
            }
        });
    }

    /**
     * Shared by both pickers; the branch depends on the channel stored by chooseDate.
     */
    TimeWheelWrapper.OnTimeSelectedListener mOnTimeSelectedListener = new TimeWheelWrapper.OnTimeSelectedListener() {
        @Override
        public void onWheelSelected(int selectedType, Date date) {
        }

        @Override
        public void onTimeSelected(Date date) {
            if ("1".equals(channel)) {
                changeDate(transferDateFormat2(date), channel);
                getDate = date;
                deliveryGetDate = transferDateForSend(getDate);
                // If the new pickup is not before the return, the return moves to midnight one day
                // past the pickup's offset. E.g. if daysOfTwo(now, date) is 3, the return becomes
                // midnight 4 days from today, and the page is told through channel "2".
                if (BillUtils.daysOfTwo(date, returnDate) <= 0) {
                    int untilToday = BillUtils.daysOfTwo(getCurrentDate(), date);
                    Date newReturnDate = plusOneDay(untilToday + 1);
                    returnDate = newReturnDate;
                    changeDate(transferDateFormat2(newReturnDate), "2");
                    deliveryReturnDate = transferDateForSend(returnDate);
                }
                // Recomputed after any return-date adjustment, so it always reflects the final
                // pair.
                daysSum = BillUtils.daysOfTwo(getDate, returnDate);
            } else {
                // Return branch: only the return side changes, and daysSum is measured from the
                // existing pickup date.
                changeDate(transferDateFormat2(date), channel);
                returnDate = date;
                deliveryReturnDate = transferDateForSend(returnDate);
                daysSum = BillUtils.daysOfTwo(getDate, date);
            }
        }

        @Override
        public void onCancle() {
        }
    };

    //初始化时间选择器
    private void initTimePicker(String title, int days) {
        // Builds an hour window from 00:00 to 23:30 and a date window that starts days after now
        // and ends one year after that start. E.g. days = 3 gives a range from 3 days ahead to one
        // year and 3 days ahead.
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
        timeBuilder.setStartHour(hourStart).setEndHour(hourEnd)
                .setStartMonth(monthStart).setEndMonth(monthEnd);
        mTimeBuilder = mTimeWheelWrapper.createBuilder(mContext, timeBuilder);
        mTimeBuilder.setTitleText(title);
        mTimeWheelWrapper.showWheelView(mTimeBuilder);
        mTimeWheelWrapper.setBackgroundColor(0);
    }

    /**
     * No range is set here, so the MyTimeWrapper picker uses whatever its builder provides.
     */
    private void showMyTimePicker(String title) {
        mMyTimeWrapper.setOnTimeSelectedListener(mOnTimeSelectedListener);
        mMyTimeBuilder = mMyTimeWrapper.createBuilder(mContext);
        mMyTimeBuilder.setTitleText(title);
        mMyTimeWrapper.showWheelView(mMyTimeBuilder);
        mMyTimeWrapper.setBackgroundColor(0);
    }

    //获取当前时间
    private Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return c.getTime();
    }

    /**
     * Returns today plus day days at hour 0 and minute 0; Calendar is lenient, so a day past month
     * end rolls into the next month. Seconds and milliseconds keep the current clock values.
     */
    private Date plusOneDay(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime();
    }

    //格式化时间为发送类型
    private String transferDateForSend(Date date) {
        // Same pattern as the intent extras, so updated strings can be forwarded to
        // CarDetailActivity unchanged.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    static class Channel {
        String channel;
        String date;
    }

    /**
     * Gson sends time1 as the pickup time and time2 as the return time.
     */
    static class Time {
        String time1;
        String time2;
    }

    /**
     * Expects "MM月dd日 HH:mm" and picks characters by fixed index: 0–1 month, 3–4 day, then hour
     * and minute after the space. It returns "MM-dd HH:mm"; shorter input throws
     * StringIndexOutOfBoundsException.
     */
    private String subTitleDate(String date) {
        String[] arrays = date.substring(0, date.length()).split(" ");
        String m = arrays[0].substring(0, 2);
        String d = arrays[0].substring(3, 5);
        String h = arrays[1].substring(0, 2);
        String mi = arrays[1].substring(3, 5);
        return m + "-" + d + " " + h + ":" + mi;
    }

    /**
     * Drops the first five characters ("yyyy-") of a "yyyy-MM-dd HH:mm" string and rebuilds the
     * rest as "MM月dd日 HH:mm".
     */
    private String transDatetimeBesideYear(String date) {
        String[] arrays = date.substring(5, date.length()).split(" ");
        String month = arrays[0].substring(0, 2);
        String day = arrays[0].substring(3, 5);
        String hour = arrays[1].substring(0, 2);
        String minute = arrays[1].substring(3, 5);
        return month + "月" + day + "日" + " " + hour + ":" + minute;
    }

    private String transferDateFormat(Date date) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(date);
    }

    /**
     * Gives the same "MM-dd HH:mm" shape that sendDate produces, so the page receives one date
     * format.
     */
    private String transferDateFormat2(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

}
