/*
 * Checks that the key pairs from repeated calls differ and are upper-case hex of fixed width. It
 * also checks that each public key equals the private key times the generator. One pair comes from
 * a biased random source to test zero padding.
 */
package com.quatevo;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.junit.jupiter.api.Test;

class KeypairGenerateTest {
    @Test
    void pairsAreFreshHexAndPublicIsPrivateTimesG() {
        KeypairGenerate kg = new KeypairGenerate();
        String[] a = kg.generateKeyPair();
        String[] b = kg.generateKeyPair();
        assertNotEquals(a[1], b[1]);
        // 私钥小于2^247时也要补足64位
        kg.keyPairGenerator.init(new ECKeyGenerationParameters(kg.domainParams, new SecureRandom() {
            @Override
            public void nextBytes(byte[] bytes) {
                super.nextBytes(bytes);
                bytes[0] = 0;
                // Clearing these top nine bits gives a value with at most 62 significant hex
                // digits, since 2^247 is 8 followed by 61 zeros. Padding to 64 digits must then
                // add "00" in front.
                bytes[1] &= 0x7F;
            }
        }));
        String[] c = kg.generateKeyPair();
        assertTrue(c[1].startsWith("00"), c[1]);
        for (String[] k : new String[][] {a, b, c}) {
            // The 128 digits are X and Y, each padded to 64, with no point-format prefix byte.
            assertTrue(k[0].matches("[0-9A-F]{128}"), k[0]);
            assertTrue(k[1].matches("[0-9A-F]{64}"), k[1]);
            // The public key is recomputed here as d·G, with %064X padding each coordinate to 64
            // digits, so the comparison also checks how the public key is padded.
            ECPoint q = kg.generator.multiply(new BigInteger(k[1], 16)).normalize();
            assertEquals(k[0], String.format("%064X%064X",
                    q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()));
        }
    }
}
