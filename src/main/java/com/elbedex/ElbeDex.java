/*
 * Declares the Java side of a native imaging engine as static native methods, plus the constants
 * and plain data classes passed across that boundary. Everything is addressed by int handles:
 * createContext yields a context, and filters, effects, games and trackers are created,
 * configured, applied per frame and destroyed against it, mostly with OF_FrameData carrying
 * per-frame input and results. Four game types deliver events through static listener slots, one
 * per game, shared process-wide. The static initializer loads the JNI library when the class is
 * first initialized.
 */
package com.elbedex;

import android.content.res.AssetManager;

public class ElbeDex
{
	/**
	 * Filter names are strings of the kind createFilter takes as strFilterName, while the int
	 * constants after them are parameter indexes of the kind the filter and effect param methods
	 * take as iIndex.
	 */
	public static final String KFilterBeauty5 = "BeautyFilter5"; // 皮肤美容5档
	public static final int KParamBeautyIntensity = 0;
	public static final int KParamWhiteness = 1;

	public static final String KFilterFaceLifting = "FaceLiftingFilter"; // 美型
	/**
	 * The face-lifting indexes are sparse and not declared in ascending order (0, 8, 5, 15, 12,
	 * 18, 21, 24), so code cannot loop over 0..7 to visit them; each constant must be used by
	 * name.
	 */
	public static final int OF_ParamFilterFaceLifting_ThinIntensity = 0;
	public static final int OF_ParamFilterFaceLifting_BigEyeIntensity = 8;
	public static final int OF_ParamFilterFaceLifting_SmallfaceIntensity = 5;
	public static final int OF_ParamFilterFaceLifting_MouthIntensity = 15;
	public static final int OF_ParamFilterFaceLifting_NoseIntensity = 12;
	public static final int OF_ParamFilterFaceLifting_SquashedFaceIntensity = 18;
	public static final int OF_ParamFilterFaceLifting_ChinLiftingIntensity = 21;
	public static final int OF_ParamFilterFaceLifting_ForeheadLiftingIntensity = 24;

	public static final String KFilterCopy = "CopyFilter"; // 仅拷贝

	public static final String KFilterLookUpTable = "LookUpTableFilter"; // LookUpTable
	public static final String KFilterBasicThinFace = "BasicThinFaceFilter"; // 基础瘦脸

	/**
	 * These continue the KParam numbering from KParamBeautyIntensity and KParamWhiteness, so
	 * KParam values run 0 through 6 without repeats, though they overlap the face-lifting and
	 * particle indexes (for example 0 and 5).
	 */
	public static final int KParamGaussSize = 2;
	public static final int KParamRaduis = 3;
	public static final int KParamStep = 4;
	public static final int KParamEps = 5;

	public static final String KFilter3DAR = "Ar3dfilter"; // AR滤镜
	public static final int KParamStrength = 6;

	// 定义相机的类型
	public static final int OF_ArCameraType_GYRO = 0;
	public static final int OF_ArCameraType_IMU = 1;
	public static final int OF_ArCameraType_SLAM = 2;
	public static final int OF_ArCameraType_Marker = 3;
	public static final int OF_ArCameraType_MarkerLess = 4;

	// 定义 3D 镜像模式
	public static final int MirrorMode_NotSet = 0;
	public static final int MirrorMode_ForceMirror = 1;
	public static final int MirrorMode_NotMirror = 2;

	// 定义混合模式
	public static final int OF_BlendMode_Normal = 0;
	public static final int OF_BlendMode_Substract = 1;
	public static final int OF_BlendMode_Multiply = 2;
	public static final int OF_BlendMode_Overlay = 3;
	public static final int OF_BlendMode_SoftLight = 4;
	public static final int OF_BlendMode_HardLight = 5;
	public static final int OF_BlendMode_LinearLight = 6;
	public static final int OF_BlendMode_Screen = 7;
	public static final int OF_BlendMode_ColorBurn = 8;

	// 手势类型
	public static final int Gesture_Unknow = 0x0000;
	public static final int Gesture_V = 0x0001;
	public static final int Gesture_ThumbUp = 0x0002;
	public static final int Gesture_OneHandHeart = 0x0003;
	public static final int Gesture_Lift = 0x0004;
	public static final int Gesture_TwoHandHeart = 0x0005;
	/**
	 * One past the largest gesture code 0x0005, so valid gesture codes are 0 to 5 inclusive and
	 * six types exist, Gesture_Unknow included.
	 */
	public static final int Gesture_TYPE_MAX = 6;

	// effect 粒子特效参数(滤镜)
	public static final int OF_ParamFilterParticle_TranslateX = 0;
	public static final int OF_ParamFilterParticle_TranslateY = 1;
	public static final int OF_ParamFilterParticle_TranslateZ = 2;
	public static final int OF_ParamFilterParticle_RotateX = 3;
	public static final int OF_ParamFilterParticle_RotateY = 4;
	public static final int OF_ParamFilterParticle_RotateZ = 5;
	public static final int OF_ParamFilterParticle_Scale = 6;
	public static final int OF_ParamFilterParticle_ColorR = 7;
	public static final int OF_ParamFilterParticle_ColorG = 8;
	public static final int OF_ParamFilterParticle_ColorB = 9;
	public static final int OF_ParamFilterParticle_ColorA = 10;

	/**
	 * Handles are plain ints, and 0 is the value named as invalid here.
	 */
	public static final int OF_INVALID_HANDLE = 0;

	// 定义配置参数索引
	public static final int OF_ConfigKey_RenderType = 0;
	public static final int OF_ConfigKey_GlobalResDir = 1;
	public static final int OF_ConfigKey_IsSaveJsonPretty = 2;
	public static final int OF_ConfigKey_IsMirror = 3;
	public static final int OF_ConfigKey_ScreenWidth = 4;
	public static final int OF_ConfigKey_ScreenHeight = 5;
	public static final int OF_ConfigKey_ScreenOrientation = 6;
	public static final int OF_ConfigKey_IsSaveEffectLatestVersion = 7;
	public static final int OF_ConfigKey_Animation2DPlaySpeed = 8;
	public static final int OF_ConfigKey_DeviceLevel = 9;

	// 定义程序返回码
	public static final int OF_Result_Success = 0;
	/**
	 * Only OF_Result_Success is zero, which matches the rule noted at prepareFrameData that zero
	 * means success and anything else failure.
	 */
	public static final int OF_Result_Failed = 1;
	public static final int OF_Result_NotInit = 2;
	public static final int OF_Result_InvalidInput = 3;
	public static final int OF_Result_InvalidFilter = 4;
	public static final int OF_Result_InvalidEffect = 5;
	public static final int OF_Result_AnimationStoped = 6;

	// 设备性能级别
	public static final int OF_DeviceLevel_0 = 0;
	/**
	 * Three device levels, numbered 0 to 2.
	 */
	public static final int OF_DeviceLevel_1 = 1;
	public static final int OF_DeviceLevel_2 = 2;

	/**
	 * Takes the app's AssetManager and a target directory path, so it runs with an Android context
	 * available, before anything that reads resources from that directory.
	 */
	public static native int extractAssets(AssetManager assets, String strDir);

	/**
	 * The returned int is the context handle that nearly every later call takes as iContext, so a
	 * context must exist before filters, effects or games can be created.
	 */
	public static native int createContext();

	public static native int destroyContext(int iContext);

	public static native int createFilter(int iContext, String strFilterName);

	public static native int destroyFilter(int iContext, int iFilter);

	public static native String getFilterType(int iContext, int iFilter);

	public static native int getFilterParamCount(int iContext, int iFilter);

	/**
	 * Fills the caller-supplied OF_Paramf in place and returns an int status, while the setter and
	 * getters below return the float value directly.
	 */
	public static native int getFilterParamfData(int iContext, int iFilter, int iIndex, OF_Paramf param);

	public static native float setFilterParamf(int iContext, int iFilter, int iIndex, float val);

	public static native float getFilterParamf(int iContext, int iFilter, int iIndex);

	public static native float getFilterDefaultParamf(int iContext, int iFilter, int iIndex);

	/**
	 * Both ext-data calls take the abstract FilterExtData, so any of its subclasses declared below
	 * can be passed.
	 */
	public static native int getFilterExtData(int iContext, int iFilter, FilterExtData ext_data);

	public static native int setFilterExtData(int iContext, int iFilter, FilterExtData ext_data);

	public static native int setLookupTable(int iContext, int iFilter, String file_path);

	public static native int setConfigInt(int iContext, int iKey, int iVal);

	public static native int setConfigBool(int iContext, int iKey, boolean bOn);

	/**
	 * AR cameras take no context; their handles are used with applyArCamera and destroyArCamera,
	 * and the type is one of the OF_ArCameraType constants.
	 */
	public static native int createArCamera(int iArCameraType);

	public static native int destroyArCamera(int iArCameraHandle);

	/**
	 * Effects load either from a root directory plus config file name or from in-memory data
	 * strings; the update variants reuse an existing effect handle instead of creating a new one.
	 */
	public static native int createEffectFromFile(int iContext, String strRootDir, String strConfigName);

	public static native int createEffectFromData(int iContext, String data, String extra);

	public static native int updateEffectFromFile(int iContext, int iEffectHandle, String strRootDir, String strConfigName);

	public static native int updateEffectFromData(int iContext, int iEffectHandle, String data, String extra);

	public static native int destroyEffect(int iContext, int iEffectHandle);

	/**
	 * The OF_EffectInfo passed in already holds 30-slot sceneList and filterList arrays from its
	 * constructor.
	 */
	public static native int getEffectInfo(int iContext, int iEffectHandle, OF_EffectInfo pEffectInfo);

	public static native int setEffectMirrorMode(int iContext, int iEffectHandle, int iMirrorMode);

	public static native int setEffectTrackData(int iContext, int iEffectHandle, OF_EffectTrackDataArr trackDataArr);

	public static native int playEffectAnimation(int iContext, int iEffectHandle);

	public static native int pauseEffectAnimation(int iContext, int iEffectHandle);

	public static native int restartEffectAnimation(int iContext, int iEffectHandle);

	/**
	 * The seek position is given in milliseconds as an int.
	 */
	public static native int seekEffectAnimation(int iContext, int iEffectHandle, int iTimeMs);

	public static native float getEffectParam(int iContext, int iEffectHandle, int iFilterIndex);

	public static native int setEffectParam(int iContext, int iEffectHandle, int iFilterIndex, float val);

	// 返回 0 成功，返回不0 失败
	public static native int prepareFrameData(int iContext, int iWidth, int iHeight, OF_FrameData frameData);

	/**
	 * initTracker and removeTracker take no context argument, unlike changeTracker, addTracker and
	 * processTracker.
	 */
	public static native int changeTracker(int iContext,OF_FrameData frameData, OF_Transform t);

	public static native int initTracker(OF_FrameData frameData, OF_Transform t, int flags);

	public static native int addTracker(int iContext, OF_FrameData frameData, OF_Rect rect, int flags);

	public static native int removeTracker(int flags);

	public static native int processTracker(int iContext, OF_FrameData frameData, int width);

	/**
	 * applyFilter and applyEffect take the same parameter list, so switching between a filter and
	 * an effect means swapping the handle and the method, not rebuilding the arguments.
	 */
	public static native int applyFilter(int iContext, int iFilterHandle, int iWidth, int iHeight, int iTextureID, int iTextureTarget, int iInFormat, int iOutFormat, int iNodeType, int iTimeStamp, OF_FrameData frameData);

	public static native int applyEffect(int iContext, int iEffectHandle, int iWidth, int iHeight, int iTextureID, int iTextureTarget, int iInFormat, int iOutFormat, int iNodeType, int iTimeStamp, OF_FrameData frameData);

	public static native int createSegment(String modelPath);

	public static native int destorySegment(int handle);

	public static native int createGesture(String modelPath);

	public static native int destoryGesture(int handle);

	public static native int applySegment(int iContext, int iWidth, int iHeight, int iTextureID, int iTextureTarget, int iTimeStamp, int offfScreenRender);

	public static native int applyGesture(int iContext, int iWidth, int iHeight, int iTextureID, int iTextureTarget, OF_GestureFrameDataArr gestureDataArr);

	/**
	 * For NV12 a w×h frame occupies w*h*3/2 bytes, a full-size Y plane plus an interleaved UV
	 * plane at a quarter of that size each for U and V. For example, 640×480 gives 460800 bytes
	 * and 320×240 gives 115200.
	 */
	public static native int nv12DownSample(byte[] src, byte[] dest, int srcW, int srcH, int dstW, int dstH);

	public static native int apply3dArFilter(int iContext, int iEffectHandle, int iCurNode, int iWidth, int iHeight, int iTextureID, int iTextureTarget, int iInFormat, int iOutFormat, int iTimeStamp, OF_FrameData frameData);

	public static native int set3dArData(int iContext, int iEffectHandle, int iDataType, String strData, String strExtra);

	public static native int applyArCamera(int iArCameraHandle, OF_FrameData frameData);

	/**
	 * Takes two effect handles, a combine effect and a color effect, plus a float scale and a blur
	 * flag, along with the usual frame arguments.
	 */
	public static native int applyDoubleEffect(int iContext, int iCombineEffectHandle, int iColorEffectHandle, float iGlareScale,
			boolean needBlurInput, int iWidth, int iHeight, int iTextureID, int iTextureTarget, int iInFormat, int iOutFormat, int iNodeType, int iTimeStamp, OF_FrameData frameData);

	/**
	 * Game handles come from createGameFromFile and are then passed to start, stop, pause, resume,
	 * data, event and destroy calls; sendGameEvent carries its own int type besides the GameData
	 * tag.
	 */
	public static native int createGameFromFile(int iContext, String strRootDir, String strConfigName);
	public static native int destroyGame(int iContext, int iGameHandle);
	public static native int applyGameRGBA(int iContext, int iGameEffectHandle, int iWidth, int iHeight, int iTextureID, int iTextureTarget, int iInFormat, int iOutFormat, int iNodeType, int iTimeStamp, OF_FrameData frameData);
	public static native int startGame(int iContext, int iGameHandle);
	public static native int stopGame(int iContext, int iGameHandle);
	public static native int pauseGame(int iContext, int iGameHandle);
	public static native int resumeGame(int iContext, int iGameHandle);
	public static native  int setGameData(int iContext, int iGameHandle, GameData data);
	public static native  int sendGameEvent(int iContext, int iGameHandle,int type, GameData data);

	/**
	 * The face-dance init and uninit calls take no context or handle.
	 */
	public static native int initFaceDanceGame();
	public static native int unInitFaceDanceGame();

	public static class OF_EffectTrackData {
		public int timestamp;
		public float x;
		public float y;
	}

	/**
	 * Wraps an array of track points so it can be passed as a single object to setEffectTrackData.
	 */
	public static class OF_EffectTrackDataArr {
		public OF_EffectTrackData[] arr;
	}

	public static class OF_EffectInfo {
		public String resPath;
		public int version;
		public int duration;
		public int sceneCount;
		public int[] sceneList;
		public int paramfCount;
		public String audioName;
		public boolean isFadeout;
		public int filterCount;
		public int[] filterList;
		public float fadeoutStart;

		/**
		 * Both lists start with 30 zeroed slots, so a fresh instance always holds non-null arrays
		 * of that length; sceneCount and filterCount are separate fields and are not derived from
		 * these arrays.
		 */
		public OF_EffectInfo() {
			this.sceneList = new int[30];
			this.filterList = new int[30];
		}
	}

	/**
	 * Holds a value together with its default and its min and max bounds plus a name, as filled in
	 * by getFilterParamfData.
	 */
	public static class OF_Paramf {
		public float defVal;
		public float maxVal;
		public float minVal;
		public String name;
		public float val;
	}

	public static class OF_FrameData {
		public int curNode;
		public float[] cameraMat;
		public int width;
		public int height;
		public int format;
		public int widthStep;
		public byte[] imageData;
		public int segmentTextureID;
		public int segmentTextureTarget;
		public int segmentTextureWidth;
		public int segmentTextureHeight;
		public boolean trackOn;

		public OF_FaceFrameData[] faceFrameDataArr;
		public OF_GestureFrameDataArr gestureDataArr;

		public boolean pickOn;
		public boolean pickResult;
		public float[] pickPoint;

		/**
		 * Only cameraMat (16 floats) and pickPoint (2 floats) are allocated here; imageData,
		 * faceFrameDataArr and gestureDataArr start null until assigned.
		 */
		public OF_FrameData() {
			this.cameraMat = new float[16];
			this.pickPoint = new float[2];
		}
	}

	public static class OF_Rect {
		public float left;
		public float top;
		public float width;
		public float height;

		/**
		 * A new rect starts at the origin with a 128 by 128 size.
		 */
		public OF_Rect() {
			this.left = 0.0f;
			this.top = 0.0f;
			this.width = 128.0f;
			this.height = 128.0f;
		}
	}

	public static class OF_Transform {
		public float translateX;
		public float translateY;
		public float rotation;
		public float scale;
		/**
		 * Defaults form an identity transform: no translation, no rotation and a scale of 1.
		 */
		public OF_Transform() {
			this.translateX = 0.0f;
			this.translateY = 0.0f;
			this.rotation = 0.0f;
			this.scale = 1.0f;
		}
	}

	public static class OF_FaceFrameData {
		public float[] facePoints;
		public float openMouthIntensity;
	}

	/**
	 * count is a separate field, and nothing in this class ties it to arr.length.
	 */
	public static class OF_GestureFrameDataArr {
		public OF_GestureFrameData[] arr;
		public int count;
	}

	public static class OF_GestureFrameData {
		public float x;
		public float y;
		public int type;
		public float width;
		public float height;
	}

	/**
	 * An empty abstract base that lets get and setFilterExtData accept any of the concrete
	 * ext-data types.
	 */
	public abstract static class FilterExtData {}

	public static class TrackPlaneAnimFilterExtData extends FilterExtData {
		public String[] musicFiles;
		public int[] framePartition;
		public int timeInterval;

		/**
		 * Both arrays are created with three slots, with null strings and zero ints until filled.
		 */
		public TrackPlaneAnimFilterExtData() {
			this.musicFiles = new String[3];
			this.framePartition = new int[3];
		}
	}

	public static class TrackTextFilterExtData extends FilterExtData {
		public String text;
	}

	/**
	 * The int tag is set only by subclass constructors. Config and event-input classes of the same
	 * game share a tag (3 for FaceGameData and FaceGameEventDataIn, 4 for the two WolfFace
	 * classes), so the tag alone does not tell them apart.
	 */
	public abstract static class GameData {
		public int type;
	}

	public static class BasketballGameData extends GameData {
		public int gameMode;
		public int topScore;
		/**
		 * Only the tag is set; gameMode and topScore keep Java's default of 0.
		 */
		public BasketballGameData() {
			this.type = 1; // 篮球
		}
	}

	public static class FoodGameData extends GameData {
		public int gameMode;
		public int topScore;
		public int faceIndex;
		public int speedMode;
		public int isLowDevice;
		public int isShowLogo;

		/**
		 * faceIndex defaults to -1, unlike the other numeric fields, which start at 0, except
		 * gameMode (0x4) and isShowLogo (1).
		 */
		public FoodGameData() {
			this.type = 2; // 吃货
			this.gameMode = 0x4;
			this.topScore = 0;
			this.faceIndex = -1;
			this.speedMode = 0;
			this.isLowDevice = 0;
			this.isShowLogo = 1; // 默认显示logo
		}
	}

	public static class FaceGameData extends GameData {
		public int gameMode;
		public int topScore;
		public int isLowDevice;
		public int isHideReady;
		public int initScore;
		public int initTime;
		public FaceGameData() {
			this.type = 3;
			this.gameMode = 0x0;
			this.topScore = 0;
			this.isLowDevice = 0;
			this.isHideReady = 0;
			this.initScore = 0;
			this.initTime = 0;
		}
	}

	public static class FaceGameEventDataIn extends GameData {
		public String faceId;
		public int faceType;
		public int faceScore;
		public float position;
		public float moveSpeed;
		public int multipleCount;
		public int showScore;
		public int showTime;
		public boolean matchEnable;

		/**
		 * Input for one event, with a non-null faceId, position 0.5, moveSpeed 170, multipleCount
		 * 1 and matching enabled by default.
		 */
		public FaceGameEventDataIn() {
			this.type = 3;
			this.faceId = "";
			this.faceType = 0;
			this.faceScore = 0;
			this.position = 0.5f;
			this.moveSpeed = 170f;
			this.multipleCount = 1;
			this.showScore = 0;
			this.showTime = 0;
			this.matchEnable = true;
		}
	}

	/**
	 * Event output delivered to FaceGameListener; unlike the input classes it does not extend
	 * GameData and carries no type tag.
	 */
	public static class FaceGameEventData {
		public FaceGameMatchFace[] matchFaces;
	}

	public static class FaceGameMatchFace {
		public int faceType;
		public String faceId;
		public float faceMatchTime;
		public int faceScore;
	}

	public static class WolfFaceGameData extends GameData {
		public int gameMode;
		public int topScore;
		public int isLowDevice;
		public int isHideReady;
		public int initScore;
		public int initTime;
		public int contentWidth;
		public int contentHeight;
		public int isShowDebugFace;

		/**
		 * The default content size is 750 by 1125, a 2:3 width-to-height proportion.
		 */
		public WolfFaceGameData() {
			this.type = 4;
			this.gameMode = 0x0;
			this.topScore = 0;
			this.isLowDevice = 0;
			this.isHideReady = 0;
			this.initScore = 0;
			this.initTime = 0;
			this.contentWidth = 750;
			this.contentHeight = 1125;
			this.isShowDebugFace = 0;
		}
	}

	public static class WolfFaceGameEventDataIn extends GameData {
		public String faceId;
		public int faceType;
		public int faceScore;
		public int itemType;
		public int faceStyle;
		public float position;
		public float moveSpeed;
		public int multipleCount;
		public int showScore;
		public int showTime;
		public boolean matchEnable;
		public boolean showDoubleEnable;
		public boolean isCleanUp;

		/**
		 * Adds itemType, faceStyle and the double-display and clean-up flags to the
		 * FaceGameEventDataIn defaults; both new flags start false.
		 */
		public WolfFaceGameEventDataIn() {
			this.type = 4;
			this.faceId = "";
			this.faceType = 0;
			this.itemType = 0;
			this.faceStyle = 0;
			this.faceScore = 0;
			this.position = 0.5f;
			this.moveSpeed = 170f;
			this.multipleCount = 1;
			this.showScore = 0;
			this.showTime = 0;
			this.matchEnable = true;
			this.showDoubleEnable = false;
			this.isCleanUp = false;
		}
	}

	public static class WolfFaceGameEventData {
		public WolfFaceGameMatchFace[] matchFaces;
	}

	/**
	 * Same as FaceGameMatchFace plus an itemType.
	 */
	public static class WolfFaceGameMatchFace {
		public int faceType;
		public String faceId;
		public float faceMatchTime;
		public int faceScore;
		public int itemType;
	}

	public static class FoodGameEventData {
		public int finalScore;
		public int goodCnt;
		public int perfectCnt;
	}

	public static class BasketballGameEventData {
		public int finalScore;
		public int ballNo;
		public int totalCombo;
	}

	/**
	 * One static slot per game type, so registering a listener replaces any earlier one for that
	 * game across the whole process.
	 */
	private static BasketBallGameListener mBasketBallGameListener= null;
	private static FoodGameListener mFoodGameListener= null;

	public interface FoodGameListener {
		void foodGameCallbackFunc(int event, FoodGameEventData data);
	}

	public static void setFoodGameListener(FoodGameListener listener) {
		mFoodGameListener = listener;
	}

	/**
	 * The argument is never compared with the registered listener; whichever listener is current
	 * is cleared.
	 */
	public static void freeFoodGameListener(FoodGameListener listener) {
		mFoodGameListener = null;
	}

	/**
	 * Forwards the event to the current food listener, and with none registered the event is
	 * silently dropped.
	 */
	public static void foodGameCallbackFunc(int event, FoodGameEventData data) {
		if (mFoodGameListener != null) {
			mFoodGameListener.foodGameCallbackFunc(event, data);
		}
	}


    private static FaceGameListener mFaceGameListener= null;
    public interface FaceGameListener {
        void onEvent(int event, ElbeDex.FaceGameEventData data);
    }

    public static void setFaceGameListener(FaceGameListener listener) {
        mFaceGameListener = listener;
    }

    /**
     * Unlike the food and basketball versions, this takes no argument and simply clears the slot.
     */
    public static void freeFaceGameListener() {
        mFaceGameListener = null;
    }

    /**
     * Drops the event when no face listener is set; otherwise it calls onEvent with the same
     * arguments.
     */
    public static void faceGameCallbackFunc(int event, ElbeDex.FaceGameEventData data) {
        if (mFaceGameListener != null) {
            mFaceGameListener.onEvent(event, data);
        }
    }

    private static WolfFaceGameListener mWolfFaceGameListener= null;
    public interface WolfFaceGameListener {
        void onEvent(int event, ElbeDex.WolfFaceGameEventData data);
    }

    public static void setWolfFaceGameListener(WolfFaceGameListener listener) {
        mWolfFaceGameListener = listener;
    }

    public static void freeWolfFaceGameListener() {
        mWolfFaceGameListener = null;
    }

    /**
     * Same dispatch pattern as the face game, routed to the wolf-face listener slot.
     */
    public static void wolfFaceGameCallbackFunc(int event, ElbeDex.WolfFaceGameEventData data) {
        if (mWolfFaceGameListener != null) {
            mWolfFaceGameListener.onEvent(event, data);
        }
    }


	public interface BasketBallGameListener {
		void basketBallGameCallbackFunc(int event, BasketballGameEventData data);
	}

	public static void setBasketBallGameListener(BasketBallGameListener listener) {
		mBasketBallGameListener = listener;
	}

	/**
	 * As with the food listener, the passed listener is ignored and the slot is cleared
	 * unconditionally.
	 */
	public static void freeBasketBallGameListener(BasketBallGameListener listener) {
		mBasketBallGameListener = null;
	}

	public static void basketBallGameCallbackFunc(int event, BasketballGameEventData data) {
		if (mBasketBallGameListener != null) {
			mBasketBallGameListener.basketBallGameCallbackFunc(event, data);
		}
	}

	static {
		// A load failure is only printed, so class initialization still completes; any native
		// method then called without a linked implementation throws UnsatisfiedLinkError at that
		// call instead.
		try {
			System.loadLibrary("orangefilterjni");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
}
