/*
 * Keeps a cached list of room emotion configs taken from SmallRoomPluginModel and makes sure each
 * emotion's image zip is downloaded and unpacked to local storage. When the native layer signals
 * that configs were fetched, the cache is filled and one background pass is posted to RoomModel's
 * I/O thread. That pass works on a snapshot of the list: for each emotion it checks the cached zip
 * by entry count, downloads it again if it is missing or wrong, and unpacks it when the folder
 * fails checkEmotionUnZip. The isEmotionLoading flag, guarded by the mEmotionInfos lock, keeps at
 * most one pass queued or running.
 */
package com.duowan.makefriends.room;

import android.net.Uri;
import android.text.TextUtils;

import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types.SRoomEmotionConfig;
import nativemap.java.callback.NativeMapModelCallback;

public class PluginModel extends VLModel implements NativeMapModelCallback.PluginEmotionConfigFetchedNotification {
	
	public static long DICE_EMOTION_ID = 17;
	
	/**
	 * Set in onCreate; getInstance returns null until this model has been created.
	 */
	private static PluginModel pluginModel;
	
	/**
	 * True while a download pass is queued or running; read and written under the mEmotionInfos
	 * lock.
	 */
	boolean isEmotionLoading = false;
	final ArrayList<SRoomEmotionConfig> mEmotionInfos = new ArrayList<SRoomEmotionConfig>();
	@Override
	protected void onCreate() {
		super.onCreate();
		NotificationCenter.INSTANCE.addObserver(this);
		pluginModel = this;
	}
	
	public static PluginModel getInstance(){
		return pluginModel;
	}

	/**
	 * Fills the cache from the native model only while it is empty, so later calls return the same
	 * list; an empty native result leaves it empty and the next call asks again.
	 */
	public List<SRoomEmotionConfig> getAllEmotionConfig() {
		if(mEmotionInfos.size() == 0){
			mEmotionInfos.addAll(SmallRoomPluginModel.getAllEmotionConfig());
		}
		return mEmotionInfos;
	}

	/**
	 * Searches the cache only, so it returns null when the id is absent or getAllEmotionConfig has
	 * not filled the cache yet.
	 */
	public SRoomEmotionConfig getEmotionConfig(long emotionId) {
		SRoomEmotionConfig emotion = null;
		for(SRoomEmotionConfig config : mEmotionInfos){
			if(config.emotionId == emotionId){
				emotion = config;
				break;
			}
		}
		return emotion;
	}

	/**
	 * A call while a pass is pending does nothing; the pass runs on the I/O thread over a clone,
	 * so it iterates a snapshot of the list.
	 */
	public void downloadEmotionAsync() {
		synchronized (mEmotionInfos) {
			if(!isEmotionLoading){
				isEmotionLoading = true;
				RoomModel.instance().postIoThread(new Runnable() {
					@Override
					public void run() {
						downloadEmotionResources((ArrayList<SRoomEmotionConfig>) mEmotionInfos.clone());
					}
				}, 0);
			}
		}
	}
	private void downloadEmotionResources(ArrayList<SRoomEmotionConfig> mCloneEmotionInfos) {
		// Even with nothing to do the flag must be cleared, or downloadEmotionAsync would never
		// post again.
		if(mCloneEmotionInfos == null || mCloneEmotionInfos.isEmpty()){
			synchronized (mEmotionInfos) {
				isEmotionLoading = false;
			}
			return;
		}
		
		for (SRoomEmotionConfig emotion : mCloneEmotionInfos) {
			final String fileName = getZipName(emotion.resourceUrl);
			
			if(TextUtils.isEmpty(fileName)){
				Logger.debug(this, "emotion zip fileName is null");
				continue;
			}
			final String zipFile = StorageManager.getEmotionZipFolder() + File.separator + fileName;
			// Each emotion unpacks into its own folder named by enname and id; the trailing
			// separator lets checkEmotionUnZip append image names directly.
			final String unzipLocation = StorageManager.getEmotionUnzipFolder(emotion.enname + "_" + emotion.emotionId) + File.separator;
			
			boolean isZipFileValid = false;
			File checkZipFile = new File(zipFile);
			isZipFileValid = checkZipFile.exists();
			if(isZipFileValid){
				// A cached zip counts only if its entry count equals imageCount; otherwise it is
				// deleted and downloaded again.
				isZipFileValid = isFileValid(checkZipFile, (int)emotion.imageCount);
				if(!isZipFileValid){
					try {
						Logger.debug(this, "start unzip. emotion:id="+emotion.emotionId+", name="+emotion.enname+", isZipFileValid="+isZipFileValid+", try delete zip");
						checkZipFile.delete();
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}
			if (!isZipFileValid) {
				// The old unpacked folder is removed after a download, so the check below fails
				// and the new zip is unpacked.
				downloadEmotionZip(zipFile,emotion);
				StorageManager.deleteFile(new File(unzipLocation));
			}
			
			// Unpacks only when the folder is missing or incomplete and a zip is on disk; a failed
			// download leaves no zip, so that emotion waits for a later pass.
			if(!checkEmotionUnZip(unzipLocation,emotion)){
				File zip = new File(zipFile);
				if(zip.exists()){
					Logger.debug(this, "start unzip. emotion:id="+emotion.emotionId+", name="+emotion.enname);
					FileUtils.unzip(zipFile, unzipLocation);
					// the check removes an incomplete unzip result
					if(checkEmotionUnZip(unzipLocation,emotion)){
					}
				}
			}
		}
		
		synchronized (mEmotionInfos) {
			isEmotionLoading = false;
		}
	}
	/**
	 * Uses the last path segment of the decoded URL as the local name, e.g. .../emo/smile.zip
	 * gives smile.zip. Returns empty for a trailing slash, no slash at all (lastIndexOf gives -1,
	 * so index is 0), "." or "..", or a NUL character.
	 */
	private String getZipName(String url){
		url = Uri.decode(url);
		if (url.endsWith("/")) {
			return "";
		}

		int index = url.lastIndexOf('/') + 1;
		if (index > 0) {
			String name = url.substring(index);
			if (".".equals(name) || "..".equals(name) || name.indexOf('\0') >= 0) {
				return "";
			}
			return name;
		}
		return "";
	}
	
	private boolean downloadEmotionZip(String zipPath,SRoomEmotionConfig emotion){
		try {
			Logger.debug(this, "start download emotion zip. emotion:id="+emotion.emotionId+", name="+emotion.enname);
			URL url = new URL(emotion.resourceUrl);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			// Used only for logging; URLConnection reports -1 when the length is unknown.
			int lenghtOfFile = conexion.getContentLength();
			
			Logger.debug(this, "emotion file length:"+lenghtOfFile+". emotion:id="+emotion.emotionId+", name="+emotion.enname);
			
			// download the file
			InputStream input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(zipPath);

			byte data[] = new byte[1024];

			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				total += count;
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			
			Logger.debug(this, "end download emotion zip. emotion:id="+emotion.emotionId+", name="+ emotion.enname);
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			
			// A partly written zip is removed so the next pass does not treat it as cached.
			try {
				File zipFile = new File(zipPath);
				if(zipFile.exists()){
					zipFile.delete();
				}
			} catch (Exception fe) {
				fe.printStackTrace();
			}
		}

		return false;
	}
	
	/**
	 * Compares the zip's entry count with size; any failure to open the file, such as a truncated
	 * or non-zip file, gives false, and the ZipFile is closed in every case.
	 */
	public static boolean isFileValid(File file,int size) {
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(file);
			return zipfile.size() == size;
		} catch (ZipException zipException) {
		}catch (Exception e) {
		}finally{
			try {
				if(zipfile != null){
					zipfile.close();
				}
			} catch (IOException e) {
			}
		}
		return false;
	}
	
	/**
	 * True only when unZipPath is a directory with exactly imageCount files, including the icon
	 * and every animation frame from animationIndexStart to animationIndexEnd inclusive, each
	 * named enname_emotionId_index.png; start 3 and end 5 checks frames 3, 4 and 5. A failing
	 * folder, or a plain file at that path, is deleted; a missing path just gives false.
	 */
	private boolean checkEmotionUnZip(String unZipPath,SRoomEmotionConfig emotion){
		Logger.debug(this, "unZipPath="+unZipPath);
		File unzip = new File(unZipPath);
		if (unzip.exists()) {
			if (unzip.isDirectory()) {
				File[] unzips = unzip.listFiles();

				boolean needDelete = false;
				if(unzips == null || emotion == null){
					return false;
				}
				
				if(unzips.length == emotion.imageCount){
					File iconFile = new File(unZipPath + emotion.enname + "_" + emotion.emotionId + "_" + emotion.iconImageIndex + ".png");
					if(!iconFile.exists()){
						Logger.debug(this, "iconFile not exist. emotion:id="+emotion.emotionId+", name="+emotion.enname);
						needDelete = true;
					}else {
						final int indexCount = (int)(emotion.animationIndexEnd - emotion.animationIndexStart + 1);
						if(indexCount > 0){
							for(int index = (int)(emotion.animationIndexStart); index < emotion.animationIndexEnd+ 1; index++){
								File indexFile = new File(unZipPath + emotion.enname + "_" + emotion.emotionId + "_" + index + ".png");
								if(!indexFile.exists()){
									Logger.debug(this, "indexFile="+index+" not exist. emotion:id="+emotion.emotionId+", name="+emotion.enname);
									needDelete = true;
									break;
								}
							}
						}
					}
				}else {
					Logger.debug(this, "totalImageCount is wrong. emotion:id="+emotion.emotionId+", name="+emotion.enname+", unzips.length="+unzips.length+", total="+emotion.imageCount);
					needDelete = true;
				}
				if(!needDelete){
					return true;
				}
				Logger.debug(this, "remove emotion:id="+emotion.emotionId+", name="+emotion.enname);
				// Files go first because File.delete cannot remove a non-empty directory.
				for (File d : unzips) {
					d.delete();
				}
				unzip.delete();
			} else {
				Logger.debug(this, "unzip is not Directory. emotion:id="+emotion.emotionId+", name="+emotion.enname);
				Logger.debug(this, "remove emotion:id="+emotion.emotionId+", name="+emotion.enname);
				unzip.delete();
			}
		}
		return false;
	}

	@Override
	public void onPluginEmotionConfigFetchedNotification() {
		getAllEmotionConfig();
		downloadEmotionAsync();
	}

	
}
