/*
 * Runs the transfer-in form, ChangeIntoUserInfoActivity, against a test backend; the form is
 * reached from the second option of ModeChooseActivity. Each invalid submission is checked through
 * toastAfterSubmit, which clicks next step and reads the latest toast, so every field check has to
 * show its toast without waiting. The account nature and the area are chosen on screens started
 * for result, and EnrolmentTest.deliver passes their results back. After a full submit the test
 * checks the next screen's intent, the values saved in UserPrefs and the user record on the
 * server. A second test checks a form filled from stored data that lacks the account nature.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.PayAreaActivity;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.android.ui.widget.SplitView;
import com.tormeno.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J13: a user who paid social security elsewhere fills the transfer-in form and submits it for review. */
@RunWith(RobolectricTestRunner.class)
public class ChangeIntoTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void text(ChangeIntoUserInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Fits only checks made before any request, since a server answer would arrive after the toast
     * has been read.
     */
    static String toastAfterSubmit(ChangeIntoUserInfoActivity form) {
        form.findViewById(R.id.next_step).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void transferInFormIsFilledAndSubmitted() throws Exception {
        ModeChooseActivity mode = Robolectric.buildActivity(ModeChooseActivity.class,
                ModeChooseTest.registerAndLogin(backend, "into_user1", "13800000041")).setup().get();
        ((SplitView) mode.findViewById(R.id.splitView)).getChildAt(1).performClick();
        ChangeIntoUserInfoActivity form = EnrolmentTest.open(ModeChooseTest.awaitNext(mode), ChangeIntoUserInfoActivity.class);
        // Gives the form's start-up loading time to finish before the first submit.
        AppTestSupport.advance(500);

        // With every field empty, the first missing field reported is the real name.
        assertTrue(toastAfterSubmit(form).contains(form.getString(R.string.realName)));
        text(form, R.id.name, "赵六");
        text(form, R.id.idNo1, "110101");
        text(form, R.id.idNo2, "19900307003X");
        // The ID number is typed as six digits plus twelve; 110101 + 19900307003X fails on its
        // last character, while 110101199003070038 below passes.
        assertEquals("身份证号码校验位错误，不是有效的身份证号码。", toastAfterSubmit(form));
        text(form, R.id.idNo2, "199003070038");
        form.findViewById(R.id.natureAccount_layout).performClick();
        Intent pick = ModeChooseTest.next(form);
        SelectAcitivity select = EnrolmentTest.open(pick, SelectAcitivity.class);
        ((ViewGroup) select.findViewById(R.id.ll)).getChildAt(1).performClick();
        // Passes the picker's result code and intent back to the form, which Robolectric does not
        // do for activities it builds.
        EnrolmentTest.deliver(form, pick, select);
        // With the account nature set, the next missing field reported is the region.
        assertTrue(toastAfterSubmit(form).contains(form.getString(R.string.region_code)));
        form.findViewById(R.id.area_layout).performClick();
        pick = ModeChooseTest.next(form);
        PayAreaActivity area = EnrolmentTest.open(pick, PayAreaActivity.class);
        ListView areas = area.findViewById(R.id.lvShow);
        // Areas load asynchronously, and rows exist only once the adapter is set.
        AppTestSupport.waitFor(() -> areas.getAdapter() != null);
        EnrolmentTest.clickRow(areas, "广州市");
        EnrolmentTest.deliver(form, pick, area);
        assertEquals("广州市", ((TextView) form.findViewById(R.id.payarea_text)).getText().toString());
        text(form, R.id.email_edit, "zhao@example.com");
        text(form, R.id.contact_name_edit, "钱七");
        text(form, R.id.phone_edit, "1390000");
        // 1390000 has seven digits, so the phone check rejects it even though every other field is
        // valid.
        assertEquals(form.getString(R.string.phone_error), toastAfterSubmit(form));
        text(form, R.id.phone_edit, "13900000002");
        form.findViewById(R.id.next_step).performClick();
        // The valid submit goes to the server, so the test waits for the form to finish.
        AppTestSupport.waitFor(form::isFinishing);

        Intent review = ModeChooseTest.next(form);
        assertEquals(UserInfoReviewActivity.class.getName(), review.getComponent().getClassName());
        // The next screen receives PaymentType 2 for the option at splitView index 1.
        assertEquals(2, review.getIntExtra("PaymentType", 0));
        // The ID number is saved masked: of 110101199003070038, only 1011990030 stays readable
        // between the stars.
        assertEquals("***1011990030****", UserPrefs.getString("idNo"));
        // The second hukou option is saved as the code 2, both locally and on the server.
        assertEquals("2", UserPrefs.getString("natureAccount"));
        String user = ModeChooseTest.userInfo(backend);
        // Each saved field is looked for in the user record's JSON text; the whole text is the
        // failure message, so a mismatch shows what the server holds.
        assertTrue(user, user.contains("\"checkProgress\":100") && user.contains("\"checkStatus\":2") && user.contains("\"region_name\":\"广州市\"")
                && user.contains("\"realName\":\"赵六\"") && user.contains("\"natureAccount\":\"2\""));
    }

    @Test
    public void storedInfoWithoutAccountNatureStillFillsTheForm() throws Exception {
        String t = "token=" + ModeChooseTest.register(backend, "into_user2", "13800000042");
        // The data is stored on the server directly, with no natureAccount field, so the form has
        // to load it instead of having it typed.
        AppTestSupport.post("/app/user/addChangeIntoUserInfo", t + "&realName=赵六&idNo=110101199003070038&region_code=3805&email=zhao@example.com");
        ModeChooseTest.login("into_user2");
        ChangeIntoUserInfoActivity form = Robolectric.buildActivity(ChangeIntoUserInfoActivity.class).setup().get();
        TextView name = form.findViewById(R.id.name);
        // The name arrives from the server after start-up, so the test waits for it before
        // submitting.
        AppTestSupport.waitFor(() -> "赵六".equals(name.getText().toString()));
        // Every other field is filled from stored data, so the only complaint is the missing
        // account nature.
        assertTrue(toastAfterSubmit(form).contains(form.getString(R.string.Account_properties)));
    }

}
