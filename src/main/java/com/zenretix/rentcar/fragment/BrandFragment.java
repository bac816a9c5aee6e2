/*
 * Shows the brands returned by the server in a vertical list and lets the user pick one. When the
 * host activity is created, the fragment requests the brands with itself as the callback, then
 * builds the list over the same brands collection that the responses fill. Tapping a row marks it
 * in the adapter, posts a BrandEvent with that brand's name, and finishes the host activity.
 * CarFragment receives that event and reloads its car list for the chosen brand.
 */
package com.zenretix.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.adapter.ContactsAdapter;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.common.ApiClient;
import com.zenretix.rentcar.common.ApiServiceImpl;
import com.zenretix.rentcar.entity.Brand;
import com.zenretix.rentcar.event.BrandEvent;

import java.util.ArrayList;

/**
 * 汽车品牌界面
 */
public class BrandFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    private RecyclerView rvContacts;
    private ContactsAdapter contactsAdapter;
    /**
     * Shared with the adapter, so adding to this list and then notifying the adapter is how rows
     * appear.
     */
    private ArrayList<Brand.DataBean> brands = new ArrayList<Brand.DataBean>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragmnet_brand, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
    }

    private void initView() {
        rvContacts = (RecyclerView) rootView.findViewById(R.id.rv_contacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(mContext));
        contactsAdapter = new ContactsAdapter(brands, R.layout.item_contacts);
        rvContacts.setAdapter(contactsAdapter);
        contactsAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position is read from the view tag and used as an index into brands.
                Integer position = (Integer) v.getTag();
                contactsAdapter.setPosition(position);
                EventBus.getDefault().post(new BrandEvent(brands.get(position).getName()));
                getActivity().finish();
            }
        });
    }

    private void initData() {
        ApiClient.getApiService().getALlBrands(this, new TypeToken<Brand>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            // Results are appended rather than replacing earlier ones; any other key is ignored.
            case "api/brands":
                Brand resultDO = (Brand) result;
                brands.addAll(resultDO.getData());
                contactsAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * A failed request leaves the list unchanged and shows nothing.
     */
    @Override
    public void onFailure() {

    }
}
