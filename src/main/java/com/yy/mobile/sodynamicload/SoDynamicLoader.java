/*
 * Loads native libraries by name, using System.loadLibrary or, for stackblur only, System.load of
 * a file in a configured directory. setConfig and setStatsSubmitter set static state that loadSo
 * reads, so they must run before it to take effect. Attempts on the stackblur path report a stats
 * map through the optional submitter. When the library step fails, the map also gets the calling
 * class loader's class name and the directory under the app lib folder that holds the file.
 */
package com.yy.mobile.sodynamicload;

import android.content.Context;
import android.util.Log;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.StringUtils3;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 *	加载 so 入口，由这个入口决策加载的方式，某些情况下，会加载内部 so 动态下载文件
 *		
 */
public class SoDynamicLoader {
	/** so 动态加载开关*/
	private static boolean sSwitch = false;
	/**  存储 so 文件的目录的路径 */
	private static String sDir;

	/** 统计上报类*/
	private static StatsSubmitter sStatsSubmiter;

	/**
	 * 设置 so 动态加载目录和开关，需在 loadSo 调用前设置
	 * @param dir so 文件所在目录
	 * @param switchEnable true 时尝试从该目录动态加载 so
	 */
	public static void setConfig(String dir, boolean switchEnable){
		// Static state shared by all callers; the latest call applies to every later loadSo.
		sSwitch = switchEnable;
		sDir = dir;

	}

	/**
	 * 设置统计上报类，设置后，发生 so 加载事件时，会调用 submit 接口 
	 */
	public static void setStatsSubmitter(StatsSubmitter submitter){
		sStatsSubmiter = submitter;
	}

	/**
	 * 加载 so，stackblur 优先从配置的目录加载，失败时退回到默认加载方式
	 */
	public static void loadSo(String libName) {
		//未打开开关，或者未设置目录，走默认的加载的方式(直接走 System.loadLibrary(libName) 加载)
		if(!sSwitch || StringUtils3.isNullOrEmptyBoxed(sDir)){
			// This path records no statistics, and any load error propagates to the caller.
			System.loadLibrary(libName);
			return;
		}
		
		//stackBlur 支持从文件路径动态加载的 so，向下兼容
		if(SoLoadStatsConstants.LibNames.STACKBLUR.equals(libName)){
			// For stackblur this yields libstackblur.so inside sDir.
			String soFileName = getSoFileName(libName);

			File soFile = new File(sDir,soFileName);
			boolean isFile = false;
			if(soFile.exists() && soFile.isFile()){
				isFile = true;
			}
			//路径存在的情况下
			if(isFile){
				try {
					//尝试从路径加载 so
					System.load(soFile.getPath());
					//从 so 文件加载成功
					recordLoadStats(SoLoadStatsConstants.STEP_FILE, libName, true, null);
				} catch (Throwable e) {
					//尝试加载失败，记录统计，并从原所在目录加载 so (向下兼容)
					recordLoadStats(SoLoadStatsConstants.STEP_FILE, libName, false, e);
					// If this fallback also fails, two events are reported, a file-step failure
					// and then a library-step failure, and the error is rethrown.
					loadLibrary(libName);
				}
			}else{
				//路径文件不存在，从原所在目录加载 so (向下兼容)
				loadLibrary(libName);
			}

		} else {
			//其他的 so 统一从原所在目录加载，加载失败的话，抛出异常
			System.loadLibrary(libName);
		}
	}

	/**
	 * 从原所在目录加载 so，并记录统计
	 */
	private static void loadLibrary(String libName){
		try{
			System.loadLibrary(libName);
			//从原所在目录加载成功
			recordLoadStats(SoLoadStatsConstants.STEP_LIBRARY, libName, true, null);
		}catch(Throwable e){
			//加载失败，记录统计后重新抛出
			recordLoadStats(SoLoadStatsConstants.STEP_LIBRARY, libName, false, e);
			// Rethrown so loadSo callers see the same failure as from a plain System.loadLibrary.
			throw e;
		}
	}

	/**
	 * 记录 so 加载事件
	 */
	public static void recordLoadStats(int step, String libName, boolean isSuccess, Throwable throwable){
		// Holds the result, name and step entries. Failures add the exception text and, for the
		// library step, class loader and search details.
		Map<String, String> map = new HashMap<String, String>(12);

		map.put(SoLoadStatsConstants.StatsKeys.KEY_RES,  isSuccess? SoLoadStatsConstants.VALUE_TRUE : SoLoadStatsConstants.VALUE_FALSE);
		map.put(SoLoadStatsConstants.StatsKeys.KEY_NAME, libName);
		map.put(SoLoadStatsConstants.StatsKeys.KEY_LOT, String.valueOf(step));

		//加载成功，直接上报
		if(isSuccess){
			submitStats(SoLoadStatsConstants.EVENT_LOAD_SO, map);
			return;
		}
		if(throwable!=null){
			String msg = throwable.toString();
			if(msg.length()>SoLoadStatsConstants.MAX_EXC_LENGTH){
				// The literal cap equals MAX_EXC_LENGTH; a 300-character message keeps its first
				// 250 characters.
				map.put(SoLoadStatsConstants.StatsKeys.KEY_EXC, msg.substring(0, 250));
			}else{
				map.put(SoLoadStatsConstants.StatsKeys.KEY_EXC, msg);
			}
		}

		//原路径加载 so 出现异常的时候，才会获取类加载名称
		if(step == SoLoadStatsConstants.STEP_LIBRARY){
			// Reflective lookup of a platform-internal method. Any failure is logged and the
			// report still goes out, just without the path key.
			try {
				Class<?> cls = Class.forName("dalvik.system.VMStack");
				Method targetMethod = cls.getMethod("getCallingClassLoader", (Class) null);
				if(targetMethod!=null){
					ClassLoader loader = (ClassLoader) targetMethod.invoke(null, new Object[]{null});
					if(null != loader)
					map.put(SoLoadStatsConstants.StatsKeys.KEY_PATH, loader.getClass().getName());
				}

			} catch (Throwable e) {
				Log.e("SoDynamicLoader", "Empty Catch on addLoadSoStatics", e);
			}

			//context 可能为空，所以这里先判空
			if(AppConfig.getInstance().getContext()!=null){
				String soFileName = getSoFileName(libName);
				String path = findSoInLibDir(soFileName);
				// A file that is not found is reported as an empty sopath rather than left out.
				if(path == null){
					path = "";
				}
				map.put(SoLoadStatsConstants.StatsKeys.KEY_SOPATH, path);
			}
		}

		submitStats(SoLoadStatsConstants.EVENT_LOAD_SO, map);
	}

	/**
	 * 获取 so 文件名 例如： XXX   return libXXX.so
	 * @param libName
	 * @return libXXX.so
	 */
	public static String getSoFileName(String libName) {
		StringBuilder sb = new StringBuilder();
		sb.append("lib");
		sb.append(libName);
		sb.append(".so");
		return sb.toString();
	}

	/**
	 * 查找 so 路径，从 lib 目录下递归查找
	 * @param soName
	 * @return so 所在目录的路径
	 */
	private static String findSoInLibDir(String soName){
		Context context = AppConfig.getInstance().getContext();
		if(context==null)
			return null;

		File libFile = context.getDir("lib", Context.MODE_PRIVATE);

		// getDir creates and returns app_lib under the data directory, so this resolves to a
		// sibling folder named lib there.
		String libPath = libFile.getParent()+File.separator +"lib";
		String soPath = findFileInDir(new File(libPath), soName);
		return soPath;
	}

	/**
	 * 从目录下查找，查找文件的所在目录的路径
	 * @param dir
	 * @param fileName
	 * @return fileName 所在目录的路径
	 */
	private static String findFileInDir(File dir, String fileName){
		String result = null;

		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return null;
		}

		File[] files = dir.listFiles();

		if (files == null || files.length <= 0) {
			return null;
		}

		// Searches depth-first in listFiles order. The first matching regular file ends the search
		// and returns its parent directory, not the file's own path.
		for (File f : files) {
			if (f == null || !f.exists()) {
				continue;
			} else if (StringUtils3.isEqual(f.getName(), fileName) && f.isFile()) {
				return dir.getPath();
			} else if (f.isDirectory()) {
				result = findFileInDir(f, fileName);

				if (result != null) {
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * 上报统计内容
	 */
	public static void submitStats(String evtId, Map<String, String> staticDatas){
		// Without a submitter, stats are dropped silently.
		if(sStatsSubmiter!=null){
			sStatsSubmiter.submit(evtId, staticDatas);
		}
	}
	
}
