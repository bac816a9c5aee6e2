/*
 * Lets the user pick price ranges and car brands to filter by. Each price tile toggles its own
 * selected state and, in step, its range label in priceSet, so a tile is selected exactly when its
 * label is in the set. Brands load asynchronously from "api/brands" into a three-column grid, and
 * item clicks toggle brand names in brandSet the same way. The reset text clears both sets and
 * every visible selection.
 */
package com.zenretix.rentcar.activity.car;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.adapter.FilterAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Brand;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FilterActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.common_head_right_txt)
    TextView tvRight;
    @Bind(R.id.filter_rv_brand)
    RecyclerView rvBrand;
    @Bind(R.id.filter_done)
    Button btnDone;
    @Bind(R.id.filter_price_low_rl)
    RelativeLayout rlLow;
    @Bind(R.id.filter_price_medium_rl)
    RelativeLayout rlMedium;
    @Bind(R.id.filter_price_high_rl)
    RelativeLayout rlHigh;
    /**
     * 汽车生产商
     */
    private FilterAdapter filterAdapter;
    /**
     * 价格选择状态
     */
    private Set<String> priceSet;
    /**
     * Created only when the brands arrive, together with the adapter.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * 价格区间
     */
    private String[] priceData = {"0-3000", "3000-5000", "5000以上"};
    /**
     * Names of the brands the user has picked; since this is a set, each name appears only once.
     */
    private Set<String> brandSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter);
        ButterKnife.bind(this);

        // Reuses the common header: a title, plus the right-hand text shown as the reset action.
        tvTitle.setText(R.string.filter);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.reset);

        // Both sets exist before any click can reach onViewClicked or the brand listener, and
        // those add to the sets without null checks.
        priceSet = new HashSet<>();
        brandSet = new HashSet<String>();
        getBrands();
    }

    @OnClick({R.id.common_head_right_txt, R.id.filter_price_low_rl,
            R.id.filter_price_medium_rl, R.id.filter_price_high_rl, R.id.filter_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_head_right_txt:
                // The price tiles and priceSet are cleared first; the brand selection is cleared
                // below.
                resetStatus();
                priceSet.clear();
                // only attached item views can be looked up
                for (int i = 0; i < rvBrand.getChildCount(); i++) {
                    View childAt = rvBrand.getChildAt(i);
                    FilterAdapter.MyViewHolder myViewHolder = (FilterAdapter.MyViewHolder)rvBrand.getChildViewHolder(childAt);
                    myViewHolder.itemView.setSelected(false);
                }
                // Rebinds every item, including those not attached when the loop above ran. There is
                // no adapter until the brands have come.
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
                // brandSet is emptied after the views, so the set and the deselected views agree
                // again.
                brandSet.clear();
                break;
            case R.id.filter_price_low_rl:
                // View state and set membership change together: a first tap selects the tile and
                // adds "0-3000", and a second tap undoes both.
                if (rlLow.isSelected()) {
                    rlLow.setSelected(false);
                    priceSet.remove(priceData[0]);
                } else {
                    rlLow.setSelected(true);
                    priceSet.add(priceData[0]);
                }
                break;
            case R.id.filter_price_medium_rl:
                if (rlMedium.isSelected()) {
                    rlMedium.setSelected(false);
                    priceSet.remove(priceData[1]);
                } else {
                    rlMedium.setSelected(true);
                    priceSet.add(priceData[1]);
                }
                break;
            case R.id.filter_price_high_rl:
                if (rlHigh.isSelected()) {
                    rlHigh.setSelected(false);
                    priceSet.remove(priceData[2]);
                } else {
                    rlHigh.setSelected(true);
                    priceSet.add(priceData[2]);
                }
                break;
        }
    }


    /**
     * 重置状态
     */
    private void resetStatus() {
        // Clears only the tiles' selected state; clearing priceSet is left to the caller.
        rlLow.setSelected(false);
        rlMedium.setSelected(false);
        rlHigh.setSelected(false);
    }


    private void getBrands() {
        // The anonymous TypeToken keeps the Brand type at runtime so the reply is parsed into it;
        // onResponce casts to the same type.
        ApiClient.getApiService().getALlBrands(this,
                new TypeToken<Brand>() {
                }.getType());
    }

    @Override
    public void onResponce(String url, Object object) {
        switch (url) {
            case "api/brands":
                Brand brand = (Brand) object;
                final List<Brand.DataBean> brands = brand.getData();
                // A new adapter and layout manager are made on each reply and replace any earlier
                // ones.
                filterAdapter = new FilterAdapter(mContext, brands);
                mLayoutManager = new GridLayoutManager(mContext, 3);
                rvBrand.setLayoutManager(mLayoutManager);
                // Tells the list that its own size does not change with the adapter's contents, so
                // item changes do not force the list itself to be laid out again.
                rvBrand.setHasFixedSize(true);
                rvBrand.setAdapter(filterAdapter);

                filterAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the tag stored under R.id.tag_first on the
                        // clicked item view, and it indexes the same brands list the adapter was
                        // given.
                        int position = (int) v.getTag(R.id.tag_first);
                        if (v.isSelected()) {
                            v.setSelected(false);
                            // The set is keyed by name, so removal finds the entry whatever order
                            // the names were added in.
                            brandSet.remove(brands.get(position).getName());
                        } else {
                            v.setSelected(true);
                            brandSet.add(brands.get(position).getName());
                        }

                        // Builds the toast text by joining the names with no separator, in HashSet
                        // order, which is unspecified: with "A" and "B" picked it shows "AB----"
                        // or "BA----".
                        Iterator<String> it = brandSet.iterator();
                        String names = "";
                        while (it.hasNext()) {
                            names += it.next();

                        }
                        ToastUtils.showToast(mContext, names+"----");
                    }
                });
                break;
        }
    }

    /**
     * Nothing happens on failure: the grid stays empty and filterAdapter stays null, which the
     * reset branch checks for.
     */
    @Override
    public void onFailure() {

    }


}
