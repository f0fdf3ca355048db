/*
 * Holds a URL, headers and form parameters, and turns them into a Call that sends them through one
 * shared OkHttp client. build parses the URL and copies the headers into a request builder.
 * enqueue then adds GET and execute adds a POST of the params, and both pass the callback to
 * OkHttp's asynchronous enqueue. The client is created lazily once, with TLS checks that go to the
 * platform's default trust manager and hostname verifier.
 */
package http;

import com.ralverel.musicsearch.utils.PlatformTrustManager;
import com.ralverel.musicsearch.utils.PlatformHostnameVerifier;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import callback.RequestCallback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's request over OkHttp: a URL, headers and form parameters. The call it builds sends a
 * GET with enqueue and a form POST of the parameters with execute; both answer the callback, a
 * URL that doesn't parse with its failure.
 */
public class HttpRequest {
    /**
     * Shared by every HttpRequest and Call; it is created only inside the synchronized client().
     */
    private static OkHttpClient client;

    public String url;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, String> params = new HashMap<>();

    public HttpRequest() {
    }

    /**
     * A null map keeps the empty default, so addHeader and addParam can still be used; a non-null
     * map is used as given, and later additions go into it.
     */
    public HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        if (params != null) {
            this.params = params;
        }
        if (headers != null) {
            this.headers = headers;
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /** A blank or malformed URL gives a call that answers its callback's failure. */
    public Call build() {
        // HttpUrl.parse returns null for a malformed URL, so a null url and a bad url both lead to
        // a Call without a builder.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return new Call(null);
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        // Headers are copied now, so headers added after build are not sent by this Call; params,
        // in contrast, are read only when execute runs.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return new Call(builder);
    }

    /**
     * The lock makes concurrent first calls build the client only once.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            PlatformTrustManager trustManager = new PlatformTrustManager();
            OkHttpClient.Builder builder = new OkHttpClient.Builder().hostnameVerifier(new PlatformHostnameVerifier());
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                // The same trust manager is passed to OkHttp so that it matches the one inside the
                // SSL context.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (GeneralSecurityException e) {
                // If TLS setup throws, the error is only logged and the client is built without
                // the custom socket factory.
                e.printStackTrace();
            }
            client = builder.build();
        }
        return client;
    }

    public final class Call {
        private final Request.Builder builder;

        Call(Request.Builder builder) {
            this.builder = builder;
        }

        /** Sends a GET. */
        public void enqueue(RequestCallback callback) {
            if (builder == null) {
                // The failure is reported with a null Call, and no request is made.
                callback.onFailure(null, new IOException("Invalid URL: " + url));
                return;
            }
            client().newCall(builder.get().build()).enqueue(callback);
        }

        /** Sends the parameters as a form POST. */
        public void execute(RequestCallback callback) {
            if (builder == null) {
                callback.onFailure(null, new IOException("Invalid URL: " + url));
                return;
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Each parameter becomes one form field. Entries are added in the map's iteration
                // order, which a HashMap does not fix.
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            // Like enqueue, this hands the request to OkHttp's enqueue, so the callback runs later
            // on OkHttp's thread, not before this method returns.
            client().newCall(builder.post(form.build()).build()).enqueue(callback);
        }
    }
}
