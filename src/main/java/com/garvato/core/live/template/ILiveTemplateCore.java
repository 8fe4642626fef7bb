/*
 * Core API for choosing a live template: callers set a type, ask whether a type is supported and
 * select a template by id.
 */
package com.garvato.core.live.template;

import com.garvato.core.CoreApi;

/**
 * Live template core.
 */
public interface ILiveTemplateCore extends CoreApi {

    /**
     * Ids run consecutively from 0x00030000.
     */
    public static final int TEMPLATE_ID_1 = 0x00030000;
    public static final int TEMPLATE_ID_2 = 0x00030001;
    public static final int TEMPLATE_ID_3 = 0x00030002;
    public static final int TEMPLATE_ID_4 = 0x00030003;
    public static final int TEMPLATE_ID_5 = 0x00030004;

    void setTemplateType(int templateType);
    boolean isTemplateSupported(int templateType);
    public void selectTemplate(int templateId);
}
