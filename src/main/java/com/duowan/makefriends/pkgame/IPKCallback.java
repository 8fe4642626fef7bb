package com.duowan.makefriends.pkgame;

/**
 * Holder for unrelated callback interfaces, each carrying one notification.
 */
public interface IPKCallback {
    /**
     * Also public, because members of an interface are implicitly public and static.
     */
    interface PKGameInfoArriveCallback{
        void onPKGameInfoArrive();
    }

  public interface  IPKGetGameExtraInfoCallback{
        void onGetGameExtraInfo(String key, String gameId);
    }

    public interface  IPKGameJSLoadingCallback{
        void onPKLoading(String state);
    }

    public interface  IPKUserMatchingCallback{
        void onPKUserMatching(boolean needFadeOut, String gameId, String pkMatchDialog);
        void onMatchOpenCameraFail();
    }

    public interface IPKGetGradeUnlockGameConfigCallback{
        /**
         * The explicit public changes nothing, since interface methods are implicitly public.
         */
        public void onGetGradeUnlockGameConfig();
    }

    public interface  IPKMatchFinishCallback{
        void onPKMatchingFinish(int pkUid);
    }

    public interface  IPKMatchingAnimationDoneCallback{
        void onPKMatchingAnimationDone();
    }

    public interface IUpdateMicStatusCallback {
        void onUpdateHeadMicStatus(boolean show,boolean mute);
    }

    public interface  IPKCallCallback{
        void onPkCall(int minute);
    }

    public interface  IPKMatchingStarCallback {
        void onPKMatchingStar();
    }

    public interface AppBackgroundCallback {
        void onAppBackground(boolean fromMiniWindow);
    }

    public interface  IPKUpdateGiftPanelCallback{
        void onUpdateGiftPanel();
    }

    public interface  IPKxdGetGameKVCallback{
        void onPKxdGetGameKV(String data);
    }

    public interface IGamePreludeCallback {
        void onPreludeEnd();
    }

    public interface PKUpdateDecorateCallback {
        void onUpdateDecorate();
    }

    public interface IPKGameH5VersionInfoCallback{
         void onPKGameH5VersionInfo();
    }

    public interface IPKGamePanelCallback{
        void onPKGamePanelVisibility(boolean isShow);
    }
}
