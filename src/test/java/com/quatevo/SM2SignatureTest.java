/*
 * Signs a payload under one user ID and checks that it verifies. It then changes the data, the
 * user ID and the public key one at a time, and each change must fail verification.
 */
package com.quatevo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SM2SignatureTest {
    @Test
    void signatureVerifiesOnlyForSameDataIdAndKey() throws Exception {
        KeypairGenerate kg = new KeypairGenerate();
        String[] k = kg.generateKeyPair();
        byte[] data = "pay 100".getBytes(StandardCharsets.UTF_8);
        byte[] sign = SM2Signature.createSign(k[1], "user-1", data);

        // The signature has a fixed length of 64 bytes.
        assertEquals(64, sign.length);
        assertTrue(SM2Signature.verifySign(k[0], "user-1", sign, data));
        assertFalse(SM2Signature.verifySign(k[0], "user-1", sign, "pay 900".getBytes(StandardCharsets.UTF_8)));
        assertFalse(SM2Signature.verifySign(k[0], "user-2", sign, data));
        assertFalse(SM2Signature.verifySign(kg.generateKeyPair()[0], "user-1", sign, data));
    }
}
