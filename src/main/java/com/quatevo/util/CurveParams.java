/*
 * Holds the SM2 curve, generator point and group order. It takes each one from a newly built
 * KeypairGenerate, so these values match the ones that class uses to make keys.
 */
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
        KeypairGenerate keypairGenerate = new KeypairGenerate();
        this.curve = keypairGenerate.curve;
        this.generator = keypairGenerate.generator;
        this.order = keypairGenerate.order;
    }
}
