// Stand-in for AMap location SDK's com.amap.api.location.AMapLocationListener.
package com.amap.api.location;

public interface AMapLocationListener {
    /** Called on the main thread with each result; errorCode 0 means a position was had. */
    void onLocationChanged(AMapLocation location);
}
