package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teldatro.mysteryshopping.ui.activity.HomeActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The route group "app" as the ARouter annotation processor (not run in this build) writes it
 * for the @Route classes of the app. */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/homeactivity", "app", null, -1, -2147483648));
  }
}
