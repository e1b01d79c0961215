package com.quatevo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

public class SM2Signature {

    public static final String curveName = "sm2p256v1";

    private static ECDomainParameters domainParameters() {
        ECParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
        return new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH(), spec.getSeed());
    }

    private static ECCurve curve() {
        ECParameterSpec spec = ECNamedCurveTable.getParameterSpec(curveName);
        return spec.getCurve();
    }

    private static ECPublicKeyParameters publicKeyFromRaw(byte[] pub65) {
        byte[] xPart = new byte[32];
        System.arraycopy(pub65, 1, xPart, 0, 32);
        byte[] yPart = new byte[32];
        System.arraycopy(pub65, 33, yPart, 0, 32);

        BigInteger qx = new BigInteger(1, xPart);
        BigInteger qy = new BigInteger(1, yPart);
        ECPoint q = curve().createPoint(qx, qy);
        return new ECPublicKeyParameters(q, domainParameters());
    }

    private static ECPrivateKeyParameters privateKeyFromRaw(byte[] pri32) {
        BigInteger d = new BigInteger(1, pri32);
        return new ECPrivateKeyParameters(d, domainParameters());
    }

    private static byte[] rawToDerSignature(byte[] raw) throws IOException {
        byte[] rBytes = new byte[32];
        System.arraycopy(raw, 0, rBytes, 0, 32);
        byte[] sBytes = new byte[32];
        System.arraycopy(raw, 32, sBytes, 0, 32);

        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(new BigInteger(1, rBytes)));
        v.add(new ASN1Integer(new BigInteger(1, sBytes)));
        return new DERSequence(v).getEncoded();
    }

    static byte[] toFixed32(byte[] in) {
        if (in.length == 32) return in;
        byte[] out = new byte[32];
        if (in.length > 32) {
            System.arraycopy(in, in.length - 32, out, 0, 32);
        } else {
            System.arraycopy(in, 0, out, 32 - in.length, in.length);
        }
        return out;
    }

    private static byte[] derToRawSignature(byte[] der) throws IOException {
        ASN1InputStream asn1Stream = new ASN1InputStream(new ByteArrayInputStream(der));
        ASN1Sequence sequence = (ASN1Sequence) asn1Stream.readObject();
        Enumeration<?> e = sequence.getObjects();
        BigInteger r = ((ASN1Integer) e.nextElement()).getValue();
        BigInteger s = ((ASN1Integer) e.nextElement()).getValue();
        byte[] out = new byte[64];
        byte[] rb = toFixed32(r.toByteArray());
        byte[] sb = toFixed32(s.toByteArray());
        System.arraycopy(rb, 0, out, 0, 32);
        System.arraycopy(sb, 0, out, 32, 32);
        return out;
    }

    public static byte[] createSign(String private64, String uuid, byte[] plain) throws Exception {
        ECPrivateKeyParameters privateKey = privateKeyFromRaw(Hex.decode(private64));
        SM2Signer signer = new SM2Signer();
        byte[] uuidBytes = uuid.getBytes();
        signer.init(true, new ParametersWithID(privateKey, uuidBytes));
        signer.update(plain, 0, plain.length);

        byte[] signature = signer.generateSignature();
        return derToRawSignature(signature);
    }

    public static boolean verifySign(String public64, String uuid, byte[] sign, byte[] plain) throws IOException {
        ECPublicKeyParameters publicKey = publicKeyFromRaw(Hex.decode("04" + public64));
        SM2Signer signer = new SM2Signer();
        byte[] uuidBytes = uuid.getBytes();
        signer.init(false, new ParametersWithID(publicKey, uuidBytes));
        signer.update(plain, 0, plain.length);

        byte[] derSign = rawToDerSignature(sign);
        return signer.verifySignature(derSign);
    }
}
