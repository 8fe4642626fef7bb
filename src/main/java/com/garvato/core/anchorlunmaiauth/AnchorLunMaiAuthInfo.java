package com.garvato.core.anchorlunmaiauth;

/**
 * The anchor's link-mic authorisation that AnchorLunMaiAuthClient.onAnchorLunMaiAuth hands on.
 */
public class AnchorLunMaiAuthInfo {
}
