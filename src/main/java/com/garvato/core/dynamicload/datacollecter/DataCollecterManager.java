/*
 * Runs background test downloads of a fixed set of .so files into a dedicated folder and records
 * their progress and stats. The singleton reads its on/off state from DataCollecterSwitch and
 * passes the download path and that state to SoDynamicLoader at construction and on each
 * refreshConfig. One of two TaskRunner implementations is chosen and persisted per install:
 * ServiceTaskRunner hands tasks to the separate download service, while ProcessTaskRunner runs
 * them in this process through DownloadRequestManager. submitDownloadTasks checks the switch, the
 * folder, the network and a 30-minute throttle, then asks the runner for its next batch: first
 * three files, then three more, then nothing.
 */
package com.garvato.core.dynamicload.datacollecter;

import android.content.Context;
import android.os.SystemClock;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.DownloadStatsHelper;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.DownloadRequestManager;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.DownloadServiceWrapper;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.ITaskProgressListener;
import com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper.ITaskStateChangeListener;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.guid.GuidManager;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.sodynamicload.StatsSubmitter;
import com.yy.mobile.sodynamicload.SoDynamicLoader;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.dynamicload.datacollecter.sharedpref.SharedPrefHelper;
import com.garvato.core.dynamicload.datacollecter.statistics.StatsReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataCollecterManager {

    private static final String TAG = "DataCollecter";

    /**
     * Bucket values stored under the collecttype preference; any other stored value, including the
     * -1 default, is treated as unset and a new bucket is drawn.
     */
    private static final int TYPE_MAIN_PROCESS = 1;
    private static final int TYPE_BACKGROUND_PROCESS = 2;

    public static final int MAX_RETRIES = 5;

    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly constructed
     * instance to another thread.
     */
    private static volatile DataCollecterManager instance;
    private DataCollecterSwitch config;
    /**
     * elapsedRealtime of the last submit; 0 means nothing was submitted yet in this process, which
     * bypasses the throttle.
     */
    private long lastSubmitTime = 0;
    /**
     * Filled lazily by getGuid; ProcessTaskRunner.deleteDownloadTask reads the field directly
     * instead of calling getGuid.
     */
    private String guid = null;
    private TaskRunner taskRunner;

    private String soTestPath = null;//测试路径，在download目录旁创建，避免和正常的相同路径冲突
    private Runnable pendingTask;

    private DataCollecterManager() {
        // The switch object starts off, so this first setConfig passes false until a config event
        // arrives and DataCollecterSwitch calls refreshConfig.
        config = new DataCollecterSwitch();
        SoDynamicLoader.setConfig(getDownloadPath(), config.isSwitchOn());
        // Hands every stats map the dynamic loader produces to StatsReporter under the same key.
        SoDynamicLoader.setStatsSubmitter(new StatsSubmitter() {
            @Override
            public void submit(String key, Map<String, String> stats) {
                StatsReporter.report(key, stats);
            }
        });
    }

    /**
     * Must have run before submitDownloadTasks or the submit/delete helpers, which all use
     * taskRunner without a null check.
     */
    private void initTaskRunner() {
        if (taskRunner == null) {
            //最简单分桶方式：
            int type = SharedPrefHelper.getInstance().getInt("collecttype", -1);
            if (type == -1 || (type != TYPE_BACKGROUND_PROCESS && type != TYPE_MAIN_PROCESS)) {
                // Draws the bucket from the last digit of the wall-clock time, roughly half each
                // way: a time ending in 7 gives the in-process runner, one ending in 3 the service
                // runner. Storing the choice keeps the same runner on later launches.
                if (System.currentTimeMillis() % 10 >= 5) {
                    type = TYPE_MAIN_PROCESS;
                } else {
                    type = TYPE_BACKGROUND_PROCESS;
                }
                SharedPrefHelper.getInstance().putInt("collecttype", type);
            }
            if (type == TYPE_BACKGROUND_PROCESS) {
                taskRunner = new ServiceTaskRunner();
            } else if (type == TYPE_MAIN_PROCESS) {
                taskRunner = new ProcessTaskRunner();
            }
        }
    }

    /**
     * Called by DataCollecterSwitch after every config notification so the loader sees the current
     * switch state; the path comes from the cache once it has been built.
     */
    public void refreshConfig() {
        SoDynamicLoader.setConfig(getDownloadPath(), config.isSwitchOn());
    }

    private Context getContext() {
        return AppConfig.getInstance().getContext();
    }

    public static DataCollecterManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (DataCollecterManager.class) {
                if (instance == null) {
                    instance = new DataCollecterManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取测试用的so目录
     */
    private String getSoTestPath() {
        // Without a context there is no path: the null passes through getDownloadPath and makes
        // ensureDirectory fail, so no download is submitted.
        if (getContext() == null) {
            return null;
        }
        // Built once and cached; the result is filesDir/dynamicload/sotest.
        if (!StringUtils3.isNullOrEmptyBoxed(soTestPath)) {
            return soTestPath;
        } else {
            File soTestDir = new File(getContext().getFilesDir(), DynamicLoadConstants.DYNAMIC_LOAD_DIR);
            soTestPath = new File(soTestDir, DynamicLoadConstants.SO_TEST_DIR).getPath();

            return soTestPath;
        }
    }

    /**
     * 获取默认下载目录
     */
    private String getDownloadPath() {
        String sotestPath = getSoTestPath();
        if (StringUtils3.isNullOrEmptyBoxed(sotestPath)) {
            return null;
        }

        // Gives filesDir/dynamicload/sotest/download, or null when the test path is unavailable.
        return new File(sotestPath, DynamicLoadConstants.DOWNLOAD_DIR).getPath();
    }


    private boolean ensureDirectory(String path) {
        if (StringUtils3.isNullOrEmptyBoxed(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            // mkdirs can return false even though the directory exists afterwards, for example
            // when another caller created it at the same moment, so success is judged by the
            // re-check below and not by this return value.
            boolean ret = file.mkdirs();
            if (!ret) {
                LogFacade.error(this, "ensureDownloadPath error:" + path);
            }
            if (file.exists() && file.isDirectory()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 提交下载任务，半小时内不重复提交。
     */
    private void submitDownloadTasks() {
        // Short-circuit order matters: the folder is created only when the switch is on, and the
        // network is checked only once the folder exists.
        if (config == null || !config.isSwitchOn() || !ensureDirectory(getDownloadPath()) || !NetworkUtils2.isNetworkAvailable(getContext())) {
            return;
        }
        // Throttle of 1000*60*30 = 1,800,000 ms: a call 10 minutes after the last submit returns
        // here, while one 31 minutes after goes through. elapsedRealtime keeps counting through
        // sleep and is unaffected by wall-clock changes.
        if (lastSubmitTime > 0 && SystemClock.elapsedRealtime() - lastSubmitTime < 1000 * 60 * 30) {
            return;
        }
        // Stamped before the runner is asked, so a call that finds both batches already submitted
        // still restarts the 30-minute window.
        lastSubmitTime = SystemClock.elapsedRealtime();

        taskRunner.submitTask();
    }

    /**
     * 删除单独下载任务
     *
     * @param downloadUrl
     * @param fileName
     */
    private void deleteDownloadTask2(String downloadUrl, String fileName) {
        taskRunner.deleteDownloadTask(downloadUrl, fileName);
    }

    public void release() {

    }

    /**
     * 删除同名文件
     */
    private void deleteDownloadFile(String savePath, String fileName) {
        // Removes a leftover file of the same name so the new download starts from nothing; the
        // result of delete is ignored.
        File file = new File(savePath, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    private String getGuid() {
        // Queried once; a null guid is replaced by an empty string and cached, so later calls
        // never query again.
        if (guid == null) {
            String tempGuid = GuidManager.getInstance().getGuid();
            if (tempGuid == null) {
                tempGuid = "";
            }
            guid = tempGuid;
        }
        return guid;
    }

    /**
     * 单独下载任务
     *
     * @param downloadUrl
     * @param fileName
     */
    private void submitDownloadTask2(String downloadUrl, String fileName) {
        taskRunner.submitDownloadTask(downloadUrl, fileName);
    }

    /**
     * Both batches go through submitDownloadTask2, so whether a file is skipped or downloaded
     * again depends on the active runner.
     */
    private void submitFirstBatchTasks() {
        submitDownloadTask2("http://update.example/appsetting", "appsetting.so");
        submitDownloadTask2("http://update.example/libmediatrans", "libmediatrans.so");
        submitDownloadTask2("http://update.example/libt9search", "libt9search.so");
    }

    private void submitSecondBatchTasks() {
        submitDownloadTask2("http://update.example/libstackblur", "libstackblur.so");
        submitDownloadTask2("http://update.example/libyypushsvc", "libyypushsvc.so");
        submitDownloadTask2("http://update.example/libimSDK", "libimSDK.so");
    }

    /**
     * Forwards tasks to the separate download service through DownloadServiceWrapper and only logs
     * the callbacks it receives.
     */
    private class ServiceTaskRunner implements ITaskProgressListener, ITaskStateChangeListener, TaskRunner {
        private boolean listenersRegistered = false;
        private UidInfoReporter statsReporter;

        public ServiceTaskRunner() {
            statsReporter = new UidInfoReporter();
        }

        @Override
        public void deleteDownloadTask(String downloadUrl, String fileName) {
            String path = getDownloadPath();
            // Rebuilt from the same URL, guid suffix, path and file name that submitDownloadTask
            // uses when creating the task.
            DownloadTask task = DownloadTask.newDownloadTask(downloadUrl + "?guid=" + getGuid(), path, fileName, 2, 2);
            DownloadServiceWrapper.instance().deleteTask(task, true);
        }

        private void registerListeners() {
            // The flag keeps later batches from registering this runner a second time; the first
            // registration also sends the uid and dev flag to the service.
            if (!listenersRegistered) {
                listenersRegistered = true;
                DownloadServiceWrapper.instance().registerTaskStateChangeListener(this);
                DownloadServiceWrapper.instance().registerTaskProgressListener(this);
                statsReporter.sendBaseInfo();
            }
        }

        @Override
        public void submitTask() {
            // The flags live in shared preferences, so across launches the first batch is sent
            // once ever, the second on a later call, and after that nothing is submitted.
            if (!SharedPrefHelper.getInstance().getBoolean("firstbatchtasks", false)) {
                //第一批任务
                registerListeners();
                submitFirstBatchTasks();
                SharedPrefHelper.getInstance().putBoolean("firstbatchtasks", true);
            } else if (!SharedPrefHelper.getInstance().getBoolean("secondbatchtasks", false)) {
                //第一批已提交后提交第二批
                registerListeners();
                submitSecondBatchTasks();
                SharedPrefHelper.getInstance().putBoolean("secondbatchtasks", true);
            }
        }

        @Override
        public void onCreateTaskResult(int i, DownloadTask downloadTask, Object o) {
            LogFacade.debug("BackGroundDataCollecter", " resultType:" + i + " task:" + downloadTask.toString());
        }

        @Override
        public void onTaskProcessUpdated(int percent, DownloadTask downloadTask) {
            LogFacade.debug("BackGroundDataCollecter", " percent:" + percent + " task:" + downloadTask.toString());
        }

        @Override
        public void submitDownloadTask(String downloadUrl, String fileName) {
            String path = getDownloadPath();
            // There is no per-file preference check here, unlike ProcessTaskRunner, so each call
            // downloads the file again.
            deleteDownloadFile(path, fileName);
            DownloadTask task = DownloadTask.newDownloadTask(downloadUrl + "?guid=" + getGuid(), path, fileName, 2, 2);
            // mrtimes carries MAX_RETRIES (5), and ctime records the creation time in wall-clock
            // milliseconds.
            task.putInt("tgabove", 1);
            task.putInt("unzip", 1);
            task.putInt("ctrans", 1);
            task.putInt("mrtimes", MAX_RETRIES);
            task.putLong("ctime", System.currentTimeMillis());
            DownloadServiceWrapper.instance().createTask(task);
        }

        @Override
        public void onTaskStateChanged(int oldState, DownloadTask task, Object extra) {
            // A task whose state is 5 is logged as finished; any other state only logs the
            // transition.
            if (task.getInt("state") == 5) {
                LogFacade.debug("BackGroundDataCollecter", "finished, oldState:" + oldState + " task:" + task.toString());
            } else {
                LogFacade.debug("BackGroundDataCollecter", " oldState:" + oldState + " task:" + task.toString());
            }
        }
    }

    /**
     * Runs downloads inside this process through DownloadRequestManager and keeps state, sizes and
     * retry counts on each task object.
     */
    private class ProcessTaskRunner implements TaskRunner {
        /**
         * In memory only, so after a restart the first batch can go out again; files already
         * marked done in preferences are then skipped by submitDownloadTask.
         */
        private boolean firstBatchSubmitted = false;
        private boolean secondBatchSubmitted = false;
        private DownloadRequestManager requestManager;

        public ProcessTaskRunner() {
            initListener();
        }

        private void initListener() {
            DownloadRequestManager.IDownloadListener listener = new DownloadRequestManager.IDownloadListener() {
                @Override
                public void onStarted(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        // The state field is set to 3 on start, 5 on success and 4 on error.
                        downloadTask.putInt("state", 3);
                        LogFacade.debug("MainProcessDataCollecter", "task fileName:" + downloadTask.getString("filename") + "onStarted!");
                    }
                }

                @Override
                public void onRetry(DownloadTask downloadTask, boolean b) {
                    if (downloadTask != null) {
                        //网络错误不增加重试次数
                        int retryTimes = downloadTask.getInt("crtimes", 0);
                        // A network error leaves the counter unchanged: two retries after lost
                        // connectivity followed by one after a server error leave crtimes at 1.
                        if (!hasNetworkError(downloadTask)) {
                            downloadTask.putInt("crtimes", retryTimes + 1);
                        }
                        // When b is true, progress is reset to 0 out of the last known total size.
                        if (b) {
                            onProgress(downloadTask, new ProgressInfo(0, downloadTask.getLong("size")));
                        }
                        // Uses the pre-increment count, so the request stat is sent on a retry
                        // that finds crtimes at 1; the statrequest flag keeps it to once per task
                        // even if that count repeats after network errors.
                        if (retryTimes == 1) {
                            reportRequestStats(downloadTask);
                        }
                        LogFacade.debug("MainProcessDataCollecter", "task fileName:" + downloadTask.getString("filename") + "onretry curRetryTimes:" + retryTimes + 1);
                    }
                }

                @Override
                public void onPaused(DownloadTask downloadTask) {

                }

                @Override
                public void onSuccess(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        downloadTask.putInt("state", 5);
                        DownloadStatsHelper.addDownloadSuccessStats(AppConfig.getInstance().getContext(), downloadTask, LoginUtil.getCurrentUserId(), "1");
                        reportRequestStats(downloadTask);
                        // The downloaded file is removed at once; only the stats are kept.
                        deleteFile(downloadTask.getString("path"), downloadTask.getString("filename"));
                        LogFacade.info("MainProcessDataCollecter", "task fileName:" + downloadTask.getString("filename") + "success!");
                        // The preference keyed by the file name marks the file done, so
                        // ProcessTaskRunner.submitDownloadTask skips it on later runs. onError
                        // sets the same mark, so a failed file is not downloaded again either.
                        if (!SharedPrefHelper.getInstance().getBoolean(downloadTask.getString("filename"), false)) {
                            SharedPrefHelper.getInstance().putBoolean(downloadTask.getString("filename"), true);
                        }
                    }
                }

                @Override
                public void onError(DownloadTask downloadTask, Exception e) {
                    if (downloadTask != null) {
                        downloadTask.putInt("state", 4);
                        DownloadStatsHelper.addDownloadErrorStats(AppConfig.getInstance().getContext(), downloadTask, LoginUtil.getCurrentUserId(), "1");
                        reportRequestStats(downloadTask);
                        deleteFile(downloadTask.getString("path"), downloadTask.getString("filename"));
                        LogFacade.error("MainProcessDataCollecter", "task fileName:" + downloadTask.getString("filename") + "task error:" + e.toString());
                        if (!SharedPrefHelper.getInstance().getBoolean(downloadTask.getString("filename"), false)) {
                            SharedPrefHelper.getInstance().putBoolean(downloadTask.getString("filename"), true);
                        }
                    }
                }

                @Override
                public void onProgress(DownloadTask downloadTask, ProgressInfo progressInfo) {
                    if (downloadTask != null) {
                        long total = progressInfo.getTotal();
                        long cursize = progressInfo.getProgress();
                        downloadTask.putLong("size", total);
                        downloadTask.putLong("cursize", cursize);
                        LogFacade.debug("MainProcessDataCollecter", "task fileName:" + downloadTask.getString("filename")
                                + " size:" + total + "cursize:" + cursize);
                    }
                }
            };
            requestManager = new DownloadRequestManager(listener);
        }

        private void reportRequestStats(DownloadTask downloadTask) {
            if (downloadTask != null) {
                // statrequest in the task's process-local info records that the request stat was
                // sent, so the retry, success and error paths together send it at most once per
                // task object.
                Object reportObj = downloadTask.getProcessLocalInfo().get("statrequest");
                if (!(reportObj instanceof Boolean && ((Boolean) reportObj).booleanValue())) {
                    DownloadStatsHelper.addSendDownloadRequestStats(downloadTask.getString("filename"), LoginUtil.getCurrentUserId(), "1");
                    downloadTask.getProcessLocalInfo().put("statrequest", true);
                }
            }
        }

        private boolean hasNetworkError(DownloadTask downloadTask) {
            Object tempObject = downloadTask.getProcessLocalInfo().get("errorinfo");
            // Anything other than an ArrayList counts as having no error info.
            ArrayList<HashMap<String, String>> errorInfos = tempObject instanceof ArrayList ? (ArrayList<HashMap<String, String>>) tempObject : null;
            if (errorInfos == null || errorInfos.size() < 1) {
                return false;
            }
            // Only the most recent error is checked: netc present and not "1" counts as a network
            // error, and a missing netc does not. A last entry with netc=0 gives true, one with
            // netc=1 gives false.
            HashMap<String, String> info = errorInfos.get(errorInfos.size() - 1);
            return info != null && info.containsKey("netc") && !StringUtils3.isEqual("1", info.get("netc"));
        }

        /**
         * Returns true when the file was deleted or was not there, and false when either argument
         * is null or empty or the delete fails.
         */
        public boolean deleteFile(String savePath, String fileName) {
            boolean ret = false;
            if (!StringUtils3.isNullOrEmptyBoxed(savePath) && !StringUtils3.isNullOrEmptyBoxed(fileName)) {
                File path = new File(savePath);
                File file = new File(path, fileName);
                if (file.exists() && file.isFile()) {
                    ret = file.delete();
                } else {
                    ret = true;
                }
            }
            return ret;
        }

        @Override
        public void submitTask() {
            if (!firstBatchSubmitted) {
                firstBatchSubmitted = true;
                submitFirstBatchTasks();
            } else if (!secondBatchSubmitted) {
                secondBatchSubmitted = true;
                submitSecondBatchTasks();
            }
        }

        @Override
        public void deleteDownloadTask(String downloadUrl, String fileName) {
            String path = getDownloadPath();
            DownloadTask task = DownloadTask.newDownloadTask(downloadUrl + "?guid=" + (guid == null ? "" : guid), path, fileName, 2, 2);
            deleteFile(task.getString("path"), task.getString("filename"));
            requestManager.deleteTask(task);
        }

        @Override
        public void submitDownloadTask(String downloadUrl, String fileName) {
            // Skips files that onSuccess or onError already marked done in an earlier run.
            if (!SharedPrefHelper.getInstance().getBoolean(fileName, false)) {
                String path = getDownloadPath();
                deleteDownloadFile(path, fileName);
                DownloadTask task = DownloadTask.newDownloadTask(downloadUrl + "?guid=" + getGuid(), path, fileName, 2, 2);
                task.putInt("tgabove", 1);
                task.putInt("unzip", 1);
                task.putInt("ctrans", 1);
                task.putInt("mrtimes", MAX_RETRIES);
                task.putLong("ctime", System.currentTimeMillis());
                requestManager.submitTask(task);
            }
        }
    }
}
