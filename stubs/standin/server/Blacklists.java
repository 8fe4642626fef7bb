// Stand-in for the relation server's blacklist (svc app RelationAppId, JFtsRelation.FtsRelation in ProtoPacker's frame,
// clientVersion as the command; what friend.dispatcher.RelationDispatcher sends): 6561 puts a user on the sender's
// blacklist (answer 6562) and ends a friendship between the two (as FriendImp drops the friend locally); 6563 answers
// (6564) the sender's blacklist, the page [offset, offset + limit), oldest first, with the total and the next offset;
// 6565 takes a user off it (answer 6566). As in FriendLists, the answers' field named timestamp carries the other
// user's uid (FriendImp.onAddBlackList/onRemoveFromBlackList read it so). Code 4 (bad parameter): no such user,
// oneself, removing a user who is not on the list. What the code does not settle: the add request's action (0 or 1,
// from the caller's clear-words flag) - both put the user on the list here; the status of a listed entry (0).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.JFtsRelation;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Blacklists implements SignalServer.Module {
    static final int CMD_ADD = 6561;
    static final int CMD_LIST = 6563;
    static final int CMD_REMOVE = 6565;
    static final int CODE_PARAMETER = 4;

    /** uid -> (blocked uid -> time listed, seconds), in the order listed. */
    private final Map<Long, LinkedHashMap<Long, Long>> lists = new HashMap<>();

    /** The users on this user's blacklist, oldest first. */
    public synchronized List<Long> blacklist(long uid) {
        LinkedHashMap<Long, Long> l = lists.get(uid);
        return l == null ? new ArrayList<Long>() : new ArrayList<>(l.keySet());
    }

    synchronized void add(long uid, long other) {
        LinkedHashMap<Long, Long> l = lists.get(uid);
        if (l == null) {
            l = new LinkedHashMap<>();
            lists.put(uid, l);
        }
        if (!l.containsKey(other)) {
            l.put(other, System.currentTimeMillis() / 1000);
        }
    }

    synchronized boolean remove(long uid, long other) {
        LinkedHashMap<Long, Long> l = lists.get(uid);
        return l != null && l.remove(other) != null;
    }

    synchronized long since(long uid, long other) {
        return lists.get(uid).get(other);
    }

    private static JFtsRelation.ResponseHeader code(int code) {
        JFtsRelation.ResponseHeader h = new JFtsRelation.ResponseHeader();
        h.code = code;
        return h;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().packedApp(SvcApp.RelationAppId, JFtsRelation.FtsRelation.class, "clientVersion")
                .on(CMD_ADD, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) {
                        long other = call.request.addBlackListReq == null ? 0 : Nano.read(call.request.addBlackListReq, "userId");
                        JFtsRelation.FtsRelation res = call.reply(CMD_ADD + 1);
                        res.addBlackListResp = Nano.withVarint(new JFtsRelation.AddBlackListResp(), 2, other);
                        if (other == call.uid || server.accounts().find(other) == null) {
                            res.addBlackListResp.header = code(CODE_PARAMETER);
                        } else {
                            server.store(Blacklists.class).add(call.uid, other);
                            FriendLists friends = server.store(FriendLists.class);
                            if (friends.areFriends(call.uid, other)) {
                                friends.unfriend(call.uid, other);
                            }
                            res.addBlackListResp.header = code(0);
                        }
                        call.send(res);
                    }
                })
                .on(CMD_LIST, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) {
                        Blacklists state = server.store(Blacklists.class);
                        int offset = 0;
                        int limit = 0;
                        if (call.request.getBlackListReq != null) {
                            offset = (int) Nano.read(call.request.getBlackListReq, "offset");
                            limit = (int) Nano.read(call.request.getBlackListReq, "limit");
                        }
                        List<Long> all = state.blacklist(call.uid);
                        List<JFtsRelation.BlackFriendsInfo> page = new ArrayList<>();
                        int i = Math.max(offset, 0);
                        for (; i < all.size() && page.size() < limit; i++) {
                            JFtsRelation.BlackFriendsInfo info = Nano.withVarint(new JFtsRelation.BlackFriendsInfo(), 1, all.get(i));
                            page.add(Nano.withVarint(info, 3, state.since(call.uid, all.get(i))));
                        }
                        JFtsRelation.FtsRelation res = call.reply(CMD_LIST + 1);
                        JFtsRelation.GetBlackListResp body = Nano.withVarint(new JFtsRelation.GetBlackListResp(), 2, all.size());
                        body = Nano.withVarint(body, 3, i);
                        body.header = code(0);
                        body.blackList = page.toArray(new JFtsRelation.BlackFriendsInfo[0]);
                        res.getBlackListResp = body;
                        call.send(res);
                    }
                })
                .on(CMD_REMOVE, new SvcService.Route<JFtsRelation.FtsRelation>() {
                    @Override
                    public void answer(SvcService.Call<JFtsRelation.FtsRelation> call) {
                        long other = call.request.removeBlackListReq == null ? 0 : Nano.read(call.request.removeBlackListReq, "userId");
                        JFtsRelation.FtsRelation res = call.reply(CMD_REMOVE + 1);
                        res.removeBlackListResp = Nano.withVarint(new JFtsRelation.RemoveBlackListResp(), 2, other);
                        res.removeBlackListResp.header = code(server.store(Blacklists.class).remove(call.uid, other) ? 0 : CODE_PARAMETER);
                        call.send(res);
                    }
                });
    }
}
