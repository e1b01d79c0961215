package com.quatevo;

import com.quatevo.util.Util;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

/**
 * 生成密钥对的类
 *
 */
public class KeypairGenerate {
    public final BigInteger prime;
    public final BigInteger order;
    public static String[] curveParamHexes = new String[] {
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", //prime SM2椭圆曲线公钥密码算法推荐曲线参数
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", //curveA
            "28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", //curveB
            "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", //order
            "32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", //G_x
            "BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0" //G_y
    };
    public final ECKeyPairGenerator keyPairGenerator;
    public final ECDomainParameters domainParams;
    public final ECPoint generator;
    public final ECCurve curve;
    public static BigInteger generatorX;
    public static BigInteger generatorY;
    public final ECFieldElement generatorXElement;
    public final ECFieldElement generatorYElement;
    public static BigInteger curveA;
    public static BigInteger curveB;


    public KeypairGenerate() {
        this.prime = new BigInteger(curveParamHexes[0],16);
        curveA = new BigInteger(curveParamHexes[1],16);
        curveB = new BigInteger(curveParamHexes[2],16);
        this.order = new BigInteger(curveParamHexes[3],16);
        generatorX = new BigInteger(curveParamHexes[4],16);
        generatorY = new BigInteger(curveParamHexes[5],16);
        this.generatorXElement = new ECFieldElement.Fp(prime, generatorX);
        this.generatorYElement = new ECFieldElement.Fp(prime, generatorY);

        this.curve = new ECCurve.Fp(prime,curveA,curveB);
        this.generator = curve.createPoint(generatorX,generatorY);
        this.domainParams = new ECDomainParameters(curve,generator,order);
        ECKeyGenerationParameters keyGenerationParams = new ECKeyGenerationParameters(domainParams,new SecureRandom());
        this.keyPairGenerator = new ECKeyPairGenerator();
        this.keyPairGenerator.init(keyGenerationParams);
    }

    public String[] generateKeyPair() {
        String[] keyPairHex = new String[2];
        AsymmetricCipherKeyPair keyPair = keyPairGenerator.generateKeyPair();
        ECPrivateKeyParameters privateKey = (ECPrivateKeyParameters) keyPair.getPrivate();
        ECPublicKeyParameters publicKey = (ECPublicKeyParameters) keyPair.getPublic();
        BigInteger privateKeyD = privateKey.getD();

        ECPoint Q = publicKey.getQ();
        String public64 = Util.bytesToHex(Q.getEncoded(false)).substring(2);
        String private64 = Util.bytesToHex(BigIntegers.asUnsignedByteArray(32, privateKeyD));
        if (private64.length() != 64) {
            if (private64.length() == 66 && private64.substring(0,2).equals("00")) {
                private64 = private64.substring(2);
            }else {
                System.out.println("生成密钥对异常");
                System.out.println("vk " + private64);
                System.out.println("pk " + public64);
            } 
        }
        keyPairHex[0] = public64;
        keyPairHex[1] = private64;
        return keyPairHex;
    }

    public static void main(String[] args) {
        KeypairGenerate keypairGenerate = new KeypairGenerate();
        String[] k = keypairGenerate.generateKeyPair();
        System.out.println("私钥："+k[1]);
        System.out.println("公钥："+k[0]);
    }
}
