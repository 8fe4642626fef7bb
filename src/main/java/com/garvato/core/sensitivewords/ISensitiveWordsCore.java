package com.garvato.core.sensitivewords;

import com.garvato.core.CoreApi;

public interface ISensitiveWordsCore extends CoreApi {

    /**
     * Unlike the two checks below, this returns text instead of a flag.
     */
    public String shieldWord(String msg);

    /**
     * 金融类型的敏感词校验
     * @param msg
     * @return
     */
    public boolean containFinanceSensitiveWord(String msg);

    /**
     * 高敏感词汇校验
     * @param msg
     * @return
     */
    public boolean containHighSensitiveWord(String msg);
}
