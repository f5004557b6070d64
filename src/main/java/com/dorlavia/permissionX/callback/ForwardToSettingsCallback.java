package com.dorlavia.permissionX.callback;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Gets the denied permissions and a scope for setting up the settings dialog.
 */
public interface ForwardToSettingsCallback {

    /**
     * Forward to settings dialog.
     *
     * @param scope      give you the forward scope instance to configure onForwardToSettings dialog.
     * @param deniedList deniedList of permissions.
     */
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);


}
