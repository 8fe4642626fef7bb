// Stand-in for the happy-bean currency server (svc app KxdCurrencyAppId, KxdCurrency.KxdCurrencyProto,
// the field version as the uri; what pistachio.dispatcher.KxdCurrencyDispatcher sends). Each user has
// one account of currency type 1 (happy beans) once 80101 has opened it (answer 80102 with the
// account); before that 80201 answers (80202) no accounts, after it the account and its balance.
// A balance starts at 0: how many beans a new account is given, and the rules of the routes that
// move beans (task bonuses, mall, game fees), are not known from the code, so nothing here gives any;
// move() is what such a route calls: it changes the balance, writes a statement line and sends the
// user the change notice (80001, the new balance). 80203 answers (80204) the statement lines, newest
// first: the client sends the offset into the list in beginTime and the number of lines in endTime
// (BeanAccountsViewModel: offset, 30), and is answered the lines [offset, offset + count).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdCurrency;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HappyBeans implements SignalServer.Module {
    static final int URI_CHANGE_NOTICE = 80001;
    static final int URI_OPEN = 80101;
    static final int URI_BALANCE = 80201;
    static final int URI_STATEMENT = 80203;
    static final int HAPPY_BEANS = 1;
    /** PAccountStatementInfo fields without setters. */
    static final int FIELD_REMARK = 3;
    static final int FIELD_TIME = 4;
    /** PCurrencyAccountChangeNotify fields without setters. */
    static final int FIELD_TYPE = 1;
    static final int FIELD_AMOUNT = 2;
    /** Result code of a request for a currency the server does not keep. */
    static final int CODE_NO_SUCH_CURRENCY = 404;

    private static final class Line {
        final int type;
        final long amount;
        final String remark;
        final long time;

        Line(int type, long amount, String remark, long time) {
            this.type = type;
            this.amount = amount;
            this.remark = remark;
            this.time = time;
        }
    }

    /** uid -> balance of an opened account. */
    private final Map<Long, Long> balances = new HashMap<>();
    /** uid -> statement lines, oldest first. */
    private final Map<Long, List<Line>> statements = new HashMap<>();

    synchronized boolean open(long uid) {
        if (balances.containsKey(uid)) {
            return false;
        }
        balances.put(uid, 0L);
        statements.put(uid, new ArrayList<Line>());
        return true;
    }

    /** The balance of an opened account, null if the user has none. */
    synchronized Long balance(long uid) {
        return balances.get(uid);
    }

    /**
     * Moves beans into (amount > 0) or out of (amount < 0) an opened account. Refused (false) when
     * the user has no account or the balance would go below 0. type and remark describe the line.
     */
    public boolean move(SignalServer server, long uid, long amount, int type, String remark) {
        long now;
        long balance;
        synchronized (this) {
            Long b = balances.get(uid);
            if (b == null || b + amount < 0) {
                return false;
            }
            balance = b + amount;
            balances.put(uid, balance);
            now = System.currentTimeMillis() / 1000;
            statements.get(uid).add(new Line(type, amount, remark, now));
        }
        if (uid == server.sessionUid()) {
            KxdCurrency.KxdCurrencyProto notice = new KxdCurrency.KxdCurrencyProto();
            notice.version = URI_CHANGE_NOTICE;
            notice.header = new XhCommon.WerwolfPHeader();
            KxdCurrency.PCurrencyAccountChangeNotify n = Nano.withVarint(new KxdCurrency.PCurrencyAccountChangeNotify(), FIELD_TYPE, HAPPY_BEANS);
            notice.accountChangeNotify = Nano.withVarint(n, FIELD_AMOUNT, balance);
            server.svc().deliver(SvcApp.KxdCurrencyAppId.getCurrentAppId(), MessageNano.toByteArray(notice));
        }
        return true;
    }

    /** Lines [offset, offset + count) of the user's statement, newest first. */
    synchronized List<KxdCurrency.PAccountStatementInfo> statement(long uid, int offset, int count) {
        List<KxdCurrency.PAccountStatementInfo> out = new ArrayList<>();
        List<Line> lines = statements.get(uid);
        if (lines == null) {
            return out;
        }
        for (int i = Math.max(offset, 0); i < lines.size() && out.size() < count; i++) {
            Line l = lines.get(lines.size() - 1 - i);
            KxdCurrency.PAccountStatementInfo info = new KxdCurrency.PAccountStatementInfo();
            info.type = l.type;
            info.amount = l.amount;
            info = Nano.withString(info, FIELD_REMARK, l.remark);
            out.add(Nano.withVarint(info, FIELD_TIME, l.time));
        }
        return out;
    }

    private static KxdCurrency.PAccountInfo[] accounts(Long balance) {
        if (balance == null) {
            return new KxdCurrency.PAccountInfo[0];
        }
        KxdCurrency.PAccountInfo a = new KxdCurrency.PAccountInfo();
        a.type = HAPPY_BEANS;
        a.amount = balance;
        return new KxdCurrency.PAccountInfo[]{a};
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<KxdCurrency.KxdCurrencyProto> app = server.svc().app(SvcApp.KxdCurrencyAppId, KxdCurrency.KxdCurrencyProto.class);
        app.uriField = "version";
        app.on(URI_OPEN, new SvcService.Route<KxdCurrency.KxdCurrencyProto>() {
            @Override
            public void answer(SvcService.Call<KxdCurrency.KxdCurrencyProto> call) {
                HappyBeans state = server.store(HappyBeans.class);
                state.open(call.uid);
                KxdCurrency.KxdCurrencyProto res = call.reply(URI_OPEN + 1);
                res.initialAccountRes = new KxdCurrency.PCurrencyInitialUserAccountRes();
                res.initialAccountRes.accounts = accounts(state.balance(call.uid));
                call.send(res);
            }
        }).on(URI_BALANCE, new SvcService.Route<KxdCurrency.KxdCurrencyProto>() {
            @Override
            public void answer(SvcService.Call<KxdCurrency.KxdCurrencyProto> call) {
                KxdCurrency.PCurrencyGetUserAccountReq req = call.request.getAccountReq;
                if (req == null || Nano.read(req, "currencyType") != HAPPY_BEANS) {
                    call.fail(URI_BALANCE + 1, CODE_NO_SUCH_CURRENCY, "no such currency");
                    return;
                }
                KxdCurrency.KxdCurrencyProto res = call.reply(URI_BALANCE + 1);
                res.getAccountRes = new KxdCurrency.PCurrencyGetUserAccountRes();
                res.getAccountRes.accounts = accounts(server.store(HappyBeans.class).balance(call.uid));
                call.send(res);
            }
        }).on(URI_STATEMENT, new SvcService.Route<KxdCurrency.KxdCurrencyProto>() {
            @Override
            public void answer(SvcService.Call<KxdCurrency.KxdCurrencyProto> call) {
                KxdCurrency.PCurrencyGetUserAccountStatementReq req = call.request.getStatementReq;
                if (req == null || Nano.read(req, "currencyType") != HAPPY_BEANS) {
                    call.fail(URI_STATEMENT + 1, CODE_NO_SUCH_CURRENCY, "no such currency");
                    return;
                }
                int offset = (int) Nano.read(req, "beginTime");
                int count = (int) Nano.read(req, "endTime");
                KxdCurrency.KxdCurrencyProto res = call.reply(URI_STATEMENT + 1);
                res.getStatementRes = new KxdCurrency.PCurrencyGetUserAccountStatementRes();
                res.getStatementRes.statements = server.store(HappyBeans.class).statement(call.uid, offset, count)
                        .toArray(new KxdCurrency.PAccountStatementInfo[0]);
                call.send(res);
            }
        });
    }
}
