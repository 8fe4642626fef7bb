/*
 * Login page style type; adds no members beyond its PageStyle base.
 */
package com.yy.udbauth.ui.style;

/**
 * Login page style
 */
public class LoginPageStyle extends PageStyle {
    private static final long serialVersionUID = 5544343376767355849L;
}
