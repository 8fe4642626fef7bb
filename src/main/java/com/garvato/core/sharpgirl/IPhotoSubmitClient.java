/*
 * Callback pair for an image form submission: success passes a URL string, failure nothing.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;

public interface IPhotoSubmitClient extends ICoreClient {

    void onImageFormSubmitSuccess(String url);

    void onImageFormSubmitError();
}
