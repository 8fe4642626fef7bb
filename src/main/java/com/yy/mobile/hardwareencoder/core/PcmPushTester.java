/*
 * Streams a raw 16-bit PCM file into the media SDK on a background thread in 20 ms packets, each
 * prefixed with an 8-byte parameter block. startPush starts one PushThread when none is running,
 * and stopPush interrupts it, clears the run flag and drops the reference. The thread ends when
 * the flag is cleared, when it is interrupted while sleeping, or when the file runs out.
 */
package com.yy.mobile.hardwareencoder.core;

import android.util.Log;

import com.yy.mobile.sdkwrapper.yylive.media.MediaApi;
import com.yy.mobile.util.log.LogFacade;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PcmPushTester {
    public static final String LOG_TAG = "SdkPCMTest";

    private DataInputStream mDataInput = null;
    private DataInputStream mDataInput_back = null;
    private String filename3 = "/sdcard/niannujiao_44100_2.pcm";
    private String filename4 = "/sdcard/yedegangqinqu_Fs44100_Ch2.pcm";

    private String filename = "/sdcard/example1452139852540.pcm";

    private int pushCnt = 0;

    private boolean isThreadRun = true;

    PushThread pushThread;

    public void startPush() {
        if (pushThread == null) {
            pushThread = new PushThread("demoPushThread");
            isThreadRun = true;
            pushThread.start();
        }
    }

    public void stopPush() {
        if (pushThread != null) {
            pushThread.interrupt();
            isThreadRun = false;
            pushThread = null;
        }
    }

    public class PushThread extends Thread {
        PushThread(String name) {
            super(name);
        }

        @Override
        public void run() {

            File A_file = new File(filename);
            File V_file = new File(filename4);
            // Both files must exist or the thread returns at once, even though the loop reads only
            // from the first.
            if (!A_file.exists() || !V_file.exists()) {
                return;
            }
            try {
                FileInputStream in_f = new FileInputStream(A_file);
                FileInputStream in_f_back = new FileInputStream(V_file);
                mDataInput = new DataInputStream(in_f);
                mDataInput_back = new DataInputStream(in_f_back);
                int channelCount = 2;
                int[] sampleRates = { 44100, 44100 };
                byte[] channelCounts = { 1, 2 };
                byte[] bitsPerSample = { 2, 2 };
                // Bytes per 20 ms: 44100 * 1 * 2 * 20 / 1000 = 1764 for the mono stream, and 3528
                // for the stereo one.
                int channelCount1 = sampleRates[0] * channelCounts[0] * bitsPerSample[0] * 20 / 1000;
                int channelCount2 = sampleRates[1] * channelCounts[1] * bitsPerSample[1] * 20 / 1000;
                int[] samplePerChannel = { channelCount1, channelCount2 };
                // channelCount / 2 is 1, so the block is 8 bytes and the loop below fills it once,
                // from index 0 only.
                byte[] paramsByte = new byte[8 * channelCount / 2];

                for (int i = 0; i < channelCount / 2; ++i) {

                    // Layout: sample rate as 4 bytes big-endian, then channel count, bytes per
                    // sample, and the payload length as 2 bytes big-endian.
                    paramsByte[8 * i + 0] = (byte) ((sampleRates[i] >> 24) & 0xff);
                    paramsByte[8 * i + 1] = (byte) ((sampleRates[i] >> 16) & 0xff);
                    paramsByte[8 * i + 2] = (byte) ((sampleRates[i] >> 8) & 0xff);
                    paramsByte[8 * i + 3] = (byte) ((sampleRates[i]) & 0xff);
                    paramsByte[8 * i + 4] = (byte) channelCounts[i];
                    paramsByte[8 * i + 5] = (byte) bitsPerSample[i];
                    paramsByte[8 * i + 6] = (byte) ((samplePerChannel[i] >> 8) & 0xff);
                    paramsByte[8 * i + 7] = (byte) ((samplePerChannel[i]) & 0xff);
                }

            byte[] dataBufferViedo = new byte[channelCount1];
            byte[] dataBufferAudio_back = new byte[channelCount2];
            // 1764 + 2 * 4 = 1772, exactly the 8-byte parameter block plus one 1764-byte frame.
            int bufferLenViedo = channelCount1 + channelCount * 4;
            byte[] pcmBufferViedo = new byte[bufferLenViedo];
            long time_now = 0;

            long lastPushTime   = System.currentTimeMillis();    //按发送起始时间等待下一个包的发送，可以尽量防止采样周期内出现发送损失
            while (isThreadRun) {
                time_now = System.currentTimeMillis();
                // lastPushTime advances by a fixed 20 ms, so after a delay several packets go out
                // on consecutive passes until the schedule catches up.
                if (time_now - lastPushTime >= 20) {//按设定采样间隔发送数据
                    // At end of file readFully throws EOFException, which is caught as an
                    // IOException and ends the thread.
                    mDataInput.readFully(dataBufferViedo, 0, channelCount1);
                    System.arraycopy(paramsByte, 0, pcmBufferViedo, 0, 8);
                    System.arraycopy(dataBufferViedo, 0, pcmBufferViedo, 8, channelCount1);
                    int ts = MediaApi.INSTANCE.getMediaSdk().getTickCount();
                    MediaApi.INSTANCE.getMediaSdk().pushPcmAudioData(pcmBufferViedo, 1, ts, 0);
                    lastPushTime += 20;
                }
              Thread.sleep(10);

                LogFacade.debug(LOG_TAG, "push pcm data time: " + System.currentTimeMillis());
              }
           } catch (IOException e) {
              Log.e(LOG_TAG, "printStackTrace", e);
           } catch (InterruptedException e) {
              Log.e(LOG_TAG, "printStackTrace", e);
           }
        }
    }
 }
