/*
 * Reuses every binder of InfoZoneCollectionAdapter but binds the same seven view types to a
 * different set of layouts.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.info;

import android.content.Context;

import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;

import java.util.List;

public class InfoZoneCollectionAdapterNew extends InfoZoneCollectionAdapter {
    public InfoZoneCollectionAdapterNew(Context context, List<InfoNews> data, String currentUserId) {
        super(context, data, currentUserId);

        // These calls run after the parent constructor and replace the layout for each type.
        addItemType(0, R.layout.q_5g);
        addItemType(1, R.layout.q_xa);
        addItemType(2, R.layout.q_xt);
        addItemType(3, R.layout.q_xt);
        addItemType(4, R.layout.q_xt);
        addItemType(6, R.layout.q_x7);
        addItemType(5, R.layout.q_x7);
    }
}
