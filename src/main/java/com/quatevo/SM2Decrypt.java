/*
 * Decrypts Base64 text with an SM2 private key given as hex, using CurveParams for the curve, base
 * point and order, and expects the ciphertext laid out as C1, C3, C2.
 */
package com.quatevo;

import com.quatevo.util.CurveParams;

import java.math.BigInteger;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.util.encoders.Base64;

public class SM2Decrypt {
    public static String decryptByPK2(String vk, String text) throws Exception {
        CurveParams curveParams = new CurveParams();

        SM2Engine sm2Engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        BigInteger privateKey = new BigInteger(vk, 16);
        ECDomainParameters domainParameters = new ECDomainParameters(curveParams.curve, curveParams.generator, curveParams.order);
        ECPrivateKeyParameters privateKeyParameters = new ECPrivateKeyParameters(privateKey, domainParameters);
        // false puts the engine in decrypt mode, which needs the private key.
        sm2Engine.init(false, privateKeyParameters);
        byte[] ciphertextByte = Base64.decode(text);
        byte[] plainText = sm2Engine.processBlock(ciphertextByte, 0, ciphertextByte.length);
        // Bytes are decoded with the platform default charset and then upper-cased, so a plaintext
        // of "ab12" comes back as "AB12".
        return new String(plainText).toUpperCase();
    }
}
