/*
 * Checks StringUtils' validators one rule per test, pairing accepted inputs with the nearest
 * rejected ones.
 */
package com.tormeno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input rules that the login, registration and account screens check before any request. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void phoneNumbersAreNormalisedThenChecked() {
        assertTrue(StringUtils.isValidPhone("13812345678"));
        // The country code and separators are dropped before the check, as normalizePhone shows
        // below: 86 138 1234 5678 gives 13812345678.
        assertTrue(StringUtils.isValidPhone("+86 138-1234-5678"));
        for (String p : new String[] {"16612345678", "17712345678", "19912345678"}) assertTrue(p, StringUtils.isValidPhone(p));
        assertEquals("13812345678", StringUtils.normalizePhone("86 138 1234 5678"));
        // A second digit of 2 is refused, and 1381234567 on the next line has ten digits, one
        // short.
        assertFalse(StringUtils.isValidPhone("12812345678"));
        assertFalse(StringUtils.isValidPhone("1381234567"));
    }

    @Test
    public void userNamesAreSixToEighteenWordCharacters() {
        assertTrue(StringUtils.isValidUsername("user_01"));
        // abc12 is five characters, one under six; abcdefghijklmnopqrs is nineteen, one over
        // eighteen.
        assertFalse(StringUtils.isValidUsername("abc12"));
        // Eight Chinese characters fit the length but are still refused.
        assertFalse(StringUtils.isValidUsername("用户名称用户名称"));
        assertFalse(StringUtils.isValidUsername("abcdefghijklmnopqrs"));
    }

    @Test
    public void emailsNeedALocalPartAndADottedDomain() {
        assertTrue(StringUtils.isValidEmail("li.ming@mail.example.com"));
        // example has no dot; the next input has an empty local part.
        assertFalse(StringUtils.isValidEmail("li.ming@example"));
        assertFalse(StringUtils.isValidEmail("@example.com"));
    }

    @Test
    public void blankAndNumericChecks() {
        assertTrue(StringUtils.isBlank("  "));
        assertTrue(StringUtils.isBlank(null));
        assertFalse(StringUtils.isBlank(" a "));
        // A leading zero passes; a decimal point fails.
        assertTrue(StringUtils.isNumeric("0123"));
        assertFalse(StringUtils.isNumeric("12.5"));
    }
}
