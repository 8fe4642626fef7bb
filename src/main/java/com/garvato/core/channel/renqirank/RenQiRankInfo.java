package com.garvato.core.channel.renqirank;

/** One row of a channel's popularity ranking. */
public class RenQiRankInfo {
}
