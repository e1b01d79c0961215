/*
 * Encrypts a short text with BouncyCastle's SM2 engine in C1C3C2 mode under a new public key,
 * encoded as Base64. It then checks decryptByPK2 with the matching private key against the
 * asserted text. It also checks that a private key from a different pair causes an exception.
 */
package com.quatevo;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Base64;
import org.junit.jupiter.api.Test;

class SM2DecryptTest {
    @Test
    void decryptsC1C3C2ForItsKeyOnly() throws Exception {
        KeypairGenerate kg = new KeypairGenerate();
        String[] k = kg.generateKeyPair();
        // Rebuilds the public point by splitting the 128-digit key into 64 digits of X and 64
        // digits of Y.
        ECPublicKeyParameters pub = new ECPublicKeyParameters(kg.curve.createPoint(
                new BigInteger(k[0].substring(0, 64), 16), new BigInteger(k[0].substring(64), 16)), kg.domainParams);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(pub, new SecureRandom()));
        byte[] plain = "hello sm2".getBytes(StandardCharsets.UTF_8);
        String cipher = Base64.toBase64String(engine.processBlock(plain, 0, plain.length));

        assertEquals("HELLO SM2", SM2Decrypt.decryptByPK2(k[1], cipher));
        // The second key comes from a separate call, so it belongs to a different pair.
        assertThrows(Exception.class, () -> SM2Decrypt.decryptByPK2(kg.generateKeyPair()[1], cipher));
    }
}
