/*
 * Captures mono 16-bit microphone PCM on its own thread in 20 ms frames and sends each frame three
 * ways: to an AudioPublisher with the media SDK tick count, to a raw .pcm file on external
 * storage, and to an optional listener. startRecord spawns the thread that executes run(), and
 * stopRecord clears the loop flag, interrupts that thread and stops the AudioRecord. When the loop
 * ends, the raw file is closed and copied into a .wav file whose 44-byte RIFF header is built from
 * the recorder's sample rate and channel count.
 */
package com.yy.mobile.hardwareencoder.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.yy.mobile.sdkwrapper.yylive.media.MediaApi;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder implements Runnable {
    private String TAG = "AudioRecorder";

    private AudioRecord mAudioRecord = null;
    private AudioPublisher mAudioPublisher = new AudioPublisher();
    private AudioEncoderCore mAudioEncoder;

    private int mFrameSamples = 1024;
    private int mSampleRate = 44100;
    /**
     * Capture is always opened with CHANNEL_IN_MONO, so this must stay 1 for the frame size and
     * the WAV header to match the recorded data.
     */
    private int mChannels = 1;
    private int mBitRate = 64000 * mChannels * 3;
    /**
     * Bytes per interval, computed in run(); copyWaveFile also sizes its copy buffer from it, so
     * it is only meaningful after run() has set it.
     */
    private int mFrameSize;

    private Thread mThread;
    /**
     * Written by the caller's thread in startRecord/stopRecord and read by the recording loop in
     * run().
     */
    private boolean isRecording = false;

    private AudioRecordListener mAudioRecordListener = null;

    /**
     * Duration of one frame and the pacing step of the read loop; the loop sleeps half of it
     * between checks.
     */
    private int intervalMillis = 20;

    public void setFrameSamples(int frameSamples) {
        mFrameSamples = frameSamples;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannels() {
        return mChannels;
    }

    public void setAudioRecordListener(AudioRecordListener listener) {
        mAudioRecordListener = listener;
    }

    @Override
    public void run() {
        // An unsupported rate or format yields ERROR_BAD_VALUE, and the thread then exits without
        // opening the microphone.
        int mMinBufferSize = AudioRecord.getMinBufferSize(mSampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (AudioRecord.ERROR_BAD_VALUE == mMinBufferSize) {
            return;
        }

        // For 44100 Hz mono: 2 * 44100 * 1 * 20 / 1000 = 1764 bytes, i.e. 882 16-bit samples per
        // 20 ms frame.
        mFrameSize = 2 * mSampleRate * mChannels * intervalMillis/1000;
        // If the platform minimum is no larger than one frame, the internal buffer is raised to
        // two frames (3528 bytes in the example above) so a full frame can be buffered while the
        // previous one is read.
        if (mFrameSize >= mMinBufferSize) {
            mMinBufferSize = 2 * mFrameSize;
        }
        LogFacade.debug(TAG, "mSampleRate:" + mSampleRate + ", mMinBufferSize:" + mMinBufferSize + ", mFrameSize:" + mFrameSize);
        try {
            // Any failure to create or start the recorder is caught and ends the thread, so
            // nothing is written and no WAV copy is made.
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mMinBufferSize);
            mAudioRecord.startRecording();
        } catch (Throwable e) {
            LogFacade.error(TAG, "start recording error! " + e);
            return;
        }

        LogFacade.debug(this, "Audio Record start OK");

        // The current time in milliseconds makes each session's file name distinct; the WAV path
        // is the same name with the .pcm extension swapped for .wav.
        String exampleWavPCMAudioFile = Environment.getExternalStorageDirectory() + File.separator + "example" + System.currentTimeMillis();
        exampleWavPCMAudioFile += ".pcm";
        String wavFile = exampleWavPCMAudioFile.substring(0, exampleWavPCMAudioFile.lastIndexOf(".")) + ".wav";

        // 实例化通道缓冲
        byte[] sampleBuffer = new byte[mFrameSize];
        // 文件目标输出流对象
        DataOutputStream outputStream = null;
        try {
            final File dest = new File(exampleWavPCMAudioFile);
            if (!dest.exists()) {
                dest.createNewFile();
            }

            // 实例化文件目标输出流对象
            final DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));

            outputStream = dos;
            int lastReadLen = 0;
            // Pacing anchor; it advances by a fixed step rather than being reset to the current
            // time.
            long lastRecordTimestamp = System.currentTimeMillis();
            long lastLogTimestamp = 0;
            while (isRecording) {
                long startReadTimestamp = System.currentTimeMillis();
                if (startReadTimestamp - lastRecordTimestamp < intervalMillis) {
                    Thread.sleep(intervalMillis/2);
                    continue;
                }
                // Because the anchor moves by exactly one interval, a slow iteration is made up
                // later: if 50 ms pass since the anchor, the next two passes read at once without
                // sleeping.
                lastRecordTimestamp += intervalMillis;

                // Returns the byte count actually read, which may be less than the buffer, or a
                // negative error code that takes the else branch below.
                lastReadLen = mAudioRecord.read(sampleBuffer, 0, sampleBuffer.length);
                if (lastReadLen > 0) {
                    // Limits the progress log to about one line per second, however many frames
                    // are read.
                    if(startReadTimestamp - lastLogTimestamp >= 1000){
                        LogFacade.debug(TAG, "read audio data sampleBuffer.length:" + sampleBuffer.length + ", mFrameSize:" + mFrameSize + ", result:" + lastReadLen);
                        lastLogTimestamp = startReadTimestamp;
                    }
                    if (mAudioPublisher != null) {
                        // Only the first lastReadLen bytes are meaningful to the publisher; the
                        // timestamp comes from the media SDK clock, not the system clock.
                        mAudioPublisher.pushAdtsFrame(sampleBuffer, lastReadLen, mSampleRate, mChannels, MediaApi.INSTANCE.getMediaSdk().getTickCount());
                    }
                    dos.write(sampleBuffer);
                    if(null != mAudioRecordListener){
                        mAudioRecordListener.onAudioData(sampleBuffer, lastReadLen);
                    }
                } else {
                    LogFacade.error(TAG, "read audio data error " + lastReadLen);
                }
                Thread.sleep(intervalMillis/2);
            }
            LogFacade.debug(TAG, "isRecording:" + isRecording);
        } catch (Throwable e) {
            LogFacade.error(TAG, "read audio data error! " + e);
        } finally {
            // The stream is closed before copying so buffered bytes reach the .pcm file, whose
            // size copyWaveFile measures for the header.
            if (outputStream != null) {
                try {
                    outputStream.close();// 关闭文件目标输出流对象
                    copyWaveFile(exampleWavPCMAudioFile, wavFile);
                    LogFacade.debug(TAG, "copy " + exampleWavPCMAudioFile + " to " + wavFile);
                } catch (Throwable e) {
                    LogFacade.error(TAG, "close outputStream error! " + e);
                }
            }
        }

        // Runs on every exit from the loop, including after exceptions, so the microphone is
        // released by the recording thread itself.
        mAudioRecord.release();
        mAudioRecord = null;
        LogFacade.debug(this, "Audio Record exit OK");
    }

    /**
     * Returns false instead of throwing when the AudioEncoderCore constructor fails; mAudioEncoder
     * then keeps its previous value.
     */
    private boolean prepareEncoder(int sampleRate, int channels, int bitRate) {
        boolean result = true;
        try {
            mAudioEncoder = new AudioEncoderCore(sampleRate, channels, bitRate);
        } catch (Throwable e) {
            result = false;
            LogFacade.error(TAG, "prepareEncoder error! " + e);
        }

        return result;
    }

    /**
     * Each call creates a new thread; run() uses the shared fields, so only one recording should
     * be active at a time.
     */
    public void startRecord() {
        LogFacade.info(TAG, "startRecord");
        mThread = new Thread(this, "AudioRecordThread");
        mThread.start();
        isRecording = true;
    }

    /**
     * Requires a prior startRecord, since mThread is dereferenced and then cleared; a second call
     * without a new start would hit a null thread.
     */
    public void stopRecord() {
        LogFacade.info(TAG, "stopRecord");
        isRecording = false;
        mThread.interrupt();
        mThread = null;
        // The field is read once so the null check and stop() act on the same object even if the
        // recording thread clears mAudioRecord meanwhile.
        AudioRecord record = mAudioRecord;
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException e) {
                LogFacade.error(TAG, "stop recording error! " + e);
            }
        }
        if (null != mAudioEncoder) {
            mAudioEncoder.release();
        }
    }

    /**
     * 功能：复制音频文件，给复制后的文件添加文件头
     * @param inFilename 源文件路径
     * @param outFilename 复制后的文件存储路径
     */
    private void copyWaveFile(String inFilename, String outFilename) {
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen = 0;
        // Placeholder values; both lengths are recomputed from the real file size once it is
        // opened.
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = mSampleRate;
        int channels = mChannels;
        // Bytes per second for 16-bit samples: 44100 * 16 * 1 / 8 = 88200 for mono.
        long byteRate = longSampleRate * 16 * channels / 8;
        byte[] data = new byte[mFrameSize];

        try {
            final File dest = new File(outFilename);
            if (!dest.exists()) {
                dest.createNewFile();
            }

            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);

            // Length of the raw PCM in bytes, which becomes the data chunk size; e.g. 1 s of mono
            // audio gives 88200 and a RIFF size of 88236.
            totalAudioLen = in.getChannel().size();
            // 实际的录音文件时不包括下面44个字节的音频数据的
            totalDataLen = totalAudioLen + 36;
            WriteWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate,
                    channels, byteRate);

            // The raw data is appended after the header in mFrameSize chunks until end of file.
            while (in.read(data) != -1) {
                out.write(data);
            }

            in.close();
            out.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "printStackTrace", e);
        } catch (IOException e) {
            Log.e(TAG, "printStackTrace", e);
        }
    }

    /**
     * Builds the canonical 44-byte PCM WAV header with every multi-byte field in little-endian
     * order, lowest byte first.
     */
    private void WriteWaveFileHeader(FileOutputStream out, long totalAudioLen,
                                     long totalDataLen, long longSampleRate, int channels, long byteRate)
            throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalDataLen & 0xff);// 数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';// WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // 'fmt '块
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';// 过渡字节
        // 数据大小
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // 编码方式 1为PCM编码格式
        header[20] = 1; // format = 1
        header[21] = 0;
        // 通道数
        header[22] = (byte) channels;
        header[23] = 0;
        // 采样率，每个通道的播放速度
        header[24] = (byte) (longSampleRate & 0xff);
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        // 音频数据传送速率,采样率*通道数*采样深度/8
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 确定系统一次要处理多少个这样字节的数据，确定缓冲区
        header[32] = (byte) (channels * 16 / 8);
        header[33] = 0;
        // 每个样本的数据位数
        header[34] = 16;
        header[35] = 0;
        // Data chunk
        header[36] = 'd';// data
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Data chunk size equals the raw PCM length; the RIFF size at bytes 4..7 is this plus 36,
        // covering the header after its first 8 bytes.
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        out.write(header, 0, 44);
    }

    /**
     * Receives each frame on the recording thread; only the first size bytes of data are valid,
     * and the array is reused for the next read.
     */
    public interface AudioRecordListener{
        public void onAudioData(byte[] data, int size);
    }
}
