/*
 * Shows the details of one rental car and sends the user on to login, identity verification,
 * renting, the phone dialer or marking the car as a favourite. onCreate resolves carId, shows a
 * spinner and requests the car. The reply arrives in onResponce under "api/car", which fills the
 * views and sets identified, the flag the rent button checks later. Favourite taps go out through
 * collect, come back under "api/user/collect" and restyle the same favourite view. The banner
 * turns only between onResume and onPause.
 */
package com.zenretix.rentcar.activity.car;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.ToastUtils;
import com.sunday.common.widgets.banner.ConvenientBanner;
import com.sunday.common.widgets.banner.holder.ViewHolderCreator;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.common.LoginActivity;
import com.zenretix.rentcar.adapter.CarDetailsBannerHolderView;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.CarDetailsDataBean;
import com.zenretix.rentcar.entity.CollectBean;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.car_details_banner)
    ConvenientBanner banner;
    @Bind(R.id.car_details_name)
    TextView tvTitle;
    @Bind(R.id.car_details_desc)
    TextView tvDesc;
    @Bind(R.id.car_details_price)
    TextView tvPrice;
    @Bind(R.id.car_details_seat)
    TextView tvSeat;
    @Bind(R.id.car_details_atOrmt)
    TextView tvATorMT;
    @Bind(R.id.car_details_color)
    TextView tvColor;
    @Bind(R.id.car_details_fuel_consumption)
    TextView tvFuel;
    @Bind(R.id.car_details_collect)
    TextView tvCollect;
    /**
     * Re-read from preferences before every request, so a login made after this screen opened is
     * picked up on the next call.
     */
    private String token;
    /**
     * Stays false until the "api/car" reply sets it, so a rent tap before the data arrives goes to
     * verification even for a verified user.
     */
    private boolean identified;
    @Bind(R.id.car_details_rent)
    Button btnRent;
    @Bind(R.id.car_details_price_ll)
    LinearLayout llDiscount;
    @Bind(R.id.car_details_price_discount)
    TextView tvDiscount;
    @Bind(R.id.car_details_price_original)
    TextView tvOriginal;
    /**
     * The intent's "car_id", or, when it has none, the car last stored under the "car_id"
     * preference.
     */
    private int carId;
    /**
     * Created in showProgress before the first request, which is what lets onResponce and
     * onFailure dismiss it without a null check.
     */
    private KProgressHUD hud;
    private CarDetailsBannerHolderView mAdsAdapter;
    private Intent intent;
    private CarDetailsDataBean.CarDetailsBean carDetailsBean;
    private List<CarDetailsDataBean.CarDetailsBean.ImagesBean.ImagesDataBean> imagesDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_details);
        ButterKnife.bind(this);

        // When there is neither an extra nor a stored value, carId is -1, and that value is sent
        // to the server.
        carId = this.getIntent().getIntExtra("car_id", SharePerferenceUtils.getIns().getInt("car_id", -1));
        // The spinner must exist before getData runs, because the response handlers dismiss it.
        showProgress();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning restarts each time the screen comes back, with 3000 ms between pages; onPause
        // stops it so the banner does not run while hidden.
        banner.startTurning(3000);
    }

    @OnClick({R.id.car_details_collect,
            R.id.car_details_rent,
            R.id.car_details_service,
            R.id.car_details_back})
    public void onViewClicked(View view) {
        // Login state is read from preferences on each tap rather than cached, so coming back from
        // LoginActivity takes effect at once.
        switch (view.getId()) {
            case R.id.car_details_rent:
                boolean isLogin = SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
                if (isLogin) {
                    // Logged in but not verified: the origin "car" is stored in preferences and
                    // also passed as an extra, so the verification screen can read it either way.
                    if (!identified) {
                        SharePerferenceUtils.getIns().putString("FROM", "car");
                        startActivity(new Intent(mContext, VerifyActivity.class)
                                .putExtra("FROM", "car")
                        );
                    } else {
                        Intent intent = new Intent(mContext, RentCarActivity.class);
                        // Passes the same id this screen loaded, including -1 when none was found.
                        intent.putExtra("car_id", carId);
                        startActivity(intent);
                    }
                } else {
                    // 没有登录
                    Bundle bundle = new Bundle();
                    // Guests go to LoginActivity with CLOSE_LOGIN set to true, the same redirect
                    // the favourite button uses below.
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    openActivity(LoginActivity.class, bundle);
                }

                break;
            case R.id.car_details_back:
                finish();
                break;
            case R.id.car_details_service:
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // ACTION_DIAL only fills the number into the dialer and the user still has to
                // press call, so no call permission is needed here.
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;
            case R.id.car_details_collect:
                isLogin = SharePerferenceUtils.getIns().getBoolean("IS_LOGIN", false);
                if (isLogin) {
                    // The favourite view is not changed here; it is restyled only when the
                    // server's reply reaches onResponce.
                    collect();
                } else {
                    // 没有登录
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("CLOSE_LOGIN", true);
                    openActivity(LoginActivity.class, bundle);
                }
                break;
        }
    }

    // 汽车详情
    private void getData() {
        // Sends an empty token when no user has logged in, so the request still goes out for
        // guests.
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The anonymous TypeToken subclass keeps the target type at runtime so the reply can be
        // parsed into CarDetailsDataBean; onResponce casts to exactly this type.
        ApiClient.getApiService().getCarDetailsData(carId, token, this, new TypeToken<CarDetailsDataBean>() {
        }.getType());
    }

    // 收藏
    private void collect() {
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN", "");
        // The id is sent as a string here, unlike getData, which passes the int; the reply is
        // parsed into a ResultDO wrapping a CollectBean.
        ApiClient.getApiService().collect(carId + "", token, this, new TypeToken<ResultDO<CollectBean>>() {
        }.getType());
    }

    @Override
    public void onResponce(String url, Object object) {
        // The url keys must match the paths the api service reports back; an unmatched url falls
        // through the switch and does nothing.
        switch (url) {
            case "api/car":
                // The spinner is dismissed before any view is filled, so it closes even if filling
                // the views below throws.
                hud.dismiss();
                CarDetailsDataBean bean = (CarDetailsDataBean) object;
                carDetailsBean = bean.getData();
                identified = carDetailsBean.getIdentified();
                imagesDataBean = carDetailsBean.getImages().getData();
                // A car with no images leaves the banner without pages, instead of calling
                // initBanner with an empty list.
                if (imagesDataBean != null && imagesDataBean.size() > 0) {
                    initBanner(imagesDataBean);
                }

                tvTitle.setText(carDetailsBean.getTitle());
                tvDesc.setText(carDetailsBean.getDes());
                // 是否有折扣
                if (carDetailsBean.getRent_adjusted() > 0) {
                    // An adjusted rent above zero counts as a discount: for rent 300 and adjusted
                    // 250, the discount block shows "¥250/天" with "¥300/天" struck through and the
                    // plain price is hidden. Zero or less shows only the plain rent.
                    llDiscount.setVisibility(View.VISIBLE);
                    tvPrice.setVisibility(View.GONE);
                    tvDiscount.setText("¥" + carDetailsBean.getRent_adjusted() + "/天");
                    tvOriginal.setText("¥" + carDetailsBean.getRent() + "/天");
                    // setFlags replaces every paint flag, so anti-aliasing is passed again with
                    // the strike-through to keep the text smooth.
                    tvOriginal.getPaint()
                            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    llDiscount.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText("¥" + carDetailsBean.getRent() + "/天");
                }
                // Each suffix is a unit (seats, gear, litres of displacement), so 5 seats shows as
                // "5座".
                tvSeat.setText(carDetailsBean.getSits() + "座");
                tvATorMT.setText(carDetailsBean.getGear() + "档");
                tvColor.setText(carDetailsBean.getColor());
                tvFuel.setText(carDetailsBean.getDisplacement() + "L");
                // 是否收藏
                if (carDetailsBean.getCollect()) {
                    // The favourite reply below applies the same two styles: the selected icon
                    // with the bright colour marks a favourite, and the normal icon with the deep
                    // colour marks none.
                    tvCollect.setText("已收藏");
                    tvCollect.setTextColor(getResources()
                            .getColor(R.color.theme_color_bright));
                    Drawable drawable = getResources()
                            .getDrawable(R.drawable.icon_garage_details_collection_select);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without them the icon would have zero size. The
                    // top slot places the icon above the text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollect.setCompoundDrawables(null, drawable, null, null);
                } else {
                    tvCollect.setText("收藏");
                    tvCollect.setTextColor(getResources()
                            .getColor(R.color.theme_color_deep));
                    Drawable drawable = getResources()
                            .getDrawable(R.drawable.icon_garage_details_collection_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCollect.setCompoundDrawables(null, drawable, null, null);
                }
                break;
            case "api/user/collect":
                ResultDO<CollectBean> resultDO = (ResultDO<CollectBean>) object;
                // Any code beginning with "2" counts as success, so "200" and "201" both pass. The
                // new favourite state is then taken from the reply rather than flipped locally.
                if (resultDO.getCode().startsWith("2")) {
                    CollectBean collectBean = resultDO.getData();
                    if (collectBean.isIsCollect()) {
                        tvCollect.setText("已收藏");
                        tvCollect.setTextColor(getResources()
                                .getColor(R.color.theme_color_bright));
                        Drawable drawable = getResources()
                                .getDrawable(R.drawable.icon_garage_details_collection_select);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        tvCollect.setText("收藏");
                        tvCollect.setTextColor(getResources()
                                .getColor(R.color.theme_color_deep));
                        Drawable drawable = getResources()
                                .getDrawable(R.drawable.icon_garage_details_collection_nor);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null, drawable, null, null);
                    }
                    // On success the server's own message is shown. Any other code shows a fixed
                    // failure text and leaves the view in its old state.
                    ToastUtils.showToast(mContext, resultDO.getMessage());
                } else {
                    ToastUtils.showToast(mContext, "操作失败");
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // Runs when either request fails, so the spinner also closes when the car details cannot
        // be loaded; the screen then keeps its unfilled layout.
        hud.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    private void showProgress() {
        // Shows an indeterminate spinner at once and keeps the instance so the response handlers
        // can dismiss it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
    }

    private void initBanner(final List<CarDetailsDataBean.CarDetailsBean.ImagesBean.ImagesDataBean> data) {
        // Each image adds its src string, in list order, as one banner page.
        List<String> urls = new ArrayList<>();
        for (CarDetailsDataBean.CarDetailsBean.ImagesBean.ImagesDataBean imagesDataBean : data) {
            urls.add(imagesDataBean.getSrc());
        }
        mAdsAdapter = new CarDetailsBannerHolderView();
        // The creator returns the single mAdsAdapter instance on every call.
        banner.setPages(new ViewHolderCreator<CarDetailsBannerHolderView>() {
            @Override
            public CarDetailsBannerHolderView createHolder() {
                return mAdsAdapter;
            }
        }, urls);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Two indicator drawables for the page dots, centred horizontally by the alignment set
        // above.
        banner.setPageIndicator(new int[]{R.drawable.icon_shuffling2_def, R.drawable.icon_shuffling1_def});
    }
}
