package com.dorlavia.permissionX.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * Like ExplainReasonCallback, but also says whether it runs before or after permissions are
 * requested.
 */
public interface ExplainReasonCallbackWithBeforeParam {
    /**
     * Explain reason with before param.
     *
     * @param scope        give you the explain scope instance use to configure onExplainReason
     *                     dialog.
     * @param deniedList   denied list of permissions.
     * @param beforeRequest true means this method is called before requesting permissions,
     *                     false means after permissions requested.
     */
    void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest);
}
