package com.garvato.core.foundation.event;

/**
 * Posted on the EventBus when the user's stored location is deleted.
 */
public class DeleteMyLocationEvent {
}
