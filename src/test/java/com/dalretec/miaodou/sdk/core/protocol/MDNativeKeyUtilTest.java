/*
 * Checks MDNativeKeyUtil's key expiry, its byte array helpers and its native key calls; the native
 * calls need the door SDK set up first.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.syroto.yihome.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MDNativeKeyUtilTest extends AppTestCase {

    private static MDVirtualKey key(String time) {
        MDVirtualKey k = new MDVirtualKey();
        k.time = time;
        return k;
    }

    @Test
    public void keyExpiresAfterItsDayAndAKeyWithNoTimeNever() {
        // Times of eight or fourteen digits are both read. A past time is expired and a distant
        // one is not, a null time never expires, and a null key always counts as expired.
        assertTrue(MDNativeKeyUtil.isExpried(key("20200101")));
        assertTrue(MDNativeKeyUtil.isExpried(key("20200101235959")));
        assertFalse(MDNativeKeyUtil.isExpried(key("20991231235959")));
        assertFalse(MDNativeKeyUtil.isExpried(key(null)));
        assertTrue(MDNativeKeyUtil.isExpried(null));
    }

    @Test
    public void byteHelpersJoinAndCut() {
        byte[] a = {1, 2}, b = {3, 4, 5};
        // byteArraysCat skips null arrays and returns null when given none; add treats a null
        // first array as empty.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, MDNativeKeyUtil.byteArraysCat(a, null, b));
        assertNull(MDNativeKeyUtil.byteArraysCat());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, MDNativeKeyUtil.add(a, b));
        assertArrayEquals(b, MDNativeKeyUtil.add(null, b));
        // subBytes takes a start and a length: starting at 1 and taking 3 gives {2, 3, 4}, and a
        // range past the end gives null.
        assertArrayEquals(new byte[]{2, 3, 4}, MDNativeKeyUtil.subBytes(new byte[]{1, 2, 3, 4, 5}, 1, 3));
        assertNull(MDNativeKeyUtil.subBytes(a, 1, 3));
        assertEquals(4, MDNativeKeyUtil.getFourChars().length());
    }

    @Test
    public void nativeKeysComeFromTheStandInLibrary() {
        MiaodouKeyAgent.init(RuntimeEnvironment.getApplication()); // the door SDK loads its library
        String aes = MDNativeKeyUtil.getAESKeyForNew("door.server01");
        // The key is 32 uppercase hex digits, the same for the same input and different for
        // another input; the input short gives null.
        assertTrue(aes, aes.matches("[0-9A-F]{32}"));
        assertEquals(aes, MDNativeKeyUtil.getAESKeyForNew("door.server01"));
        assertNotEquals(aes, MDNativeKeyUtil.getAESKeyForNew("door.server02"));
        assertNull(MDNativeKeyUtil.getAESKeyForNew("short"));
        int db = MDNativeKeyUtil.getDBKey("1001");
        // getDBKey returns a lowercase letter's char code, the same each time for the same input.
        assertTrue(db >= 'a' && db <= 'z');
        assertEquals(db, MDNativeKeyUtil.getDBKey("1001"));
    }
}
