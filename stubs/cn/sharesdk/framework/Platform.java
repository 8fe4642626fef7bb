// Stand-in for ShareSDK (cn.sharesdk.framework): one share/sign-in platform. Sharing hands the
// content (text, title, url, image path) to the platform's client app with an ACTION_SEND intent
// and reports completion; without the client app installed it reports the platform's
// "client not installed" error. Authorization needs the platform's servers, which are not here:
// with the client it reports a cancel, without it the same "not installed" error.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;

/**
 * Unlike ShareSDK, nothing here talks to a platform's servers: authorize never gets a token,
 * answering onCancel when the client app is installed and onError with clientNotExist otherwise,
 * and nothing fills the PlatformDb, so isAuthValid stays false. share sends a plain ACTION_SEND
 * intent to clientPackage and reports onComplete as soon as startActivity returns, not when the
 * user finishes; imageUrl and shareType are not used, so a share with only an image URL goes out
 * as text. removeAccount ignores removeCookie. Every callback is posted to the main looper.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /** The platform's name (its NAME constant). */
    public abstract String getName();

    /** The package of the platform's client app. */
    protected abstract String clientPackage();

    /** The platform's "client not installed" error. */
    protected abstract Throwable clientNotExist();

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public boolean isClientValid() {
        Context ctx = MobSDK.getContext();
        if (ctx == null) {
            return false;
        }
        try {
            ctx.getPackageManager().getPackageInfo(clientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void authorize() {
        final boolean client = isClientValid();
        post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l == null) {
                    return;
                }
                if (client) {
                    l.onCancel(Platform.this, ACTION_AUTHORIZING);
                } else {
                    l.onError(Platform.this, ACTION_AUTHORIZING, clientNotExist());
                }
            }
        });
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (!isClientValid()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onError(Platform.this, ACTION_SHARE, clientNotExist());
                    }
                }
            });
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(clientPackage());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = params.getText();
        if (params.getUrl() != null) {
            text = (text == null ? "" : text + " ") + params.getUrl();
        }
        if (params.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (params.getImagePath() != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.getImagePath())));
        } else {
            intent.setType("text/plain");
        }
        Throwable failure = null;
        try {
            MobSDK.getContext().startActivity(intent);
        } catch (Exception e) {
            failure = e;
        }
        final Throwable error = failure;
        final HashMap<String, Object> result = new HashMap<>();
        result.put("platform", getName());
        post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (error == null) {
                    l.onComplete(Platform.this, ACTION_SHARE, result);
                } else {
                    l.onError(Platform.this, ACTION_SHARE, error);
                }
            }
        });
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    @Override
    public String toString() {
        return getName();
    }

    /** The content of one share, read from the map the app fills (keys as in ShareSDK). */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams() {
            this(new HashMap<String, Object>());
        }

        public ShareParams(HashMap<String, Object> params) {
            this.params = params == null ? new HashMap<String, Object>() : params;
        }

        private String str(String key) {
            Object v = params.get(key);
            return v == null ? null : String.valueOf(v);
        }

        public String getText() {
            return str("text");
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public String getTitle() {
            return str("title");
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public String getUrl() {
            String url = str("url");
            return url != null ? url : str("titleUrl");
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public String getImagePath() {
            return str("imagePath");
        }

        public void setImagePath(String path) {
            params.put("imagePath", path);
        }

        public String getImageUrl() {
            return str("imageUrl");
        }

        public void setImageUrl(String url) {
            params.put("imageUrl", url);
        }

        public int getShareType() {
            Object v = params.get("shareType");
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        public void setShareType(int type) {
            params.put("shareType", type);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
