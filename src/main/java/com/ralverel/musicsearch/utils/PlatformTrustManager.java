/*
 * An X509TrustManager that hands client and server checks to the platform's default trust manager,
 * looked up again on every call. The lookup uses a TrustManagerFactory initialised with a null
 * KeyStore, which selects the system's default trust store. The mode field defaults to 1 and can
 * be set by the second constructor. Only getAcceptedIssuers reads mode, and both of its branches
 * return an empty array.
 */
package com.ralverel.musicsearch.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {
    public int mode = 1;

    public PlatformTrustManager() {
    }

    public PlatformTrustManager(int mode) {
        this.mode = mode;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (this.mode) {
            case 0:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }

    //使用系统默认的证书校验
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            // Algorithm and keystore failures are rethrown as CertificateException, the one
            // checked exception that the check methods declare. A factory that yields no
            // X509TrustManager falls through to the final throw.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}
