/*
 * Produces 64-bit message ids from a start time in seconds, a terminal type, an 18-bit device hash
 * and a 10-bit counter. The constructor fixes the terminal and device parts. Each genMsgID call
 * stamps the current counter and advances it, and re-reads the clock when the counter runs out.
 */
package com.im.base;

public class SequenceIDCreator {
    public static final int SDKTERM_PC = 0;
    public static final int SDKTERM_ANDROID = 1;
    public static final int SDKTERM_IOS = 2;
    public static final int SDKTERM_IOSHD = 3;
    public static final int SDKTERM_WP = 4;
    public static final int SDKTERM_MAX = 15;
    private long                        mBeginTime;
    private long						mCurrLoopCnt;
	/**
	*	终端代码，来自SDKTERM_*系列常量
	*	在构造函数中赋值	
	**/
    private long						mTermType;
	/**
	*	终端id的哈希值
	**/
	private long						mDeviceHashID;
	private static final int MAX_18BIT_NUM = 0x40000;		// 2的18次方
	private static final int MAX_10BIT_NUM = 0x400;		// 2的10次方
	/**
	*	构造函数，构造id生成器
	*	@param[in]	termType	终端类型（本终端的），来自SDKTERM_*系列常量
	*	@param[in]	deviceID	终端id，比如android的imsi,IOS的udid，大小写敏感
	**/   
	public SequenceIDCreator(long termType, String deviceID) {
		this.mBeginTime = System.currentTimeMillis() / 1000;
        this.mTermType = termType;
		// A null id and an empty id both become a null buffer, which the hash turns into 0.
		byte[] idBytes = (deviceID == null || deviceID.isEmpty()) ? null : deviceID.getBytes();
		this.mDeviceHashID = __genHashNum(idBytes, idBytes == null ? 0 : idBytes.length, MAX_18BIT_NUM);
		this.mCurrLoopCnt = 0;
    }

	/**
	*	生成一个发出去的信息id
	*	id构成，从高位到低位：
	*	32bit, 动作开始时的终端时间，精确到秒
	*	4bit, 终端类型，编号详见SDKTERM开头的常量	
	*	18bit, 设备id的哈希值
	*	10bit, beginTime开始后发送的包的序列号，从0开始，第二个为1，以此类推。
	*	注意:通过public long genMsgID()生成的msgid均不是uid相关的id
	*	@return 返回产生的id.	   
	**/
	public long genMsgID() {
		// Counters 0 to 1022 are used for each start time. The call that finds 1023 re-reads the
		// clock and emits counter 0.
		if (mCurrLoopCnt >= MAX_10BIT_NUM - 1) {
            mBeginTime = System.currentTimeMillis() / 1000;
			mCurrLoopCnt = 0;			
		}
		long resID = 0;
		// The int literal 0xffffffff widens to a long of all ones, so the whole shifted time is
		// kept in the top 32 bits.
		resID |= (0xffffffff & (mBeginTime << 32));      
		resID |= (~0xfffffffL & (mTermType << 28));
		resID |= (0xffffc00 & (mDeviceHashID << 10));
		resID |= (0x3ff & mCurrLoopCnt);
		mCurrLoopCnt++;
		return resID;
	}

	/**
	*	哈希值生成
	*	@param[in]	buf	待计算的字节数据
	*	@param[in]	bufLen	数据长度（未使用）
	*	@param[in]	maxOutNum	结果取模的上限
	*	@return 返回产生的hash id
	**/
    private long __genHashNum(byte[] buf, int bufLen, long maxOutNum) {
		if (buf == null || buf[0] == 0) {
			return 0;
		}
        // Starts at 5381, then for each byte multiplies by 33 and xors in the byte, and finally
        // reduces the result modulo maxOutNum.
        long resHash = 5381;
        int curr = 0; 
		int end = buf.length;
        
        for ( ; curr < end; ) {
            resHash *= 33;
            resHash ^= buf[curr];
            curr ++;
            if (curr == 0) {
                break;
            }
        }
		
		return resHash % maxOutNum;
    }
}
