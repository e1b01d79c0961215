package com.quatevo;

import javax.xml.bind.DatatypeConverter;

public class SM3Digest {
    public static String digest(byte[] didData) {
        String dataHex = DatatypeConverter.printHexBinary(didData);
        org.bouncycastle.crypto.digests.SM3Digest sm3Digest = new org.bouncycastle.crypto.digests.SM3Digest();
        byte[] hash = new byte[32];
        byte[] srcData = dataHex.getBytes();
        sm3Digest.update(srcData, 0, srcData.length);
        sm3Digest.doFinal(hash, 0);
        return DatatypeConverter.printHexBinary(hash);
    }
}
