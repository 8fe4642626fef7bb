/*
 * Gson deserializer that builds a HomeTabInfo from one tab JSON object, copying each field only
 * when its key is present. The url field also picks the tab id, trying HomeTabId then SubTabId.
 * Web-view tabs get their url rebuilt and their route extras filled through ARouter.
 */
package com.yy.mobile.ui.home;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.yy.mobile.util.log.Logger;

import java.lang.reflect.Type;

public class TabDeserializer implements JsonDeserializer<HomeTabInfo> {

    @Override
    public HomeTabInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject meta = json.getAsJsonObject();
        HomeTabInfo tabInfo = new HomeTabInfo();
        if (meta.has("id")) {
            tabInfo.id = meta.get("id").getAsInt();
        }
        if (meta.has("name")) {
            tabInfo.setTitle(meta.get("name").getAsString());
        }
        if (meta.has("alias")) {
            tabInfo.alias = meta.get("alias").getAsString();
        }
        if (meta.has("selected")) {
            // 1 means selected; any other number means not.
            tabInfo.selected = meta.get("selected").getAsInt() == 1;
        }
        if (meta.has("thumb")) {
            tabInfo.setThumb(meta.get("thumb").getAsString());
        }
        if (meta.has("selectThumb")) {
            tabInfo.setSelectThumb(meta.get("selectThumb").getAsString());
        }
        if (meta.has("url")) {
            tabInfo.url = Uri.parse(meta.get("url").getAsString());
            String param = tabInfo.url.getSchemeSpecificPart();
            // Drops the first character of the scheme-specific part, e.g. "x:/abc" gives "/abc"
            // and the key "abc"; an empty part stays empty.
            String tabme = param.length() > 0 ? param.substring(1, param.length()) : param;
            TabId tabId = HomeTabId.getTabId(tabme);
            // tabId can still be null when neither set knows the key.
            if (tabId == null) {
                tabId = SubTabId.getTabId(tabme);
            }
            tabInfo.setTabId(tabId);
            specialHandleWebUrl(tabInfo);
        }
        Logger.i("zhangsan", "HomeTabInfo deserialize" + tabInfo.toString());
        return tabInfo;
    }

    private void specialHandleWebUrl(HomeTabInfo tabInfo) {
        if (tabInfo.getTabId() == SubTabId.WEBVIEW) {
            // Rebuilt as the tab id's own url with the last path segment of the original url as
            // its url parameter; route completion then fills the postcard extras that become the
            // bundle.
            tabInfo.url = Uri.parse(tabInfo.getTabId().getUrl() + "?url=" + tabInfo.url.getLastPathSegment());
            Postcard p = ARouter.getInstance().build(tabInfo.url);
            ARouter.getInstance().tryCompletion(p);
            tabInfo.setBundle(p.getExtras());
        }
    }
}
