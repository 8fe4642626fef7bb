package com.yy.mobile.ui.basicchanneltemplate;

import com.garvato.core.CoreApi;

/**
 * 直播间模板Api
 *
 *
 */
public interface BasicChannelTemplateApi extends CoreApi {


    /**
     * 是否使用模板
     *
     * @return 是否使用模板
     */
    boolean isTemplateEnabled();

    /**
     * 获取模板名字
     *
     * @return 模板名字
     */
    String getTemplateName();

}
