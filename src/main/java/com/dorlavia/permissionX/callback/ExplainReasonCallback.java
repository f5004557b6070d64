/*
 * A callback given an explain scope and the list of permissions that were denied.
 */
package com.dorlavia.permissionX.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainReasonCallback {

    void onExplainReason(ExplainScope scope, List<String> deniedList);
}
