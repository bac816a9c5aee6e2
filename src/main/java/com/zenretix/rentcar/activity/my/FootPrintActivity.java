/*
 * Shows the signed-in user's credit history as a vertical list and opens a rules web page from the
 * header icon. onCreate binds the views, reads the stored token, attaches a FootPrintAdapter built
 * over dataSet and issues one list request. onResponce is the callback for that request: it turns
 * each item's time into a date string, appends the items to dataSet and tells the adapter to
 * redraw. onFailure leaves the screen as it is.
 */
package com.zenretix.rentcar.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sunday.common.model.ResultDO;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.activity.index.WebViewActivity;
import com.zenretix.rentcar.adapter.FootPrintAdapter;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Credit;
import com.zenretix.rentcar.utils.BillUtils;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class FootPrintActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.imgRignt)
    ImageView imgRight;
    private RecyclerView rvContacts;
    private FootPrintAdapter footPrintAdapter;
    private int page;
    private String token;
    private RecyclerArrayAdapter<Credit> adapter;
    private List<Credit> dataSet = new ArrayList<Credit>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_foot_print);
        ButterKnife.bind(this);
        title.setText("信用足迹");
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_xinyongguize_def);
        // This token is sent with the list request in getData; if the key is absent, the supplied
        // default is returned.
        token = SharePerferenceUtils.getIns().getString(
                "USER_TOKEN", "");
        rvContacts = (RecyclerView) findViewById(R.id.rv_contacts);

        rvContacts.setLayoutManager(new LinearLayoutManager(mContext));

        footPrintAdapter = new FootPrintAdapter(dataSet, R.layout.item_foot_print);

        rvContacts.setAdapter(footPrintAdapter);

        getData();

    }

    @OnClick(R.id.imgRignt)
    void rule() {
        // intent is not declared in this class, so it comes from BaseActivity; the title and url
        // extras are what WebViewActivity is given to display.
        intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "信用规则");
        intent.putExtra("url", "https://v2.api.carhire.example/credit/credit-detail.html");
        startActivity(intent);
    }

    private void getData() {
        // page is never assigned in this class, so it is sent as the int default 0; the TypeToken
        // tells the API layer to parse the reply as a ResultDO wrapping a List of Credit.
        ApiClient.getApiService().getCreditList(page, token, this, new TypeToken<ResultDO<List<Credit>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            // Only replies under the credit list key are handled; any other key falls through to
            // default and is ignored.
            case "api/credit/list":
                ResultDO<List<Credit>> resultDO = (ResultDO<List<Credit>>) result;
                // time is concatenated with "" to make a String for timeStamp3Date, and the
                // formatted result is stored as the item's date before the items are added, so new
                // rows already carry it.
                for (Credit item : resultDO.getData()) {
                    item.setDate(BillUtils.timeStamp3Date(item.getTime() + ""));
                }
                dataSet.addAll(resultDO.getData());
                footPrintAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure() {

    }

}
