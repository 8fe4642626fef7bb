/*
 * Tracks the device location through a LocationModel and turns the reported province and city
 * names into numeric codes taken from a fixed in-memory table. onCreate hands this object to
 * Transfer.register, builds and initialises the model, and then fills provinceInfos. The name,
 * coordinate and validity getters read the model's current LocationBean on every call and fall
 * back to an empty string, 0 or false when there is none. getCityNum first calls getProvinceNum to
 * choose which city table to search. Most methods dereference locationModel and provinceInfos
 * without a check, so onCreate must run before any of them.
 */
package com.duowan.makefriends.location.provider;

import android.text.TextUtils;
import android.util.SparseArray;

import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.location.data.ProvInfo;
import com.duowan.makefriends.framework.context.BackgroundCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.location.LocationModel;
import com.duowan.makefriends.location.data.LocationBean;
import com.silencedut.hub_annotation.HubInject;

/**
 * Exposed as the ILocation implementation through HubInject. It also implements
 * BackgroundCallback, so the foreground and background hooks below can be called on it.
 */
@HubInject(api = ILocation.class)
public class LocationImpl implements ILocation, BackgroundCallback {

    private LocationModel locationModel;
    private boolean locationPrepared = false;

    private boolean provincesLoaded = false;

    /**
     * Keyed by province code; each value maps city code to city name. Key 0 groups the
     * municipalities and key 30 is the fallback entry. The map is filled once by
     * initProvinceTables and only read afterwards.
     */
    private SparseArray<ProvInfo> provinceInfos = new SparseArray<>();

    /**
     * Order matters: the model must exist before any getter runs, and the tables must be built
     * before getProvinceNum reads provinceInfos.get(0).
     */
    @Override
    public void onCreate() {
        Transfer.register(this);
        locationModel = new LocationModel();
        locationModel.init();
        initProvinceTables();
    }

    @Override
    public String getCity() {
        LocationBean location = locationModel.getCurrentLocation();
        if (location == null) {
            return "";
        } else if (!FP.isEmpty(location.city)) {
            return location.city;
        } else {
            return "";
        }
    }

    @Override
    public String getProvince() {
        LocationBean location = locationModel.getCurrentLocation();
        if (location == null) {
            return "";
        } else if (!FP.isEmpty(location.province)) {
            return location.province;
        } else {
            return "";
        }
    }

    @Override
    public boolean isLocationValid() {
        LocationBean location = locationModel.getCurrentLocation();
        if (location == null) {
            return false;
        }
        final double longitude = location.longitude;
        final double latitude = location.latitude;
        final String city = location.city;
        final String province = location.province;
        if (longitude != 0d || latitude != 0d || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(province)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLocationOpen() {
        // Delegates to the model's success flag without looking at the current LocationBean.
        return locationModel.getLocationSuccess();
    }

    @Override
    public boolean isCityEqual2Province() {
        // True only when both names are non-empty and identical. Province 北京市 with city 北京市 gives
        // true; 广东省 with 广州市 gives false. Each getter call re-reads the model's current location.
        if(FP.isEmpty(getProvince()) || (FP.isEmpty(getCity()))){
            return false;
        }
        return getProvince().equals(getCity());
    }


    @Override
    public void getRealRecentLocation() {
        // Unlike the getters, this method and getRealLocationFromPrefOrApi check for a null model
        // and log instead of throwing.
        if (locationModel != null) {
            locationModel.requestLocation(0);
        } else {
            SLog.e("LocationImpl", "[getRealRecentLocation] null ILocationLogic");
        }
    }

    @Override
    public void getRealLocationFromPrefOrApi(){
        if(locationModel != null){
            locationModel.refreshLocation();
        }else {
            SLog.e("LocationImpl", "[getRealRecentLocation] null ILocationLogic");
        }
    }

    @Override
    public double getLongitude() {
        // Returns 0 when there is no location, which matches a real 0 longitude; use
        // isLocationValid to tell them apart. getLatitude behaves the same way.
        LocationBean location = locationModel.getCurrentLocation();
        if (location == null) {
            return 0d;
        } else {
            return location.longitude;
        }
    }

    @Override
    public double getLatitude() {
        LocationBean location = locationModel.getCurrentLocation();
        if (location == null) {
            return 0d;
        } else {
            return location.latitude;
        }
    }

    // Haversine formula with an Earth radius of 6378137.
    @Override
    public double getDistanceFromLongLat(double longitude1, double latitude1, double longitude2, double latitude2) {
        // Inputs are in degrees, with longitude before latitude in each pair, and are converted to
        // radians here.
        double radLatitude1 = latitude1 * Math.PI / 180.0;
        double radLatitude2 = latitude2 * Math.PI / 180.0;
        double a = radLatitude1 - radLatitude2;
        double b = (longitude1 - longitude2) * Math.PI / 180.0;
        double sinA = Math.sin(a / 2);
        double sinB = Math.sin(b / 2);
        // s is the central angle in radians. Example: two points 1° apart in latitude on the same
        // longitude give a ≈ 0.017453 and b = 0, so s = 2·asin(sin(0.0087266)) ≈ 0.017453.
        double s = 2 * Math.asin(Math.sqrt(sinA * sinA + Math.cos(radLatitude1) * Math.cos(radLatitude2) * sinB * sinB));
        // Scaling by the radius in metres gives the distance in metres; the example above comes
        // out at about 111,319.5 m.
        s = s * 6378137.0;
        return s;
    }

    @Override
    public void onBack2foreground() {
        SLog.info("LocationImpl", "onBack2foreground");
        // Asks for a fresh location every time the app returns to the foreground.
        locationModel.requestLocation(0);
    }

    @Override
    public void onFore2background() {
        // Going to the background only logs; nothing is stopped or cleared.
        SLog.info("LocationImpl", "onFore2background");
    }

    @Override
    public int getProvinceNum() {
        String provinceName = getProvince();
        // 30 is the placeholder entry used when the province is unknown
        if (TextUtils.isEmpty(provinceName)) {
            return 30;
        }
        // endsWith guarantees that the last 省 is the final character, so only that character is
        // cut, for example 山东省 becomes 山东. Names with other suffixes must match a table name
        // exactly or fall through to 30.
        if (provinceName.endsWith("省")) {
            provinceName = provinceName.substring(0, provinceName.lastIndexOf("省"));
        }
        // A municipality, with one trailing 市 removed, is listed as a city of group code 0.
        String municipality = provinceName.endsWith("市")
                ? provinceName.substring(0, provinceName.lastIndexOf("市")) : provinceName;
        // Relies on key 0 existing; before initProvinceTables runs, get(0) is null and this line
        // throws. Example: 北京市 becomes 北京, which is found here, so the result is 0.
        for (int i = 0; i < provinceInfos.get(0).getCities().size(); ++i) {
            if (provinceInfos.get(0).getCities().valueAt(i).equals(municipality)) {
                return 0;
            }
        }
        // Non-municipal names keep any trailing 市 here. Example: 广东省 becomes 广东, which is absent
        // from group 0 and resolves to code 1.
        return findProvinceCodeByName(provinceName);
    }

    @Override
    public int getCityNum() {
        String cityName = getCity();
        if (TextUtils.isEmpty(cityName)) {
            return 0;
        }
        // Strips one trailing 市 to match the table spelling, so 广州市 becomes 广州.
        if (cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.lastIndexOf("市"));
        }
        // The province decides which table is searched. An unknown province yields 30, whose table
        // holds only one entry, so any real city name then returns 0.
        int provinceNum = getProvinceNum();
        return findCityCodeByName(provinceNum, cityName);
    }

    /**
     * Linear scan in ascending key order that returns the key of the first group whose province
     * name equals the input exactly. 30 is the no-match result, the same value as the placeholder
     * group.
     */
    private int findProvinceCodeByName(String provinceName) {
        for (int i = 0; i < provinceInfos.size(); ++i) {
            if (provinceInfos.valueAt(i).getProvName().equals(provinceName)) {
                return provinceInfos.keyAt(i);
            }
        }
        return 30;
    }

    /**
     * Matches by exact city name within one group and returns that city's key. A missing group or
     * an unmatched name both return 0.
     */
    private int findCityCodeByName(int provinceNum, String cityName) {
        ProvInfo i = provinceInfos.get(provinceNum);
        // getProvinceNum only returns keys present in the map, but other callers could pass a code
        // without a group.
        if (i != null) {
            for (int j = 0; j < i.getCities().size(); ++j) {
                if (i.getCities().valueAt(j).equals(cityName)) {
                    return i.getCities().keyAt(j);
                }
            }
        }
        return 0;
    }

    /**
     * SparseArray.put replaces any existing group with the same code.
     */
    private void putProvince(int code, String name, SparseArray<String> cities) {
        provinceInfos.put(code, new ProvInfo(name, cities));
    }

    /**
     * The local variable names do not match the keys; only the first argument to putProvince sets
     * a group's code. City keys have gaps, and getCityNum returns them unchanged.
     */
    private void initProvinceTables() {
        SparseArray<String> cities1 = new SparseArray<>();
        cities1.put(0, "火星");
        // Fallback group 30. getProvinceNum returns 30 for empty or unmatched provinces, and
        // getCityNum then searches this single-entry table.
        putProvince(30, "火星", cities1);

        SparseArray<String> cities0 = new SparseArray<>();
        cities0.put(0, "北京");
        cities0.put(1, "上海");
        cities0.put(2, "天津");
        cities0.put(3, "重庆");
        // Group 0 is also what getProvinceNum scans to detect municipalities, so these names are
        // stored without 市.
        putProvince(0, "直辖市", cities0);

        SparseArray<String> cities11 = new SparseArray<>();
        cities11.put(0, "广州");
        cities11.put(1, "潮州");
        cities11.put(2, "肇庆");
        cities11.put(3, "汕尾");
        cities11.put(4, "河源");
        cities11.put(5, "韶关");
        cities11.put(6, "揭阳");
        cities11.put(7, "梅州");
        cities11.put(8, "中山");
        cities11.put(9, "惠州");
        cities11.put(10, "东莞");
        cities11.put(11, "清远");
        cities11.put(12, "江门");
        cities11.put(13, "茂名");
        cities11.put(15, "阳江");
        cities11.put(16, "汕头");
        cities11.put(18, "珠海");
        cities11.put(19, "湛江");
        cities11.put(20, "惠阳");
        cities11.put(21, "佛山");
        cities11.put(22, "云浮");
        // Guangdong is code 1. For example, 广东省/广州市 resolves to province 1 and city 0, and 佛山 to
        // 21.
        putProvince(1, "广东", cities11);

        SparseArray<String> cities14 = new SparseArray<>();
        cities14.put(0, "南宁");
        cities14.put(1, "百色");
        cities14.put(2, "柳州");
        cities14.put(3, "梧州");
        cities14.put(4, "玉林");
        cities14.put(6, "贺州");
        cities14.put(7, "钦州");
        cities14.put(8, "贵港");
        cities14.put(9, "防城港");
        cities14.put(10, "桂林");
        cities14.put(11, "北海");
        cities14.put(12, "崇左");
        cities14.put(13, "河池");
        cities14.put(14, "来宾");
        putProvince(2, "广西", cities14);

        SparseArray<String> cities5 = new SparseArray<>();
        cities5.put(0, "石家庄");
        cities5.put(1, "唐山");
        cities5.put(2, "张家口");
        cities5.put(3, "廊坊");
        cities5.put(4, "邯郸");
        cities5.put(5, "邢台");
        cities5.put(6, "沧州");
        cities5.put(7, "衡水");
        cities5.put(8, "承德");
        cities5.put(10, "保定");
        cities5.put(11, "秦皇岛");
        putProvince(3, "河北", cities5);

        SparseArray<String> cities26 = new SparseArray<>();
        cities26.put(0, "郑州");
        cities26.put(1, "济源");
        cities26.put(2, "开封");
        cities26.put(3, "安阳");
        cities26.put(4, "焦作");
        cities26.put(5, "鹤壁");
        cities26.put(6, "平顶山");
        cities26.put(7, "商丘");
        cities26.put(8, "濮阳");
        cities26.put(9, "南阳");
        cities26.put(10, "许昌");
        cities26.put(11, "信阳");
        cities26.put(12, "三门峡");
        cities26.put(13, "驻马店");
        cities26.put(14, "周口");
        cities26.put(15, "新乡");
        cities26.put(16, "洛阳");
        cities26.put(17, "漯河");
        putProvince(4, "河南", cities26);

        SparseArray<String> cities8 = new SparseArray<>();
        cities8.put(0, "武汉");
        cities8.put(1, "黄冈");
        cities8.put(2, "恩施");
        cities8.put(3, "荆州");
        cities8.put(4, "神农架");
        cities8.put(5, "十堰");
        cities8.put(6, "咸宁");
        cities8.put(7, "襄樊");
        cities8.put(8, "孝感");
        cities8.put(9, "随州");
        cities8.put(10, "黄石");
        cities8.put(11, "荆门");
        cities8.put(12, "鄂州");
        cities8.put(13, "宜昌");
        cities8.put(14, "仙桃");
        cities8.put(15, "天门");
        cities8.put(16, "潜江");
        putProvince(5, "湖北", cities8);

        SparseArray<String> cities15 = new SparseArray<>();
        cities15.put(0, "长沙");
        cities15.put(1, "邵阳");
        cities15.put(2, "常德");
        cities15.put(3, "郴州");
        cities15.put(4, "吉首");
        cities15.put(5, "株洲");
        cities15.put(6, "娄底");
        cities15.put(7, "湘潭");
        cities15.put(8, "益阳");
        cities15.put(9, "永州");
        cities15.put(10, "岳阳");
        cities15.put(11, "衡阳");
        cities15.put(12, "怀化");
        cities15.put(14, "张家界");
        cities15.put(16, "湘西");
        putProvince(6, "湖南", cities15);

        SparseArray<String> cities3 = new SparseArray<>();
        cities3.put(0, "福州");
        cities3.put(1, "龙岩");
        cities3.put(2, "南平");
        cities3.put(3, "宁德");
        cities3.put(4, "莆田");
        cities3.put(5, "泉州");
        cities3.put(6, "三明");
        cities3.put(7, "漳州");
        cities3.put(8, "厦门");
        putProvince(7, "福建", cities3);

        SparseArray<String> cities17 = new SparseArray<>();
        cities17.put(0, "济南");
        cities17.put(1, "枣庄");
        cities17.put(2, "聊城");
        cities17.put(4, "济宁");
        cities17.put(5, "临沂");
        cities17.put(6, "菏泽");
        cities17.put(7, "泰安");
        cities17.put(8, "日照");
        cities17.put(9, "东营");
        cities17.put(10, "青岛");
        cities17.put(11, "威海");
        cities17.put(13, "烟台");
        cities17.put(14, "潍坊");
        cities17.put(15, "淄博");
        cities17.put(16, "莱芜");
        cities17.put(17, "滨州");
        cities17.put(18, "德州");
        putProvince(8, "山东", cities17);

        SparseArray<String> cities10 = new SparseArray<>();
        cities10.put(0, "合肥");
        cities10.put(1, "巢湖");
        cities10.put(2, "蚌埠");
        cities10.put(3, "安庆");
        cities10.put(4, "六安");
        cities10.put(5, "滁州");
        cities10.put(6, "马鞍山");
        cities10.put(7, "阜阳");
        cities10.put(8, "宣城");
        cities10.put(9, "铜陵");
        cities10.put(10, "淮北");
        cities10.put(11, "芜湖");
        cities10.put(12, "亳州");
        cities10.put(13, "宿州");
        cities10.put(14, "淮南");
        cities10.put(15, "黄山");
        cities10.put(17, "池州");
        putProvince(9, "安徽", cities10);

        SparseArray<String> cities105 = new SparseArray<>();
        cities105.put(10, "浙江");
        cities105.put(0, "杭州");
        cities105.put(1, "湖州");
        cities105.put(2, "金华");
        cities105.put(3, "宁波");
        cities105.put(4, "丽水");
        cities105.put(5, "绍兴");
        cities105.put(7, "衢州");
        cities105.put(8, "嘉兴");
        cities105.put(9, "台州");
        cities105.put(10, "舟山");
        cities105.put(13, "温州");
        putProvince(10, "浙江", cities105);

        SparseArray<String> cities28 = new SparseArray<>();
        cities28.put(0, "成都");
        cities28.put(1, "泸州");
        cities28.put(2, "内江");
        cities28.put(3, "凉山");
        cities28.put(4, "阿坝");
        cities28.put(5, "巴中");
        cities28.put(6, "广元");
        cities28.put(7, "乐山");
        cities28.put(8, "绵阳");
        cities28.put(9, "德阳");
        cities28.put(10, "攀枝花");
        cities28.put(11, "雅安");
        cities28.put(12, "宜宾");
        cities28.put(13, "自贡");
        cities28.put(14, "甘孜");
        cities28.put(15, "达州");
        cities28.put(18, "南充");
        cities28.put(19, "广安");
        cities28.put(20, "遂宁");
        cities28.put(21, "资阳");
        cities28.put(22, "眉山");
        putProvince(11, "四川", cities28);

        SparseArray<String> cities12 = new SparseArray<>();
        cities12.put(0, "贵阳");
        cities12.put(1, "安顺");
        cities12.put(3, "遵义");
        cities12.put(4, "铜仁");
        cities12.put(5, "六盘水");
        cities12.put(6, "毕节");
        cities12.put(10, "黔东南");
        cities12.put(11, "黔南");
        cities12.put(12, "黔西南");
        putProvince(12, "贵州", cities12);

        SparseArray<String> cities23 = new SparseArray<>();
        cities23.put(0, "昆明");
        cities23.put(1, "保山");
        cities23.put(2, "楚雄");
        cities23.put(3, "德宏");
        cities23.put(4, "红河");
        cities23.put(5, "临沧");
        cities23.put(6, "怒江");
        cities23.put(7, "曲靖");
        cities23.put(8, "思茅");
        cities23.put(9, "文山");
        cities23.put(10, "玉溪");
        cities23.put(11, "昭通");
        cities23.put(12, "大理");
        cities23.put(13, "迪庆");
        cities23.put(14, "丽江");
        cities23.put(15, "西双版纳");
        cities23.put(17, "普洱");
        putProvince(13, "云南", cities23);

        SparseArray<String> cities25 = new SparseArray<>();
        cities25.put(1, "南京");
        cities25.put(2, "南通");
        cities25.put(4, "苏州");
        cities25.put(5, "徐州");
        cities25.put(7, "镇江");
        cities25.put(8, "淮安");
        cities25.put(9, "常熟");
        cities25.put(10, "盐城");
        cities25.put(11, "泰州");
        cities25.put(12, "无锡");
        cities25.put(13, "连云港");
        cities25.put(14, "扬州");
        cities25.put(15, "常州");
        cities25.put(16, "宿迁");
        putProvince(14, "江苏", cities25);

        SparseArray<String> cities22 = new SparseArray<>();
        cities22.put(0, "太原");
        cities22.put(1, "阳泉");
        cities22.put(2, "晋城");
        cities22.put(3, "晋中");
        cities22.put(4, "临汾");
        cities22.put(5, "运城");
        cities22.put(6, "长治");
        cities22.put(7, "朔州");
        cities22.put(9, "大同");
        cities22.put(10, "吕梁");
        putProvince(15, "山西", cities22);

        SparseArray<String> cities21 = new SparseArray<>();
        cities21.put(0, "沈阳");
        cities21.put(1, "葫芦岛");
        cities21.put(3, "本溪");
        cities21.put(4, "朝阳");
        cities21.put(5, "抚顺");
        cities21.put(6, "铁岭");
        cities21.put(7, "辽阳");
        cities21.put(8, "营口");
        cities21.put(9, "阜新");
        cities21.put(10, "大连");
        cities21.put(11, "丹东");
        cities21.put(12, "鞍山");
        cities21.put(13, "锦州");
        cities21.put(14, "盘锦");
        putProvince(16, "辽宁", cities21);

        SparseArray<String> cities17_ = new SparseArray<>();
        cities17_.put(0, "长春");
        cities17_.put(1, "延边");
        cities17_.put(2, "吉林");
        cities17_.put(3, "白山");
        cities17_.put(4, "白城");
        cities17_.put(5, "四平");
        cities17_.put(6, "松原");
        cities17_.put(7, "辽源");
        cities17_.put(9, "通化");
        putProvince(17, "吉林", cities17_);

        SparseArray<String> cities9 = new SparseArray<>();
        cities9.put(0, "呼和浩特");
        cities9.put(1, "包头");
        cities9.put(2, "赤峰");
        cities9.put(5, "乌海");
        cities9.put(6, "鄂尔多斯");
        cities9.put(9, "通辽");
        cities9.put(10, "呼伦贝尔");
        cities9.put(11, "乌兰察布");
        cities9.put(12, "巴彦淖尔");
        cities9.put(13, "兴安盟");
        cities9.put(14, "锡林郭勒盟");
        cities9.put(15, "阿拉善盟");
        putProvince(18, "内蒙古", cities9);

        SparseArray<String> cities7 = new SparseArray<>();
        cities7.put(0, "哈尔滨");
        cities7.put(1, "牡丹江");
        cities7.put(2, "齐齐哈尔");
        cities7.put(3, "大庆");
        cities7.put(4, "伊春");
        cities7.put(5, "双鸭山");
        cities7.put(6, "鹤岗");
        cities7.put(7, "鸡西");
        cities7.put(8, "佳木斯");
        cities7.put(9, "七台河");
        cities7.put(10, "绥化");
        cities7.put(11, "黑河");
        cities7.put(13, "大兴安岭");
        putProvince(19, "黑龙江", cities7);

        SparseArray<String> cities24 = new SparseArray<>();
        cities24.put(0, "拉萨");
        cities24.put(1, "昌都");
        cities24.put(2, "阿里");
        cities24.put(3, "那曲");
        cities24.put(4, "日喀则");
        cities24.put(5, "山南");
        cities24.put(6, "林芝");
        putProvince(20, "西藏", cities24);

        SparseArray<String> cities20 = new SparseArray<>();
        cities20.put(0, "西安");
        cities20.put(1, "韩城");
        cities20.put(2, "安康");
        cities20.put(3, "汉中");
        cities20.put(4, "宝鸡");
        cities20.put(5, "咸阳");
        cities20.put(6, "榆林");
        cities20.put(7, "渭南");
        cities20.put(8, "商洛");
        cities20.put(9, "铜川");
        cities20.put(11, "延安");
        putProvince(21, "陕西", cities20);

        SparseArray<String> cities27 = new SparseArray<>();
        cities27.put(0, "兰州");
        cities27.put(1, "白银");
        cities27.put(2, "庆阳");
        cities27.put(3, "酒泉");
        cities27.put(4, "天水");
        cities27.put(5, "武威");
        cities27.put(6, "张掖");
        cities27.put(7, "甘南");
        cities27.put(8, "临夏");
        cities27.put(9, "平凉");
        cities27.put(10, "定西");
        cities27.put(11, "金昌");
        cities27.put(12, "敦煌");
        cities27.put(13, "嘉峪关");
        cities27.put(14, "陇南");
        putProvince(22, "甘肃", cities27);

        SparseArray<String> cities29 = new SparseArray<>();
        cities29.put(0, "西宁");
        cities29.put(1, "海北");
        cities29.put(2, "海南");
        cities29.put(3, "海西");
        cities29.put(4, "黄南");
        cities29.put(5, "果洛");
        cities29.put(6, "玉树");
        cities29.put(8, "海东");
        putProvince(23, "青海", cities29);

        SparseArray<String> cities32 = new SparseArray<>();
        cities32.put(0, "银川");
        cities32.put(1, "固原");
        cities32.put(2, "中卫");
        cities32.put(3, "吴忠");
        cities32.put(4, "石嘴山");
        putProvince(24, "宁夏", cities32);

        SparseArray<String> cities31 = new SparseArray<>();
        cities31.put(0, "乌鲁木齐");
        cities31.put(1, "阿勒泰");
        cities31.put(2, "阿克苏");
        cities31.put(3, "昌吉");
        cities31.put(4, "哈密");
        cities31.put(5, "和田");
        cities31.put(6, "喀什");
        cities31.put(7, "克拉玛依");
        cities31.put(8, "石河子");
        cities31.put(9, "塔城");
        cities31.put(10, "库尔勒");
        cities31.put(11, "伊犁");
        cities31.put(12, "吐鲁番");
        cities31.put(13, "克孜勒苏");
        cities31.put(14, "博尔塔拉");
        cities31.put(15, "阿拉尔");
        cities31.put(16, "图木舒克");
        cities31.put(17, "五家渠");
        cities31.put(18, "巴音郭楞");
        putProvince(25, "新疆", cities31);

        SparseArray<String> cities30 = new SparseArray<>();
        cities30.put(0, "南昌");
        cities30.put(2, "萍乡");
        cities30.put(3, "九江");
        cities30.put(4, "上饶");
        cities30.put(5, "抚州");
        cities30.put(6, "吉安");
        cities30.put(7, "鹰潭");
        cities30.put(8, "宜春");
        cities30.put(10, "赣州");
        cities30.put(12, "景德镇");
        cities30.put(13, "新余");
        putProvince(26, "江西", cities30);

        SparseArray<String> cities13 = new SparseArray<>();
        cities13.put(0, "海口");
        cities13.put(1, "儋州");
        cities13.put(2, "琼山");
        cities13.put(3, "五指山市");
        cities13.put(4, "文昌");
        cities13.put(5, "三亚");
        cities13.put(8, "琼海");
        cities13.put(9, "万宁");
        cities13.put(10, "东方");
        cities13.put(11, "定安");
        cities13.put(12, "屯昌");
        cities13.put(13, "澄迈");
        cities13.put(14, "临高");
        cities13.put(15, "白沙");
        cities13.put(16, "昌江");
        cities13.put(17, "乐东");
        cities13.put(18, "陵水");
        cities13.put(19, "保亭");
        cities13.put(20, "琼中");
        cities13.put(21, "西沙");
        cities13.put(22, "南沙");
        cities13.put(23, "中沙");
        putProvince(27, "海南", cities13);

        SparseArray<String> citiesO = new SparseArray<>();
        citiesO.put(0, "香港");
        citiesO.put(1, "澳门");
        citiesO.put(2, "台湾");
        // These entries are reachable through getCityNum only when getProvinceNum returns 28,
        // which needs the reported province name to be exactly 特别行政区.
        putProvince(28, "特别行政区", citiesO);
    }
}
