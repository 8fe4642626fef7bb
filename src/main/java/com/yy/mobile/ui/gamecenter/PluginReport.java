/*
 * Sends statistics events as HTTP GET queries, each on a new background thread. Before the first
 * event it sends a session query built from SESSION_ID and device data, and only once that returns
 * 200 is isSessionUp set so later events skip it. init should run first so mid holds the id from
 * GcUidManager; otherwise the session query carries the text "null".
 */
package com.yy.mobile.ui.gamecenter;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import com.yy.mobile.util.log.Logger;

import java.net.URLEncoder;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class PluginReport
{
	private static final String TAG = "PluginReport";
	static String rooturl = "http://stat.game.acme.example/data.do?";
	static String mid = null;
	static String pro = "phgame";
	static String cha = "acme";
	static String channel_desc = "acme";
	static String rso = "acme";
	static String rso_desc = "acme";
	static String ive = "1.0.1";
	/**
	 * Created once when the class loads, so every query from this process shares one id: a random
	 * UUID with its dashes removed, 32 hex characters.
	 */
	static String SESSION_ID = UUID.randomUUID().toString().replace("-", "");
	static boolean isSessionUp = false;
	
	public static void init(Context context){
        mid = GcUidManager.fetchUUid(context);
	}

	/**
	 * URLEncoder.encode escapes the whole query, including its & and = separators, and the result
	 * is appended after rooturl.
	 */
	public static void pasreport(final String eventString) {
		new Thread() {
			public void run() {
            if (PluginReport.isSessionUp) {
				PluginReport.httpGetRequest(rooturl+ URLEncoder.encode(makeEventurl(eventString)), 15000);
            } else {
              int statusCode = PluginReport.httpGetRequest(rooturl+ URLEncoder.encode(makeSessionurl()), 15000);
				// If the session request fails, this event is dropped and the next call tries the
				// session again.
				if (statusCode == 200) {
              PluginReport.isSessionUp = true;
              PluginReport.httpGetRequest(rooturl+ URLEncoder.encode(makeEventurl(eventString)), 15000);
				}
			}
		}
		}.start();
	}

	public static String makeEventurl(String eventId) {
		String str = "act=/event&dty=pas&session_id=" + SESSION_ID + "&eid="
				+ eventId + "&ati="
				+ DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis())
				+ "&pro=" + pro;
		return str;
	}

	public static String makeSessionurl() {
		String str = "act=/session_data&session_id=" + SESSION_ID + "&dty=pas"
				+ "&mid=" + mid + "&pro=" + pro + "&cha=" + cha
				+ "&channel_desc=" + channel_desc + "&rso=" + rso
				+ "&rso_desc=" + rso_desc + "&ive=" + ive + "&os="
				+ "android" + Build.VERSION.RELEASE + "&machine="
				+ Build.MODEL;
		return str;
	}

	public static int httpGetRequest(String url, int timeout)
    {
      // Stays -1 when the request throws; otherwise holds whatever HTTP status the server
      // returned.
      int statusCode = -1;
      try
      {
        HttpGet httpGet = new HttpGet(url);
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
        HttpResponse httpResponse = httpClient.execute(httpGet);
        statusCode = httpResponse.getStatusLine().getStatusCode();
      }
      catch (Throwable e)
      {
    	  Logger.e(PluginReport.TAG, e);
      }
      return statusCode;
    }
}
