package com.quatevo;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECPoint;
import org.junit.jupiter.api.Test;

class KeypairGenerateTest {
    @Test
    void pairsAreFreshHexAndPublicIsPrivateTimesG() {
        KeypairGenerate kg = new KeypairGenerate();
        String[] a = kg.generateKeyPair();
        String[] b = kg.generateKeyPair();
        assertNotEquals(a[1], b[1]);
        for (String[] k : new String[][] {a, b}) {
            assertTrue(k[0].matches("[0-9A-F]{128}"), k[0]);
            // 私钥首字节为0时少于64位（程序会打印“生成密钥对异常”）
            assertTrue(k[1].matches("[0-9A-F]{2,64}"), k[1]);
            ECPoint q = kg.generator.multiply(new BigInteger(k[1], 16)).normalize();
            assertEquals(k[0], String.format("%064X%064X",
                    q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()));
        }
    }
}
