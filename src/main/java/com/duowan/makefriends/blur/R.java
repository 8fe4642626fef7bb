package com.duowan.makefriends.blur;

public final class R {
}
