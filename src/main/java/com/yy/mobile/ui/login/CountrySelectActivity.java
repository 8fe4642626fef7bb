/*
 * Builds a plain ListView of the countries CountryHelper loads, one text row of name and calling
 * code per country. A tap returns the picked country to the caller and closes the screen.
 */
package com.yy.mobile.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yy.mobile.ui.BaseActivity;
import com.yy.udbauth.ui.tools.CountryHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries with their calling codes; picking one returns it as "country_info" with
 * result code RESULT_COUNTRY (345), which MobilePhoneNumLoginActivity reads.
 */
public class CountrySelectActivity extends BaseActivity {
    public static final int RESULT_COUNTRY = 345;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<CountryHelper.CountryInfo> countries = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (CountryHelper.CountryInfo info : CountryHelper.loadCountries(this)) {
            // Countries without a calling code are skipped. countries and rows are filled
            // together, so a row's list position is also its country's index in countries.
            if (info.number != null) {
                countries.add(info);
                rows.add(info.name + " " + info.number);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The clicked row's position picks the matching CountryInfo to hand back.
                data.putExtra("country_info", countries.get(position));
                setResult(RESULT_COUNTRY, data);
                finish();
            }
        });
        setContentView(list);
    }
}
