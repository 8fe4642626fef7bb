/*
 * Passes tasks to a separate download service through the DownloadServiceWrapper singleton and
 * turns that service's events back into ClientCallback calls. The constructor registers this
 * object for send failures, state changes and progress, then pushes the basic parameters once. A
 * task creation failure becomes onError with type 1, and a task reaching the error state becomes
 * onError with type 2. A CREATE_TASK message that could not be sent is rebuilt into a task and
 * reported through onSubmitTaskErrored, so the owner can run it another way.
 */
package downloader.client;

import android.os.Bundle;
import android.os.Message;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.MessageDef;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.DownloadServiceWrapper;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.ITaskProgressListener;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.ITaskStateChangeListener;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.MessageDispater;
import com.yy.mobile.util.StringUtils3;

import java.util.ArrayList;

public class RemoteDownloadClient implements ITaskProgressListener, ITaskStateChangeListener, MessageDispater.IMsgsSendErroredListener {

    private static final String TAG = "RemoteDownloadClient";

    private static final boolean DEBUG = false;

    private ClientCallback listener;

    public RemoteDownloadClient(ClientCallback listener) {
        this.listener = listener;

        DownloadServiceWrapper.instance().setMsgsSendErroredListener(this);

        DownloadServiceWrapper.instance().registerTaskStateChangeListener(this);

        DownloadServiceWrapper.instance().registerTaskProgressListener(this);
        // Needs the listener already assigned, since the provider is fetched through it; with no
        // provider nothing is sent.
        pushBasicParams();
    }

    @Override
    public void onMsgsSendErrored(ArrayList<Message> errorMessages) {
        if (errorMessages != null && errorMessages.size() > 0) {
            for (Message msg : errorMessages) {
                // Only failed CREATE_TASK messages are reported, each rebuilt into a task from the
                // message's Bundle; other failed messages are dropped.
                if (msg.what == MessageDef.ClientSendMessage.CREATE_TASK && listener != null) {
                    if (msg.getData() != null) {
                        listener.onSubmitTaskErrored(DownloadTask.newDownloadTask(msg.getData()));
                    }
                }
            }
        }
    }

    public void setCallback(ClientCallback callback) {
        this.listener = callback;
    }

    public void deleteTask3(final DownloadTask task) {
        if (task == null) {
            return;
        }
        DownloadServiceWrapper.instance().deleteTask(task, false);
    }

    public void deleteTaskByUrl(final String url, boolean isDeleteFile) {
        if (StringUtils3.isNullOrEmptyBoxed(url)) {
            return;
        }
        // The task sent holds only the url field; no path or file name is set.
        DownloadTask task = DownloadTask.newDownloadTask(new Bundle());
        task.putString("url", url);
        DownloadServiceWrapper.instance().deleteTask(task, isDeleteFile);
    }

    public void createTask2(final DownloadTask task) {
        if (task == null) {
            return;
        }
        DownloadServiceWrapper.instance().createTask(task);
    }

    @Override
    public void onTaskStateChanged(int taskState, DownloadTask task, Object object) {
        // Reads the state from the task rather than from the taskState argument; states other than
        // 5, 4 and 3 produce no callback.
        if (task == null || listener == null) {
            return;
        }
        // 5: downloaded, 4: error, 3: running
        int state = task.getInt("state");
        if (state == 5) {
            listener.onComplete(task);
        } else if (state == 4) {
            listener.onError(task, 2,
                task.getString("errorinfo"));
        } else if(state == 3) {
            listener.onStart(task);
        }
    }

    @Override
    public void onCreateTaskResult(int result, DownloadTask downloadTask, Object object) {
        if (downloadTask == null || listener == null) {
            return;
        }
        // Results 0 and -2 are not treated as errors. Any other code reports type 1 with the
        // object's text, or, when the object is null, a message naming the code; for example,
        // result 3 gives create task error,error type:3 followed by the class hint.
        if (result != 0 && -2 != result) {
            if (object != null) {
                listener.onError(downloadTask, 1, object.toString());
            } else {
                listener.onError(downloadTask, 1,
                        new String("create task error,error type:" + result + " , define in class MessageDef.CreateTaskResult"));
            }
        }
    }

    @Override
    public void onTaskProcessUpdated(int result, DownloadTask downloadTask) {
        if (downloadTask != null) {
            // The service's size becomes total and cursize becomes progress, matching the
            // callback's argument order.
            long cursize = downloadTask.getLong("cursize");
            long size = downloadTask.getLong("size");

            if (listener != null) {
                listener.onProgressChange(downloadTask, size, cursize);
            }
        }
    }

    /**
     * Sends only the uid, in the same message type that sendBasicParams uses for all three values.
     */
    public void sendUid(long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        DownloadServiceWrapper.instance()
                .sendMessage(0,
                        MessageDef.ClientSendMessage.TRANSMIT_BASE_INFO, bundle);
    }

    /**
     * Like sendUid, this bundle carries one key, cdswitch.
     */
    public void sendCdSwitch(boolean isCdsOn) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cdswitch", isCdsOn);
        DownloadServiceWrapper.instance()
                .sendMessage(0,
                        MessageDef.ClientSendMessage.TRANSMIT_BASE_INFO, bundle);
    }

    private void pushBasicParams() {
        if (listener != null) {
            BasicParamsProvider provider = listener.getBasicParamsProvider();
            if (provider != null) {
                sendBasicParams(provider.getUid(), provider.isDataCollecterSwitchOn(), provider.isDevVer());
            }
        }
    }

    private void sendBasicParams(long uid, boolean isCdsOn, boolean isDevVer) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putBoolean("cdswitch", isCdsOn);
        bundle.putBoolean("devver", isDevVer);
        DownloadServiceWrapper.instance().sendMessage(0,
                MessageDef.ClientSendMessage.TRANSMIT_BASE_INFO, bundle);
    }
}
