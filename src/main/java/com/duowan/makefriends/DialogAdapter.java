/*
 * Shows native wheel-picker dialogs for a gender, a date and a province/city pair, and hands the
 * choice back to native code through the static native *Res methods. Each prompt method logs its
 * arguments, builds the dialog on the UI thread through AppActivity.mContext.runOnUiThread, and
 * its handler posts the result back with Cocos2dxHelper.runOnGLThread before calling the native
 * method with 0 for cancel and 1 for confirm. Cancelling echoes the caller's input values
 * unchanged; confirming reports what the wheels show. Static tables give the day count per month
 * and map wheel positions to province and city ids, and the pickers convert between them both
 * ways.
 */
package com.duowan.makefriends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.cocos2dx.lib.Cocos2dxHelper;

public class DialogAdapter {
	/**
	 * resultCode: 0、点击取消 1、点击确定
	 */
	public static native void promptGenderSelectWheelViewRes( int resultCode, String gender_str );
	/**
	 * Called on the UI thread; on cancel gender_str is the caller's original string, on confirm it
	 * is either 男 or 女 without the padding used in the wheel labels.
	 */
	public interface ShowGenderPickerRes {
		public void onShowGenderPickerRes( boolean cancel, String gender_str );
	}
	
	/**
	 * Callable from any thread, since all dialog work is posted to the UI thread; genderStr must
	 * not be null because showGenderPicker calls equals on it.
	 */
	public static void promptGenderSelectWheelView( final String title, final String genderStr ){
		Log.i("prodialog","prodialog: DialogAdapter.java promptGenderSelectWheelView("+title+","+genderStr+")" );
		AppActivity.mContext.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	// The confirm label goes to the positive button (leftText) and the cancel label to
	        	// the negative button (rightText); showCancel is true, so back-key cancels are
	        	// also reported.
	        	showGenderPicker( AppActivity.mContext, title, genderStr, "确定", "取消", true, new DialogAdapter.ShowGenderPickerRes() {
        			@Override
        			public void onShowGenderPickerRes(final boolean cancel, final String gender_str) {
        				// The handler runs on the UI thread, so the native call is re-posted to
        				// the Cocos2d-x GL thread, where the game's native code runs.
        				Cocos2dxHelper.runOnGLThread(new Runnable() {
        					@Override
        					public void run() {
        						DialogAdapter.promptGenderSelectWheelViewRes( cancel?0:1, gender_str );
        					};
        				});
        			}
        		});
	        }
		});
	}
	
	/**
	 * Returns as soon as the dialog is shown; the result arrives later through resHandler, which
	 * may be null, in which case the buttons only close the dialog.
	 */
	public static final void showGenderPicker( final Context context, final String title, final String genderStr, final String leftText, final String rightText, final boolean showCancel, final ShowGenderPickerRes resHandler )
    {
        final AlertDialog.Builder alert = new AlertDialog.Builder( context );
        final AlertDialog dlg = alert.create();
        
        if( title != null ) {
            dlg.setTitle( title );
        }
        
        final LinearLayout.LayoutParams p =
                new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
            p.gravity = Gravity.CENTER;
        
        // Only the exact string 男 selects position 0; anything else, including an empty string,
        // selects position 1, and null throws a NullPointerException.
        int genderIndex = genderStr.equals("男") ? 0 : 1;
        // The spaces only widen the wheel labels; the confirm handler maps the position back to an
        // unpadded string.
        String[] genderArrayStrs = new String[] { "   男   ", "   女   " };
        final WheelView wheelGenders = new WheelView( context );
        wheelGenders.setViewAdapter( new ArrayWheelAdapter<String>( context, genderArrayStrs ) );
        wheelGenders.setLayoutParams( p );
        wheelGenders.setCurrentItem( genderIndex );
        
        LinearLayout lay = new LinearLayout( context );
        lay.setOrientation( LinearLayout.HORIZONTAL );
        lay.addView( wheelGenders,     p );
        lay.setGravity( Gravity.CENTER );
        dlg.setView( lay );
        // Touching outside never closes the dialog, but the back key still cancels it, and that is
        // reported only when showCancel installs the cancel listener below.
        dlg.setCanceledOnTouchOutside(false);
        // With showCancel false there is no negative button and no cancel listener, so a back-key
        // dismissal closes the dialog without calling resHandler.
        if( showCancel ) {
            // An AlertDialog button click dismisses rather than cancels the dialog, so the cancel
            // listener does not also fire and the handler is called once.
            dlg.setButton( AlertDialog.BUTTON_NEGATIVE, rightText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if( resHandler != null ){
                        // Reports the caller's genderStr, not the wheel position, so scrolling and
                        // then cancelling changes nothing.
                        resHandler.onShowGenderPickerRes(true, genderStr);
                    }
                }               
            });
            
            dlg.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if( resHandler != null ){
                        resHandler.onShowGenderPickerRes(true, genderStr);
                    }
                }
            });
        }
        dlg.setButton( AlertDialog.BUTTON_POSITIVE, leftText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if( resHandler != null ){
                    // The wheel is read only at click time; no listener tracks it while it
                    // scrolls.
                    int genderIndex = wheelGenders.getCurrentItem();
                    
                    String gender_str = (genderIndex==0) ? "男" : "女"; 
                    resHandler.onShowGenderPickerRes(false, gender_str);
                }
            }
        });
       
        dlg.show();
    }
	
	/**
	 * resultCode: 0、点击取消 1、点击确定
	 */
	public static native void promptDateSelectWheelViewRes( int resultCode, String dateStr );
	public interface ShowDatePickerRes {
		public void onShowDatePickerRes( boolean cancel, String date );
	}
	/**
	 * February is given 29 days for every year, and the day list never depends on the selected
	 * year.
	 */
	private static int[] sDaysCount = {31,29,31,30,31,30,31,31,30,31,30,31};
	/**
	 * Position i is month i+1, matching the month index produced by parseYearMonthDayIndex.
	 */
	private static String[] sMonthStrs = {
			"01月", "02月", "03月", "04月", "05月", "06月", 
			"07月", "08月", "09月", "10月", "11月", "12月", };
	/**
	 * Parses a yyyyMMdd number into {year, month index 0-11, day index 0-30}; null or non-numeric
	 * input makes parseInt throw, which is swallowed, leaving the fallback 19800101. Example:
	 * "11110203" gives {1111,1,2}; "12345678" keeps year 1234 but month 56 and day 78 are each
	 * reset to 1, giving {1234,0,0}.
	 */
	private static int[] parseYearMonthDayIndex(String dateStr){
		int[] ret = {1980,0,0};
		int date = 19800101;
		try{
			date = Integer.parseInt(dateStr);
		}catch(Exception e){}
		
		// Plain digit arithmetic on the integer, so the day is not checked against its month: a
		// day of 31 in month 2 still yields day index 30.
		int year=date/10000;
        int month=date%10000/100;
        int day=date%10000%100;
        
		// Each field is reset on its own; the current date also passes through here, so a device
		// clock past 2050 makes the year wheel end at 1980.
		if( year<1000 || year>2050 ) year=1980;
		if( month<1 || month>12 ) month = 1;
		if( day<1 || day > 31 ) day =1;
		ret[0] = year;
		ret[1] = month-1;
		ret[2] = day-1;
		return ret;
	}
	
	/**
	 * Inverse of parseYearMonthDayIndex: clamps each part, then zero-pads month and day to two
	 * digits. Example: (1111, 1, 2) gives "11110203"; a month index of 12 is reset to 0 and
	 * becomes "01".
	 */
	private static String constructYearMonthDay(int year, int monthIndex, int dayIndex){
		if( year<1000 || year>2050 ) year=1980;
		if( monthIndex<0 || monthIndex>11 ) monthIndex = 0;
		// Any index up to 30 is accepted whatever the month, because the day wheel already limits
		// the choice.
		if( dayIndex<0 || dayIndex > 30 ) dayIndex =0;
		
		String yearStr = String.valueOf(year);
		if( year<1000 ) yearStr = "0" + yearStr;
		if( year<100 ) yearStr = "0" + yearStr;
		if( year<10 ) yearStr = "0" + yearStr;
		
		String monthStr = String.valueOf(monthIndex+1);
		if( monthIndex + 1 <10 ) monthStr = "0"+monthStr;
		
		String dayStr = String.valueOf(dayIndex+1);
		if( dayIndex + 1 <10 ) dayStr = "0"+dayStr;
		return yearStr + monthStr + dayStr;
	}
	
	/**
	 * monthIndex must be 0-11 or the table lookup throws ArrayIndexOutOfBoundsException. Example:
	 * month index 1 yields 29 labels, 01日 through 29日.
	 */
	private static String[] getDayStrs(int monthIndex){
		int count = sDaysCount[monthIndex];
		String[] res = new String[count];
		for( int i=0; i<count; i++){
			if( i+1 < 10 )
			 res[i] = "0"+(i+1)+"日";
			else
				res[i] = (i+1)+"日"; 
		}
		return res;
	}
	
	/**
	 * Same thread hand-off as promptGenderSelectWheelView; dateStr may be null or malformed, since
	 * parsing falls back to a default.
	 */
	public static void promptDateSelectWheelView( final String title, final String dateStr ){
		Log.i("prodialog","prodialog: DialogAdapter.java promptDateSelectWheelView("+title+","+dateStr+")" );
		AppActivity.mContext.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	showDatePicker( AppActivity.mContext, title, dateStr, "确定", "取消", true, new DialogAdapter.ShowDatePickerRes() {
        			@Override
        			public void onShowDatePickerRes(final boolean cancel, final String date) {
        				Cocos2dxHelper.runOnGLThread(new Runnable() {
        					@Override
        					public void run() {
        						DialogAdapter.promptDateSelectWheelViewRes( cancel?0:1, date );
        					};
        				});
        			}
        		});
	        }
		});
	}
	
	/**
	 * The year wheel always spans 100 years ending at the device's current year, and the day wheel
	 * is rebuilt whenever the month wheel moves.
	 */
	public static final void showDatePicker( final Context context, final String title, final String dateStr, final String leftText, final String rightText, final boolean showCancel, final ShowDatePickerRes resHandler )
    {
        final AlertDialog.Builder alert = new AlertDialog.Builder( context );
        final AlertDialog dlg = alert.create();
        
        if( title != null ) {
            dlg.setTitle( title );
        }
        
        final LinearLayout.LayoutParams p =
                new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
            p.gravity = Gravity.CENTER;
        
        // Today's date is formatted and re-parsed only to obtain the last year on the year wheel;
        // its month and day entries are not used.
        final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
        int[] maxYearMonthDayIndex = parseYearMonthDayIndex(sDateFormat.format(new Date()));
        final int[] yearMonthDayIndex = parseYearMonthDayIndex(dateStr);
        
        // the wheel shows the last 100 years up to the current one
        int yearIndex =  50;
        // With current year Y the wheel starts at Y-99, so an input year of Y-30 lands on position
        // 69; a year outside that window keeps position 50, which is year Y-49.
        if( yearMonthDayIndex[0] >= maxYearMonthDayIndex[0]-100+1
        	&& yearMonthDayIndex[0] <= maxYearMonthDayIndex[0] )
        {
        	yearIndex = yearMonthDayIndex[0] - (maxYearMonthDayIndex[0]-100+1);
        }
        // Month and day come from the input even when its year fell outside the window and the
        // wheel fell back to position 50.
        int monthIndex = yearMonthDayIndex[1];
        int dayIndex = yearMonthDayIndex[2];
        
        // Exactly 100 labels, where position i holds year Y-99+i followed by 年.
        String[] yearStrs = new String[100];
        for( int i=maxYearMonthDayIndex[0]-100+1; i<=maxYearMonthDayIndex[0]; i++ ){
        	yearStrs[i-(maxYearMonthDayIndex[0]-100+1)] = String.valueOf(i) + "年";
        }
        String[] monthStrs = sMonthStrs;
        // Sized for the initial month only; the month listener below replaces the adapter on every
        // change.
        String[] dayStrs = getDayStrs(monthIndex);
        final WheelView wheelYears = new WheelView( context );
        wheelYears.setViewAdapter( new ArrayWheelAdapter<String>( context, yearStrs ) );
        wheelYears.setLayoutParams( p );
        wheelYears.setCurrentItem( yearIndex );
        final WheelView wheelMonths = new WheelView( context );
        wheelMonths.setViewAdapter( new ArrayWheelAdapter<String>( context, monthStrs ) );
        wheelMonths.setLayoutParams( p );
        wheelMonths.setCurrentItem( monthIndex );
        final WheelView wheelDays = new WheelView( context );
        wheelDays.setViewAdapter( new ArrayWheelAdapter<String>( context, dayStrs ) );
        wheelDays.setLayoutParams( p );
        wheelDays.setCurrentItem( dayIndex );
        
        // Rebuilds the day wheel for the new month and clamps the selected day to that month's
        // last day. Example: day position 30 with a move to month index 3 (30 days) becomes
        // position 29; moving back does not restore 30.
        wheelMonths.addChangingListener(new OnWheelChangedListener() {			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int dayIndex = wheelDays.getCurrentItem();
				String[] dayStrs = getDayStrs(newValue);
				if( dayIndex>=dayStrs.length) dayIndex = dayStrs.length - 1;
		        wheelDays.setViewAdapter( new ArrayWheelAdapter<String>( context, dayStrs ) );
		        wheelDays.setCurrentItem( dayIndex );
			}
		});
        
        LinearLayout lay = new LinearLayout( context );
        lay.setOrientation( LinearLayout.HORIZONTAL );
        lay.addView( wheelYears,     p );
        lay.addView( wheelMonths,    p );
        lay.addView( wheelDays,    p );
        lay.setGravity( Gravity.CENTER );
        dlg.setView( lay );
        dlg.setCanceledOnTouchOutside(false);
        if( showCancel ) {
            // As in the gender picker, cancel and back-key both report the caller's original
            // dateStr, even if it could not be parsed.
            dlg.setButton( AlertDialog.BUTTON_NEGATIVE, rightText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if( resHandler != null ){
                        resHandler.onShowDatePickerRes(true, dateStr);
                    }
                }               
            });
            dlg.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					 if( resHandler != null ){
	                        resHandler.onShowDatePickerRes(true, dateStr);
	                    }
				}
			});
        }
        dlg.setButton( AlertDialog.BUTTON_POSITIVE, leftText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if( resHandler != null ){
                    int yearIndex = wheelYears.getCurrentItem();
                    int monthIndex = wheelMonths.getCurrentItem();
                    int dayIndex = wheelDays.getCurrentItem();
                    
                    // Inverse of the position computed above: the first wheel year Y-99 plus the
                    // wheel position.
                    int year = maxYearMonthDayIndex[0]-100+1 + yearIndex;
                    
                    // Shadows the dateStr parameter; the result is always eight digits after
                    // constructYearMonthDay's clamping.
                    String dateStr = constructYearMonthDay(year, monthIndex, dayIndex);
                    resHandler.onShowDatePickerRes(false, dateStr);
                }
            }
        });
       
        dlg.show();
    }
	
	/**
	 * resultCode: 0、点击取消 1、点击确定
	 */
	public static native void promptShortCitySelectWheelViewRes( int resultCode, int prov, int city );
	/**
	 * prov and city are ids taken from sProvinceCityIds, not wheel positions; on cancel they are
	 * the caller's raw inputs.
	 */
	public interface ShowShortCityPickerRes {
		public void onShowShortCityPickerRes( boolean cancel, int prov, int city );
	}
	
	/**
	 * Same thread hand-off as the other prompts; out-of-range or unknown ids fall back to the
	 * first province or city when the dialog opens.
	 */
	public static void promptShortCitySelectWheelView( final String title, final int prov, final int city ){
		Log.i("prodialog","prodialog: DialogAdapter.java promptShortCitySelectWheelView("+title+",prov="+prov+",city="+city+")" );
		AppActivity.mContext.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	showShortCityPicker( AppActivity.mContext, title, prov, city, "确定", "取消", true, new DialogAdapter.ShowShortCityPickerRes() {
        			@Override
        			public void onShowShortCityPickerRes(final boolean cancel,final int prov,final int city) {
        				Cocos2dxHelper.runOnGLThread(new Runnable() {
        					@Override
        					public void run() {
        						DialogAdapter.promptShortCitySelectWheelViewRes( cancel?0:1, prov, city );
        					};
        				});
        			}
        		});
	        }
		});
	}
	// each row: province id, then the city ids in the order of sShortProvincesCities
	public static int[][] sProvinceCityIds = {
			{0,0,1,2,3},
			{1,0,1,2,3,4,5,6,7,8,9,10,11,12,13,15,16,17,18,19,20,21,22},
			{2,0,1,2,3,4,6,7,8,9,10,11,12,13,14},
			{3,0,1,2,3,4,5,6,7,8,10,11},
			{4,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17},
			{5,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16},
			{6,0,1,2,3,4,5,6,7,8,9,10,11,12,14,16},
			{7,0,1,2,3,4,5,6,7,8},
			{8,0,1,2,4,5,6,7,8,9,10,11,13,14,15,16,17,18},
			{9,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,17},
			{10,0,1,2,3,4,5,7,8,9,10,13},
			{11,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,18,19,20,21,22},
			{12,0,1,3,4,5,6,10,11,12},
			{13,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,17},
			{14,1,2,4,5,7,8,9,10,11,12,13,14,15,16},
			{15,0,1,2,3,4,5,6,7,8,9,10},
			{16,0,1,3,4,5,6,7,8,9,10,11,12,13,14},
			{17,0,1,2,3,4,5,6,7,9},
			{18,0,1,2,5,6,9,10,11,12,13,14,15},
			{19,0,1,2,3,4,5,6,7,8,9,10,11,13},
			{20,0,1,2,3,4,5,6},
			{21,0,1,2,3,4,5,6,7,8,9,11},
			{22,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14},
			{23,0,1,2,3,4,5,6,8},
			{24,0,1,2,3,4},
			{25,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18},
			{26,0,2,3,4,5,6,7,8,10,12,13},
			{27,0,1,2,3,4,5,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23},
			{28,0,1,2},
	};
	/**
	 * Rows line up by position with sProvinceCityIds: column 0 is the province label and the label
	 * at column k belongs to the city id at sProvinceCityIds[row][k], so reordering one table
	 * without the other changes which id a label returns.
	 */
	private static String[][] sShortProvincesCities = {
		{"直辖市", "北京","上海","天津","重庆",},
		{"广东","广州","潮州","肇庆","汕尾","河源","韶关","揭阳","梅州","中山","惠州","东莞","清远","江门","茂名","阳江","汕头","深圳","珠海", "湛江", "惠阳","佛山", "云浮",},
		{"广西","南宁","百色","柳州","梧州","玉林","贺州","钦州","贵港","防城港","桂林","北海","崇左","河池","来宾",},
		{"河北","石家庄","唐山","张家口","廊坊","邯郸","邢台","沧州","衡水","承德","保定","秦皇岛",},
		{"河南","郑州","济源","开封","安阳","焦作","鹤壁","平顶山","商丘","濮阳","南阳","许昌","信阳","三门峡","驻马店","周口","新乡","洛阳","漯河",},
		{"湖北","武汉","黄冈","恩施","荆州","神农架","十堰","咸宁","襄樊","孝感","随州","黄石","荆门","鄂州","宜昌","仙桃","天门","潜江",},
		{"湖南","长沙","邵阳","常德","郴州","吉首","株洲","娄底","湘潭","益阳","永州","岳阳","衡阳","怀化","张家界","湘西",},
		{"福建","福州","龙岩","南平","宁德","莆田","泉州","三明","漳州","厦门",},
		{"山东","济南","枣庄","聊城","济宁","临沂","菏泽","泰安","日照","东营","青岛","威海","烟台","潍坊","淄博","莱芜","滨州","德州",},
		{"安徽","合肥","巢湖","蚌埠","安庆","六安","滁州","马鞍山","阜阳","宣城","铜陵","淮北","芜湖","亳州","宿州","淮南","黄山","池州",},
		{"浙江","杭州","湖州","金华","宁波","丽水","绍兴","衢州","嘉兴","台州","舟山","温州",},
		{"四川","成都","泸州","内江","凉山","阿坝","巴中","广元","乐山","绵阳","德阳","攀枝花","雅安","宜宾","自贡","甘孜","达州","南充","广安","遂宁","资阳","眉山",},
		{"贵州","贵阳","安顺","遵义","铜仁","六盘水","毕节","黔东南","黔南","黔西南",},
		{"云南","昆明","保山","楚雄","德宏","红河","临沧","怒江","曲靖","思茅","文山","玉溪","昭通","大理","迪庆","丽江","西双版纳","普洱",},
		{"江苏","南京","南通","苏州","徐州","镇江","淮安","常熟","盐城","泰州","无锡","连云港","扬州","常州","宿迁",},
		{"山西","太原","阳泉","晋城","晋中","临汾","运城","长治","朔州","忻州","大同","吕梁",},
		{"辽宁","沈阳","葫芦岛","本溪","朝阳","抚顺","铁岭","辽阳","营口","阜新","大连","丹东","鞍山","锦州","盘锦",},
		{"吉林","长春","延边","吉林","白山","白城","四平","松原","辽源","通化",},
		{"内蒙古","呼和浩特","包头","赤峰","乌海","鄂尔多斯","通辽","呼伦贝尔","乌兰察布","巴彦淖尔","兴安盟","锡林郭勒盟","阿拉善盟",},
		{"黑龙江","哈尔滨","牡丹江","齐齐哈尔","大庆","伊春","双鸭山","鹤岗","鸡西","佳木斯","七台河","绥化","黑河","大兴安岭",},
		{"西藏","拉萨","昌都","阿里","那曲","日喀则","山南","林芝",},
		{"陕西","西安","韩城","安康","汉中","宝鸡","咸阳","榆林","渭南","商洛","铜川","延安",},
		{"甘肃","兰州","白银","庆阳","酒泉","天水","武威","张掖","甘南","临夏","平凉","定西","金昌","敦煌","嘉峪关","陇南",},
		{"青海","西宁","海北","海南","海西","黄南","果洛","玉树","海东",},
		{"宁夏","银川","固原","中卫","吴忠","石嘴山",},
		{"新疆","乌鲁木齐","阿勒泰","阿克苏","昌吉","哈密","和田","喀什","克拉玛依","石河子","塔城","库尔勒","伊犁","吐鲁番","克孜勒苏","博尔塔拉","阿拉尔","图木舒克","五家渠","巴音郭楞",},
		{"江西","南昌","萍乡","九江","上饶","抚州","吉安","鹰潭","宜春","赣州","景德镇","新余",},
		{"海南","海口","儋州","琼山","五指山市","文昌","三亚","琼海","万宁","东方","定安","屯昌","澄迈","临高","白沙","昌江","乐东","陵水","保亭","琼中","西沙","南沙","中沙",},
		{"特别行政区","香港","澳门","台湾",},
	};
	
	/**
	 * Collects column 0 of each row, giving the 29 province labels in wheel order.
	 */
	private static String[] getShortProvinces(){
		String[] res = new String[sShortProvincesCities.length];
		for(int i=0; i<sShortProvincesCities.length; i++){
			res[i] = sShortProvincesCities[i][0];
		}
		return res;
	}
	
	/**
	 * Drops the province label in column 0, so city position k here is column k+1 of the row;
	 * returns null for an out-of-range province.
	 */
	private static String[] getShortCities(int province){
		if( province>=0 && province<sShortProvincesCities.length){
			String[] res = new String[sShortProvincesCities[province].length-1];
			for(int i=0; i<sShortProvincesCities[province].length-1; i++){
				res[i] = sShortProvincesCities[province][i+1];
			}
			return res;
		}
		return null;
	}
	
	/**
	 * Province ids equal row positions, because each id row starts with its own position; anything
	 * outside 0-28 falls back to row 0.
	 */
	private static int getProvIndex(int prov){
		return prov < 0 || prov>28 ? 0 : prov;
	}
	
	/**
	 * Searches the province's id row from column 1 for the city id and returns its wheel position,
	 * or 0 when absent. Example: prov 14, city 4 is found at column 3, giving position 2.
	 */
	private static int getCityIndex(int prov, int city){
		int provIndex = getProvIndex(prov);
		int[] cities = sProvinceCityIds[provIndex];
		int cityIndex = 0;
		for(int i=1;i<cities.length;i++){
			if( cities[i] == city ){
				cityIndex = i - 1;
				break;
			}
		}
		return cityIndex;
	}
	
	/**
	 * Identity mapping, because province id and wheel position are the same number.
	 */
	private static int getProv(int provIndex){
		return provIndex;
	}
	
	/**
	 * Inverse of getCityIndex: wheel position plus one indexes the id row. Example: province 14,
	 * position 2 returns id 4; cityIndex must be below the row's length minus one.
	 */
	private static int getCity(int provIndex, int cityIndex){
		int[] cities = sProvinceCityIds[provIndex];
		return cities[cityIndex+1];
	}
	
	/**
	 * Wheel positions are derived from the ids on entry, and converted back to ids only when
	 * confirm is pressed.
	 */
	public static final void showShortCityPicker( final Context context, final String title, final int province, final int city, final String leftText, final String rightText, final boolean showCancel, final ShowShortCityPickerRes resHandler )
    {
        final AlertDialog.Builder alert = new AlertDialog.Builder( context );
        final AlertDialog dlg = alert.create();
        
        if( title != null ) {
            dlg.setTitle( title );
        }
        
        final LinearLayout.LayoutParams p =
                new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
            p.gravity = Gravity.CENTER;
        
        String[] provinceStrArray = getShortProvinces();
        
        int provIndex = getProvIndex(province);
        if( provIndex<0 || provIndex>=provinceStrArray.length) provIndex = 0;
        
        // Passes the raw province id, which getCityIndex clamps the same way getProvIndex did
        // above.
        int cityIndex = getCityIndex(province,city);
        String[] cityArrayStrs = getShortCities(provIndex);
        if( cityIndex<0 || cityIndex>=cityArrayStrs.length) cityIndex = 0;
        
        final WheelView wheelProvinces = new WheelView( context );
        wheelProvinces.setViewAdapter( new ArrayWheelAdapter<String>( context, provinceStrArray ) );
        wheelProvinces.setLayoutParams( p );
        wheelProvinces.setCurrentItem( provIndex );
        final WheelView wheelCities = new WheelView( context );
        wheelCities.setViewAdapter( new ArrayWheelAdapter<String>( context, cityArrayStrs ) );
        wheelCities.setLayoutParams( p );
        wheelCities.setCurrentItem( cityIndex );
        
        // Replaces the city wheel's labels with the new province's cities and clamps the selection
        // to the last one. Example: city position 20 with a move to row 0, which has 4 cities,
        // becomes position 3.
        wheelProvinces.addChangingListener(new OnWheelChangedListener() {			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int cityIndex = wheelCities.getCurrentItem();
				String[] cities = getShortCities(newValue);
				if( cityIndex>=cities.length) cityIndex = cities.length-1;
		        wheelCities.setViewAdapter( new ArrayWheelAdapter<String>( context, cities ) );
		        wheelCities.setCurrentItem( cityIndex );
			}
		});
        
        LinearLayout lay = new LinearLayout( context );
        lay.setOrientation( LinearLayout.HORIZONTAL );
        lay.addView( wheelProvinces,     p );
        lay.addView( wheelCities,    p );
        lay.setGravity( Gravity.CENTER );
        dlg.setView( lay );
        dlg.setCanceledOnTouchOutside(false);
        if( showCancel ) {
            dlg.setButton( AlertDialog.BUTTON_NEGATIVE, rightText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if( resHandler != null ){
                        // Echoes the raw arguments, not the clamped positions, so an out-of-range
                        // province id comes back unchanged on cancel.
                        resHandler.onShowShortCityPickerRes(true, province, city);
                    }
                }               
            });
            
            dlg.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					 if( resHandler != null ){
	                        resHandler.onShowShortCityPickerRes(true, province, city);
	                    }
				}
			});
        }
        dlg.setButton( AlertDialog.BUTTON_POSITIVE, leftText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if( resHandler != null ){
                    // Wheel positions are turned back into ids here, so the native side always
                    // receives ids from sProvinceCityIds.
                    int provIndex = wheelProvinces.getCurrentItem();
                    int prov = getProv(provIndex);
                    int cityIndex = wheelCities.getCurrentItem();
                    int city = getCity(provIndex,cityIndex);
                    
                    resHandler.onShowShortCityPickerRes(false, prov, city);
                }
            }
        });
       
        dlg.show();
    }
	
}
