/*
 * Checks the contribution calculator against a test backend, with a user prepared by
 * HomeTest.reviewedUser and logged in. The screen first shows the rates from the server and then
 * replaces them with amounts each time the income field changes. Choosing the hukou type through
 * SelectAcitivity, which is started for result, recalculates the amounts and hides the personal
 * unemployment amount. Invalid incomes produce a toast checked right after setText with no wait,
 * so validation runs as the text changes. The last part shows how an intent extra changes the base
 * label, and that SelectAcitivity lists nothing without its key.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.backend.Backend;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J15: the contribution calculator shows the rates, then the amounts for a typed income and the chosen hukou type. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static String text(SalarCalculatorActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ratesThenAmountsForTypedIncomesAndHukouType() throws Exception {
        HomeTest.reviewedUser(backend, "calcuser1", "13800000011");
        HomeTest.logIn("calcuser1");
        SalarCalculatorActivity calc = Robolectric.buildActivity(SalarCalculatorActivity.class, new Intent()).setup().get();
        // Before any income is typed the fields show the rates themselves, here 8% personal and
        // 19% employer pension.
        AppTestSupport.waitFor(() -> text(calc, R.id.self_yanglao).equals("8%"));
        assertEquals("19%", text(calc, R.id.unit_yanglao));
        assertEquals("城镇户口(非农业户口)", text(calc, R.id.natureCode));

        EditText income = calc.findViewById(R.id.monAvgIncome);
        income.setText("5000");
        AppTestSupport.waitFor(() -> text(calc, R.id.self_yanglao).equals("400.00元"));
        // For 5000: 5000 × 8% = 400.00 personal and 5000 × 19% = 950.00 employer, and 10.00 for
        // unemployment is 0.2% of 5000.
        assertEquals("950.00元", text(calc, R.id.unit_yanglao));
        assertEquals("10.00元", text(calc, R.id.self_shiye));
        income.setText("20000"); // above the highest base: the base is capped
        // 1232.88 is 8% of a 15411 base, not of 20000 (which would give 1600.00), so the base was
        // capped at 15411.
        AppTestSupport.waitFor(() -> text(calc, R.id.self_yanglao).equals("1232.88元"));

        calc.findViewById(R.id.nation_layout).performClick();
        // The hukou picker is started for result; below, its result is passed back by hand because
        // Robolectric does not do this for activities it builds.
        Intent pick = shadowOf(calc).getNextStartedActivityForResult().intent;
        SelectAcitivity select = Robolectric.buildActivity(SelectAcitivity.class, pick).setup().get();
        ((ViewGroup) select.findViewById(R.id.ll)).getChildAt(1).performClick(); // 农村户口
        shadowOf(calc).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // With the rural type the personal unemployment amount becomes 0.00 and the field is set
        // INVISIBLE, which keeps its space in the layout.
        AppTestSupport.waitFor(() -> text(calc, R.id.self_shiye).equals("0.00元"));
        assertEquals("农村户口(农业户口)", text(calc, R.id.natureCode));
        assertEquals(View.INVISIBLE, calc.findViewById(R.id.self_shiye).getVisibility());

        income.setText("5000.5");
        assertEquals(calc.getString(R.string.monAvgIncome_not_float), ShadowToast.getTextOfLatestToast());
        income.setText("100001");
        // A whole number passes the decimal check, but 100001 is over the allowed maximum.
        assertEquals(calc.getString(R.string.monAvgIncome_max), ShadowToast.getTextOfLatestToast());

        HashMap<String, String> lowOnly = new HashMap<>();
        lowOnly.put("lowEndowment", "3082");
        SalarCalculatorActivity shown = Robolectric.buildActivity(SalarCalculatorActivity.class, new Intent().putExtra("socialSecurityList", lowOnly)).setup().get();
        // Only lowEndowment is given, so the label shows just the minimum base.
        assertEquals("(最低:3082元 )", text(shown, R.id.social_security_base));
        SelectAcitivity noKey = Robolectric.buildActivity(SelectAcitivity.class, new Intent()).setup().get();
        // Without the extra that names its list, SelectAcitivity builds no rows.
        assertEquals(0, ((ViewGroup) noKey.findViewById(R.id.ll)).getChildCount());
    }
}
