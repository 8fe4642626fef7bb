package com.yy.udbauth.ui.style;

/**
 * Modify password page style
 */
public class ModifyPasswordPageStyle extends PageStyle {

    /**
     * A fixed id keeps saved instances of this style deserializable after edits.
     */
    private static final long serialVersionUID = 383630809292192005L;
}
