// Stand-in for com.hpplay.sdk.source.browse.api.IBrowseListener (closed screen-cast SDK, not
// served): the answer to a search for cast receivers.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
