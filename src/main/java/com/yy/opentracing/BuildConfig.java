package com.yy.opentracing;

public final class BuildConfig {
}
