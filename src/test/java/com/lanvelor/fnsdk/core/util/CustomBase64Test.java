package com.lanvelor.fnsdk.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomBase64Test {

    @Test
    public void roundTripsEveryLengthModThreeAndNonAscii() {
        String[] texts = {"abc", "abcd", "abcde", "游戏SDK-✓"};
        String[] padding = {"", "==", "=", null};
        for (int i = 0; i < texts.length; i++) {
            String encoded = CustomBase64.encode(texts[i]);
            if (padding[i] != null) {
                assertEquals(padding[i], encoded.replaceAll("[^=]", ""));
            }
            assertFalse(encoded.equals(texts[i]));
            assertEquals(texts[i], CustomBase64.decode(encoded));
        }
    }

    @Test
    public void usesItsOwnAlphabetNotTheStandardOne() {
        // "Man" is "TWFu" in standard Base64; "5rng" with the class table.
        assertEquals("5rng", CustomBase64.encode("Man"));
        assertEquals("Man", CustomBase64.decode("5rng"));
    }

    @Test
    public void nullAndEmptyPassThrough() {
        assertNull(CustomBase64.encode(null));
        assertNull(CustomBase64.decode(null));
        assertEquals("", CustomBase64.encode(""));
        assertEquals("", CustomBase64.decode(""));
    }
}
