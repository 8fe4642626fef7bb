/*
 * Callback contract for a live template activity's create and destroy events and for saving and
 * restoring its instance state.
 */
package com.yy.mobile.ui;

import android.os.Bundle;

import com.garvato.core.ICoreClient;

public interface ILiveTemplateActivityClient extends ICoreClient {

    void onActivityCreate();

    void onActivityDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
