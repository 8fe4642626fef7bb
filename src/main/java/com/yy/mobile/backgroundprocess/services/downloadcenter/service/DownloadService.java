/*
 * Routes client task messages and download-center callbacks through an ordered chain of
 * processers, and stops at the first processer that returns true. The constructor builds one
 * DownloadCenter, passes this service to it as its listener, and shares that center with both
 * processers. The difference-combination plugin is placed ahead of the default processer, so it is
 * asked first every time. Messages that no processer takes fall through to registration handling
 * or to each processer's handleExtraMsg. When the process listener's collection switch is on,
 * state callbacks also record success or error statistics before the chain is notified.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service;

import android.content.Intent;
import android.os.Message;

import com.yy.mobile.backgroundprocess.ContextManager;
import com.yy.mobile.backgroundprocess.services.AbstractBackgroundService;
import com.yy.mobile.backgroundprocess.services.IBackgroundProcessListener;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.MessageDef;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.DownloadCenter;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.IDownloadListener;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser.DefaultDownloadProcesser;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser.IDownloadMessageSender;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser.plugin.DifferenceCombinationPlugin;
import com.yy.mobile.util.log.LogFacade;

import java.util.Iterator;
import java.util.LinkedList;

public class DownloadService extends AbstractBackgroundService implements IDownloadListener, IDownloadMessageSender {

    private static final String TAG = "bgprocess:DownloadService";

    /**
     * Iteration order decides which processer can consume a message or callback first, so the
     * insertion order in createDownloadProcessers matters.
     */
    private final LinkedList<IDownloadProcesser> mProcesserList = new LinkedList<IDownloadProcesser>();

    private DownloadCenter mDownloadCenter;

    public DownloadService(int processId, IBackgroundProcessListener listener) {
        super(processId, listener);
        // The center gets this service as its IDownloadListener, so its task callbacks come back
        // here and are fanned out to the chain. It must exist before createDownloadProcessers
        // runs, because each processer is constructed with it.
        mDownloadCenter = new DownloadCenter(listener, this);
        createDownloadProcessers();

        // Restoration stops at the first processer that returns true, so later processers are not
        // asked after that.
        for (IDownloadProcesser processer : mProcesserList) {
            if(processer.restoreAllTasks()) {
                break;
            }
        }
    }

    private void createDownloadProcessers() {
        mProcesserList.add(new DifferenceCombinationPlugin(mDownloadCenter, this));
        mProcesserList.add(new DefaultDownloadProcesser(mDownloadCenter, this));
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg != null) {
            int what = msg.what;
            LogFacade.debug(TAG, "handleMessage:" + what + " data:" + msg.getData());
            // 任务消息未被任何处理器处理时，继续交给 handleExtraMsg
            if(what == MessageDef.ClientSendMessage.CREATE_TASK) {
                DownloadTask task = DownloadTask.newDownloadTask(msg.getData());
                for(IDownloadProcesser processer : mProcesserList) {
                    if(processer.createTask(task)) {
                        return;
                    }
                }
            } else if(what == MessageDef.ClientSendMessage.START_TASK) {
                DownloadTask task = DownloadTask.newDownloadTask(msg.getData());
                for(IDownloadProcesser processer : mProcesserList) {
                    if(processer.startTask(task)) {
                        return;
                    }
                }
            } else if(what == MessageDef.ClientSendMessage.DELETE_TASK) {
                DownloadTask task = DownloadTask.newDownloadTask(msg.getData());
                for(IDownloadProcesser processer : mProcesserList) {
                    // arg1 equal to 1 becomes the boolean flag, and any other value becomes false.
                    // DownloadCenter.deleteTask treats its matching flag as whether to delete the
                    // file on disk.
                    if(processer.deleteTask(task, msg.arg1 == 1)) {
                        return;
                    }
                }
            } else if(what == MessageDef.ClientSendMessage.PAUSE_TASK) {
                DownloadTask task = DownloadTask.newDownloadTask(msg.getData());
                for(IDownloadProcesser processer : mProcesserList) {
                    if(processer.pauseTask(task)) {
                        return;
                    }
                }
            }

            // REGISTER and UNREGISTER go to the base class. Every other message reaches the
            // chain's handleExtraMsg, including task messages that no processer accepted. The
            // first processer that returns true ends the loop.
            if(what == MessageDef.ClientSendMessage.REGISTER) {
                super.handleMessage(msg);
            } else if(what == MessageDef.ClientSendMessage.UNREGISTER) {
                super.handleMessage(msg);
            } else {
                for(IDownloadProcesser processer : mProcesserList) {
                    if(processer.handleExtraMsg(msg)) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onTaskStateUpdated(DownloadTask task, int oldState) {
        // A missing state reads as 1. DownloadCenter sets state 4 in onError and 5 in onSuccess,
        // and "2" is reported as the dgroup field.
        int curState = task.getInt("state", 1);
        if (mProcessListener != null && mProcessListener.isDownloadCollectDataSwitchOn()) {
            if (curState == 4) {
                DownloadStatsHelper.addDownloadErrorStats(ContextManager.getApplicationContext(), task, mProcessListener.getUid(), "2");
            } else if (curState == 5) {
                DownloadStatsHelper.addDownloadSuccessStats(ContextManager.getApplicationContext(), task, mProcessListener.getUid(), "2");
            }
        }

        // The chain is notified only after statistics are recorded, so a processer that consumes
        // the event cannot prevent the report.
        for(IDownloadProcesser processer : mProcesserList) {
            if(processer.onTaskStateUpdated(task, oldState)) {
                break;
            }
        }
    }

    @Override
    public void onTaskDeleted(DownloadTask task) {
        for(IDownloadProcesser processer : mProcesserList) {
            if(processer.onTaskDeleted(task)) {
                break;
            }
        }
    }

    @Override
    public void onTaskRetry(DownloadTask task) {
        // An error report is sent on retry only when there is no true "datacollected" flag in the
        // task's process-local info, mrtimes is over 10 and crtimes is exactly 5. The flag is then
        // set, so later retries skip the report. For example, mrtimes 12 with crtimes 5 reports
        // once; crtimes 6 never reports here.
        if (mProcessListener != null && task != null && mProcessListener.isDownloadCollectDataSwitchOn()) {
            Object obj = task.getProcessLocalInfo().get("datacollected");
            boolean collected = true;
            // A missing flag or a Boolean false counts as not collected. A value of any other type
            // leaves collected true.
            if (obj == null || obj instanceof Boolean && !(Boolean) obj) {
                collected = false;
            }

            if (!collected && task.getInt("mrtimes") > 10 && task.getInt("crtimes") == 5) {
                DownloadStatsHelper.addDownloadErrorStats(ContextManager.getApplicationContext(), task, mProcessListener.getUid(), "2");
                task.getProcessLocalInfo().put("datacollected", true);
            }
        }
        for(IDownloadProcesser processer : mProcesserList) {
            if(processer.onTaskRetry(task)) {
                break;
            }
        }
    }

    @Override
    public void onTaskCreated(DownloadTask task) {
        for(IDownloadProcesser processer : mProcesserList) {
            if(processer.onTaskCreated(task)) {
                break;
            }
        }
    }

    @Override
    public void onTaskProgressUpdated(DownloadTask task, long lastSize) {
        for(IDownloadProcesser processer : mProcesserList) {
            if(processer.onTaskProgressUpdated(task, lastSize)) {
                break;
            }
        }
    }

    @Override
    public void sendMessageToClients(Message msg) {
        // Exposes the base class's client broadcast through IDownloadMessageSender, the interface
        // handed to each processer.
        super.sendMessageToClients(msg);
    }

    @Override
    public void handleBroadcastEvent(Intent intent) {
        // Only connectivity-change broadcasts are acted on. Every other intent, and a null intent,
        // is ignored.
        if(intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            mDownloadCenter.onNetConnectChanged();
        }
    }
}
