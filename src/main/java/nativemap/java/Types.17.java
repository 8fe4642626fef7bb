package nativemap.java;

/**
 * Each enum carries its own int code in value, and getValue()/valueOf(int) convert between that
 * code and the constant. Use those two methods, not ordinal(), because several enums here start at
 * 1, at -1 or have gaps. A new constant also needs a matching case in its valueOf(int), or its
 * code decodes to that enum's default. The implicit valueOf(String) still exists beside the int
 * overload and matches constant names only.
 */
public class Types {
	
	public static enum ESquareFilter {
		
		ESquareFilter_Female(0),
		ESquareFilter_Male(1),
		ESquareFilter_All(2);
		
		ESquareFilter(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Unknown codes fall back to ESquareFilter_Female, not ESquareFilter_All, so only an exact
		 * 2 selects all.
		 */
		public static ESquareFilter valueOf(int value) {
			switch (value) {
			case 0: 
				return ESquareFilter_Female;
			case 1:
				return ESquareFilter_Male;
			case 2:
				return ESquareFilter_All;
			default:
				return ESquareFilter_Female;
			}
		}

		private int value;
	}

    public static enum ESpyUserInfoGameType {
		ESpyUserInfoGameTypeWerewolf(1),//狼
		ESpyUserInfoGameTypeSpy(2),//卧底
        ESpyUserInfoGameTypeGuard(3);//守卫

		ESpyUserInfoGameType(int value){
			this.value = value;
		}
		public int getValue() {
			return this.value;
		}

        /**
         * Codes start at 1, so 0 and any other unmatched code decode as
         * ESpyUserInfoGameTypeWerewolf.
         */
        public static ESpyUserInfoGameType valueOf(int value) {
			switch (value) {
			case 1: 
				return ESpyUserInfoGameTypeWerewolf;
			case 2:
				return ESpyUserInfoGameTypeSpy;
            case 3:
                return ESpyUserInfoGameTypeGuard;
            default:
                return ESpyUserInfoGameTypeWerewolf;
			}
		}
		private int value;
	}
    
    public static enum ESendMsgResCode {
        
        SendMsgResCode_Success (0),//发送成功
        SendMsgResCode_Fail    (1),//发送失败
        SendMsgResCode_Limit   (2);//频率达到限制
        
        private int value;
        ESendMsgResCode(int value) {
            this.value = value;
        }
        
        public int getValue(){
            return this.value;
        }
        
        public static ESendMsgResCode valueOf(int value) {
            switch (value) {
                case 0: return SendMsgResCode_Success;
                case 1: return SendMsgResCode_Fail;
                case 2: return SendMsgResCode_Limit;
                default: return SendMsgResCode_Success;
            }
        }
    }

	public static enum ERoomType {
		ERoomTypeAll(0),//all
		ERoomTypeMale(1),//male
		ERoomTypeFemale(2),//female
		ERoomTypePopularity(3);//popularity
		
		private int value;
		ERoomType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Any code outside 0..3 decodes as ERoomTypeAll.
		 */
		public static ERoomType valueOf(int value) {
			switch (value) {
				case 0: return ERoomTypeAll;
				case 1: return ERoomTypeMale;
				case 2: return ERoomTypeFemale;
				case 3: return ERoomTypePopularity;
				default: return ERoomTypeAll;
			}
		}
	}
	
	public static enum ERoomStyle {
		ERoomCreate(0),
		ERoomModify(1);
		
		ERoomStyle(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Any code other than 1 decodes as ERoomCreate.
		 */
		public static ERoomStyle valueOf(int value) {
			switch (value) {
			case 0:
				return ERoomCreate;
			case 1:
				return ERoomModify;
			default:
				return ERoomCreate;
			}
		}

		private int value;
	}
	

	public static enum EReportStartType{
		EReportStartType_Chat(1), 
		EReportStartType_Game(2);
		
		EReportStartType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Codes start at 1; 0 and other unmatched codes decode as EReportStartType_Chat.
		 */
		public static EReportStartType valueOf(int value) {
			switch (value) {
				case 1: return EReportStartType_Chat;
				case 2: return EReportStartType_Game;
				default: return EReportStartType_Chat;
			}
		}
		private int value;
	}
	
	public static enum ERROR_CODE {
		  NO_DECODING_ERROR(0),
		  UNSUPPORTED_LAYER(1),
		  UNSUPPORTED_FREE_BITRATE(2),
		  FILE_OPEN_ERROR(3),
		  CHANNEL_CONFIG_ERROR(4),
		  SYNTHESIS_WINDOW_ERROR(5),
		  READ_FILE_ERROR(6),
		  SIDE_INFO_ERROR(7),
		  HUFFMAN_TABLE_ERROR(8),
		  COMMAND_LINE_ERROR(9),
		  MEMORY_ALLOCATION_ERROR(10),
		  NO_ENOUGH_MAIN_DATA_ERROR(11),
		  SYNCH_LOST_ERROR(12),
		  OUTPUT_BUFFER_TOO_SMALL(13);
		  
		  private int value;
		  ERROR_CODE(int value) { this.value = value; }
		  public int getValue() { return this.value; }
		  
		  public static ERROR_CODE valueOf(int value) {
		    switch(value) {
		    case 0: return NO_DECODING_ERROR;
		    case 1: return UNSUPPORTED_LAYER;
		    case 2: return UNSUPPORTED_FREE_BITRATE;
		    case 3: return FILE_OPEN_ERROR;
		    case 4: return CHANNEL_CONFIG_ERROR;
		    case 5: return SYNTHESIS_WINDOW_ERROR;
		    case 6: return READ_FILE_ERROR;
		    case 7: return SIDE_INFO_ERROR;
		    case 8: return HUFFMAN_TABLE_ERROR;
		    case 9: return COMMAND_LINE_ERROR;
		    case 10: return MEMORY_ALLOCATION_ERROR;
		    case 11: return NO_ENOUGH_MAIN_DATA_ERROR;
		    case 12: return SYNCH_LOST_ERROR;
		    case 13: return OUTPUT_BUFFER_TOO_SMALL;
		    default: return NO_DECODING_ERROR;
		    }
		  }
	}
	

	public static enum EPKLocationRankType {
		EPKLocationRankType_city(1),
		EPKLocationRankType_province(2),
		EPKLocationRankType_all(3);
		
		private int value;
		EPKLocationRankType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Codes start at 1; 0 and other unmatched codes decode as EPKLocationRankType_city.
		 */
		public static EPKLocationRankType valueOf(int value) {
			switch (value) {
				case 1: return EPKLocationRankType_city;
				case 2: return EPKLocationRankType_province;
				case 3: return EPKLocationRankType_all;
				default: return EPKLocationRankType_city;
			}
		}
	}
	
	/**
	 * The values are single bits, so several settings can be OR-ed into one int mask.
	 * EMsgSettingInit sits at bit 16 (0x10000 = 65536), apart from the low four bits.
	 */
	public static enum EMsgSettingType {
		EMsgSettingWarn(0x01),
		EMsgSettingStranger(0x02),
		EMsgSettingMusic(0x04),
		EMsgSettingShake(0x08),
		EMsgSettingInit(0x10000);
		
		private int value;
		EMsgSettingType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Only a code with exactly one of these bits decodes to its own constant. A combined mask
		 * such as 0x01 | 0x04 = 5 matches no case and returns EMsgSettingWarn. Test flags with
		 * (mask & getValue()) != 0 instead of decoding the mask.
		 */
		public static EMsgSettingType valueOf(int value) {
			switch (value) 
			{
			case 1: return EMsgSettingWarn;
			case 2: return EMsgSettingStranger;
			case 4: return EMsgSettingMusic;
			case 8: return EMsgSettingShake;
			case 65536: return EMsgSettingInit;
			default: return EMsgSettingWarn;
			}
		}
	}
	
	public static enum EJoinRoomType {
		EJoinRoomNone(0),
		EJoinRoomDefault(1),
		EJoinRoomSmallRoom(2);
		
		private int value;
		EJoinRoomType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Any code outside 0..2 decodes as EJoinRoomNone.
		 */
		public static EJoinRoomType valueOf(int value) {
			switch (value) 
			{
			case 0: return EJoinRoomNone;
			case 1: return EJoinRoomDefault;
			case 2: return EJoinRoomSmallRoom;
			default: return EJoinRoomNone;
			}
		}
	}
	
	public static enum EFromTypeType {//附近(NEARBY) 女神PK(GODPLAYER) 好友(FRIENDE)
		EFromTypeType_NEARBYTYPE(1),//附近
		EFromTypeType_GODPLAYERTYPE(2),//女神PK
		EFromTypeType_FRIENDETYPE(3);//好友

		private int value;
		EFromTypeType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
		/**
		 * Codes start at 1; 0 and other unmatched codes decode as EFromTypeType_NEARBYTYPE.
		 */
		public static EFromTypeType valueOf(int value) {
			switch (value) {
			case 1: return EFromTypeType_NEARBYTYPE;
			case 2: return EFromTypeType_GODPLAYERTYPE;
			case 3: return EFromTypeType_FRIENDETYPE;
			default: return EFromTypeType_NEARBYTYPE;
			}
		}
	}
	
	public static enum EForbidType {//封号类型
		EGameForbidTypeTime(1),
		EGameForbidTypeWin(2);

		private int value;
		EForbidType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
		/**
		 * Any code other than 2 decodes as EGameForbidTypeTime.
		 */
		public static EForbidType valueOf(int value) {
			switch (value) {
			case 1: return EGameForbidTypeTime;
			case 2: return EGameForbidTypeWin;
			default: return EGameForbidTypeTime;
			}
		}
	}
	
	public static enum EActivityType {//活动类型
		EActTypeWishBottle(1);

		private int value;
		EActivityType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
		/**
		 * Every code, known or not, decodes as EActTypeWishBottle, since it is the only constant.
		 */
		public static EActivityType valueOf(int value) {
			switch (value) {
			case 1: return EActTypeWishBottle;
			default: return EActTypeWishBottle;
			}
		}
	}
	

	//=============FDK AAC Enums========================================
	public static enum CHANNEL_MODE
	{
	    /**
	     * Codes skip 8..15, 25..29, 31 and 32, so ordinal and value differ: MODE_1_1 has ordinal 9
	     * but value 16.
	     */
	    MODE_INVALID                  (-1),
	    MODE_UNKNOWN                  (0),
	    MODE_1                        (1),
	    MODE_2                        (2),
	    MODE_1_2                      (3),
	    MODE_1_2_1                    (4),
	    MODE_1_2_2                    (5),
	    MODE_1_2_2_1                  (6),
	    MODE_1_2_2_2_1                (7),
	    MODE_1_1                      (16),
	    MODE_1_1_1_1                  (17),
	    MODE_1_1_1_1_1_1              (18),
	    MODE_1_1_1_1_1_1_1_1          (19),
	    MODE_1_1_1_1_1_1_1_1_1_1_1_1  (20),
	    MODE_2_2                      (21),
	    MODE_2_2_2                    (22),
	    MODE_2_2_2_2                  (23),
	    MODE_2_2_2_2_2_2                  (24),
	    MODE_2_1                      (30),
	    MODE_7_1_REAR_SURROUND        (33),
	    MODE_7_1_FRONT_CENTER         (34)
	    ;
		private int value;
		CHANNEL_MODE(int value)	{ this.value = value; }
		public int getValue() { return this.value; }
		
		/**
		 * Unknown codes return MODE_INVALID (-1), kept separate from MODE_UNKNOWN (0), so a caller
		 * can tell an unmatched code from an explicit 0.
		 */
		public static CHANNEL_MODE valueOf(int value) {
			switch(value) {
			case -1: return MODE_INVALID;
			case 0: return MODE_UNKNOWN;
			case 1: return MODE_1;
			case 2: return MODE_2;
			case 3: return MODE_1_2;
			case 4: return MODE_1_2_1;
			case 5: return MODE_1_2_2;
			case 6: return MODE_1_2_2_1;
			case 7: return MODE_1_2_2_2_1;
			case 16: return MODE_1_1;
			case 17: return MODE_1_1_1_1;
			case 18: return MODE_1_1_1_1_1_1;
			case 19: return MODE_1_1_1_1_1_1_1_1;
			case 20: return MODE_1_1_1_1_1_1_1_1_1_1_1_1;
			case 21: return MODE_2_2;
			case 22: return MODE_2_2_2;
			case 23: return MODE_2_2_2_2;
			case 24: return MODE_2_2_2_2_2_2;
			case 30: return MODE_2_1;
			case 33: return MODE_7_1_REAR_SURROUND;
			case 34: return MODE_7_1_FRONT_CENTER;
			default:return MODE_INVALID;
			}
		}
	}
			
	// full object types
	public static enum AUDIO_OBJECT_TYPE
	{
	  /**
	   * Ordinals run one ahead of the codes from the start, because AOT_NONE takes ordinal 0 with
	   * value -1. For example, AOT_AAC_LC has ordinal 3 but value 2. The gap grows past 39, 44, 50
	   * and in the 128..256 range.
	   */
	  AOT_NONE                (-1),
	  AOT_NULL_OBJECT         (0),
	  AOT_AAC_MAIN            (1),
	  AOT_AAC_LC              (2),
	  AOT_AAC_SSR             (3),
	  AOT_AAC_LTP             (4),
	  AOT_SBR                 (5),
	  AOT_AAC_SCAL            (6),
	  AOT_TWIN_VQ             (7),
	  AOT_CELP                (8),
	  AOT_HVXC                (9),
	  AOT_RSVD_10             (10),  /*   (reserved) */
	  AOT_RSVD_11             (11),  /*   (reserved) */
	  AOT_TTSI                (12),
	  AOT_MAIN_SYNTH          (13),
	  AOT_WAV_TAB_SYNTH       (14),
	  AOT_GEN_MIDI            (15),
	  AOT_ALG_SYNTH_AUD_FX    (16),
	  AOT_ER_AAC_LC           (17),
	  AOT_RSVD_18             (18),  /*   (reserved) */
	  AOT_ER_AAC_LTP          (19),
	  AOT_ER_AAC_SCAL         (20),
	  AOT_ER_TWIN_VQ          (21),
	  AOT_ER_BSAC             (22),
	  AOT_ER_AAC_LD           (23),
	  AOT_ER_CELP             (24),
	  AOT_ER_HVXC             (25),
	  AOT_ER_HILN             (26),
	  AOT_ER_PARA             (27),
	  AOT_RSVD_28             (28),  /*   (reserved) */
	  AOT_PS                  (29),
	  AOT_MPEGS               (30),
	  AOT_ESCAPE              (31),  /*   (reserved) */
	  AOT_MP3ONMP4_L1         (32),
	  AOT_MP3ONMP4_L2         (33),
	  AOT_MP3ONMP4_L3         (34),
	  AOT_RSVD_35             (35),  /*   (reserved) */
	  AOT_RSVD_36             (36),  /*   (reserved) */
	  AOT_AAC_SLS             (37),
	  AOT_SLS                 (38),
	  AOT_ER_AAC_ELD          (39),
	  AOT_USAC                (42),
	  AOT_SAOC				  (43),
	  AOT_LD_MPEGS			  (44),
	  AOT_RSVD50              (50),
	  AOT_MP2_AAC_MAIN        (128),
	  AOT_MP2_AAC_LC          (129),
	  AOT_MP2_AAC_SSR         (130),
	  AOT_MP2_SBR             (132),  /* SBR without Parametric Stereo */
	  AOT_DAB                 (134),
	  AOT_DABPLUS_AAC_LC      (135),
	  AOT_DABPLUS_SBR         (136),  /* SBR without Parametric Stereo */
	  AOT_DABPLUS_PS          (137),  /* SBR with    Parametric Stereo */
	  AOT_PLAIN_MP1           (140),  /* MPEG 1 audio layer 1 */
	  AOT_PLAIN_MP2           (141),  /* MPEG 1 audio layer 2 */
	  AOT_PLAIN_MP3           (142),  /* MPEG 1 audio layer 3 */
	  AOT_DRM_AAC             (143),
	  AOT_DRM_SBR             (144),  /* SBR without Parametric Stereo */
	  AOT_DRM_MPEG_PS         (145),  /* SBR with    Parametric Stereo */
	  AOT_DRM_SURROUND        (146),
	  AOT_MP2_PS              (156),  /* SBR with Parametric Stereo */
	  AOT_MPEGS_RESIDUALS	  (256),
	  ;
		
	  private int value;
	  AUDIO_OBJECT_TYPE(int value)	{ this.value = value; }
	  public int getValue() { return this.value; }
		
	  /**
	   * Unknown codes, including gaps such as 40, 41, 131 or 255, return AOT_NONE (-1) rather than
	   * AOT_NULL_OBJECT (0).
	   */
	  public static AUDIO_OBJECT_TYPE valueOf(int value) {
		  switch(value) {
		  case -1: return AOT_NONE;
		  case 0: return AOT_NULL_OBJECT;
		  case 1: return AOT_AAC_MAIN;
		  case 2: return AOT_AAC_LC;
		  case 3: return AOT_AAC_SSR;
		  case 4: return AOT_AAC_LTP;
		  case 5: return AOT_SBR;
		  case 6: return AOT_AAC_SCAL;
		  case 7: return AOT_TWIN_VQ;
		  case 8: return AOT_CELP;
		  case 9: return AOT_HVXC;
		  case 10: return AOT_RSVD_10;
		  case 11: return AOT_RSVD_11;
		  case 12: return AOT_TTSI;
		  case 13: return AOT_MAIN_SYNTH;
		  case 14: return AOT_WAV_TAB_SYNTH;
		  case 15: return AOT_GEN_MIDI;
		  case 16: return AOT_ALG_SYNTH_AUD_FX;
		  case 17: return AOT_ER_AAC_LC;
		  case 18: return AOT_RSVD_18;
		  case 19: return AOT_ER_AAC_LTP;
		  case 20: return AOT_ER_AAC_SCAL;
		  case 21: return AOT_ER_TWIN_VQ;
		  case 22: return AOT_ER_BSAC;
		  case 23: return AOT_ER_AAC_LD;
		  case 24: return AOT_ER_CELP;
		  case 25: return AOT_ER_HVXC;
		  case 26: return AOT_ER_HILN;
		  case 27: return AOT_ER_PARA;
		  case 28: return AOT_RSVD_28;
		  case 29: return AOT_PS;
		  case 30: return AOT_MPEGS;
		  case 31: return AOT_ESCAPE;
		  case 32: return AOT_MP3ONMP4_L1;
		  case 33: return AOT_MP3ONMP4_L2;
		  case 34: return AOT_MP3ONMP4_L3;
		  case 35: return AOT_RSVD_35;
		  case 36: return AOT_RSVD_36;
		  case 37: return AOT_AAC_SLS;
		  case 38: return AOT_SLS;
		  case 39: return AOT_ER_AAC_ELD;
		  case 42: return AOT_USAC;
		  case 43: return AOT_SAOC;
		  case 44: return AOT_LD_MPEGS;
		  case 50: return AOT_RSVD50;
		  case 128: return AOT_MP2_AAC_MAIN;
		  case 129: return AOT_MP2_AAC_LC;
		  case 130: return AOT_MP2_AAC_SSR;
		  case 132: return AOT_MP2_SBR;
		  case 134: return AOT_DAB;
		  case 135: return AOT_DABPLUS_AAC_LC;
		  case 136: return AOT_DABPLUS_SBR;
		  case 137: return AOT_DABPLUS_PS;
		  case 140: return AOT_PLAIN_MP1;
		  case 141: return AOT_PLAIN_MP2;
		  case 142: return AOT_PLAIN_MP3;
		  case 143: return AOT_DRM_AAC;
		  case 144: return AOT_DRM_SBR;
		  case 145: return AOT_DRM_MPEG_PS;
		  case 146: return AOT_DRM_SURROUND;
		  case 156: return AOT_MP2_PS;
		  case 256: return AOT_MPEGS_RESIDUALS;
		  default: return AOT_NONE;
		  }
	  }
	}
	
	public static enum AUDIO_CHANNEL_TYPE
	{
	  /**
	   * Codes run 0..8 without gaps, so here the ordinal happens to equal the value. That no
	   * longer holds if a constant is inserted out of order.
	   */
	  ACT_NONE       (0),
	  ACT_FRONT      (1),  /*!< Front channels: left, right & center */
	  ACT_SIDE       (2),  /*!< Side channels: normal or wide variant. */
	  ACT_BACK       (3),  /*!< Back channels.*/
	  ACT_LFE        (4),  /*!< Low frequency enhancement.*/
	  ACT_FRONT_TOP  (5),  /*!< additional Top channels  */
	  ACT_SIDE_TOP   (6),  /*!< additional Top channels */
	  ACT_BACK_TOP   (7),  /*!< additional Top channels  */
	  ACT_TOP        (8)   /*!< additional Top channels  */
	  ;
	  
	  private int value;
	    AUDIO_CHANNEL_TYPE(int value) { this.value = value;}
	    public int getValue() { return this.value; }
	    /**
	     * Any code outside 0..8 decodes as ACT_NONE, the same constant as an explicit 0.
	     */
	    public static AUDIO_CHANNEL_TYPE valueOf(int value) {
	    	switch(value) {
	    	case 0: return ACT_NONE;
	    	case 1: return ACT_FRONT;
	    	case 2: return ACT_SIDE;
	    	case 3: return ACT_BACK;
	    	case 4: return ACT_LFE;
	    	case 5: return ACT_FRONT_TOP;
	    	case 6: return ACT_SIDE_TOP;
	    	case 7: return ACT_BACK_TOP;
	    	case 8: return ACT_TOP;
	    	default: return ACT_NONE;
	    	}
	    }
	}
}
