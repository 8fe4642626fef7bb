// Stand-in for the UDP game-proxy directory (svc app KxdUdpProxyAppId, KxdUdpproxy.UdpGameProxyProto,
// uri as the command; what ulink.lannovo.KxdUdpLannoVo sends). The directory knows the UDP proxies
// that run (host, port) and the games set up to use them; both are the operators' setup, added with
// addProxy()/addGame(), and none runs beside this stand-in, so it starts empty; runProxy() starts a
// proxy stand-in on this machine (UdpProxy, loopback) and adds its address. 19362 answers (19363)
// the game list: the link switch (result 1 = on) is on while at least one proxy runs, with the games
// set up for it. 19360 answers (19361) the addresses of the running proxies.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdUdpproxy;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class UdpLinks implements SignalServer.Module {
    static final int URI_ADDRESSES = 19360;
    static final int URI_GAMES = 19362;
    static final int SWITCH_ON = 1;
    static final int SWITCH_OFF = 0;
    /** Fields without setters: UdpGameProxyGetGameListRes.result, UdpGameProxyAddr.host/port. */
    static final int FIELD_RESULT = 1;
    static final int FIELD_HOST = 1;
    static final int FIELD_PORT = 2;

    private final List<String> hosts = new ArrayList<>();
    private final List<Integer> ports = new ArrayList<>();
    private final Set<String> games = new LinkedHashSet<>();

    /** A UDP proxy that runs at host:port. */
    public synchronized void addProxy(String host, int port) {
        hosts.add(host);
        ports.add(port);
    }

    private final List<UdpProxy> running = new ArrayList<>();

    /** Starts a UDP proxy on this machine (UdpProxy) and adds its address. */
    public synchronized UdpProxy runProxy() throws java.io.IOException {
        UdpProxy p = new UdpProxy();
        running.add(p);
        addProxy(p.host(), p.port());
        return p;
    }

    /** A game set up to use the UDP link. */
    public synchronized void addGame(String gameId) {
        games.add(gameId);
    }

    synchronized KxdUdpproxy.UdpGameProxyGetGameListRes gameList() {
        KxdUdpproxy.UdpGameProxyGetGameListRes res = Nano.withVarint(new KxdUdpproxy.UdpGameProxyGetGameListRes(),
                FIELD_RESULT, hosts.isEmpty() ? SWITCH_OFF : SWITCH_ON);
        res.games = games.toArray(new String[0]);
        return res;
    }

    synchronized KxdUdpproxy.UdpGameProxyAddr[] addresses() {
        KxdUdpproxy.UdpGameProxyAddr[] out = new KxdUdpproxy.UdpGameProxyAddr[hosts.size()];
        for (int i = 0; i < out.length; i++) {
            KxdUdpproxy.UdpGameProxyAddr a = Nano.withString(new KxdUdpproxy.UdpGameProxyAddr(), FIELD_HOST, hosts.get(i));
            out[i] = Nano.withVarint(a, FIELD_PORT, ports.get(i));
        }
        return out;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.KxdUdpProxyAppId, KxdUdpproxy.UdpGameProxyProto.class)
                .on(URI_GAMES, new SvcService.Route<KxdUdpproxy.UdpGameProxyProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdUdpproxy.UdpGameProxyProto> call) {
                        KxdUdpproxy.UdpGameProxyProto res = call.reply(URI_GAMES + 1);
                        res.getGameListRes = server.store(UdpLinks.class).gameList();
                        call.send(res);
                    }
                })
                .on(URI_ADDRESSES, new SvcService.Route<KxdUdpproxy.UdpGameProxyProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdUdpproxy.UdpGameProxyProto> call) {
                        KxdUdpproxy.UdpGameProxyProto res = call.reply(URI_ADDRESSES + 1);
                        res.getAddrListRes = new KxdUdpproxy.UdpGameProxyGetAddrListRes();
                        res.getAddrListRes.addresses = server.store(UdpLinks.class).addresses();
                        call.send(res);
                    }
                });
    }
}
