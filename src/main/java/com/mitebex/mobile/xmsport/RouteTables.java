package com.mitebex.mobile.xmsport;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter finds the route tables that its annotation processor generates by scanning the app's dex
 * files; a host without dex files (the JVM under Robolectric) has none to scan. After init the
 * generated groups are handed to ARouter through its own addRouteGroup.
 */
public final class RouteTables {

    private RouteTables() {
    }

    public static void register() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        for (Class<? extends IRouteGroup> group : groups.values()) {
            try {
                ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
