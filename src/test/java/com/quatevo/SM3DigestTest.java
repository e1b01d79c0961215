/*
 * Shows that SM3Digest.digest hashes the upper-case hex text of its input rather than the raw
 * bytes, and returns the result as upper-case hex.
 */
package com.quatevo;

import static org.junit.jupiter.api.Assertions.*;

import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.Test;

class SM3DigestTest {
    @Test
    void hashesUpperCaseHexOfTheBytes() {
        // Empty input gives empty hex text, so this value is the digest of no bytes.
        assertEquals("1AB21D8355CFA17F8E61194831E81A8F22BEC8C728FEFB747ED035EB5082AA2B", SM3Digest.digest(new byte[0]));

        org.bouncycastle.crypto.digests.SM3Digest sm3 = new org.bouncycastle.crypto.digests.SM3Digest();
        byte[] text = "61BC".getBytes();
        byte[] hash = new byte[32];
        sm3.update(text, 0, text.length);
        sm3.doFinal(hash, 0);
        // The bytes 0x61 and 0xBC become the text "61BC", and that text is what gets hashed.
        assertEquals(Hex.toHexString(hash).toUpperCase(), SM3Digest.digest(new byte[] {0x61, (byte) 0xBC}));
    }
}
