package nativemap.java;

/**
 * Holds the numeric code tables as enums. Each enum keeps its integer in value and maps it back
 * with a static valueOf(int). That method takes an int, so it sits beside the implicit
 * valueOf(String) rather than replacing it.
 */
public class Types {

	/**
	 * return status/error codes
	 */

	/**
	 * AAC decoder errors
	 */
	public enum AAC_DECODER_ERROR{
		/**
		 * Codes below 0x1000 lie outside every bracketed group.
		 */
		AAC_DEC_OK						(0x0000),
		AAC_DEC_OUT_OF_MEMORY			(0x0002),
		AAC_DEC_UNKNOWN					(0x0005),

		/**
		 * The lower-case constants mark the inclusive bounds of each error group: sync 0x1000 to
		 * 0x1FFF, init 0x2000 to 0x2FFF, decode 0x4000 to 0x4FFF, and ancillary data 0x8000 to
		 * 0x8FFF. The top hex digit gives the group, e.g. 0x4005 >> 12 is 4, the decode group.
		 */
		aac_dec_sync_error_start			(0x1000),
		AAC_DEC_TRANSPORT_SYNC_ERROR		(0x1001),
		AAC_DEC_NOT_ENOUGH_BITS			(0x1002),
		aac_dec_sync_error_end			(0x1FFF),

		aac_dec_init_error_start			(0x2000),
		AAC_DEC_INVALID_HANDLE			(0x2001),
		AAC_DEC_UNSUPPORTED_AOT			(0x2002),
		AAC_DEC_UNSUPPORTED_FORMAT		(0x2003),
		AAC_DEC_UNSUPPORTED_ER_FORMAT		(0x2004),
		AAC_DEC_UNSUPPORTED_EPCONFIG		(0x2005),
		AAC_DEC_UNSUPPORTED_MULTILAYER		(0x2006),
		AAC_DEC_UNSUPPORTED_CHANNELCONFIG	(0x2007),
		AAC_DEC_UNSUPPORTED_SAMPLINGRATE	(0x2008),
		AAC_DEC_INVALID_SBR_CONFIG		(0x2009),
		AAC_DEC_SET_PARAM_FAIL			(0x200A),
		AAC_DEC_NEED_TO_RESTART           (0x200B),
		aac_dec_init_error_end		    (0x2FFF),

		aac_dec_decode_error_start		(0x4000),
		AAC_DEC_TRANSPORT_ERROR			(0x4001),
		AAC_DEC_PARSE_ERROR				(0x4002),
		AAC_DEC_UNSUPPORTED_EXTENSION_PAYLOAD	(0x4003),
		AAC_DEC_DECODE_FRAME_ERROR		(0x4004),
		AAC_DEC_CRC_ERROR				(0x4005),
		AAC_DEC_INVALID_CODE_BOOK			(0x4006),
		AAC_DEC_UNSUPPORTED_PREDICTION		(0x4007),
		AAC_DEC_UNSUPPORTED_CCE			(0x4008),
		AAC_DEC_UNSUPPORTED_LFE			(0x4009),
		AAC_DEC_UNSUPPORTED_GAIN_CONTROL_DATA   (0x400A),
		AAC_DEC_UNSUPPORTED_SBA           (0x400B),
		AAC_DEC_TNS_READ_ERROR            (0x400C),
		AAC_DEC_RVLC_ERROR                (0x400D),
		aac_dec_decode_error_end			(0x4FFF),

		aac_dec_anc_data_error_start		(0x8000),
		AAC_DEC_ANC_DATA_ERROR				(0x8001),
		AAC_DEC_TOO_SMALL_ANC_BUFFER		(0x8002),
		AAC_DEC_TOO_MANY_ANC_ELEMENTS		(0x8003),
		/**
		 * The comma before the semicolon is legal Java and leaves the last entry ending like the
		 * others.
		 */
		aac_dec_anc_data_error_end		(0x8FFF),;

		private int value;
		private AAC_DECODER_ERROR(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Every constant above needs a case here. A code with no case returns AAC_DEC_OK, and that
		 * includes an in-range code with no constant of its own, such as 0x1003.
		 */
		public static AAC_DECODER_ERROR valueOf(int value) {
			switch(value){
				case 0x0000: return AAC_DEC_OK;
				case 0x0002: return AAC_DEC_OUT_OF_MEMORY;
				case 0x0005: return AAC_DEC_UNKNOWN;
				case 0x1000: return aac_dec_sync_error_start;
				case 0x1001: return AAC_DEC_TRANSPORT_SYNC_ERROR;
				case 0x1002: return AAC_DEC_NOT_ENOUGH_BITS;
				case 0x1FFF: return aac_dec_sync_error_end;
				case 0x2000: return aac_dec_init_error_start;
				case 0x2001: return AAC_DEC_INVALID_HANDLE;
				case 0x2002: return AAC_DEC_UNSUPPORTED_AOT;
				case 0x2003: return AAC_DEC_UNSUPPORTED_FORMAT;
				case 0x2004: return AAC_DEC_UNSUPPORTED_ER_FORMAT;
				case 0x2005: return AAC_DEC_UNSUPPORTED_EPCONFIG;
				case 0x2006: return AAC_DEC_UNSUPPORTED_MULTILAYER;
				case 0x2007: return AAC_DEC_UNSUPPORTED_CHANNELCONFIG;
				case 0x2008: return AAC_DEC_UNSUPPORTED_SAMPLINGRATE;
				case 0x2009: return AAC_DEC_INVALID_SBR_CONFIG;
				case 0x200A: return AAC_DEC_SET_PARAM_FAIL;
				case 0x200B: return AAC_DEC_NEED_TO_RESTART;
				case 0x2FFF: return aac_dec_init_error_end;
				case 0x4000: return aac_dec_decode_error_start;
				case 0x4001: return AAC_DEC_TRANSPORT_ERROR;
				case 0x4002: return AAC_DEC_PARSE_ERROR;
				case 0x4003: return AAC_DEC_UNSUPPORTED_EXTENSION_PAYLOAD;
				case 0x4004: return AAC_DEC_DECODE_FRAME_ERROR;
				case 0x4005: return AAC_DEC_CRC_ERROR;
				case 0x4006: return AAC_DEC_INVALID_CODE_BOOK;
				case 0x4007: return AAC_DEC_UNSUPPORTED_PREDICTION;
				case 0x4008: return AAC_DEC_UNSUPPORTED_CCE;
				case 0x4009: return AAC_DEC_UNSUPPORTED_LFE;
				case 0x400A: return AAC_DEC_UNSUPPORTED_GAIN_CONTROL_DATA;
				case 0x400B: return AAC_DEC_UNSUPPORTED_SBA;
				case 0x400C: return AAC_DEC_TNS_READ_ERROR;
				case 0x400D: return AAC_DEC_RVLC_ERROR;
				case 0x4FFF: return aac_dec_decode_error_end;
				case 0x8000: return aac_dec_anc_data_error_start;
				case 0x8001: return AAC_DEC_ANC_DATA_ERROR;
				case 0x8002: return AAC_DEC_TOO_SMALL_ANC_BUFFER;
				case 0x8003: return AAC_DEC_TOO_MANY_ANC_ELEMENTS;
				case 0x8FFF: return aac_dec_anc_data_error_end;
			}
			return AAC_DEC_OK;
		}
	}

	/******************* Encoder library ******************/
	/**
	 * Parameter type
	 */
	public enum AACENC_PARAM{
		AACENC_AOT(            0x0100),  /*!< Audio object type. */
		AACENC_BITRATE(        0x0101),  /*!< Total encoder bitrate. */
		AACENC_BITRATEMODE(    0x0102),  /*!< Bitrate mode. */
		AACENC_SAMPLERATE(     0x0103),  /*!< Audio input data sampling rate. */
		AACENC_SBR_MODE(       0x0104),  /*!< SBR mode. */
		AACENC_GRANULE_LENGTH( 0x0105),  /*!< Core encoder frame length. */
		AACENC_CHANNELMODE(    0x0106),  /*!< Channel mode. */
		AACENC_CHANNELORDER(   0x0107),  /*!< Channel ordering. */
		AACENC_SBR_RATIO(      0x0108),  /*!< SBR ratio setting. */
		AACENC_AFTERBURNER(    0x0200),  /*!< Afterburner. */
		AACENC_BANDWIDTH(      0x0203),  /*!< Audio input bandwidth. */
		AACENC_TRANSMUX(       0x0300),  /*!< Transport type. */
		AACENC_HEADER_PERIOD(  0x0301),  /*!< Frame count period for sending in-band configuration. */
		AACENC_SIGNALING_MODE( 0x0302),  /*!< Signaling mode of the extension AOT. */
		AACENC_TPSUBFRAMES(    0x0303),
		AACENC_PROTECTION(     0x0306),  /*!< Channel protection. */
		AACENC_ANCILLARY_BITRATE( 0x0500), /*!< Ancillary data bitrate. */
		AACENC_METADATA_MODE(  0x0600),  /*!< Meta data encoder mode. */
		AACENC_CONTROL_STATE(  0xFF00),  /*!< Encoder control state. */
		AACENC_NONE(           0xFFFF);

		private int value;
		private AACENC_PARAM(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Unmatched codes return AACENC_AOT, not AACENC_NONE. A new constant needs a case here as
		 * well, or it maps back to AACENC_AOT.
		 */
		public static AACENC_PARAM valueOf(int value) {
			switch(value){
				case 0x0100: return AACENC_AOT;
				case 0x0101: return AACENC_BITRATE;
				case 0x0102: return AACENC_BITRATEMODE;
				case 0x0103: return AACENC_SAMPLERATE;
				case 0x0104: return AACENC_SBR_MODE;
				case 0x0105: return AACENC_GRANULE_LENGTH;
				case 0x0106: return AACENC_CHANNELMODE;
				case 0x0107: return AACENC_CHANNELORDER;
				case 0x0108: return AACENC_SBR_RATIO;
				case 0x0200: return AACENC_AFTERBURNER;
				case 0x0203: return AACENC_BANDWIDTH;
				case 0x0300: return AACENC_TRANSMUX;
				case 0x0301: return AACENC_HEADER_PERIOD;
				case 0x0302: return AACENC_SIGNALING_MODE;
				case 0x0303: return AACENC_TPSUBFRAMES;
				case 0x0306: return AACENC_PROTECTION;
				case 0x0500: return AACENC_ANCILLARY_BITRATE;
				case 0x0600: return AACENC_METADATA_MODE;
				case 0xFF00: return AACENC_CONTROL_STATE;
				case 0xFFFF: return AACENC_NONE;
			}
			return AACENC_AOT;
		}
	}

	public enum AACENC_METADATA_DRC_PROFILE {
		AACENC_METADATA_DRC_NONE(       0),
		AACENC_METADATA_DRC_FILMSTANDARD( 1),
		AACENC_METADATA_DRC_FILMLIGHT(    2),
		AACENC_METADATA_DRC_MUSICSTANDARD(3),
		AACENC_METADATA_DRC_MUSICLIGHT(   4),
		AACENC_METADATA_DRC_SPEECH(       5),;

		private int value;
		private AACENC_METADATA_DRC_PROFILE(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Values 0 to 5 map one to one. Any other value returns AACENC_METADATA_DRC_NONE.
		 */
		public static AACENC_METADATA_DRC_PROFILE valueOf(int value) {
			switch(value){
				case 0: return AACENC_METADATA_DRC_NONE;
				case 1: return AACENC_METADATA_DRC_FILMSTANDARD;
				case 2: return AACENC_METADATA_DRC_FILMLIGHT;
				case 3: return AACENC_METADATA_DRC_MUSICSTANDARD;
				case 4: return AACENC_METADATA_DRC_MUSICLIGHT;
				case 5: return AACENC_METADATA_DRC_SPEECH;
			}
			return AACENC_METADATA_DRC_NONE;
		}
	}

	/**
	 * Encoder errors
	 */
	public enum AACENC_ERROR {
		AACENC_OK                  	( 0x0000 ),   /*!< No error happened. All fine. */
		AACENC_INVALID_HANDLE      	( 0x0020 ),   /*!< Handle passed to function call was invalid. */
		AACENC_MEMORY_ERROR        	( 0x0021 ),   /*!< Memory allocation failed. */
		AACENC_UNSUPPORTED_PARAMETER	( 0x0022 ),   /*!< Parameter not available. */
		AACENC_INVALID_CONFIG      	( 0x0023 ),   /*!< Configuration not provided. */
		AACENC_INIT_ERROR          	( 0x0040 ),   /*!< General initialization error. */
		AACENC_INIT_AAC_ERROR      	( 0x0041 ),   /*!< AAC library initialization error. */
		AACENC_INIT_SBR_ERROR	    ( 0x0042 ),   /*!< SBR library initialization error. */
		AACENC_INIT_TP_ERROR		( 0x0043 ),   /*!< Transport library initialization error. */
		AACENC_INIT_META_ERROR	    ( 0x0044 ),   /*!< Meta data library initialization error. */
		AACENC_ENCODE_ERROR        	( 0x0060 ),   /*!< The encoding process was interrupted by an
												  unexpected error. */
		AACENC_ENCODE_EOF          	( 0x0080 );   /*!< End of file reached. */

		private int value;
		private AACENC_ERROR(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Unmatched codes return AACENC_OK, e.g. 0x0024, which lies between INVALID_CONFIG and
		 * INIT_ERROR.
		 */
		public static AACENC_ERROR valueOf(int value) {
			switch(value){
				case 0x0000: return AACENC_OK;
				case 0x0020: return AACENC_INVALID_HANDLE;
				case 0x0021: return AACENC_MEMORY_ERROR;
				case 0x0022: return AACENC_UNSUPPORTED_PARAMETER;
				case 0x0023: return AACENC_INVALID_CONFIG;
				case 0x0040: return AACENC_INIT_ERROR;
				case 0x0041: return AACENC_INIT_AAC_ERROR;
				case 0x0042: return AACENC_INIT_SBR_ERROR;
				case 0x0043: return AACENC_INIT_TP_ERROR;
				case 0x0044: return AACENC_INIT_META_ERROR;
				case 0x0060: return AACENC_ENCODE_ERROR;
				case 0x0080: return AACENC_ENCODE_EOF;
			}
			return AACENC_OK;
		}
	}

	/**
	 * Encoder control flags
	 */
	public enum AACENC_CTRLFLAGS{
		/**
		 * Apart from INIT_NONE and INIT_ALL, each value is a single bit. 0xFFFF has every one of
		 * those bits set.
		 */
		AACENC_INIT_NONE        (0x0000),
		AACENC_INIT_CONFIG      (0x0001),
		AACENC_INIT_STATES      (0x0002),
		AACENC_INIT_TRANSPORT   (0x1000),
		AACENC_RESET_INBUFFER   (0x2000),
		AACENC_INIT_ALL         (0xFFFF);

		private int value;
		private AACENC_CTRLFLAGS(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Only exact single values map back. A combined mask such as INIT_CONFIG | INIT_STATES =
		 * 0x0003 has no case and returns AACENC_INIT_NONE.
		 */
		public static AACENC_CTRLFLAGS valueOf(int value) {
			switch(value){
				case 0x0000: return AACENC_INIT_NONE;
				case 0x0001: return AACENC_INIT_CONFIG;
				case 0x0002: return AACENC_INIT_STATES;
				case 0x1000: return AACENC_INIT_TRANSPORT;
				case 0x2000: return AACENC_RESET_INBUFFER;
				case 0xFFFF: return AACENC_INIT_ALL;
			}
			return AACENC_INIT_NONE;
		}
	}

	public enum AACENC_BufferIdentifier{
		IN_AUDIO_DATA       (0),  /* identifier for input audio buffer */
		IN_ANCILLRY_DATA    (1),  /*!< identifier for input ancillary buffer */
		IN_METADATA_SETUP   (2),  /*!< identifier for input meta data buffer */
		OUT_BITSTREAM_DATA  (3),  /*!< identifier for output bitstream buffer */
		OUT_AU_SIZES        (4),;  /*!< identifier for optional output au sizes buffer */
		private int value;
		private AACENC_BufferIdentifier(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Identifiers run consecutively from 0 to 4. Anything outside that range returns
		 * IN_AUDIO_DATA.
		 */
		public static AACENC_BufferIdentifier valueOf(int value) {
			switch(value){
				case 0: return IN_AUDIO_DATA;
				case 1: return IN_ANCILLRY_DATA;
				case 2: return IN_METADATA_SETUP;
				case 3: return OUT_BITSTREAM_DATA;
				case 4: return OUT_AU_SIZES;
			}
			return IN_AUDIO_DATA;
		}
	}


	/******************* Decoder library ******************/
		/**
		 * AAC decoder library parameters
		 */

	public enum AACDEC_PARAM{
		AAC_PCM_OUTPUT_INTERLEAVED(      0x0000),   /*!< Output signal interleaving. */
		AAC_PCM_OUTPUT_CHANNELS(         0x0001),   /*!< Amount of output audio channels. */
		AAC_PCM_DUAL_CHANNEL_OUTPUT_MODE(0x0002),   /*!< How dual channel audio is output. */
		AAC_PCM_OUTPUT_CHANNEL_MAPPING(  0x0003),   /*!< Output buffer channel ordering. */
		AAC_CONCEAL_METHOD(              0x0100),   /*!< Error concealment: Processing method. */

		AAC_DRC_BOOST_FACTOR(            0x0200),   /*!< Scaling factor for boosting gain adjusted
																PCM output. */
		AAC_DRC_ATTENUATION_FACTOR(      0x0201),   /*!< Scaling factor for attenuating  gain adjusted
																PCM output. */
		AAC_DRC_REFERENCE_LEVEL(         0x0202),   /*!< Target reference level for output gain
																adaption. */
		AAC_DRC_HEAVY_COMPRESSION(       0x0203),   /*!< En/Disable heavy compression. */
		AAC_QMF_LOWPOWER(                0x0300),   /*!< QMF bank low power mode. */
		AAC_MPEGS_ENABLE(                 0x0500),   /*!< Enable decoding of MPEG-Surround. */

		AAC_TPDEC_CLEAR_BUFFER(          0x0603 ),  /*!< Clear internal bit buffer of transport layer. */;

		private int value;
		private AACDEC_PARAM(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Unmatched codes return AAC_PCM_OUTPUT_INTERLEAVED, e.g. 0x0400, which lies between the
		 * QMF and MPEG-Surround entries.
		 */
		public static AACDEC_PARAM valueOf(int value) {
			switch(value){
				case 0x0000: return AAC_PCM_OUTPUT_INTERLEAVED;
				case 0x0001: return AAC_PCM_OUTPUT_CHANNELS;
				case 0x0002: return AAC_PCM_DUAL_CHANNEL_OUTPUT_MODE;
				case 0x0003: return AAC_PCM_OUTPUT_CHANNEL_MAPPING;
				case 0x0100: return AAC_CONCEAL_METHOD;

				case 0x0200: return AAC_DRC_BOOST_FACTOR;
				case 0x0201: return AAC_DRC_ATTENUATION_FACTOR;
				case 0x0202: return AAC_DRC_REFERENCE_LEVEL;
				case 0x0203: return AAC_DRC_HEAVY_COMPRESSION;
				case 0x0300: return AAC_QMF_LOWPOWER;

				case 0x0500: return AAC_MPEGS_ENABLE;
				case 0x0603 : return AAC_TPDEC_CLEAR_BUFFER;
			}
			return AAC_PCM_OUTPUT_INTERLEAVED;
		}
	}
}
