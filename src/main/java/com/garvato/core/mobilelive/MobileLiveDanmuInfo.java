package com.garvato.core.mobilelive;

/** One bullet comment of a recorded live show, by its time in the tape. */
public class MobileLiveDanmuInfo {
}
