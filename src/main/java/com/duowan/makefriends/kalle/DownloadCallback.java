/*
 * Base Kalle download callback that turns every failure into a readable message. onException picks
 * a localized string based on the exception type, logs the exception, and hands the text to the
 * subclass's onError. Because onException is final, subclasses only ever receive a string.
 */
package com.duowan.makefriends.kalle;

import android.content.Context;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;
import com.yanzhenjie.kalle.download.SimpleCallback;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.DownloadError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;

public abstract class DownloadCallback  extends SimpleCallback {

    /**
     * Used only to read the error strings.
     */
    private Context context;

    public DownloadCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onException(Exception e) {
        String msg;
        // Checks run in order, so an exception matching more than one listed type gets the
        // earliest branch's message.
        if (e instanceof NetworkError) {
            msg = context.getString(R.string.game_http_exception_network);
        } else if (e instanceof URLError) {
            msg = context.getString(R.string.game_http_exception_url);
        } else if (e instanceof HostError) {
            msg = context.getString(R.string.game_http_exception_host);
        } else if (e instanceof ConnectTimeoutError) {
            msg = context.getString(R.string.game_http_exception_connect_timeout);
        } else if (e instanceof WriteException) {
            msg = context.getString(R.string.game_http_exception_write);
        } else if (e instanceof ReadTimeoutError) {
            msg = context.getString(R.string.game_http_exception_read_timeout);
        } else if (e instanceof DownloadError){
            msg = context.getString(R.string.game_http_exception_download_error);
        } else if(e == null) {
            msg = context.getString(R.string.game_http_exception_unknow_error);
        }else {
            msg = e.getMessage();
        }
        SLog.error("DownloadCallback", "downloadError", e);
        onError(msg);
    }

    public abstract void onError(String errorMessage);
}
