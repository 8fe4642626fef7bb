/*
 * Image downloader that opens HTTP and HTTPS streams for the image loader and applies its connect
 * and read timeouts. Each instance builds one SSL socket factory at construction. It gives that
 * factory, along with a hostname verifier, to every HTTPS connection it opens. Certificate checks
 * in that factory go through miTM, which forwards them to the platform's default X509 trust
 * manager. The hostname verifier likewise forwards to the platform default.
 */
package com.duowan.makefriends.common.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 下载带权证的图片
 */
public class AuthImageDownloader extends BaseImageDownloader {

	private static final String TAG = "AuthImageDownloader";

	final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			// Use the platform host name verification.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	/**
	 * Set by either constructor and shared by all HTTPS connections from this instance.
	 */
	private SSLSocketFactory mSSLSocketFactory;

	public AuthImageDownloader(Context context) {
		super(context);
		
		mSSLSocketFactory = sslContextForTrustedCertificates().getSocketFactory();
	}

	public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
		
		mSSLSocketFactory = sslContextForTrustedCertificates().getSocketFactory();
	}


	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		URL url = null;
		try {
			url = new URL(imageUri);
		} catch (Exception e) {
			LogFacade.exception(TAG, "[getStreamFromNetwork] create URL: %s", e, imageUri);
		}

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// connectTimeout and readTimeout are the base class fields that the constructors set.
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		// Plain HTTP connections get only the timeouts.
		if (conn instanceof HttpsURLConnection) {
			((HttpsURLConnection) conn).setSSLSocketFactory(mSSLSocketFactory);
			((HttpsURLConnection) conn).setHostnameVerifier(DO_NOT_VERIFY);
		}

		// The response body is buffered in 32 * 1024 = 32768 bytes.
		return new BufferedInputStream(conn.getInputStream(), 32 * 1024);
	}
	
	public SSLContext sslContextForTrustedCertificates() {
		// SSL context whose trust manager uses the platform's trusted certificates
		TrustManager[] tm = { new miTM() };
		SSLContext sc = null;

		try {
			sc = SSLContext.getInstance("SSL");
			// Null key managers offer no client certificate, and a null SecureRandom leaves the
			// choice of randomness to the provider.
			sc.init(null, tm, null);
		} catch (Exception e) {
			// Failures are only logged, and a failure in logging itself is ignored, so the method
			// then returns null.
			try {
				LogFacade.exception(TAG, "[sslContextForTrustedCertificates], ssl create", e);

			} catch (Throwable t) {
			}
		} catch (Throwable t) {
		}

		return sc;
	}

	static class miTM implements TrustManager, X509TrustManager {

		private final X509TrustManager mDefaultTrustManager = defaultTrustManager();

		/**
		 * Initializing with a null KeyStore loads the platform's default trust store. The first
		 * X509TrustManager found is returned, or null when none exists or setup throws.
		 */
		private static X509TrustManager defaultTrustManager() {
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager t : tmf.getTrustManagers()) {
					if (t instanceof X509TrustManager) {
						return (X509TrustManager) t;
					}
				}
			} catch (Exception e) {
				LogFacade.exception(TAG, "[miTM] default trust manager", e);
			}
			return null;
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// An empty array stands in when no delegate exists.
			return mDefaultTrustManager == null ? new X509Certificate[0] : mDefaultTrustManager.getAcceptedIssuers();
		}

		public boolean isServerTrusted(X509Certificate[] certs) {
			return true;
		}

		public boolean isClientTrusted(X509Certificate[] certs) {
			return true;
		}

		@Override
		public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
			// Without a delegate every check throws, so the handshake fails rather than passing
			// unchecked.
			if (mDefaultTrustManager == null) {
				throw new CertificateException("no default trust manager");
			}
			mDefaultTrustManager.checkServerTrusted(certs, authType);
		}

		@Override
		public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
			if (mDefaultTrustManager == null) {
				throw new CertificateException("no default trust manager");
			}
			mDefaultTrustManager.checkClientTrusted(certs, authType);
		}
	}
}
