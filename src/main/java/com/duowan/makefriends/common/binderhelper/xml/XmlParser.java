/*
 * Reads an asset XML file and instantiates the classes it names by reflection. Each Connect
 * element yields one IConnect added to BinderHelper's static list, skipped if that class is
 * already registered. Each BundleReceiver element becomes the process-wide receiver, so the last
 * one created successfully wins. Both BinderHelper and BinderService call it, which gives the
 * client and service processes matching registries.
 */
package com.duowan.makefriends.common.binderhelper.xml;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Xml;

import com.duowan.makefriends.common.binderhelper.BinderHelper;
import com.duowan.makefriends.common.binderhelper.IBundleReceiver;
import com.duowan.makefriends.common.binderhelper.IConnect;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

@SuppressLint("LongLogTag")
public class XmlParser {

    public static final String TAG = "BinderHelper.XmlParser";

    public static final String BINDER_HELPER_XML_PATH = "binder-helper.xml";

    /**
     * A missing asset or malformed XML is logged and stops parsing at that point; elements already
     * handled stay registered.
     */
    public static void loadAndCreateFromXml(Context context, String path) {
        XmlPullParser parser = null;
        InputStream is = null;
        try {
            // 获取Assets
            AssetManager assetManager = context.getAssets();
            // 通过管理器打开文件并读取
            is = assetManager.open(path);
            parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");

            int type;
            String nodeName;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        // Tag names match case-sensitively and other tags are skipped; for example
                        // <Connect class="a.b.FooConnect"/> registers one FooConnect.
                        if (nodeName.equals("Connect")) {
                            // A missing class attribute gives null, which makes Class.forName
                            // throw inside createConnect, where it is logged.
                            String cls = parser.getAttributeValue(null, "class");
                            Log.i(TAG, "readAndCreateConnects: cls=" + cls);
                            createConnect(cls);
                        } else if (nodeName.equals("BundleReceiver")) {
                            String cls = parser.getAttributeValue(null, "class");
                            Log.i(TAG, "readAndCreate BundleReceiver: cls=" + cls);
                            IBundleReceiver receiver = createBundleReceiver(cls);
                            Log.i(TAG, "loadAndCreate BundleReceiver: create new instance=" + receiver);
                            if (receiver != null) {
                                BinderHelper.setOnReceiveBundle(receiver);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "readAndCreateConnects: error", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
    }

    @Nullable
    public static void createConnect(String cls) {
        try {
            Class<?> clzz = Class.forName(cls);
            if (clzz != null) {
                // Dedupes by class name, so loading the file twice in one process keeps the first
                // instance.
                IConnect connect = BinderHelper.getConnect(clzz.getName());
                if (connect != null) {
                    Log.d(TAG, "createConnect: has created");
                } else {
                    //只允许一次创建
                    Object obj = clzz.newInstance();
                    // Instances that do not implement IConnect are dropped without a log.
                    if (obj != null && obj instanceof IConnect) {
                        Log.i(TAG, "loadAndCreateConnects: create new connect=" + obj);
                        BinderHelper.addConnect((IConnect) obj);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "createConnect: error", e);
        }

    }

    @Nullable
    public static IBundleReceiver createBundleReceiver(String cls) {
        try {
            Class<?> clzz = Class.forName(cls);
            Object obj = clzz.newInstance();
            if (obj instanceof IBundleReceiver) {
                return (IBundleReceiver) obj;
            }
        } catch (Exception e) {
            Log.e(TAG, "createConnect: error", e);
        }
        return null;
    }
}
