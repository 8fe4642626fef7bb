package com.yy.yyaccesstranssdk;

public final class BuildConfig {
}
