/*
 * Declares the home page reports: a begin/finish pair for timing the home page load, plus a set of
 * click and show reports. The timing pair sends only a BEGIN_ or FINISH_METRICS_REPORT_URI key set
 * to home_page, plus RESULT_CODE on finish, and goes through ReportReturnCodeProcessor. Every
 * other method goes through MoreInfoProcessor. Most reports share PK_HOME and differ by
 * function_id. Three game-click methods reuse select_game_click and differ by module_type:
 * reportCategoryGameSubPageClick fixes it to 8, reportYunYinClick fixes it to 10, and
 * reportGameClick takes it from the caller.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;
import com.duowan.makefriends.common.statis.ReportReturnCodeProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface HomeReport {
    /**
     * Event id shared by the MoreInfoProcessor reports here, except showSignin, which uses its own
     * literal id.
     */
    String PK_HOME = "20018429";

    /**
     * 开始记录首页的测速
     */
    @PortPairArray(pairs = @PortPair(key = "BEGIN_METRICS_REPORT_URI", value = "home_page"))
    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void beginHomePageLoad();

    /**
     * 结束首页的测速
     */
    @PortPairArray(pairs = @PortPair(key = "FINISH_METRICS_REPORT_URI", value = "home_page"))
    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void finishHomePageLoad(@PortParameter("RESULT_CODE") int resultCode);

    /**
     * 分类点击
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "class_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportClassClick(@PortParameter("release_id") String release_id,
                          @PortParameter("module_id") String module_id,
                          @PortParameter("game_type") int game_type);

    /**
     * 最热点击
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "most_hot_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportZuiReClick(@PortParameter("release_id") String release_id,
                          @PortParameter("module_id") String module_id);
    /**
     * 最新 点击
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "most_new_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportZuiXinClick(@PortParameter("release_id") String release_id,
                           @PortParameter("module_id") String module_id);

    /**
     * 游戏点击
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "select_game_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameClick(@PortParameter("gid") String gid,
                         @PortParameter("game_type") int game_type,
                         @PortParameter("module_type") String module_type,
                         @PortParameter("submodule_id") String submodule_id,
                         @PortParameter("module_position") int module_position,
                         @PortParameter("token") String token,
                         @PortParameter("release_id") String release_id,
                         @PortParameter("module_id") String module_id);

    /**
     * 游戏展示
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "game_show")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportGameShow(@PortParameter("gid") String gid,
                        @PortParameter("submodule_id") String submodule_id,
                        @PortParameter("token") String token,
                        @PortParameter("release_id") String release_id,
                        @PortParameter("module_id") String module_id,
                        @PortParameter("blist") String blist);

    /**
     * 游戏区游戏点击
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "select_game_click"),
            @PortPair(key = "module_type", value = "8")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCategoryGameSubPageClick(@PortParameter("gid") String gid,
                                        @PortParameter("game_type") int game_type,
                                        @PortParameter("submodule_id") String submodule_id,
                                        @PortParameter("module_position") int module_position,
                                        @PortParameter("token") String token,
                                        @PortParameter("release_id") String release_id,
                                        @PortParameter("module_id") String module_id);


    /**
     * 模块类型 10 的游戏点击
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "select_game_click"),
            @PortPair(key = "module_type", value = "10")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportYunYinClick(@PortParameter("gid") String gid,
                           @PortParameter("game_type") int game_type,
                           @PortParameter("submodule_id") String submodule_id,
                           @PortParameter("module_position") int module_position,
                           @PortParameter("topic") String topic,
                           @PortParameter("release_id") String release_id,
                           @PortParameter("module_id") String module_id,
                           @PortParameter("tokenid") String tokenid);


    /**
     * 资讯点击
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "module_type", value = "11"),
            @PortPair(key = "function_id", value = "news_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportZiXunClick(@PortParameter("submodule_id") String submodule_id,
                          @PortParameter("module_position") int module_position,
                          @PortParameter("release_id") String release_id,
                          @PortParameter("module_id") String module_id);
    /**
     * 活动模块 点击埋点
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "activity_ent_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportActivityClick(@PortParameter("module_type") String module_type,
            @PortParameter("banner_url") String banner_url,
            @PortParameter("submodule_id") String submodule_id,
            @PortParameter("module_position") int module_position,
            @PortParameter("release_id")String release_id,
            @PortParameter("module_id") String module_id,
            @PortParameter("gid") String gid);
    /**
     * 活动模块 展示埋点
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "activity_ent_show")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reporActivityShow(@PortParameter("module_type") String module_type,
                          @PortParameter("banner_url") String banner_url,
                          @PortParameter("release_id")String release_id,
                          @PortParameter("module_id") String module_id);
    /**
     * 模块 展示埋点
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "module_show")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportModuleShow(@PortParameter("module_type") String module_type,
                           @PortParameter("release_id") String release_id,
                           @PortParameter("module_id") String module_id);

    /**
     * 内链模块 点击埋点
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "function_id", value = "inner_chain_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportNativeClick(@PortParameter("module_id") String module_id,
                           @PortParameter("module_position") int module_position,
                           @PortParameter("release_id") String release_id,
                           @PortParameter("conf_order") String conf_order);
    /**
     * 功能点击埋点
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = PK_HOME),
            @PortPair(key = "module_id", value = "unknown"),
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportFunctionClick(@PortParameter("function_id") String function_id,
                             @PortParameter("release_id") String release_id);

    /**
     * 签到弹窗展示
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = "20028087"),
            @PortPair(key = "function_id", value = "show")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void showSignin(@PortParameter("show_source") int showSource);
}
