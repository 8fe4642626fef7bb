// Stand-in for the account-safety server's phone-binding query (GET order/mobile/getAuthApplyCapable.action at
// order.app.example, ISetting.reqPhoneBindState: token, platform, uid, version): it answers whether the account of the
// uid has a mobile phone bound, from the sign-in server's account store.
// Not settled by the code, so chosen here: an account signed up by SMS (its sign-in name is the mobile number) has
// that phone bound (mobileStatus 0, the only value the app reads as "bound"); any other account has none
// (mobileStatus 1); a uid the sign-in server does not know gets result 1 and no data.
package standin.http;

import standin.server.Accounts;
import standin.server.SignalServer;

public final class PhoneBindRoutes implements HttpStandin.Module {
    static final String HOST = "order.app.example";
    static final String PATH = "/order/mobile/getAuthApplyCapable.action";

    @Override
    public void install(HttpStandin web) {
        web.on(HOST, PATH, new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) {
                long uid;
                try {
                    uid = Long.parseLong(request.params.get("uid"));
                } catch (RuntimeException e) {
                    return HttpStandin.Response.json(200, "{\"result\":1}");
                }
                Accounts.Account a = SignalServer.get().accounts().find(uid);
                if (a == null) {
                    return HttpStandin.Response.json(200, "{\"result\":1}");
                }
                boolean bound = a.name != null && a.name.matches("1\\d{10}");
                return HttpStandin.Response.json(200,
                        "{\"result\":0,\"data\":{\"uid\":" + uid + ",\"mobileStatus\":" + (bound ? 0 : 1) + "}}");
            }
        });
    }
}
