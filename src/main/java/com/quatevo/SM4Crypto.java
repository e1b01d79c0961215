/*
 * Encrypts and decrypts byte arrays with SM4, one 16-byte block at a time with each block handled
 * independently, using the bytes of a key string as the cipher key. encrypt frames the data as a
 * 4-byte big-endian length, then the data, then zero padding up to a multiple of 16. decrypt
 * undoes the blocks, reads that length from the first block and trims the padding. Both methods
 * must use the same key string, and each understands only the other's framing.
 */
package com.quatevo;

import java.util.Arrays;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

public class SM4Crypto {
    /**
     * 将报文加密为密文
     * @param plainBytes 明文
     * @param key 密钥
     * @return 密文
     */
    public static byte[] encrypt(byte[] plainBytes, String key){
        //将明文的长度转为四个字节的byte数组
        //四个字节可以表示的数据范围为0~0xffffffff
        byte[] lengthByte = intToBytes(plainBytes.length);
        //计算数据块的长度（数据长度+4字节的长度描述数据）
        int blockLength = plainBytes.length + 4;
        //加密时要求填充数据到16的倍数，计算需要填充的字节数
        //如果blockLength本身是16的倍数，这里多加了16个字节，这样做不会出错，还能省掉一个计算
        int paddingLength = (16 - (blockLength % 16));
        //密文的长度 = 明文数据块的长度 + 填充数据的长度
        int cipherBytesLength = blockLength + paddingLength;
        //密文的长度是16的倍数
        byte[] plainBlockBytes = new byte[cipherBytesLength];
        byte[] cipherBlockBytes = new byte[cipherBytesLength];
        // 把明文的长度放到明文数据块的前四个字节中
        System.arraycopy(lengthByte, 0, plainBlockBytes, 0, 4);
        //把明文数据放到明文数据块中
        System.arraycopy(plainBytes, 0, plainBlockBytes, 4, plainBytes.length);
        //填充数据置为全零
        for (int i = blockLength; i < cipherBytesLength; i++){
            plainBlockBytes[i] = 0;
        }
        //计算需要进行加密计算的轮次
        int blockRounds = cipherBytesLength / 16;
        //接下来进行加密
        byte[] cipherBlock = new byte[16];
        byte[] plainBlock = new byte[16];
        //临时变量
        BlockCipher sm4 = new SM4Engine();
        // key.getBytes uses the platform default charset, and SM4 takes a 16-byte key, so the
        // string must encode to 16 bytes.
        CipherParameters cp = new KeyParameter(key.getBytes());
        sm4.init(true, cp);
        //用于指定放置加密后密文的指针
        int blockIndex = 0;
        // For 20 plain bytes the framed block is 24 bytes, padded by 8 to 32, so this loop runs
        // twice and writes blocks at offsets 0 and 16.
        for (int i = 0; i < blockRounds; i++){
            //把待加密的明文拷贝到加密块
            System.arraycopy(plainBlockBytes, i*16, plainBlock, 0, plainBlock.length);
            //加密时这一块字节里面可能含0，所以使用sm4.processBlock，不要用String去处理
            sm4.processBlock(plainBlock, 0, cipherBlock, 0);
            //将密文加到全体密文后面
            System.arraycopy(cipherBlock, 0, cipherBlockBytes, blockIndex, 16);
            blockIndex += 16;
        }
        plainBlockBytes = null;
        plainBlock = null;
        cipherBlock = null;
        return cipherBlockBytes;
    }

    /**
     * Returns null when the length is not a multiple of 16; an empty array passes that check and
     * then fails when the first block is copied.
     */
    public static byte[] decrypt(byte[] cipherBytes, String key){
        //密文被分为几轮计算
        int cipherBlockLength = cipherBytes.length;
        int blockRounds = 0;
        if (cipherBlockLength % 16 != 0) {
            System.out.println("位数不对：" + cipherBlockLength);
            return null;
        }
        byte[] plainBlockBytes = new byte[cipherBlockLength];
        byte[] cipherBlock = new byte[16];
        byte[] plainBlock = new byte[16];
        blockRounds = cipherBlockLength / 16;
        BlockCipher sm4 = new SM4Engine();
        CipherParameters cp = new KeyParameter(key.getBytes());
        sm4.init(false, cp);

        //用于指定放置解密后明文的指针
        int blockIndex = 0;

        //先解密一个块，得到明文数据的长度
        System.arraycopy(cipherBytes, 0, cipherBlock, 0, cipherBlock.length);
        // Only the first block carries the length, so its first 4 bytes are read as the plaintext
        // size and its other 12 bytes start the output.
        sm4.processBlock(cipherBlock,0, plainBlock, 0);
        byte[] plainBytesLengthByte = new byte[4];
        System.arraycopy(plainBlock, 0, plainBytesLengthByte, 0, 4);
        int plainBytesLength = bytesToInt(plainBytesLengthByte);
        System.arraycopy(plainBlock, 4, plainBlockBytes, blockIndex, 12);
        blockIndex += 12;
        // Later blocks are copied whole, so the buffer ends up holding the data and its padding
        // without the 4-byte prefix.
        for (int i = 1; i < blockRounds; i++) {
            //解密，一次解密一个块
            System.arraycopy(cipherBytes, i*16, cipherBlock, 0, cipherBlock.length);
            sm4.processBlock(cipherBlock, 0, plainBlock, 0);
            System.arraycopy(plainBlock, 0, plainBlockBytes, blockIndex, 16);
            blockIndex += 16;
        }
        cipherBlock = null;
        plainBlock= null;
        sm4 = null;
        cp = null;
        // copyOf cuts the buffer to the decoded length, which drops the zero padding; a decoded
        // length larger than the buffer would instead be filled out with zeros.
        try {
            //返回去除末尾填充的数据
            return Arrays.copyOf(plainBlockBytes, plainBytesLength);
        } finally {
            plainBlockBytes = null;
        }
    }

    //把整形转成长度为4的byte数组
    private static byte[] intToBytes(int length){
        // Big-endian order: 260 becomes {0, 0, 1, 4}.
        byte[] result = new byte[4];
        result[0] = (byte) ((length >> 24) & 0xFF);
        result[1] = (byte) ((length >> 16) & 0xFF);
        result[2] = (byte) ((length >> 8) & 0xFF);
        result[3] = (byte) (length & 0xFF);
        return result;
    }

    //把长度为4的byte数组转为整形
    private static int bytesToInt(byte[] content){
        // Masking with 0xff stops sign extension, so {0, 0, 1, 4} reads back as 260 and a 0xFF
        // byte adds 255 rather than -1.
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result += ((content[i]) & 0xff)<<((3-i)*8);
        }
        return result;
    }

}
