/*
 * Pairs one SSLContext with the X509TrustManager it was built from, so a caller gets both from a
 * single createTlsConfig call; a TlsConfig never changes once built.
 */
package com.evvator.miningexams.api;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the TLS settings of the HTTP client from the platform's default trust store.
 */
public class ApiClientFactory {

    public static class TlsConfig {
        private final SSLContext sslContext;
        private final X509TrustManager trustManager;

        TlsConfig(SSLContext sslContext, X509TrustManager trustManager) {
            this.sslContext = sslContext;
            this.trustManager = trustManager;
        }

        public SSLContext getSslContext() {
            return sslContext;
        }

        public X509TrustManager getTrustManager() {
            return trustManager;
        }
    }

    public TlsConfig createTlsConfig(Context context) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system's default set of trusted
            // certificate authorities.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // If several X509 managers come back, the last one in the array is the one kept.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) trustManager = (X509TrustManager) manager;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers, so no client certificate is offered; a null SecureRandom means the
            // default source is used.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return new TlsConfig(sslContext, trustManager);
        } catch (GeneralSecurityException e) {
            // Checked algorithm and key errors become unchecked, so callers need no try/catch.
            throw new IllegalStateException(e);
        }
    }
}
