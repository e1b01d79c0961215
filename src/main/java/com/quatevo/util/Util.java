/*
 * Formats bytes as hex through the JAXB converter; for example, bytes 0x0A and 0xFF give "0AFF".
 */
package com.quatevo.util;

import javax.xml.bind.DatatypeConverter;

public class Util {
    /**
     * 字节数组转为大写十六进制字符串，每个字节两位
     */
    public static String bytesToHex(byte[] bytes) {
        return DatatypeConverter.printHexBinary(bytes);
    }
}
