/*
 * Keeps the registry of resolver server addresses grouped by carrier, with their per-network
 * scores and persisted score blobs. Enabling seeds four carrier groups from the static arrays
 * through addIps, which registers each address in ipMap, ispToServers and ispToIps and applies any
 * blob already present in savedInfos. As a result, loadSavedInfos must run before an address is
 * added for that address's saved scores to take effect. updateScore passes timing samples to the
 * address's HttpSrvInfo and periodically re-sorts that carrier's server list by score under the
 * current network key. The selection methods read those ranked lists, or shuffled copies of the
 * plain address lists. The maps are guarded by lock, and each server list by its own monitor.
 */
package com.privonix.smartdns.httpsrv;

import android.util.Log;

import com.example.smartdns.DnsConstants.HostKey;
import com.example.smartdns.DnsConstants.TimedEntry;
import com.example.smartdns.SmartDnsImpl;
import com.privonix.smartdns.util.DnsResultUtil;
import com.privonix.smartdns.util.BinaryCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 只是作为服务列表的集合
 */

public class HttpSrvManager {
    public static String [] dianXinIps = {
        "203.0.113.1",
        "203.0.113.2",
        "203.0.113.3",
        "203.0.113.4",
    };

    public static String [] lianTongIps = {
        "203.0.113.5",
        "203.0.113.6",
        "203.0.113.7",
        "203.0.113.8",
    };
    
    public static String [] jiaoYuWangIps = {
        "203.0.113.9",
        "203.0.113.10",
    };
    
    public static String [] yiDongIps = {
        "203.0.113.11",
        "203.0.113.12",
    };
    
    public SmartDnsImpl context = null;
    /**
     * Maps an address to its HttpSrvInfo. addIps skips any address already here, so each address
     * belongs to exactly one carrier.
     */
    public HashMap<String, HttpSrvInfo> ipMap = new HashMap<String, HttpSrvInfo>();
    /**
     * Maps a carrier to its servers. The list order is the score ranking read by selectIpsByIsp
     * and getTopByIsp, and the list object is the monitor held while reading or sorting it.
     */
    public HashMap<String, ArrayList<HttpSrvInfo>> ispToServers;
    /**
     * Maps a carrier to its plain address list, which is reshuffled on each addIps and read by
     * getByIsp, getExcludingIsp and getFromEachIsp.
     */
    public HashMap<String, ArrayList<String>> ispToIps = new HashMap<String, ArrayList<String>>();
    public HttpSrvSelectPolicy selectPolicy;
    /**
     * Maps an address to a score blob loaded from file; the blob is applied only when addIps
     * registers that address.
     */
    public ConcurrentHashMap<String, byte[]> savedInfos;
    private AtomicBoolean enabledFlag;
    /**
     * Per-carrier count of score updates, used to limit how often the carrier's server list is
     * re-sorted.
     */
    public ConcurrentHashMap<String, AtomicLong> ispCounters;
    /**
     * Guards ipMap, ispToServers and ispToIps; this is a separate monitor from the one used by
     * this class's synchronized methods.
     */
    public Object lock;

    public HttpSrvManager(SmartDnsImpl context_) {
        context = context_;
        enabledFlag = new AtomicBoolean(false);
        ispToServers = new HashMap<String, ArrayList<HttpSrvInfo>>();
        selectPolicy = new HttpSrvSelectPolicy(this);
        savedInfos = new ConcurrentHashMap<String, byte[]>();
        ispCounters = new ConcurrentHashMap<String, AtomicLong>();
        lock = new Object();
        // Runs while savedInfos is still empty, so the seeded servers start unscored.
        setEnabled(true);       
    }

    /**
     * getAndSet makes each transition run only once, so enabling twice or disabling twice does
     * nothing. Disabling removes both YiDong addresses, the first two of DianXin and LianTong, and
     * the first of JiaoYuWang; for example, DianXin keeps its last two addresses.
     */
    public void setEnabled(boolean b) {
        if (b && !enabledFlag.getAndSet(true)) {
            // One list is cleared and refilled for each carrier; this works because addIps copies
            // each address into its own lists rather than keeping the argument.
            ArrayList<String> ipsMovedOnline = new ArrayList<String>();
            ipsMovedOnline.addAll(Arrays.asList(yiDongIps));
            addIps(ipsMovedOnline, "ISP_YiDong");

            ipsMovedOnline.clear();
            ipsMovedOnline.addAll(Arrays.asList(dianXinIps));
            addIps(ipsMovedOnline, "ISP_DianXin");

            ipsMovedOnline.clear();
            ipsMovedOnline.addAll(Arrays.asList(lianTongIps));
            addIps(ipsMovedOnline, "ISP_LianTong");

            ipsMovedOnline.clear();
            ipsMovedOnline.addAll(Arrays.asList(jiaoYuWangIps));
            addIps(ipsMovedOnline, "ISP_JiaoYuWang");
        } else if (!b && enabledFlag.getAndSet(false)) {
            ArrayList<String> ipsMovedOffline = new ArrayList<String>();
            ipsMovedOffline.add(yiDongIps[0]);
            ipsMovedOffline.add(yiDongIps[1]);

            ipsMovedOffline.add(dianXinIps[0]);
            ipsMovedOffline.add(dianXinIps[1]);

            ipsMovedOffline.add(lianTongIps[0]);
            ipsMovedOffline.add(lianTongIps[1]);

            ipsMovedOffline.add(jiaoYuWangIps[0]);
            
            removeIps(ipsMovedOffline);
        }
    }

    // 已经有锁保护了
    public void updateScore(HostKey hKey, String ip, long timecost) {
        // ipMap is read under lock, while scoring and sorting happen outside it. Addresses that
        // are not registered are ignored.
        HttpSrvInfo hsi;
        synchronized (lock) {
            hsi = ipMap.get(ip);
        }
        if (hsi != null) {
            hsi.updateScore(hKey, new TimedEntry(timecost));
            // 对服务列表进行排序
            AtomicLong al = ispCounters.get(hsi.isp);
            if (al != null) {
                // getAndAdd returns the count before this update, so the list is sorted on a
                // carrier's first ten updates (counts 0 to 9) and after that only at counts 10,
                // 15, 20 and so on.
                long al_get = al.getAndAdd(1);
                if (al_get < 10 || al_get % 5 == 0) {
                	ArrayList<HttpSrvInfo> srvList;
                	synchronized (lock) {
                		srvList = ispToServers.get(hsi.isp);
                	}
                    if (srvList != null) {
                    	synchronized (srvList) {
                    		// Sorting holds the list's monitor, so readers that synchronize on the
                    		// same list never see it half sorted.
                    		Collections.sort(srvList, new ScoreComparator(this));
                    	}
                    }
                }
            }
        }
    }

    public void save() {
        saveToStorage();
    }

    /**
     * Returns the carrier's list, creating and registering an empty one when it is absent; callers
     * hold lock.
     */
    private ArrayList<String> getIpsByIsp(String isp, boolean create) {
        ArrayList<String> result = ispToIps.get(isp);
        if (result == null) {
        	result = new ArrayList<String>();
        	ispToIps.put(isp, result);        
        }
        return result;
    }
    
    private ArrayList<HttpSrvInfo> getServersByIsp(String isp, boolean create) {
    	ArrayList<HttpSrvInfo> result = ispToServers.get(isp);
    	if (null == result) {
    		result = new ArrayList<HttpSrvInfo>();
    		ispToServers.put(isp, result);
    	}
    	return result;
    }
    
    /**
     * Returns at once for an empty argument. New servers are appended to the end of the ranked
     * list, and their saved blob, if one was loaded, is applied immediately.
     */
    public void addIps(ArrayList<String> ips, String isp) {
        if (ips.size() == 0)
            return;

        synchronized (lock) {
        	ArrayList<String> isplist_get = getIpsByIsp(isp, true);
        	ArrayList<HttpSrvInfo> srvlist_get = getServersByIsp(isp, true);
        	
        	synchronized (srvlist_get) {
        		for (String ip : ips) {
            		if (ipMap.containsKey(ip)) {
            			continue;
            		}
    
            		HttpSrvInfo hsi = new HttpSrvInfo(isp, ip);
            		ipMap.put(ip, hsi);
    
            		srvlist_get.add(hsi);
    
            		isplist_get.add(ip);
    
            		byte[] ba = savedInfos.get(ip);
            		if (ba != null) {
            			hsi.restoreInfo(ba);
            		}
            	}
        	}
            

            // The plain address list is reshuffled after every add, so its order never reflects
            // insertion order.
            Collections.shuffle(isplist_get);

            // The counter is created only once per carrier, so adding more addresses does not
            // restart the sorting schedule.
            if (ispCounters.containsKey(isp) == false) {
                ispCounters.put(isp, new AtomicLong(0));
            }
        }
    }

    /**
     * Sorts the carrier's servers first, so the log lists them in the same order selection would
     * use.
     */
    public void dumpScore(String isp) {   	
    	ArrayList<HttpSrvInfo> servers;
        synchronized (lock) {
            servers = ispToServers.get(isp);
        }
        
        if (servers == null) {
        	return;
        }
        
        synchronized (servers) {
            Collections.sort(servers, new ScoreComparator(this));
            HostKey cur_key = context.getNetworkInfo();                
            for (HttpSrvInfo hsi : servers) {
                Log.i("smartdns", "dumpScore: httpdns=" + hsi.ip + ", score=" + hsi.getScore(cur_key) 
                    + " networkInfo=" + cur_key.toString());
            }
        }
    }

    /**
     * Each address passed must be registered in ipMap, because its HttpSrvInfo is dereferenced.
     * When a carrier's plain list becomes empty, its entry and counter are dropped; an empty
     * ranked list is dropped the same way.
     */
    public void removeIps(ArrayList<String> ips) {
        if (ips.size() == 0)
            return;

        synchronized (lock) {            
            for (String ip : ips) {
                HttpSrvInfo hsi = ipMap.get(ip);              
                ArrayList<String> isplist_get = getIpsByIsp(hsi.isp, false);                
                if (isplist_get != null) {
                    isplist_get.remove(ip);
                    if (isplist_get.size() == 0) {
                        ispToIps.remove(hsi.isp);
                        ispCounters.remove(hsi.isp);
                    }
                }
                
                ArrayList<HttpSrvInfo> serverlist_get = getServersByIsp(hsi.isp, false);
                synchronized (serverlist_get) {
                	if (serverlist_get != null) {
                        serverlist_get.remove(hsi);
                        if (serverlist_get.size() == 0)
                            ispToServers.remove(hsi.isp);
                    }	
				}

                ipMap.remove(ip);
            }
        }
    }
    
    /**
     * Returns null when ispNum exceeds needIpNum, when needIpNum is not positive, when isp is
     * "ISP_UNKNWON", or when the carrier has no list. Otherwise it takes the first ispNum servers
     * in ranked order and fills the rest at random. For example, with ranked A, B, C, D, needIpNum
     * 3 and ispNum 1, it returns A plus two random picks from B, C and D.
     */
    public ArrayList<String> selectIpsByIsp(int needIpNum, int ispNum, String isp) {
        ArrayList<String> result = null;

        if (ispNum > needIpNum 
            || needIpNum <= 0
            || isp.equals("ISP_UNKNWON")) {
            return result;
        }

        ArrayList<HttpSrvInfo> srvList;
        
        result = new ArrayList<String>();
        
        synchronized (lock) {
        	srvList = ispToServers.get(isp);
        }

        if (srvList != null) {
        	synchronized (srvList) {
        		ArrayList<String> shuffleList = new ArrayList<String>();
        		// When ispNum is 0, shuffleList stays empty, so an empty list is returned.
        		if (ispNum > 0) {
                    int index = 0;
                    for (HttpSrvInfo hsi : srvList) {
                        if (index++ < ispNum)
                            result.add(hsi.ip);
                        else
                            shuffleList.add(hsi.ip);
                    }                    
                }

                // The fill is capped at the servers left over; for example, needIpNum 5 with four
                // servers and ispNum 1 yields all four addresses.
                int remain_count = needIpNum - ispNum;
                if (remain_count > shuffleList.size())
                    remain_count = shuffleList.size();
                if (remain_count > 0) {
                    Collections.shuffle(shuffleList);
                    int index = 0;
                    for (String s : shuffleList) {
                        if (index++ < remain_count) {
                            result.add(s);
                        } else {
                            break;
                        }
                    }
                }
			}
            
        } else {
            result = null;
        }  
      
        return result;
    }

    /**
     * Returns up to num addresses in ranked order, fewer if the list is shorter. Returns null when
     * num is not positive or the carrier is unknown.
     */
    public synchronized ArrayList<String> getTopByIsp(int num, String isp)
    {
        ArrayList<String> result = null;

        if (num <= 0) {
             return result;
        }

        ArrayList<HttpSrvInfo> servers;
        synchronized (lock) {
        	servers = ispToServers.get(isp);
        }

        if (servers != null) {
            result = new ArrayList<String>();
            synchronized (servers) {
                int index = 0;
                for (HttpSrvInfo hsi : servers) {
                    if (++index > num)
                        break;
                    result.add(new String(hsi.ip));
                }                
            }
        }

        return result;
    }
    
    /**
     * File layout is an int count, then for each address its bytes followed by its storeInfo blob.
     * If anything throws before saveToFile, the exception is printed and no file is written.
     */
    public void saveToStorage() {
        synchronized (lock) {        
            try {
                BinaryCodec hbc = new BinaryCodec(true);
                hbc.writeInt(ipMap.size());

                for (Map.Entry<String, HttpSrvInfo> iter : ipMap.entrySet()) {
                    hbc.writeBytes(iter.getKey().getBytes());
                    hbc.writeBytes(iter.getValue().storeInfo());                
                }

                DnsResultUtil.saveToFile("smartdns_httpsrv", hbc.toByteArray(), context.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }            
        }
    }
   
    /**
     * Addresses added after this call start unscored.
     */
    public synchronized void clearSavedInfos() {
        savedInfos.clear();
    }  

    /**
     * Reads the saveToStorage layout into savedInfos without touching servers already registered.
     * A missing file leaves savedInfos unchanged, and entries read before a decoding error are
     * kept.
     */
    public synchronized void loadSavedInfos() {
        byte[] info = DnsResultUtil.loadFromFile("smartdns_httpsrv", context.getContext());
        if (info == null)
            return;

        try {
            BinaryCodec reader = new BinaryCodec(false);
            reader.setBuffer(info);

            int size = reader.readInt();
            for (int i = 0; i < size; i++) {
                byte[] bs1 = reader.readBytes();
                byte[] bs2 = reader.readBytes();
                if (null != bs1 || null != bs2) {
                    savedInfos.put(new String(bs1), bs2);    
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
     }

    /**
     * Returns null when count is not positive or the carrier has no list. Otherwise it copies the
     * list under its monitor, shuffles the copy and trims it to count.
     */
    public synchronized ArrayList<String> getByIsp(String isp, int count) {
        ArrayList<String> result = null;
        
        if (count <= 0)
            return result;

        ArrayList<String> isplist;
        synchronized (lock) {
        	isplist = ispToIps.get(isp);
        }

        if (isplist != null) {
            synchronized (isplist) {
                result = new ArrayList<String>(isplist);
            }

            Collections.shuffle(result);

            if (result.size() > count) {
                try {
                    result = new ArrayList<String>(result.subList(0, count));
                } catch (Exception e) {
                    Log.i("smartdns", "getByIsp exception, message: " + e.toString());
                }
            }
        }

        return result;
    }
 
    /**
     * Takes up to count random addresses from every other carrier, then shuffles the combined
     * result. For example, count 2 with other carriers holding 4, 4 and 2 addresses yields 6
     * addresses. Returns null if nothing was collected.
     */
    public ArrayList<String> getExcludingIsp(String isp, int count) {
        ArrayList<String> result = null;
        
        if (count <= 0) {
            return result;
        }
        
        result = new ArrayList<String>();

        synchronized (lock) {
	        for (Map.Entry<String, ArrayList<String>> iter : ispToIps.entrySet()) {
                if (!iter.getKey().equals(isp)) {
                  // 随机化本组
                  List<String > shuffleList;
                   shuffleList = new ArrayList<String>(iter.getValue());
                   Collections.shuffle(shuffleList);
                   // The subList view is copied into result by addAll, so the temporary list does
                   // not leak.
                   result.addAll(shuffleList.size() > count ? shuffleList.subList(0, count) : shuffleList);
                }    
	        }
        }
      
        if (result.size() == 0) {
            result = null;       
        } else {
            // 随机化副组
            Collections.shuffle(result);
        }

        return result;
    }
    
    // 从所有isp组均取指定数目的IP
    public ArrayList<String> getFromEachIsp(int count) {
        // For example, count 1 with four registered carriers gives four addresses, one per
        // carrier, in random order. Returns null when count is not positive or nothing is
        // registered.
        ArrayList<String> result = null;
        
        if (count <= 0) {
            return result;
        }
        
        result = new ArrayList<String>();

        synchronized (lock) {
            for (Map.Entry<String, ArrayList<String>> iter : ispToIps.entrySet()) {
                    // 随机化本组
                  List<String> shuffleList;
                   shuffleList = new ArrayList<String>(iter.getValue());
                   Collections.shuffle(shuffleList);
                   result.addAll(shuffleList.size() > count ? shuffleList.subList(0, count) : shuffleList);

            }
         }
      
        if (result.size() == 0) {
            result = null;       
        } else {
            // 随机化总组
            Collections.shuffle(result);
        }

        return result;
    }

    /**
     * Orders servers by ascending score under the network key fetched at each comparison; a server
     * with no score for that key counts as 1000. The result is the score difference cast to int.
     */
    public static class ScoreComparator implements Comparator {
        private HttpSrvManager manager;
        public ScoreComparator(HttpSrvManager param) {
            this.manager = param;
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            HttpSrvInfo srv1 = (HttpSrvInfo) obj1;
            HttpSrvInfo srv2 = (HttpSrvInfo) obj2;
            HostKey cur_key = manager.context.getNetworkInfo();           
            return (int)(srv1.getScore(cur_key) - srv2.getScore(cur_key));
        }
    }
}
