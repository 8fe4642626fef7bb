/*
 * Binds one game row in the chat's game list and turns a tap into a download action or a game
 * entry. bindItem must run before any tap, because the click listener reads the gameData it
 * stores. A tap is throttled first. It is then stopped for entities flagged fullPeople. It may
 * start or cancel a download for H5-package or module games that are not yet on disk. Otherwise it
 * goes to enterGame. enterGame either waits on a happy-bean task from IHappyBean and sends the
 * game only after the award dialog's callback, or closes the games panel at once and starts or
 * sends the game.
 */
package com.duowan.makefriends.im.chat.ui.input.game;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.GameEntryConfig;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.progressview.CommonGameDownloadProgress;
import com.duowan.makefriends.framework.util.ActionInterval;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.callback.InputCallback;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ChatViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ImGameHolder extends BaseViewHolder {

    @BindView(R.id.im_pk_game_item_img)
    ImageView mGameBg;

    @BindView(R.id.item_pk_game_invite_name)
    TextView mGameNameTv;

    @BindView(R.id.im_download_progress_bar)
    CommonGameDownloadProgress mDownloadingProgressBar;

    @BindView(R.id.im_game_maintain_cover)
    View mMainTain;

    /**
     * Set only by bindItem; the click listener and enterGame both dereference it, so it must hold
     * the row's current item before a tap.
     */
    private ImGameData gameData;
    /**
     * Throttles taps on this row: a second tap before the interval built with 1000 has passed is
     * logged and dropped.
     */
    private ActionInterval clickInterval = new ActionInterval(1000);
    /**
     * Resolved once from the ChatFragment that hosts the row; getChatUid supplies the peer uid
     * used when sending or starting a game.
     */
    private ChatViewModel chatViewModel;

    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int position) {
        bindItem((ImGameData) baseAdapterData, position);
    }

    public ImGameHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
        chatViewModel = ModelProvider.get(SupportFragmentFinder.findFragment(itemView.getContext(), ChatFragment.class), ChatViewModel.class);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!clickInterval.isIntervalElapsed()) {
                    SLog.info("ImGameHolder", "[onClick] click too fast");
                    return;
                }
                clickInterval.recordTime();

                // A row bound with a null entity ignores taps entirely.
                if (gameData.gameEntity != null) {
                    // fullPeople drives the maintenance state: a toast is shown and nothing else
                    // happens, matching the cover that bindItem shows for the same flag.
                    if (gameData.gameEntity.fullPeople) {
                        ToastUtil.showCenteredToast("游戏维护更新中，敬请期待");
                        return;
                    }
                    // Only H5-package or module games go through the download check; any other
                    // mode skips straight to enterGame after a log line.
                    if (Transfer.getImpl(IDownload.class).isH5PackageLoadGameMode(gameData.gameEntity.gameId) || Transfer.getImpl(IDownload.class).isModulerLoadGameMode(gameData.gameEntity.gameId)) {
                        // When the game still needs downloading, a tap toggles it: cancel if a
                        // download is running, otherwise queue one and show the progress bar. The
                        // method returns either way, so the game is never entered in this case.
                        if (Transfer.getImpl(IDownload.class).checkNeedToDownload(gameData.gameEntity.gameId)) {
                            SLog.info("ImGameHolder", "need Download true ");
                            if (Transfer.getImpl(IDownload.class).isDownloading(gameData.gameEntity.gameId)) {
                                SLog.info("ImGameHolder", "downloading game cancel");
                                mDownloadingProgressBar.setVisibility(View.GONE);
                                Transfer.getImpl(IDownload.class).cancelHandDownloadTask(gameData.gameEntity.gameId);
                            } else {
                                mDownloadingProgressBar.setVisibility(View.VISIBLE);
                                Transfer.getImpl(IDownload.class).addToDownloadHandQueue(gameData.gameEntity.gameId);
                            }
                            return;
                        }
                    } else {
                        SLog.info("ImGameHolder", "is not H5Package or Module");
                    }

                    // Reached when no download is needed or the game mode has no package to fetch.
                    enterGame(SupportFragmentFinder.findFragment(v.getContext(), ChatFragment.class));
                }
            }
        });
    }


    /**
     * Two paths. If IHappyBean returns a task LiveData, entry waits on the task result. If it
     * returns null, the panel closes and the game starts immediately.
     */
    private void enterGame(final BaseSupportFragment fragment) {
        LiveData<KxdPTask> pTaskLiveData = Transfer.getImpl(IHappyBean.class).onHandlerHappyBean(gameData.gameEntity.gameId, fragment);

        if (pTaskLiveData != null) {
            // Observing with the fragment as lifecycle owner ties the callback to the chat
            // screen's lifecycle.
            pTaskLiveData.observe(fragment, new Observer<KxdPTask>() {
                @Override public void onChanged(@Nullable KxdPTask kxdPTask) {
                    handleTask(kxdPTask);
                }

                public void handleTask(@Nullable KxdPTask kxdPTask) {
                    // A null emission is ignored, so nothing happens until a real task value
                    // arrives.
                    if (kxdPTask == null) {
                        return;
                    }

                    // When the task's maximum times are reached, only the not-enough dialog is
                    // shown and the game is not sent.
                    if (kxdPTask.isTaskMaxTimes()) {
                        Transfer.getImpl(IHappyBean.class).showHappyBeanNotEnoughDialog(fragment);
                        return;
                    }
                    // The game is sent only from the award dialog's callback, so the panel toggle
                    // and sendIMGame in sendGame run after the user dismisses that dialog.
                    Transfer.getImpl(IHappyBean.class).showSysAwardDialog(fragment, kxdPTask.hasFinishedTimes, (int) kxdPTask.amount,
                            false, new Function0<Unit>() {
                        @Override public Unit invoke() {
                            sendGame();
                            return Unit.INSTANCE;
                        }
                    });
                }

            });
            return;
        }

        // The games panel is toggled before entry on this immediate path, as sendGame does on the
        // delayed path.
        Transfer.getDispatcher(InputCallback.InputExtensionClick.class).toggleGames();
        // Multi-people games open through toGame with a config listing the chat peer as the only
        // invited uid. Other games are sent into the conversation as an IM game message.
        if (gameData.gameEntity.isMultiPeopleGame()) {
            GameEntryConfig gameEntryConfig = new GameEntryConfig();
            List<Long> uids = new ArrayList<>();
            uids.add(chatViewModel.getChatUid());
            gameEntryConfig.setUids(uids);
            gameEntryConfig.setFromType(1);
            Transfer.getImpl(IGame.class).toGame(fragment, gameData.gameEntity.gameId, gameEntryConfig);
        } else {
            Transfer.getImpl(IGame.class).sendIMGame(gameData.gameEntity.gameId, "", chatViewModel.getChatUid(), 1);
        }
    }

    /**
     * Same send as the single-player branch of enterGame, used after the award dialog confirms.
     */
    private void sendGame() {
        Transfer.getDispatcher(InputCallback.InputExtensionClick.class).toggleGames();
        Transfer.getImpl(IGame.class).sendIMGame(gameData.gameEntity.gameId, "", chatViewModel.getChatUid(), 1);
    }

    /**
     * Resets the throttle, stores the item, then refreshes the progress bar, icon, name and
     * maintenance cover. Any exception during the refresh is logged, which can leave the row
     * partly updated.
     */
    public void bindItem(ImGameData data, int pos) {
        // Cleared so the new item is not throttled by a tap recorded for the item this recycled
        // row showed before.
        clickInterval.reset();
        gameData = data;
        if (gameData.gameEntity != null) {
            try {
                mDownloadingProgressBar.setGameId(gameData.gameEntity.gameId);
                SLog.info("ImGameHolder", "update game downloading %s,%s", gameData.gameEntity.gameId,
                        Transfer.getImpl(IDownload.class).isDownloading(gameData.gameEntity.gameId));
                // The progress bar reflects only whether a download is running at bind time. The
                // click handler flips it directly when a download is started or cancelled.
                if (Transfer.getImpl(IDownload.class).isDownloading(gameData.gameEntity.gameId)) {
                    mDownloadingProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mDownloadingProgressBar.setVisibility(View.GONE);
                }
                Images.with(SupportFragmentFinder.findFragment(itemView.getContext(), ChatFragment.class)).load(gameData.gameEntity.gameIconUrl).into(mGameBg);
                mGameNameTv.setText(gameData.gameEntity.gameName);
                // The maintenance cover uses the same fullPeople flag that blocks taps.
                mMainTain.setVisibility(gameData.gameEntity.fullPeople ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                SLog.errorWithThrowable("ImGameHolder", "updateItem error ", e);
            }
        }
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_game;
    }
}
