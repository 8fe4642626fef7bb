package com.garvato.core.config;

/**
 * The business codes (bssCode) of the mobile config service; a BssConfig belongs to one.
 */
public class BssCode {
    /** One business code; getCode() is what the request carries. */
    public interface Code {
        String getCode();
    }

    /** The codes of the app's own business. */
    public enum Max implements Code {
        mobyy;

        @Override
        public String getCode() {
            return name();
        }
    }
}
