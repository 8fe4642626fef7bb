/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.garvato.core.logupload;

public interface UploadMarker {
}
