/*
 * Sets up Glide's network layer. On API level 21 or lower, it builds an OkHttp client whose TLS
 * socket factory is backed by the platform's default X509 trust manager. It registers that client
 * as the loader from GlideUrl to InputStream. On newer levels the default components are kept, and
 * parsing modules from the manifest is switched off.
 */
package com.alpha.common;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 配置 Glide 的网络层
 * 使用系统默认的 SSL 证书验证
 */
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull final Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.Registry registry) {
        // The comparison is inclusive, so Lollipop, level 21, itself takes the OkHttp path.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 配置 OkHttp 使用系统默认的证书校验
            trustAllCertificates(builder);
            OkHttpClient okHttpClient = builder.build();
            // replace drops the loaders registered earlier for this model and data pair, so every
            // GlideUrl fetch goes through this client.
            registry.replace(GlideUrl.class, InputStream.class,
                    new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(okHttpClient));
        } else {
            super.registerComponents(context, glide, registry);
        }
    }

    private void trustAllCertificates(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default certificate store.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            // Without an X509 trust manager the builder is left unchanged, and OkHttp keeps its
            // own socket factory.
            if (trustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // Any failure is only printed, and the client is then built without the custom socket
            // factory.
            e.printStackTrace();
        }
    }

    // 禁用 Glide 的 manifest 配置文件解析
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
