package com.garvato.core.lianmai;

/** The co-hosting (lianmai) state passed with a change of the co-hosting switch. */
public class LianMaiStatus {
}
