/*
 * Drives a hardware H.264 encoder through MediaCodec's synchronous buffer-index calls. A static
 * initializer picks the codec name and color format at class load, and Init configures a
 * constant-bitrate encoder with them. Callers follow a fixed order: DequeueInputBuffer, write into
 * inputTmp, PushAndEncodeFrame, read outputTmp with outSize and outPts, ReleaseOutputBuffer with
 * the returned index, and DeInit at the end. The first output is kept in spsPpsBuffer as the
 * stream header instead of being returned, and instance methods lock on the instance.
 */
package com.duowan.mobile.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import com.duowan.mobile.utils.YLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class H264Encoder {

	public static boolean IsAvailable()
	{   

		// Below API 17 the search is skipped, and only one manufacturer passes, so other devices
		// report false even when a codec name was found.
		if (android.os.Build.VERSION.SDK_INT < 17) {
			return false;
		}
		if (!"xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)){
			return false;
		}

		if (mCodecName == null)
			YLog.error("H264Encoder", "can't find h264 encoder");
		else
			return true;

		return false;
	}
	/**
	 * Searches again without the prefix whitelist, falling back to any hardware encoder, and
	 * overwrites the shared codec name and color format.
	 */
	public static  boolean upDateCodecIgnoreCodecWhiteList(){
		mCodecName = findCodecNameAndSetColorFormat("video/avc", true);
		return mCodecName != null;
	}

	public static String getCodecName()
	{
		return mCodecName;
	}


	/**
	 * Returns the first device color format, in the device's order, that is also in
	 * supportedColorFormats, or 0 if none match.
	 */
	static int getSupportedColorFormat(MediaCodecInfo codec) {
		MediaCodecInfo.CodecCapabilities Capabilities = 
				codec.getCapabilitiesForType("video/avc");
		for (int i = 0; i < Capabilities.colorFormats.length; i++)
			for (int j = 0; j < supportedColorFormats.length; j++)
				if (supportedColorFormats[j] == Capabilities.colorFormats[i])
					return supportedColorFormats[j];
		return 0;
	}

	public int Init( int width, int height, int framerate, int bps)
	{
		synchronized (this) 
		{
			try
			{
				if (!IsAvailable()){
					YLog.error("H264Encoder", "h264 hardware encoder is not available");
					return -1;
				}

				YLog.info("H264Encoder", "Init.");

				// bps is in kbps and multiplied by 1024, so 500 becomes 512000.
				mWidth = width; mHeight = height; mFps = framerate; mBps = bps * 1024; //kbps
				h264enc = MediaCodec.createByCodecName(mCodecName);
				mediaFormat = MediaFormat.createVideoFormat("video/avc", mWidth, mHeight);
				mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBps);
				mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
				mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
				mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
				// Requests a key frame every 3 seconds.
				mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3); //GOP;
				h264enc.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
				h264enc.start();
				// Clearing the header makes the next first output be parsed as sps/pps.
				spsPpsBuffer = null;

				YLog.info("H264Encoder", "codec=" + mCodecName + " start success.");
				return 0;
			}
			catch(Exception e)
			{
				YLog.error(this, e);
			}
			return -1;
		}
	}      

	public void DeInit()
	{   	
		synchronized (this) 
		{
			try
			{
				h264enc.stop();
				h264enc.release();
			}
			catch(Exception e)
			{
				YLog.error(this, e);
			}
		}
	} 

	public int DequeueInputBuffer()
	{  
		synchronized (this) 
		{
			int bufIndex = 0;
			try
			{
				inputs = h264enc.getInputBuffers();
				outputs = h264enc.getOutputBuffers(); 
				// Waits up to 0.2 s; a negative index means no free buffer, and inputTmp keeps its
				// previous value.
				bufIndex = h264enc.dequeueInputBuffer(200000);
				if(bufIndex >= 0){
					inputTmp = inputs[bufIndex];
					inputTmp.clear();
				}
			}
			catch(Exception e)
			{
				YLog.error(this, e);
			}
			return bufIndex;
		}
	}

	public int PushAndEncodeFrame(int inIdx, int size, long pts)
	{   	
		synchronized (this) 
		{
			try
			{
				h264enc.queueInputBuffer(inIdx, 0 , size, pts, 0);
				MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
				int nIdx = 0;
				// Drains without waiting: the loop goes on after a header or a buffer-array change
				// and stops on any other negative code, such as try-again or format change.
				while (nIdx >= 0){
					nIdx = h264enc.dequeueOutputBuffer(info, 0);
					if (nIdx >= 0) {
						// The frame is handed to the caller unreleased; the caller must return it
						// through ReleaseOutputBuffer.
						if (spsPpsBuffer != null) {
							outputTmp= outputs[nIdx];
							outSize = info.size;
							outPts = info.presentationTimeUs;
							return nIdx;
						} else {//first output buffer is expected to carry sps/pps
							byte[] keyframe = new byte[info.size];
							outputs[nIdx].get(keyframe);
							spsPpsBuffer = ByteBuffer.allocateDirect(info.size+8);
							spsPpsBuffer.put(keyframe);
							spsPpsBuffer.position(0);
							// Direct buffers default to big-endian, so getInt equals 1 only for
							// the bytes 00 00 00 01.
							if (spsPpsBuffer.getInt() == 0x01) {//starts with 00 00 00 01 start code
								spsPpsBuffer.position(0);
								headerLen = info.size;
							} else {//buffer doesn't contain sps/pps
								spsPpsBuffer = null;
								headerLen = 0;
							}
							// The codec buffer goes back at once, since its bytes were already
							// copied.
							h264enc.releaseOutputBuffer(nIdx, false);
						}
					} else if (nIdx == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
						inputs = h264enc.getInputBuffers();
						outputs = h264enc.getOutputBuffers();
					} else {
						break;
					}
				}
			}
			catch(Exception e)
			{
				YLog.error(this, e);
			}
			// -1 means no frame this call: either none was ready or an exception was logged.
			return -1;
		}
	} 

	public void ReleaseOutputBuffer(int outIdx)
	{   	
		synchronized (this) 
		{
			h264enc.releaseOutputBuffer(outIdx, false);
		}
	} 


	// callbacks inner using
	public int headerLen = 0;
	public ByteBuffer inputTmp;
	/**
	 * outputTmp, outSize and outPts describe the frame whose index PushAndEncodeFrame last
	 * returned.
	 */
	public ByteBuffer outputTmp;
	public ByteBuffer spsPpsBuffer;
	public int outSize = 0;
	public long outPts = 0;

	public ByteBuffer[] inputs;
	public ByteBuffer[] outputs;
	int mWidth, mHeight, mFps, mBps;
	MediaFormat mediaFormat;
	MediaCodec h264enc;

	static String mCodecName = null;
	static int mColorFormat = 0;
	static int[] supportedColorFormats = {
		MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
		MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
	};

	private final static String[] supportedH264HwCodecPrefixes =
		{"OMX.IMG.", "OMX.qcom.video.", "OMX.Exynos.AVC.Encoder"};
	// Exclude these Codecs  
	private final static String[] unSupportedH264HwCodecPrefixes =
	{};

	static {
		// Runs once at class load with the whitelist enforced, so IsAvailable needs no prior call.
		mCodecName = findCodecNameAndSetColorFormat("video/avc", false);
	}

	private static boolean isDisabledCodec(String codecName) {

		if (codecName.startsWith("OMX.google.")) return true;
		if (codecName.startsWith("OMX.PV.")) return true;
		if (codecName.startsWith("OMX.ittiam")) return true;
		if (codecName.endsWith(".sw.dec")) return true;
		return (!codecName.startsWith("OMX."));
	}

	private static String findCodecNameAndSetColorFormat(String mime, boolean isIgnoreCodecWhiteList) {
		String result = null;
		if (Build.VERSION.SDK_INT < 17) {
			return result;
		}
		List<MediaCodecInfo> hwEncoderInfos=new ArrayList<>();
		// Walks the list backwards, so candidates are held in reverse device order.
		for (int i =  MediaCodecList.getCodecCount() - 1; i >= 0; i--) {
			MediaCodecInfo mInfo = MediaCodecList.getCodecInfoAt(i);
			if (mInfo.isEncoder() && 
					isSupportMime( mInfo, mime) && !isDisabledCodec(mInfo.getName()))
				hwEncoderInfos.add(mInfo);
		}
		for (MediaCodecInfo cinfo: hwEncoderInfos) {
			int i=0;
			for (i=0; i < unSupportedH264HwCodecPrefixes.length; i++) 
				if (cinfo.getName().startsWith(unSupportedH264HwCodecPrefixes[i])) {
					break;
				}

			if(i < unSupportedH264HwCodecPrefixes.length) {
				continue;
			}

			// The first candidate matching a whitelist prefix wins and fixes the color format to
			// semi-planar.
			for (i=0; i < supportedH264HwCodecPrefixes.length; i++) 
				if (cinfo.getName().startsWith(supportedH264HwCodecPrefixes[i])) {
					mColorFormat=MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;//COLOR_FormatYUV420SemiPlanar;
					return cinfo.getName();
				}
		}

		// The fallback takes the last candidate, which is the earliest in device order; with the
		// whitelist enforced, the result is null.
		if (isIgnoreCodecWhiteList && hwEncoderInfos.size()!=0) {
			MediaCodecInfo cinfo=hwEncoderInfos.get(hwEncoderInfos.size()-1);
			mColorFormat=MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;//COLOR_FormatYUV420SemiPlanar;
			result = cinfo.getName();
		}

		return result;
	}

	private static boolean isSupportMime(MediaCodecInfo mInfo, String mime) {
		String[] types = mInfo.getSupportedTypes();
		for (int i = 0; i < types.length; i++) {
			if (mime.equalsIgnoreCase(types[i])) {
				return true;
			}
		}
		return false;
	}

}
