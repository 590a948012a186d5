/*
 * Bottom popup form for entering or editing a shipping contact: name, phone, a picked area and a
 * free-text detail line. The constructor inflates the layout, prefills the fields when an existing
 * Address is given, and wires each view to a small listener class. Clear icons empty their field,
 * the location row opens the area picker through AddressPickerOpenListener, and the submit button
 * hands the fields to AddressSubmitListener, which builds the request for the caller's
 * AddressSubmitCallback. The host window is dimmed while the popup is open, and its alpha is set
 * back to 1 on dismiss.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.network.request.AddressRequest;
import com.qiji.guanglian.R;

public class AddressEditPopup extends PopupWindow {

    /**
     * address may be null for a new entry; prefill is then skipped and null is passed on, so the
     * submit and picker listeners use their new-address behaviour.
     */
    @SuppressLint("ClickableViewAccessibility")
    public AddressEditPopup(Activity activity, Address address, AddressSubmitCallback callback) {
        // 用一个layout填充该PopupWindow的显示内容
        View mView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_create_address, null);

        RelativeLayout locationLayout = (RelativeLayout) mView.findViewById(R.id.layout_dialog_address_location_layout);
        TextView locationTxt = (TextView) mView.findViewById(R.id.layout_dialog_address_location_txt);

        ImageView closeBtn = (ImageView) mView.findViewById(R.id.layout_dialog_address_close_img);
        Button submitBtn = (Button) mView.findViewById(R.id.layout_dialog_address_submit_btn);

        EditText usernameEdt = (EditText) mView.findViewById(R.id.layout_dialog_address_username_edt);
        EditText phoneEdt = (EditText) mView.findViewById(R.id.layout_dialog_address_phone_edt);
        EditText detailEdt = (EditText) mView.findViewById(R.id.layout_dialog_address_detail_edt);

        ImageView usernameCleanImg = (ImageView) mView.findViewById(R.id.layout_dialog_address_username_clean_img);
        ImageView phoneCleanImg = (ImageView) mView.findViewById(R.id.layout_dialog_address_phone_clean_img);
        ImageView detailCleanImg = (ImageView) mView.findViewById(R.id.layout_dialog_address_detail_clean_img);

        // Prefill runs before the text watchers below are attached, so these setText calls do not
        // change the clear icons' visibility; the icons keep whatever state the layout gives them.
        if(address != null) {
            usernameEdt.setText(address.getName());
            phoneEdt.setText(address.getTel());
            detailEdt.setText(address.getAddress());
        }

        usernameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon only while the field has text, so deleting the last
                // character hides it and typing one character shows it again.
                if(TextUtils.isEmpty(editable)) {
                    usernameCleanImg.setVisibility(View.GONE);
                } else {
                    usernameCleanImg.setVisibility(View.VISIBLE);
                }
            }
        });

        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same show-or-hide rule as the name field, applied to the phone clear icon.
                if(TextUtils.isEmpty(editable)) {
                    phoneCleanImg.setVisibility(View.GONE);
                } else {
                    phoneCleanImg.setVisibility(View.VISIBLE);
                }
            }
        });

        detailEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable)) {
                    detailCleanImg.setVisibility(View.GONE);
                } else {
                    detailCleanImg.setVisibility(View.VISIBLE);
                }
            }
        });

        usernameCleanImg.setOnClickListener(new ClearTextListener(usernameEdt));
        phoneCleanImg.setOnClickListener(new ClearPhoneTextListener(phoneEdt));
        detailCleanImg.setOnClickListener(new ClearDetailTextListener(detailEdt));

        closeBtn.setOnClickListener(new AddressCloseListener(this));

        locationLayout.setOnClickListener(new AddressPickerOpenListener(this, activity, locationTxt, address, detailEdt));

        closeBtn.setOnClickListener(new AddressDismissListener(this));
        // The submit listener reads the views at tap time, so it sends the current field contents
        // rather than the prefilled ones.
        submitBtn.setOnClickListener(new AddressSubmitListener(address, usernameEdt, phoneEdt, locationTxt, detailEdt, callback));

        // The attributes object is captured so the dismiss listener can set alpha back to 1 and
        // reapply it to the window.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.2f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                activity.getWindow().setAttributes(attributes);
            }
        });

        this.setContentView(mView);
        this.setOutsideTouchable(true);
        // Focusable is needed for the popup's EditTexts to take keyboard input.
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.update();
        setAnimationStyle(R.style.popup_window_anim_style);
    }

    /**
     * Receives the AddressRequest built by AddressSubmitListener when submit is tapped; submitting
     * does not dismiss the popup.
     */
    public interface AddressSubmitCallback{
        void onSubmit(AddressRequest addressRequest);
    }
}
