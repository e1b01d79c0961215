/*
 * Runs one pass over the library's functions: it generates an SM2 key pair, signs and verifies a
 * message, encrypts with the public key and decrypts with the private key, hashes with SM3, and
 * round-trips the message through SM4. The public key is used as a 128-digit hex string: the first
 * 64 digits are X and the last 64 are Y. The private key is used as a 64-digit hex string. The SM2
 * encryption step rebuilds the public point from these strings, using the curve and domain
 * parameters exposed by the same generator instance.
 */
import com.quatevo.KeypairGenerate;
import com.quatevo.SM2Decrypt;
import com.quatevo.SM2Signature;
import com.quatevo.SM3Digest;
import com.quatevo.SM4Crypto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Base64;

/**
 * 示例：调用本库的各个方法
 * 运行：java -cp "target/classes:target/lib/*" example/Example.java
 */
public class Example {
    public static void main(String[] args) throws Exception {
        KeypairGenerate keypairGenerate = new KeypairGenerate();
        String[] k = keypairGenerate.generateKeyPair();
        System.out.println("公钥：" + k[0]);
        System.out.println("私钥：" + k[1]);

        byte[] message = "hello, security".getBytes(StandardCharsets.UTF_8);
        // Verification succeeds only when it is given the same user ID that was used to sign,
        // because the ID is part of what is signed.
        byte[] sign = SM2Signature.createSign(k[1], "user-1", message);
        System.out.println("SM2签名验证：" + SM2Signature.verifySign(k[0], "user-1", sign, message));

        // 发送方用公钥加密（C1C3C2），再Base64编码
        ECPublicKeyParameters publicKey = new ECPublicKeyParameters(keypairGenerate.curve.createPoint(
                new BigInteger(k[0].substring(0, 64), 16), new BigInteger(k[0].substring(64), 16)),
                keypairGenerate.domainParams);
        // The ciphertext is laid out as C1C3C2, which is the layout this example and the tests
        // pass to decryptByPK2.
        SM2Engine sm2Engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        // A fresh SecureRandom supplies the ephemeral value, so encrypting the same message twice
        // gives different ciphertexts.
        sm2Engine.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
        String cipherText = Base64.toBase64String(sm2Engine.processBlock(message, 0, message.length));
        System.out.println("SM2密文：" + cipherText);
        System.out.println("SM2解密：" + SM2Decrypt.decryptByPK2(k[1], cipherText));

        System.out.println("SM3摘要：" + SM3Digest.digest(message));

        // The key is 16 ASCII characters, which is 16 bytes, or the 128 bits that SM4 uses.
        String sm4Key = "1234567890abcdef";
        byte[] sm4Cipher = SM4Crypto.encrypt(message, sm4Key);
        System.out.println("SM4解密：" + new String(SM4Crypto.decrypt(sm4Cipher, sm4Key), StandardCharsets.UTF_8));
    }
}
