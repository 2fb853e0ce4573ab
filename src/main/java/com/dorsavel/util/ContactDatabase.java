/*
 * Stores one user's contacts in a per-user SQLite file, each row holding a name, mobile,
 * relationship, relationship type and a 0/1 selection flag. saveContact treats the mobile number
 * as the identity: it looks up an existing row first and then inserts or updates. The read methods
 * filter on fixed relationshiptype values and share parseContacts to turn a cursor into Contact
 * objects. The methods that write, and findIdByMobile, are synchronized on the helper.
 */
package com.dorsavel.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.braretro.util.StringUtil;

import com.dorsavel.mvvm.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactDatabase extends SQLiteOpenHelper {

	/**
	 * The user id goes into the file name, so user 42 gets "kuaixincontact42.db" and users never
	 * share rows; the schema version is 1.
	 */
	public ContactDatabase(Context context,long userId) {
		super(context, "kuaixincontact" + userId + ".db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT means each inserted row gets a new id; isselect holds 0 or 1.
		String createContactSql = "CREATE TABLE contact (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mobile TEXT,relationship TEXT,relationshiptype TEXT, isselect INTEGER);";
		db.execSQL(createContactSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns null for a null cursor and an empty list when no rows match. Columns are found by
	 * name, so column order in the query does not matter. The cursor is closed here, so callers
	 * must not reuse it.
	 */
	private List<Contact> parseContacts(Cursor cursor) {
		if (cursor == null) return null;
		List<Contact> contacts = new ArrayList<Contact>();
		while (cursor != null && cursor.moveToNext()) {
			Contact contact = new Contact();
			contact.id = cursor.getLong((cursor.getColumnIndex("id")));
			contact.name = cursor.getString(cursor.getColumnIndex("name"));
			contact.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			// Any positive stored value reads as selected.
			contact.isSelect = cursor.getInt(cursor.getColumnIndex("isselect")) > 0 ? true : false;
			contact.relationship = cursor.getString(cursor.getColumnIndex("relationship"));
			contact.relationshipType = cursor.getString(cursor.getColumnIndex("relationshiptype"));
			contacts.add(contact);
		}
		cursor.close();
		return contacts;
	}
	

	
	/**
	 * Returns the new row id on insert, or the existing id on update. Because contact.id is
	 * overwritten by the lookup, any id the caller set is ignored. A blank mobile always looks up
	 * as -1, so each such save inserts a new row.
	 */
	public synchronized long saveContact(Contact contact){
	    contact.id = findIdByMobile(contact.mobile);
        long retContactId;
	    if(contact.id < 0){
	    	ContentValues values = new ContentValues();
			values.put("name", contact.name);
			values.put("mobile", contact.mobile);
			values.put("relationship", contact.relationship);
			values.put("relationshiptype", contact.relationshipType);
			values.put("isselect", contact.isSelect ? 1 : 0);
			// SQLiteDatabase.insert returns -1 when the insert fails.
			retContactId = getWritableDatabase().insert("contact", "", values);
	    }else{
	    	updateContact(contact);
	    	retContactId = contact.id;
	    }
	    
	    return retContactId;
	}
	
	
	/**
	 * Returns -1 for a blank mobile or when no row matches. If several rows share the mobile, the
	 * id of the first row returned is used. The mobile is bound as a query argument rather than
	 * concatenated.
	 */
	public synchronized long findIdByMobile(String mobile) {
		if (StringUtil.isBlank(mobile)) {
			return -1;
		}
		long contactId = -1;
		StringBuilder sql = new StringBuilder("SELECT * FROM contact where mobile = ?");
		Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), new String[] { mobile });
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToNext();
			contactId = cursor.getLong(cursor.getColumnIndex("id"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return contactId;
	}
	
	/**
	 * Only rows whose relationshiptype equals the literal '监护人' exactly are returned, through
	 * parseContacts.
	 */
	public List<Contact> getGuardianContacts(){
		StringBuilder sql = new StringBuilder("SELECT * FROM contact where relationshiptype = '监护人'");
		Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), null);
		List<Contact> contacts = parseContacts(cursor);
		return contacts;
	}
	
	public synchronized void deleteContact(long contactId){
		// The id is bound as a string argument; deleting an id that no row has changes nothing.
		String id = "" + contactId;
	    String whereClause = "id=?";
	    String[] whereArgs = { id };
	    getWritableDatabase().delete("contact", whereClause, whereArgs);
	}
	
	/**
	 * Only the isselect column changes; the other fields of the row are left as they are.
	 */
	public synchronized void setContactSelected(long contactId, boolean isSelect){
		ContentValues values = new ContentValues();
		String id = "" + contactId;
	    String whereClause = "id=?";
	    String[] whereArgs = { id };
	    if(isSelect){
	    	values.put("isselect", 1);
	    }else{
	    	values.put("isselect", 0);
	    }
		getWritableDatabase().update("contact", values, whereClause, whereArgs);
	}
	
	/**
	 * Same as getGuardianContacts but matches the literal '朋友'.
	 */
	public List<Contact> getFriendContacts(){
		StringBuilder sql = new StringBuilder("SELECT * FROM contact where relationshiptype = '朋友'");
		Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), null);
		List<Contact> contacts = parseContacts(cursor);
		return contacts;
	}
	
	/**
	 * Overwrites every column of the row whose id is contact.id. If no row has that id, nothing is
	 * written and no row is inserted.
	 */
	public synchronized void updateContact(Contact contact){
		ContentValues values = new ContentValues();
		String id = "" + contact.id;
	    String whereClause = "id=?";
	    String[] whereArgs = { id };
	    values.put("name", contact.name);
		values.put("mobile", contact.mobile);
		values.put("relationship", contact.relationship);
		values.put("relationshiptype", contact.relationshipType);
		if(contact.isSelect){
	    	values.put("isselect", 1);
	    }else{
	    	values.put("isselect", 0);
	    }
	    getWritableDatabase().update("contact", values, whereClause, whereArgs);
	}
	
	/**
	 * Narrows the guardian query to isselect = 1. This matches every selected row because this
	 * class only ever writes 0 or 1.
	 */
	public List<Contact> getSelectedGuardians(){
		StringBuilder sql = new StringBuilder("SELECT * FROM contact where relationshiptype = '监护人' and isselect = 1");
		Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), null);
		List<Contact> contacts = parseContacts(cursor);
		return contacts;
	}
	
	public List<Contact> getSelectedFriends(){
		StringBuilder sql = new StringBuilder("SELECT * FROM contact where relationshiptype = '朋友' and isselect = 1");
		Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), null);
		List<Contact> contacts = parseContacts(cursor);
		return contacts;
	}
	
}
