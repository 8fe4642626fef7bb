/*
 * Register page style type; adds no members beyond its PageStyle base.
 */
package com.yy.udbauth.ui.style;

/**
 * Register page style
 */
public class RegisterPageStyle extends PageStyle {
    private static final long serialVersionUID = -5234173283002042164L;
}
