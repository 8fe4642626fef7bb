/*
 * Static helpers for using Java's signed ints as unsigned 32-bit values for native code. They
 * split longs into 32-bit halves, set single bits with a range check, and convert longs and ints
 * to and from big-endian byte arrays.
 */
package com.im.base;

import com.dalremex.utils.IMLog;

public class NumberUtils {
    private static String TAG = "NumberUtils";
	public static long uint32ToLong(int num) {
	    // Sign extension fills the top half with ones and the mask clears it, so -1 becomes
	    // 4294967295.
	    return num & (0x00000000ffffffffL);
	}
	/**
	 * 
	 * @param uint32LongA
	 * @param uint32LongB
	 * @return (-2-error) (-1-uint32LongA<uint32LongB) (0-uint32LongA=uint32LongB) (1-uint32LongA>uint32LongB)
	 */
	public static int uint32Compare(int uint32LongA, int uint32LongB) {
		long longA = uint32ToLong(uint32LongA);
		long longB = uint32ToLong(uint32LongB);
		
	    if (longA == longB) {
	        return 0;
	    } else if (longA > longB) {
	    	return 1;
	    } else if (longB > longA) {
	        return -1;
	    }
	    IMLog.warn(IMModuleInitData.getInstance().IMMODULE_TAG, "uint32Compare");
	    return -2;
	}
	
	public static byte uint8ToByte(int num) {
	    // The byte cast keeps only the low 8 bits, so 300 becomes 44.
	    return (byte)(num&(0x0000ffff));
	}
	public static long maxUint32() {
	    return uint32ToLong(0xffffffff);
	}
	/// uint64 can't process by cpp
	public static int longToUint32ForCpp(long num) {
	    // 4294967295 becomes int -1. Negative values and values above the maximum also return -1.
	    if (num <= maxUint32() && num >= 0) {
	        return (int)(num&(0xffffffffL));
	    }
	    return -1;
	}
	
	public static int getLongLow32Bit(long num) {
	    return (int)(num&(0xffffffffL));
	}
	
	public static int getLongHigh32Bit(long num) {
	    // Masking keeps the top word, and the shift moves it into the low 32 bits.
	    // 0x0000000500000000L gives 5.
	    return (int)((num&(0xffffffff00000000L))>>32);
	}
	
	public static short setBit(short num, int pos) {
	    if (pos >=0 && pos <= 15) {
			short result = 1;
			// The shift widens the short to int and narrows it back, so pos 15 sets the sign bit
			// and yields a negative short.
			result <<= pos;
			num |= result;
		}
		else {
			IMLog.warn(IMModuleInitData.getInstance().IMMODULE_TAG, "invalid index = %d", pos);
		}

		return num;
	}
	
	public static int setBit(int num, int pos) {
	    if (pos >=0 && pos <= 31) {
	        int result = 1;
	        result <<= pos;
	        num |= result;
	    }
	    else {
	        IMLog.warn(IMModuleInitData.getInstance().IMMODULE_TAG, "invalid index = %d", pos);
	    }

	    return num;
	}
	
	public static long setBit(long num, int pos) {
	    if (pos >=0 && pos <= 63) {
	        long result = 1;
	        result <<= pos;
	        num |= result;
	    }
	    else {
	        IMLog.warn(IMModuleInitData.getInstance().IMMODULE_TAG, "invalid index = %d", pos);
	    }

	    return num;
	}
	
	public static byte[] longToBytes(long l)      
	{      
	    byte[] bytes = new byte[8];
	    
	    // Most significant byte first: 0x0102030405060708L gives {1,2,3,4,5,6,7,8}.
	    bytes[0] = (byte) (l >> 8*7);
	    bytes[1] = (byte) (l >> 8*6);
	    bytes[2] = (byte) (l >> 8*5);
	    bytes[3] = (byte) (l >> 8*4);
	    bytes[4] = (byte) (l >> 8*3);
	    bytes[5] = (byte) (l >> 8*2);
	    bytes[6] = (byte) (l >> 8);
	    bytes[7] = (byte) (l >> 8*0);
	          
	    return bytes;
	} 

	/**
	 * Reads the first four bytes big-endian, in the same order longToBytes writes. b must have at
	 * least four elements or ArrayIndexOutOfBoundsException is thrown.
	 */
	public static int byteToInt(byte[] b){
		int n = 0;
		int mask = 0xff;
		for(int i=0;i<4;i++){  
			n<<=8;
			int temp=b[i]&mask;
			n|=temp;
		}  
		return n;
	}

	// reads the int as unsigned
	public static long intToLong(int i) {
	    // The unsigned shift and shift back clear the low bit without sign extension, and odd
	    // values add it back. -1 gives 4294967294 + 1 = 4294967295.
	    long result = ((long)(i >>> 1)) << 1;
	    if(i % 2 != 0){
	    	result += 1; 
	    }
		return result;
	}
}
