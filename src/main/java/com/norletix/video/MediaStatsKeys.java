/*
 * Gives integer keys for five families of media statistics and a string name for each key. Each
 * family's keys are int constants in their own nested class, and each family has a public map from
 * key to name. Keys are unique only within a family: the same number, such as 0 or 400, stands for
 * different statistics in different classes, so a key must be looked up in its own family's map.
 * The static initializer at the end fills all five maps once, when the class is first initialized,
 * and nothing here changes them afterwards. A key with no entry, such as
 * VideoStatKeys.STAT_KEY_41, makes HashMap.get return null.
 */
package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member here is static: five nested classes of int constants, five HashMap fields and one
 * static initializer that connects them. Adding a statistic takes two edits, a constant in the
 * right nested class and a put for it in the static block. A constant with no put has no name. A
 * put whose key is already present replaces the earlier string without any error.
 */
public class MediaStatsKeys {
	/**
	 * Keys for the largest family, grouped by number range rather than by declaration order: 0 to
	 * 44 with gaps, 49 to 82, 300 to 376, 400 to 405, 500 to 529 and 802 to 813. The 49 to 82 and
	 * 400 to 405 blocks are declared after the 800s, and 501 sits beside 405, so check every block
	 * before choosing a free number. No value repeats within this class, so each put into
	 * videoStatNames creates its own entry.
	 */
	public static class VideoStatKeys {
		/**
		 * Each key is a static final int with a literal value, so javac copies the number into
		 * every class that uses it. A changed value reaches other classes only after they are
		 * recompiled. Reading a key like this one does not run the static initializer that fills
		 * the maps.
		 */
		public static final int VIDEO_SEND_COUNT              = 0;
		public static final int VIDEO_ACT_RESEND_COUNT        = 1;
		public static final int VIDEO_PAS_RESEND_COUNT        = 2;
		public static final int VIDEO_ACK_COUNT               = 3;
		public static final int VIDEO_UNACK_COUNT             = 4; 
	    public static final int VIDEO_REAL_SEND_COUNT         = 5;
		public static final int REAL_CODE_RATE                = 6; 
		public static final int REAL_FRAME_RATE               = 7; 
		                                                       
		/**
		 * The ACK_RTT keys 8 to 11 take consecutive numbers for their AVG, MIN, MAX and VAR
		 * variants, the same order the ENCODE_TIME keys use at 13 to 16. Each variant is its own
		 * key with its own name.
		 */
		public static final int ACK_RTT_AVG                   = 8; 
		public static final int ACK_RTT_MIN                   = 9; 
		public static final int ACK_RTT_MAX                   = 10;
		public static final int ACK_RTT_VAR                   = 11;
		                  
		public static final int ENCODE_RANGE                  = 12; 
		public static final int ENCODE_TIME_AVG               = 13;
		public static final int ENCODE_TIME_MIN               = 14;
		public static final int ENCODE_TIME_MAX               = 15;
		public static final int ENCODE_TIME_VAR               = 16;
		public static final int ENCODE_FRAME_QUALITY_AVG      = 17; 
		public static final int OVER_CAP_RATE                 = 18; 
		                
		public static final int VIDEO_ENCODE_DELAY            = 19; 
		public static final int VIDEO_SEND_DELAY              = 20; 
		public static final int VIDEO_ACK_DELAY               = 21;
		              
		public static final int VIDEO_SEND_FLOW               = 22; 
		public static final int VIDEO_BIGGER_FLOW             = 23; 
		public static final int VIDEO_MAX_SEND_FLOW           = 24; 
		public static final int VIDEO_BEYOND_STANDARD_FLOW_TIMES = 25;
		          
		public static final int REAL_SEND_COUNT               = 26;
		public static final int VIDEO_SMALLER_FLOW            = 27;
		public static final int VIDEO_UNACK_REASON            = 28;
		public static final int VIDEO_ENCODE_JITTER           = 29;
		/**
		 * ENCODE_TIME_AVG2 (30) is a key separate from ENCODE_TIME_AVG (13). Each gets its own
		 * name string, so a lookup never merges the two.
		 */
		public static final int ENCODE_TIME_AVG2              = 30;
		public static final int ENCODE_PSNR_AVG               = 31;
		public static final int ENCODE_LOW_PSNR_RATIO         = 32;
		public static final int UPLINK_RTO                    = 33;
		public static final int DUPLICATED_ACK_NUM            = 34;
		public static final int MAX_ACK_INTERVAL              = 35;
	    public static final int VIDEO_CAPTURE_JITTER          = 36;
		
		/**
		 * Numbering resumes at 40 after 36, which leaves 37 to 39 with no constant. Of keys 40 to
		 * 44, all except 41 get a name in videoStatNames.
		 */
		public static final int PUBLISHER_SAVE_RTT            = 40; 
		/**
		 * No put in the static block uses 41, so videoStatNames.get(41) returns null. Code that
		 * turns these keys into names must handle that case for this key.
		 */
		public static final int STAT_KEY_41                   = 41; 
		public static final int STREAM_SAVE_RTT               = 42;
		public static final int STREAM_SAVE_RTO               = 43;
		public static final int STREAM_SAVE_LOSS_RATE         = 44;      
		
		
		/**
		 * Keys from 300 to 376 form one run, and the puts under the download comment in the static
		 * block name them. The run has a single hole, at 366.
		 */
		public static final int VIDEO_PLAY_COUNT              = 300; 
		public static final int VIDEO_PLAY_LOSS_COUNT         = 301;
		public static final int VIDEO_DOWN_RESEND_COUNT       = 302; 
		public static final int RECV_LATE_COUNT               = 303;
		public static final int VIDEO_PLAY_DELAY              = 304;
		public static final int VIDEO_TOTAL_DELAY             = 305;
		public static final int VIDEO_WATCH_DELAY             = 306;
		public static final int VIDEO_PENDING_DELAY           = 307;
		public static final int SENDER_TO_RECEIVER_RTT        = 308;
		public static final int PLAY_JITTER_CHANGE_TIMES      = 309;
		public static final int VIDEO_AUDIO_PLAY_SYNC         = 310;
		public static final int ALL_RECV_PACKET_FLOW          = 311;
		public static final int FROM_SERVER_PACKET_FLOW       = 312;
		public static final int ALL_RECV_STREAM_FLOW          = 313;
		public static final int FROM_SERVER_STREAM_FLOW       = 314;
		public static final int FROM_SERVER_SIGNAL_FLOW       = 315;
		public static final int CLIENT_LOCAL_RTT              = 316;
		public static final int CLIENT_AUDIO_JITTER           = 317;
		public static final int TOTAL_ACCOUNTS                = 318;
		public static final int SAME_USERGROUP_NUM            = 319;
		
		
		public static final int NO_VIDEO_REASON               = 320;
		public static final int VIDEO_TOTAL_LOSS_COUNT        = 321;
		public static final int VIDEO_TRANSPORT_DELAY         = 322;
		public static final int LOSS_COUNT_EXCEPT_B_FRAME     = 323;
		public static final int VIDEO_LOSS_REASON             = 324;
		public static final int FIVE_MINUTE_LOSS_REASON       = 325;
		public static final int MERGE_RESEND_COUNT            = 326;
		public static final int DECODE_REQUIRE_RESEND_COUNT   = 327;
		public static final int ACTIVE_SERVER_RESEND_COUNT    = 328;
		public static final int RESEND_SERVER_RESEND_COUNT    = 329;
		public static final int RESEND_FAIL_REASON            = 330;
		public static final int DOWN_LINK_RTO                 = 331;
		public static final int MAX_DOWNLINK_RESEND_INTERVAL  = 332;
		
		public static final int DUPLICATED_VIDEO              = 333;
		
		public static final int AUDIO_CHANGE_JITTER           = 334;
		public static final int USING_NEW_CLIENT_CHANNEL      = 335;
		public static final int AUDIO_SEND_JITTER             = 336;
		public static final int NEW_CLIENT_RTT                = 337;
		public static final int AUDIO_LOSS_COUNT              = 338;
		public static final int AUDIO_DISCARD_COUNT           = 339;
		public static final int AUDIO_FIVE_MIN_LOSS_TYPE      = 340;
				
		public static final int VIDEO_FAST_ACCESS_SEQ_COUNT   = 341; 
		public static final int VIDEO_SUBSCRIBE_DELAY         = 342;
		public static final int VIDEO_FAST_ACCESS_IFRAME_DELAY   = 343; 
		public static final int VIDEO_FAST_ACCESS_PLAY_DELAY  = 344;
		public static final int NEW_VIDEO_QUALITY             = 345; 
        public static final int MAX_DECODE_DELAY              = 346;
		public static final int VIDEO_DISCARD_COUNT           = 347;
		
		public static final int AUDIO_PLAY_COUNT              = 348;
		public static final int AUDIO_SENT_COUNT              = 349;
		public static final int AUDIO_RESENT_COUNT            = 350;
		public static final int AUDIO_DUPLICATED_RESENT       = 351;
		public static final int AUDIO_DOWNLINK_RTO            = 352;
		
		public static final int VIDEO_RSND_DUPLICATE          = 353;
		public static final int VIDEO_NORSND_DUPLICATE        = 354;
		
		public static final int VIDEO_AVER_DECODE_USE         = 355;
	    public static final int VIDEO_FRAME_RATE              = 356;
		public static final int VIDEO_B_RATE                  = 357;
		public static final int VIDEO_DISCARD_P               = 358;
		public static final int VIDEO_RESOLUTION_HEIGHT       = 359;
		public static final int VIDEO_RESOLUTION_WIDTH        = 360;
		public static final int DECODE_TYPE                   = 361;
		
		public static final int VIDEO_RENDER_DISCARD_COUNT    = 362;
		public static final int VIDEO_TCP_RTT_AVG             = 363;
		public static final int VIDEO_TCP_RTT_MAX             = 364;
		public static final int VIDEO_TCP_RTT_CNT             = 365;
		
		/**
		 * 366 is skipped here: VIDEO_TCP_RTT_CNT is 365 and the UDP triple starts at 367, so 366
		 * has neither a constant nor a name.
		 */
		public static final int VIDEO_UDP_RTT_AVG             = 367;
		public static final int VIDEO_UDP_RTT_MAX             = 368;
		public static final int VIDEO_UDP_RTT_CNT             = 369;
		public static final int VIDEO_TCP_RECONNECT_CNT       = 370;
		public static final int VIDEO_TCP_DISCONNECT_TIME     = 371;
		public static final int VIDEO_UDP_RECONNECT_COUNT     = 372;
		public static final int VIDEO_UDP_DISCONNECT_TIME     = 373;
		public static final int STREAM_ERROR_TYPE             = 374;
		public static final int VIDEO_ERROR_TYPE              = 375;
		
		/**
		 * 376 is the highest key in the 300 run. The next run starts at 500, so 377 to 399 have no
		 * constant.
		 */
		public static final int ANDROID_HARD_DECODE_CRASH     = 376;

 		/**
 		 * Keys 500 to 529 form a sparse run. 501 is declared further down as CLIENT_VERSION, and
 		 * 502 to 505, 508 to 510 and 515 have no constant.
 		 */
 		public static final int SDK_VERSION                   = 500; 
		public static final int AREA_TYPE_STATUS              = 506; 
		public static final int PLUGIN_TYPE                   = 507; 
		 
		public static final int RECV_VIDEO_PROXY_DELAY        = 511; 
		public static final int RECV_VIDEO_LOGIN_DELAY        = 512; 
		public static final int RECV_FORCE_CONNECT_TIMES      = 513;
		public static final int SEND_OVERMUCH_AUDIOS_TIMES    = 514;
		 
		 
		public static final int VIDEO_RECV_STREAM_ID          = 516; 
		public static final int UDP_CONNECTED                 = 517; 
		public static final int APPLICATION_TYPE              = 518;
		public static final int VIDEO_LATE_PLAY_COUNT         = 519;
		public static final int AUDIO_LATE_PLAY_COUNT         = 520;
		public static final int VIDEO_MAX_PENDING_COUNT       = 521; 
		public static final int AUDIO_MAX_PENDING_COUNT       = 522; 
		public static final int VIDEO_BAD_QUALITY_COUNT       = 523;
		public static final int VIDEO_NO_DRAW_TIME            = 524; 
		public static final int VIDEO_LOSS_RATE               = 525;
		public static final int PRINT_COUNT                   = 526;
		public static final int PLATFORM_SDK_REVISION         = 527;
		public static final int STAY_TIME_IN_20S_CYCLE        = 528; 
		public static final int STAY_TIME_IN_5MIN_CYCLE       = 529; 
		
		/**
		 * Keys 802 to 813 run with no gaps. Nothing in this class uses 800 or 801.
		 */
		public static final int NETWORK_TYPE_3G               = 802; 
		public static final int NETWORK_TYPE_WIFI             = 803; 
		public static final int NETWORK_TYPE_2G               = 804; 
		public static final int SWITCH_NET_WORK               = 805; 
		public static final int STAYING_TIME                  = 806;
		public static final int SIGNAL_LEVEL                  = 807; 
		public static final int SWITCH_BACK_GROUND_TIMES      = 808;
		public static final int RECV_PACKETS                  = 809; 
		public static final int REPEAT_PACKETS                = 810; 
		public static final int DEVICE_UNIQUE_ID_LOW          = 811; 
		public static final int DEVICE_UNIQUE_ID_HIGH         = 812;
		public static final int NETWORK_TYPE                  = 813;
		
		/**
		 * Keys 49 to 82 are declared here, after the 800s, though they fall between the 0 to 44
		 * run and the 300 run. Declaration order has no meaning, because every lookup goes through
		 * the numeric value.
		 */
		public static final int VIDEO_EXCEPT                  = 49; 
		public static final int VIDEO_AUDIENCE                = 50; 
		
		public static final int VIDEO_CLIP                    = 51;
		
		public static final int AUDIO_PLAY_FAST               = 62; 
		public static final int VIDEO_PLAY_FAST               = 63;
		
		/**
		 * Between 51 and 80, only 62, 63, 70 and 72 have constants. Every other number in that
		 * span is free in this family.
		 */
		public static final int VIDEO_SEND_LOSS               = 70; 
		public static final int VIDEO_ANCHRO                  = 72;
		
		public static final int CORRECT_AREA_TYPE_NUM         = 80;
		public static final int WRONG_AREA_TYPE_NUM           = 81;
		public static final int WRONG_ISP_NUM                 = 82;
		
		/**
		 * 400 to 405 reuse numbers that DetailStatKeys also uses, for DN_SPEAKER_UID through
		 * DN_STATICS_DURATION. The two families stay apart only because each has its own map.
		 */
		public static final int VIDEO_UP_LINK                 = 400;
		public static final int VIDEO_UP_LOSS                 = 401; 
		
		public static final int VIDEO_DOWN_LINK               = 402; 
		public static final int VIDEO_DOWN_LOSS               = 403;

		public static final int VIDEO_RTT                     = 404;

	
		public static final int CLIENT_TOP_SID                = 405;
		/**
		 * CLIENT_VERSION is declared beside 405 but belongs by number to the 500 run, next to
		 * SDK_VERSION (500). Its put likewise comes at the end of the video names, not with the
		 * other 500 keys.
		 */
		public static final int CLIENT_VERSION                = 501;

		
	};
	
	/**
	 * Name lookup for VideoStatKeys, keyed by the boxed int. Entries are put only in the static
	 * initializer. HashMap keeps neither numeric nor insertion order, so iterating it does not
	 * list the keys by number.
	 */
	public static final Map<Integer, String> videoStatNames = new HashMap<Integer, String>();
	
	/**
	 * Detail keys fall into four runs marked by their hundreds digit: 0 to 20, 200 to 216, 400 to
	 * 459 and 600 to 604. The numbers overlap those of the other families, so they mean something
	 * only through detailStatNames.
	 */
	public static class DetailStatKeys {		
		/**
		 *基本统计
		 */
		public static final int BASE_MP_IP                = 0;
		public static final int BASE_MP_TCP_PORT          = 1;
		public static final int BASE_MP_UDP_PORT          = 2;
		public static final int BASE_LINK_STATE           = 3;
		public static final int BASE_LINK_TCP_RTT         = 4;
		public static final int BASE_LINK_UDP_RTT         = 5;
		public static final int BASE_TCP_DISCN_TIME       = 6;
		public static final int BASE_UDP_DISCN_TIME       = 7;
		public static final int BASE_GLOBAL_ERRORS        = 8;
		public static final int BASE_DNL_LOSS_RATE        = 9;
		public static final int BASE_UPL_LOSS_RATE        = 10;
		public static final int BASE_CPUS                 = 11;
		public static final int BASE_CPU_RATE             = 12;
		public static final int BASE_MEM_RATE             = 13;
		public static final int BASE_DEVICE_STATE         = 14;
		public static final int BASE_AREA_TYPE_STATUS     = 15;
		public static final int BASE_WAN_ISP              = 16;
		public static final int BASE_WAN_AREA_TYPE        = 17;
		public static final int BASE_MP_ISP               = 18;
		public static final int BASE_MP_AREA_TYPE         = 19;
		public static final int BASE_FUNCS_CTRL           = 20;
		
		/**
		 *上传统计
		 */
		public static final int UP_CODE_TYPE              = 200;
		/**
		 * No constant has the value 201, so the upload run goes from 200 straight to 202 and
		 * continues to 216.
		 */
		public static final int UP_UP_RESEND_RATE         = 202;
		public static final int UP_STATCIS_DURATION       = 203;
		public static final int UP_NORMAL_SENT_CNT        = 204;
		public static final int UP_FEC_SENT_CNT           = 205;
		public static final int UP_NAK_RESEND_CNT         = 206;
		public static final int UP_RTO_SENT_CNT           = 207;
		public static final int UP_PUB_FAIL_CNT           = 208;
		public static final int UP_ENCODE_DELAY           = 209;
		public static final int UP_SEND_DELAY             = 210;
		public static final int UP_TOTAL_PUB_DELAY        = 211;
		public static final int UP_ACK_RECV_CNT           = 212;
		public static final int UP_PUBLISH_CNT            = 213;
		public static final int UP_MISS_RESEND_CNT        = 214;
		public static final int UP_RS_FEC_SENT_CNT        = 215;
		public static final int UP_RS_FEC_OPEN            = 216;
		
		/**
		 *下载统计
		 */		
		public static final int DN_SPEAKER_UID            = 400;
		public static final int DN_IS_VIDEO_USER          = 401;
		public static final int DN_IS_AUDIO_MUTE          = 402;
		public static final int DN_IS_SPEAKING            = 403;		
		public static final int DN_CODE_TYPE              = 404;
		public static final int DN_STATICS_DURATION       = 405;
		public static final int DN_PACKET_RECV_CNT        = 406;
		public static final int DN_FEC_RECV_CNT           = 407;
		public static final int DN_NAK_REPORT_CNT         = 408;
		public static final int DN_PACKET_LOSS_CNT        = 409;
		public static final int DN_RECV_RAW_CNT           = 410;
		public static final int DN_FRAME_DECODE_CNT       = 411;
		public static final int DN_FRAME_PLAY_CNT         = 412;
		public static final int DN_FRAME_LOSS_CNT         = 413;
		public static final int DN_FRAME_DISCARD_CNT      = 414;
		public static final int DN_TOTAL_RTT              = 415;
		public static final int DN_PLAY_DELAY             = 416;
		public static final int DN_TOTAL_AUDIO_DELAY      = 417;
		public static final int DN_AUDIO_ERRORS           = 418;
		public static final int DN_MIN_JITTER             = 419;
		public static final int DN_MAN_JITTER             = 420;
		public static final int DN_NETLATE_CNT            = 421;
		public static final int DN_PLAYLATE_CNT           = 422;
		public static final int DN_NO_AUDIO_REASON        = 423;
		public static final int DN_IS_DEVCICE_READY       = 424;
		public static final int DN_SYSTEM_PLAY_TIME       = 425;
		public static final int DN_NOT_FIND_SPEAKING_TIMES= 426;
		public static final int DN_IS_ENABLE_LOWLATE      = 427;
		public static final int DN_DECODED_ADDTION_CNT    = 428;
		public static final int DN_PLAY_GAP_CNT           = 429;
		public static final int DN_FRAME_RECV_CNT         = 430;
		public static final int DN_FRAME_PARSE_FAIL_CNT   = 431;
		public static final int DN_FRAME_DECODE_MISS_MUTE_CNT = 432;
		public static final int DN_FRAME_DECODE_MISS_CODE_CNT = 433;
		public static final int DN_RECV_INVALID_PACKET_CNT = 434;
		/**
		 * The download run jumps from 434 to 444 here, and again from 447 to 450. No constant has
		 * a value from 435 to 443 or from 448 to 449.
		 */
		public static final int DN_RECV_INVALID_FRAMEID_CNT = 444;
		public static final int DN_RS_FEC_RECV_CNT        = 445;
		public static final int DN_RS_FEC_RECOVERED_CNT   = 446;
		public static final int DN_RS_FEC_FAIL_CNT        = 447;	
		/**
		 * Keys 450 to 459 are two sets of five, FLOW then INTERVAL, each ordered by the count word
		 * in the name from ONE to FIVE. The INTERVAL key for a count is therefore its FLOW key
		 * plus 5: DN_THREE_SPEAKER_AUDIO_FLOW is 452, and 452 + 5 = 457 is
		 * DN_THREE_SPEAKER_AUDIO_INTERVAL.
		 */
		public static final int DN_ONE_SPEAKER_AUDIO_FLOW = 450;
		public static final int DN_TWO_SPEAKER_AUDIO_FLOW = 451;
		public static final int DN_THREE_SPEAKER_AUDIO_FLOW = 452;
		public static final int DN_FOUR_SPEAKER_AUDIO_FLOW= 453;
		public static final int DN_FIVE_SPEAKER_AUDIO_FLOW= 454;
		public static final int DN_ONE_SPEAKER_AUDIO_INTERVAL = 455;
		public static final int DN_TWO_SPEAKER_AUDIO_INTERVAL = 456;
		public static final int DN_THREE_SPEAKER_AUDIO_INTERVAL = 457;
		public static final int DN_FOUR_SPEAKER_AUDIO_INTERVAL= 458;
		public static final int DN_FIVE_SPEAKER_AUDIO_INTERVAL= 459;
		
		/**
		 *其他统计
		 */
		public static final int OT_SDK_VERSION            = 600;
		public static final int OT_TERMINAL_TYPE          = 601;
		public static final int OT_NETWORK_TYPE           = 602;
		public static final int OT_APP_TYPE               = 603;
		/**
		 * 604 is the highest detail key. The 600 run has no gaps.
		 */
		public static final int OT_APP_ID				  = 604;
	}
	
	/**
	 * Name lookup for DetailStatKeys. Several download keys are put twice in the static block, and
	 * the second put for a key replaces the first string, so for those keys the later block
	 * decides the name.
	 */
	public static final Map<Integer, String> detailStatNames = new HashMap<Integer, String>();
	
	/**
	 * Player keys use four runs: 0 to 5, 200 to 215 without 205, 212 and 213, then 400 to 402 and
	 * 600 to 602. NETWORK_TYPE here is 2, while VideoStatKeys.NETWORK_TYPE is 813.
	 */
	public static class PlayerStatKeys {
		public static final int APP_TYPE              = 0;
		public static final int TERMINAL_TYPE         = 1;
		public static final int NETWORK_TYPE          = 2;
		public static final int SVN_VERSION           = 3;
		public static final int SESSION_LOGIN_SPENT   = 4;
		public static final int SDK_BRANCH            = 5;
		
		public static final int FETCH_PROXY_RESULT    = 200;
		public static final int LOGIN_PROXY_RESULT    = 201;
		public static final int FETCH_PROXY_SPENT     = 202;
		public static final int TCP_LOGIN_SPENT       = 203;
		public static final int UDP_LOGIN_SPENT       = 204;
		public static final int MP_IP                 = 206;
		public static final int MP_TCP_PORT           = 207;
		public static final int MP_UDP_PORT           = 208;
		public static final int LINK_STATE            = 209;
		public static final int LINK_TCP_RTT          = 210;
		public static final int LINK_UDP_RTT          = 211;
		public static final int MY_WAN_IP             = 214;
		public static final int STATICS_DURATION      = 215;
		
		public static final int IS_VIDEO_USER         = 400;
		public static final int FIRST_AUDIO_SPENT     = 401;
		public static final int AUDIO_PULL_LATE       = 402;
		
		public static final int HAS_VIDEO       	  	= 600;
		public static final int IN_CHANNEL_TIME 		= 601;
		public static final int FIRST_VIDEO_SPENT 		= 602;
	}
	
	/**
	 * Name lookup for PlayerStatKeys. Every constant of that class has exactly one put in the
	 * static block.
	 */
	public static final Map<Integer, String> playerStatNames = new HashMap<Integer, String>();
	
	/**
	 * AKPI keys run from 0 to 34 with no gaps, so the next free key is 35. akpiStatNames holds 35
	 * entries once the static block has run.
	 */
	public static class AkpiStatKeys {
		public static final int AKPI_MY_UID              = 0;
		public static final int AKPI_APP_TYPE            = 1;
		public static final int AKPI_SID                 = 2;
		public static final int AKPI_SUB_SID             = 3;
		public static final int AKPI_SDK_VERSION         = 4;
		public static final int AKPI_TERMINAL_TYPE       = 5;
		public static final int AKPI_NETWORK_TYPE        = 6;
		public static final int AKPI_CODE_TYPE           = 7;
		public static final int AKPI_SPEAKER_UID         = 8;
		public static final int AKPI_IS_VIDEO_USER       = 9;
		public static final int AKPI_KPI_RESULT          = 10;
		public static final int AKPI_MP_IP               = 11;
		public static final int AKPI_MP_TCP_PORT         = 12;
		public static final int AKPI_MP_UDP_PORT         = 13;
		public static final int AKPI_LINK_STATE          = 14;
		public static final int AKPI_LINK_TCP_RTT        = 15;
		public static final int AKPI_LINK_UDP_RTT        = 16;
		public static final int AKPI_DNL_LOSS_RATE       = 17;
		public static final int AKPI_UPL_LOSS_RATE       = 18;
		public static final int AKPI_IS_AUDIO_MUTE       = 19;
		public static final int AKPI_IS_SPEAKING         = 20;
		public static final int AKPI_PACKET_RECV_CNT     = 21;
		public static final int AKPI_FEC_RECV_CNT        = 22;
		public static final int AKPI_RECV_RAW_CNT        = 23;
		public static final int AKPI_FRAME_DECODED_CNT   = 24;
		public static final int AKPI_FRAME_PLAY_CNT      = 25;
		public static final int AKPI_FRAME_LOSS_CNT      = 26;
		public static final int AKPI_FRAME_DISCARD_CNT   = 27;
		public static final int AKPI_TOTAL_RTT           = 28;
		public static final int AKPI_PLAY_DELAY          = 29;
		public static final int AKPI_TOTAL_AUDIO_DELAY   = 30;
		public static final int AKPI_AUDIO_ERRORS        = 31;
		public static final int AKPI_STATCIS_DURATION    = 32;
		public static final int AKPI_RSFEC_REC_CNT       = 33;
		public static final int AKPI_FRAME_DISCARD_IN_ACTIVE_CNT = 34;
	}
	
	/**
	 * Name lookup for AkpiStatKeys. Each name is its constant's name in camel case, keeping the
	 * akpi prefix, for example AKPI_RSFEC_REC_CNT maps to akpiRsfecRecCnt.
	 */
	public static final Map<Integer, String> akpiStatNames = new HashMap<Integer, String>();
	
	/**
	 * Stream keys start at 1, not 0. They leave holes at 7, 14, 15, 19, 32, 34 to 49, 53, 54, 61
	 * to 79 and 82 to 84.
	 */
	public static class StreamStatKeys {
		public static final int TOTAL_STREAM_FLOW      = 1;
		public static final int VALID_STREAM_FLOW      = 2;
		public static final int SER_TOTAL_STREAM_FLOW  = 3;		
		public static final int SER_VALID_STREAM_FLOW  = 4;
		public static final int SIGNAL_UP_FLOW         = 5;		
		public static final int SIGNAL_DOWN_FLOW       = 6;
		public static final int REAL_UPSTREAM_NUM      = 8;
		public static final int MAX_UPSTREAM_NUM       = 9;		
		public static final int SUBSCRIBE_TIMEOUT_TIMES = 10;
		public static final int SUBSCRIBE_FAIL_TIMES   = 11;
		public static final int SUBSCRIBE_SUCCESS_TIMES= 12;
		public static final int INVALID_PACKET_NUM     = 13;
		
		public static final int SERVER_SIGNAL_UP_FLOW  = 16;
		public static final int SERVER_P2P_SIGNAL_UP_FLOW = 17;
		public static final int SERVER_P2P_SIGNAL_DOWN_FLOW = 18;		
		public static final int IS_SUPPORT_UPNP = 20;
		public static final int IS_WAN_IP = 21;
		
		public static final int TOTAL_PEER_NODES = 22;
		public static final int ACTIVE_PUNCH_NODES = 23;
		public static final int PASSIVE_PUNCH_NODES = 24;
		public static final int IS_ONLY_PUNCH_OUT = 25;
		public static final int LAN_PEER_NODES = 26;
		public static final int TOTAL_ELIMINATE_NODES = 27;
		public static final int CURE_ELIMINATE_NODES = 28;
		public static final int TRY_PUNCH_NUM = 29;
		public static final int PUNCH_FAIL_NUM = 30;
		public static final int IS_UDP_CONNECTED = 31;
		
		public static final int SEND_VIDEO_NUM = 33;
		
		public static final int SUBSTREAM_MAX_DELAY = 50;
		public static final int SUBSCRIBE_LOST_RATIO = 51;
		public static final int MAX_TO_PROXY_DELAY = 52;
		/**
		 * STAT_KEY_55 to STAT_KEY_58 and STAT_KEY_60 have no put in the static block, so
		 * streamStatNames.get returns null for 55, 56, 57, 58 and 60. P2P_PLUGIN_TYPE (59),
		 * between them, does get a name.
		 */
		public static final int STAT_KEY_55 = 55;
		public static final int STAT_KEY_56 = 56;
		public static final int STAT_KEY_57 = 57;
		public static final int STAT_KEY_58 = 58;
		public static final int P2P_PLUGIN_TYPE = 59;
		public static final int STAT_KEY_60 = 60;
		
		public static final int SPK_LOSS_COUNT = 80;
		public static final int LATE_PACK_COUNT = 81;
		/**
		 * This field has the same name as VideoStatKeys.VIDEO_SEND_COUNT but the value 85 instead
		 * of 0. Always qualify it with its nested class: importing both statically makes the
		 * simple name ambiguous where it is used.
		 */
		public static final int VIDEO_SEND_COUNT = 85;
		public static final int VIDEO_RECV_COUNT = 86;
		public static final int TOO_MUCH_SIGNAL_UP_FLOW = 87;
		public static final int TOO_MUCH_SIGNAL_DOWN_FLOW = 88;
		
		/**
		 * 89 is the highest stream key, so a new key goes at 90 unless it fills one of the holes
		 * below.
		 */
		public static final int UPLOAD_NUM_DIFF           = 89;
	}
	
	/**
	 * Name lookup for StreamStatKeys. Its names are all lower case with no word breaks, unlike the
	 * camel-case names in the other four maps.
	 */
	public static final Map<Integer, String> streamStatNames = new HashMap<Integer, String>();
	
	  /**
	   * Runs once, when MediaStatsKeys is initialized. Using one of its maps triggers that;
	   * reading a key constant does not. Puts run top to bottom, which matters only where a key is
	   * put twice, as in the detail download block, because the last put wins.
	   */
	  static
	  {    
	    // 初始化视频统计项
	    // 上传统计
	    videoStatNames.put(VideoStatKeys.VIDEO_SEND_COUNT, "videoSendCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_ACT_RESEND_COUNT, "videoActResendCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_PAS_RESEND_COUNT, "videoPasResendCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_ACK_COUNT, "videoAckCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_UNACK_COUNT, "videoUnackCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_REAL_SEND_COUNT, "videoRealSendCount");
	    videoStatNames.put(VideoStatKeys.REAL_CODE_RATE, "realCodeRate");
	    videoStatNames.put(VideoStatKeys.REAL_FRAME_RATE, "realFrameRate");
	    videoStatNames.put(VideoStatKeys.ACK_RTT_AVG, "ackRttAvg");
	    videoStatNames.put(VideoStatKeys.ACK_RTT_MIN, "ackRttMin");
	    videoStatNames.put(VideoStatKeys.ACK_RTT_MAX, "ackRttMax");
	    videoStatNames.put(VideoStatKeys.ACK_RTT_VAR, "ackRttVar");
	    videoStatNames.put(VideoStatKeys.ENCODE_RANGE, "encodeRange");
	    videoStatNames.put(VideoStatKeys.ENCODE_TIME_AVG, "encodeTimeAvg");
	    videoStatNames.put(VideoStatKeys.ENCODE_TIME_MIN, "encodeTimeMin");
	    videoStatNames.put(VideoStatKeys.ENCODE_TIME_MAX, "encodeTimeMax");
	    videoStatNames.put(VideoStatKeys.ENCODE_TIME_VAR, "encodeTimeVar");
	    videoStatNames.put(VideoStatKeys.ENCODE_FRAME_QUALITY_AVG, "encodeFrameQualityAvg");
	    videoStatNames.put(VideoStatKeys.OVER_CAP_RATE, "overCapRate");
	    videoStatNames.put(VideoStatKeys.VIDEO_ENCODE_DELAY, "videoEncodeDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_SEND_DELAY, "videoSendDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_ACK_DELAY, "videoAckDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_SEND_FLOW, "videoSendFlow");
	    videoStatNames.put(VideoStatKeys.VIDEO_BIGGER_FLOW, "videoBiggerFlow");
	    videoStatNames.put(VideoStatKeys.VIDEO_MAX_SEND_FLOW, "videoMaxSendFlow");
	    videoStatNames.put(VideoStatKeys.VIDEO_BEYOND_STANDARD_FLOW_TIMES, "videoBeyondStandardFlowTimes");
	    videoStatNames.put(VideoStatKeys.REAL_SEND_COUNT, "realSendCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_SMALLER_FLOW, "videoSmallerFlow");
	    videoStatNames.put(VideoStatKeys.VIDEO_UNACK_REASON, "videoUnackReason");
	    videoStatNames.put(VideoStatKeys.VIDEO_ENCODE_JITTER, "videoEncodeJitter");
	    videoStatNames.put(VideoStatKeys.ENCODE_TIME_AVG2, "encodeTimeAvg2");
	    videoStatNames.put(VideoStatKeys.ENCODE_PSNR_AVG, "encodePsnrAvg");
	    videoStatNames.put(VideoStatKeys.ENCODE_LOW_PSNR_RATIO, "encodeLowPsnrRatio");
	    videoStatNames.put(VideoStatKeys.UPLINK_RTO, "uplinkRto");
	    videoStatNames.put(VideoStatKeys.DUPLICATED_ACK_NUM, "duplicatedAckNum");
	    videoStatNames.put(VideoStatKeys.MAX_ACK_INTERVAL, "maxAckInterval");
	    videoStatNames.put(VideoStatKeys.VIDEO_CAPTURE_JITTER, "videoCaptureJitter");
	    videoStatNames.put(VideoStatKeys.PUBLISHER_SAVE_RTT, "publisherSaveRtt");
	    videoStatNames.put(VideoStatKeys.STREAM_SAVE_RTT, "streamSaveRtt");
	    videoStatNames.put(VideoStatKeys.STREAM_SAVE_RTO, "streamSaveRto");
	    videoStatNames.put(VideoStatKeys.STREAM_SAVE_LOSS_RATE, "streamSaveLossRate");
	    
	    // 下载统计
	    videoStatNames.put(VideoStatKeys.VIDEO_PLAY_COUNT, "videoPlayCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_PLAY_LOSS_COUNT, "videoPlayLossCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_DOWN_RESEND_COUNT, "videoDownResendCount");
	    videoStatNames.put(VideoStatKeys.RECV_LATE_COUNT, "recvLateCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_PLAY_DELAY, "videoPlayDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_TOTAL_DELAY, "videoTotalDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_WATCH_DELAY, "videoWatchDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_PENDING_DELAY, "videoPendingDelay");
	    videoStatNames.put(VideoStatKeys.SENDER_TO_RECEIVER_RTT, "senderToReceiverRtt");
	    videoStatNames.put(VideoStatKeys.PLAY_JITTER_CHANGE_TIMES, "playJitterChangeTimes");
	    videoStatNames.put(VideoStatKeys.VIDEO_AUDIO_PLAY_SYNC, "videoAudioPlaySync");
	    videoStatNames.put(VideoStatKeys.ALL_RECV_PACKET_FLOW, "allRecvPacketFlow");
	    videoStatNames.put(VideoStatKeys.FROM_SERVER_PACKET_FLOW, "fromServerPacketFlow");
	    videoStatNames.put(VideoStatKeys.ALL_RECV_STREAM_FLOW, "allRecvStreamFlow");
	    videoStatNames.put(VideoStatKeys.FROM_SERVER_STREAM_FLOW, "fromServerStreamFlow");
	    videoStatNames.put(VideoStatKeys.FROM_SERVER_SIGNAL_FLOW, "fromServerSignalFlow");
	    videoStatNames.put(VideoStatKeys.CLIENT_LOCAL_RTT, "clientLocalRtt");
	    // The string for CLIENT_AUDIO_JITTER is not a camel-case form of its constant name, and
	    // neither are those for USING_NEW_CLIENT_CHANNEL and NEW_CLIENT_RTT below. Renaming a
	    // constant leaves its string unchanged, and any code matching on the string must use it
	    // exactly as written here.
	    videoStatNames.put(VideoStatKeys.CLIENT_AUDIO_JITTER, "yyAudioJitter");
	    videoStatNames.put(VideoStatKeys.TOTAL_ACCOUNTS, "totalAccounts");
	    videoStatNames.put(VideoStatKeys.SAME_USERGROUP_NUM, "sameUsergroupNum");
	    videoStatNames.put(VideoStatKeys.NO_VIDEO_REASON, "noVideoReason");
	    videoStatNames.put(VideoStatKeys.VIDEO_TOTAL_LOSS_COUNT, "videoTotalLossCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_TRANSPORT_DELAY, "videoTransportDelay");
	    videoStatNames.put(VideoStatKeys.LOSS_COUNT_EXCEPT_B_FRAME, "lossCountExceptBFrame");
	    videoStatNames.put(VideoStatKeys.VIDEO_LOSS_REASON, "videoLossReason");
	    videoStatNames.put(VideoStatKeys.FIVE_MINUTE_LOSS_REASON, "fiveMinuteLossReason");
	    videoStatNames.put(VideoStatKeys.MERGE_RESEND_COUNT, "mergeResendCount");
	    videoStatNames.put(VideoStatKeys.DECODE_REQUIRE_RESEND_COUNT, "decodeRequireResendCount");
	    videoStatNames.put(VideoStatKeys.ACTIVE_SERVER_RESEND_COUNT, "activeServerResendCount");
	    videoStatNames.put(VideoStatKeys.RESEND_SERVER_RESEND_COUNT, "resendServerResendCount");
	    videoStatNames.put(VideoStatKeys.RESEND_FAIL_REASON, "resendFailReason");
	    videoStatNames.put(VideoStatKeys.DOWN_LINK_RTO, "downLinkRto");
	    videoStatNames.put(VideoStatKeys.MAX_DOWNLINK_RESEND_INTERVAL, "maxDownlinkResendInterval");
	    videoStatNames.put(VideoStatKeys.DUPLICATED_VIDEO, "duplicatedVideo");
	    videoStatNames.put(VideoStatKeys.AUDIO_CHANGE_JITTER, "audioChangeJitter");
	    videoStatNames.put(VideoStatKeys.USING_NEW_CLIENT_CHANNEL, "usingNewYYChannel");
	    videoStatNames.put(VideoStatKeys.AUDIO_SEND_JITTER, "audioSendJitter");
	    videoStatNames.put(VideoStatKeys.NEW_CLIENT_RTT, "newYYRtt");
	    videoStatNames.put(VideoStatKeys.AUDIO_LOSS_COUNT, "audioLossCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_DISCARD_COUNT, "audioDiscardCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_FIVE_MIN_LOSS_TYPE, "audioFiveMinLossType");
	    videoStatNames.put(VideoStatKeys.VIDEO_FAST_ACCESS_SEQ_COUNT, "videoFastAccessSeqCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_SUBSCRIBE_DELAY, "videoSubscribeDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_FAST_ACCESS_IFRAME_DELAY, "videoFastAccessIframeDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_FAST_ACCESS_PLAY_DELAY, "videoFastAccessPlayDelay");
	    videoStatNames.put(VideoStatKeys.NEW_VIDEO_QUALITY, "newVideoQuality");
	    videoStatNames.put(VideoStatKeys.MAX_DECODE_DELAY, "maxDecodeDelay");
	    videoStatNames.put(VideoStatKeys.VIDEO_DISCARD_COUNT, "videoDiscardCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_PLAY_COUNT, "audioPlayCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_SENT_COUNT, "audioSentCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_RESENT_COUNT, "audioResentCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_DUPLICATED_RESENT, "audioDuplicatedResent");
	    videoStatNames.put(VideoStatKeys.AUDIO_DOWNLINK_RTO, "audioDownlinkRto");
	    videoStatNames.put(VideoStatKeys.VIDEO_RSND_DUPLICATE, "videoRsndDuplicate");
	    videoStatNames.put(VideoStatKeys.VIDEO_NORSND_DUPLICATE, "videoNorsndDuplicate");
	    videoStatNames.put(VideoStatKeys.VIDEO_AVER_DECODE_USE, "videoAverDecodeUse");
	    videoStatNames.put(VideoStatKeys.VIDEO_FRAME_RATE, "videoFrameRate");
	    videoStatNames.put(VideoStatKeys.VIDEO_B_RATE, "videoBRate");
	    videoStatNames.put(VideoStatKeys.VIDEO_DISCARD_P, "videoDiscardP");
	    videoStatNames.put(VideoStatKeys.VIDEO_RESOLUTION_HEIGHT, "videoResolutionHeight");
	    videoStatNames.put(VideoStatKeys.VIDEO_RESOLUTION_WIDTH, "videoResolutionWidth");
	    videoStatNames.put(VideoStatKeys.DECODE_TYPE, "decodeType");
	    videoStatNames.put(VideoStatKeys.VIDEO_RENDER_DISCARD_COUNT, "videoRenderDiscardCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_TCP_RTT_AVG, "videoTcpRttAvg");
	    videoStatNames.put(VideoStatKeys.VIDEO_TCP_RTT_MAX, "videoTcpRttMax");
	    videoStatNames.put(VideoStatKeys.VIDEO_TCP_RTT_CNT, "videoTcpRttCnt");
	    // The UDP triple's names follow the TCP triple's directly, because no constant has the
	    // value 366 and so there is nothing to put for it.
	    videoStatNames.put(VideoStatKeys.VIDEO_UDP_RTT_AVG, "videoUdpRttAvg");
	    videoStatNames.put(VideoStatKeys.VIDEO_UDP_RTT_MAX, "videoUdpRttMax");
	    videoStatNames.put(VideoStatKeys.VIDEO_UDP_RTT_CNT, "videoUdpRttCnt");
	    videoStatNames.put(VideoStatKeys.VIDEO_TCP_RECONNECT_CNT, "videoTcpReconnectCnt");
	    videoStatNames.put(VideoStatKeys.VIDEO_TCP_DISCONNECT_TIME, "videoTcpDisconnectTime");
	    videoStatNames.put(VideoStatKeys.VIDEO_UDP_RECONNECT_COUNT, "videoUdpReconnectCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_UDP_DISCONNECT_TIME, "videoUdpDisconnectTime");
	    videoStatNames.put(VideoStatKeys.STREAM_ERROR_TYPE, "streamErrorType");
	    videoStatNames.put(VideoStatKeys.VIDEO_ERROR_TYPE, "videoErrorType");
	    videoStatNames.put(VideoStatKeys.ANDROID_HARD_DECODE_CRASH, "androidHardDecodeCrash");
	    
		// 其它统计
	    videoStatNames.put(VideoStatKeys.SDK_VERSION, "sdkVersion");
	    videoStatNames.put(VideoStatKeys.AREA_TYPE_STATUS, "areaTypeStatus");
	    videoStatNames.put(VideoStatKeys.PLUGIN_TYPE, "pluginType");
	    videoStatNames.put(VideoStatKeys.RECV_VIDEO_PROXY_DELAY, "recvVideoProxyDelay");
	    videoStatNames.put(VideoStatKeys.RECV_VIDEO_LOGIN_DELAY, "recvVideoLoginDelay");
	    videoStatNames.put(VideoStatKeys.RECV_FORCE_CONNECT_TIMES, "recvForceConnectTimes");
	    videoStatNames.put(VideoStatKeys.SEND_OVERMUCH_AUDIOS_TIMES, "sendOvermuchAudiosTimes");
	    videoStatNames.put(VideoStatKeys.VIDEO_RECV_STREAM_ID, "videoRecvStreamId");
	    videoStatNames.put(VideoStatKeys.UDP_CONNECTED, "udpConnected");
	    videoStatNames.put(VideoStatKeys.APPLICATION_TYPE, "applicationType");
	    videoStatNames.put(VideoStatKeys.VIDEO_LATE_PLAY_COUNT, "videoLatePlayCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_LATE_PLAY_COUNT, "audioLatePlayCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_MAX_PENDING_COUNT, "videoMaxPendingCount");
	    videoStatNames.put(VideoStatKeys.AUDIO_MAX_PENDING_COUNT, "audioMaxPendingCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_BAD_QUALITY_COUNT, "videoBadQualityCount");
	    videoStatNames.put(VideoStatKeys.VIDEO_NO_DRAW_TIME, "videoNoDrawTime");
	    videoStatNames.put(VideoStatKeys.VIDEO_LOSS_RATE, "videoLossRate");
	    videoStatNames.put(VideoStatKeys.PRINT_COUNT, "printCount");
	    videoStatNames.put(VideoStatKeys.PLATFORM_SDK_REVISION, "platformSdkRevision");
	    videoStatNames.put(VideoStatKeys.STAY_TIME_IN_20S_CYCLE, "stayTimeIn20SCycle");
	    videoStatNames.put(VideoStatKeys.STAY_TIME_IN_5MIN_CYCLE, "stayTimeIn5MinCycle");
	    
	    // Names for 802 to 813. Lookups return each string exactly as spelled here, so code that
	    // matches these names should copy them from this block rather than rebuild them from the
	    // constant names.
	    videoStatNames.put(VideoStatKeys.NETWORK_TYPE_3G, "networkType3G");
	    videoStatNames.put(VideoStatKeys.NETWORK_TYPE_WIFI, "networktyepWifi");
	    videoStatNames.put(VideoStatKeys.NETWORK_TYPE_2G, "networkType2G");
	    videoStatNames.put(VideoStatKeys.SWITCH_NET_WORK, "switchNetWork");
	    videoStatNames.put(VideoStatKeys.STAYING_TIME, "stayingTime");
	    videoStatNames.put(VideoStatKeys.SIGNAL_LEVEL, "signalLevel");
	    videoStatNames.put(VideoStatKeys.SWITCH_BACK_GROUND_TIMES, "switchBackGroundTimes");
	    videoStatNames.put(VideoStatKeys.RECV_PACKETS, "recvPackets");
	    videoStatNames.put(VideoStatKeys.REPEAT_PACKETS, "repeatPackets");
	    videoStatNames.put(VideoStatKeys.DEVICE_UNIQUE_ID_LOW, "deviceUinqueIdLow");
	    videoStatNames.put(VideoStatKeys.DEVICE_UNIQUE_ID_HIGH, "deviceUinqueIdHigh");
	    videoStatNames.put(VideoStatKeys.NETWORK_TYPE, "networkType");
	    
	    // Names for the low keys 49 to 82, which are declared after the 800s. Their position in
	    // this block has no effect on the map, which stores entries by value.
	    videoStatNames.put(VideoStatKeys.VIDEO_EXCEPT, "videoExcept");
	    videoStatNames.put(VideoStatKeys.VIDEO_AUDIENCE, "videoAudience");
	    
	    videoStatNames.put(VideoStatKeys.VIDEO_CLIP, "videoClip");
	    
	    videoStatNames.put(VideoStatKeys.AUDIO_PLAY_FAST, "audioPlayFast");
	    videoStatNames.put(VideoStatKeys.VIDEO_PLAY_FAST, "videoPlayFast");
	    
	    videoStatNames.put(VideoStatKeys.VIDEO_SEND_LOSS, "videoSendLoss");
	    videoStatNames.put(VideoStatKeys.VIDEO_ANCHRO, "videoAnchro");
	    videoStatNames.put(VideoStatKeys.CORRECT_AREA_TYPE_NUM, "correctAreaTypeNum");
	    videoStatNames.put(VideoStatKeys.WRONG_AREA_TYPE_NUM, "wrongAreaTypeNum");
	    videoStatNames.put(VideoStatKeys.WRONG_ISP_NUM, "wrongIspNum");
	    
	    // These puts for 400 to 405 and 501 go into videoStatNames only. detailStatNames gets
	    // different strings for 400 to 405, so the same number resolves to a different name
	    // depending on the map used.
	    videoStatNames.put(VideoStatKeys.VIDEO_UP_LINK, "videoUpLink");
	    videoStatNames.put(VideoStatKeys.VIDEO_UP_LOSS, "videoUpLoss");
	    videoStatNames.put(VideoStatKeys.VIDEO_DOWN_LINK, "videoDownLink");
	    videoStatNames.put(VideoStatKeys.VIDEO_DOWN_LOSS, "videoDownLoss");
	    videoStatNames.put(VideoStatKeys.VIDEO_RTT, "videoRtt");
	    videoStatNames.put(VideoStatKeys.CLIENT_TOP_SID, "clientTopSid");
	    videoStatNames.put(VideoStatKeys.CLIENT_VERSION, "clientVersion");
	    
	    // 详细统计
	    detailStatNames.put(DetailStatKeys.BASE_MP_IP, "baseMpIp");
	    detailStatNames.put(DetailStatKeys.BASE_MP_TCP_PORT, "baseMpTcpPort");
	    detailStatNames.put(DetailStatKeys.BASE_MP_UDP_PORT, "baseMpUdpPort");
	    detailStatNames.put(DetailStatKeys.BASE_LINK_STATE, "baseLinkState");
	    detailStatNames.put(DetailStatKeys.BASE_LINK_TCP_RTT, "baseLinkTcpRtt");
	    detailStatNames.put(DetailStatKeys.BASE_LINK_UDP_RTT, "baseLinkUdpRtt");
	    detailStatNames.put(DetailStatKeys.BASE_TCP_DISCN_TIME, "baseTcpDiscnTime");
	    detailStatNames.put(DetailStatKeys.BASE_UDP_DISCN_TIME, "baseUdpDiscnTime");
	    detailStatNames.put(DetailStatKeys.BASE_GLOBAL_ERRORS, "baseGlobalErrors");
	    detailStatNames.put(DetailStatKeys.BASE_DNL_LOSS_RATE, "baseDnlLossRate");
	    detailStatNames.put(DetailStatKeys.BASE_UPL_LOSS_RATE, "baseUplLossRate");
	    detailStatNames.put(DetailStatKeys.BASE_CPUS, "baseCpus");
	    detailStatNames.put(DetailStatKeys.BASE_CPU_RATE, "baseCpuRate");
	    detailStatNames.put(DetailStatKeys.BASE_MEM_RATE, "baseMemRate");
	    detailStatNames.put(DetailStatKeys.BASE_DEVICE_STATE, "baseDeviceState");
	    detailStatNames.put(DetailStatKeys.BASE_AREA_TYPE_STATUS, "baseAreaTypeStatus");
	    detailStatNames.put(DetailStatKeys.BASE_WAN_ISP, "baseWanIsp");
	    detailStatNames.put(DetailStatKeys.BASE_WAN_AREA_TYPE, "baseWanAreaType");
	    detailStatNames.put(DetailStatKeys.BASE_MP_ISP, "baseMpIsp");
	    detailStatNames.put(DetailStatKeys.BASE_MP_AREA_TYPE, "baseMpAreaType");
	    detailStatNames.put(DetailStatKeys.BASE_FUNCS_CTRL, "baseFuncsCtrl");
	    
	    // Upload names for 200 and 202 to 216. There is no entry for 201, because no constant has
	    // that value.
	    detailStatNames.put(DetailStatKeys.UP_CODE_TYPE, "upCodeType");
	    detailStatNames.put(DetailStatKeys.UP_UP_RESEND_RATE, "upUpResendRate");
	    detailStatNames.put(DetailStatKeys.UP_STATCIS_DURATION, "upStatcisDuration");
	    detailStatNames.put(DetailStatKeys.UP_NORMAL_SENT_CNT, "upNormalSentCnt");
	    detailStatNames.put(DetailStatKeys.UP_FEC_SENT_CNT, "upFecSentCnt");
	    detailStatNames.put(DetailStatKeys.UP_NAK_RESEND_CNT, "upNakResendCnt");
	    detailStatNames.put(DetailStatKeys.UP_RTO_SENT_CNT, "upRtoSentCnt");
	    detailStatNames.put(DetailStatKeys.UP_PUB_FAIL_CNT, "upPubFailCnt");
	    detailStatNames.put(DetailStatKeys.UP_ENCODE_DELAY, "upEncodeDelay");
	    detailStatNames.put(DetailStatKeys.UP_SEND_DELAY, "upSendDelay");
	    detailStatNames.put(DetailStatKeys.UP_TOTAL_PUB_DELAY, "upTotalPubDelay");
	    detailStatNames.put(DetailStatKeys.UP_ACK_RECV_CNT, "upAckRecvCnt");
	    detailStatNames.put(DetailStatKeys.UP_PUBLISH_CNT, "upPublishCnt");
	    detailStatNames.put(DetailStatKeys.UP_MISS_RESEND_CNT, "upMissResendCnt");
	    detailStatNames.put(DetailStatKeys.UP_RS_FEC_SENT_CNT, "upRsFecSentCnt");
	    detailStatNames.put(DetailStatKeys.UP_RS_FEC_OPEN, "upRsFecOpen");
	    
	    
	    // Download names are not in key order here: 430 to 433 and 445 to 459 come before 408 to
	    // 429, and several keys are put a second time further down.
	    detailStatNames.put(DetailStatKeys.DN_SPEAKER_UID, "dnSpeakerUid");
	    detailStatNames.put(DetailStatKeys.DN_IS_VIDEO_USER, "dnIsVideoUser");
	    detailStatNames.put(DetailStatKeys.DN_IS_AUDIO_MUTE, "dnIsAudioMute");
	    detailStatNames.put(DetailStatKeys.DN_IS_SPEAKING, "dnIsSpeaking");
	    detailStatNames.put(DetailStatKeys.DN_CODE_TYPE, "dnCodeType");
	    detailStatNames.put(DetailStatKeys.DN_STATICS_DURATION, "dnStaticsDuration");
	    detailStatNames.put(DetailStatKeys.DN_PACKET_RECV_CNT, "dnPacketRecvCnt");
	    detailStatNames.put(DetailStatKeys.DN_FEC_RECV_CNT, "dnFecRecvCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_RECV_CNT, "dnFrameRecvCnt");
	    // This first name for DN_FRAME_PARSE_FAIL_CNT (431) does not last: a later put for the
	    // same key replaces it, so get(431) returns the later string.
	    detailStatNames.put(DetailStatKeys.DN_FRAME_PARSE_FAIL_CNT, "dnFrameParseFailCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_DECODE_MISS_MUTE_CNT, "dnFrameDecodeMissMuteCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_DECODE_MISS_CODE_CNT, "dnFrameDecodeMissCodeCnt");
	    detailStatNames.put(DetailStatKeys.DN_RS_FEC_RECV_CNT, "dnRsFecRecvCnt");
	    detailStatNames.put(DetailStatKeys.DN_RS_FEC_RECOVERED_CNT, "dnRsFecRecoveredCnt");
	    detailStatNames.put(DetailStatKeys.DN_RS_FEC_FAIL_CNT, "dnRsFecFailCnt");
	    detailStatNames.put(DetailStatKeys.DN_ONE_SPEAKER_AUDIO_FLOW, "dnOneSpeakerAudioFlow");
	    detailStatNames.put(DetailStatKeys.DN_TWO_SPEAKER_AUDIO_FLOW, "dnTwoSpeakerAudioFlow");
	    detailStatNames.put(DetailStatKeys.DN_THREE_SPEAKER_AUDIO_FLOW, "dnThreeSpeakerAudioFlow");
	    detailStatNames.put(DetailStatKeys.DN_FOUR_SPEAKER_AUDIO_FLOW, "dnFourSpeakerAudioFlow");
	    detailStatNames.put(DetailStatKeys.DN_FIVE_SPEAKER_AUDIO_FLOW, "dnFiveSpeakerAudioFlow");
	    detailStatNames.put(DetailStatKeys.DN_ONE_SPEAKER_AUDIO_INTERVAL, "dnOneSpeakerAudioInterval");
	    detailStatNames.put(DetailStatKeys.DN_TWO_SPEAKER_AUDIO_INTERVAL, "dnTwoSpeakerAudioInterval");
	    detailStatNames.put(DetailStatKeys.DN_THREE_SPEAKER_AUDIO_INTERVAL, "dnThreeSpeakerAudioInterval");
	    detailStatNames.put(DetailStatKeys.DN_FOUR_SPEAKER_AUDIO_INTERVAL, "dnFourSpeakerAudioInterval");
	    detailStatNames.put(DetailStatKeys.DN_FIVE_SPEAKER_AUDIO_INTERVAL, "dnFiveSpeakerAudioInterval");
	    detailStatNames.put(DetailStatKeys.DN_NAK_REPORT_CNT, "dnNakReportCnt");
	    detailStatNames.put(DetailStatKeys.DN_PACKET_LOSS_CNT, "dnPacketLossCnt");
	    detailStatNames.put(DetailStatKeys.DN_RECV_RAW_CNT, "dnRecvRawCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_DECODE_CNT, "dnFrameDecodeCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_PLAY_CNT, "dnFramePlayCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_LOSS_CNT, "dnFrameLossCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_DISCARD_CNT, "dnFrameDiscardCnt");
	    detailStatNames.put(DetailStatKeys.DN_TOTAL_RTT, "dnTotalRtt");
	    detailStatNames.put(DetailStatKeys.DN_PLAY_DELAY, "dnPlayDelay");
	    detailStatNames.put(DetailStatKeys.DN_TOTAL_AUDIO_DELAY, "dnTotalAudioDelay");
	    detailStatNames.put(DetailStatKeys.DN_AUDIO_ERRORS, "dnAudioErrors");
	    detailStatNames.put(DetailStatKeys.DN_MIN_JITTER, "dnMinJitter");
	    detailStatNames.put(DetailStatKeys.DN_MAN_JITTER, "dnManJitter");
	    detailStatNames.put(DetailStatKeys.DN_NETLATE_CNT, "dnNetlateCnt");
	    detailStatNames.put(DetailStatKeys.DN_PLAYLATE_CNT, "dnPlaylateCnt");
	    detailStatNames.put(DetailStatKeys.DN_NO_AUDIO_REASON, "dnNoAudioReason");
	    detailStatNames.put(DetailStatKeys.DN_IS_DEVCICE_READY, "dnIsDevciceReady");
	    detailStatNames.put(DetailStatKeys.DN_SYSTEM_PLAY_TIME, "dnSystemPlayTime");
	    detailStatNames.put(DetailStatKeys.DN_NOT_FIND_SPEAKING_TIMES, "dnNotFindSpeakingTimes");
	    // First put for DN_RECV_INVALID_PACKET_CNT (434). A later put in this block replaces this
	    // string, so get(434) returns the later one.
	    detailStatNames.put(DetailStatKeys.DN_RECV_INVALID_PACKET_CNT, "dnRecvInvalidPacketCnt");
	    detailStatNames.put(DetailStatKeys.DN_RECV_INVALID_FRAMEID_CNT, "dnRecvInvalidFrameidCnt");
	    detailStatNames.put(DetailStatKeys.DN_IS_ENABLE_LOWLATE, "dnIsEnableLowlate");
	    detailStatNames.put(DetailStatKeys.DN_DECODED_ADDTION_CNT, "dnDecodedAddtionCnt");
	    detailStatNames.put(DetailStatKeys.DN_PLAY_GAP_CNT, "dnPlayGapCnt");
	    // Second round of puts for keys already entered above. For 430, 432, 433, 444 and 445 the
	    // strings match the first ones, and the map's size and contents stay the same. For 431 and
	    // 434 the strings differ and become the final names.
	    detailStatNames.put(DetailStatKeys.DN_FRAME_RECV_CNT, "dnFrameRecvCnt");
	    // Final name for 431. It replaces dnFrameParseFailCnt from the first put.
	    detailStatNames.put(DetailStatKeys.DN_FRAME_PARSE_FAIL_CNT, "dnFrameParseFailureCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_DECODE_MISS_MUTE_CNT, "dnFrameDecodeMissMuteCnt");
	    detailStatNames.put(DetailStatKeys.DN_FRAME_DECODE_MISS_CODE_CNT, "dnFrameDecodeMissCodeCnt");
	    // Final name for 434. It replaces dnRecvInvalidPacketCnt from the first put.
	    detailStatNames.put(DetailStatKeys.DN_RECV_INVALID_PACKET_CNT, "dnPacketInvalidCnt");
	    detailStatNames.put(DetailStatKeys.DN_RECV_INVALID_FRAMEID_CNT, "dnRecvInvalidFrameidCnt");
	    detailStatNames.put(DetailStatKeys.DN_RS_FEC_RECV_CNT, "dnRsFecRecvCnt");
	    
	    
	    // Names for 600 to 604, the last detail run. Once these lines run, every DetailStatKeys
	    // constant has a name.
	    detailStatNames.put(DetailStatKeys.OT_SDK_VERSION, "otSdkVersion");
	    detailStatNames.put(DetailStatKeys.OT_TERMINAL_TYPE, "otTerminalType");
	    detailStatNames.put(DetailStatKeys.OT_NETWORK_TYPE, "otNetworkType");
	    detailStatNames.put(DetailStatKeys.OT_APP_TYPE, "otAppType");
	    detailStatNames.put(DetailStatKeys.OT_APP_ID, "otAppId");
	   
	    // Player names, one put per PlayerStatKeys constant. Each is the constant name in camel
	    // case with no prefix, for example MY_WAN_IP maps to myWanIp.
	    playerStatNames.put(PlayerStatKeys.APP_TYPE, "appType");
	    playerStatNames.put(PlayerStatKeys.TERMINAL_TYPE, "terminalType");
	    // videoStatNames also uses networkType, for VideoStatKeys.NETWORK_TYPE (813). So one name
	    // appears under two keys in two maps, and a name alone does not tell which family or
	    // number it came from.
	    playerStatNames.put(PlayerStatKeys.NETWORK_TYPE, "networkType");
	    playerStatNames.put(PlayerStatKeys.SVN_VERSION, "svnVersion");
	    playerStatNames.put(PlayerStatKeys.SESSION_LOGIN_SPENT, "sessionLoginSpent");
	    
	    playerStatNames.put(PlayerStatKeys.SDK_BRANCH, "sdkBranch");
	    playerStatNames.put(PlayerStatKeys.FETCH_PROXY_RESULT, "fetchProxyResult");
	    playerStatNames.put(PlayerStatKeys.LOGIN_PROXY_RESULT, "loginProxyResult");
	    playerStatNames.put(PlayerStatKeys.FETCH_PROXY_SPENT, "fetchProxySpent");
	    playerStatNames.put(PlayerStatKeys.TCP_LOGIN_SPENT, "tcpLoginSpent");
	    playerStatNames.put(PlayerStatKeys.UDP_LOGIN_SPENT, "udpLoginSpent");
	    playerStatNames.put(PlayerStatKeys.MP_IP, "mpIp");
	    playerStatNames.put(PlayerStatKeys.MP_TCP_PORT, "mpTcpPort");
	    playerStatNames.put(PlayerStatKeys.MP_UDP_PORT, "mpUdpPort");
	    playerStatNames.put(PlayerStatKeys.LINK_STATE, "linkState");
	    playerStatNames.put(PlayerStatKeys.LINK_TCP_RTT, "linkTcpRtt");
	    playerStatNames.put(PlayerStatKeys.LINK_UDP_RTT, "linkUdpRtt");
	    playerStatNames.put(PlayerStatKeys.MY_WAN_IP, "myWanIp");
	    playerStatNames.put(PlayerStatKeys.STATICS_DURATION, "staticsDuration");
	    
	    playerStatNames.put(PlayerStatKeys.IS_VIDEO_USER, "isVideoUser");
	    playerStatNames.put(PlayerStatKeys.FIRST_AUDIO_SPENT, "firstAudioSpent");
	    playerStatNames.put(PlayerStatKeys.AUDIO_PULL_LATE, "audioPullLate");
	    
	    playerStatNames.put(PlayerStatKeys.HAS_VIDEO, "hasVideo");
	    playerStatNames.put(PlayerStatKeys.IN_CHANNEL_TIME, "inChannelTime");
	    playerStatNames.put(PlayerStatKeys.FIRST_VIDEO_SPENT, "firstVideoSpent");
	    
	    // AKPI names for keys 0 to 34 in key order, one put each.
	    akpiStatNames.put(AkpiStatKeys.AKPI_MY_UID, "akpiMyUid");
	    akpiStatNames.put(AkpiStatKeys.AKPI_APP_TYPE, "akpiAppType");
	    akpiStatNames.put(AkpiStatKeys.AKPI_SID, "akpiSid");
	    akpiStatNames.put(AkpiStatKeys.AKPI_SUB_SID, "akpiSubSid");
	    akpiStatNames.put(AkpiStatKeys.AKPI_SDK_VERSION, "akpiSdkVersion");
	    akpiStatNames.put(AkpiStatKeys.AKPI_TERMINAL_TYPE, "akpiTerminalType");
	    akpiStatNames.put(AkpiStatKeys.AKPI_NETWORK_TYPE, "akpiNetworkType");
	    akpiStatNames.put(AkpiStatKeys.AKPI_CODE_TYPE, "akpiCodeType");
	    akpiStatNames.put(AkpiStatKeys.AKPI_SPEAKER_UID, "akpiSpeakerUid");
	    akpiStatNames.put(AkpiStatKeys.AKPI_IS_VIDEO_USER, "akpiIsVideoUser");
	    akpiStatNames.put(AkpiStatKeys.AKPI_KPI_RESULT, "akpiKpiResult");
	    akpiStatNames.put(AkpiStatKeys.AKPI_MP_IP, "akpiMpIp");
	    akpiStatNames.put(AkpiStatKeys.AKPI_MP_TCP_PORT, "akpiMpTcpPort");
	    akpiStatNames.put(AkpiStatKeys.AKPI_MP_UDP_PORT, "akpiMpUdpPort");
	    akpiStatNames.put(AkpiStatKeys.AKPI_LINK_STATE, "akpiLinkState");
	    akpiStatNames.put(AkpiStatKeys.AKPI_LINK_TCP_RTT, "akpiLinkTcpRtt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_LINK_UDP_RTT, "akpiLinkUdpRtt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_DNL_LOSS_RATE, "akpiDnlLossRate");
	    akpiStatNames.put(AkpiStatKeys.AKPI_UPL_LOSS_RATE, "akpiUplLossRate");
	    akpiStatNames.put(AkpiStatKeys.AKPI_IS_AUDIO_MUTE, "akpiIsAudioMute");
	    akpiStatNames.put(AkpiStatKeys.AKPI_IS_SPEAKING, "akpiIsSpeaking");
	    akpiStatNames.put(AkpiStatKeys.AKPI_PACKET_RECV_CNT, "akpiPacketRecvCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_FEC_RECV_CNT, "akpiFecRecvCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_RECV_RAW_CNT, "akpiRecvRawCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_FRAME_DECODED_CNT, "akpiFrameDecodedCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_FRAME_PLAY_CNT, "akpiFramePlayCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_FRAME_LOSS_CNT, "akpiFrameLossCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_FRAME_DISCARD_CNT, "akpiFrameDiscardCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_TOTAL_RTT, "akpiTotalRtt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_PLAY_DELAY, "akpiPlayDelay");
	    akpiStatNames.put(AkpiStatKeys.AKPI_TOTAL_AUDIO_DELAY, "akpiTotalAudioDelay");
	    akpiStatNames.put(AkpiStatKeys.AKPI_AUDIO_ERRORS, "akpiAudioErrors");
	    akpiStatNames.put(AkpiStatKeys.AKPI_STATCIS_DURATION, "akpiStatcisDuration");
	    akpiStatNames.put(AkpiStatKeys.AKPI_RSFEC_REC_CNT, "akpiRsfecRecCnt");
	    akpiStatNames.put(AkpiStatKeys.AKPI_FRAME_DISCARD_IN_ACTIVE_CNT, "akpiFrameDiscardInActiveCnt");
	    
	    // Stream names are only partly in key order: 13, 16 to 18, 33 and 59 are put further down.
	    // The strings are lower case with the underscores of the constant names removed.
	    streamStatNames.put(StreamStatKeys.TOTAL_STREAM_FLOW, "totalstreamflow");
	    streamStatNames.put(StreamStatKeys.VALID_STREAM_FLOW, "validstreamflow");
	    streamStatNames.put(StreamStatKeys.SER_TOTAL_STREAM_FLOW, "sertotalstreamflow");
	    streamStatNames.put(StreamStatKeys.SER_VALID_STREAM_FLOW, "servalidstreamflow");
	    streamStatNames.put(StreamStatKeys.SIGNAL_UP_FLOW, "signalupflow");
	    streamStatNames.put(StreamStatKeys.SIGNAL_DOWN_FLOW, "signaldownflow");
	    streamStatNames.put(StreamStatKeys.REAL_UPSTREAM_NUM, "realupstreamnum");
	    streamStatNames.put(StreamStatKeys.MAX_UPSTREAM_NUM, "maxupstreamnum");
	    streamStatNames.put(StreamStatKeys.SUBSCRIBE_TIMEOUT_TIMES, "subscribetimeouttimes");
	    streamStatNames.put(StreamStatKeys.SUBSCRIBE_FAIL_TIMES, "subscribefailtimes");
	    streamStatNames.put(StreamStatKeys.SUBSCRIBE_SUCCESS_TIMES, "subscribesuccesstimes");
	    streamStatNames.put(StreamStatKeys.IS_SUPPORT_UPNP, "issupportupnp");
	    streamStatNames.put(StreamStatKeys.IS_WAN_IP, "iswanip");
	    streamStatNames.put(StreamStatKeys.TOTAL_PEER_NODES, "totalpeernodes");
	    streamStatNames.put(StreamStatKeys.ACTIVE_PUNCH_NODES, "activepunchnodes");
	    streamStatNames.put(StreamStatKeys.PASSIVE_PUNCH_NODES, "passivepunchnodes");
	    streamStatNames.put(StreamStatKeys.IS_ONLY_PUNCH_OUT, "isonlypunchout");
	    streamStatNames.put(StreamStatKeys.LAN_PEER_NODES, "lanpeernodes");
	    streamStatNames.put(StreamStatKeys.TOTAL_ELIMINATE_NODES, "totaleliminatenodes");
	    streamStatNames.put(StreamStatKeys.CURE_ELIMINATE_NODES, "cureliminatenodes");
	    streamStatNames.put(StreamStatKeys.TRY_PUNCH_NUM, "trypunchnum");
	    streamStatNames.put(StreamStatKeys.PUNCH_FAIL_NUM, "punchfailnum");
	    streamStatNames.put(StreamStatKeys.IS_UDP_CONNECTED, "isudpconnected");
	    streamStatNames.put(StreamStatKeys.SUBSTREAM_MAX_DELAY, "substreammaxdelay");
	    streamStatNames.put(StreamStatKeys.SUBSCRIBE_LOST_RATIO, "subscribelostratio");
	    streamStatNames.put(StreamStatKeys.MAX_TO_PROXY_DELAY, "maxtoproxydelay");
	    streamStatNames.put(StreamStatKeys.SERVER_SIGNAL_UP_FLOW, "serversignalupflow");
	    streamStatNames.put(StreamStatKeys.SERVER_P2P_SIGNAL_UP_FLOW, "serverp2psignalupflow");
	    streamStatNames.put(StreamStatKeys.SERVER_P2P_SIGNAL_DOWN_FLOW, "serverp2psignaldownflow");
	    streamStatNames.put(StreamStatKeys.INVALID_PACKET_NUM, "invalidpacketnum");
	    streamStatNames.put(StreamStatKeys.P2P_PLUGIN_TYPE, "p2pplugintype");
	    streamStatNames.put(StreamStatKeys.SEND_VIDEO_NUM, "sendvideonum");
	    streamStatNames.put(StreamStatKeys.SPK_LOSS_COUNT, "spklosscount");
	    streamStatNames.put(StreamStatKeys.LATE_PACK_COUNT, "latepackcount");
	    // This is the name for stream key 85. VideoStatKeys.VIDEO_SEND_COUNT (0) maps to
	    // videoSendCount in the other map, so the two names differ only in letter case.
	    streamStatNames.put(StreamStatKeys.VIDEO_SEND_COUNT, "videosendcount");
	    streamStatNames.put(StreamStatKeys.VIDEO_RECV_COUNT, "videorecvcount");
	    streamStatNames.put(StreamStatKeys.TOO_MUCH_SIGNAL_UP_FLOW, "toomuchsignalupflow");
	    streamStatNames.put(StreamStatKeys.TOO_MUCH_SIGNAL_DOWN_FLOW, "toomuchsignaldownflow");
	    // This is the last put. Once it runs, the static block is done, and no code in this class
	    // writes to any of the five maps again.
	    streamStatNames.put(StreamStatKeys.UPLOAD_NUM_DIFF, "uploadnumdiff");
	  }
}
