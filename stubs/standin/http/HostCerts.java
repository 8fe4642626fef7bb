// Stand-in for the TLS side of the app's web servers (the https *.example hosts): the stand-in
// HTTP server ends each https tunnel with a certificate it makes for the host (X.509 v3, the host
// as CN and DNS name, valid from a day ago for a year), issued by a certificate authority made
// for this process. trustInHttpsConnections() adds that authority to the JVM's trust store (a
// copy of the usual authorities plus it, named by the javax.net.ssl.trustStore setting, which
// okhttp's and the platform's trust managers read) and to the default https socket factory, so
// the app's own clients check host names and chains as always.
package standin.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes the TLS material for the local HTTP server: one RSA key pair shared by all host
 * certificates and a self-signed authority, both generated lazily on the first keys() call, so
 * keys() must run before any sign() call that reads caKeys. Certificates are assembled by hand as
 * DER through tlv, seq and set, signed with SHA256withRSA by the authority's private key and
 * parsed back through CertificateFactory. server(host) caches one SSLContext per host in SERVERS,
 * whose key entry chains the host certificate to the authority, and serverSocket wraps an accepted
 * plain socket with it in server mode and runs the handshake. trustInHttpsConnections returns at
 * once after a successful run; otherwise it writes a temporary PKCS12 trust store holding the
 * JVM's cacerts entries plus the authority, points the javax.net.ssl.trustStore properties at it
 * and replaces the default HttpsURLConnection socket factory.
 */
final class HostCerts {
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private static final char[] PASS = "standin".toCharArray();
    /** sha256WithRSAEncryption, commonName, subjectAltName. */
    private static final byte[] OID_SHA256_RSA = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b};
    private static final byte[] OID_CN = {0x06, 0x03, 0x55, 0x04, 0x03};
    private static final byte[] OID_SAN = {0x06, 0x03, 0x55, 0x1d, 0x11};

    private static final byte[] OID_BASIC_CONSTRAINTS = {0x06, 0x03, 0x55, 0x1d, 0x13};

    private static KeyPair keys;
    private static KeyPair caKeys;
    private static X509Certificate ca;
    private static final Map<String, SSLContext> SERVERS = new HashMap<>();
    private static boolean trusted;

    private HostCerts() {
    }

    private static synchronized KeyPair keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
            caKeys = g.generateKeyPair();
            byte[] caName = name("standin web authority");
            ca = sign(caName, caName, caKeys.getPublic(), seq(seq(OID_BASIC_CONSTRAINTS, new byte[]{0x01, 0x01, (byte) 0xff},
                    tlv(0x04, seq(new byte[]{0x01, 0x01, (byte) 0xff})))));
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
            ks.setKeyEntry(host, keys().getPrivate(), PASS, new java.security.cert.Certificate[]{certificate(host), ca});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            SERVERS.put(host, ctx);
        }
        return ctx;
    }

    /** The JVM's trust store and default https connections trust the stand-in's authority too. */
    static synchronized void trustInHttpsConnections() {
        if (trusted) {
            return;
        }
        try {
            keys();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            File usual = new File(System.getProperty("java.home"), "lib/security/cacerts");
            if (usual.isFile()) {
                KeyStore cacerts = KeyStore.getInstance(KeyStore.getDefaultType());
                try (FileInputStream in = new FileInputStream(usual)) {
                    cacerts.load(in, null);
                }
                for (Enumeration<String> e = cacerts.aliases(); e.hasMoreElements(); ) {
                    String alias = e.nextElement();
                    if (cacerts.isCertificateEntry(alias)) {
                        trust.setCertificateEntry(alias, cacerts.getCertificate(alias));
                    }
                }
            }
            trust.setCertificateEntry("standin-web-authority", ca);
            File file = File.createTempFile("standin-truststore", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                trust.store(out, PASS);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
            trusted = true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The certificate of host (CN and DNS name), issued by the stand-in's authority. */
    static X509Certificate certificate(String host) throws Exception {
        KeyPair kp = keys();
        byte[] san = seq(OID_SAN, tlv(0x04, seq(tlv(0x82, host.getBytes(ASCII)))));
        return sign(name(host), name("standin web authority"), kp.getPublic(), seq(san));
    }

    private static byte[] name(String cn) throws Exception {
        return seq(set(seq(OID_CN, tlv(0x0c, cn.getBytes("UTF-8")))));
    }

    /** An X.509 v3 certificate of subject's key, signed by the authority's key. */
    private static X509Certificate sign(byte[] subject, byte[] issuer, PublicKey key, byte[] extensions) throws Exception {
        long now = System.currentTimeMillis();
        byte[] validity = seq(time(new Date(now - 24L * 3600 * 1000)), time(new Date(now + 365L * 24 * 3600 * 1000)));
        byte[] algorithm = seq(OID_SHA256_RSA, new byte[]{0x05, 0x00});
        byte[] serial = tlv(0x02, positive(now + SERIALS++));
        byte[] tbs = seq(tlv(0xa0, tlv(0x02, new byte[]{2})), serial, algorithm, issuer, validity, subject,
                key.getEncoded(), tlv(0xa3, extensions));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(caKeys.getPrivate());
        sig.update(tbs);
        byte[] signature = sig.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] der = seq(tbs, algorithm, tlv(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    private static long SERIALS;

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
