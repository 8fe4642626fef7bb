/*
 * Turns each message end event into a stats callback: messages over 50 ms are parsed from the
 * looper's log line into a MsgInfo, optionally written to a file, and passed to onMsgReport, while
 * cheaper ones pass only their cost to onMsgCostLow. Nothing happens until a MsgStatsListener is
 * set. The parsers cut fields out of the tag by punctuation: target from the first parentheses or
 * braces, callback after the last closing brace, and id after the first colon.
 */
package com.yy.mobile.stuckminor.loopermintor;

import android.util.Log;

import com.yy.mobile.stuckminor.base.MsgInfo;
import com.yy.mobile.stuckminor.base.MsgStatsListener;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

class MsgStatsCollector implements MsgExecuteListener
{
	private MsgStatsListener mMsgListener;
	
	private String mLogFilePath = null;
	private BufferedOutputStream mBos;
	
	/**
	 * 设置要把监视数据记录到文件,如果fileName文件已经存在,原有内容会被覆盖.<br>
	 * 当传入的fileName是Null或者""时不做处理
	 * 
	 * @param fileName 文件路径,为null 或者""时直接返回
	 */
	public void enableDumpToFile( String fileName )
	{
		if (fileName == null || fileName.trim().length() == 0)
		{
			return;
		}
		else
		{
			mLogFilePath = fileName;
		}
		
		// The stream opens only on the first call that succeeds; later calls just replace
		// mLogFilePath.
		if (mBos == null)
		{
			FileOutputStream fos = null;
			try
			{
				fos = new FileOutputStream(mLogFilePath);
				mBos = new BufferedOutputStream(fos);
			}
			catch (Exception e)
			{
				if (fos != null)
				{
					try
					{
						fos.close();
					}
					catch (Exception ee)
					{
						Log.e("LooperMsgMitor", "Empty Catch on enableDumpToFile", e);
					}
				}
			}
		}
	}
	
	public void setMsgListener(MsgStatsListener listener){
		mMsgListener = listener;
	}
	
	@Override
	public void onMessageStart(String tag, long inRealTime, long inCpuTime)
	{
	}
	
	@Override
	public void onMessageEnd(String tag, long outRealTime, long outCpuTime, long realCost, long cpuCost)
	{
		if(mMsgListener != null){
			// The limit is strict: 51 ms goes to onMsgReport, 50 ms to onMsgCostLow.
			if(realCost > 50){
				// msg cost over 50ms
				MsgInfo info = getMsgInfo(tag, realCost, cpuCost);
				// When parsing throws, getMsgInfo returns null and neither callback fires for this
				// message.
				if (info != null)
				{
					if (mLogFilePath != null)
					{
						// Write errors are logged and the report is still delivered.
						try
						{
							mBos.write((info.toString() + "\n").getBytes());
							mBos.flush();
						}
						catch (Exception e)
						{
							Log.e("LooperMsgMitor", "Empty Catch on end", e);
						}
					}
					mMsgListener.onMsgReport(info);
				}
			}else{
				// msg cost is 50ms or less
				mMsgListener.onMsgCostLow(realCost);
			}
		}
	} //end onMessageEnd
	
	private static MsgInfo getMsgInfo(String tag, long realCost, long cpuCost)
	{
		MsgInfo msgInfo = null;
		if (tag != null)
		{
			msgInfo = new MsgInfo();
			try
			{
				//messageInfo中的what
				msgInfo.setMsgId(getMsgID(tag));
				msgInfo.setTarget(getTarget(tag));
				msgInfo.setCallBack(getCallBack(tag));
			}
			catch (Exception e)
			{
				Log.e("", "printStackTrace", e);
				return null;
			}
			
			msgInfo.setRealCost(realCost);
			msgInfo.setCpuCost(cpuCost);
		}
		return msgInfo;
	}
	
	/**
	 * For a tag such as '>>>>> Dispatching to Handler (a.B) {1f} c.D@2: 5', getMsgID gives '5',
	 * getTarget gives 'a.B' and this method gives ' c.D@2: 5' with its leading space; any tag
	 * containing 'null' gives an empty callback.
	 */
	private static String getCallBack(String tag)
	{
		String result = "";
		if (tag.contains("null"))
			return result;
		if (tag.contains("}"))
		{
			int index = tag.lastIndexOf("}");
			if (index != -1 && index + 1 < tag.length())
			{
				result = tag.substring(index + 1, tag.length());
			}
		}
		return result;
	}
	
	private static String getTarget(String tag)
	{
		String result = "";
		int start;
		int end;
		if (tag.contains("(") && tag.contains(")"))
		{
			start = tag.indexOf("(");
			end = tag.indexOf(")");
			if (start != -1 && end != -1 && start + 1 < tag.length() && end > start + 1)
			{
				result = tag.substring(start + 1, end);
			}
		}
		else if (tag.contains("{") && tag.contains("}"))
		{
			start = tag.indexOf("{");
			end = tag.indexOf("}");
			if (start != -1 && end != -1 && start + 1 < tag.length() && end > start + 1)
			{
				result = tag.substring(start + 1, end);
			}
		}
		return result;
	}
	
	private static String getMsgID(String tag)
	{
		String result = "";
		int index = tag.indexOf(":");
		if (index != -1 && index + 2 < tag.length())
		{
			result = tag.substring(index + 2, tag.length());
		}
		return result;
	}
}
