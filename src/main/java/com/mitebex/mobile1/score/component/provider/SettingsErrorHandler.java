/*
 * Forwards each settings-request error to SettingProviderImpl.onSettingsError, so that hook
 * handles it.
 */
package com.mitebex.mobile1.score.component.provider;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class SettingsErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo err) {
        SettingProviderImpl.onSettingsError(err);
    }

}
