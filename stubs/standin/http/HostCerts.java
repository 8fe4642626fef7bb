// Stand-in for the TLS side of the app's web servers (the https *.example hosts): the stand-in
// HTTP server ends each https tunnel with a certificate it makes for the host (one RSA key per
// process, a self-signed X.509 v3 certificate per host with the host as CN and DNS name, valid
// from a day ago for a year). trustInHttpsConnections() makes the JVM's default https socket
// factory trust certificates of that key besides the usual authorities, so the app's
// HttpsURLConnection requests to these hosts check the host name and chain as always.
package standin.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class HostCerts {
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final char[] PASS = "standin".toCharArray();
    /** sha256WithRSAEncryption, commonName, subjectAltName. */
    private static final byte[] OID_SHA256_RSA = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    private static final byte[] OID_CN = {0x06, 0x03, 0x55, 0x04, 0x03};
    private static final byte[] OID_SAN = {0x06, 0x03, 0x55, 0x1d, 0x11};

    private static KeyPair keys;
    private static final Map<String, SSLContext> SERVERS = new HashMap<>();
    private static boolean trusted;

    private HostCerts() {
    }

    private static synchronized KeyPair keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        }
        return keys;
    }

    /** The server end of the TLS tunnel of one host, over the accepted plain socket. */
    static SSLSocket serverSocket(Socket plain, String host) throws IOException {
        try {
            SSLContext ctx = server(host);
            SSLSocket tls = (SSLSocket) ctx.getSocketFactory().createSocket(plain, host, plain.getPort(), true);
            tls.setUseClientMode(false);
            tls.startHandshake();
            return tls;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static synchronized SSLContext server(String host) throws Exception {
        SSLContext ctx = SERVERS.get(host);
        if (ctx == null) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            ks.setKeyEntry(host, keys().getPrivate(), PASS, new java.security.cert.Certificate[]{certificate(host)});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            SERVERS.put(host, ctx);
        }
        return ctx;
    }

    /** Default https connections trust the stand-in's certificates besides the usual authorities. */
    static synchronized void trustInHttpsConnections() {
        if (trusted) {
            return;
        }
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager usual = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    usual = (X509TrustManager) tm;
                }
            }
            final X509TrustManager fallback = usual;
            final PublicKey own = keys().getPublic();
            X509TrustManager both = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    fallback.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    if (chain != null && chain.length == 1 && Arrays.equals(chain[0].getPublicKey().getEncoded(), own.getEncoded())) {
                        chain[0].checkValidity();
                        try {
                            chain[0].verify(own);
                        } catch (Exception e) {
                            throw new CertificateException(e);
                        }
                        return;
                    }
                    fallback.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return fallback.getAcceptedIssuers();
                }
            };
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{both}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
            trusted = true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A self-signed X.509 v3 certificate for host (CN and DNS name). */
    static X509Certificate certificate(String host) throws Exception {
        KeyPair kp = keys();
        byte[] name = seq(set(seq(OID_CN, tlv(0x0c, host.getBytes("UTF-8")))));
        long now = System.currentTimeMillis();
        byte[] validity = seq(time(new Date(now - 24L * 3600 * 1000)), time(new Date(now + 365L * 24 * 3600 * 1000)));
        byte[] algorithm = seq(OID_SHA256_RSA, new byte[]{0x05, 0x00});
        byte[] san = seq(OID_SAN, tlv(0x04, seq(tlv(0x82, host.getBytes(ASCII)))));
        byte[] serial = tlv(0x02, positive(now));
        byte[] tbs = seq(tlv(0xa0, tlv(0x02, new byte[]{2})), serial, algorithm, name, validity, name,
                kp.getPublic().getEncoded(), tlv(0xa3, seq(san)));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(kp.getPrivate());
        sig.update(tbs);
        byte[] signature = sig.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] der = seq(tbs, algorithm, tlv(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    private static byte[] time(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, f.format(d).getBytes(ASCII));
    }

    private static byte[] positive(long v) {
        byte[] b = java.math.BigInteger.valueOf(v).toByteArray();
        return b;
    }

    private static byte[] seq(byte[]... parts) {
        return tlv(0x30, concat(parts));
    }

    private static byte[] set(byte[]... parts) {
        return tlv(0x31, concat(parts));
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** One DER element: tag, definite length, contents. */
    private static byte[] tlv(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = content.length;
        if (n < 0x80) {
            out.write(n);
        } else if (n < 0x100) {
            out.write(0x81);
            out.write(n);
        } else if (n < 0x10000) {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n & 0xff);
        } else {
            out.write(0x83);
            out.write(n >> 16);
            out.write((n >> 8) & 0xff);
            out.write(n & 0xff);
        }
        out.write(content, 0, n);
        return out.toByteArray();
    }
}
