/*
 * Fetches a remote home-page skin, unpacks it to external storage and styles views from it. When
 * the init-info notification arrives, the "HomePageSkinConfig" entry is read. If it is enabled and
 * its URL differs from the last one downloaded, the zip is fetched, old files are deleted and the
 * archive is extracted, then initTheme parses config.json. If the URL is unchanged, the extracted
 * files are reused, and a disabled entry deletes them. Parsed results live in static fields shared
 * by every instance, and the view setters read them, doing nothing while no theme is loaded.
 */
package com.duowan.makefriends.main.model;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.config.pojo.WWActivityGift;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.home.data.HomeThemeBean;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.main.data.AppThemeBean;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLModel;
import com.google.gson.Gson;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import nativemap.java.callback.NativeMapModelCallback;

import org.json.JSONObject;

public class ThemeModel extends VLModel implements NativeMapModelCallback.QueryInitInfoNotificationCallback{
    public static final String APP_THEME_SHARE = "appTheme_shared";
    public static final String APP_THEME_FIRL = "appTheme";
    /**
     * Built once from the external-storage root when the class loads. TABBAR_PATH and
     * CONFIG_FIRL_PATH are derived from it, so every extracted skin file is expected under its
     * tabbar folder.
     */
    public static final String APP_THEME_PATH = Environment.getExternalStorageDirectory() + File.separator + "yymakefriends" + File.separator + "apptheme" + File.separator;
    public final static String TABBAR_PATH = APP_THEME_PATH + "tabbar" + File.separator;

    /**
     * 底部tab icon类型
     */
    public static final int TAB_ICON_SQUARE_UNSELECTED = 1;
    /**
     * Each type value equals the sIcons index that setHomeIconImage shows, e.g.
     * TAB_ICON_START_GAME_1 (3) shows sIcons.get(3). Index 0 is taken by setBottomBackgroud as the
     * bar background.
     */
    public static final int TAB_ICON_SQUARE_SELECTED = 2;
    public static final int TAB_ICON_START_GAME_1 = 3;
    public static final int TAB_ICON_START_GAME_2 = 4;
    public static final int TAB_ICON_MESSAGE_UNSELECTED = 5;
    public static final int TAB_ICON_MESSAGE_SELECTED = 6;

    /**
     * Whether this file exists is the only test for an extracted theme, used both before reuse and
     * inside initTheme.
     */
    public static final String CONFIG_FIRL_PATH = TABBAR_PATH + "config.json";
    public static final String TAG = "ThemeModel";
    /**
     * These colour strings may lack a leading '#'. Some setters below prepend one and store the
     * result back here.
     */
    public static String sTitleNormalTextColor = null;
    public static String sTitleSelectTextColor = null;

    /**
     * Shared by every page, which is why cloneTitleBg hands out a separate copy instead of this
     * instance.
     */
    public static BitmapDrawable sTitleBg = null;

    /**
     * Static despite its prefix. setTabbarBackgroun does nothing while it is null.
     */
    public static AppThemeBean.BottomTabBarBean mTabbarBean = null;

    /**
     * 皮肤
     */
    public static HomeThemeBean sHomeThemeBean;

    public static AppThemeBean sThemeBean;
    /**
     * Holds drawables in the same order as the theme's icon list, so positions line up with the
     * TAB_ICON constants. An entry is null when its file is absent, because getDrawable returns
     * null.
     */
    private static List<BitmapDrawable> sIcons = new ArrayList<>();

    /**
     * Stays null until the callback in getActivityGiftConfig delivers a config.
     */
    private WWActivityGift mWWActivityGift;

    /**
     * Checks existence only; a present but unparseable file still returns true.
     */
    public boolean hasConfigFile() {
        File file = new File(CONFIG_FIRL_PATH);
        return file.exists();
    }


    @Override
    protected void onCreate() {
        // Registering here is what routes onQueryInitInfoNotification to this model; without it
        // the skin is never fetched.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void getActivityGiftConfig() {
        // Only a success callback is supplied, so on failure the field keeps its earlier value.
        AppConfigManager.queryAndSaveCache("WW_Activity_Gift", new TaskCallback.Success<WWActivityGift>() {
            @Override
            public void onSuccess(WWActivityGift conf) {
                mWWActivityGift = conf;
            }
        });
    }



    public WWActivityGift getWWActivityGift() {
        return mWWActivityGift;
    }

    private void getTabappTheme() {
        AppConfigManager.queryAndSaveCache("HomePageSkinConfig", new TaskCallback.Success<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    LogFacade.info(TAG, "getTabappTheme response " + s);
                    JSONObject jsonobject = new JSONObject(s);
                    // Missing keys fall back to false and "", which lead to the delete branch.
                    // Text that is not JSON throws, is caught below and leaves everything
                    // unchanged.
                    boolean enable = jsonobject.optBoolean("enable", false);
                    String zipUrl = jsonobject.optString("url", "");
                    if (enable && !StringUtils3.isEmpty(zipUrl)) {
                        LogFacade.info(TAG, zipUrl + " PreferenceUtil.getHomeSkinUrl():" + PreferenceUtil.getHomeSkinUrl());
                        // Compared with the URL stored by downloadZip after its last successful
                        // download. For example, if the config still names the same zip, no
                        // download happens and the extracted files are reused.
                        if (!zipUrl.equals(PreferenceUtil.getHomeSkinUrl())) {
                            LogFacade.info(TAG, "download");
                            downloadZip(zipUrl);
                        } else {
                            LogFacade.info(TAG, "getTabappTheme initTheme");
                            if (hasConfigFile()) {
                                LogFacade.info(TAG, "getTabappTheme hasConfigFile");
                                // Handed to TaskScheduler so the file read and bitmap decoding run
                                // there rather than inline in this callback.
                                TaskScheduler.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        initTheme();
                                    }
                                });
                            } else {
                                LogFacade.info(TAG, "getTabappTheme downloadZip");
                                //配置文件不存在时重新下载一次
                                downloadZip(zipUrl);
                            }
                        }
                    } else {
                        // Only the files are removed here. The static theme state is cleared when
                        // initTheme next runs and finds no config file.
                        deleteThemDirectory();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A failed download does nothing, and the stored URL stays the old one, so the next
     * notification tries again.
     */
    private void downloadZip(final String zipUrl) {
        HttpManager.getManager().downloadToFile(zipUrl, true, new HttpResponse() {
            @Override
            public void onDownload(String url, boolean result, ByteBuffer resp, final String path) {
                LogFacade.info(TAG, "onDownload result %s", result);
                if(result) {
                    LogFacade.info(TAG, "onDownload");
                    // Saved before extraction. If extraction later fails, the next check sees the
                    // same URL, finds no config.json and downloads again through the branch above.
                    PreferenceUtil.setHomeSkinUrl(url);
                    RoomModel.instance().postIoThread(new Runnable() {
                        @Override
                        public void run() {
                            LogFacade.info(TAG, "onDownload postIoThread");
                            //下载好后删除旧的留了新的
                            deleteFile(new File(APP_THEME_PATH + "tabbar"));
                            // Extracted into APP_THEME_PATH itself, so archive entries must start
                            // with tabbar/ for config.json to land at CONFIG_FIRL_PATH.
                            unThemeZip(path, APP_THEME_PATH);
                            //处理完成后通知皮肤
                            initTheme();
                        }
                    }, 0);
                }
            }
        });
    }

    /**
     * Writes each entry under descDir. Any exception stops the remaining entries and is only
     * printed, which can leave a partly extracted tree.
     */
    private void unThemeZip(String zipPath,String descDir) {
        File zipFile = new File(zipPath);
        try {
            File pathFile = new File(descDir);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // The canonical destination becomes the prefix that each entry's resolved path must
            // start with.
            String descCanonical = pathFile.getCanonicalPath();
            ZipFile zip = new ZipFile(zipFile);
            for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                InputStream in = zip.getInputStream(entry);
                // Any '*' in an entry name becomes '/', so "a*b.png" is written to
                // descDir/a/b.png.
                String outPath = (descDir + "/" + zipEntryName).replaceAll("\\*", "/");
                // 跳过解压到目标目录之外的条目
                if (!new File(outPath).getCanonicalPath().startsWith(descCanonical)) {
                    in.close();
                    continue;
                }
                // 判断路径是否存在,不存在则创建文件路径
                File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // 判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
                if (new File(outPath).isDirectory()) {
                    continue;
                }
                // 写出文件内容
                OutputStream out = new FileOutputStream(outPath);
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                byte[] buf1 = new byte[1024];
                int len;
                while ((len = in.read(buf1)) > 0) {
                    out.write(buf1, 0, len);
                }
                in.close();
                out.close();
            }
            zip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除旧文件
    private void deleteThemDirectory() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                File f = new File(APP_THEME_PATH+"tabbar");
                deleteFile(f);
            }
        });
    }

    /**
     * Deletes children before their folder, because File.delete removes only empty directories. If
     * listFiles returns null, the folder is deleted directly.
     */
    private  void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    for (File f : files) {
                        deleteFile(f);
                    }
                    file.delete();
                }
            }
        }
    }



    /**
     * Decodes the background file from disk on every call. A missing file leaves the view's
     * background unchanged.
     */
    public void setTabbarBackgroun(View view) {
        if (mTabbarBean == null || (view==null)) {
            return;
        }
        BitmapDrawable drawable = getDrawable(mTabbarBean.getBg());
        if (drawable != null) {
            // setBackground exists from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    public void setTitleBackground(View view) {
        if (sTitleBg == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(sTitleBg);
        } else {
            view.setBackgroundDrawable(sTitleBg);
        }
    }




    /** A copy of the theme's title background (so a page can change its alpha), or null. */
    public android.graphics.drawable.Drawable cloneTitleBg() {
        if (sTitleBg == null || sTitleBg.getConstantState() == null) {
            return null;
        }
        // newDrawable shares the bitmap, and mutate gives the copy its own state, so alpha changes
        // on it do not reach sTitleBg or the other pages using it.
        return sTitleBg.getConstantState().newDrawable().mutate();
    }

    public BitmapDrawable getTitleBg() {
        return sTitleBg;
    }

    /** The theme's title text colour as configured (e.g. "#ffffff"), or null when none. */
    public String getTitleNormalTextColor() {
        return sTitleNormalTextColor;
    }

    /** The theme's selected title text colour as configured, or null when none. */
    public String getTitleSelectTextColor() {
        return sTitleSelectTextColor;
    }

    /**
     * Returns 0 (transparent) when no colour is set or parsing fails. For example, "ff0000" is
     * stored back as "#ff0000" and returns 0xFFFF0000.
     */
    public int getTitleTextColor() {
        int color = 0;
        if (!StringUtils3.isEmpty(sTitleNormalTextColor)) {
            try {
                if (!sTitleNormalTextColor.contains("#")) {
                    sTitleNormalTextColor = "#" + sTitleNormalTextColor;
                }
                color = Color.parseColor(sTitleNormalTextColor);
            } catch (Exception e) {
                LogFacade.error(TAG, "setTitleTextColor method fail,exception:" + e.toString());
            }

        }
        return color;
    }

    /**
     * On an unparseable colour the text colour is left unchanged and the error is logged.
     */
    public void setTitleTextColor( TextView view) {
        if (!StringUtils3.isEmpty(sTitleNormalTextColor)) {
            try {
                if (!sTitleNormalTextColor.contains("#")) {
                    sTitleNormalTextColor = "#" + sTitleNormalTextColor;
                }
                view.setTextColor(Color.parseColor(sTitleNormalTextColor));
            } catch (Exception e) {
                LogFacade.error(TAG, "setTitleTextColor method fail,exception:" + e.toString());
            }

        }
    }

    /**
     * Normalises a local copy, so unlike the setters around it this one never rewrites the static
     * colour fields.
     */
    public void setTitleDrawableColor(GradientDrawable gradientDrawable, boolean isSeleted) {
        String color = isSeleted ? sTitleSelectTextColor : sTitleNormalTextColor;
        if (!StringUtils3.isEmpty(color)) {
            try {
                if (!color.contains("#")) {
                    color = "#" + color;
                }
                gradientDrawable.setColor(Color.parseColor(color));
            } catch (Exception e) {
                LogFacade.error(TAG, "setTitleTextColor method fail,exception:" + e.toString());
            }

        }
    }

    /**
     * Same normalise-then-apply steps as setTitleTextColor, using the selected colour.
     */
    public void setTitleSelectedTextColor( TextView view) {
        if (!StringUtils3.isEmpty(sTitleSelectTextColor)) {
            try {
                if (!sTitleSelectTextColor.contains("#")) {
                    sTitleSelectTextColor = "#" + sTitleSelectTextColor;
                }
                view.setTextColor(Color.parseColor(sTitleSelectTextColor));
            } catch (Exception e) {
                LogFacade.error(TAG, "setTitleTextColor method fail,exception:" + e.toString());
            }
        }
    }

    /**
     * Returns null when the file is missing or empty, or when Gson cannot parse it.
     */
    private HomeThemeBean getHomeTheme(String path) {
        String json = getJsonFromFile(path);
        if (json == null || json.length() == 0) {
            return null;
        }
        return getHomeThemeConfig(json);
    }

    /**
     * Parse failures are logged and turned into null rather than thrown.
     */
    private static HomeThemeBean getHomeThemeConfig(String json) {
        Gson gson = new Gson();
        HomeThemeBean themeBean = null;
        try {
            themeBean = gson.fromJson(json, HomeThemeBean.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getAppThemeConfig method fail,exception:" + e.toString());
        }
        return themeBean;
    }

    public AppThemeBean.BottomTabBarBean getTabbarBean() {
        return mTabbarBean;
    }

    /**
     * Same read-then-parse steps as getHomeTheme, yielding AppThemeBean, with null on a missing,
     * empty or unparseable file.
     */
    private AppThemeBean getAppTheme(String path) {
        String json = getJsonFromFile(path);
        if (json == null || json.length() == 0) {
            return null;
        }
        return getAppThemeConfig(json);
    }

    /**
     * Names resolve against TABBAR_PATH. inDensity marks the bitmap as 320 dpi, and
     * setTargetDensity scales it for the screen, so a 100-pixel image reports 150 pixels on a
     * 480-dpi display.
     */
    private BitmapDrawable getDrawable(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        String path = TABBAR_PATH + fileName;
        BitmapDrawable drawable = null;
        File f = new File(path);
        if (f.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 320;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            drawable = new BitmapDrawable(bitmap);
            drawable.setTargetDensity(getApplication().getResources().getDisplayMetrics());
        }
        return drawable;
    }

    private static AppThemeBean getAppThemeConfig(String json) {
        Gson gson = new Gson();
        AppThemeBean themeBean = null;
        try {
            themeBean = gson.fromJson(json, AppThemeBean.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "getAppThemeConfig method fail,exception:" + e.toString());
        }
        return themeBean;
    }

    /**
     * Returns null only when the file is missing. Otherwise it returns the lines read, each
     * followed by '\n', so "a\r\nb" becomes "a\nb\n". After an I/O error it returns whatever was
     * read before the error.
     */
    private static String getJsonFromFile(String FilePath) {
        String json = null;
        StringBuffer buf = new StringBuffer();
        File file = new File(FilePath);
        if (file.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = reader.readLine()) != null) {
                    buf.append(line).append("\n");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            json = buf.toString();
        }

        return json;
    }

    /**
     * Returns null when either name is empty or either file cannot be found.
     */
    public StateListDrawable makeSelector(String nor, String press) {
        if (nor == null || press == null || press.isEmpty() || nor.isEmpty()) {
            return null;
        }
        BitmapDrawable pressDra = getDrawable(press);
        Drawable norDra = getDrawable(nor);
        return addStateDrawable(norDra, pressDra);
    }

    /**
     * 给Selector添加StateDrawable
     */
    private StateListDrawable addStateDrawable(Drawable norDra, Drawable pressDra) {
        StateListDrawable sd = null;
        if (norDra != null && pressDra != null) {
            sd = new StateListDrawable();
            // The selected state is listed first, so a selected view shows the press image, and
            // any unselected view matches the second entry.
            sd.addState(new int[]{android.R.attr.state_selected}, pressDra);
            sd.addState(new int[]{-android.R.attr.state_selected}, norDra);
        }
        return sd;
    }

    /**
     * Any parse failure is swallowed and gives null, the same as missing colours.
     */
    public ColorStateList makeColorSelector(String nor, String press) {
        ColorStateList csl = null;
        if (!StringUtils3.isEmpty(nor) && !StringUtils3.isEmpty(press)) {
            try {
                if (!nor.contains("#")) {
                    nor = "#" + nor;
                }
                if (!press.contains("#")) {
                    press = "#" + press;
                }

                int norColor = Color.parseColor(nor);
                int selectedcolor = Color.parseColor(press);
                csl = addColorStateColor(norColor, selectedcolor);
            } catch (Exception e) {
                //eat
            }
        }
        return csl;
    }

    /***给Selector添加StateColor*/
    private ColorStateList addColorStateColor(int norColor, int pressColor) {
        ColorStateList csl = null;
        // A parsed colour of 0 (e.g. "#00000000") counts as absent and gives null. The empty state
        // set in second place matches every state, so it serves as the fallback after selected.
        if (norColor != 0 && pressColor != 0) {
            int[] colors = new int[]{pressColor, norColor};
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{};
            csl = new ColorStateList(states, colors);
        }
        return csl;
    }

    /**
     * Needs at least one decoded entry, since index 0 is the bar background.
     */
    public void setBottomBackgroud(View view) {
        if (sHomeThemeBean == null || view == null || sIcons==null || sIcons.size()<=0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(sIcons.get(0));
        } else {
            view.setBackgroundDrawable(sIcons.get(0));
        }
    }

    /**
     * Types outside the six constants, or indices beyond the theme's icon count, leave the image
     * unchanged.
     */
    public void setHomeIconImage (ImageView imageView, int type) {
        if (sHomeThemeBean == null || imageView == null || sIcons==null) {
            return;
        }
        switch(type) {
            case TAB_ICON_SQUARE_UNSELECTED:
                if (sIcons.size()>1) {
                    imageView.setImageDrawable(sIcons.get(1));
                }
                break;
            case TAB_ICON_SQUARE_SELECTED:
                if (sIcons.size()>2) {
                    imageView.setImageDrawable(sIcons.get(2));
                }
                break;
            case TAB_ICON_START_GAME_1:
                if (sIcons.size()>3) {
                    imageView.setImageDrawable(sIcons.get(3));
                }
                break;
            case TAB_ICON_START_GAME_2:
                if (sIcons.size()>4) {
                    imageView.setImageDrawable(sIcons.get(4));
                }
                break;
            case TAB_ICON_MESSAGE_UNSELECTED:
                if (sIcons.size()>5) {
                    imageView.setImageDrawable(sIcons.get(5));
                }
                break;
            case TAB_ICON_MESSAGE_SELECTED:
                if (sIcons.size()>6) {
                    imageView.setImageDrawable(sIcons.get(6));
                }
                break;
        }
    }

    public void initTheme() {
        if (hasConfigFile()) {//要先判断文件是否存在
            LogFacade.info(TAG, "initTheme hasConfigFile");
            sHomeThemeBean = getHomeTheme(CONFIG_FIRL_PATH);
            LogFacade.info(TAG, "initTheme sHomeThemeBean %s", LogUtil.jsonForDebug(sHomeThemeBean));
            if(sHomeThemeBean!=null){
                // Cleared before refilling so icons from a previous theme cannot shift the
                // indices.
                sIcons.clear();
                for(int i=0;i<sHomeThemeBean.getIcons().size();i++){
                    sIcons.add(getDrawable(sHomeThemeBean.getIcons().get(i))) ;
                }
                // Sent only after every icon is loaded, so observers that re-apply the skin see
                // the full list.
                NotificationCenter.INSTANCE.getObserver(HomeCallback.HomeSkinChangedCallback.class).onHomeSkinChanged();
            }
        } else {
            // With no config file, the bean and icons are reset and no change notification is
            // sent. The title fields are untouched.
            clean();
        }
    }

    private void clean() {
        sHomeThemeBean = null;
        sIcons.clear();
    }

    @Override
    public void onQueryInitInfoNotification() {
        // Starts the skin check each time the init-info notification arrives.
        getTabappTheme();
    }
}
