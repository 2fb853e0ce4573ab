/*
 * Combines the current user's identity from UserPreferences with the fields of an AMap location
 * fix into a UserLocation and returns that model's toString() text. The method is synchronized on
 * the class, so concurrent calls build their models one after another.
 */
package com.dorsavel.util;

import com.amap.api.location.AMapLocation;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.model.UserLocation;

public class LocationJsonBuilder {

    /**
     * Returns null for a null location; otherwise it builds a new model on each call.
     */
    public static synchronized String buildLocationJson(AMapLocation location){
    	if(location == null) return null;
    	
    	UserLocation uloc = new UserLocation();
    	uloc.device_id = UserPreferences.getDeviceId();
    	uloc.name = UserPreferences.getUserName();
    	uloc.cert_no = UserPreferences.getCertNo();
    	uloc.mobile = UserPreferences.getLoginPhone();
    	
    	UserLocation.LixinLocation lloc = new UserLocation.LixinLocation();
		lloc.ad_code = location.getAdCode();
		lloc.address = location.getAddress();
		lloc.city = location.getCity();
		lloc.city_code = location.getCityCode();
		lloc.country = location.getCountry();
		lloc.district = location.getDistrict();
		lloc.latitude = location.getLatitude();
		lloc.longitude = location.getLongitude();
		// The fix time is a millisecond timestamp and is formatted to text by DateFormatter.
		lloc.location_time = DateFormatter.format(location.getTime(), "");
		// Turns AMap's numeric location type into a label, for example LOCATION_TYPE_WIFI becomes
		// "WIFI". Any type not listed becomes "OTHER".
		switch (location.getLocationType()) {
		case AMapLocation.LOCATION_TYPE_GPS:
			lloc.location_type = "GPS";
			break;
		case AMapLocation.LOCATION_TYPE_SAME_REQ:
			lloc.location_type = "SAME_REQ";
			break;
		case AMapLocation.LOCATION_TYPE_FIX_CACHE:
			lloc.location_type = "FIX_CACHE";
			break;
		case AMapLocation.LOCATION_TYPE_WIFI:
			lloc.location_type = "WIFI";
			break;
		case AMapLocation.LOCATION_TYPE_CELL:
			lloc.location_type = "CELL";
			break;
		case AMapLocation.LOCATION_TYPE_AMAP:
			lloc.location_type = "AMAP";
			break;
		case AMapLocation.LOCATION_TYPE_OFFLINE:
			lloc.location_type = "OFFLINE";
			break;
		default:
			lloc.location_type = "OTHER";
			break;
		}
		lloc.province = location.getProvince();
		lloc.street = location.getStreet();
		lloc.street_num = location.getStreetNum();
		// Only this one fix is attached as geo_history.
		uloc.geo_history = lloc;
		
    	return uloc.toString();
    	
    }
    
}
