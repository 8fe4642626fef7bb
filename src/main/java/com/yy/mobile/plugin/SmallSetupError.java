/*
 * Empty event posted on EventBus when Small plugin setup fails.
 */
package com.yy.mobile.plugin;

public class SmallSetupError {
}
