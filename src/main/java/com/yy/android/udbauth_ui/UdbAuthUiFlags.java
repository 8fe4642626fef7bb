/*
 * Holds a single compile-time boolean constant for this module.
 */
package com.yy.android.udbauth_ui;

/**
 * Feature flags
 */
public final class UdbAuthUiFlags {

    public static final boolean ENABLED = true;
}
