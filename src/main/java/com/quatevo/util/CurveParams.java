package com.quatevo.util;

import com.quatevo.KeypairGenerate;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * SM2椭圆曲线公钥密码算法推荐曲线参数
 */
public class CurveParams {
    public final ECCurve curve;
    public final ECPoint generator;
    public final BigInteger order;

    public CurveParams() {
        String[] hexes = KeypairGenerate.curveParamHexes;
        BigInteger prime = new BigInteger(hexes[0], 16);
        this.curve = new ECCurve.Fp(prime, new BigInteger(hexes[1], 16), new BigInteger(hexes[2], 16));
        this.order = new BigInteger(hexes[3], 16);
        this.generator = curve.createPoint(new BigInteger(hexes[4], 16), new BigInteger(hexes[5], 16));
    }
}
