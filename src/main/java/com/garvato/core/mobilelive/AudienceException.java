package com.garvato.core.mobilelive;

/**
 * The audience of a live channel could not be read or updated.
 */
public class AudienceException extends Exception {
    public AudienceException(String message) {
        super(message);
    }
}
