package com.duowan.makefriends.settings;

/**
 * Automatically generated file. DO NOT MODIFY
 */

public final class BuildConfig {
}
