// Stand-in for ShareSDK (cn.sharesdk.framework): the account a platform authorized (none here
// until an authorization succeeds).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    void set(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public boolean isValid() {
        return userId != null && !userId.isEmpty() && token != null && !token.isEmpty();
    }

    void clear() {
        userId = null;
        token = null;
    }
}
