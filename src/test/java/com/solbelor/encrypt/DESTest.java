/*
 * Checks that a DES built from an eight-character key round-trips mixed Chinese and ASCII text,
 * that the ciphertext differs from the input, and that decrypting with a different key yields an
 * empty string.
 */
package com.solbelor.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DESTest {

    @Test
    public void encryptThenDecryptGivesTheText() {
        DES des = new DES("12345678");
        String secret = des.encrypt("开门 door 42");
        assertNotEquals("开门 door 42", secret);
        assertEquals("开门 door 42", des.decrypt(secret));
        assertEquals("", new DES("87654321").decrypt(secret));
    }
}
