/*
 * Both methods use the key RULE_DIALOG_SHOWED in the store named MFEncounter, so
 * isRuleDialogShowed reads back what markRuleDialogShowed wrote.
 */
package com.duowan.makefriends.im.session.encounter;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

/**
 * Remembers whether the encounter rules dialog was shown once.
 */
public interface EncounterPref {

    @Get("RULE_DIALOG_SHOWED")
    @Name("MFEncounter")
    boolean isRuleDialogShowed();

    @Name("MFEncounter")
    @Put("RULE_DIALOG_SHOWED")
    void markRuleDialogShowed(boolean showed);
}
