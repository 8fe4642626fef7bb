package nativemap.java;

/**
 * Each nested enum pairs a constant with an explicit int code that is separate from its ordinal,
 * plus a static valueOf(int) that maps a code back to a constant. valueOf(int) overloads the
 * built-in valueOf(String), which still looks up by constant name, so an int and a String argument
 * reach different lookups. No valueOf(int) ever throws. Unlisted codes return a fallback constant,
 * so valueOf(x).getValue() equals x only for listed codes. A new constant also needs a case in its
 * valueOf; without one, its own code reads back as the fallback.
 */
public class Types {
    public enum TFavoriteType 
	{
        EFavoriteTypeRoom(1),
        EFavoriteTypeChannel(2);

		private int value;  
		private TFavoriteType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 1 or 2 yields EFavoriteTypeRoom.
	     */
	    public static TFavoriteType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EFavoriteTypeRoom;  
			        case 2: return EFavoriteTypeChannel;  
			        default: return EFavoriteTypeRoom;  
		        }  
	    }
    }

	public enum TFanRelation {
        EFanRelationEach(1),
        EFanRelationSubsribed(2),
        EFanRelationBeSubscribed(3),
        EFanRelationNone(4);

		private int value;  
		private TFanRelation(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 1 to 4 fall back to EFanRelationEach, not EFanRelationNone. A caller that
	     * wants unknown input treated as no relation must range-check before calling.
	     */
	    public static TFanRelation valueOf(int value) {    
	        switch (value) {  
			        case 1: return EFanRelationEach;  
			        case 2: return EFanRelationSubsribed;  
					case 3: return EFanRelationBeSubscribed;  
					case 4: return EFanRelationNone;    
			        default: return EFanRelationEach;
		        }  
	    }
    }

	public enum TFakeType
    {
        EFakeTypeBothRealName(0),
        EFakeTypePeerAnonymous(1),
        EFakeTypeSelfAnonymous(2);

		private int value;  
		private TFakeType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 0 to 2 yield EFakeTypeBothRealName (0).
	     */
	    public static TFakeType valueOf(int value) {    
	        switch (value) {  
			        case 0: return EFakeTypeBothRealName;  
			        case 1: return EFakeTypePeerAnonymous;  
					case 2: return EFakeTypeSelfAnonymous;   
			        default: return EFakeTypeBothRealName;
		        }  
	    }
    }

	public enum TDiscountType {
        EDiscountTypeNone(0),
        EDiscountTypeMoreRate(1),
        EDiscountTypeFixAmount(2),
        EDiscountTypeLessMoney(3);

		private int value;  
		private TDiscountType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 0 to 3 yield EDiscountTypeNone (0).
	     */
	    public static TDiscountType valueOf(int value) {    
	        switch (value) {  
			        case 0: return EDiscountTypeNone;  
			        case 1: return EDiscountTypeMoreRate;  
					case 2: return EDiscountTypeFixAmount;   
					case 3: return EDiscountTypeLessMoney;   
			        default: return EDiscountTypeNone;
		        }  
	    }
    }

	/**
	 * Codes are sparse (1, 3, 19, 20, 21), so getValue() and ordinal() disagree from the second
	 * constant on. For example, ECurrencyWhiteCrystal has ordinal 1 but code 3, so store or send
	 * getValue(), not the ordinal.
	 */
	public enum TCurrencyType {
        ECurrencyPurpleCrystal(1),
        ECurrencyWhiteCrystal(3),
        ECurrencyGoldCoin(19),
        ECurrencyDiamond(20),
        ECurrencyRuby(21);

		private int value;  
		private TCurrencyType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}
	    /**
	     * Unlisted codes, such as 2 or 4 to 18, come back as ECurrencyPurpleCrystal,
	     * indistinguishable from a real 1.
	     */
	    public static TCurrencyType valueOf(int value) {    
	        switch (value) {  
			        case 1: return ECurrencyPurpleCrystal;  
			        case 3: return ECurrencyWhiteCrystal;  
					case 19: return ECurrencyGoldCoin;   
					case 20: return ECurrencyDiamond;    
					case 21: return ECurrencyRuby;   
			        default: return ECurrencyPurpleCrystal;
		        }  
	    }
    }

	/**
	 * Success is 1, every failure is negative and 0 means no result. Declaration order is not
	 * numeric order (-400 follows -404), and -11 and -12 have no constant.
	 */
	public enum TConsumeAndUseResult 
	{
        EConsumeResultNotDefined(0),
        EConsumeResultSucess(1),
        EConsumeResultIllegalAccount(-1),
        EConsumeResultNoExistBusiness(-2),
        EConsumeResultNotEnoughBalance(-3),
        EConsumeResultNoExistItem(-4),
        EConsumeResultCanNotUse(-5),
        EConsumeResultNoOrNotEnoughAmount(-6),
        EConsumeResultExceedDailyLimit(-7),
        EConsumeResultExceedLimit(-8),
        EConsumeResultYBFrozen(-9),
        EConsumeResultConsumeConfirmNeed(-10),
        EConsumeResultPropsOnlyUsedByPackage(-13),
        EConsumeResultAuthFail(-401),
        EConsumeResultNoAuth(-403),
        EConsumeResultUnknowCmd(-404),
        EConsumeResultArgsError(-400),
        EConsumeResultServerError(-500);

		private int value;  
		private TConsumeAndUseResult(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Unlisted codes, including -11 and -12, collapse to EConsumeResultNotDefined (0), never
	     * to a failure constant. A "value < 0" test on the result therefore misses them.
	     */
	    public static TConsumeAndUseResult valueOf(int value) {    
	        switch (value) {  
			        case 0: return EConsumeResultNotDefined;  
			        case 1: return EConsumeResultSucess;  
					case -1: return EConsumeResultIllegalAccount;   
					case -2: return EConsumeResultNoExistBusiness;    
					case -3: return EConsumeResultNotEnoughBalance;   
					case -4: return EConsumeResultNoExistItem;   
					case -5: return EConsumeResultCanNotUse;   
					case -6: return EConsumeResultNoOrNotEnoughAmount;   
					case -7: return EConsumeResultExceedDailyLimit;   
					case -8: return EConsumeResultExceedLimit;   
					case -9: return EConsumeResultYBFrozen;   
					case -10: return EConsumeResultConsumeConfirmNeed;   
					case -13: return EConsumeResultPropsOnlyUsedByPackage;   
					case -401: return EConsumeResultAuthFail;   
					case -403: return EConsumeResultNoAuth;   
					case -404: return EConsumeResultUnknowCmd;   
					case -400: return EConsumeResultArgsError;   
					case -500: return EConsumeResultServerError; 
			        default: return EConsumeResultNotDefined;
		        }  
	    }

    }

	public enum TConfigType {
        EConfigTypeSeatBg(1),
        EConfigTypeFlower(2);

		private int value;  
		private TConfigType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 1 or 2 yields EConfigTypeSeatBg.
	     */
	    public static TConfigType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EConfigTypeSeatBg;  
			        case 2: return EConfigTypeFlower;    
			        default: return EConfigTypeSeatBg;
		        }  
	    }

    }

	public enum TChannelTextType 
	{
        EChannelTextNormal(0),
        EChannelTextOtherGift(1),
        EChannelTextMyGift(2);

		private int value;  
		private TChannelTextType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 0 to 2 yield EChannelTextNormal (0).
	     */
	    public static TChannelTextType valueOf(int value) {    
	        switch (value) {  
			        case 0: return EChannelTextNormal;  
			        case 1: return EChannelTextOtherGift;    
					case 2: return EChannelTextMyGift;   
			        default: return EChannelTextNormal;
		        }  
	    }

    }

	/**
	 * EChannelStyleUnknown (-1) is a real code and also the fallback, so valueOf(5).getValue() is
	 * -1.
	 */
	public enum TChannelStyle {
        EChannelStyleUnknown(-1),
        EChannelStyleFree(0),
        EChannelStyleChairman(1),
        EChannelStyleMicqueue(2);

		private int value;  
		private TChannelStyle(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    public static TChannelStyle valueOf(int value) {    
	        switch (value) {  
			        case -1: return EChannelStyleUnknown;  
			        case 0: return EChannelStyleFree;    
					case 1: return EChannelStyleChairman;   
					case 2: return EChannelStyleMicqueue;  
			        default: return EChannelStyleUnknown;
		        }  
	    }

	}

	public enum TChangeRoomQueueType {
        EChangeRoomQueueTypeEnterQueue(1),
        EChangeRoomQueueTypeExitQueue(2),
        EChangeRoomQueueTypeTopQueue(3),
        EChangeRoomQueueTypeAutoSeat(4);

		private int value;  
		private TChangeRoomQueueType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 1 to 4 yield EChangeRoomQueueTypeEnterQueue, so a bad code is read as a
	     * request to enter the queue.
	     */
	    public static TChangeRoomQueueType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EChangeRoomQueueTypeEnterQueue;  
			        case 2: return EChangeRoomQueueTypeExitQueue;    
					case 3: return EChangeRoomQueueTypeTopQueue;   
					case 4: return EChangeRoomQueueTypeAutoSeat;  
			        default: return EChangeRoomQueueTypeEnterQueue;
		        }  
	    }


	}

	public enum TBoardType {
        EBoardTypeCharm(1),
        EBoardTypeMoney(2),
        EBoardTypeRoomContribute(3);

		private int value;  
		private TBoardType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 1 to 3 yield EBoardTypeCharm.
	     */
	    public static TBoardType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EBoardTypeCharm;  
			        case 2: return EBoardTypeMoney;    
					case 3: return EBoardTypeRoomContribute;   
			        default: return EBoardTypeCharm;
		        }  
	    }

		
    }

	public enum TActivityStatus 
	{
        EActivityNotStart(0),
        EActivityStarted(1),
        EActivityPaused(2);

		private int value;  
		private TActivityStatus(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 0 to 2 yield EActivityNotStart (0).
	     */
	    public static TActivityStatus valueOf(int value) {    
	        switch (value) {  
			        case 0: return EActivityNotStart;  
			        case 1: return EActivityStarted;    
					case 2: return EActivityPaused;   
			        default: return EActivityNotStart;
		        }  
	    }

		
    }

	public enum TActionInfo {
        EActionInfoNotStartOrEnd(0),
        EActionInfoStart(1),
        EActionInfoPublic(2);

		private int value;  
		private TActionInfo(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 0 to 2 yield EActionInfoNotStartOrEnd (0).
	     */
	    public static TActionInfo valueOf(int value) {    
	        switch (value) {  
			        case 0: return EActionInfoNotStartOrEnd;  
			        case 1: return EActionInfoStart;    
					case 2: return EActionInfoPublic;   
			        default: return EActionInfoNotStartOrEnd;
		        }  
	    }

		
    }

	/**
	 * SIG_UNKNOWN (-1) is a real code and also the fallback for unlisted ones.
	 */
	public enum SBR_PS_SIGNALING {
        SIG_UNKNOWN(-1),
        SIG_IMPLICIT(0),
        SIG_EXPLICIT_BW_COMPATIBLE(1),
        SIG_EXPLICIT_HIERARCHICAL(2);

		private int value;  
		private SBR_PS_SIGNALING(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    public static SBR_PS_SIGNALING valueOf(int value) {    
	        switch (value) {  
			        case -1: return SIG_UNKNOWN;  
			        case 0: return SIG_IMPLICIT;    
					case 1: return SIG_EXPLICIT_BW_COMPATIBLE;   
					case 2: return SIG_EXPLICIT_HIERARCHICAL;  
			        default: return SIG_UNKNOWN;
		        }  
	    }

		
    }

	/**
	 * ID_NONE (-1) doubles as the fallback, while ID_LAST (10) is a regular code that valueOf(10)
	 * returns.
	 */
	public enum MP4_ELEMENT_ID {
        ID_NONE(-1),
        ID_SCE(0),
        ID_CPE(1),
        ID_CCE(2),
        ID_LFE(3),
        ID_DSE(4),
        ID_PCE(5),
        ID_FIL(6),
        ID_END(7),
        ID_EXT(8),
        ID_SCAL(9),
        ID_LAST(10);

		private int value;  
		private MP4_ELEMENT_ID(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    public static MP4_ELEMENT_ID valueOf(int value) {    
	        switch (value) {  
			        case -1: return ID_NONE;  
			        case 0: return ID_SCE;    
					case 1: return ID_CPE;   
					case 2: return ID_CCE;  
					case 3: return ID_LFE;   
					case 4: return ID_DSE;  
					case 5: return ID_PCE;   
					case 6: return ID_FIL;   
					case 7: return ID_END;   
					case 8: return ID_EXT;   
					case 9: return ID_SCAL;   
					case 10: return ID_LAST;   
			        default: return ID_NONE;
		        }  
	    }

		
    }

	/**
	 * Codes form two hexadecimal groups, 0x2000 to 0x2004 and 0x4000 to 0x4001.
	 */
	public enum MEMORY_SECTION {
        SECT_DATA_L1(0x2000),
        SECT_DATA_L2(0x2001),
        SECT_DATA_L1_A(0x2002),
        SECT_DATA_L1_B(0x2003),
        SECT_CONSTDATA_L1(0x2004),
        SECT_DATA_EXTERN(0x4000),
        SECT_CONSTDATA_EXTERN(0x4001);
		private int value;  
		
		private MEMORY_SECTION(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  

	    /**
	     * Only exact codes match, so 0x2005 or 0x4002 becomes SECT_DATA_L1 (0x2000), even 0x4002,
	     * which sits beside the 0x4000 group.
	     */
	    public static MEMORY_SECTION valueOf(int value) {    
	        switch (value) {  
			        case 0x2000: return SECT_DATA_L1;  
			        case 0x2001: return SECT_DATA_L2;    
					case 0x2002: return SECT_DATA_L1_A;   
					case 0x2003: return SECT_DATA_L1_B;  
					case 0x2004: return SECT_CONSTDATA_L1;   
					case 0x4000: return SECT_DATA_EXTERN;  
					case 0x4001: return SECT_CONSTDATA_EXTERN;  
			        default: return SECT_DATA_L1;
		        }  
	    }
	}

	public enum Gender
    {
        Female(0),
        Male(1);

		private int value;  
		private Gender(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 0 or 1 yields Female (0).
	     */
	    public static Gender valueOf(int value) {    
	        switch (value) {  
			        case 0: return Female;  
			        case 1: return Male;    
			        default: return Female;
		        }  
	    }

		
    }

	/**
	 * Codes skip 1, 2 and 6 to 11.
	 */
	public enum FILE_FORMAT {
        FF_UNKNOWN(-1),
        FF_RAW(0),
        FF_MP4_3GPP(3),
        FF_MP4_MP4F(4),
        FF_RAWPACKETS(5),
        FF_DRMCT(12);

		private int value;  
		private FILE_FORMAT(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * FF_UNKNOWN (-1) is both a listed code and the fallback for every unlisted one.
	     */
	    public static FILE_FORMAT valueOf(int value) {    
	        switch (value) {  
			        case -1: return FF_UNKNOWN;  
			        case 0: return FF_RAW;  
			        case 3: return FF_MP4_3GPP;    
					case 4: return FF_MP4_MP4F;   
					case 5: return FF_RAWPACKETS;   
					case 12: return FF_DRMCT;  
			        default: return FF_UNKNOWN;
		        }  
	    }

		
    }

	/**
	 * Codes run 0 to 32 with no gaps, so here the code equals the ordinal. That holds only while
	 * constants stay in this order with no insertions, and nothing enforces it.
	 */
	public enum FDK_MODULE_ID {
        FDK_NONE(0),
          FDK_TOOLS (1),
          FDK_SYSLIB (2),
          FDK_AACDEC (3),
          FDK_AACENC (4),
          FDK_SBRDEC (5),
          FDK_SBRENC (6),
          FDK_TPDEC (7),
          FDK_TPENC (8),
          FDK_MPSDEC (9),
          FDK_MPEGFILEREAD (10),
          FDK_MPEGFILEWRITE (11),
          FDK_MP2DEC (12),
          FDK_DABDEC (13),
          FDK_DABPARSE (14),
          FDK_DRMDEC (15),
          FDK_DRMPARSE (16),
          FDK_AACLDENC (17),
          FDK_MP2ENC (18),
          FDK_MP3ENC (19),
          FDK_MP3DEC (20),
          FDK_MP3HEADPHONE (21),
          FDK_MP3SDEC (22),
          FDK_MP3SENC (23),
          FDK_EAEC (24),
          FDK_DABENC (25),
          FDK_DMBDEC (26),
          FDK_FDREVERB (27),
          FDK_DRMENC (28),
          FDK_METADATATRANSCODER (29),
          FDK_AC3DEC (30),
          FDK_PCMDMX (31),
          FDK_MODULE_LAST (32);

		private int value;  
		private FDK_MODULE_ID(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * FDK_MODULE_LAST (32) is an ordinary listed code. Anything below 0 or above 32 becomes
	     * FDK_NONE.
	     */
	    public static FDK_MODULE_ID valueOf(int value) {    
	        switch (value) {  
			        case 0: return FDK_NONE;  
			        case 1: return FDK_TOOLS;    
					case 2: return FDK_SYSLIB;   
					case 3: return FDK_AACDEC;  
					case 4: return FDK_AACENC;   
					case 5: return FDK_SBRDEC;  
					case 6: return FDK_SBRENC;   
					case 7: return FDK_TPDEC;   
					case 8: return FDK_TPENC;   
					case 9: return FDK_MPSDEC;   
					case 10: return FDK_MPEGFILEREAD;   
					case 11: return FDK_MPEGFILEWRITE;   
					case 12: return FDK_MP2DEC;   
					case 13: return FDK_DABDEC;   
					case 14: return FDK_DABPARSE;   
					case 15: return FDK_DRMDEC;   
					case 16: return FDK_DRMPARSE;   
					case 17: return FDK_AACLDENC;   
					case 18: return FDK_MP2ENC;   
					case 19: return FDK_MP3ENC;   
					case 20: return FDK_MP3DEC;   
					case 21: return FDK_MP3HEADPHONE;   
					case 22: return FDK_MP3SDEC;   
					case 23: return FDK_MP3SENC;   
					case 24: return FDK_EAEC;   
					case 25: return FDK_DABENC;   
					case 26: return FDK_DMBDEC;   
					case 27: return FDK_FDREVERB;   
					case 28: return FDK_DRMENC;   
					case 29: return FDK_METADATATRANSCODER;   
					case 30: return FDK_AC3DEC;   
					case 31: return FDK_PCMDMX;   
					case 32: return FDK_MODULE_LAST;   
			        default: return FDK_NONE;
		        }  
	    }

		
    }

	/**
	 * Codes 4 to 8 have no constant.
	 */
	public enum EXT_PAYLOAD_TYPE {
        EXT_FIL(0x00),
        EXT_FILL_DATA(0x01),
        EXT_DATA_ELEMENT(0x02),
        EXT_DATA_LENGTH(0x03),
        EXT_LDSAC_DATA(0x09),
        EXT_SAOC_DATA(0x0a),
        EXT_DYNAMIC_RANGE(0x0b),
        EXT_SAC_DATA(0x0c),  /*!< SAC extension data */
        EXT_SBR_DATA(0x0d),
        EXT_SBR_DATA_CRC(0x0e);

		private int value;  
		private EXT_PAYLOAD_TYPE(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes 4 to 8, negatives and anything above 14 all become EXT_FIL (0).
	     */
	    public static EXT_PAYLOAD_TYPE valueOf(int value) {    
	        switch (value) {  
			        case 0: return EXT_FIL;  
			        case 1: return EXT_FILL_DATA;    
					case 2: return EXT_DATA_ELEMENT;   
					case 3: return EXT_DATA_LENGTH;  
					case 9: return EXT_LDSAC_DATA;   
					case 10: return EXT_SAOC_DATA;  
					case 11: return EXT_DYNAMIC_RANGE;   
					case 12: return EXT_SAC_DATA;   
					case 13: return EXT_SBR_DATA;   
					case 14: return EXT_SBR_DATA_CRC;   
			        default: return EXT_FIL;
		        }  
	    }

		
    }

	public enum EWerwolfESetRoomPublicMode{
	    EWerwolfSetRoomPublicModeJump(1),
	    EWerwolfSetRoomPublicModePublic(2);
		
		private int value;  
		
	    private EWerwolfESetRoomPublicMode(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 2 yields EWerwolfSetRoomPublicModeJump.
	     */
	    public static EWerwolfESetRoomPublicMode valueOf(int value) {    
	        switch (value) {  
			        case 1: return EWerwolfSetRoomPublicModeJump;  
			        case 2: return EWerwolfSetRoomPublicModePublic;    
			        default: return EWerwolfSetRoomPublicModeJump;
		        }  
	    }

		
    };
	

	public enum EWerwolfEGame {
	    WerwolfGameJoin(1),
	    WerwolfGameWatch(2);
		
		private int value;  
		
	    private EWerwolfEGame(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 2 yields WerwolfGameJoin.
	     */
	    public static EWerwolfEGame valueOf(int value) {    
	        switch (value) {  
			        case 1: return WerwolfGameJoin;  
			        case 2: return WerwolfGameWatch;    
			        default: return WerwolfGameJoin;
		        }  
		}

		
	};
}
