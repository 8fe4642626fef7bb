package com.bralevex.asr;

public final class BuildConfig {
}
