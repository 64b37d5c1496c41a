/*
 * Error callback that forwards each ErrorInfo it receives to
 * FootballSubstituteLineupAdapter2.handleSubstituteError, while a raw Throwable given to accept is
 * passed, together with this handler, to OnErrorDispatcher.dispatchError.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

    public final class FootballLineupErrorHandlerF implements OnError {
      @Override // com.mitebex.mobile1.common.api.OnError
      public final void handleError(ErrorInfo it) {
        FootballSubstituteLineupAdapter2.handleSubstituteError(it);
      }

      @Override
      public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
      }
    }
