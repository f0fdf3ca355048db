package com.ralverel.musicsearch.utils;

import com.gyf.immersionbar.ufeafu643u639u636_2;

import java.io.IOException;
import java.nio.charset.Charset;

import buffer.ShortVideoHolder;
import callback.RequestCallback;
import client.Chain;
import client.HeaderInfo;
import client.ResponseCache;
import reader.BodyReader;
import text.Charsets;
import text.Strings;

//请求回调的父类，type决定响应的解析方式
public abstract class RequestTask extends RequestCallback {
    /**
     * Fixed per task: 0 makes parse read two parameters, anything else reads the body.
     */
    public final int type;

    public RequestTask(int type) {
        this.type = type;
    }

    //解码十六进制异或字符串
    public static String decodeHexXor(String hexInput) {
        // Any exception, such as empty input indexing an empty array, is logged and turns into "".
        try {
            // An odd trailing character is dropped; non-hex characters give -1 and yield wrong
            // bytes, not an error.
            int len = hexInput.length() / 2;
            char[] hex = hexInput.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hex[i * 2]);
                int low = "0123456789abcdef".indexOf(hex[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key = 12;
            // The first byte uses its own constant; later bytes chain on the already decoded
            // previous byte, so decoding must run front to back.
            bytes[0] = (byte) (bytes[0] ^ 37);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //type为0时返回两个参数值，否则按header中的charset读取响应内容
    @Override
    public final Object parse(Chain chain) throws IOException {
        switch (this.type) {
            case 0:
                String result = Chain.readParam(chain, decodeHexXor("46000d161d07165555010519"));
                String limit = Chain.readParam(chain, decodeHexXor("46000d161d0716554d0507051f10"));
                return new String[]{result, limit};
            default: {
                Charset charset;
                ResponseCache response = chain.cache;
                ShortVideoHolder body = response.getHolder();
                String value;
                try {
                    HeaderInfo headers = response.getHeaderInfo();
                    charset = Charsets.UTF_8;
                    ufeafu643u639u636_2.فﻍﺥﻙ(charset, "defaultValue");
                    Charset value2 = null;
                    if (headers != null) {
                        String[] pairs = headers.pairs;
                        // A negative result means there are no name/value pairs to scan.
                        int lastStepIndex = com.bumptech.glide.ufeb5ufeb1ufeedu639.ﺝمحﺯ(0, pairs.length - 1, 2);
                        if (lastStepIndex < 0) {
                            value = null;
                        } else {
                            int i = 0;
                            while (true) {
                                // Pairs alternate name then value, so only even indexes are names
                                // and a match reads the next entry.
                                if (Strings.equalsKey(pairs[i], "charset")) {
                                    value = pairs[i + 1];
                                    break;
                                } else if (i != lastStepIndex) {
                                    i += 2;
                                } else {
                                    value = null;
                                    break;
                                }
                            }
                        }
                        if (value != null) {
                            try {
                                value2 = Charset.forName(value);
                            } catch (IllegalArgumentException e) {
                                //无法识别的字符集，保留默认值
                            }
                        }
                        // A missing or unrecognised charset keeps UTF-8.
                        charset = value2 != null ? value2 : charset;
                    }
                    value = body.convert(BodyReader.readString(body, charset));
                } catch (Throwable th) {
                    // The body is released with the error before it propagates; on success it is
                    // released with null below, after the text has been read.
                    try {
                        throw th;
                    } finally {
                        com.bumptech.glide.u62bu64au63au647_2.ﻍغجﺡ(body, th);
                    }
                }
                com.bumptech.glide.u62bu64au63au647_2.ﻍغجﺡ(body, null);
                return value;
            }
        }
    }
}
