/*
 * Holds one Analytics object, created when this class is first initialized.
 */
package com.cocos.analytics;

final class InstanceHolder {

    static final Analytics instance = new Analytics();

}
