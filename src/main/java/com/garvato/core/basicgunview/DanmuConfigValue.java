package com.garvato.core.basicgunview;

/**
 * The bullet-comment settings of a channel, as GunViewCore.getDanmuConfig gives them.
 */
public class DanmuConfigValue {
}
