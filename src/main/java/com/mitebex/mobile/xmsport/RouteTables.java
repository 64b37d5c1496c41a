package com.mitebex.mobile.xmsport;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter finds the route tables that its annotation processor generates by scanning the app's dex
 * files; a host without dex files (the JVM under Robolectric) has none to scan. Before init the
 * generated groups, and ARouter's own (its interceptor service, which init looks up), are handed to
 * ARouter through its public LogisticsCenter.addRouteGroupDynamic.
 */
public final class RouteTables {

    private RouteTables() {
    }

    public static void register() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
