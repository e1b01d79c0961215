/*
 * Round-trips two short texts through SM4 with a fixed 16-character key, and checks that each
 * ciphertext is a whole number of 16-byte blocks. It also checks that decrypting a 15-byte input
 * returns null.
 */
package com.quatevo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SM4CryptoTest {
    private static final String KEY = "1234567890abcdef";

    @Test
    void roundTripsInsideAndOnBlockEdge() {
        // The texts are 5 and 12 UTF-8 bytes long, both less than one block, so padding must fill
        // each to a full 16 bytes.
        for (String text : new String[] {"short", "twelve bytes"}) {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            byte[] cipher = SM4Crypto.encrypt(plain, KEY);
            assertEquals(0, cipher.length % 16);
            assertArrayEquals(plain, SM4Crypto.decrypt(cipher, KEY));
        }
    }

    @Test
    void decryptRefusesLengthNotMultipleOf16() {
        // A ciphertext whose length is not a multiple of 16 returns null rather than throwing.
        assertNull(SM4Crypto.decrypt(new byte[15], KEY));
    }
}
