/*
 * Maps the tail of a URL, from the last occurrence of a marker onward, to a value through a static
 * key/value table, and falls back to a default when nothing matches. Every key, value, the marker
 * and the default are stored hex-encoded and decoded by decodeHexStringXor. This uses the same
 * chained XOR scheme as DownloadCallback, with its own first-byte constant and key byte. The whole
 * table is decoded once, during class initialization, so a lookup only compares strings. A string
 * that fails to decode is stored as "" in its cell.
 */
package com.ralverel.musicsearch.utils;

/**
 * Declared abstract and holds only static members, so it is used through the class and not
 * instantiated.
 */
public abstract class EncodedLookupTable {

    /**
     * XOR解码十六进制字符串
     *
     * @param hexEncoded 待解码的混淆十六进制字符串
     * @return 解码后的明文字符串
     */
    public static String decodeHexStringXor(String hexEncoded) {

        try {
            // An odd-length input loses its last character, because the length is halved with
            // integer division.
            byte stringInBytes[] = new byte[hexEncoded.length() / 2];
            char[] hexChars = hexEncoded.toCharArray();

            //十六进制字符串转换为字节
            for (int index = 0; index < stringInBytes.length; index++) {
                // A digit's value is its index in the lowercase digit string, so "3f" gives (3 <<
                // 4) | 15 = 0x3f.
                int hexChar1 = "0123456789abcdef".indexOf(hexChars[index * 2]);
                int hexChar2 = "0123456789abcdef".indexOf(hexChars[index * 2 + 1]);
                stringInBytes[index] = (byte) ((hexChar1 << 4) | hexChar2);
            }
            // With a one-byte key, i % keyLength is always 0, so every byte after the first uses
            // the same key byte.
            byte key[] = new byte[]{58};
            byte keyLength = 1;

            // The first byte is unmasked with a fixed constant alone. An empty input fails here
            // with an index exception and ends in the catch, returning "".
            stringInBytes[0] ^= 0x1a;

            //XOR解密
            for (int i = 1; i < stringInBytes.length; i++) {
                // The previous byte has already been decoded when it is used, so each output byte
                // depends on all bytes before it. Decoding must run in order from the front.
                stringInBytes[i] ^= stringInBytes[i - 1] ^ key[i % keyLength];
            }
            // The decoded bytes are read as UTF-8, so multi-byte characters in table values come
            // back as single characters.
            return new String(stringInBytes, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            // Returning "" on any failure keeps the static table initializer from throwing, so a
            // bad entry yields an empty cell instead of a failed class load.
            return "";
        }
    }

    //查找表：第一列为键，第二列为对应的值（均为编码字符串）
    public static final String[][] lookupTable = new String[][]{{decodeHexStringXor("34276e2d"), decodeHexStringXor("6c25373b307a266e2d3a")},
            {decodeHexStringXor("34753a38"), decodeHexStringXor("7b2e2b373c7a743a38")},
            {decodeHexStringXor("34752b21"), decodeHexStringXor("7b2b3a263f30382f273c3b7b632230707535302c273c3770642b3832303c387276292b313b2529")},
            {decodeHexStringXor("3475282f"), decodeHexStringXor("6c25373b307a6d6f7a246476282f")},
            {decodeHexStringXor("34752d25"), decodeHexStringXor("6c25373b307a6d6f7a243f25373b30")},
            {decodeHexStringXor("3476313d"), decodeHexStringXor("7b2b3a263f30382f273c3b7b7a362d2b2b63643d3c2d3e36")},
            {decodeHexStringXor("34763527"), decodeHexStringXor("733e363c3870773527")},
            {decodeHexStringXor("3477"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("34773537283a"), decodeHexStringXor("7b2b3a263f30382f273c3b7b7a362d2b2b63643d3c2d3e36")},
            {decodeHexStringXor("3477363b32"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("3477293a"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("34703136"), decodeHexStringXor("7b2b3a263f30382f273c3b7b78243e22272c")},
            {decodeHexStringXor("3470313621"), decodeHexStringXor("7b2b3a263f30382f273c3b7b78243e22272c")},
            {decodeHexStringXor("34712727"), decodeHexStringXor("7b2b3a263f30382f273c3b7b7a362d2b2b63643d3c2d3e36")},
            {decodeHexStringXor("3472303738"), decodeHexStringXor("7b2e2b373c7a73303738")},
            {decodeHexStringXor("34733435"), decodeHexStringXor("733e363c3870723435")},
            {decodeHexStringXor("3473292f29"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6d6f70292f29")},
            {decodeHexStringXor("347327"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6d6f70272923")},
            {decodeHexStringXor("347c"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("347c2623"), decodeHexStringXor("6e2b2736617d26233b")},
            {decodeHexStringXor("347c26233b"), decodeHexStringXor("6e2b2736617d26233b")},
            {decodeHexStringXor("347e3129"), decodeHexStringXor("7b2b3a263f30382f273c3b7b7f312d2d7676292b313b2529")},
            {decodeHexStringXor("347e312d2d"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("347e202f38"), decodeHexStringXor("733e363c38707f202f38")},
            {decodeHexStringXor("347e202d"), decodeHexStringXor("733e363c38707f202f38")},
            {decodeHexStringXor("347e23"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6d6f7d312d2d282a2b21233e")},
            {decodeHexStringXor("34783932"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("3479647c"), decodeHexStringXor("7b2e2b373c7a6d6f7a272f38283d24")},
            {decodeHexStringXor("3479636f"), decodeHexStringXor("7b2e2b373c7a78277e6f767b372f23")},
            {decodeHexStringXor("3479636c"), decodeHexStringXor("7b2e2b373c7a78277e6f767b372f23")},
            {decodeHexStringXor("3479637e"), decodeHexStringXor("7b2e2b373c7a78277e6f767b372f23")},
            {decodeHexStringXor("3479637b"), decodeHexStringXor("6c25373b307a6322307079272f38283d24")},
            {decodeHexStringXor("34796378"), decodeHexStringXor("6c25373b307a6d6f7a6378")},
            {decodeHexStringXor("34793823"), decodeHexStringXor("6c25373b307a643e26303225273e32")},
            {decodeHexStringXor("34792778"), decodeHexStringXor("7b2e2b373c7a6d6f7a272f38")},
            {decodeHexStringXor("34792779"), decodeHexStringXor("7b2e2b373c7a6d6f7a272f38")},
            {decodeHexStringXor("3479277e"), decodeHexStringXor("6c25373b307a78277e")},
            {decodeHexStringXor("34792729"), decodeHexStringXor("7b2b3a263f30382f273c3b7b632230707927253d27217a773c2d3c27353530382f2b")},
            {decodeHexStringXor("3479272f"), decodeHexStringXor("6c25373b307a78272f38")},
            {decodeHexStringXor("3479272f38"), decodeHexStringXor("6c25373b307a78272f38")},
            {decodeHexStringXor("3479272d"), decodeHexStringXor("6c25373b307a78272f38")},
            {decodeHexStringXor("3479272d69"), decodeHexStringXor("6c25373b307a78277e")},
            {decodeHexStringXor("3479272d3c"), decodeHexStringXor("7b2e2b373c7a78272f38")},
            {decodeHexStringXor("3479242e"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6322307079246478203b22393a3e")},
            {decodeHexStringXor("347b323a"), decodeHexStringXor("7b2e2b373c7a7a323a")},
            {decodeHexStringXor("34642e38"), decodeHexStringXor("7b2b3a263f30382f273c3b7b652e38")},
            {decodeHexStringXor("34642433"), decodeHexStringXor("733e363c3870652433")},
            {decodeHexStringXor("34643a39"), decodeHexStringXor("7b2b3a263f30382f273c3b7b63223070792464672522282d38253c3d20")},
            {decodeHexStringXor("34643a3e"), decodeHexStringXor("7b2b3a263f30382f273c3b7b63223070792464672522282d38253c3d20")},
            {decodeHexStringXor("3464382725"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("34662929"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6d6f6529296574363827382d2c3a2c3b")},
            {decodeHexStringXor("34662b"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("346625212e"), decodeHexStringXor("7b2e2b373c7a6d6f672479652d3e37372e2b373c")},
            {decodeHexStringXor("34663c28"), decodeHexStringXor("7b2b3a263f30382f273c3b7b673c28")},
            {decodeHexStringXor("346721"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("34602f29"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6d6f632f29")},
            {decodeHexStringXor("34602927"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6d6f74363827382d2c3a2c3b")},
            {decodeHexStringXor("34603636"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("34632c2d"), decodeHexStringXor("7b2e2b373c7a6d6f602c2d")},
            {decodeHexStringXor("34632036"), decodeHexStringXor("7b2e2b373c7a6d6f7a2464602036")},
            {decodeHexStringXor("34632021"), decodeHexStringXor("7b2e2b373c7a6d6f7a2464602021")},
            {decodeHexStringXor("34633d39"), decodeHexStringXor("7b2b3a263f30382f273c3b7b632230707924646022272322")},
            {decodeHexStringXor("346c2f3b"), decodeHexStringXor("6e2b273661652637323d")},
            {decodeHexStringXor("346c2e25"), decodeHexStringXor("7b2b3a263f30382f273c3b7b632230707924647227213c33")},
            {decodeHexStringXor("346c2e2531"), decodeHexStringXor("7b2b3a263f30382f273c3b7b632230707924647227213c33")},
            {decodeHexStringXor("346e"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6d6f74363827382d2c3a")},
            {decodeHexStringXor("346e2923"), decodeHexStringXor("7b2b3a263f30382f273c3b7b6f2923")},
            {"", decodeHexStringXor("303f3f")} //空键对应默认值
    };

    //取最后一次出现标记处起的尾部字段（小写）在查找表中匹配，返回最后一个匹配的值，否则返回默认值
    public static String lookupValue(String url) {
        // The default decodes the same string as the value in the table's last row. It is returned
        // when the marker is missing, the tail is empty or no key matches.
        String value = decodeHexStringXor("303f3f");
        int detection = 0;
        String detectionStr = decodeHexStringXor("34");

        // Only the last marker counts. For a URL "aMbMc" with marker M, the key is "Mc", not
        // "MbMc".
        detection = url.lastIndexOf(detectionStr);

        if (detection >= 0) {
            // The key includes the marker itself and is lowercased. A table key is matched only if
            // it is exactly equal to this lowercased tail.
            String key = url.substring(detection, url.length()).toLowerCase();
            // substring never returns null, so only the empty test can stop the scan. Because the
            // tail is never empty at this point, the table's last row, whose key is "", is never
            // matched.
            if (key != null && !"".equals(key)) {
                // A linear scan with no break. Every row is compared, and if a key appears in more
                // than one row, the value from the later row wins.
                for (int i = 0; i < lookupTable.length; i++) {
                    if (key.equals(lookupTable[i][0])) {
                        value = lookupTable[i][1];
                    }
                }
            }
        }
        return value;
    }
}
