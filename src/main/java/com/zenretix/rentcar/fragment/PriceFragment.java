/*
 * Offers four mutually exclusive price ranges as checkboxes. The initial check comes from the
 * optional "type" argument. A tap clears all four boxes and checks the tapped one. It then sets
 * the bounds for that range, posts a PriceEvent with both bounds and the type on the shared bus,
 * and finishes the host activity.
 */
package com.zenretix.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseFragment;
import com.zenretix.rentcar.event.PriceEvent;

public class PriceFragment extends BaseFragment {
    @Bind(R.id.chb_1)
    CheckBox chb1;
    @Bind(R.id.chb_2)
    CheckBox chb2;
    @Bind(R.id.chb_3)
    CheckBox chb3;
    @Bind(R.id.chb_4)
    CheckBox chb4;

    private int type;
    /**
     * Defaults to 0 and is only written by taps. Range 1 sets this to 3000, range 2 sets it to
     * 5000, and ranges 0 and 3 leave it as it was.
     */
    private int price_high;
    /**
     * Set to 3000 by range 2 and 5000 by range 3. Otherwise it keeps its earlier value, which is 0
     * on a new instance.
     */
    private int price_low;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here. Without them the first box is checked.
        if (getArguments() != null)
            type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_price, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any type other than 0, 1 or 2, including negative values, checks the fourth box.
        if (type == 0)
            chb1.setChecked(true);
        else if (type == 1)
            chb2.setChecked(true);
        else if (type == 2)
            chb3.setChecked(true);
        else
            chb4.setChecked(true);
    }

    @OnClick({R.id.chb_1, R.id.chb_2, R.id.chb_3, R.id.chb_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chb_1:
                // A click has already toggled the tapped box itself. Clearing all four and
                // re-checking it keeps exactly one checked, even when the tapped box was already
                // on.
                normal();
                chb1.setChecked(true);
                type = 0;
                eventPost();
                break;
            case R.id.chb_2:
                normal();
                chb2.setChecked(true);
                price_high = 3000;
                type = 1;
                eventPost();
                break;
            case R.id.chb_3:
                normal();
                chb3.setChecked(true);
                price_low = 3000;
                price_high = 5000;
                type = 2;
                eventPost();
                break;
            case R.id.chb_4:
                normal();
                chb4.setChecked(true);
                price_low = 5000;
                type = 3;
                eventPost();
                break;
        }
    }

    private void normal() {
        chb1.setChecked(false);
        chb2.setChecked(false);
        chb3.setChecked(false);
        chb4.setChecked(false);
    }

    private void eventPost() {
        // The picker closes after every choice, so exactly one event is posted per tap.
        EventBus.getDefault().post(new PriceEvent(price_low, price_high, type));
        getActivity().finish();
    }

}
