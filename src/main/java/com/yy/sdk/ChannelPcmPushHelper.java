/*
 * Streams local audio into the live media channel on a worker thread, in one of three modes: up to
 * two raw PCM files merged with per-stream headers, a decoded MP3 pushed as PCM, or a decoded MP3
 * mixed with or swapped for the microphone. A caller first registers sources with pushPcmFilePaths
 * or pushMp3FilePath, then calls a start method. The start method runs on the main looper,
 * launches the task thread and, for MP3 modes, plays the same file through a local MediaPlayer.
 * MP3 chunks are decoded by posting ChannelModel.readPcmData calls to the main looper, which fill
 * mPcmDataCache under mLock for the worker to drain. The worker reads mIsThreadRun and mPushStatus
 * on every tick, and callers change them to pause, resume or stop. Every task ends in
 * destroyPcmDataStream, so sources must be registered again before the next start.
 */
package com.yy.sdk;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.OutletClient;
import com.yy.androidlib.util.logging.Logger;
import com.bratevik.outlet.IProtoMgr;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ChannelPcmPushHelper {

    /**
     * Lifecycle of a push. LoadPause is entered only by the MP3-with-mic task while it waits for
     * more of a partly downloaded file, and stopPushing restores NotStart.
     */
    public static enum EPushStatus {
        EPushStatusNotStart,
        EPushStatusPushing,
        EPushStatusPause,
        EPushStatusLoadPause
    }

    /**
     * Source codes that the MP3-with-mic task passes to pushOuterAudioData: Mic sends no file
     * audio, while Mix and Pcm send decoded chunks tagged with their code.
     */
    public static enum EPushSourceType {
        EPushSourceMic(0),
        EPushSourceMix(1),
        EPushSourcePcm(2);

        private int value;
        EPushSourceType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }

        /**
         * Any code outside 0..2 falls back to EPushSourceMic, so valueOf(5) returns EPushSourceMic
         * rather than throwing.
         */
        public static EPushSourceType valueOf(int value) {
            EPushSourceType type = EPushSourceMic;
            switch (value) {
                case 0:
                    type = EPushSourceMic;
                    break;
                case 1:
                    type = EPushSourceMix;
                    break;
                case 2:
                    type = EPushSourcePcm;
                    break;
                default:
                    type = EPushSourceMic;
                    break;
            }
            return type;
        }
    }

    /**
     * onPushingEnd is called on the worker thread; the download pause and resume calls come from
     * the main looper.
     */
    public interface PcmPushCallback {
        public void onPushingEnd();
        public void onWaitForDownloadPause();
        public void onResumeDownloadPushing();
    }

    /**
     * Caps both the number of PCM files that pushPcmFilePaths keeps and the number of stream
     * headers that buildAudioHeader will build.
     */
    private final static int kMaxPcmFileCount = 2;

    /**
     * Bytes per stream header: 4 for the sampling rate, 1 each for channels and precision, and 2
     * for the frame size.
     */
    private final int mHeaderBytes = 8;
    private final int mSamplingFrequency = 44100;
    private final byte mChannels = 2;
    private final byte mPrecision = 2;
    /**
     * One 20 ms frame of 16-bit stereo at 44100 Hz: 44100 × 2 channels × 2 bytes = 176400 bytes
     * per second, and 176400 × 0.02 = 3528.
     */
    private final int mReadBytes = 3528;
    private final int mMp3MicphoneReadBytes = 1764;
    private static final String TAG = "ChannePcmPushThread";

    private static ChannelPcmPushHelper sPcmPushHelper = null;

    private ArrayList<String> mPcmFilePaths = new ArrayList<String>();
    private ArrayList<DataInputStream> mDataInputStreams = new ArrayList<DataInputStream>();
    /**
     * Set true on the main looper by a start method and cleared by stopPushing or by the task
     * itself. Every worker loop checks it each tick, and the source setters refuse changes while
     * it is true.
     */
    private boolean mIsThreadRun = false;

    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor();
    private Object mLock = new Object();

    /**
     * Created lazily on the first call and reused afterwards; the public constructor still allows
     * separate instances.
     */
    public static ChannelPcmPushHelper instance() {
        if (sPcmPushHelper == null) {
            sPcmPushHelper = new ChannelPcmPushHelper();
        }

        return sPcmPushHelper;
    }

    public ChannelPcmPushHelper() {
    }

    /**
     * Keeps only the first two paths in order (three paths give the first two) and ignores the
     * call while a push is running. Files that do not exist are dropped later, when the streams
     * are opened.
     */
    public void pushPcmFilePaths(ArrayList<String> filePaths) {
        if (mIsThreadRun) return;
        mPcmFilePaths.clear();

        for (int i = 0; i < filePaths.size(); i++) {
            if (mPcmFilePaths.size() >= kMaxPcmFileCount)
                break;
            mPcmFilePaths.add(filePaths.get(i));
        }
    }

    public void pushMp3FilePath(final String filePath) {
        pushMp3FilePath(filePath, true);
    }

    /**
     * Ignored while running or while a path is already held. The path is stored only after
     * ChannelModel.setMp3FilePath succeeds on the main looper, so a start posted after this call
     * on the same looper sees it. haveCompleteDownload is stored at once and decides whether the
     * mic task pauses near the decoded end.
     */
    public void pushMp3FilePath(final String filePath, final boolean haveCompleteDownload) {
        if (mIsThreadRun) return;
        if (mCurrentMp3FilePath != null) {
            Logger.error(TAG, "mCurrentMp3FilePath = " + mCurrentMp3FilePath);
            return;
        }
        mHaveCompleteDownload = haveCompleteDownload;
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = ChannelModel.setMp3FilePath(filePath, 44100, 2);
                if (result) {
                    mCurrentMp3FilePath = filePath;
                }
            }
        });
    }

    /**
     * Allows only one update pending on the main looper at a time. Calls that arrive while one is
     * pending are dropped, and calls made when no push is running are ignored.
     */
    private boolean mUpdatePathReady = true;
    public void updateMp3FileProcess(final String filePath) {
        if (mIsThreadRun && mUpdatePathReady) {
            mUpdatePathReady = false;
            gMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean result = ChannelModel.updateMp3FileProcess(filePath);
                    Logger.error(TAG, "------------------result = " + result);
                    mUpdatePathReady = true;
                }
            });
        }
    }

    /**
     * Shared cleanup, run at the end of every task and again by stopPushing. It closes the file
     * streams, empties the chunk cache under mLock, forgets the MP3 path and download flag, and
     * stops the local player.
     */
    public void destroyPcmDataStream() {
        for (int i = 0; i < mDataInputStreams.size(); i++) {
            DataInputStream inputStream = mDataInputStreams.get(i);
            try {
                inputStream.close();
            }
            catch (IOException e) {
                Logger.error(TAG, "destroyPcmDataStream ioexception");
            }
        }

        mDataInputStreams.clear();
        synchronized (mLock) {
            mPcmDataCache.clear();
        }
        mCurrentMp3FilePath = null;
        mHaveCompleteDownload = false;
        stopPlayers();
    }

    /**
     * Opens one stream for each registered path that exists on disk. Missing files and files that
     * fail to open are skipped, so the stream count can be lower than the path count and may be
     * zero.
     */
    private void openPcmInputStreams() {
        for (int i = 0; i < mPcmFilePaths.size(); i++) {
            File file = new File(mPcmFilePaths.get(i));
            if (!file.exists()) continue;
            try {
                FileInputStream inputStream = new FileInputStream(file);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                mDataInputStreams.add(dataInputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Worker for the PCM-file mode: every 20 ms it reads one 3528-byte frame from each file and
     * pushes all frames together as one buffer.
     */
    private class PcmPushingTask implements Runnable {

        @Override
        public void run() {
            mIsPushFinish = false;
            try {
                openPcmInputStreams();
                int realPathNum = mDataInputStreams.size();
                // With no openable file the task stops at once; the finally block still runs
                // cleanup.
                if (realPathNum == 0) {
                    mIsThreadRun = false;
                    return;
                }
                byte[] headerBytes = buildAudioHeader(realPathNum);
                // All headers come first, then one frame per stream. For two files the buffer is 2
                // × 8 + 2 × 3528 = 7072 bytes, and file i's frame starts at offset 16 + i × 3528.
                byte[] mergeStreamBytes = new byte[realPathNum * mHeaderBytes + realPathNum * mReadBytes];
                byte[] pushPcmBytes = new byte[mReadBytes];

                // prevTick is the scheduled time of the next frame and moves in fixed 20 ms steps
                // rather than jumping to the current time. A late tick is therefore followed by
                // quicker ones, keeping the average at one frame per 20 ms.
                long prevTick = System.currentTimeMillis();
                IMediaVideo mediaVideoImp = OutletClient.getInstance().getMediaVideo();
                while (mIsThreadRun) {
                    int finishPathCount = 0;
                    long curTick = System.currentTimeMillis();
                    if (curTick - prevTick < 20) {
                        Thread.sleep(10);
                        continue;
                    }

                    // While paused the schedule keeps advancing without pushing, so prevTick
                    // catches up with wall time and resuming does not send a burst of frames.
                    if (mPushStatus == EPushStatus.EPushStatusPause) {
                        prevTick += 20;
                        continue;
                    }
                    System.arraycopy(headerBytes, 0, mergeStreamBytes, 0, realPathNum * mHeaderBytes);

                    for (int i = 0; i < realPathNum; i++) {
                        DataInputStream inputStream = mDataInputStreams.get(i);
                        // Zeroing first leaves silence in the tail after a short read, and makes
                        // an ended file contribute a silent frame while the other file keeps
                        // playing.
                        Arrays.fill(pushPcmBytes, (byte) 0);
                        int readLength = inputStream.read(pushPcmBytes, 0, mReadBytes);
                        // Any ended stream marks the push as finished, which later lets
                        // onPushingEnd fire, but the loop continues until every stream has ended.
                        if (readLength <= 0) {
                            mIsPushFinish = true;
                            ++finishPathCount;
                        }
                        System.arraycopy(pushPcmBytes, 0, mergeStreamBytes, realPathNum * mHeaderBytes + i * mReadBytes, mReadBytes);
                    }
                    // The loop stops only when every stream returned nothing in the same tick;
                    // that last all-silent frame is not pushed.
                    if (finishPathCount == mDataInputStreams.size()) {
                        break;
                    }

                    int timeStamp = mediaVideoImp.getTickCount();
                    mediaVideoImp.pushPcmAudioData(mergeStreamBytes, realPathNum, timeStamp, 0);
                    prevTick += 20;
                    Thread.sleep(10);
                }

            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            finally {
                // Cleared here as well, so isPushing reports false however the loop ended,
                // including after an IOException.
                mIsThreadRun = false;

                destroyPcmDataStream();
                // The end callback fires only when a source ran out, not when stopPushing cleared
                // the run flag. It is delivered once and then dropped.
                if (mIsPushFinish && mPushCallback != null) {
                    mPushCallback.onPushingEnd();
                    mPushCallback = null;
                }
                mIsPushFinish = false;
            }
        }
    }

    /**
     * Worker for the MP3-only mode: it requests decoded chunks from the main looper and pushes one
     * chunk per 20 ms tick under a single-stream header.
     */
    private class Mp3PushingTask implements Runnable {
        @Override
        public void run() {
            mIsPushFinish = false;
            try {
                int realPathNum = 1;
                byte[] headerBytes = buildAudioHeader(realPathNum);
                byte[] mergeStreamBytes = new byte[realPathNum * mHeaderBytes + realPathNum * mReadBytes];

                long prevTick = System.currentTimeMillis();
                IMediaVideo mediaVideoImp = OutletClient.getInstance().getMediaVideo();
                while (mIsThreadRun) {
                    long curTick = System.currentTimeMillis();
                    if (curTick - prevTick < 20) {
                        Thread.sleep(10);
                        continue;
                    }
                    if (mPushStatus == EPushStatus.EPushStatusPause) {
                        prevTick += 20;
                        continue;
                    }
                    // At most one decode request is posted per tick, and only while fewer than 200
                    // chunks are cached. Requests still pending on the looper are not counted. A
                    // zero-length result marks the end of the decoded data.
                    if (!mIsPushFinish && mPcmDataCache.size() < MaxCacheSize) {
                        gMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                byte[] pcmData = ChannelModel.readPcmData(mReadBytes);
                                if (pcmData.length > 0) {
                                    synchronized (mLock) {
                                        // Checking the flag again under the lock keeps a request
                                        // that completes after a stop from refilling the cache
                                        // that cleanup has just emptied.
                                        if (mIsThreadRun) {
                                            mPcmDataCache.add(pcmData);
                                        }
                                    }
                                } else {
                                    mIsPushFinish = true;
                                }
                            }
                        });
                    }

                    System.arraycopy(headerBytes, 0, mergeStreamBytes, 0, realPathNum * mHeaderBytes);

                    for (int i = 0; i < realPathNum; i++) {
                        // Chunks are taken in arrival order. Once the cache is empty after the
                        // decoder has reported the end, the run flag is cleared, so this is the
                        // last pass of the loop.
                        if (mPcmDataCache.size() > 0) {
                            byte[] pcmData;
                            synchronized (mLock) {
                                pcmData = mPcmDataCache.remove(0);
                            }
                            if (pcmData != null) {
                                // Volume scaling is applied in place before the chunk is copied
                                // into the outgoing buffer.
                                updateMp3DataByFactor(pcmData);
                                System.arraycopy(pcmData, 0, mergeStreamBytes, realPathNum * mHeaderBytes + i * mReadBytes, mReadBytes);
                            }
                        } else if (mIsPushFinish) {
                            mIsThreadRun = false;
                        }
                    }

                    int timeStamp = mediaVideoImp.getTickCount();
                    mediaVideoImp.pushPcmAudioData(mergeStreamBytes, realPathNum, timeStamp, 0);
                    prevTick += 20;
                    Thread.sleep(10);
                }

            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            finally {
                mIsThreadRun = false;

                destroyPcmDataStream();
                if (mIsPushFinish && mPushCallback != null) {
                    mPushCallback.onPushingEnd();
                    mPushCallback = null;
                }
                mIsPushFinish = false;
            }
        }
    }

    /**
     * Worker for the MP3-with-mic mode. It runs on a 10 ms cadence and hands 1764-byte chunks (10
     * ms of 44100 Hz 16-bit stereo) to pushOuterAudioData together with the current source type.
     */
    private class Mp3MicphonePushingTask implements Runnable {
        @Override
        public void run() {
            mIsPushFinish = false;
            try {
                // Number of read requests posted but not yet consumed from the cache
                long cacheCounter = 0L;
                long prevTick = System.currentTimeMillis();
                long prevCheckLengthTick = System.currentTimeMillis();
                IMediaVideo mediaVideoImp = OutletClient.getInstance().getMediaVideo();
                while (mIsThreadRun) {
                    long curTick = System.currentTimeMillis();
                    if (curTick - prevTick < 10) {
                        Thread.sleep(5);
                        continue;
                    }
                    if (mPushStatus == EPushStatus.EPushStatusPause) {
                        prevTick += 10;
                        continue;
                    }
                    // In mic-only mode no file audio is read: a null chunk tagged Mic is sent each
                    // tick, and updatePushType has already paused the local player.
                    if (mPushSourceType == EPushSourceType.EPushSourceMic) {
                        prevTick += 10;
                        mediaVideoImp.pushOuterAudioData(null, EPushSourceType.EPushSourceMic.getValue(), 44100, 2);
                        continue;
                    }
                    // Every 2 seconds the main looper compares the player position with the
                    // decoded length, while the player is playing or the push is in LoadPause. If
                    // the download is incomplete and playback is within 2000 ms of the end (58500
                    // ms of 60000 ms, since 58500 ≥ 58000), it pauses. Otherwise it resumes from
                    // any non-pushing state.
                    if (curTick - prevCheckLengthTick > 2000) {
                        prevCheckLengthTick = curTick;
                        gMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer != null) {
                                    try {
                                        if (mMediaPlayer.isPlaying() || mPushStatus == EPushStatus.EPushStatusLoadPause) {
                                            long current = mMediaPlayer.getCurrentPosition();
                                            long filePlayLength = ChannelModel.getFileLengthMS();
                                            if (!mHaveCompleteDownload && current >= filePlayLength - 2000L) {
                                                if (mPushStatus != EPushStatus.EPushStatusLoadPause) {
                                                    pausePushing();
                                                    // Written after pausePushing has set Pause, so the
                                                    // loop sees LoadPause and keeps running this check
                                                    // instead of stopping at the manual-pause branch.
                                                    mPushStatus = EPushStatus.EPushStatusLoadPause;
                                                    if (mPushCallback != null) {
                                                        mPushCallback.onWaitForDownloadPause();
                                                    }
                                                }
                                            } else if (mPushStatus != EPushStatus.EPushStatusPushing) {
                                                resumePushing();
                                                if (mPushCallback != null) {
                                                    mPushCallback.onResumeDownloadPushing();
                                                }
                                            }
                                        }
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }


                    // While waiting for the download nothing is read or pushed, but the 2-second
                    // check above still runs and can resume the push.
                    if (mPushStatus == EPushStatus.EPushStatusLoadPause) {
                        prevTick += 10;
                        continue;
                    }
                    // cacheCounter counts posted requests as well as cached chunks, so at most 200
                    // chunks are outstanding at once.
                    if (!mIsPushFinish && cacheCounter < MaxCacheSize) {
                        cacheCounter++;
                        gMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                byte[] pcmData = ChannelModel.readPcmData(1764);
                                if (pcmData.length > 0) {
                                    synchronized (mLock) {
                                        if (mIsThreadRun) {
                                            mPcmDataCache.add(pcmData);
                                        }
                                    }
                                } else {
                                    mIsPushFinish = true;
                                }
                            }
                        });
                    }

                    // Each pushed chunk advances the schedule by 10 ms. When no chunk is ready the
                    // schedule stays where it is, so the next pass retries at once.
                    if (mPcmDataCache.size() > 0) {

                        byte[] pcmData;
                        synchronized (mLock) {
                            pcmData = mPcmDataCache.remove(0);
                        }
                        cacheCounter--;
                        if (pcmData != null) {
                            updateMp3DataByFactor(pcmData);
                            mediaVideoImp.pushOuterAudioData(pcmData, mPushSourceType.getValue(), 44100, 2);
                            prevTick += 10;
                            Thread.sleep(5);
                        }

                    } else if (mIsPushFinish) {
                        mIsThreadRun = false;
                    }
                }

            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            finally {
                // Sends a final null Mic chunk so the outer channel falls back to microphone-only
                // input however the task ended.
                IMediaVideo mediaVideoImp = OutletClient.getInstance().getMediaVideo();
                mediaVideoImp.pushOuterAudioData(null, EPushSourceType.EPushSourceMic.getValue(), 44100, 2);

                mIsThreadRun = false;

                destroyPcmDataStream();
                if (mIsPushFinish && mPushCallback != null) {
                    mPushCallback.onPushingEnd();
                    mPushCallback = null;
                }
                mIsPushFinish = false;
            }
        }
    }


    /**
     * Cleared after onPushingEnd and by stopPushing, so it must be set again for each push.
     */
    private PcmPushCallback mPushCallback = null;
    public void setPushCallback(PcmPushCallback callback) {
        mPushCallback = callback;
    }
    /**
     * Set by whichever source runs out first (a file stream or a zero-length decode). It decides
     * whether onPushingEnd fires and, in the MP3 modes, stops further decode requests.
     */
    private boolean mIsPushFinish = false;

    /**
     * Start methods, decode requests, path updates and the download check all run on the main
     * looper through this handler, in the order they were posted.
     */
    private static final Handler gMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Requires registered PCM paths and a closed microphone. The task thread is started first, and
     * then the encoder is started with 2 channels at 44100 Hz.
     */
    public void startPushingPcm() {
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsThreadRun) {
                    return;
                }

                if (mPcmFilePaths.size() == 0) {
                    Logger.error(TAG, "pcm file paths is empty!");
                    return;
                }

                if (ChannelModel.isMicOpened()) {
                    return;
                }

                mIsThreadRun = true;
                mPushStatus = EPushStatus.EPushStatusPushing;
                PcmPushingTask pcmPushingTask = new PcmPushingTask();
                Thread pcmPushingThread = new Thread(pcmPushingTask, "pcmPushing");
                pcmPushingThread.start();
                mCurrentThread = pcmPushingThread;
                OutletClient.getInstance().getMediaVideo().startEncodedAudioLive(2, 44100);
            }
        });
    }
    private String mCurrentMp3FilePath = null;
    /**
     * Requires a closed microphone and a path already accepted by pushMp3FilePath. Besides
     * starting the worker, it plays the same file through the local player.
     */
    public void startPushingMp3() {
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsThreadRun) {
                    return;
                }

                if (ChannelModel.isMicOpened()) {
                    return;
                }
                if (mCurrentMp3FilePath == null) {
                    return;
                }

                mIsThreadRun = true;
                mPushStatus = EPushStatus.EPushStatusPushing;
                Mp3PushingTask mp3PushingTask = new Mp3PushingTask();
                Thread mp3PushingThread = new Thread(mp3PushingTask, "mp3Pushing");
                mp3PushingThread.start();
                mCurrentThread = mp3PushingThread;
                OutletClient.getInstance().getMediaVideo().startEncodedAudioLive(2, 44100);
                playMp3WithPath(mCurrentMp3FilePath);
            }
        });
    }
    public void startPushingMp3Micphone() {
        startPushingMp3Micphone(EPushSourceType.EPushSourceMix);
    }
    /**
     * Unlike the other starts, this one requires the microphone to be open and does not start the
     * encoder. The source type chosen here can be switched later with updatePushType.
     */
    public void startPushingMp3Micphone(final EPushSourceType type) {
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsThreadRun) {
                    Logger.error(TAG, "startPushingMp3Micphone thread is running");
                    return;
                }
                if (!ChannelModel.isMicOpened()) {
                    Logger.error(TAG, "startPushingMp3Micphone mic is not open");
                    return;
                }
                if (mCurrentMp3FilePath == null) {
                    Logger.error(TAG, "startPushingMp3Micphone mp3 file is null");
                    return;
                }

                mIsThreadRun = true;
                mPushStatus = EPushStatus.EPushStatusPushing;
                mPushSourceType = type;
                Mp3MicphonePushingTask mp3MicphonePushingTask = new Mp3MicphonePushingTask();
                Thread mp3MicphonePushingThread = new Thread(mp3MicphonePushingTask, "mp3MicphonePushing");
                mp3MicphonePushingThread.start();
                mCurrentThread = mp3MicphonePushingThread;
                playMp3WithPath(mCurrentMp3FilePath);
            }
        });
    }
    /**
     * True from a successful start until the task ends or stopPushing is called.
     */
    public boolean isPushing() {
        return  mIsThreadRun;
    }

    private EPushStatus mPushStatus = EPushStatus.EPushStatusNotStart;

    public EPushStatus pushStatus() {
        return mPushStatus;
    }

    private Thread mCurrentThread = null;
    /**
     * Does nothing if no push is running. Otherwise it clears the run flag and waits on the
     * caller's thread for the worker to exit, so the worker's cleanup and end callback run before
     * join returns. It then resets the status, cleans up again and posts the decoder release to
     * the main looper.
     */
    public void stopPushing() {
        if (mIsThreadRun) {
            try {
                mIsThreadRun = false;
                if (mCurrentThread != null) {
                    mCurrentThread.join();
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            mPushCallback = null;
            mPushStatus = EPushStatus.EPushStatusNotStart;
            destroyPcmDataStream();
            gMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChannelModel.destroyMp3FileToPcm();
                }
            });
        }
    }

    /**
     * Changes only the status and the player; the worker sees Pause on its next tick. Calls made
     * when no push is running are ignored.
     */
    public void pausePushing() {
        if (mIsThreadRun) {
            mPushStatus = EPushStatus.EPushStatusPause;
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
        }
    }

    /**
     * Also used by the download check to leave LoadPause; it restarts the local player.
     */
    public void resumePushing() {
        if (mIsThreadRun) {
            mPushStatus = EPushStatus.EPushStatusPushing;
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }
    }

    private EPushSourceType mPushSourceType = EPushSourceType.EPushSourceMix;

    /**
     * Mic pauses local playback and any other type restarts it; the worker reads the new type on
     * its next tick. Ignored when no push is running.
     */
    public void updatePushType(EPushSourceType type) {
        if (mIsThreadRun) {
            if (type == EPushSourceType.EPushSourceMic) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
                }
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
            }
            mPushSourceType = type;
        }
    }

    public EPushSourceType pushType() {
        return mPushSourceType;
    }

    private MediaPlayer mMediaPlayer = null;

    /**
     * Does nothing if a player already exists. On a bad path or a prepare failure the player is
     * dropped and the push goes on without local playback. On completion the player releases
     * itself so a later call can create a new one.
     */
    public void playMp3WithPath(String path) {
        if (mMediaPlayer == null) {
            boolean initSuccess = false;
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(path);
                initSuccess = true;
            }
            catch (IOException ioe) {
                Logger.error("ChannePcmPushThread", "playMp3WithPath error = " + ioe.toString());
            }

            if (!initSuccess) {
                mMediaPlayer = null;
            } else {

                if (mMediaPlayer != null) {
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mMediaPlayer = null;
                            }
                        }
                    });
                    try {
                        mMediaPlayer.prepare();
                        mMediaPlayer.setVolume(mMediaPlayerVolume, mMediaPlayerVolume);
                        mMediaPlayer.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        mMediaPlayer = null;
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        mMediaPlayer = null;
                    }
                }
            }
        }
    }

    private float mMediaPlayerVolume = 1;

    /**
     * Sets local playback to volume 0 or 1. The stored value is applied to the next player too,
     * while the pushed audio, which is scaled by mVolumeFactor, is unaffected.
     */
    public void enableAudioPlayer(boolean isEnable) {
        mMediaPlayerVolume = isEnable ? 1 : 0;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mMediaPlayerVolume, mMediaPlayerVolume);
        }
    }

    public boolean isEnableAudioPlayer() {
        return mMediaPlayerVolume > 0;
    }

    /**
     * Stops and releases the local player if one exists; an IllegalStateException is ignored.
     */
    public void stopPlayers() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
        }
    }

    public MediaPlayer getMediapLayer() {
        return mMediaPlayer;
    }

    private boolean mHaveCompleteDownload = false;

    /**
     * Only true is stored; false is ignored. The flag returns to false only in
     * destroyPcmDataStream.
     */
    public void setHaveCompleteDownload(boolean isComplete) {
        if (isComplete) {
            mHaveCompleteDownload = isComplete;
        }
    }

    /**
     * Upper bound on the decoded chunks that are cached or outstanding in the MP3 modes.
     */
    private final static int MaxCacheSize = 200;

    /**
     * Filled on the main looper and drained by the worker; both additions and removals happen
     * under mLock.
     */
    private ArrayList<byte[]> mPcmDataCache = new ArrayList<byte[]>();

    // Per path: sampling rate (4 bytes, big-endian), channels, precision, frame size (2 bytes, big-endian)
    private byte[] buildAudioHeader(int realPathNum) {
        // The PCM task never passes more than two, because pushPcmFilePaths keeps at most two
        // paths, and the MP3 task always passes one.
        if (realPathNum > kMaxPcmFileCount) {
            return null;
        }
        byte[] header = new byte[realPathNum * mHeaderBytes];
        int index = 0;
        for (int i = 0; i < realPathNum; i++) {
            for (int index_i = 3; index_i >= 0; index_i--) {
                // For 44100 (0x0000AC44) this writes 0x00, 0x00, 0xAC, 0x44 at offsets 0 to 3 of
                // the stream's header.
                header[i * mHeaderBytes + index++] = (byte)(mSamplingFrequency >> (8 * index_i) & 0xFF);
            }
            header[i * mHeaderBytes + index++] = mChannels;
            header[i * mHeaderBytes + index++] = mPrecision;
            for (int index_i = 1; index_i >= 0; index_i--) {
                // 3528 is 0x0DC8, so 0x0D and then 0xC8 are written at offsets 6 and 7.
                header[i * mHeaderBytes + index++] = (byte)(mReadBytes >> (8 * index_i) & 0xFF);
            }
            // index is relative to the current stream's header, hence the reset before the next
            // stream.
            index = 0;
        }

        return header;
    }

    private float mVolumeFactor = 1.0f;

    /**
     * Clamps a percentage to the range 0..1: −5 gives 0, 150 gives 1 and 37 gives 0.37.
     */
    public void updateMp3VolumeFactor(int factor) {
        if (factor <= 0) {
            mVolumeFactor = 0.f;
        }
        else if (factor >= 100) {
            mVolumeFactor = 1.f;
        }
        else {
            mVolumeFactor = (float)factor / 100.f;
        }
    }

    public float getVolumeFactor() {
        return mVolumeFactor;
    }

    /**
     * Reads the buffer as little-endian signed 16-bit samples and scales each in place by
     * mVolumeFactor, truncating toward zero; with an odd length the last byte is left unchanged.
     * For example, the bytes 0x10, 0x27 are 10000, and at a factor of 0.5 they become 5000,
     * written back as 0x88, 0x13.
     */
    private void updateMp3DataByFactor(byte[] mp3Bytes) {
        int length = mp3Bytes.length - 1;
        int byte_index = 0;
        while (byte_index < length) {
            short short_value = (short)((mp3Bytes[byte_index]&0x00ff) | (mp3Bytes[byte_index + 1]<<8 & 0xff00));

            float temp = short_value * mVolumeFactor;
            short_value = (short)(int)temp;
            mp3Bytes[byte_index] = (byte)(short_value & 0xff);
            mp3Bytes[byte_index+1] = (byte)(short_value>>8 & 0xff);

            byte_index += 2;
        }
    }
}
