// Stand-in for the account store of the sign-in (UDB) server: accounts by name and uid, their
// password hashes, saved credits and the SMS codes sent out.
package standin.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Accounts {

    public static final class Account {
        public final String name;
        public final long uid;
        String passwordHash;
        String credit;

        Account(String name, long uid) {
            this.name = name;
            this.uid = uid;
        }
    }

    private final Map<String, Account> byName = new HashMap<>();
    private final Map<Long, Account> byUid = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** uids are handed out in order; the first account gets 100001. */
    private long nextUid = 100001;

    public synchronized Account find(String name) {
        return name == null ? null : byName.get(name);
    }

    public synchronized Account find(long uid) {
        return byUid.get(uid);
    }

    public synchronized Account create(String name, String passwordHash) {
        Account a = new Account(name, nextUid++);
        a.passwordHash = passwordHash;
        byName.put(name, a);
        byUid.put(a.uid, a);
        return a;
    }

    /** A new credit for a session of this account; earlier credits stop working. */
    synchronized String renewCredit(Account a) {
        a.credit = UUID.randomUUID().toString().replace("-", "");
        return a.credit;
    }

    synchronized boolean checkCredit(Account a, String credit) {
        return a.credit != null && a.credit.equals(credit);
    }

    /** A fresh six-digit code for the mobile number, kept until it is used. */
    synchronized String newSmsCode(String mobile) {
        String code = String.valueOf(100000 + (Math.abs(mobile.hashCode() + smsCodes.size() * 7919) % 900000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The code last sent to the mobile number, or null (the tests read it as the phone would). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized boolean useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }
}
