/*
 * Shows another user's profile. It reads the "USER_ID" argument and the stored token, requests
 * that user's info, and on reply fills three text views with the membership group, the sex and the
 * bio. Every reply is handled the same way, and failures leave the views unchanged.
 */
package com.zenretix.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.User;
import com.zenretix.rentcar.utils.SharePerferenceUtils;

public class PersonalFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface{
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    private int type;
    private int userId;
    private String token;
    private User.DataBean dataBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_about_us, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getInt("type");
        // Read as an int. An absent key gives 0, which is still requested.
        userId = getArguments().getInt("USER_ID");
        token = SharePerferenceUtils.getIns().getString("USER_TOKEN","");
        getOtherInfo();
    }

    private void getOtherInfo() {
        // The reply is parsed into User and delivered to onResponce.
        ApiClient.getApiService().getInfoOthers(userId,token,this,new TypeToken<User>(){}.getType());
    }

    private void initView() {
        // The first two lines get Chinese label prefixes ("membership level:" and "sex:"). The bio
        // is shown as is.
        tvGrade.setText("会员等级："+dataBean.getGroup_name());
        tvSex.setText("性别："+dataBean.getSex());
        tvSign.setText(dataBean.getBio());
    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is not checked, so whatever arrives is cast to User.
        User user = (User) result;
        dataBean = user.getData();
        initView();
    }

    @Override
    public void onFailure() {

    }
}
