// Stand-in for the daily check-in server (svc app PKxdCheckInAppId, KxdCheckin.KxdCheckinProto; what
// signin.dispatcher.KxdCheckinLannoVo sends: 85005 query -> 85006, 85007 check-in -> 85008, 85009 pop-up
// -> 85010). A week runs Monday (day 1) to Sunday (day 7) in the server's time zone; each user has the
// set of days checked in during the current week. A day's state (KXD_CHECKIN_TYPE_*): checked in = 4,
// today = 1, later = 2, an earlier day not checked in = 3 (make-up). continuousDays counts the checked-in
// days without a gap that end today or yesterday; checkinDays counts those of the week.
// A payment opens the user's bean account first when it is not open yet (as 80101 would).
// Not settled by the code, chosen here: the award of day n is 10 x n happy beans (one gift, moved into
// the user's HappyBeans account when the day is checked in); a make-up check-in costs nothing (cost 0,
// so the client sends it at once); the award dialog leads nowhere (jumpType NONE, tips empty); the
// server never asks for the pop-up (the dialog is reached from the Me tab's entry). A check-in of a day
// already checked in or not reached yet is refused with code 1.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdCheckin;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class Checkins implements SignalServer.Module {
    static final int URI_QUERY = 85005;
    static final int URI_OP = 85007;
    static final int URI_POPUP = 85009;
    static final int CODE_REFUSED = 1;
    /** Happy beans statement type of a check-in award (no type is known from the code). */
    static final int STATEMENT_TYPE = 1;

    /** uid -> (first day of the week, in days since the epoch) -> days checked in (bit n = day n). */
    private final Map<Long, Map<Long, Integer>> signed = new HashMap<>();

    /** Today as 1 (Monday) .. 7 (Sunday). */
    static int today() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SUNDAY ? 7 : d - 1;
    }

    /** The week's first day, in local days since the epoch. */
    static long weekKey() {
        Calendar c = Calendar.getInstance();
        long localDay = (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
        return localDay - (today() - 1);
    }

    static long award(int day) {
        return 10L * day;
    }

    synchronized int days(long uid) {
        Map<Long, Integer> weeks = signed.get(uid);
        Integer d = weeks == null ? null : weeks.get(weekKey());
        return d == null ? 0 : d;
    }

    synchronized void mark(long uid, int day) {
        Map<Long, Integer> weeks = signed.get(uid);
        if (weeks == null) {
            weeks = new HashMap<>();
            signed.put(uid, weeks);
        }
        weeks.put(weekKey(), days(uid) | (1 << day));
    }

    static int state(int days, int day, int today) {
        if ((days & (1 << day)) != 0) {
            return KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_DONE;
        }
        return day == today ? KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_CURRENT
                : day > today ? KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_TODO : KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_MISS;
    }

    static KxdCheckin.CheckinGifts[] gifts(int day) {
        KxdCheckin.CheckinGifts g = new KxdCheckin.CheckinGifts();
        g.title = award(day) + "开心豆";
        return new KxdCheckin.CheckinGifts[]{g};
    }

    KxdCheckin.PCheckinQueryRes query(long uid) {
        int days = days(uid);
        int today = today();
        KxdCheckin.PCheckinQueryRes res = new KxdCheckin.PCheckinQueryRes();
        res.infos = new KxdCheckin.CheckinInfo[7];
        for (int day = 1; day <= 7; day++) {
            KxdCheckin.CheckinInfo info = new KxdCheckin.CheckinInfo();
            info.state = state(days, day, today);
            info.gifts = gifts(day);
            res.infos[day - 1] = info;
            if ((days & (1 << day)) != 0) {
                res.checkinDays++;
            }
        }
        int from = (days & (1 << today)) != 0 ? today : today - 1;
        for (int day = from; day >= 1 && (days & (1 << day)) != 0; day--) {
            res.continuousDays++;
        }
        res.total = 7;
        res.pageSize = 7;
        res.setTodayAward(gifts(today)[0].title);
        res.setTomorrowAward(today < 7 ? gifts(today + 1)[0].title : "");
        return res;
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<KxdCheckin.KxdCheckinProto> app = server.svc().app(SvcApp.PKxdCheckInAppId, KxdCheckin.KxdCheckinProto.class);
        app.on(URI_QUERY, new SvcService.Route<KxdCheckin.KxdCheckinProto>() {
            @Override
            public void answer(SvcService.Call<KxdCheckin.KxdCheckinProto> call) {
                KxdCheckin.KxdCheckinProto res = call.reply(URI_QUERY + 1);
                res.queryRes = server.store(Checkins.class).query(call.uid);
                call.send(res);
            }
        }).on(URI_OP, new SvcService.Route<KxdCheckin.KxdCheckinProto>() {
            @Override
            public void answer(SvcService.Call<KxdCheckin.KxdCheckinProto> call) {
                Checkins state = server.store(Checkins.class);
                int day = call.request.opReq == null ? 0 : call.request.opReq.opType;
                int s = day < 1 || day > 7 ? 0 : state(state.days(call.uid), day, today());
                if (s != KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_CURRENT && s != KxdCheckin.CheckinType.KXD_CHECKIN_TYPE_MISS) {
                    call.fail(URI_OP + 1, CODE_REFUSED, "cannot check in on day " + day);
                    return;
                }
                state.mark(call.uid, day);
                server.store(HappyBeans.class).open(call.uid);
                server.store(HappyBeans.class).move(server, call.uid, award(day), STATEMENT_TYPE, gifts(day)[0].title);
                KxdCheckin.KxdCheckinProto res = call.reply(URI_OP + 1);
                res.opRes = new KxdCheckin.PCheckinOpRes();
                res.opRes.gifts = gifts(day);
                res.opRes.jumpType = KxdCheckin.CheckinGiftLinkType.KXD_CHECKIN_GIFT_LINK_TYPE_NONE;
                call.send(res);
            }
        }).on(URI_POPUP, new SvcService.Route<KxdCheckin.KxdCheckinProto>() {
            @Override
            public void answer(SvcService.Call<KxdCheckin.KxdCheckinProto> call) {
                KxdCheckin.KxdCheckinProto res = call.reply(URI_POPUP + 1);
                res.popupRes = new KxdCheckin.PCheckinPopupRes();
                call.send(res);
            }
        });
    }
}
