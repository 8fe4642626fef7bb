/*
 * Wraps one SoundPool that all instances share through static fields, and maps caller keys to
 * SoundPoolResc entries holding path, load id, last play id, loop and volumes. Sounds load either
 * in bulk on a background thread or one at a time on the calling thread. The bulk thread sets the
 * static isAllLoaded flag once its count of load callbacks reaches the map's size. Play and stop
 * look entries up by key. release drops the pool, and rebuild creates a new one and reloads every
 * entry, replacing their load ids.
 */
package com.duowan.makefriends.common;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Build;
import android.util.Log;

import com.yy.mobile.util.log.LogFacade;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class SoundPoolManager {
    public static final String TAG = "SoundPoolManager";
    private static SoundPool mSoundPool;
    private static Map<String, SoundPoolResc> mSoundPoolRescMap = new Hashtable<String, SoundPoolResc>();
    //用于标识是否全部加载完成
    private static boolean isAllLoaded = false;

    public SoundPoolManager(){
        init();
    }

    /**
     * 创建SoundPool并设置加载完成监听
     */
    public void init() {
        // The pool is created only when none exists, with at most 5 streams playing at once. On
        // Lollipop and later it uses the Builder with media attributes, and on older versions the
        // music stream.
        if (null == mSoundPool) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSoundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()).build();
            } else {
                mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            }
        }

        // A listener that only logs. A bulk load replaces it with the counting listener.
        mSoundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                Log.i(TAG, "load sound success, , sampleId:" + sampleId);
            }
        });
    }

    /**
     * 在后台线程加载所有音效资源
     *
     * @param soundPoolRescMap
     */
    public void loadSoundRes(Map<String, SoundPoolResc> soundPoolRescMap) {
        // Replaces the shared map. The thread fills in each loadedId, and until then playSound
        // skips those entries because their id is still 0.
        this.mSoundPoolRescMap = soundPoolRescMap;
        LoadSoundPoolThread loadSoundPoolThread = new LoadSoundPoolThread(mSoundPoolRescMap);
        loadSoundPoolThread.start();
    }

    /**
     * 动态加载音效资源
     *
     * @param key
     * @param resc
     */
    public void loadSoundRes(String key, SoundPoolResc resc) {
        if (null == mSoundPoolRescMap) {
            mSoundPoolRescMap = new Hashtable<String, SoundPoolResc>();
        }

        if (null == mSoundPool) {
            init();
        }
        // The sample id returned by load is stored in the entry for playSound, stopSound,
        // unloadSoundRes and rebuild.
        resc.loadedId = mSoundPool.load(resc.filePath, resc.priority);
        LogFacade.info(TAG,"loadSoundRes, loadedId:%d, key:%s",resc.loadedId,key);
        mSoundPoolRescMap.put(key, resc);
    }

    /**
     * True once the key has an entry, whether or not its sample has finished loading.
     */
    public boolean isSoundResExit(String key) {
        return (null != mSoundPoolRescMap) && (null != mSoundPoolRescMap.get(key));
    }

    /**
     * Lets a caller skip reloading when the key already maps to the same file path.
     */
    public boolean isSoundTheSame(String key, String filePath) {
        return (null != mSoundPoolRescMap) && (null != mSoundPoolRescMap.get(key)) && mSoundPoolRescMap.get(key).filePath.equals(filePath);
    }

    /**
     * 卸载音效资源
     *
     * @param key
     */
    public void unloadSoundRes(String key) {
        if (null != mSoundPool) {
            SoundPoolResc resc = mSoundPoolRescMap.get(key);
            if (null == resc) {
                LogFacade.info(TAG,"unloadSoundRes fail, the key:%s not exit.",key);
                return;
            }
            // The entry is removed only when unload succeeds, so after a failed unload the key can
            // still be played.
            boolean result = mSoundPool.unload(resc.loadedId);
            LogFacade.info(TAG,"unloadSoundRes, loadedId:%d, key:%s",resc.loadedId,key);
            if (result) {
                mSoundPoolRescMap.remove(key);
            }
        }
    }

    /**
     * 播放声音
     * @param key key 全局唯一的,用于标识要播放的声音。
     */
    public void playSound(String key) {
        if (mSoundPoolRescMap != null && mSoundPool != null) {
            SoundPoolResc resc = mSoundPoolRescMap.get(key);
            if (null == resc) {
                LogFacade.info(TAG,"playSound, find no sound");
                return;
            }
            if (resc.loadedId==0) {
                // 异步加载，可能还没加载完成。
                return;
            }
            LogFacade.info(TAG,"playSound, loadedId:%d, key:%s",resc.loadedId,key);
            // Uses priority 1 and rate 1.0, and a loop value of -1 repeats until stopped. playedId
            // is overwritten on each play, so stopSound stops only the latest stream of this key.
            resc.playedId = mSoundPool.play(resc.loadedId, resc.leftVolume, resc.rightVolume, 1, resc.loop, 1f);
        }
    }

    public static boolean isAllLoaded(){
        return isAllLoaded;
    }
    public static class SoundPoolResc {
        public static final int NO_LOOP = 0;    // 不循环。
        public static final int LOOP = -1;      // 无限循环。
        public String filePath;
        public int priority;
        public int loadedId;
        public int playedId;
        public int loop = NO_LOOP;// 不重复
        public float leftVolume = 1.0f;
        public float rightVolume = 1.0f;
    }

    private static class LoadSoundPoolThread extends Thread
    {
        private Map<String, SoundPoolResc> soundPoolRescs;

        public LoadSoundPoolThread(Map<String, SoundPoolResc> soundPoolRescs)
        {
            this.soundPoolRescs = soundPoolRescs;
        }

        @Override
        public void run()
        {
            Log.d(TAG, "start to load soundpool");
            // The counting listener is installed before any load is queued so that every
            // completion is counted.
            mSoundPool.setOnLoadCompleteListener(new MyOnLoadCompleteListener());
            //这里加载所有声音文件
            Iterator iter = soundPoolRescs.keySet().iterator();
            while(iter.hasNext())
            {
                SoundPoolResc resc = soundPoolRescs.get(iter.next());
                resc.loadedId = mSoundPool.load(resc.filePath, resc.priority);
            }
        }

        private class MyOnLoadCompleteListener implements OnLoadCompleteListener
        {
            /**
             * count starts at 1 so that the Nth callback matches a map of N entries: with 3
             * sounds, the third callback sets the flag. Every callback is counted, whatever its
             * status.
             */
            int count = 1;


            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
            {
                Log.d(TAG, "load " + count + " sound");
                if(count == soundPoolRescs.size())
                {
                    Log.d(TAG, "finish load soundpool");
                    isAllLoaded = true;
                }
                count++;
            }
        }

    }

    /**
     * 释放SoundPool资源
     */
    public void release() {
        if (mSoundPool != null) {
            // Nulling the field lets init build a new pool later. Until then playSound and
            // stopSound do nothing.
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * 释放后重建
     */
    public void rebuild() {
        // Sample ids from the old pool no longer apply, so every entry in the map is loaded again
        // into the new pool.
        release();
        init();
        if (mSoundPoolRescMap != null) {
            for (SoundPoolResc resc : mSoundPoolRescMap.values()) {
                resc.loadedId = mSoundPool.load(resc.filePath, resc.priority);
            }
        }
    }

    public void stopSound(String key) {
        if (mSoundPoolRescMap != null && mSoundPool != null) {
            SoundPoolResc resc = mSoundPoolRescMap.get(key);
            if (null == resc) {
                //没有该声音资源
                return;
            }
            // The check uses the load id, but the stop uses the id of the last play.
            if (resc.loadedId!=0) {
                LogFacade.info(TAG, "stopSound, loadedId:%d, key:%s", resc.loadedId, key);
                mSoundPool.stop(resc.playedId);
            }
        }
    }

}
