/*
 * Wraps a contact list together with the current user's device id, name, certificate number and
 * login phone in a UserContact and returns its toString() text. A null list returns null; an empty
 * list is still wrapped.
 */
package com.dorsavel.util;

import com.dorsavel.core.UserPreferences;
import com.dorsavel.mvvm.model.UserContact;

import java.util.List;

public class UserContactJsonBuilder {

    public static String buildUserContactJson(List<UserContact.KuaiXinContact> contacts){
    	if(contacts == null) return null;
    	
    	UserContact uc = new UserContact();
    	uc.device_id = UserPreferences.getDeviceId();
    	uc.name = UserPreferences.getUserName();
    	uc.cert_no = UserPreferences.getCertNo();
    	uc.mobile = UserPreferences.getLoginPhone();
    	uc.contact = contacts;
    	
    	return uc.toString();
    	
    }
    
}
