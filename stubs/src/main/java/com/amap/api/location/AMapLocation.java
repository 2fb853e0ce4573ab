package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap (高德) location SDK's AMapLocation, which no public repository serves.
 * It holds only what LocationJsonBuilder reads: the SDK's location-type codes and the address
 * parts of a fix. Latitude, longitude and time come from android.location.Location, as in the
 * SDK. No location client is started anywhere in the app, so nothing creates one yet.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_SAME_REQ = 2;
    public static final int LOCATION_TYPE_FIX_CACHE = 4;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int LOCATION_TYPE_CELL = 6;
    public static final int LOCATION_TYPE_AMAP = 7;
    public static final int LOCATION_TYPE_OFFLINE = 8;

    private String adCode;
    private String address;
    private String city;
    private String cityCode;
    private String country;
    private String district;
    private String province;
    private String street;
    private String streetNum;
    private int locationType;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public int getLocationType() {
        return locationType;
    }
}
