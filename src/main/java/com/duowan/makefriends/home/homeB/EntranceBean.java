/*
 * Models one home-screen entrance, made of an icon and label plus the action a tap performs, and
 * builds a list of them from JSON. fromJson reads name, image and web address for each entry,
 * assigns a target and an optional hook by the entry's position, and lets per-entry flags switch
 * the target to the in-app web page. onClick runs the hook first and then either opens the web
 * address, as a dialog or as a full page, or fires an Intent named by the target with the
 * arguments as extras.
 */
package com.duowan.makefriends.home.homeB;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.util.ArrayMap;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntranceBean {
    /**
     * Key under which fromJson stores each entry's webUrl and under which onClick looks up the
     * address for web targets.
     */
    public static final String URL_KEY = "url";
    public Data data;
    public Action action;

    public EntranceBean() {
        data = new Data();
        action = new Action();
    }

    public static class Data {
        public String iconUrl;
        public String text;
    }

    /**
     * Describes what a tap does: target is either the marker jump_app_web or an Intent action
     * string, arguments supply the web address or become Intent extras, and showInCurrentActivity
     * selects the web dialog path.
     */
    public static class Action {
        public String target;
        public Map<String, String> arguments;
        public boolean showInCurrentActivity;
        /**
         * Optional hook run at the start of onClick before any navigation; fromJson sets it only
         * for the entry at index 1.
         */
        ExAction mExAction;
        public Action() {
            arguments = new ArrayMap<>();
        }
    }

    interface ExAction{
        void doAction();
    }

    public void onClick() {
        if (action == null) {
            return;
        }

        if (action.mExAction != null) {
            action.mExAction.doAction();
        }

        // In this branch only jump_app_web targets do anything; any other target is ignored.
        if (action.showInCurrentActivity) {
            if (FP.eq(action.target, "jump_app_web")) {
                String url = action.arguments.get(URL_KEY);
                if (!FP.empty(url)) {
                    WebActivity.navigateWebDialog(url, true, false);
                } else {
                    ToastUtil.showCenter("即将上线，敬请期待");
                }
            }
        } else {
            if (FP.eq(action.target, "jump_app_web")) {
                String url = action.arguments.get(URL_KEY);
                if (!FP.empty(url)) {
                    WebActivity.navigateFrom(VLApplication.instance().getCurrentActivity(), url);
                } else {
                    ToastUtil.showCenter("即将上线，敬请期待");
                }
            } else {
                // Every argument, including the url entry added by fromJson, is passed as a string
                // extra.
                Intent intent = new Intent(action.target);
                for (String key : action.arguments.keySet()) {
                    intent.putExtra(key, action.arguments.get(key));
                }
                // Resolving first means that an action no installed activity handles shows the
                // toast instead of startActivity failing.
                if (VLApplication.instance().getCurrentActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    VLApplication.instance().getCurrentActivity().startActivity(intent);
                } else {
                    ToastUtil.showCenter("即将上线，敬请期待");
                }
            }
        }
    }

    /**
     * Expects an object whose item array holds entries with name, imageUrl and webUrl; a missing
     * required key or malformed JSON makes the whole result null rather than a partial list.
     * Targets are chosen by position: index 1 becomes jump_grade_rank with a statistics hook,
     * index 2 becomes jump_search_friend, and index 0, 3 and later get an empty target. Example:
     * four entries where only the last has needJumpWeb true give the targets "", jump_grade_rank,
     * jump_search_friend and jump_app_web.
     */
    public static List<EntranceBean> fromJson(String json) {
        List<EntranceBean> list;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("item");
            list = new ArrayList<>();
            String[] actions = {"", "jump_grade_rank", "jump_search_friend", ""};
            ExAction[] mExActions = {null, new ExAction() {
                @Override
                public void doAction() {
                    PKStaticsHelper.reportHomeFragmentEvent("rank_ent_click","");
                }
            }, null, null};
            for (int i=0; i<jsonArray.length(); i++) {
                EntranceBean entranceBean = new EntranceBean();
                JSONObject entJsonObj = jsonArray.getJSONObject(i);
                entranceBean.data.text = entJsonObj.getString("name");
                entranceBean.data.iconUrl = entJsonObj.getString("imageUrl");
                entranceBean.action.target = i < actions.length ? actions[i] : "";
                entranceBean.action.mExAction = (i < mExActions.length) ? mExActions[i] : null;
                entranceBean.action.arguments.put(URL_KEY, entJsonObj.getString("webUrl"));
                boolean needJumpWeb = entJsonObj.optBoolean("needJumpWeb",false);
                // needJumpWeb overrides the position-based target, including at index 1, where the
                // statistics hook stays attached.
                entranceBean.action.target  = needJumpWeb ? "jump_app_web" : entranceBean.action.target;
                entranceBean.action.showInCurrentActivity = entJsonObj.optBoolean("jumpSignView");
                list.add(entranceBean);
            }
        } catch (JSONException e) {
            list = null;
        }
        return list;
    }
}
