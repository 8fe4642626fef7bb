/*
 * Streams audio from local files into a live session through the IMediaVideo object from
 * OutletClient, running one worker thread per session. A caller first supplies input, either up to
 * two raw PCM file paths or one MP3 path that the native layer opens on the main thread, and then
 * calls a start method. The start method checks the mic state and spawns one of three Runnable
 * tasks; the MP3 modes also play the file locally through a MediaPlayer. Each task pushes one
 * buffer per fixed tick and honours mPushStatus for pausing. The MP3 tasks draw from a
 * lock-guarded cache that is filled by native reads scheduled on VLScheduler.
 */
package com.duowan.makefriends.common.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.bratevik.outlet.IMediaVideo;
import com.yy.mobile.util.log.LogFacade;
import com.bratevik.outlet.OutletClient;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import nativemap.java.NativeMapModel;

/**
 * State is shared by three kinds of thread: the main thread (through gMainHandler), the single
 * push thread started by a start method, and whatever threads run the VLScheduler blocks that fill
 * the cache.
 */
public class ChannelPcmPushHelper
{
    private final static String TAG = "RoomMusic_ChannelPcmPushHelper";
    /**
     * Start methods, MP3 path setup, the native teardown and the MP3 buffering check are all
     * posted here, so they run on the main looper in posting order.
     */
    private static final Handler gMainHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Created lazily by getIOHandler. The field is volatile so that double-checked locking sees a
     * fully built handler.
     */
    private static volatile Handler gIOHandler = null;
    /**
     * Caps how many MP3 buffers may be cached or pending. The mic task counts both together in
     * countIndex; Mp3PushingTask counts only the cached ones.
     */
    private static final int MaxCacheSize = 200;
    private static final int kMaxPcmFileCount = 2; //pcm路径个数

    /**
     * Holds at most kMaxPcmFileCount entries, as pushPcmFilePaths enforces. The index of each path
     * becomes its slot in the combined PCM frame.
     */
    private ArrayList<String> mPcmFilePaths = new ArrayList<String>();
    /**
     * One stream per path whose file exists, in path order. The stream count is the channel count
     * PcmPushingTask passes to buildAudioHeader, so it never exceeds 2 there.
     */
    private ArrayList<DataInputStream> mDataInputStreams = new ArrayList<DataInputStream>();
    /**
     * This is the run flag for the push loop. The start methods set it on the main thread;
     * stopPushing, the end of data or the task's finally clears it, and each loop re-checks it
     * every iteration.
     */
    private boolean mIsThreadRun = false;

    /**
     * Each slot in a pushed PCM frame starts with this many header bytes, as laid out by
     * buildAudioHeader.
     */
    private final int mHeaderBytes = 8;
    private final int mSamplingFrequency = 44100; //Hz
    private final byte mChannels = 2;
    private final byte mPrecision = 2; //State Bytes
    /**
     * The number of data bytes per slot in each 20 ms PCM frame. It is also written into the
     * header's last two bytes.
     */
    private final int mReadBytes = 3528;
    /**
     * 1764 bytes, the size requested per native read by the mic-mix task.
     */
    private final int mMp3MicphoneReadBytes = 3528 / 2;

    /**
     * Set only after the native layer accepts the path. While non-null, pushMp3FilePath refuses a
     * new path; destroyPcmDataStream clears it.
     */
    private String mCurrentMp3FilePath = null;
    /**
     * The thread that stopPushing joins. It is replaced on each start and never cleared.
     */
    private Thread mCurrentThread = null;
    /**
     * A FIFO of decoded MP3 buffers. Every access goes through the helpers that lock mLock, except
     * the clear in destroyPcmDataStream, which also takes the lock.
     */
    private ArrayList<byte[]> mPcmDataCache = new ArrayList<byte[]>();
    /**
     * Multiplies every 16-bit MP3 sample before it is pushed. updateMp3VolumeFactor keeps it in
     * 0..1.
     */
    private float mVolumeFactor = 1.0f;
    /**
     * Polled by the task loops. Pause makes them skip ticks, and LoadPause is set only by the mic
     * task's buffering check.
     */
    private EPushStatus mPushStatus = EPushStatus.EPushStatusNotStart;
    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor();
    //mp3 摄像头混音模式下，音乐的播放	，非混音下自动播放，
    private float mMediaPlayerVolume = 1.0f;
    /**
     * Volatile because pausePushing, resumePushing and updatePushType read it into a local before
     * use. The player's completion listener nulls it.
     */
    private volatile MediaPlayer mMediaPlayer = null;
    /**
     * When false, the mic task's buffering check may stall pushing near the end of the known file
     * length. Only pushMp3FilePath or destroyPcmDataStream can set it back to false.
     */
    private boolean mHaveCompleteDownload = false;
    /**
     * Guards mPcmDataCache against the cache-filling blocks and the push thread racing on it.
     */
    private Object mLock = new Object();

    /**
     * LoadPause differs from Pause in that the buffering check, not the caller, enters it and may
     * leave it again. Resuming from either state sets Pushing.
     */
    public enum EPushStatus
    {
        EPushStatusNotStart, //未开始
        EPushStatusPushing, //推送中
        EPushStatusPause, //停止
        EPushStatusLoadPause,//等待加载暂停
    }

    private EPushSourceType mPushSourceType = EPushSourceType.EPushSourceMix;
    /**
     * The numeric value is passed as the source tag to pushOuterAudioData. The mic task pushes a
     * null buffer tagged EPushSourceMic whenever it is in mic-only mode.
     */
    public static enum EPushSourceType
    {
        EPushSourceMic(0),
        EPushSourceMix(1),
        EPushSourcePcm(2);
        private int value;
        private EPushSourceType(int v){
            value = v;
        }

        public int getValue(){return value;}

        /**
         * This is an overload beside the enum's built-in valueOf(String). Any unknown int, for
         * example 7, falls back to EPushSourceMic.
         */
        public static EPushSourceType valueOf(int v ){
            switch (v){
                case 0:return EPushSourceMic;
                case 1:return EPushSourceMix;
                case 2:return EPushSourcePcm;
                default:return EPushSourceMic;
            }
        }
    }

    /**
     * onPushingEnd runs on the push thread from a task's finally, and only when input ran out. The
     * other two are called from the mic task's buffering check on the main thread.
     */
    public static interface PcmPushCallback
    {
        void onPushingEnd();
        void onWaitForDownloadPause();//半缓存，等待下载
        void onResumeDownloadPushing();//半缓存，下载后开始播放
    }

    /**
     * Holder-class idiom: the JVM creates the single instance on the first instance() call, and
     * class initialization makes that creation happen once.
     */
    private static class SingletonHandler
    {
        private static final ChannelPcmPushHelper sPcmPushHelper = new ChannelPcmPushHelper();
    }

    private ChannelPcmPushHelper()
    {

    }

    public static final ChannelPcmPushHelper instance()
    {
        return SingletonHandler.sPcmPushHelper;
    }

    /**
     * The first caller starts a HandlerThread and wraps its looper. Later calls return the same
     * handler without locking.
     */
    public static Handler getIOHandler(){
        if(gIOHandler == null){
            synchronized (ChannelPcmPushHelper.class){
                if(gIOHandler == null){
                    HandlerThread thrd = new HandlerThread("channelIOThread");
                    thrd.start();
                    gIOHandler = new SafeDispatchHandler(thrd.getLooper());
                }
            }

        }

        return gIOHandler;
    }

    /**
     * 推送pcm原始文件路径
     * ArrayList:文件路径列表
     */

    public void pushPcmFilePaths(ArrayList<String> pcmFilePaths)
    {
        // Paths are ignored while a session runs, so a running task's inputs never change under
        // it. Otherwise the list is replaced by at most the first two entries, so passing four
        // paths keeps only the first two.
        if (!mIsThreadRun)
        {
            mPcmFilePaths.clear();
            for (int i = 0; i < pcmFilePaths.size() && mPcmFilePaths.size() < kMaxPcmFileCount; ++i)
            {
                mPcmFilePaths.add(pcmFilePaths.get(i));
            }
        }
    }

    /**
     * 默认视为已完整下载
     */
    public void pushMp3FilePath(String filePath)
    {
        // Marks the file as complete, so the mic task's near-end stall never triggers for it.
        pushMp3FilePath(filePath, true);
    }

    public void pushMp3FilePath(final String filePath, boolean haveCompleteDownload)
    {
        // While running, the call is silently ignored. While a previous path is still set, it is
        // logged and ignored until destroyPcmDataStream resets it.
        if( !mIsThreadRun ) {
            if (mCurrentMp3FilePath != null) {
                LogFacade.error(TAG, "mCurrentMp3FilePath = " + mCurrentMp3FilePath);
                return;
            }
            // Stored before the native setup runs, so even a path the native layer rejects changes
            // this flag.
            mHaveCompleteDownload = haveCompleteDownload;
            gMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The native layer is given the sample rate and channel count here.
                    // mCurrentMp3FilePath is recorded only on success, so a rejected path leaves
                    // the start methods refusing to run.
                    if (NativeMapModel.setMp3FilePath(filePath, mSamplingFrequency, mChannels)) {
                        mCurrentMp3FilePath = filePath;
                    } else {
                        LogFacade.error(TAG, "[pushMp3FilePath], fail with setMp3FilePath");
                    }
                }
            });
        }
    }

    /**
     * Lets only one updateMp3FileProcess post wait at a time. Calls made while one is pending are
     * dropped, not queued.
     */
    private boolean mUpdatePathReady = true;
    public void updateMp3FileProcess(final String filePath){
        // Takes effect only during a running session, and the native update runs later on the main
        // thread.
        if(mIsThreadRun && mUpdatePathReady){
            mUpdatePathReady = false;
            gMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogFacade.error(TAG, "------------------result = " + NativeMapModel.updateMp3FileProcess(filePath));
                    mUpdatePathReady = true;
                }
            });
        }
    }

    /**
     * This teardown is shared by the three tasks' finally blocks and by stopPushing, so it may run
     * twice for one session; the second pass finds the lists empty and the fields already reset.
     */
    public void destroyPcmDataStream()
    {
        for (int i = 0; i < mDataInputStreams.size(); ++i)
        {
            DataInputStream inputStream = mDataInputStreams.get(i);
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                LogFacade.error(TAG, "destroyPcmDataStream ioexception");
            }
        }
        // Emptying the list matters because openPcmInputStreams appends; without it the next
        // session would see stale streams as extra channels.
        mDataInputStreams.clear();
        synchronized (mLock) {
            mPcmDataCache.clear();
        }
        // Clearing the path lets pushMp3FilePath accept a new file. It also means a session cannot
        // be restarted without pushing a path again.
        mCurrentMp3FilePath = null;
        mHaveCompleteDownload = false;
        stopPlayers();
    }

    /**
     * Files that do not exist or fail to open are skipped, so the stream count can be smaller than
     * the path count. If it is zero, PcmPushingTask exits at once.
     */
    private void openPcmInputStreams()
    {
        for (int i = 0; i < mPcmFilePaths.size(); ++i)
        {
            String filePath = mPcmFilePaths.get(i);
            File file = new File(filePath);
            if (file.exists())
            {
                try
                {
                    FileInputStream fin = new FileInputStream(file);
                    DataInputStream dis = new DataInputStream(fin);
                    mDataInputStreams.add(dis);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private PcmPushCallback mPushCallback = null;

    public void setPushCallback(PcmPushCallback callback)
    {
        mPushCallback = callback;
    }

    /**
     * The checks and the thread start run on the main thread. The call does nothing if a session
     * is running, no paths were pushed, or the mic is open.
     */
    public void startPushingPcm()
    {
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsThreadRun)
                {
                    if (mPcmFilePaths.size() == 0)
                    {
                        LogFacade.error(TAG, "pcm file paths is empty!");
                    }
                    else
                    {
                        if (!SdkWrapper.instance().isMicOpened())
                        {
                            mIsThreadRun = true;
                            mPushStatus = EPushStatus.EPushStatusPushing;
                            PcmPushingTask task = new PcmPushingTask();
                            Thread thread = new Thread(task, "pcmPushing");
                            thread.start();
                            mCurrentThread = thread;
                            IMediaVideo mediaVideo = OutletClient.getInstance().getMediaVideo();
                            mediaVideo.startEncodedAudioLive(2, 44100);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requires a closed mic and an accepted MP3 path, unlike the mic-mix variant, which requires
     * an open mic.
     */
    public void startPushingMp3()
    {
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if( !mIsThreadRun
                        && !SdkWrapper.instance().isMicOpened()
                        && mCurrentMp3FilePath != null ) {
                    mIsThreadRun = true;
                    mPushStatus = EPushStatus.EPushStatusPushing;
                    Mp3PushingTask task = new Mp3PushingTask();
                    Thread thread = new Thread(task, "mp3Pushing");
                    thread.start();
                    mCurrentThread = thread;
                    IMediaVideo mediaVideo = OutletClient.getInstance().getMediaVideo();
                    mediaVideo.startEncodedAudioLive(2, 44100);
                    // The local MediaPlayer plays the same file alongside the pushed stream, at
                    // the volume set by enableAudioPlayer.
                    playMp3WithPath(mCurrentMp3FilePath);
                }
            }
        });
    }

    /**
     * Defaults to mixing the music with the mic input.
     */
    public void startPushingMp3Micphone() {
        startPushingMp3Micphone(EPushSourceType.EPushSourceMix);
    }

    /**
     * 混音模式下， 这个音乐推送音频和摄像头 ，
     * mp3 摄像头混音模式下，音乐的播放	，非混音下自动播放，
     *
     * @param type 播放的类型
     */
    public void startPushingMp3Micphone(final EPushSourceType type)
    {
        // Each failed precondition is logged separately, and the first one to fail stops the
        // start. Unlike the other start methods, this one does not call startEncodedAudioLive.
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsThreadRun) {
                    LogFacade.error(TAG, "startPushingMp3Micphone thread is running");
                } else if (!SdkWrapper.instance().isMicOpened()) {
                    LogFacade.error(TAG, "startPushingMp3Micphone mic is not open");
                } else if (mCurrentMp3FilePath == null) {
                    LogFacade.error(TAG, "startPushingMp3Micphone mp3 file is null");
                } else {
                    mIsThreadRun = true;
                    mPushStatus = EPushStatus.EPushStatusPushing;
                    mPushSourceType = type;
                    Mp3MicphonePushingTask task = new Mp3MicphonePushingTask();
                    Thread thread = new Thread(task, "mp3MicphonePushing");
                    thread.start();
                    mCurrentThread = thread;
                    // Local playback starts right after the thread. The buffering check later
                    // compares this player's position with the file length.
                    playMp3WithPath(mCurrentMp3FilePath);
                }
            }
        });
    }

    public boolean isPushing()
    {
        return mIsThreadRun;
    }

    public EPushStatus pushStatus()
    {
        return mPushStatus;
    }

    /**
     * Blocks the caller until the push thread's finally has run. It therefore must not be called
     * from that thread, where join would wait for itself.
     */
    public void stopPushing()
    {
        if (mIsThreadRun)
        {
            try
            {
                // Clearing the flag makes the running loop exit at its next check, which is what
                // lets the join return.
                mIsThreadRun = false;
                if (mCurrentThread != null)
                {
                    mCurrentThread.join();
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            // Dropped only after the join, so a task that ran out of data just before the stop
            // still delivers onPushingEnd.
            mPushCallback = null;
            mPushStatus = EPushStatus.EPushStatusNotStart;
            destroyPcmDataStream();
            gMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The native MP3 teardown is posted to the main thread, the same thread where
                    // the path was set up.
                    NativeMapModel.destroyMp3FileToPcm();
                }
            });
        }
    }

    /**
     * Only switches the status polled by the loops and pauses local playback; the push thread
     * keeps running.
     */
    public void pausePushing()
    {
        if (mIsThreadRun)
        {
            mPushStatus = EPushStatus.EPushStatusPause;
            MediaPlayer player = mMediaPlayer;
            if(player != null) {
                player.pause();
            }
        }
    }

    /**
     * Also ends a LoadPause, because the status goes straight back to Pushing.
     */
    public void resumePushing()
    {
        if (mIsThreadRun)
        {
            mPushStatus = EPushStatus.EPushStatusPushing;
            MediaPlayer player = mMediaPlayer;
            if (player != null) {
                player.start();
            }
        }
    }

    //混音音乐和摄像头 切换
    public void updatePushType(EPushSourceType type){
        // Outside a session the type is not stored, so the next mic-mix start's argument sets it
        // instead. Mic-only pauses local playback, and any mixing type restarts it.
        if(mIsThreadRun){
            if(type == EPushSourceType.EPushSourceMic){
                MediaPlayer player = mMediaPlayer;
                if(player != null){
                    player.pause();
                }
            }else{
                MediaPlayer player = mMediaPlayer;
                if(player != null){
                    player.start();
                }
            }
            mPushSourceType = type;
        }
    }

    public EPushSourceType pushType(){
        return mPushSourceType;
    }

    public void playMp3WithPath(String mp3path){
        playMp3WithPath(mp3path,mMediaPlayerVolume);
    }

    /**
     * Does nothing while a player exists. A new player is created only after the previous one
     * completes or stopPlayers releases it.
     */
    public void playMp3WithPath(String mp3path,float volume){
        if(mMediaPlayer == null){
            mMediaPlayer = new MediaPlayer();
            boolean findPlayFile = true;
            try {
                mMediaPlayer.setDataSource(mp3path);// 指定音频文件的路径
            } catch (IOException e) {
                findPlayFile = false;
                LogFacade.exception(TAG, "[playMp3WithPath], setDataSource exception", e);
            }

            // A path the player cannot open leaves no player behind, so a later call can try
            // again.
            if (!findPlayFile) {
                mMediaPlayer = null;
                return;
            }

            if (mMediaPlayer != null) {
                // The player releases itself at the end of the track and clears the field, so the
                // next playMp3WithPath builds a fresh one.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (player != null) {
                            player.release();
                            mMediaPlayer = null;
                        }
                    }
                });

                try {
                    // Synchronous prepare blocks the calling thread until the file is ready; the
                    // start methods call this on the main thread.
                    mMediaPlayer.prepare();// 让MediaPlayer进入到准备状态
                    mMediaPlayer.setVolume(volume, volume);
                    mMediaPlayer.start();// 开始播放
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mMediaPlayer = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    mMediaPlayer = null;
                }
            }
        }
    }

    public void enableAudioPlayer(boolean enable){
        // Mute is done as volume 0 rather than by stopping, so playback position is kept. The
        // value also applies to players created later.
        mMediaPlayerVolume = enable ? 1.0f:0.0f;
        if(mMediaPlayer != null){
            mMediaPlayer.setVolume(mMediaPlayerVolume, mMediaPlayerVolume);
        }
    }

    public boolean isEnableAudioPlayer(){
        return mMediaPlayerVolume > 0 ;
    }

    /**
     * A player in a state that rejects stop throws IllegalStateException, which is caught here.
     */
    public void stopPlayers(){
        try{
            if(mMediaPlayer != null){
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }catch (IllegalStateException e){}
    }

    /**
     *	获取播放器
     */
    public MediaPlayer getMediapLayer(){
        return mMediaPlayer;
    }

    public void setHaveCompleteDownload(boolean  downloadcomplete){
        // Only true is applied. A false argument is ignored, so the flag is reset only by the
        // methods that set it directly.
        if(downloadcomplete){
            mHaveCompleteDownload = downloadcomplete;
        }
    }

    /**
     * Builds one 8-byte block per slot: sample rate as 4 big-endian bytes, the channel byte, the
     * precision byte, then mReadBytes as 2 big-endian bytes. For 44100 and 3528 each block reads
     * 00 00 AC 44 02 02 0D C8. More than two slots returns null.
     */
    private byte[] buildAudioHeader(int channels)
    {
        byte[] header = null;
        if (channels <= 2){
            final int headerSize = mHeaderBytes * channels;
            header = new byte[headerSize];
            for (int i = 0; i < channels; i++) {
                //mSamplingFrequency
                for (int j = 0; j < 4; j++)
                {
                    // Shifts 24, 16, 8, then 0 bits, taking the most significant byte first.
                    header[i * mHeaderBytes + j] = (byte) (mSamplingFrequency >> (8 * (3 - j)) & 0xff);
                }
                //mChannels
                header[i * mHeaderBytes + 4] = mChannels;
                //mPrecision
                header[i * mHeaderBytes + 5] = mPrecision;
                //mReadBytes
                for (int j = 0; j < 2; j++)
                {
                    header[i * mHeaderBytes + 6 + j] = (byte) (mReadBytes >> (8 * (1 - j)) & 0xff);
                }
            }
        }
        return header;
    }

    /**
     * 修改mp3的音量
     */
    public void updateMp3VolumeFactor(int factor) {
        // Maps a 0..100 percentage to a factor, clamping out-of-range values. For example 35 gives
        // 0.35, -5 gives 0, and 150 gives 1.
        if(factor <= 0) {
            mVolumeFactor = 0;
        } else if(factor >= 100) {
            mVolumeFactor = 1;
        } else {
            mVolumeFactor = (float)factor/100;
        }
    }

    public float getVolumeFactor() {
        return mVolumeFactor;
    }

    /**
     * Scales 16-bit little-endian samples in place. An odd trailing byte is left as is, because
     * the loop stops one byte short of the length.
     */
    private void updateMp3DataByFactor(byte[] data) {
        final int len = data.length - 1;
        for(int i = 0; i < len; i += 2) {
            // The cast to short restores the sign. Bytes 00 80 form 0x8000, which is -32768, and
            // at factor 0.5 that becomes -16384, written back as 00 C0.
            short sample = (short) ((data[i] & 0xff) | (data[i+1] << 8 & 0xff00));
            short newSample = (short) (sample * mVolumeFactor);
            data[i] = (byte) (newSample & 0xff);
            data[i+1] = (byte) (newSample >> 8 & 0xff);
        }
    }

    private void addCachedPcm(byte[] buffer) {
        synchronized (mLock) {
            // Buffers that arrive after the run flag is cleared are dropped, so a read still
            // pending after teardown cannot refill the cleared cache.
            if (mIsThreadRun) {
                mPcmDataCache.add(buffer);
            }
        }
    }

    private int cachedPcmCount() {
        synchronized (mLock) {
            return mPcmDataCache.size();
        }
    }

    /**
     * remove(0) throws on an empty list, so the tasks check cachedPcmCount first.
     */
    private byte[] takeCachedPcm() {
        synchronized (mLock) {
            return mPcmDataCache.remove(0);
        }
    }

    /**
     * Called from the scheduled blocks with mMp3MicphoneReadBytes or mReadBytes / 2, both 1764. A
     * null or empty result is treated as the end of the MP3 data.
     */
    private static native byte[] readPcmFromMp3(long readIndex);

    private class PcmPushingTask implements Runnable
    {
        /**
         * Every 20 ms, mixes all open PCM files into one frame of header blocks followed by each
         * file's data slot. With two files a frame is 2 × 8 + 2 × 3528 = 7072 bytes.
         */
        @Override
        public void run()
        {
            mIsPushFinish = false;
            try
            {
                openPcmInputStreams();
                int channels = mDataInputStreams.size();
                if (channels == 0)
                {
                    // With no readable file the task ends without pushing anything. mIsPushFinish
                    // stays false, so no end callback fires.
                    mIsThreadRun = false;
                    return;
                }

                byte[] header = buildAudioHeader(channels);
                final int inputDataLength = mReadBytes * channels;

                byte[] combinedData = new byte[inputDataLength + mHeaderBytes * channels];
                final byte[] tempReadData = new byte[mReadBytes];
                long timeStamp = System.currentTimeMillis();
                final long pushFrequency = 20;
                IMediaVideo mediaVideo = OutletClient.getInstance().getMediaVideo();

                while (mIsThreadRun)
                {
                    // timeStamp advances by exactly one interval per tick and is never reset to
                    // the current time. A late loop therefore sends frames back to back, one per
                    // 10 ms sleep, until it catches up.
                    long timeDiff = System.currentTimeMillis() - timeStamp;
                    if (timeDiff >= pushFrequency)
                    {
                        if (mPushStatus == EPushStatus.EPushStatusPause)
                        {
                            // The continue skips the sleep, so while paused the loop quickly
                            // advances timeStamp past the paused time. Resuming then does not
                            // trigger a burst of catch-up frames.
                            timeStamp += pushFrequency;
                            continue;
                        }
                        else
                        {
                            System.arraycopy(header, 0, combinedData, 0, channels * mHeaderBytes);
                            int endCount = 0;
                            for (int i = 0; i < channels; ++i)
                            {
                                DataInputStream dis = mDataInputStreams.get(i);
                                int readSize = dis.read(tempReadData, 0, mReadBytes);
                                // Zeroes the rest of the buffer after a short read. On end of
                                // stream (-1) the whole slot becomes silence instead of stale
                                // bytes.
                                Arrays.fill(tempReadData, Math.max(readSize, 0), mReadBytes, (byte) 0);
                                // The loop ends only when every stream reports its end on the same
                                // tick. A stream that ends earlier still occupies its slot in the
                                // frame, as silence.
                                if (readSize <= 0)
                                {
                                    // Any stream ending marks the session as finished, which later
                                    // decides whether onPushingEnd fires.
                                    mIsPushFinish = true;
                                    ++endCount;
                                }
                                System.arraycopy(tempReadData, 0, combinedData, channels * mHeaderBytes + i * mReadBytes, mReadBytes);
                            }

                            // A tick on which every stream has ended is not pushed.
                            if( endCount == mDataInputStreams.size() ) {
                                break;
                            }
                            mediaVideo.pushPcmAudioData(combinedData, channels, mediaVideo.getTickCount(), 0);
                            timeStamp += pushFrequency;
                        }
                    }
                    Thread.sleep(10);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Clearing the flag first makes addCachedPcm and the start checks see the session
                // as ended before teardown begins.
                mIsThreadRun = false;
                destroyPcmDataStream();
                // onPushingEnd fires only when input ran out, not on stopPushing or an error
                // before any stream ended. The callback is then cleared so it fires once.
                if (mIsPushFinish)
                {
                    if (mPushCallback != null)
                    {
                        mPushCallback.onPushingEnd();
                        mPushCallback = null;
                    }
                }
                mIsPushFinish = false;
            }
        }
    }

    private boolean mIsPushFinish = false;
    /**
     * Every 10 ms, either signals mic-only input or pushes one cached MP3 buffer, tagged with the
     * current source type, through pushOuterAudioData. A concurrent check every 2 s stalls pushing
     * while an incomplete download nears its known end, and resumes it later.
     */
    private class Mp3MicphonePushingTask implements Runnable
    {
        @Override
        public void run()
        {
            try
            {
                mIsPushFinish = false;
                // Counts reads scheduled but not yet taken, and is decremented when a buffer is
                // taken. It keeps the total of pending and cached buffers under MaxCacheSize.
                long countIndex = 0;
                long timeStamp = System.currentTimeMillis();
                final long pushFrequency = 10;//测试10ms
                IMediaVideo mediaVideo = OutletClient.getInstance().getMediaVideo();
                long mp3PlayLastTime = System.currentTimeMillis();
                final long localPlayMp3Duration = 2000L;//音乐本地播放剩余2s时，判断音乐缓存状态

                while (mIsThreadRun)
                {
                    long timeDiff = System.currentTimeMillis() - timeStamp;
                    if (timeDiff >= pushFrequency)
                    {

                        if (mPushStatus == EPushStatus.EPushStatusPause)
                        {
                            timeStamp += pushFrequency;
                            continue;
                        }
                        else {

                            if (mPushSourceType == EPushSourceType.EPushSourceMic) {
                                timeStamp += pushFrequency;
                                // In mic-only mode no MP3 data is consumed, so the music position
                                // does not advance while it lasts.
                                mediaVideo.pushOuterAudioData(null, EPushSourceType.EPushSourceMic.getValue(), 44100, 2);
                                continue;
                            } else {

                                long time = System.currentTimeMillis();
                                //上一次判断缓存距今大于2s时，判断缓存是否正常
                                if (time - mp3PlayLastTime > 2000L) {
                                    // At most one buffering check is posted every 2 s. It runs on
                                    // the main thread, where the MediaPlayer is read.
                                    mp3PlayLastTime = time;
                                    //执行音乐缓存判断
                                    gMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mMediaPlayer != null) {
                                                try {
                                                    // Checks only a playing player or one already in
                                                    // LoadPause. A player the caller paused (status
                                                    // Pause) is left alone, so this check never
                                                    // overrides a user pause.
                                                    if (mMediaPlayer.isPlaying() || mPushStatus == EPushStatus.EPushStatusLoadPause) {
                                                        long curPlayTime = mMediaPlayer.getCurrentPosition();
                                                        long allSongDuration = NativeMapModel.getFileLengthMS();
                                                        // For example, with a file length of 60000 ms, a
                                                        // position of 58000 ms or more on an unfinished
                                                        // download triggers the stall.
                                                        if (!mHaveCompleteDownload && curPlayTime >= allSongDuration - localPlayMp3Duration) {//剩余2s播放事判断缓存
                                                            //判断是否为缓存>0，否->暂停播放等待数据接收， 缓存状态处理
                                                            if (mPushStatus != EPushStatus.EPushStatusLoadPause) {
                                                                // pausePushing sets Pause, and the next line raises
                                                                // it to LoadPause, so the callback fires only on the
                                                                // first stall.
                                                                pausePushing();
                                                                mPushStatus = EPushStatus.EPushStatusLoadPause;
                                                                //暂停播放,回调上层
                                                                if (mPushCallback != null) {
                                                                    mPushCallback.onWaitForDownloadPause();
                                                                }
                                                            }
                                                        } else {
                                                            //判断是否为继续播放
                                                            //继续播放
                                                            if (mPushStatus != EPushStatus.EPushStatusPushing) {
                                                                // Reached when the download is complete or the
                                                                // position moved back out of the last 2 s. It
                                                                // resumes any LoadPause and calls
                                                                // onResumeDownloadPushing.
                                                                resumePushing();
                                                                if (mPushCallback != null) {
                                                                    mPushCallback.onResumeDownloadPushing();
                                                                }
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

                                // While stalled, ticks are consumed without pushing or scheduling
                                // reads. The continue skips the sleep, as on pause.
                                if (mPushStatus == EPushStatus.EPushStatusLoadPause) {
                                    timeStamp += pushFrequency;
                                    continue;
                                } else {
                                    // Schedules at most one read per tick and stops scheduling
                                    // once a read returns empty or 200 buffers are pending or
                                    // cached.
                                    if (!mIsPushFinish && countIndex < MaxCacheSize) {
                                        countIndex++;
                                        //TODO 0, 0 改为0, 1
                                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                            @Override
                                            protected void process(boolean cancelled) {
                                                // Each read asks for 1764 bytes. An empty result
                                                // marks the end of the data and stops all further
                                                // reads.
                                                byte[] buffer = readPcmFromMp3(mMp3MicphoneReadBytes);
                                                if (buffer != null && buffer.length > 0) {
                                                    addCachedPcm(buffer);
                                                } else {
                                                    mIsPushFinish = true;
                                                }
                                            }
                                        });
                                    }

                                    if (cachedPcmCount() > 0) {
                                        byte[] writeData = takeCachedPcm();
                                        // The count drops when a buffer is consumed, which frees
                                        // room for another scheduled read.
                                        --countIndex;
                                        if (writeData == null) {
                                            continue;
                                        }
                                        updateMp3DataByFactor(writeData);
                                        mediaVideo.pushOuterAudioData(writeData, mPushSourceType.getValue(), mSamplingFrequency, mChannels);
                                        // Only a pushed buffer advances timeStamp, so a tick with
                                        // no data is retried rather than skipped.
                                        timeStamp += pushFrequency;
                                    } else {
                                        // The loop ends only once the reader has hit the end of
                                        // the data and the cache is empty. Otherwise the continue
                                        // polls again at once, without sleeping, until a buffer
                                        // arrives.
                                        if (mIsPushFinish) {
                                            mIsThreadRun = false;
                                        }
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    Thread.sleep(5);
                }

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs on every exit path, pushing the same null mic-tagged buffer used in
                // mic-only mode before teardown.
                OutletClient.getInstance().getMediaVideo().pushOuterAudioData(null, EPushSourceType.EPushSourceMic.getValue(), 44100, 2);
                mIsThreadRun = false;
                destroyPcmDataStream();
                if (mIsPushFinish)
                {
                    if (mPushCallback != null)
                    {
                        mPushCallback.onPushingEnd();
                        mPushCallback = null;
                    }
                }
                mIsPushFinish = false;
            }

        }
    }

    /**
     * Every 20 ms, pushes a one-slot PCM frame of 8 + 3528 = 3536 bytes. It takes one cached MP3
     * buffer per frame and sends silence when none is ready.
     */
    private class Mp3PushingTask implements Runnable
    {
        @Override
        public void run()
        {
            mIsPushFinish = false;
            try
            {
                final int channels = 1;
                byte[] header = buildAudioHeader(channels);

                final int inputDataLength = mReadBytes * channels;

                byte[] combinedData = new byte[inputDataLength + mHeaderBytes * channels];
                long timeStamp = System.currentTimeMillis();
                final long pushFrequency = 20;
                IMediaVideo mediaVideo = OutletClient.getInstance().getMediaVideo();

                while (mIsThreadRun)
                {
                    long timeDiff = System.currentTimeMillis() - timeStamp;
                    if (timeDiff >= pushFrequency)
                    {
                        if (mPushStatus == EPushStatus.EPushStatusPause)
                        {
                            timeStamp += pushFrequency;
                            continue;
                        }
                        else
                        {
                            // Here the limit counts only cached buffers, not pending reads, so
                            // more than 200 reads can be in flight before the first ones land.
                            if( !mIsPushFinish && cachedPcmCount() < MaxCacheSize )
                            {
                                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                    @Override
                                    protected void process(boolean cancelled) {
                                        byte[] buffer = readPcmFromMp3( mReadBytes / 2 );
                                        if( buffer != null && buffer.length > 0 )
                                        {
                                            addCachedPcm( buffer );
                                        }
                                        else
                                        {
                                            mIsPushFinish = true;
                                        }
                                    }
                                });
                            }

                            System.arraycopy(header, 0, combinedData, 0, channels * mHeaderBytes);
                            // The data area is zeroed each tick. A missing buffer becomes a silent
                            // frame, and a buffer shorter than 3528 bytes leaves the rest of its
                            // slot silent.
                            Arrays.fill(combinedData, channels * mHeaderBytes, combinedData.length, (byte) 0);

                            for (int i = 0; i < channels; ++i)
                            {
                                if( cachedPcmCount() > 0 )
                                {
                                    byte[] writeData = takeCachedPcm();
                                    if( writeData == null ){
                                        continue;
                                    }
                                    updateMp3DataByFactor(writeData);
                                    // Copies at most one slot's worth, so a larger buffer is cut
                                    // at 3528 bytes.
                                    System.arraycopy( writeData, 0, combinedData, channels * mHeaderBytes + i * mReadBytes, Math.min(writeData.length, mReadBytes));
                                }
                                else
                                {
                                    // The frame built on this tick is still pushed below; the loop
                                    // ends at its next check.
                                    if(mIsPushFinish) {
                                        mIsThreadRun = false;
                                    }
                                }
                            }
                            mediaVideo.pushPcmAudioData(combinedData, channels, mediaVideo.getTickCount(), 0);
                            timeStamp += pushFrequency;
                        }
                    }
                    Thread.sleep(10);
                }

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The same teardown and end-callback rule as PcmPushingTask: onPushingEnd fires
                // only if the reader signalled the end of the data.
                mIsThreadRun = false;
                destroyPcmDataStream();
                if (mIsPushFinish)
                {
                    if (mPushCallback != null)
                    {
                        mPushCallback.onPushingEnd();
                        mPushCallback = null;
                    }
                }
                mIsPushFinish = false;
            }
        }
    }
}
