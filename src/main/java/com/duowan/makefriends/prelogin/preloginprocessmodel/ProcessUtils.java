/*
 * Static helpers for the pre-login flow: a day-precision date-window check, parsing a market
 * screen JSON reply into MarketScreen objects, building that screen's request URL, reading a
 * bitmap or text from a file path, and small display and window utilities. The methods share no
 * mutable state, only the URL template and the log tag, so they can be called in any order.
 */
package com.duowan.makefriends.prelogin.preloginprocessmodel;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

public class ProcessUtils {

	/**
	 * getMarketUrl passes this template to String.format with the encoded JSON body as its only
	 * argument, filling the sign value.
	 */
	private static final String URL_MARKET_JASON_FORMAT = HttpUrl.httpUrl("getScreen",
			"sign", "%s");
	private final static String TAG = "PreloginModel";

	/**
	 * Returns true only when updatePublished equals updateVersion and today lies between
	 * installTime and updateTime, both bounds inclusive. A null updatePublished throws
	 * NullPointerException before any date work.
	 */
	public static boolean isFirstPublished(String updatePublished,String updateVersion,String installTime,String updateTime)
	{
		boolean rtnValue = false;
		if(updatePublished.equals(updateVersion))
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			Date thirdTime = new Date();
			Date afterTime = new Date();
			Date nowTime = new Date();
			try
			{
				thirdTime = format.parse(installTime);

				afterTime = format.parse(updateTime);

				// Formatting and re-parsing the current time drops the time of day, so a bound
				// equal to today's date compares as equal rather than earlier.
				nowTime = format.parse(format.format(new Date()));

			}catch (ParseException e)
			{
				// After a parse failure the remaining Dates keep their current-time defaults and
				// still enter the comparison. For example, a bad installTime leaves thirdTime at
				// now, which is after today's midnight, so the result is false.
				e.printStackTrace();
			}
			// 解析失败时仍使用已取得的时间比较
			rtnValue = !thirdTime.after(nowTime) && !nowTime.after(afterTime);
		}
		return rtnValue;

	}
	/**
	 * Expects data.screen holding imgUrl, title, market, startDate and endDate strings. The result
	 * has at most one element. Malformed JSON or any missing key is logged, and the call then
	 * returns an empty vector instead of throwing.
	 */
	public static Vector<MarketScreen> dealMarketScreenJson(String json) {
		Vector<MarketScreen> marketScreenList = new Vector<MarketScreen>();
		try {
			JSONObject jsonData = new JSONObject(json);
			JSONObject item = jsonData.getJSONObject("data");
			JSONObject pictureData = item.getJSONObject("screen");

			MarketScreen marketData = new MarketScreen();
			marketData.imageUrl = pictureData.getString("imgUrl");
			marketData.title = pictureData.getString("title");
			marketData.market = pictureData.getString("market");
			marketData.startDate = pictureData.getString("startDate");
			marketData.endDate = pictureData.getString("endDate");
			marketScreenList.addElement(marketData);

		}catch (Exception e) {
			LogFacade.error(TAG, e.getMessage());
		}
		return marketScreenList;
	}





	/**
	 * Treats url as a local file path. It returns null for an empty path or a missing file, and
	 * decodeStream itself returns null for data it cannot decode.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		if (FP.empty(url)) {
			return null;
		}

		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * For market abc, the body {"market":"abc"} is URL-encoded as UTF-8 to
	 * %7B%22market%22%3A%22abc%22%7D before it goes into the template.
	 */
	public static String getMarketUrl(String market) {
		String jasonFormat = "{\"market\":\"%s\"}";
		String postParam = String.format(jasonFormat, market);

		try {
			postParam = URLEncoder.encode(postParam, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return String.format(URL_MARKET_JASON_FORMAT, postParam);

	}

	/**
	 * Appends each line with its line break removed, so a multi-line file comes back as one line.
	 * The text is decoded with the platform default charset. A missing or unreadable file yields
	 * whatever was read so far, which may be an empty string.
	 */
	public static String loadStrFromFile(String filePath){

		StringBuffer sb = new StringBuffer();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			String line = null;
			while( (line = br.readLine() )!= null )
				sb.append(line);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(TAG,"loadStrFromFile failed",e);
			e.printStackTrace();
		}
		finally{
			if( fis != null )
				try {
					fis.close();
				} catch (IOException e) {
					Log.e(TAG, "close file failed", e);
				}
		}
		return sb.toString();
	}
	/**
	 * Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
	 * For negative inputs the cast truncates toward zero.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * The inverse of dip2px with the same rounding: 5px at density 1.5 gives 3.33 + 0.5, which
	 * truncates to 3.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * context must be an Activity, or the cast throws. An unchanged alpha returns early. Otherwise
	 * FLAG_DIM_BEHIND is set before the new attributes are applied.
	 */
	public static void setActivityAlpha(Context context, float f){
		Window window = ((Activity)context).getWindow();
	    WindowManager.LayoutParams mWindowLayoutParams = window.getAttributes();
	   if(f == mWindowLayoutParams.alpha)
	   {
		   return;
	   }
	    mWindowLayoutParams.alpha = f;
	    window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    window.setAttributes(mWindowLayoutParams);
	}
	
	/**
	 * Looks only at the top activity of the most recent task and matches by substring of its class
	 * name, so a short activityName can match other classes. An empty task list makes get(0)
	 * throw.
	 */
	public static boolean isTopActivity(Context ctx, String activityName) {
		ActivityManager manager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
				.getRunningTasks(1);
		String cmpNameTemp = runningTaskInfos.get(0).topActivity
				.getClassName();
		if (cmpNameTemp.contains(activityName)) {
			return true;
		}
		return false;
	}
	
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * The backslash in the pattern only escapes the colon, so backslashes themselves are kept. For
	 * example, a:b/c? becomes abc. A null name throws.
	 */
	public static String stringFilter(String name) throws PatternSyntaxException {
		String regEx = "[/\\:*?<>|\"\n\t]"; //去掉/ : * ? < > | " 及换行、制表符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(name);
		return m.replaceAll("");
	}

}
