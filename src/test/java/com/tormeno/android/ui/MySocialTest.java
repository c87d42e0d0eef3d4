/*
 * Drives MysocialActivity, the second tab of the main screen, for a user whose enrolment was
 * posted straight to the backend in three steps. The first test marks the user as reviewed, pays
 * one three-month order and leaves a one-month order unpaid. It then checks the progress fields
 * and order rows, changes contact, pay area, live address and hospitals through their screens, and
 * reads all three steps back from the server. The second test starts with no live address and no
 * hospitals. It checks that the hospital screen sends the user to the address screen, and how both
 * screens handle replies passed directly to their callbacks.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.AddressPickerTest;
import com.tormeno.android.ui.list.OriginAddrActivity;
import com.tormeno.android.ui.list.PayAreaActivity;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J8: the my-social-security tab shows progress and the unpaid order, opens the order lists and changes the user's data. */
@RunWith(RobolectricTestRunner.class)
public class MySocialTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A user whose three enrolment steps went in through the backend's routes (hospitals left out when hospitals is false). */
    static String enrolled(Backend backend, String username, String phone, String idNo, String liveAddress, boolean hospitals) throws Exception {
        // register returns the bare token. Prefixing token= lets every post below add its own
        // fields with &.
        String t = "token=" + ModeChooseTest.register(backend, username, phone);
        // Payment type 1 is what the new-enrolment card sets, so this user is routed to the main
        // tabs on login.
        AppTestSupport.post("/app/user/updatePaymentType", t + "&paymentType=1");
        AppTestSupport.post("/app/user/addUserInfoStep1", t + "&realName=王五&idNo=" + idNo + "&nation=汉族&natureAccount=1"
                + "&email=w@example.com&liveAddress=" + liveAddress);
        // region_code starts at 3805; the pay-area change in the first test must turn it into
        // 3806.
        AppTestSupport.post("/app/user/addUserInfoStep2", t + "&payCategory=1&eduDegree=3&workDate=2010-07-01"
                + "&region_code=3805&contactName=李四&contactPhone=13900000000");
        // When hospitals is false, step 3 is never posted; the second test relies on this to get a
        // user with no hospitals.
        if (hospitals) {
            AppTestSupport.post("/app/user/addUserInfoStep3", t + "&medicalInstitution1=1009&medicalInstitution2=1010&medicalInstitution3=1001");
        }
        return t;
    }

    static MysocialActivity socialTab(String username) {
        // login must reach the main tabs, which needs the payment type set by enrolled.
        Intent main = ModeChooseTest.login(username);
        assertEquals(SocicalMainActivity.class.getName(), main.getComponent().getClassName());
        // currenttab 1 opens the social tab on the intent the login produced.
        SocicalMainActivity tabs = Robolectric.buildActivity(SocicalMainActivity.class, main.putExtra("currenttab", 1)).setup().get();
        return (MysocialActivity) tabs.getCurrentActivity();
    }

    @Test
    public void socialTabShowsProgressAndChangesTheUsersData() throws Exception {
        String t = enrolled(backend, "social_user1", "13800000031", "110108198001010015", "北京海淀区中关村大街27号", true);
        Backend.review("social_user1", true, null, null);
        // The reply carries the new order id as a string under data. The regex keeps the word
        // characters between its quotes, and if it does not match, replaceAll returns the whole
        // reply unchanged.
        String paid = AppTestSupport.post("/app/order/addOrder", t + "&months=3&monAvgIncome=5000").replaceAll(".*\"data\":\"(\\w+)\".*", "$1");
        Backend.markPaid(paid);
        // A second, one-month order is left unpaid, which is what makes the unpaid row's badge
        // appear.
        AppTestSupport.post("/app/order/addOrder", t + "&months=1&monAvgIncome=5000");
        MysocialActivity tab = socialTab("social_user1");
        // The tab loads its fields from the server, so the test waits until days reads 3, matching
        // the three paid months.
        AppTestSupport.waitFor(() -> "3".equals(((TextView) tab.findViewById(R.id.days)).getText().toString()));
        assertTrue(((TextView) tab.findViewById(R.id.times)).getText().toString().contains("~"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.unpay).findViewById(R.id.unfill_point).getVisibility());

        Thread.sleep(3000); // the unpaid and renew rows share an app-wide 3 s throttle on the wall clock
        tab.findViewById(R.id.unpay).performClick();
        // awaitNext polls for the order screen; the history and cancel intents below are read
        // straight after their clicks.
        Intent order = ModeChooseTest.awaitNext(tab);
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("unfill", order.getStringExtra("type"));
        tab.findViewById(R.id.history).performClick();
        // History and cancel are told apart only by the type extra on the intent they start.
        assertEquals("history", ModeChooseTest.next(tab).getStringExtra("type"));
        tab.findViewById(R.id.cancel).performClick();
        assertEquals("cancel", ModeChooseTest.next(tab).getStringExtra("type"));
        // Renew shares the throttle with the unpaid row, so it needs its own 3 s gap after the
        // earlier click.
        Thread.sleep(3000);
        tab.findViewById(R.id.Renew).performClick();
        assertEquals(SocialSecurityActivity.class.getName(), ModeChooseTest.awaitNext(tab).getComponent().getClassName());

        // Contact: a bad phone is refused, a good one saved.
        tab.findViewById(R.id.changecontact).performClick();
        // EnrolmentTest.open builds the screen from the intent the tab started, so the screen gets
        // the tab's extras.
        ContactActivity contact = EnrolmentTest.open(ModeChooseTest.next(tab), ContactActivity.class);
        Info_item_View phone = contact.findViewById(R.id.contact_phone);
        // The phone first shows the contact phone posted in step 2, once the screen's load has
        // returned.
        AppTestSupport.waitFor(() -> "13900000000".equals(phone.getEdit().getText().toString()));
        phone.getEdit().setText("1390000");
        contact.findViewById(R.id.change_ok).performClick();
        // A seven-digit phone is refused with phone_error, and nothing is saved.
        assertEquals(contact.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // Puts one contact, with row id 5, into the device contacts so the picker result below can
        // point to it.
        AddressPickerTest.installContacts(new String[] { "5", "孙八", "13911112222" });
        ((Info_item_View) contact.findViewById(R.id.contact_name)).getContext_Set2().performClick();
        // The intent passed must be the one the name button started, taken off the queue by next.
        // The result returns the chosen contact as if the picker had.
        shadowOf(contact).receiveResult(ModeChooseTest.next(contact), Activity.RESULT_OK, AddressPickerTest.pickedContact("5"));
        // Picking the contact also fills the phone field with that contact's number.
        assertEquals("13911112222", phone.getEdit().getText().toString());
        contact.findViewById(R.id.change_ok).performClick();
        AppTestSupport.waitFor(contact::isFinishing);

        // Pay area: the stored one is checked; picking another saves it.
        tab.findViewById(R.id.changepayarea).performClick();
        Intent areaIntent = ModeChooseTest.next(tab);
        PayAreaActivity area = EnrolmentTest.open(areaIntent, PayAreaActivity.class);
        ListView areas = area.findViewById(R.id.lvShow);
        AppTestSupport.waitFor(() -> areas.getAdapter() != null);
        EnrolmentTest.clickRow(areas, "上海");
        // deliver returns the area screen's result to the tab, which saves it; the region name in
        // prefs changes only after that.
        EnrolmentTest.deliver(tab, areaIntent, area);
        AppTestSupport.waitFor(() -> "上海".equals(UserPrefs.getString("region_name")));

        // Live address: picked from the districts, then saved.
        tab.findViewById(R.id.changeaddr).performClick();
        LiveChangeActivity live = EnrolmentTest.open(ModeChooseTest.next(tab), LiveChangeActivity.class);
        TextView address = live.findViewById(R.id.address_edit);
        AppTestSupport.waitFor(() -> address.getText().toString().startsWith("北京海淀区"));
        live.findViewById(R.id.address_select).performClick();
        Intent pick = ModeChooseTest.next(live);
        OriginAddrActivity origin = EnrolmentTest.open(pick, OriginAddrActivity.class);
        ListView districts = origin.findViewById(R.id.lvShow);
        // The district list fills from a reply, so the test waits until it has rows before
        // clicking one.
        AppTestSupport.waitFor(() -> districts.getAdapter().getCount() > 0);
        EnrolmentTest.clickRow(districts, "东城区");
        ((TextView) origin.findViewById(R.id.addr)).setText("东单北大街1号");
        origin.findViewById(R.id.next_step).performClick();
        EnrolmentTest.deliver(live, pick, origin);
        // The address is city, picked district and typed street joined with no separator: 北京 + 东城区
        // + 东单北大街1号.
        assertEquals("北京东城区东单北大街1号", address.getText().toString());
        live.findViewById(R.id.change_ok).performClick();
        AppTestSupport.waitFor(live::isFinishing);

        // Hospitals: the saved ones show; the recommendation for the new address replaces them.
        tab.findViewById(R.id.changehosp).performClick();
        MedicalInstitutionPostActivity medical = EnrolmentTest.open(ModeChooseTest.next(tab), MedicalInstitutionPostActivity.class);
        View rows = medical.findViewById(R.id.context_layout);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rows).contains("海淀医院"));
        ((android.view.ViewGroup) rows).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rows).contains("北京协和医院") && AppTestSupport.texts(rows).contains("北京同仁医院"));
        medical.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(medical::isFinishing);

        t = "token=" + UserPrefs.getAccessToken(); // logging in replaced the token
        String step1 = AppTestSupport.post("/app/user/getUserInfoStep1", t);
        String step2 = AppTestSupport.post("/app/user/getUserInfoStep2", t);
        String step3 = AppTestSupport.post("/app/user/getUserInfoStep3", t);
        assertTrue(step1, step1.contains("北京东城区东单北大街1号"));
        // Choosing 上海 turned region_code from 3805 into 3806. The new contact name and phone were
        // saved alongside it.
        assertTrue(step2, step2.contains("\"region_code\":\"3806\"") && step2.contains("13911112222") && step2.contains("孙八"));
        // Hospitals 1 and 2 now hold the recommended ids 1001 and 1002 instead of 1009 and 1010
        // from enrolment.
        assertTrue(step3, step3.contains("\"medicalInstitution1\":\"1001\"") && step3.contains("\"medicalInstitution2\":\"1002\""));
    }

    @Test
    public void hospitalsWithoutLiveAddressAskForIt() throws Exception {
        // An empty live address and no step 3 give a user with neither an address nor hospitals.
        enrolled(backend, "social_user2", "13800000032", "110101199003070038", "", false);
        // Only logs in so a token is stored; the screen it returns is not used.
        ModeChooseTest.login("social_user2");
        MedicalInstitutionPostActivity medical = Robolectric.buildActivity(MedicalInstitutionPostActivity.class,
                new Intent().putExtra("key", "Selection_of_designated").putExtra("name", "变更定点医院")).setup().get();
        // The prompt is shown after the screen's load returns, so both the dialog and its message
        // are polled.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && medical.getString(R.string.please_input_liveage)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent liveIntent = ModeChooseTest.awaitNext(medical);
        // The positive button opens the live-address screen with key liveAddress.
        assertEquals("liveAddress", liveIntent.getStringExtra("key"));
        LiveChangeActivity live = EnrolmentTest.open(liveIntent, LiveChangeActivity.class);
        ApiResult<Object> reply = new ApiResult<>(); // a server that sends no address as null
        reply.setJson(new JSONObject("{\"data\":{\"userInfo\":{\"liveAddress\":null}}}"));
        // The reply is passed straight to the screen's callback for its own request, so a null
        // address reaches the screen without the network.
        new LiveChangeDataCallback(live).onSuccess(live.userInfoRequest, reply);
        live.findViewById(R.id.change_ok).performClick();
        // Saving with no address is refused with address_not_null.
        assertEquals(live.getString(R.string.address_not_null), ShadowToast.getTextOfLatestToast());
        medical.findViewById(R.id.next_step).performClick();
        // Only the end of the toast is checked, so whatever comes before empty_please_input is not
        // fixed by the test.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(medical.getString(R.string.empty_please_input)));
        reply.setJson(new JSONObject("{\"data\":[{\"id\":\"1001\",\"name\":\"北京协和医院\"}]}")); // fewer than three found
        // A one-hospital reply goes to the hospital callback, and the screen must still list that
        // hospital.
        new MedicalInstitutionCallback(medical).onSuccess(medical.addressRequest, reply);
        assertTrue(AppTestSupport.texts(medical.findViewById(R.id.context_layout)).contains("北京协和医院"));
    }
}
