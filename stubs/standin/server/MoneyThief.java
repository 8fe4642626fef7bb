// Stand-in for the red-packet ("money thief") server (svc app KxdMoneyThiefAppId,
// KxdMoneyThief.KxdMoneyThiefProto, the uri in version; what redpackets.dispatcher.KxdMoneyThiefLannoVo
// sends): 83015 -> 83016 the start pop-up state (asked at every sign-in; it opens the user's wallet),
// 83003 -> 83004 the user's wallet, 83013 -> 83014 the daily candidates to steal from and 83007 -> 83008
// the recommended ones (other users with a wallet, the latest signed-in first, at most 5 / pageSize;
// score 1 = may be stolen from now, 2 = not: already stolen from today), 83001 -> 83002 a steal. Wallet
// amounts are in fen (the client shows bonus / 100).
// A steal takes a tenth of the target's wallet (rounded down, at least 1 fen while it holds any) into the
// thief's wallet, once per thief and target a day, and answers the amount and the thief's steals left
// today; refused steals answer code 9701 (this target already stolen from today), 9702 (the target's
// wallet is empty or the target is the thief or unknown), 9705 (no steals left today) - the three codes
// the client hands on to its caller.
// Not settled by the code, chosen here: the feature is on for everyone (forceShow) without the first-money
// pop-up (showPopup false); a new wallet starts with 100 fen; a tenth per steal; 5 steals a day; the
// candidates' desc is empty. 83011 -> 83012 the revenge list: the users who stole from the asking user, the latest
// thief first, from the steals recorded (offset and limit as asked), each with its steals (time in ms, amount in
// fen); RevengeInfo's field 1 carries the thief's uid (RevengeEntity reads it as the uid). The victim steals back
// through 83001 like any steal. Invitations and the other queries are not answered.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdMoneyThief;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MoneyThief implements SignalServer.Module {
    static final int URI_STEAL = 83001;
    static final int URI_WALLET = 83003;
    static final int URI_RECOMMENDED = 83007;
    static final int URI_DAILY = 83013;
    static final int URI_START = 83015;
    static final int URI_REVENGE = 83011;
    static final int CODE_STOLEN_TODAY = 9701;
    static final int CODE_NOTHING_TO_STEAL = 9702;
    static final int CODE_NO_STEALS_LEFT = 9705;
    static final long START_MONEY = 100;
    static final int STEALS_A_DAY = 5;
    static final int AVAILABLE = 1;
    static final int UNAVAILABLE = 2;

    /** uid -> wallet in fen, in the order of the latest sign-in (oldest first). */
    private final LinkedHashMap<Long, Long> wallets = new LinkedHashMap<>();
    /** "day:thief" -> targets stolen from that day. */
    private final Map<String, Set<Long>> stolen = new HashMap<>();
    /** victim -> (thief -> the steals: time in ms, amount), the latest thief last. */
    private final Map<Long, LinkedHashMap<Long, List<long[]>>> steals = new HashMap<>();

    static long today() {
        return System.currentTimeMillis() / 86400000L;
    }

    synchronized void signIn(long uid) {
        Long w = wallets.remove(uid);
        wallets.put(uid, w == null ? START_MONEY : w);
    }

    public synchronized long wallet(long uid) {
        Long w = wallets.get(uid);
        return w == null ? 0 : w;
    }

    synchronized Set<Long> stolenToday(long thief) {
        String key = today() + ":" + thief;
        Set<Long> s = stolen.get(key);
        if (s == null) {
            s = new HashSet<>();
            stolen.put(key, s);
        }
        return s;
    }

    synchronized KxdMoneyThief.StealCandidate[] candidates(long uid, int max) {
        List<Long> uids = new ArrayList<>(wallets.keySet());
        List<KxdMoneyThief.StealCandidate> l = new ArrayList<>();
        for (int i = uids.size() - 1; i >= 0 && l.size() < max; i--) {
            long other = uids.get(i);
            if (other == uid) {
                continue;
            }
            KxdMoneyThief.StealCandidate c = new KxdMoneyThief.StealCandidate();
            c.uid = other;
            c.score = stolenToday(uid).contains(other) || wallet(other) == 0 ? UNAVAILABLE : AVAILABLE;
            l.add(c);
        }
        return l.toArray(new KxdMoneyThief.StealCandidate[0]);
    }

    /** A steal: the amount taken, or minus the refusal code. */
    synchronized long steal(long thief, long target) {
        if (target == thief || !wallets.containsKey(target) || wallet(target) == 0) {
            return -CODE_NOTHING_TO_STEAL;
        }
        Set<Long> done = stolenToday(thief);
        if (done.contains(target)) {
            return -CODE_STOLEN_TODAY;
        }
        if (done.size() >= STEALS_A_DAY) {
            return -CODE_NO_STEALS_LEFT;
        }
        long amount = Math.max(1, wallet(target) / 10);
        wallets.put(target, wallet(target) - amount);
        wallets.put(thief, wallet(thief) + amount);
        done.add(target);
        LinkedHashMap<Long, List<long[]>> thieves = steals.get(target);
        if (thieves == null) {
            thieves = new LinkedHashMap<>();
            steals.put(target, thieves);
        }
        List<long[]> mine = thieves.remove(thief);
        if (mine == null) {
            mine = new ArrayList<>();
        }
        mine.add(new long[] {System.currentTimeMillis(), amount});
        thieves.put(thief, mine);
        return amount;
    }

    /** The users who stole from the victim, the latest thief first, a page of them. */
    synchronized KxdMoneyThief.RevengeInfo[] revenges(long victim, int offset, int limit) {
        List<Long> thieves = new ArrayList<>();
        if (steals.containsKey(victim)) {
            thieves.addAll(steals.get(victim).keySet());
        }
        List<KxdMoneyThief.RevengeInfo> l = new ArrayList<>();
        for (int i = thieves.size() - 1 - Math.max(0, offset); i >= 0 && l.size() < limit; i--) {
            KxdMoneyThief.RevengeInfo r = Nano.withVarint(new KxdMoneyThief.RevengeInfo(), 1, thieves.get(i));
            List<KxdMoneyThief.StealRecord> records = new ArrayList<>();
            for (long[] one : steals.get(victim).get(thieves.get(i))) {
                KxdMoneyThief.StealRecord record = new KxdMoneyThief.StealRecord();
                record.time = one[0];
                record.money = one[1];
                records.add(record);
            }
            r.records = records.toArray(new KxdMoneyThief.StealRecord[0]);
            l.add(r);
        }
        return l.toArray(new KxdMoneyThief.RevengeInfo[0]);
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<KxdMoneyThief.KxdMoneyThiefProto> app =
                server.svc().app(SvcApp.KxdMoneyThiefAppId, KxdMoneyThief.KxdMoneyThiefProto.class);
        app.uriField = "version";
        app.on(URI_START, new SvcService.Route<KxdMoneyThief.KxdMoneyThiefProto>() {
            @Override
            public void answer(SvcService.Call<KxdMoneyThief.KxdMoneyThiefProto> call) {
                server.store(MoneyThief.class).signIn(call.uid);
                KxdMoneyThief.KxdMoneyThiefProto res = call.reply(URI_START + 1);
                res.getPopupWindowRes = new KxdMoneyThief.GetPopupWindowRes();
                res.getPopupWindowRes.forceShow = true;
                call.send(res);
            }
        }).on(URI_WALLET, new SvcService.Route<KxdMoneyThief.KxdMoneyThiefProto>() {
            @Override
            public void answer(SvcService.Call<KxdMoneyThief.KxdMoneyThiefProto> call) {
                KxdMoneyThief.KxdMoneyThiefProto res = call.reply(URI_WALLET + 1);
                res.getMyWalletRes = new KxdMoneyThief.GetMyWalletRes();
                res.getMyWalletRes.wallet = new KxdMoneyThief.Wallet();
                res.getMyWalletRes.wallet.bonus = server.store(MoneyThief.class).wallet(call.uid);
                call.send(res);
            }
        }).on(URI_DAILY, new SvcService.Route<KxdMoneyThief.KxdMoneyThiefProto>() {
            @Override
            public void answer(SvcService.Call<KxdMoneyThief.KxdMoneyThiefProto> call) {
                KxdMoneyThief.KxdMoneyThiefProto res = call.reply(URI_DAILY + 1);
                res.getDailyRecommendedUserRes = new KxdMoneyThief.GetDailyRecommendedUserRes();
                res.getDailyRecommendedUserRes.candidates = server.store(MoneyThief.class).candidates(call.uid, 5);
                call.send(res);
            }
        }).on(URI_RECOMMENDED, new SvcService.Route<KxdMoneyThief.KxdMoneyThiefProto>() {
            @Override
            public void answer(SvcService.Call<KxdMoneyThief.KxdMoneyThiefProto> call) {
                int size = call.request.getRecommendedUserReq == null ? 0 : call.request.getRecommendedUserReq.pageSize;
                KxdMoneyThief.KxdMoneyThiefProto res = call.reply(URI_RECOMMENDED + 1);
                res.getRecommendedUserRes = new KxdMoneyThief.GetRecommendedUserRes();
                res.getRecommendedUserRes.candidates = server.store(MoneyThief.class).candidates(call.uid, size);
                call.send(res);
            }
        }).on(URI_REVENGE, new SvcService.Route<KxdMoneyThief.KxdMoneyThiefProto>() {
            @Override
            public void answer(SvcService.Call<KxdMoneyThief.KxdMoneyThiefProto> call) {
                KxdMoneyThief.GetRevengeListReq req = call.request.getRevengeListReq;
                KxdMoneyThief.KxdMoneyThiefProto res = call.reply(URI_REVENGE + 1);
                res.getRevengeListRes = new KxdMoneyThief.GetRevengeListRes();
                res.getRevengeListRes.revenges = server.store(MoneyThief.class).revenges(call.uid,
                        req == null ? 0 : req.offset, req == null ? 0 : req.limit);
                call.send(res);
            }
        }).on(URI_STEAL, new SvcService.Route<KxdMoneyThief.KxdMoneyThiefProto>() {
            @Override
            public void answer(SvcService.Call<KxdMoneyThief.KxdMoneyThiefProto> call) {
                MoneyThief state = server.store(MoneyThief.class);
                long target = call.request.stealMoneyReq == null ? 0 : call.request.stealMoneyReq.targetUid;
                long amount = state.steal(call.uid, target);
                if (amount < 0) {
                    call.fail(URI_STEAL + 1, (int) -amount, "refused");
                    return;
                }
                KxdMoneyThief.KxdMoneyThiefProto res = call.reply(URI_STEAL + 1);
                res.stealMoneyRes = new KxdMoneyThief.StealMoneyRes();
                res.stealMoneyRes.money = amount;
                res.stealMoneyRes.remainingTimes = STEALS_A_DAY - state.stolenToday(call.uid).size();
                call.send(res);
            }
        });
    }
}
