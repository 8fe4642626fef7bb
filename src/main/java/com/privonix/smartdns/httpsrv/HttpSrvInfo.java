/*
 * Tracks one resolver server address and its carrier group, keeping one score object per network
 * key and converting the current scores to and from a byte record. updateScore creates a
 * DefaultHostScore the first time a key is seen and feeds timing entries into it. getScore reads
 * the score back and falls back to 1000 for an unknown key. storeInfo writes the scores and
 * restoreInfo reads the same layout back, setting scores directly. Every method here reaches
 * scoreMap while holding this object's monitor.
 */
package com.privonix.smartdns.httpsrv;

import android.util.Log;

import com.example.smartdns.DnsConstants.HostKey;
import com.example.smartdns.DnsConstants.TimedEntry;
import com.privonix.smartdns.score.DefaultHostScore;
import com.privonix.smartdns.score.HostScore;
import com.privonix.smartdns.util.BinaryCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * httpdns 信息收集
 */

public class HttpSrvInfo {
    public String isp;
    public String ip;
    /**
     * Holds one HostScore per network key; every method here reads or writes it only while holding
     * this object's monitor.
     */
    public HashMap<HostKey, HostScore> scoreMap = null; 

    public HttpSrvInfo(String isp, String ip) {
        this.scoreMap = new HashMap<HostKey, HostScore>();
        this.isp = new String(isp);
        this.ip = new String(ip);
    }

    /**
     * The lookup-or-create runs under the monitor so two callers with a new key share one score
     * object; addEntry runs after the monitor is released, so how concurrent entries are ordered
     * is left to HostScore.
     */
    public void updateScore(HostKey hKey, TimedEntry te) {
        HostScore hs;
        synchronized (this) {
            hs = scoreMap.get(hKey);
            if (hs == null) {
                hs = new DefaultHostScore();
                scoreMap.put(hKey, hs);
            }
        }
        hs.addEntry(te);
    }

    public long getScore(HostKey hKey) {
        synchronized (this) {
            HostScore hs = scoreMap.get(hKey);
            if (hs == null) {
                // A key that was never scored ranks as 1000 when ScoreComparator sorts servers.
                return 1000;  // using default
            } else{
            	return hs.getScore();
            }
        }
    }

    /**
     * Layout is an int count, then for each key its bytes followed by a long score. The score
     * written is the computed value, not the individual timing entries. Returns null when the map
     * is empty or the codec throws.
     */
    public synchronized byte[] storeInfo() {
        Log.i("smartdns", "HttpSrvInfo storeInfo begin, http=" + ip);

        byte[] bret = null;

        if (scoreMap.size() == 0) {
            Log.i("smartdns", "HttpSrvInfo storeInfo end, http=" + ip + " has no score container");
            return bret;            
        }

        try {
            BinaryCodec hbc = new BinaryCodec(true);

            hbc.writeInt(scoreMap.size());
            for (Map.Entry<HostKey, HostScore> iter : scoreMap.entrySet()) {
                hbc.writeBytes(iter.getKey().toBytes());
                hbc.writeLong(iter.getValue().getScore());
                Log.i("smartdns", "HttpSrvInfo storeInfo, http=" + ip 
                    + " networkInfo=" + iter.getKey().toString() 
                    + " score=" + iter.getValue().getScore());
            }

            bret = hbc.toByteArray();           
        } catch (Exception e) {
             e.printStackTrace();
        }

        Log.i("smartdns", "HttpSrvInfo storeInfo end, http=" + ip 
            + " ret=" + (null == bret ? "null" : bret.length));
        
        return bret;
    }

    /**
     * Expects the storeInfo layout and ignores null or empty input. Existing score objects are
     * overwritten with setScore and missing ones are created. If the buffer is malformed, the
     * exception is printed and pairs read before it stay applied.
     */
    public synchronized void restoreInfo(byte [] info) {
        if (null == info || 0 == info.length)
            return;

        Log.i("smartdns", "HttpSrvInfo restore begin, http=" + ip + " info.len=" + info.length);

        HostScore hs = null;

         try {
            BinaryCodec reader = new BinaryCodec(false);

            reader.setBuffer(info);
            int hostScoreSize = reader.readInt();
            for (int i = 0; i < hostScoreSize; i++) {
                HostKey hk = new HostKey(reader.readBytes());
                long score = reader.readLong();

                hs = scoreMap.get(hk);
                if (hs == null) {
                    hs = new DefaultHostScore();
                    scoreMap.put(hk, hs);
                    Log.i("smartdns", "HttpSrvInfo storeInfo, http=" + ip 
                        + " networkInfo=" + hk.toString() 
                        + " score=" + score);
                }

                hs.setScore(score);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // hs refers only to the last pair read, so this logs the final restored score, or "null"
        // when the count was zero.
        Log.i("smartdns", "HttpSrvInfo restore end, http=" + ip 
            + " score=" + (null == hs ? "null" : hs.getScore()));        
    }
}
