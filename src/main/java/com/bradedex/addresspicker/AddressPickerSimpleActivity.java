/*
 * Shows the address picker layout, turns the picker's result into one text string for the static
 * resultCallback, then closes the activity. The string joins the province, city and area names,
 * adding the street name only when the street has a non-empty code; a null province gives an empty
 * string.
 */
package com.bradedex.addresspicker;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bradedex.addresspicker.model.AddressListBean;
import com.bradedex.addresspicker.view.AddressPickerView;
import com.qiji.guanglian.R;

import app.address.listener.PickerResultCallback;

public class AddressPickerSimpleActivity extends AppCompatActivity {

    /**
     * Static and shared. It must be set before a result arrives, because both branches below call
     * it.
     */
    public static ResultCallback resultCallback;

    public AddressPickerView pickerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_act_address_picker);
        pickerView = (AddressPickerView) findViewById(R.id.pickerView);
        pickerView.setPickerResultCallBack(new PickerResultCallback() {
            @Override
            public void onPickerResult(AddressListBean province, AddressListBean city, AddressListBean area, AddressListBean street) {
                String result = "";
                if (province != null) {
                    // City, area and street are used without null checks once province is
                    // non-null, e.g. names 广东省, 广州市, 天河区 with an empty street code give 广东省广州市天河区.
                    result = province.getName() + city.getName() + area.getName();
                    if (!TextUtils.isEmpty(street.getCode())) {
                        result += street.getName();
                    }
                    resultCallback.onResult(result);
                } else {
                	resultCallback.onResult("");
                }

                // The activity finishes after every result, empty or not.
                finish();
            }
        });
    }

    /**
     * Receives the final address string; an empty string means no province was picked.
     */
    public static interface ResultCallback {
        void onResult(String text);
    }
}
