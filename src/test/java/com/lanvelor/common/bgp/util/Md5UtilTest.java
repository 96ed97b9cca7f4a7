/*
 * Tests Md5Util: the known digest of a known string.
 */
package com.lanvelor.common.bgp.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Md5UtilTest {

    @Test
    public void md5StringGivesKnownDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5String("abc"));
    }
}
