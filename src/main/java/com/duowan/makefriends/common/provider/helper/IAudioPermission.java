/*
 * Declares an audio permission check that reports its outcome through the nested callback rather
 * than a return value, with a flag for whether to show a toast.
 */
package com.duowan.makefriends.common.provider.helper;

import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IAudioPermission extends ICoreApi {

    public interface AudioPermissionCallback{
        public void onResult(boolean fromDialogAllowed);
    }
    void checkAudioPermission(Context context, boolean makeToast, AudioPermissionCallback callback) ;

}
