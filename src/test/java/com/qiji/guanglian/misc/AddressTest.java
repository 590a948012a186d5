/*
 * Checks the address screen: the list, adding through the region picker, setting a default,
 * editing, deleting and input checks. Each test logs in with its own phone and opens the screen
 * through open(), which stores the controller in opened so the @After method can destroy the
 * screen. Most adds go through the static submitAddress with a prepared request and skip the form.
 * The picker test drives the form and the region picker level by level. The type values show that
 * the default address carries type 2, and the sole or first address ends up as the default.
 */
package com.qiji.guanglian.misc;

import static com.qiji.guanglian.misc.MiscSupport.list;
import static com.qiji.guanglian.misc.MiscSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradedex.addresspicker.AddressPickerSimpleActivity;
import com.bradedex.addresspicker.view.AddressListFragment;
import com.bradedex.addresspicker.view.AddressPickerView;
import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.network.request.AddressRequest;
import com.bradedex.ichain.ui.address.AddressActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.qiji.guanglian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.popup.ConfirmInputDialog;

/** Addresses: list, add through the region picker, default, edit, delete, pick. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Set by open(). Every test calls open, so it is non-null when leaveScreen runs.
     */
    private ActivityController<AddressActivity> opened;

    /** The user leaves the screen: it is destroyed, and with it leaves the event bus. */
    @After
    public void leaveScreen() {
        // Lifecycle calls must run in this order; destroying tears the screen down between tests.
        opened.pause().stop().destroy();
    }

    private AddressActivity open(String phone, Intent intent) {
        MiscSupport.login(phone);
        AddressActivity activity = (opened = Robolectric.buildActivity(AddressActivity.class, intent).setup()).get();
        // The static isRefreshing flag turns false once the first load has finished, so row checks
        // never see a half-loaded list.
        Waits.until(() -> !AddressActivity.isRefreshing);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<Address> rows(AddressActivity activity) {
        return (List<Address>) activity.adapter.dataList;
    }

    /**
     * expectedRows is the row count after this add (1 for the first add, 2 for the second), and
     * the wait stops only when the list reaches it.
     */
    private static void add(AddressActivity activity, String name, String tel, String address, int expectedRows) {
        AddressRequest request = new AddressRequest();
        // Requests are sent with type 1; the server decides which row becomes type 2.
        request.setType(1);
        request.setName(name);
        request.setTel(tel);
        request.setAddress(address);
        AddressActivity.submitAddress(activity, 1, request);
        Waits.until(() -> rows(activity).size() == expectedRows);
    }

    /** The empty screen's create button, the region picker down to the last level, save. */
    @Test
    public void addsAddressChosenInThePicker() {
        AddressActivity activity = open("13900000101", new Intent());
        assertEquals(View.VISIBLE, activity.emptyViewContent.getVisibility());

        activity.emptyCreateButton.performClick();
        // The address form popup's view holds every field used below.
        View popup = activity.helper.getContentView();
        ((EditText) popup.findViewById(R.id.layout_dialog_address_username_edt)).setText("Li Lei");
        ((EditText) popup.findViewById(R.id.layout_dialog_address_phone_edt)).setText("13900000101");
        popup.findViewById(R.id.layout_dialog_address_location_layout).performClick();

        // The picker is started for a result, and the test builds it from that intent.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddressPickerSimpleActivity picker = Robolectric.buildActivity(AddressPickerSimpleActivity.class, pick).setup().get();
        AddressPickerView view = picker.pickerView;
        // The number of levels is not fixed here: each pass taps the first region at the current
        // level, and the loop ends when the picker finishes itself after the last level.
        for (int level = 0; !picker.isFinishing(); level++) {
            final int at = level;
            // The fragment for a level is created only after the previous tap, so the wait covers
            // both its creation and its list.
            Waits.until(() -> view.adapter.fragments.size() > at && ((AddressListFragment) view.adapter.fragments.get(at)).recyclerView != null);
            AddressListFragment fragment = (AddressListFragment) view.adapter.fragments.get(at);
            row(fragment.recyclerView, 0, R.id.layoutMain).performClick();
        }
        TextView area = popup.findViewById(R.id.layout_dialog_address_location_txt);
        // The four chosen levels are joined with no separator: province, city area, district and
        // street.
        assertEquals("北京市市辖区东城区东华门街道", area.getText().toString());

        ((EditText) popup.findViewById(R.id.layout_dialog_address_detail_edt)).setText(" No. 1 Street");
        popup.findViewById(R.id.layout_dialog_address_submit_btn).performClick();
        Waits.until(() -> rows(activity).size() == 1);
        assertFalse(activity.helper.isShowing());
        assertEquals("北京市市辖区东城区东华门街道 No. 1 Street", rows(activity).get(0).getAddress());
        // The only address is type 2, the value the default row has in the next test.
        assertEquals(2, rows(activity).get(0).getType());
        assertEquals(View.VISIBLE, activity.createButton.getVisibility());
    }

    /** A second address made default from its row, the first edited, one deleted. */
    @Test
    public void setsDefaultEditsAndDeletes() {
        AddressActivity activity = open("13900000102", new Intent());
        add(activity, "First", "13900000102", "Shanghai Huangpu 1", 1);
        add(activity, "Second", "13900000103", "Shanghai Huangpu 2", 2);
        // Rows keep their add order until a default is chosen.
        assertEquals("First", rows(activity).get(0).getName());

        row(list(activity.recyclerView), 1, R.id.jk_address_list_item_set_default_layout).performClick();
        // Making the second address the default moves it to the top and makes it type 2, while the
        // first drops to type 1.
        Waits.until(() -> "Second".equals(rows(activity).get(0).getName()));
        assertEquals(2, rows(activity).get(0).getType());
        assertEquals(1, rows(activity).get(1).getType());

        // Row 1 is now "First", so its edit form is opened already filled in.
        row(list(activity.recyclerView), 1, R.id.jk_address_list_item_modify_txt).performClick();
        Waits.until(() -> activity.helper != null && activity.helper.isShowing());
        EditText name = activity.helper.getContentView().findViewById(R.id.layout_dialog_address_username_edt);
        assertEquals("First", name.getText().toString());
        name.setText("First Edited");
        activity.helper.getContentView().findViewById(R.id.layout_dialog_address_submit_btn).performClick();
        Waits.until(() -> "First Edited".equals(rows(activity).get(1).getName()));

        // Row 0 is the default "Second"; once it is deleted, the remaining "First Edited" becomes
        // the default, as checked below.
        row(list(activity.recyclerView), 0, R.id.jk_address_list_item_delete_txt).performClick();
        ConfirmInputDialog dialog = (ConfirmInputDialog) ShadowDialog.getLatestDialog();
        dialog.submitButton.performClick();
        Waits.until(() -> rows(activity).size() == 1);
        assertEquals("First Edited", rows(activity).get(0).getName());
        assertEquals(2, rows(activity).get(0).getType());

        // after each add the list reloads the screen's page: all seven addresses stay
        for (int n = 2; n <= 7; n++) add(activity, "More " + n, "13900000102", "Shanghai Huangpu " + n, n);
    }

    /** An empty name or a malformed phone is refused before anything is sent. */
    @Test
    public void refusesEmptyNameAndBadPhone() {
        AddressActivity activity = open("13900000104", new Intent());
        AddressRequest request = new AddressRequest();
        request.setTel("13900000104");
        request.setAddress("Beijing");
        // The request has no name set, so the name check refuses it first.
        AddressActivity.submitAddress(activity, 1, request);
        // The toast is read without waiting: the check runs before any request is sent.
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        request.setName("Han Meimei");
        // "12ab" contains letters, so the phone check refuses it even though the name is now set.
        request.setTel("12ab");
        AddressActivity.submitAddress(activity, 1, request);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // The always-true condition ends the wait at once. The list is then checked and is still
        // empty.
        Waits.until(() -> true);
        assertTrue(rows(activity).isEmpty());
    }
}
