/*
 * Shows the details of one transaction. The id comes from the "id" intent extra, a loading dialog
 * is shown, and the request goes through ApiClient with this activity as the callback. A TypeToken
 * tells the client to parse the reply as ResultDO<TransactionDetailResult>. onResponce hides the
 * dialog, then either stores the data and fills the views or shows the server message. onFailure
 * only hides the dialog.
 */
package com.zenretix.rentcar.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.sunday.common.model.ResultDO;
import com.sunday.common.utils.PixUtils;
import com.sunday.common.utils.ToastUtils;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.TransactionDetailResult;

public class BillingDetailsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.imgRignt)
    ImageView imgRignt;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_bond)
    TextView tvBond;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.tv_use_time)
    TextView tvUseTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.img_car)
    ImageView image;

    /**
     * Set only when a response passes the code check, and read only by updateView, which runs
     * right after.
     */
    TransactionDetailResult transaction;

    /**
     * Image box size in pixels, converted from 180dp by 108dp in onCreate.
     */
    int width;
    int height;


    int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_details_page);
        ButterKnife.bind(this);

        title.setText(R.string.bill_detail);
        // A missing extra gives id 0, which is still sent in the request.
        id = getIntent().getIntExtra("id",0);
        width = PixUtils.dip2px(mContext,180);
        height = PixUtils.dip2px(mContext,108);

        showLoadingDialog();
        getData();
    }

    private void getData(){
        // The anonymous TypeToken subclass keeps the generic type, so the response can be cast to
        // ResultDO<TransactionDetailResult> in onResponce.
        ApiClient.getApiService().getAllTranstionList(String.valueOf(id),this,new TypeToken<ResultDO<TransactionDetailResult>>(){}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        dissMissDialog();
        ResultDO<TransactionDetailResult> resultDO = (ResultDO<TransactionDetailResult>)result;
        // Any code starting with "2" counts as success. For example, "200" fills the views, while
        // "400" shows the message and leaves the layout's default text.
        if(resultDO.getCode().startsWith("2")){
            transaction = resultDO.getData();
            updateView();

        }else {
            ToastUtils.showToast(mContext,resultDO.getMessage());
        }
    }




    private void updateView(){

        // resize followed by centerCrop scales the image to cover the whole 180x108dp box and
        // crops what overflows.
        Picasso.with(mContext)
                .load(transaction.getImage())
                .placeholder(R.mipmap.wode_kongtu)
                .error(R.mipmap.wode_kongtu)
                .resize(width, height) // resizes the image to these dimensions (in pixel)
                .centerCrop()
                .into(image);

        tvAmount.setText(transaction.getAmount());
        tvName.setText(transaction.getName());
        tvPrice.setText(transaction.getPrice());
        tvBond.setText(transaction.getBond());
        tvDeposit.setText(transaction.getDeposit());
        tvUseTime.setText(transaction.getUse_time());
        tvType.setText(transaction.getGateway());
        tvCreateTime.setText(transaction.getCreated_at());
        tvNumber.setText(transaction.getTransaction_id());
    }

    /**
     * No toast is shown here, so on a failure the screen keeps its default layout text.
     */
    @Override
    public void onFailure() {
        dissMissDialog();
    }
}
