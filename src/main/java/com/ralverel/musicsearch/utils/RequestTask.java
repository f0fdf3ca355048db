/*
 * Base for request callbacks whose int type, fixed at construction, decides how parse turns an
 * OkHttp Response into a result. Type 0 yields a two-element array of header values, and any other
 * type yields the body text. PlaylistDialogTask passes 1 and casts its onSuccess result to String.
 * decodeHexXor here uses key 12 and first-byte mask 37 and returns an empty string on any
 * exception.
 */
package com.ralverel.musicsearch.utils;

import java.io.IOException;

import callback.RequestCallback;
import okhttp3.Response;

//请求回调的父类，type决定响应的解析方式
public abstract class RequestTask extends RequestCallback {
    public final int type;

    public RequestTask(int type) {
        this.type = type;
    }

    //解码十六进制异或字符串
    public static String decodeHexXor(String hexInput) {
        try {
            int len = hexInput.length() / 2;
            char[] hex = hexInput.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hex[i * 2]);
                int low = "0123456789abcdef".indexOf(hex[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key = 12;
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
    public final Object parse(Response chain) throws IOException {
        switch (this.type) {
            case 0:
                // OkHttp's header returns null for a missing header and the last value for a
                // repeated one, so either array element may be null.
                String result = chain.header(decodeHexXor("46000d161d07165555010519"));
                String limit = chain.header(decodeHexXor("46000d161d0716554d0507051f10"));
                return new String[]{result, limit};
            default:
                // Decodes with the charset of the Content-Type header, UTF-8 when it names none.
                return chain.body().string();
        }
    }
}
