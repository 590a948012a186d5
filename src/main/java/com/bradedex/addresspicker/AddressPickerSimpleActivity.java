package com.bradedex.addresspicker;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bradedex.addresspicker.model.AddressListBean;
import com.bradedex.addresspicker.view.AddressPickerView;
import com.lanvador.addresspicker.R;

import app.address.listener.PickerResultCallback;
import app.popup.AddressPickCallback;

public class AddressPickerSimpleActivity extends AppCompatActivity {

    /**
     * Static and shared. It must hold an AddressPickCallback before a result arrives, because both
     * branches below cast it and call it.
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
                // A null province reports an empty string. Otherwise city, area and street must be
                // non-null, and the street name is added only when its code is non-empty.
                if (province != null) {
                    result = province.getName() + city.getName() + area.getName();
                    if (!TextUtils.isEmpty(street.getCode())) {
                        result += street.getName();
                    }
                    ((AddressPickCallback) resultCallback).onAddressPicked(result);
                } else {
                	((AddressPickCallback) resultCallback).onAddressPicked("");
                }

                // The activity closes after every result, including the empty one.
                finish();
            }
        });
    }

    public static interface ResultCallback {
    }
}
