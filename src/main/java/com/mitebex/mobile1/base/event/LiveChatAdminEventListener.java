package com.mitebex.mobile1.base.event;

import java.util.List;

public interface LiveChatAdminEventListener {
    /**
     * onStateChanged reports admin state; onNamesUpdated delivers a name list.
     */
    void onStateChanged(boolean admin);

    void onNamesUpdated(List<String> names);
}
