package com.garvato.core.discoveryidol.entity;

/** The idol entry of the discovery page. */
public class DiscoveryIdolEntity {
}
