/*
 * Drives registration under Robolectric against a fresh backend: phone number, image captcha, SMS
 * code with its resend countdown, then user name and password. The helper captcha opens the
 * captcha dialog from a code button, waits for the image, types an answer and confirms; the
 * password test uses it too. Wrong inputs are tried before right ones, so each local check and
 * server refusal is seen. The last two tests cover the other phone-step screens and two captchas
 * requested at nearly the same time.
 */
package com.tormeno.android.ui;

import static com.tormeno.android.ui.LoginTest.next;
import static com.tormeno.android.ui.LoginTest.toast;
import static com.tormeno.android.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J3: registering: phone, captcha, SMS code with its 60 s resend timer, then user name and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTest.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Clicks the code button and answers the captcha dialog that opens; returns the dialog. */
    static Dialog captcha(Activity a, int codeButton, String answer) {
        // The tap opens the captcha dialog, which the next line takes as the latest dialog.
        a.findViewById(codeButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.imageview);
        // Waiting for the image means the server has issued this dialog's captcha, so lastCaptcha
        // refers to it.
        AppTestSupport.waitFor(() -> image.getDrawable() != null);
        ((EditText) dialog.findViewById(R.id.editText)).setText(answer == null ? Backend.lastCaptcha() : answer);
        dialog.findViewById(R.id.btn_right).performClick();
        return dialog;
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.regedit_button).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
        Button getCode = reg.findViewById(R.id.get_code), nextStep = reg.findViewById(R.id.next_step);
        getCode.performClick();
        // Get-code with no phone gives phone_not_null and opens no dialog.
        assertEquals(reg.getString(R.string.phone_not_null), toast());
        type(reg, R.id.phone, "13500000005");

        // a wrong captcha: the server refuses, the dialog closes, no timer
        Dialog dialog = captcha(reg, R.id.get_code, "ZZZ");
        // A three-character answer is refused locally with image_code_error, and the dialog stays
        // open for another try.
        assertEquals(reg.getString(R.string.image_code_error), toast());
        ((EditText) dialog.findViewById(R.id.editText)).setText("ZZZZ");
        dialog.findViewById(R.id.btn_right).performClick();
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        // ZZZZ passes the local length check but the server refuses it, and the dialog closes.
        assertEquals("图形验证码错误", toast());
        assertTrue(getCode.isClickable());

        Thread.sleep(1600); // the code button ignores taps within 1.5 s
        Dialog right = captcha(reg, R.id.get_code, null);
        AppTestSupport.waitFor(() -> !right.isShowing());
        assertEquals("验证码已发送，请注意查收", toast());
        AppTestSupport.advance(1000);
        assertFalse(getCode.isClickable());
        // One second into the countdown the button is disabled and its text starts with
        // send_again.
        assertTrue(getCode.getText().toString().startsWith(reg.getString(R.string.send_again)));

        // Picks a code that is sure to differ from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        type(reg, R.id.code_edit, "000000".equals(Backend.lastSmsCode("13500000005")) ? "111111" : "000000");
        // Next is clickable once the code field is filled, even before the code is checked.
        assertTrue(nextStep.isClickable());
        nextStep.performClick();
        AppTestSupport.waitFor(() -> "短信验证码错误".equals(toast()));
        type(reg, R.id.code_edit, Backend.lastSmsCode("13500000005"));
        nextStep.performClick();
        AppTestSupport.waitFor(reg::isFinishing);
        AppTestSupport.advance(60000);
        // After the full 60 seconds the button text returns to get_verification_code.
        assertEquals(reg.getString(R.string.get_verification_code), getCode.getText().toString());

        RegisterToNameActivity name = Robolectric.buildActivity(RegisterToNameActivity.class, next(reg)).setup().get();
        Button submit = name.findViewById(R.id.next_step);
        type(name, R.id.phone_text, "Erin_01");
        type(name, R.id.password_text, "abc12");
        // With a five-character password the submit button stays disabled; six characters enable
        // it.
        assertFalse(submit.isClickable());
        type(name, R.id.password_text, "abc123");
        assertTrue(submit.isClickable());
        submit.performClick();
        AppTestSupport.waitFor(name::isFinishing);
        assertEquals("注册成功", toast());
        Intent mode = next(name);
        assertEquals(ModeChooseActivity.class.getName(), mode.getComponent().getClassName());
        // The mode screen is opened with type 1.
        assertEquals(1, mode.getIntExtra("type", -1));
        // The token is looked up under erin_01 though Erin_01 was typed, so the name is stored in
        // lower case.
        assertEquals(Backend.token("erin_01"), UserPrefs.getAccessToken());
        // The phone from the first step is saved with the session.
        assertEquals("13500000005", UserPrefs.getString("phone"));
    }

    /** RegisterYZMActivity and ChangeEmailActivity: other phone steps of the flow (nothing opens them). */
    @Test
    public void theOtherPhoneStepsAlsoLeadToTheNameStep() {
        // An empty code extra is given because the screen reads one.
        Intent extras = new Intent().putExtra("phone", "13513513513").putExtra("code", "");
        RegisterYZMActivity yzm = Robolectric.buildActivity(RegisterYZMActivity.class, extras).setup().get();
        // The phone is shown with its middle four digits masked.
        assertEquals("135****3513", ((android.widget.TextView) yzm.findViewById(R.id.phone)).getText().toString());
        // Runs out the countdown the screen starts on opening, so get-code can be tapped.
        AppTestSupport.advance(60000);
        yzm.findViewById(R.id.get_code).performClick();
        AppTestSupport.waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        type(yzm, R.id.codeEditText, Backend.lastSmsCode("13513513513"));
        yzm.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(yzm::isFinishing);
        assertEquals(RegisterToNameActivity.class.getName(), next(yzm).getComponent().getClassName());

        ChangeEmailActivity step = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        type(step, R.id.phone, "13500000007");
        step.findViewById(R.id.next_step).performClick();
        // Next with no code gives please_input_code before any request.
        assertEquals(step.getString(R.string.please_input_code), toast());
        step.findViewById(R.id.get_code).performClick();
        // This screen shows no captcha, so the wait is on the server having a code for the phone.
        AppTestSupport.waitFor(() -> Backend.lastSmsCode("13500000007") != null);
        type(step, R.id.codeEditText, Backend.lastSmsCode("13500000007"));
        step.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(step::isFinishing);
        Intent name = next(step);
        assertEquals(RegisterToNameActivity.class.getName(), name.getComponent().getClassName());
        // The code is passed on to the name step as an extra.
        assertNotNull(name.getStringExtra("code"));
    }

    /** Two people asking for a code at nearly the same time each pass their own captcha. */
    @Test
    public void twoCaptchasShownAtOnceAreEachAccepted() throws Exception {
        RegisterActivity one = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterActivity two = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(one, R.id.phone, "13500000008");
        type(two, R.id.phone, "13500000009");
        one.findViewById(R.id.get_code).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> ((ImageView) first.findViewById(R.id.imageview)).getDrawable() != null);
        // The answer is saved now, because the second request below replaces lastCaptcha with the
        // second dialog's answer.
        String answer = Backend.lastCaptcha();
        Thread.sleep(1600); // the code button ignores taps within 1.5 s
        Dialog second = captcha(two, R.id.get_code, null);
        AppTestSupport.waitFor(() -> !second.isShowing());
        ((EditText) first.findViewById(R.id.editText)).setText(answer);
        first.findViewById(R.id.btn_right).performClick();
        AppTestSupport.waitFor(() -> !first.isShowing());
        // The first answer is still accepted after a second captcha was issued, so the server
        // keeps each request's captcha apart.
        assertEquals("验证码已发送，请注意查收", toast());
    }
}
