package com.yy.udbauth.ui.style;

/**
 * Next verify page style
 */
public class NextVerifyPageStyle extends PageStyle {
    /**
     * A fixed id keeps saved instances of this style deserializable after edits.
     */
    private static final long serialVersionUID = -5234173283002042164L;
}
