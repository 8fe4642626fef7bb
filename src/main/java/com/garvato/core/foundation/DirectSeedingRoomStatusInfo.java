package com.garvato.core.foundation;

/**
 * A user's live-room link state, by uid, in IDirectSeedingRoomStatusClient's answer.
 */
public class DirectSeedingRoomStatusInfo {
}
