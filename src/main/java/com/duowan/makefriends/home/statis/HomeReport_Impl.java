/*
 * Implements HomeReport by filling a DefaultPortData with string values and handing it to a new
 * processor on each call. Caller arguments are written first, with ints converted by
 * String.valueOf and Strings stored as given, followed by the constant pairs the interface
 * declares. The two home page timing methods use ReportReturnCodeProcessor and the rest use
 * MoreInfoProcessor. No fields are held, so calls do not depend on one another.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;
import com.duowan.makefriends.common.statis.ReportReturnCodeProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * The methods appear in a different order from the interface. Each override must still write
 * exactly the keys its interface annotation declares.
 */
public class HomeReport_Impl implements HomeReport {

    /**
     * function_id is the caller's value rather than a constant, so this one method can report any
     * function. module_id is always the literal unknown.
     */
    @Override
    public void reportFunctionClick(String function_id, String release_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("function_id", function_id);
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("module_id", "unknown");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void beginHomePageLoad() {
        // Typed as DefaultPortData rather than PortData. Only the begin key with value home_page
        // is sent, with no event_id.
        DefaultPortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("BEGIN_METRICS_REPORT_URI", "home_page");
        final ReportReturnCodeProcessor mProcessor0 = new ReportReturnCodeProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void finishHomePageLoad(int resultCode) {
        DefaultPortData<String> mParam0 = new DefaultPortData<String>();
        // The result code is sent as text, so 0 becomes "0". It sits beside the finish key, whose
        // value home_page matches the one beginHomePageLoad sends.
        mParam0.putValue("RESULT_CODE", String.valueOf(resultCode));
        mParam0.putValue("FINISH_METRICS_REPORT_URI", "home_page");
        final ReportReturnCodeProcessor mProcessor0 = new ReportReturnCodeProcessor();
        mProcessor0.doProcess(mParam0);
    }

    /**
     * Here module_type comes from the caller, whereas the other select_game_click methods fix it.
     */
    @Override
    public void reportGameClick(String gid, int game_type, String module_type,
            String submodule_id, int module_position, String token, String release_id,
            String module_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("gid", gid);
        // game_type and module_position are the only int arguments; a position of 3 is stored as
        // "3".
        mParam0.putValue("game_type", String.valueOf(game_type));
        mParam0.putValue("module_type", module_type);
        mParam0.putValue("submodule_id", submodule_id);
        mParam0.putValue("module_position", String.valueOf(module_position));
        mParam0.putValue("token", token);
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);

        mParam0.putValue("event_id", PK_HOME);
        // This function_id is shared with reportCategoryGameSubPageClick and reportYunYinClick, so
        // module_type is what separates these reports.
        mParam0.putValue("function_id", "select_game_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportGameShow(String gid, String submodule_id, String token, String release_id,
            String module_id, String blist) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("gid", gid);
        mParam0.putValue("submodule_id", submodule_id);
        mParam0.putValue("token", token);
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);
        // blist is stored as the caller's string, with no joining or checking here.
        mParam0.putValue("blist", blist);

        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("function_id", "game_show");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportZiXunClick(String submodule_id, int module_position, String release_id,
            String module_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("submodule_id", submodule_id);
        mParam0.putValue("module_position", String.valueOf(module_position));
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);
        mParam0.putValue("event_id", PK_HOME);
        // News clicks fix module_type to 11 instead of taking it as an argument.
        mParam0.putValue("module_type", "11");
        mParam0.putValue("function_id", "news_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportActivityClick(String module_type, String banner_url, String submodule_id,
            int module_position, String release_id, String module_id, String gid) {
        // Seven caller values, one of them an int, go out under their parameter names before
        // event_id and activity_ent_click are added.
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("module_type", module_type);

        mParam0.putValue("banner_url", banner_url);

        mParam0.putValue("submodule_id", submodule_id);

        mParam0.putValue("module_position", String.valueOf(module_position));

        mParam0.putValue("release_id", release_id);

        mParam0.putValue("module_id", module_id);

        mParam0.putValue("gid", gid);

        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("function_id", "activity_ent_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportYunYinClick(String gid, int game_type, String submodule_id,
            int module_position, String topic, String release_id, String module_id,
            String tokenid) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("gid", gid);
        mParam0.putValue("game_type", String.valueOf(game_type));
        mParam0.putValue("submodule_id", submodule_id);
        mParam0.putValue("module_position", String.valueOf(module_position));
        // topic is sent only by this report.
        mParam0.putValue("topic", topic);
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);
        // tokenid is a separate key from the token key that reportGameClick and
        // reportCategoryGameSubPageClick send.
        mParam0.putValue("tokenid", tokenid);

        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("function_id", "select_game_click");
        // Module type 10 marks this variant of select_game_click.
        mParam0.putValue("module_type", "10");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportModuleShow(String module_type, String release_id, String module_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("module_type", module_type);
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);

        mParam0.putValue("event_id", PK_HOME);
        // module_show carries no position or submodule keys, only the type, release and module
        // ids.
        mParam0.putValue("function_id", "module_show");

        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reporActivityShow(String module_type, String banner_url, String release_id,
            String module_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("module_type", module_type);
        mParam0.putValue("banner_url", banner_url);
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);

        mParam0.putValue("event_id", PK_HOME);
        // Same as reportActivityClick's event, but with activity_ent_show and without
        // submodule_id, module_position or gid.
        mParam0.putValue("function_id", "activity_ent_show");

        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportClassClick(String release_id, String module_id, int game_type) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);
        // game_type is sent as text, so 2 becomes "2".
        mParam0.putValue("game_type", String.valueOf(game_type));
        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("function_id", "class_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportZuiXinClick(String release_id, String module_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);
        mParam0.putValue("event_id", PK_HOME);
        // Only this function_id separates the report from reportZuiReClick, which sends
        // most_hot_click with the same two keys.
        mParam0.putValue("function_id", "most_new_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportZuiReClick(String release_id, String module_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);
        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("function_id", "most_hot_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void reportCategoryGameSubPageClick(String gid, int game_type, String submodule_id,
            int module_position, String token, String release_id, String module_id) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("gid", gid);
        mParam0.putValue("game_type", String.valueOf(game_type));
        mParam0.putValue("submodule_id", submodule_id);
        mParam0.putValue("module_position", String.valueOf(module_position));
        mParam0.putValue("token", token);
        mParam0.putValue("release_id", release_id);
        mParam0.putValue("module_id", module_id);
        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("function_id", "select_game_click");
        // Module type 8 marks this variant of select_game_click; unlike in reportGameClick, the
        // caller cannot set it.
        mParam0.putValue("module_type", "8");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);

    }

    @Override
    public void reportNativeClick(String module_id, int module_position, String release_id,
            String conf_order) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        mParam0.putValue("module_id", module_id);
        mParam0.putValue("module_position", String.valueOf(module_position));
        mParam0.putValue("release_id", release_id);
        // conf_order is stored as the caller's string and appears in no other report.
        mParam0.putValue("conf_order", conf_order);
        mParam0.putValue("event_id", PK_HOME);
        mParam0.putValue("function_id", "inner_chain_click");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }

    @Override
    public void showSignin(int showSource) {
        PortData<String> mParam0 = new DefaultPortData<String>();
        // showSource is sent as show_source in text form, so a source of 1 becomes "1".
        mParam0.putValue("show_source", String.valueOf(showSource));
        // Uses its own event id literal instead of PK_HOME, so it is sent under a different
        // event_id from the other home reports.
        mParam0.putValue("event_id", "20028087");
        mParam0.putValue("function_id", "show");
        final MoreInfoProcessor mProcessor0 = new MoreInfoProcessor();
        mProcessor0.doProcess(mParam0);
    }
}
