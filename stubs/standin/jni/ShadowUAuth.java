// Stand-in for the native token library behind com.duowan.mobile.uauth.UAuth: a Robolectric
// shadow of its natives, registered for every run in src/test/resources/robolectric.properties.
// It keeps the tickets set per business and makes each token from the business, the app, the
// user and the ticket (user, then the SHA-1 of the rest), so a token exists only after a ticket.
package standin.jni;

import android.util.Base64;

import com.duowan.mobile.uauth.UAuth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

@Implements(value = UAuth.class, isInAndroidSdk = false)
public class ShadowUAuth {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, String> sUsers = new HashMap<>();
    private static final Map<String, byte[]> sTickets = new HashMap<>();

    @Implementation
    protected static synchronized void clearData() {
        sUsers.clear();
        sTickets.clear();
    }

    @Implementation
    protected static synchronized void setTicket(String businessName, String yyuser, byte[] ticket) {
        sUsers.put(businessName, yyuser);
        sTickets.put(businessName, ticket == null ? new byte[0] : ticket.clone());
    }

    @Implementation
    protected static byte[] getTokenB(String businessName) {
        return token(businessName, "");
    }

    @Implementation
    protected static byte[] getTokenB2(String businessName, String appName) {
        return token(businessName, appName == null ? "" : appName);
    }

    @Implementation
    protected static String getToken2(String businessName, String appName) {
        byte[] t = token(businessName, appName == null ? "" : appName);
        return t == null ? null : Base64.encodeToString(t, Base64.NO_WRAP);
    }

    private static synchronized byte[] token(String businessName, String appName) {
        byte[] ticket = sTickets.get(businessName);
        if (ticket == null) {
            return null;
        }
        String user = sUsers.get(businessName);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update((businessName + "|" + appName + "|" + user + "|").getBytes(UTF8));
            md.update(ticket);
            StringBuilder sb = new StringBuilder(user).append(':');
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString().getBytes(UTF8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each run starts with no tickets. */
    @org.robolectric.annotation.Resetter
    public static void reset() {
        clearData();
    }
}
