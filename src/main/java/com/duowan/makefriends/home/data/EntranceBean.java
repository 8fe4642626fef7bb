/*
 * Parses entrance items from JSON and carries out their click behaviour. parseList gives each item
 * a name and image from the JSON, and picks its action string and optional extra hook from fixed
 * tables by array index, unless the item asks for a web page. jump then runs the extra hook, if
 * any, and either opens a web dialog or page, or starts an activity for the action string with the
 * params as extras. When there is nothing to open, it shows a coming-soon toast instead.
 */
package com.duowan.makefriends.home.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.util.ArrayMap;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntranceBean {

    /**
     * Both holders start non-null, so parseList can assign fields directly after construction.
     */
    public Data data = new Data();
    public Action action = new Action();

    /**
     * Any JSONException, including a missing item array or a missing name, imageUrl or webUrl
     * field, makes the whole method return null rather than a partial list.
     */
    public static List<EntranceBean> parseList(String jsonData) {
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONArray jsonArray = object.getJSONArray("item");
            List<EntranceBean> beans = new ArrayList<>();
            // Actions depend on position: index 1 gets jump_grade_rank, index 2 gets
            // jump_search_friend, and indexes 0, 3 and beyond get an empty string.
            String[] actions = new String[]{"", "jump_grade_rank", "jump_search_friend", ""};
            // Only the item at index 1 receives a hook, and its doAction does nothing.
            ExAction[] exActions = new ExAction[]{null, new ExAction() {
                @Override
                public void doAction() {
                }
            }, null, null};
            for (int ii = 0; ii < jsonArray.length(); ii++) {
                EntranceBean item = new EntranceBean();
                JSONObject object1 = jsonArray.getJSONObject(ii);
                item.data.name = object1.getString("name");
                item.data.imageUrl = object1.getString("imageUrl");
                item.action.action = ii < actions.length ? actions[ii] : "";
                item.action.exAction = ii < exActions.length ? exActions[ii] : null;
                item.action.params.put("url", object1.getString("webUrl"));
                boolean needWeb = object1.optBoolean("needJumpWeb");
                // needJumpWeb overrides the index-based action, so item 1 with needJumpWeb true
                // ends up with jump_app_web instead of jump_grade_rank.
                item.action.action = needWeb ? "jump_app_web" : item.action.action;
                item.action.jumpSignView = object1.optBoolean("jumpSignView");
                beans.add(item);
            }
            return beans;
        } catch (JSONException e) {
            return null;
        }
    }

    public void jump(Context context) {
        if (action == null) {
            return;
        }

        // The hook runs before any navigation, whichever branch follows.
        if (action.exAction != null) {
            action.exAction.doAction();
        }

        // In sign-view mode, only jump_app_web does anything; every other action falls through
        // silently.
        if (action.jumpSignView) {
            if (FP.equal(action.action, "jump_app_web")) {
                String url = action.params.get("url");
                if (!FP.isEmpty(url) && context instanceof IFragmentSupport) {
                    Transfer.getImpl(IWeb.class).toWebDialog((IFragmentSupport) context, url, true, false);
                } else {
                    ToastUtil.showCenteredToast("即将上线，敬请期待");
                }
            }
        } else {
            if (FP.equal(action.action, "jump_app_web")) {
                String url = action.params.get("url");
                if (!FP.isEmpty(url)) {
                    // A non-empty url with a context that is not an IFragmentSupport does nothing
                    // and shows no toast.
                    if (context instanceof IFragmentSupport) {
                        Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) context, url, "");
                    }
                } else {
                    ToastUtil.showCenteredToast("即将上线，敬请期待");
                }
            } else {
                // The action string becomes the intent action, and every params entry, including
                // url, is copied across as a string extra.
                Intent intent = new Intent(action.action);
                for (String key : action.params.keySet()) {
                    intent.putExtra(key, action.params.get(key));
                }
                // Resolving first with MATCH_DEFAULT_ONLY avoids the ActivityNotFoundException
                // that startActivity throws when no activity handles the intent.
                if (AppContext.instance.getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                } else {
                    ToastUtil.showCenteredToast("即将上线，敬请期待");
                }
            }
        }
    }

    public static class Data {

        public String name;
        public String imageUrl;
    }

    public static class Action {

        public String action;
        public Map<String, String> params = new ArrayMap<>();
        /**
         * Package-private, so only code in this package can attach a hook.
         */
        ExAction exAction;
        public boolean jumpSignView; //跳转签到view
    }

    /**
     * Hook run at the start of jump, before any navigation.
     */
    interface ExAction {
        void doAction();
    }
}
