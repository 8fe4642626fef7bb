// Stand-in for the home pop-up server (svc app KxdPopWindowsAppId, KxdPopWindows.KxdPopWindowsProto, the
// command in msgType; what home.dispatcher.KxdPopWindowsDispatcher sends when the user's info is there after a
// login): 19340 answers (19341) the page the home screen pops up for the asking user (response field 1, a web
// page url; empty: no pop-up). The pop-up pages are the operators' content: none at the start, set with
// setPopup(url) (all users) and cleared with setPopup(null). What the code does not settle, and how it is done
// here: the page is answered at every request while it is set (the client itself shows it once, then drops the
// url); there is no choice by sex or user (the request carries only the user id).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdPopWindows;
import com.duowan.makefriends.sdkp.svc.SvcApp;

public final class PopWindows implements SignalServer.Module {
    static final int MSG_GET_POP_WINDOWS = 19340;

    private String popup;

    /** The operators' pop-up page for every user (null: none). */
    public synchronized void setPopup(String url) {
        popup = url;
    }

    synchronized String popup() {
        return popup;
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<KxdPopWindows.KxdPopWindowsProto> app =
                server.svc().app(SvcApp.KxdPopWindowsAppId, KxdPopWindows.KxdPopWindowsProto.class);
        app.uriField = "msgType";
        app.on(MSG_GET_POP_WINDOWS, new SvcService.Route<KxdPopWindows.KxdPopWindowsProto>() {
            @Override
            public void answer(SvcService.Call<KxdPopWindows.KxdPopWindowsProto> call) {
                String url = server.store(PopWindows.class).popup();
                KxdPopWindows.KxdPopWindowsProto res = call.reply(MSG_GET_POP_WINDOWS + 1);
                KxdPopWindows.PKXDGetPopWindowsRes page = new KxdPopWindows.PKXDGetPopWindowsRes();
                if (url != null) {
                    page = Nano.withString(page, 1, url);
                }
                res.response = page;
                call.send(res);
            }
        });
    }
}
