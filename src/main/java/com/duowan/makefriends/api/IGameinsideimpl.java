/*
 * Implements the single-player PK game API by forwarding requests to the XhPkSingleLannoVo
 * singleton and exposing results as SafeLiveData. Score reports are fetched by observing request
 * results: the progressive handler stores its report in a field, and the final handler reads that
 * field to choose which report to publish. Because of this, a progressive report received earlier
 * affects the final result. Middle-page info goes into one shared SafeLiveData. challengeFriends
 * checks that the needed share app is installed, requests a share id, then loads an image and
 * shares a web page.
 */
package com.duowan.makefriends.api;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.duowan.makefriends.common.provider.newuser.INewUser;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall;
import com.duowan.makefriends.common.provider.share.data.OnShareListener;
import com.duowan.makefriends.framework.image.BitmapTarget;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.dispather.XhPkSingleLannoVo;
import com.duowan.makefriends.game.singlegame.data.SingleGameScoreInfo;
import com.duowan.makefriends.game.singlegame.entity.MiddlePageInfoResult;
import com.silencedut.hub_annotation.HubInject;

import net.lannovo.ProtoReceiver;

@HubInject(api = IGameInside.class)
public class IGameinsideimpl implements IGameInside {
    /**
     * The last report published by onSingleGameFinalReport. It is null until a report arrives, and
     * a final request that yields null sets it back to null.
     */
    private SingleGameScoreInfo finalReport;
    /**
     * Written by the progressive-report observer and read only when a final report arrives. Each
     * later progressive report replaces it.
     */
    private SingleGameScoreInfo progressiveReport;
    /**
     * One instance for the object's lifetime. Each middlePageInfo call overwrites its value, so
     * observers of getMiddlePageInfo see only the latest result.
     */
    private SafeLiveData<MiddlePageInfoResult> middlePageInfoData = new SafeLiveData<>();


    @Override
    public void onCreate() {

    }

    @Override
    public SingleGameScoreInfo getSingleGameFinalReport() {
        return finalReport;
    }

    @Override
    public void middlePageInfo(XhPkSingle.PKSingleGetMiddlePageInfoRes info) {

        // Copies eight fields of the response into a new MiddlePageInfoResult, one object per
        // call.
        MiddlePageInfoResult infoResult = new MiddlePageInfoResult();
        infoResult.matchId = info.getMatchId();
        infoResult.photo = info.getPhoto();
        infoResult.uid = info.getUid();
        infoResult.totalDiamondCurWeek = info.getTotalDiamondCurWeek();
        infoResult.totalCardCurWeek = info.getTotalCardCurWeek();
        infoResult.diamondFromPlay = info.getDiamondFromPlay();
        infoResult.scoreType = info.getScoreType();
        infoResult.exchangeScore = info.getExchangeScore();
        middlePageInfoData.setValue(infoResult);
        SLog.info("MiddlePageInfo", "score_type:%d", infoResult.scoreType);
    }

    @Override
    public  SafeLiveData<MiddlePageInfoResult> getMiddlePageInfo(){
        return  middlePageInfoData;
    }

    @Override
    public void reportStartH5Game(String biHuoGameId) {
        // Games whose id is in the new-user game list send no start report. For example, if the
        // list holds "g1", reportStartH5Game("g1") does nothing, while "g2" sends a request.
        if (!Transfer.get(INewUser.class).getNewUserGameIdList().contains(biHuoGameId)) {
            XhPkSingleLannoVo.getInstance().sendPKH5GameStartReportReq(biHuoGameId);
        }
    }

    @Override
    public void reportExitH5Game(String biHuoGameId, int i) {
        // Applies the same new-user filter as the start report.
        if (!Transfer.get(INewUser.class).getNewUserGameIdList().contains(biHuoGameId)) {
            XhPkSingleLannoVo.getInstance().sendPKH5GameExitReportReq(biHuoGameId, i);
        }
    }

    @Override
    public SafeLiveData<SingleGameScoreInfo> onSingleGameFinalReport(String gameId, String matchId) {
        final SafeLiveData<SingleGameScoreInfo> result = new SafeLiveData<>();
        // An empty gameId sends no request and returns a SafeLiveData that never gets a value.
        // gameId must be non-null, because isEmpty is called on it directly.
        if (gameId.isEmpty()) {
            return result;
        }
        SafeLiveData<SingleGameScoreInfo> source = XhPkSingleLannoVo.getInstance().sendPKSingleGameResultFinalReportReq(gameId, matchId);
        // observeForever has no lifecycle owner, so the handler removes itself from source when
        // the first value arrives. Only that first report is processed.
        source.observeForever(new Observer<SingleGameScoreInfo>() {
            @Override
            public void onChanged(@Nullable SingleGameScoreInfo singleGameReport) {
                handleFinalReport(singleGameReport);
            }

            public void handleFinalReport(@Nullable SingleGameScoreInfo info) {
                if (source != null) {
                    source.removeObserver(this);
                }
                finalReport = info;
                // With a final score of 120 and a stored progressive score of 120, the progressive
                // object is published. With 120 against 150, the final report is kept. With no
                // progressive report, the final report is used as is.
                if (info != null && progressiveReport != null) {
                    // On an equal score, the progressive report is used instead
                    if (finalReport.getScore().equals(progressiveReport.getScore())) {
                        finalReport = progressiveReport;
                    }
                }

                // A null report still clears finalReport but leaves result without a value.
                if (info != null) {
                    result.setValue(finalReport);
                }
            }
        });
        return result;
    }

    @Override
    public void onSingleGameProgressiveReport(String roomid, String uid) {
        // An empty roomid sends nothing, so progressiveReport keeps its earlier value.
        if (roomid.isEmpty()) {
            return;
        }
        XhPkSingleLannoVo.getInstance().sendPKSingleGameResultProgressiveReportReq(roomid, uid).
                observeForever(new Observer<SingleGameScoreInfo>() {
                    @Override
                    public void onChanged(@Nullable SingleGameScoreInfo singleGameReport) {
                        handleProgressiveReport(singleGameReport);
                    }

                    public void handleProgressiveReport(@Nullable SingleGameScoreInfo info) {
                        XhPkSingleLannoVo.getInstance().sendPKSingleGameResultProgressiveReportReq(roomid, uid).removeObserver(this);
                        // Stores the report as received, including null, for the next final report
                        // to compare against.
                        progressiveReport = info;
                    }
                });

    }

    @Override
    public SafeLiveData<String> getShareId(String gameId, String matchId, int score, ProtoReceiver<XhPkSingle.PKSingleGameProto> pkSingleGameProtoProtoReceiver) {
        SafeLiveData<String> result = new SafeLiveData<>();
        if (FP.isEmpty(gameId)) {
            return result;
        }
        // The share response is delivered through the given receiver, not through the returned
        // result.
        XhPkSingleLannoVo.getInstance().sendPKSingleShareGameReq(gameId, matchId, score, pkSingleGameProtoProtoReceiver);
        return result;

    }

    /**
     * Checks run in order: types 2 and 4 without WeChat show the WeChat toast, and types 1 and 5
     * without QQ show the QQ toast. Any other type, such as 3, skips both checks and requests a
     * share id.
     */
    @Override
    public void challengeFriends(int type, String gameId, String matchId, int score, String imgUrl, Fragment fragment) {
        // Types 4 and 2 need WeChat installed, types 1 and 5 need QQ installed
        if (!(type == 4 || type == 2) ||
                Transfer.get(IThirdPartAppInstall.class).isWeChatInstall()) {
            if ((type == 1 || type == 5) &&
                    !Transfer.get(IThirdPartAppInstall.class).isQQInstall()) {
                ToastUtil.showStringResToast(R.string.game_not_install_qq);
            } else {
                getShareId(gameId, matchId, score, new ProtoReceiver<XhPkSingle.PKSingleGameProto>() {
                    @Override
                    public void onProto(XhPkSingle.PKSingleGameProto data) {
                        showChallengeShare(data);
                    }

                    private void showChallengeShare(XhPkSingle.PKSingleGameProto pkSingleGameProto) {
                        // Nothing is shared when the response or its share result is missing, or
                        // its share content is empty.
                        if (pkSingleGameProto == null || pkSingleGameProto.shareGameRes == null || FP.isEmpty(pkSingleGameProto.shareGameRes.getShareContent())) {
                            return;
                        }

                        UserInfo userInfo = Transfer.get(IPersonal.class).getMyUserInfo().getValue();
                        String shareTitle = "你的好友" + userInfo.nickname + "发来一封挑战书";
                        // Only types 1, 2, 4 and 5 load the image and share. For other types the
                        // share id is requested, but nothing is shown.
                        if (type == 4 || type == 2 || type == 1 || type == 5) {
                            // The image at imgUrl is loaded as a bitmap through Images with the
                            // fragment, and sharing starts only once the bitmap is ready.
                            Images.with(fragment)
                                    .asBitmap()
                                    .load(imgUrl)
                                    .getBitmap(new BitmapTarget() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap) {
                                            // Shares a web page on the platform given by type. It
                                            // passes the built title, a fixed description and
                                            // link, the loaded bitmap and imgUrl, with null as the
                                            // last argument.
                                            Transfer.get(IQuickShare.class).shareWebPage(
                                                    type,
                                                    shareTitle,
                                                    "恕我直言，这游戏根本没人能赢我",
                                                    "http://share.example/m/?wid=_d41bca3f512",
                                                    bitmap,
                                                    imgUrl,
                                                    new OnShareListener() {
                                                        @Override
                                                        public void onComplete(int platform, int action) {
                                                            // Each share outcome shows its own toast: success,
                                                            // error or cancel.
                                                            MFToast.show("分享成功");
                                                        }

                                                        @Override
                                                        public void onError(int platform, int action, Throwable t) {
                                                            MFToast.showError("分享失败");
                                                        }

                                                        @Override
                                                        public void onCancel(int platform, int action) {
                                                            MFToast.showCancel("分享取消");
                                                        }
                                                    },
                                                    null
                                            );
                                        }
                                    });

                        }
                    }
                });

            }
        } else {
            // Reached only for types 2 and 4 when WeChat is not installed.
            ToastUtil.showStringResToast(R.string.game_not_install_wechat);
        }
    }


}
