package com.zenretix.rentcar.activity.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sunday.common.event.EventBus;
import com.zenretix.rentcar.R;
import com.zenretix.rentcar.base.BaseActivity;
import com.zenretix.rentcar.event.CitySelectEvent;

/**
 * 选择城市: a list of cities. The chosen one goes out as a CitySelectEvent typed with the "from"
 * extra the screen was opened with (1 pick-up, 2 return, 3 car list, 5 home), then the screen
 * closes.
 */
public class SelectCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ((TextView) findViewById(R.id.title)).setText("选择城市");
        // Without the extra, "from" is 0, which matches none of the listed callers.
        final int from = getIntent().getIntExtra("from", 0);
        final String[] cities = getResources().getStringArray(R.array.select_city_list);
        ListView lvCity = (ListView) findViewById(R.id.select_city_lv);
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter shows, so the name sent is the
                // tapped row's.
                EventBus.getDefault().post(new CitySelectEvent(cities[position], from));
                finish();
            }
        });
    }
}
