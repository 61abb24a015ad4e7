// Stand-in for AMap location SDK's com.amap.api.location.AMapLocationClient: reports the position
// that Android's LocationManager gives (gps / network / fused), with province, city and city code
// from Geocoder when it answers, else from a table of the main cities of China.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final String FUSED_PROVIDER = "fused";
    /** A table city farther than this from the position is not taken as the position's city. */
    private static final float CITY_RADIUS_METERS = 100_000f;
    /** With gpsFirst a GPS fix wins over a newer network fix no more than this much newer. */
    private static final long GPS_FIRST_WINDOW_MS = 2 * 60 * 1000L;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LocationListener updatesListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latestUpdate = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Location latestUpdate;
    private boolean started;
    private boolean destroyed;
    /** Bumped by every start and stop, so results of an earlier run are dropped. */
    private int generation;

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    /** Results come on the main thread: once, or every interval until stopLocation. */
    public void startLocation() {
        if (started || destroyed) {
            return;
        }
        started = true;
        final int gen = ++generation;
        requestUpdates();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                locate(gen);
            }
        });
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        generation++;
        mainHandler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(updatesListener);
            } catch (RuntimeException ignored) {
                // nothing was registered
            }
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        destroyed = true;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        switch (option.getLocationMode()) {
            case Device_Sensors:
                providers.add(LocationManager.GPS_PROVIDER);
                break;
            case Battery_Saving:
                providers.add(LocationManager.NETWORK_PROVIDER);
                providers.add(FUSED_PROVIDER);
                break;
            default:
                providers.add(LocationManager.GPS_PROVIDER);
                providers.add(LocationManager.NETWORK_PROVIDER);
                providers.add(FUSED_PROVIDER);
                break;
        }
        return providers;
    }

    private void requestUpdates() {
        if (locationManager == null) {
            return;
        }
        List<String> available = locationManager.getAllProviders();
        for (String provider : providers()) {
            if (available == null || !available.contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f,
                        updatesListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: the last known positions are still read
            }
        }
    }

    private void locate(final int gen) {
        if (!started || gen != generation) {
            return;
        }
        Location fix = null;
        boolean denied = false;
        if (locationManager != null) {
            for (String provider : providers()) {
                Location known;
                try {
                    known = locationManager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    denied = true;
                    continue;
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (known != null && (fix == null || better(known, fix))) {
                    fix = known;
                }
            }
        }
        if (latestUpdate != null && providers().contains(latestUpdate.getProvider())
                && (fix == null || better(latestUpdate, fix))) {
            fix = latestUpdate;
        }
        // Only two error codes come from this stub: 12 when a provider threw SecurityException and
        // no position was found, else 13; the SDK reports many other codes, such as for network or
        // service failures.
        if (fix == null) {
            AMapLocation failure = new AMapLocation("lbs");
            if (denied) {
                failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
                failure.setErrorInfo("location permission not granted");
            } else {
                failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
                failure.setErrorInfo("no position available from gps, network or fused");
            }
            deliver(gen, failure);
            return;
        }
        final AMapLocation result = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            resolveAddress(gen, result);
        } else {
            deliver(gen, result);
        }
    }

    private boolean better(Location candidate, Location current) {
        boolean candidateGps = LocationManager.GPS_PROVIDER.equals(candidate.getProvider());
        boolean currentGps = LocationManager.GPS_PROVIDER.equals(current.getProvider());
        // gpsFirst here only weighs fixes already in hand: a GPS fix at time t beats a network fix
        // at t+90 s but not one at t+150 s, as the window is two minutes; the SDK's gpsFirst
        // instead holds the first result back while it waits for GPS.
        if (option.isGpsFirst() && candidateGps != currentGps) {
            return candidateGps
                    ? candidate.getTime() >= current.getTime() - GPS_FIRST_WINDOW_MS
                    : candidate.getTime() > current.getTime() + GPS_FIRST_WINDOW_MS;
        }
        return candidate.getTime() >= current.getTime();
    }

    private void deliver(int gen, AMapLocation result) {
        if (!started || gen != generation) {
            return;
        }
        // onceLocationLatest is treated as onceLocation, so the one result is whatever is in hand
        // now, whereas the SDK waits a few seconds to pick the most accurate fix.
        if (option.isOnceLocation() || option.isOnceLocationLatest()) {
            stopLocation();
        } else {
            final int next = gen;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locate(next);
                }
            }, option.getInterval());
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(result);
        }
    }

    /** Fills the address parts from the table, then from Geocoder when it answers, then delivers. */
    private void resolveAddress(final int gen, final AMapLocation result) {
        // Addresses come only from the table and Geocoder, not from AMap's reverse geocoding: a
        // point nearest the 杭州市 entry and 80 km from it gets 浙江省, 杭州市, 0571 and address 浙江省杭州市; a
        // point near 北京市 gets just 北京市; a point over 100 km from every entry keeps the empty
        // defaults; district is set only by Geocoder.
        City nearest = City.nearest(result.getLatitude(), result.getLongitude());
        if (nearest != null) {
            result.setProvince(nearest.province);
            result.setCity(nearest.name);
            result.setCityCode(nearest.code);
            result.setAddress(nearest.province.equals(nearest.name) ? nearest.name : nearest.province + nearest.name);
        }
        if (!Geocoder.isPresent()) {
            deliver(gen, result);
            return;
        }
        final Geocoder geocoder = new Geocoder(context, Locale.SIMPLIFIED_CHINESE);
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1,
                        new Geocoder.GeocodeListener() {
                            @Override
                            public void onGeocode(List<Address> addresses) {
                                postAddress(gen, result, addresses);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                postAddress(gen, result, null);
                            }
                        });
            } catch (RuntimeException e) {
                // no geocoding service: the table's values stay
                deliver(gen, result);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                    } catch (IOException | IllegalArgumentException ignored) {
                        // no answer: the table's values stay
                    }
                    postAddress(gen, result, addresses);
                }
            }, "AMapLocationClient-geocoder").start();
        }
    }

    private void postAddress(final int gen, final AMapLocation result, final List<Address> addresses) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (addresses != null && !addresses.isEmpty()) {
                    applyAddress(result, addresses.get(0));
                }
                deliver(gen, result);
            }
        });
    }

    private static void applyAddress(AMapLocation result, Address address) {
        if (notEmpty(address.getAdminArea())) {
            result.setProvince(address.getAdminArea());
        }
        String city = notEmpty(address.getLocality()) ? address.getLocality() : address.getSubAdminArea();
        if (notEmpty(city)) {
            City known = City.named(city);
            // A Geocoder city that is not in the table gets an empty cityCode, where the SDK gives
            // a code for any city.
            result.setCity(known != null ? known.name : city);
            result.setCityCode(known != null ? known.code : "");
        }
        if (notEmpty(address.getSubLocality())) {
            result.setDistrict(address.getSubLocality());
        }
        if (address.getMaxAddressLineIndex() >= 0 && notEmpty(address.getAddressLine(0))) {
            result.setAddress(address.getAddressLine(0));
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** A city with its telephone area code (AMap's cityCode) and centre. */
    private static final class City {
        final String name;
        final String code;
        final String province;
        final double latitude;
        final double longitude;

        City(String name, String code, String province, double latitude, double longitude) {
            this.name = name;
            this.code = code;
            this.province = province;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        static final City[] TABLE = {
                new City("北京市", "010", "北京市", 39.9042, 116.4074),
                new City("上海市", "021", "上海市", 31.2304, 121.4737),
                new City("天津市", "022", "天津市", 39.3434, 117.3616),
                new City("重庆市", "023", "重庆市", 29.5630, 106.5516),
                new City("广州市", "020", "广东省", 23.1291, 113.2644),
                new City("深圳市", "0755", "广东省", 22.5431, 114.0579),
                new City("东莞市", "0769", "广东省", 23.0207, 113.7518),
                new City("佛山市", "0757", "广东省", 23.0215, 113.1214),
                new City("杭州市", "0571", "浙江省", 30.2741, 120.1551),
                new City("宁波市", "0574", "浙江省", 29.8683, 121.5440),
                new City("南京市", "025", "江苏省", 32.0603, 118.7969),
                new City("苏州市", "0512", "江苏省", 31.2990, 120.5853),
                new City("无锡市", "0510", "江苏省", 31.4912, 120.3119),
                new City("武汉市", "027", "湖北省", 30.5928, 114.3055),
                new City("成都市", "028", "四川省", 30.5728, 104.0668),
                new City("西安市", "029", "陕西省", 34.3416, 108.9398),
                new City("沈阳市", "024", "辽宁省", 41.8057, 123.4315),
                new City("大连市", "0411", "辽宁省", 38.9140, 121.6147),
                new City("哈尔滨市", "0451", "黑龙江省", 45.8038, 126.5350),
                new City("长春市", "0431", "吉林省", 43.8171, 125.3235),
                new City("济南市", "0531", "山东省", 36.6512, 117.1201),
                new City("青岛市", "0532", "山东省", 36.0671, 120.3826),
                new City("郑州市", "0371", "河南省", 34.7466, 113.6254),
                new City("长沙市", "0731", "湖南省", 28.2282, 112.9388),
                new City("合肥市", "0551", "安徽省", 31.8206, 117.2272),
                new City("福州市", "0591", "福建省", 26.0745, 119.2965),
                new City("厦门市", "0592", "福建省", 24.4798, 118.0894),
                new City("南昌市", "0791", "江西省", 28.6820, 115.8579),
                new City("昆明市", "0871", "云南省", 24.8801, 102.8329),
                new City("贵阳市", "0851", "贵州省", 26.6470, 106.6302),
                new City("南宁市", "0771", "广西壮族自治区", 22.8170, 108.3665),
                new City("海口市", "0898", "海南省", 20.0440, 110.1999),
                new City("石家庄市", "0311", "河北省", 38.0428, 114.5149),
                new City("太原市", "0351", "山西省", 37.8706, 112.5489),
                new City("呼和浩特市", "0471", "内蒙古自治区", 40.8424, 111.7490),
                new City("兰州市", "0931", "甘肃省", 36.0611, 103.8343),
                new City("西宁市", "0971", "青海省", 36.6171, 101.7782),
                new City("银川市", "0951", "宁夏回族自治区", 38.4872, 106.2309),
                new City("乌鲁木齐市", "0991", "新疆维吾尔自治区", 43.8256, 87.6168),
                new City("拉萨市", "0891", "西藏自治区", 29.6500, 91.1000),
        };

        /** The table city nearest to the point, or null when none lies within CITY_RADIUS_METERS. */
        static City nearest(double latitude, double longitude) {
            City best = null;
            float bestDistance = Float.MAX_VALUE;
            float[] distance = new float[1];
            for (City city : TABLE) {
                Location.distanceBetween(latitude, longitude, city.latitude, city.longitude, distance);
                if (distance[0] < bestDistance) {
                    bestDistance = distance[0];
                    best = city;
                }
            }
            return bestDistance <= CITY_RADIUS_METERS ? best : null;
        }

        /** The table city of that name, with or without the trailing 市. */
        static City named(String name) {
            String bare = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
            for (City city : TABLE) {
                if (city.name.equals(name) || city.name.equals(bare + "市")) {
                    return city;
                }
            }
            return null;
        }
    }
}
