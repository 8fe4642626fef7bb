/*
 * Loads a paid gift configuration from an XML file, keeps a copy in the app cache directory, and
 * answers lookups by gift type. loadConfig rewrites the URL for dev servers and downloads the file
 * only when no usable cached copy exists. parseConfig then reads the file with DOM, builds one
 * PaidGiftConfig1931Item per item element and notifies IGift1931Client listeners. All lookups read
 * the single PaidGift map in configsByType, so they return empty results, null or 0 until a load
 * has finished.
 */
package com.garvato.core.sharpgirl.protocol.util;

import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpProgress;
import com.yy.mobile.http.HttpProgressCallback;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.ErrorCallback;
import com.yy.mobile.http.HttpSuccessCallback;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreManager3;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.sharpgirl.protocol.IGift1931Client;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parser gift config
 */
public class GiftConfig1931Parser {
    /**
     * Lazily created shared instance handed out by getInstance.
     */
    private static GiftConfig1931Parser instance;
    /**
     * Maps each config type to its items, keyed by gift type in document order. Only PaidGift is
     * registered, and getItem and getPaidItems assume that entry exists.
     */
    private Map<GiftConfigType, LinkedHashMap<Integer, GiftConfigItemBase>> configsByType = new HashMap<>();

    /**
     * Registers the empty PaidGift map up front, so lookups made before any load find an empty map
     * rather than no map.
     */
    public GiftConfig1931Parser() {
        configsByType.put(GiftConfigType.PaidGift, new LinkedHashMap<Integer, GiftConfigItemBase>());
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized GiftConfig1931Parser getInstance() {
        if (instance == null) {
            instance = new GiftConfig1931Parser();
        }
        return instance;
    }

    /**
     * Builds a new list of the paid items in the order they were parsed; it is empty before any
     * config is loaded.
     */
    public List<PaidGiftConfig1931Item> getPaidItems() {
        LinkedHashMap<Integer, GiftConfigItemBase> items = configsByType.get(GiftConfigType.PaidGift);
        List<PaidGiftConfig1931Item> list = new ArrayList<>();
        for (Map.Entry<Integer, GiftConfigItemBase> entry : items.entrySet()) {
            GiftConfigItemBase item = entry.getValue();
            if (item instanceof PaidGiftConfig1931Item) {
                list.add((PaidGiftConfig1931Item) item);
            }
        }
        return list;
    }

    public GiftConfigItemBase getItem(int type) {
        return configsByType.get(GiftConfigType.PaidGift).get(type);
    }

    /**
     * Gives the grade for a gift type, or 0 when the type is unknown or its item had no
     * PAID_PROPS_GRADE attribute.
     */
    public int getGrade(int type) {
        GiftConfigItemBase item = getItem(type);
        if (item instanceof PaidGiftConfig1931Item) {
            Integer grade = ((PaidGiftConfig1931Item) item).grade;
            return grade != null ? grade : 0;
        }
        return 0;
    }

    /**
     * Gives the price for a gift type, or 0 when the type is unknown or its item had no
     * DWB_PROPS_PRICE attribute.
     */
    public int getPrice(int type) {
        GiftConfigItemBase item = getItem(type);
        if (item instanceof PaidGiftConfig1931Item) {
            Integer price = ((PaidGiftConfig1931Item) item).price;
            return price != null ? price : 0;
        }
        return 0;
    }

    /**
     * Returns the stored map object itself, so a caller's changes to it alter later lookups. Gives
     * null for any type not registered in the constructor.
     */
    public LinkedHashMap<Integer, GiftConfigItemBase> getConfigs(GiftConfigType type) {
        if (configsByType.containsKey(type)) {
            return configsByType.get(type);
        }
        return null;
    }

    /**
     * Null for an unknown type; the path has already been through the dev host rewrite in
     * parsePaidItem.
     */
    public String getIconPath(int type) {
        GiftConfigItemBase item = getItem(type);
        if (item != null) {
            return item.iconPath;
        }
        return null;
    }

    /**
     * The first match of the host pattern is replaced only when both the app environment and the
     * service setting point at dev; otherwise the URL comes back unchanged.
     */
    private String toDevUrl(String url) {
        if (AppEnvironment.getInstance().isDevServer() &&
                 BaseEnv.getInstance().getSvcSetting() == BaseEnv.SvcSetting.Dev ) {
            return url.replaceFirst("static\\.m\\.cdn\\.example", "203.0.113.12:81");
        }
        return url;
    }

    /**
     * An empty or null URL does nothing. The rewritten URL is saved under the GiftProps preference
     * key. Parsing runs at once when a cached file exists, and otherwise in the download success
     * callback; a failed download is only logged and notifies no listener.
     */
    public void loadConfig(String url) {
        if (!CollectionUtils.isEmpty(url)) {
            final String devUrl = toDevUrl(url);
            PreferenceHelper.getInstance().putString("GiftProps", devUrl);

            String localPath = getConfigFilePath(devUrl);
            // Deletes a cached file of 1000 bytes or less, so the existence check below treats it
            // as absent and fetches it again.
            isFileValid(localPath);
            if (!FileUtils2.isFileExist(localPath)) {
                Logger.debug(this, "jdoe, download giftConfig url = " + devUrl + ", save to " + localPath);
                HttpRequestManager.getInstance().download(devUrl, localPath, new HttpSuccessCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Passes the same rewritten URL so that parseConfig resolves the cache
                        // path the download wrote to.
                        parseConfig(devUrl);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        Logger.error(this, "jdoe, onErrorResponse: " + error.toString());
                    }
                }, new HttpProgressCallback() {
                    @Override
                    public void onProgress(HttpProgress progress) {
                    }
                });
            } else {
                parseConfig(devUrl);
            }
        }
    }

    private void parseConfig(String url) {
        Logger.debug(this, "jdoe, parseGiftConfig url = " + url);
        // The Document's child nodes are its top-level nodes, and item(0) is taken as the root
        // whose item children are read.
        NodeList nodes = parseDocument(getConfigFilePath(url));
        // A missing, unreadable or malformed file gives null here, which leaves the previous items
        // in place and notifies no one.
        if (nodes != null && nodes.getLength() != 0) {
            parseItems(nodes.item(0), GiftConfigType.PaidGift);
            Logger.debug(this, "jdoe, parseGiftConfig succ! " + configsByType.toString());
            // Listeners are told only after the map has been refilled, so they read the new items.
            CoreManager3.notifyClient(IGift1931Client.class, "on1931GiftConfigGet");
        }
    }

    /**
     * Clears the type's map first, so a reload replaces the old items instead of merging with
     * them. Only child nodes named item are read. Items are keyed by their type, so a repeated
     * type overwrites the earlier value but keeps the position of the earlier entry in the
     * LinkedHashMap.
     */
    private void parseItems(Node node, GiftConfigType type) {
        LinkedHashMap<Integer, GiftConfigItemBase> items = configsByType.get(type);
        items.clear();

        NodeList children = node.getChildNodes();
        int size = children.getLength();
        for (int i = 0; i < size; i++) {
            Node curNode = children.item(i);
            if (curNode.getNodeName().equals("item")) {
                GiftConfigItemBase item = null;
                switch (type) {
                    case PaidGift:
                        item = parsePaidItem(curNode);
                        break;

                    default:
                        break;
                }

                if (item != null) {
                    // 屏蔽掉雨伞
                    if (!(item instanceof PaidGiftConfig1931Item) || !Integer.valueOf(1).equals(((PaidGiftConfig1931Item) item).isUmbrella)) {
                        items.put(item.type, item);
                    }
                }
            }
        }
    }

    /**
     * Copies the known attributes onto a new item and ignores all others; an absent attribute
     * leaves its boxed field null. Integer.valueOf and Long.valueOf throw NumberFormatException on
     * non-numeric text, and this class does not catch it.
     */
    private PaidGiftConfig1931Item parsePaidItem(Node node) {
        PaidGiftConfig1931Item item = new PaidGiftConfig1931Item();
        NamedNodeMap attrs = node.getAttributes();
        for (int i = 0; i < attrs.getLength(); ++i) {
            if (attrs.item(i).getNodeName().equals("PAID_PROPS_TYPE")) {
                item.type = Integer.valueOf(attrs.item(i).getNodeValue());
            } else if (attrs.item(i).getNodeName().equals("PAID_PROPS_NAME")) {
                // Strips only a trailing 5.0, so Rose5.0 becomes Rose while a 5.0 elsewhere in the
                // name is kept.
                item.name = attrs.item(i).getNodeValue().replaceAll("5\\.0$","");
            } else if (attrs.item(i).getNodeName().equals("DWB_PROPS_PRICE")) {
                item.price = Integer.valueOf(attrs.item(i).getNodeValue());
            } else if (attrs.item(i).getNodeName().equals("PAID_PROPS_GRADE")) {
                item.grade = Integer.valueOf(attrs.item(i).getNodeValue());
            } else if (attrs.item(i).getNodeName().equals("PAID_PROPS_DESCRIPTION")) {
                item.description = attrs.item(i).getNodeValue();
            } else if (attrs.item(i).getNodeName().equals("PAID_PROPS_GIF_PATH")) {
                // Media paths get the same dev host rewrite as the config URL.
                item.gifPath = toDevUrl(attrs.item(i).getNodeValue());
            } else if (attrs.item(i).getNodeName().equals("PROPS_MOBILE_ICON_PATH")) {
                item.iconPath = toDevUrl(attrs.item(i).getNodeValue());
            } else if (attrs.item(i).getNodeName().equals("PAID_PROPS_YYID")) {
                item.yyNum = Long.valueOf(attrs.item(i).getNodeValue());
            } else if (attrs.item(i).getNodeName().equals("PAID_PROPS_IS_UMBRELLA")) {
                item.isUmbrella = Integer.valueOf(attrs.item(i).getNodeValue());
            }
        }
        return item;
    }

    /**
     * Returns null and logs the error on any failure, including a missing file or malformed XML.
     */
    private NodeList parseDocument(String path) {
        NodeList nodeList;
        try {
            DocumentBuilderFactory dbFatory = DocumentBuilderFactory.newInstance();
            // keep external entities of the downloaded file unresolved
            try {
                dbFatory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbFatory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder dBuilder = dbFatory.newDocumentBuilder();
            Document doc = dBuilder.parse(new FileInputStream(path));
            nodeList = doc.getChildNodes();
        } catch (Exception e) {
            nodeList = null;
            Logger.error(this, e.toString());
        }
        return nodeList;
    }

    private String getConfigFilePath(String netPath) {
        String filePath = netPath;
        int index = netPath.lastIndexOf(File.separatorChar);
        if (index != -1) {
            filePath = netPath.substring(index + 1);
        }
        String path = AppEnvironment.getInstance().getCacheDir().getAbsolutePath() + File.separator + filePath;
        Logger.debug(this, "jdoe, getGiftConfigFilePath = " + path);
        return path;
    }

    /**
     * A path counts as valid only when its file is over 1000 bytes, and a missing file reads as
     * length 0. A file that exists but is 1000 bytes or smaller is deleted. An empty path returns
     * false without touching the disk.
     */
    private boolean isFileValid(String localPath) {
        if (!CollectionUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            long len = file.length();
            if (len > 1000) {
                Logger.debug(this, "jdoe, file valid, length = " + len + " byte");
                return true;
            } else {
                if (file.exists()) {
                    file.delete();
                    Logger.error(this, "jdoe, file inValid, length = " + len + " byte, delete it!");
                }
            }
        }
        return false;
    }


    /**
     * Paid gift entry whose boxed fields stay null when the matching attribute is absent; getGrade
     * and getPrice turn that null into 0.
     */
    public static class PaidGiftConfig1931Item extends GiftConfigItemBase {
        public Integer price;
        public Integer grade;
        public String description;
        public Long yyNum;
        /**
         * Set from PAID_PROPS_IS_UMBRELLA; a value of 1 keeps the item out of the config map.
         */
        public Integer isUmbrella;

        public PaidGiftConfig1931Item() {
            super(GiftConfigType.PaidGift);
        }

        @Override
        public String toString() {
            return "GiftPaidPropsItem [price=" + price + ", grade=" + grade + ", description=" + description + ", gifPath=" + gifPath + ", type="
                    + type + ", name=" + name + ", iconPath=" + iconPath + ", yyNum=" + yyNum + ", isUmbrella=" + isUmbrella + "]";
        }
    }


}
