/*
 * Checks the number-rewriting rules directly. normalizePhoneNumber maps an old number to the new
 * plan and trimPhoneNumber maps it back, while PhoneField decides which numbers count as old and
 * whether a new-format one was seen. These tests use the form from App.start, which launches the
 * MIDlet only once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vectorylink.midlets.MainMidlet;

import org.junit.Test;

public class NumbersTest {
    // old number, new number: every prefix family, local, +20 and 0020 forms
    private static final String[][] PLAN = {
        {"0111234567", "01111234567"}, {"0141234567", "01141234567"},
        {"+20111234567", "+201111234567"}, {"0020141234567", "00201141234567"},
        {"0121234567", "01221234567"}, {"0171234567", "01271234567"}, {"0181234567", "01281234567"},
        {"+20171234567", "+201271234567"}, {"0020181234567", "00201281234567"},
        {"0101234567", "01001234567"}, {"0161234567", "01061234567"}, {"0191234567", "01091234567"},
        {"+20161234567", "+201061234567"}, {"0020191234567", "00201091234567"},
        {"01501234567", "01201234567"}, {"01511234567", "01011234567"}, {"01521234567", "01121234567"},
        {"+201501234567", "+201201234567"}, {"+201511234567", "+201011234567"},
        {"00201521234567", "00201121234567"},
        // the digits after 015 are not a prefix
        {"01510150123", "01010150123"}, {"00201520150123", "00201120150123"},
    };

    /**
     * Per the plan, 011 and 014 gain a 1 after 01, 012, 017 and 018 gain a 2, and 010, 016 and 019
     * gain a 0. The prefixes 0150, 0151 and 0152 become 0120, 0101 and 0112. The +20 and 0020
     * forms keep their prefix.
     */
    @Test
    public void convertAndUndoMapEachOldNumberToTheNewPlanAndBack() throws Exception {
        ContactPickerForm form = App.start();
        for (int i = 0; i < PLAN.length; i++) {
            assertEquals(PLAN[i][1], ContactPickerForm.normalizePhoneNumber(form, PLAN[i][0]));
            assertEquals(PLAN[i][0], ContactPickerForm.trimPhoneNumber(form, PLAN[i][1]));
        }
    }

    @Test
    public void numbersOutsideThePlanStayAsTheyAre() throws Exception {
        ContactPickerForm form = App.start();
        // A landline, a nine-digit 011 number, a 0153 number, a short +20 number and an 050 number
        // all lie outside the plan.
        String[] others = {"0223456789", "011123456", "01532345678", "+2011123456", "0501234567"};
        for (int i = 0; i < others.length; i++) {
            assertEquals(others[i], ContactPickerForm.normalizePhoneNumber(form, others[i]));
            assertEquals(others[i], ContactPickerForm.trimPhoneNumber(form, others[i]));
        }
        assertEquals("01001234567", ContactPickerForm.normalizePhoneNumber(form, "01001234567"));
        assertEquals("012345678", ContactPickerForm.stripPhoneFormatting("(012) 345-67.8"));
    }

    @Test
    public void aNumberIsListedWhenItIsInTheOldPlanWhateverItsSeparators() throws Exception {
        App.start();
        assertTrue(new PhoneField("(018) 345-6789").isValid());
        assertTrue(new PhoneField("+20 15 1234 5678").isValid());
        assertTrue(new PhoneField("0020 14 123 4567").isValid());
        // Ten digits starting with 015 is one digit too few, and a * or # around a number excludes
        // it.
        assertFalse(new PhoneField("0151234567").isValid());
        assertFalse(new PhoneField("*0101234567").isValid());
        assertFalse(new PhoneField("0101234567#").isValid());
        assertFalse(new PhoneField("01001234567").isValid());
    }

    @Test
    public void aNewFormatNumberIsNoted() throws Exception {
        App.start();
        // The flag is static and shared by every test, so it is cleared first.
        MainMidlet.IS_CONTAINS_NEWFORMAT = false;
        new PhoneField("0101234567");
        // Written with spaces, a new-format number does not set the flag; only the unbroken form
        // does.
        new PhoneField("+20 100 123 4567");
        assertFalse(MainMidlet.IS_CONTAINS_NEWFORMAT);
        new PhoneField("+201001234567");
        assertTrue(MainMidlet.IS_CONTAINS_NEWFORMAT);
    }
}
