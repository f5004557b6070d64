package com.dorlavia.permissionX.callback;

import java.util.List;

/**
 * Implemented by callers that want the outcome of a permission request.
 */
public interface RequestCallback {
    /**
     * Delivers the result of a permission request.
     *
     * @param allGranted true if all permissions are granted, otherwise false.
     * @param grantedList list of all granted permissions.
     * @param deniedList list of all denied permissions.
     */
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
