/*
 * Stand-in for AndroidPicker's AddressPicker (com.github.gzu-liyujiang.AndroidPicker is not
 * served): a dialog listing a few provinces, then the cities of the one tapped; tapping a city
 * reports the pair to the listener. It carries no county data, so the county is always null.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

public class AddressPicker extends Dialog {

    /** Province, then its cities. */
    private static final String[][] ADDRESSES = {
            {"北京", "北京"},
            {"上海", "上海"},
            {"广东", "广州", "深圳", "东莞"},
            {"浙江", "杭州", "温州"},
    };

    private final ListView listView;
    private int addressMode;
    private OnAddressPickedListener listener;
    private String[] province;

    public AddressPicker(Activity activity) {
        super(activity);
        listView = new ListView(activity);
        setContentView(listView);
        showProvinces();
    }

    /** 0: province, city and county; 1: province and city; 2: city and county. */
    public void setAddressMode(int mode) {
        // The mode is stored but never read here, so province then city is always offered; the
        // real picker shows the levels the mode names.
        addressMode = mode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener l) {
        listener = l;
    }

    private void showProvinces() {
        setTitle("选择省份");
        String[] names = new String[ADDRESSES.length];
        for (int i = 0; i < names.length; i++) names[i] = ADDRESSES[i][0];
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> showCities(ADDRESSES[position]));
    }

    private void showCities(String[] entry) {
        province = entry;
        setTitle(entry[0]);
        String[] cities = new String[entry.length - 1];
        System.arraycopy(entry, 1, cities, 0, cities.length);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                // Both codes here are the tapped city's list position; the real picker passes
                // codes from its address data.
                listener.onAddressPicked(new ProvinceEntity(String.valueOf(position), province[0]),
                        new CityEntity(String.valueOf(position), cities[position]), null);
            }
        });
    }
}
