/*
 * Builds ordered lists of server addresses from the manager's ranking. makeSrvListByIsp asks
 * selectIpsByIsp for the first-ranked server of one carrier plus random others.
 * makeSrvListExcluIsp calls it for each of the four fixed carriers except the excluded one and
 * interleaves the results. Each call that takes longer than 3 ms is logged.
 */
package com.privonix.smartdns.httpsrv;

import android.util.Log;

import java.util.ArrayList;

public class HttpSrvSelectPolicy {
    public HttpSrvManager manager;

    public HttpSrvSelectPolicy(HttpSrvManager param) {
        this.manager = param;
    }
    
    // 默认ISP组的列表选择
    public ArrayList<String> makeSrvListByIsp(String isp, int count) {
        long bt = System.currentTimeMillis();
        ArrayList<String> result = null;

        // Returns null for a null isp, for "ISP_UNKNWON", or for a count that is not positive.
        if (null == isp || isp.equals("ISP_UNKNWON") || count <= 0)
            return result;

        // With ispNum 1, the first-ranked server comes first and count minus one random others
        // follow; for example, count 3 gives the head plus two random picks.
        result = manager.selectIpsByIsp(count, 1, isp);

        long et = System.currentTimeMillis();
        if (et - bt > 3)
            Log.i("smartdns", "HttpSrvSelectPolicy.makeSrvListByIsp cost=" + (et - bt) + " isp=" + isp);

        return result;
    }

    // excludeIsp的列表选择
    public ArrayList<String> makeSrvListExcluIsp(String excludeIsp, int count) {
        long bt = System.currentTimeMillis();
        ArrayList<String> result = new ArrayList<String>();
        ArrayList<String> dianxinlist = new ArrayList<String>();
        if (null != excludeIsp && !excludeIsp.equals("ISP_DianXin")) {
            dianxinlist = makeSrvListByIsp("ISP_DianXin", count);
        }

        ArrayList<String> liantonglist = new ArrayList<String>();
        if (null != excludeIsp && !excludeIsp.equals("ISP_LianTong")) {
            liantonglist = makeSrvListByIsp("ISP_LianTong", count);
        }
        
        ArrayList<String> yidonglist = new ArrayList<String>();
        if (null != excludeIsp && !excludeIsp.equals("ISP_YiDong")) {
            yidonglist = makeSrvListByIsp("ISP_YiDong", count);
        }
        
        ArrayList<String> jiaoyuwanglist = new ArrayList<String>();
        if (null != excludeIsp && !excludeIsp.equals("ISP_JiaoYuWang")) {
            jiaoyuwanglist = makeSrvListByIsp("ISP_JiaoYuWang", count);
        }

        // Takes the i-th entry of each carrier in the fixed order DianXin, LianTong, YiDong,
        // JiaoYuWang. For example, count 2 excluding YiDong gives DianXin 0, LianTong 0,
        // JiaoYuWang 0, DianXin 1, LianTong 1, JiaoYuWang 1. Null lists are skipped, so the total
        // is at most three times count.
        for (int i = 0; i < count; i++) {
            if (dianxinlist != null && dianxinlist.size() > i)
                result.add(dianxinlist.get(i));
            if (liantonglist != null && liantonglist.size() > i)
                result.add(liantonglist.get(i));
            if (yidonglist != null && yidonglist.size() > i)
                result.add(yidonglist.get(i));
            if (jiaoyuwanglist != null && jiaoyuwanglist.size() > i)
                result.add(jiaoyuwanglist.get(i));
        }
        long et = System.currentTimeMillis();
        if (et - bt > 3) {
            Log.i("smartdns", "HttpSrvSelectPolicy.makeSrvListExcluIsp cost=" + (et - bt));
        }
        return result;
    }

}
