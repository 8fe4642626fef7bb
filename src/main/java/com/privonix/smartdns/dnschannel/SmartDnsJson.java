/*
 * Maps the JSON exchanged with the DNS servers to plain objects and back. QueryResponse.parse
 * reads seq_id, status, user_ip, user_isp and a result_set keyed by host. Each HostResult holds a
 * RecordList of Records per type, filled by nested parse calls that throw JSONException on a
 * missing or mistyped key. DnsRequest goes the other way, turning a sequence id and names into
 * request bytes.
 */
package com.privonix.smartdns.dnschannel;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartDnsJson
{
    public static class Record
    {
        public int rtype = 0;
        public String data = null;
        public long ttl = 0;
        public int weight = 0;

        /**
         * Every key is required. A missing one throws, which aborts the enclosing
         * QueryResponse.parse.
         */
        public void parse(JSONObject jobj) throws JSONException {
            rtype = jobj.getInt("rtype");
            data = jobj.getString("data");
            ttl = jobj.getLong("ttl");
            weight = jobj.getInt("weight");
        }
    }

    public static class RecordList
    {
        public ArrayList<Record> records = new ArrayList<Record>();
        public RecordList()
        {

        }
        public void parse(JSONArray array) throws JSONException
        {
            for(int i = 0; i < array.length(); i++)
            {
                Record rec = new Record();
                rec.parse(array.getJSONObject(i));
                records.add(rec);
            }
        }
    }

    public static class HostResult
    {
        public int status = 0;
        public HashMap<String, RecordList> data = new HashMap<String, RecordList>();

        /**
         * Both status and data are required. Each key under data is kept as given, mapped to the
         * records parsed from its array.
         */
        public void parse(JSONObject jobj) throws JSONException
        {
            status = jobj.getInt("status");
            JSONObject jsonObjData = jobj.getJSONObject("data");
            Iterator it = jsonObjData.keys();

            while (it.hasNext())
            {
                String type = (String)it.next();
                JSONArray jsonArr = jsonObjData.getJSONArray(type);

                RecordList reclist= new RecordList();
                reclist.parse(jsonArr);

                data.put(type, reclist);
            }
        }
    }


    public static class QueryResponse
    {

        public long seqId = -1;
        public int status;// 0 means success
        public String userIp = null;
        public String userIsp = null;
        public HashMap<String, HostResult> resultSet = new HashMap<String, HostResult>();

        /**
         * Returns false on any exception, but fields read before the failure stay set and
         * resultSet may be partly filled. UdpDnsClient relies on this: it still routes a reply
         * whose seq_id was read even when later parsing failed.
         */
        public boolean parse(String json)
        {
            try
            {
                JSONObject rootObj = new JSONObject(json);
                seqId = rootObj.getLong("seq_id");
                status = rootObj.getInt("status");
                userIp = rootObj.getString("user_ip");
                userIsp = rootObj.getString("user_isp");
                JSONObject jobj = rootObj.getJSONObject("result_set");

                Iterator it = jobj.keys();
                while(it.hasNext())
                {
                    String host  = (String)it.next();
                    JSONObject jobjHostRes = jobj.getJSONObject(host);
                    HostResult hostRes = new HostResult();
                    hostRes.parse(jobjHostRes);
                    resultSet.put(host, hostRes);

                    // one successful host makes the whole response successful
                    if(status != 0 && hostRes.status == 0)
                        status = 0;
                }

                return true;
            }
            catch(JSONException e)
            {
                Log.i("smartdns", "YYDnsResponse parse error!!, json exception=" + e.toString());
                e.printStackTrace();
            }
            catch (Exception e)
            {
                Log.i("smartdns", "YYDnsResponse parse error!!, exception=" + e.toString());
                e.printStackTrace();
            }

            return false;
        } 

    }


    public static class DnsRequest
    {
        public long seqId;
        public ArrayList<String> dnsNames = new ArrayList<String>();

        public DnsRequest(long _seqId, ArrayList<String> _dnsNames)
        {
            seqId = _seqId;
            // Keeps the caller's list object itself in place of the default empty list.
            dnsNames = _dnsNames;
        }

        /**
         * Produces an object with seq_id and, only when names exist, a dns_name array; seq 7 with
         * [a.com] gives seq_id 7 and dns_name ["a.com"]. The string is encoded with the platform
         * default charset, and null is returned if building the JSON throws.
         */
        public byte[] toBytes()
        {
            byte[] data = null;
            JSONObject rootObj = new JSONObject();
            try
            {
                rootObj.put("seq_id", seqId);
                if(dnsNames.size() > 0)
                {
                    JSONArray arr = new JSONArray();
                    for(String str:dnsNames)
                    {
                        arr.put(str);
                    }
                    rootObj.put("dns_name", arr);
                }
                String strJson = rootObj.toString();
                data = strJson.getBytes();
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            return data;

        }


    }

}
