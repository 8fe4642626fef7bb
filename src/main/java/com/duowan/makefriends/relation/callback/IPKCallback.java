/*
 * Groups the face-to-face PK callbacks: a peer-uid notify, a join outcome with its success flag
 * and code, and an overall success.
 */
package com.duowan.makefriends.relation.callback;

import java.util.List;

public interface IPKCallback {
    interface  IPKFaceToFaceJoinCallback{
        void onPKFaceToFaceNotify(List<Long> uids);
        void onPKFaceToFaceJoin(boolean success,int code);
    }

    interface  IFaceToFaceSuccessCallback{
        void onFaceToFaceSuccess();
    }

}
