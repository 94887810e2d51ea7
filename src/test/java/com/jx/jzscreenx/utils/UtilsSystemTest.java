/*
 * Checks UtilsSystem's phone and email validation and masking with fixed inputs, including a null
 * input for each method.
 */
package com.jx.jzscreenx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsSystemTest {

    @Test
    public void phoneCheckAndMask() {
        assertTrue(UtilsSystem.isMobile("13812345678"));
        // Per these cases, a valid number has 11 digits and a leading 1; 23812345678 starts with 2
        // and 1381234567 has only ten digits.
        assertFalse(UtilsSystem.isMobile("23812345678"));
        assertFalse(UtilsSystem.isMobile("1381234567"));
        assertFalse(UtilsSystem.isMobile(null));
        assertEquals("138****5678", UtilsSystem.encryptionPhone("13812345678"));
        // Input that is not a phone number is returned unchanged; null gives null.
        assertEquals("abc", UtilsSystem.encryptionPhone("abc"));
        assertNull(UtilsSystem.encryptionPhone(null));
    }

    @Test
    public void emailCheckAndMask() {
        assertTrue(UtilsSystem.isEmail("zhangsan@qq.com"));
        assertFalse(UtilsSystem.isEmail("zhangsan@qq"));
        assertFalse(UtilsSystem.isEmail("13812345678"));
        assertFalse(UtilsSystem.isEmail(null));
        // The local part keeps its first and last letters with four stars between them ("zhangsan"
        // becomes "z****n"); the domain stays unchanged.
        assertEquals("z****n@qq.com", UtilsSystem.encryptionEmail("zhangsan@qq.com"));
        assertNull(UtilsSystem.encryptionEmail(null));
    }
}
