/*
 * Stores one user's notices in a per-user SQLite file, keyed by ids the caller supplies.
 * insertNotice skips any id already present and always stores new notices as unread. The read
 * methods return the lowest-id notice, the highest-id notice, or a page within an id range, newest
 * first. The mark methods set the read flag for one notice or for all of them. Row-to-object
 * mapping lives in parseNotices for lists and is repeated inline in the single-notice getters.
 */
package com.dorsavel.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorsavel.mvvm.model.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeDatabase extends SQLiteOpenHelper {

	public NoticeDatabase(Context context,long userId) {
		// For example user 7 gets "kuaixindata7.db", a separate file from the contact database.
		super(context, "kuaixindata" + userId + ".db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY without AUTOINCREMENT, so the notice's own id is stored as
		// given. SQLite does not enforce the 4000 length on content.
		String createNoticeSql = "CREATE TABLE notice (id INTEGER PRIMARY KEY, title TEXT, content VARCHAR(4000), category TEXT, isread INTEGER, createdtime TEXT,"
				+ "target_type TEXT,target_id TEXT);";
		db.execSQL(createNoticeSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns null for a null cursor and an empty list when nothing matches. It closes the cursor
	 * after reading every row.
	 */
	private List<Notice> parseNotices(Cursor cursor) {
		if (cursor == null) return null;
		List<Notice> notices = new ArrayList<Notice>();
		while (cursor != null && cursor.moveToNext()) {
			Notice notice = new Notice();
			notice.id = cursor.getLong((cursor.getColumnIndex("id")));
			notice.title = cursor.getString(cursor.getColumnIndex("title"));
			notice.content = cursor.getString(cursor.getColumnIndex("content"));
			notice.category = cursor.getString(cursor.getColumnIndex("category"));
			notice.isRead = cursor.getInt(cursor.getColumnIndex("isread")) > 0 ? true : false;
			notice.createdTime = cursor.getString(cursor.getColumnIndex("createdtime"));
			notice.targetType = cursor.getString(cursor.getColumnIndex("target_type"));
			notice.targetId = cursor.getString(cursor.getColumnIndex("target_id"));
			notices.add(notice);
		}
		cursor.close();
		return notices;
	}
	

	
	/**
	 * Returns -1 if a row with this id already exists. Otherwise it returns the value of insert,
	 * which is itself -1 on failure, so -1 covers both cases. notice.isRead is ignored and every
	 * new row starts as unread.
	 */
	public long insertNotice(Notice notice) {
		long id = notice.id;
		// The long id is concatenated straight into the SQL text.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM notice WHERE id=" + id, null);
		if (cursor != null && cursor.getCount() > 0) {
			//已有数据就不插入
			cursor.close();
			return -1l;
		}
		if (cursor != null) cursor.close();
		ContentValues values = new ContentValues();
		values.put("id", notice.id);
        values.put("title", notice.title);
		values.put("content", notice.content);
		values.put("category", notice.category);
		values.put("isread", 0);
		values.put("createdtime", notice.createdTime);
		values.put("target_type", notice.targetType);
		values.put("target_id", notice.targetId);
		return getWritableDatabase().insert("notice", "id", values);
	}
	
	/**
	 * Returns the notice with the smallest id, or null when the table is empty. moveToNext and
	 * moveToFirst both land on the first row here.
	 */
	public Notice getFirstNotice(){
		StringBuilder sql = new StringBuilder("SELECT * FROM notice ORDER BY id ASC ");
		Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), null);
		Notice notice = null;
		if (cursor != null && cursor.moveToNext()) {
			cursor.moveToFirst();
			notice = new Notice();
			notice.id = cursor.getLong((cursor.getColumnIndex("id")));
			notice.title = cursor.getString(cursor.getColumnIndex("title"));
			notice.content = cursor.getString(cursor.getColumnIndex("content"));
			notice.category = cursor.getString(cursor.getColumnIndex("category"));
			notice.isRead = cursor.getInt(cursor.getColumnIndex("isread")) > 0 ? true : false;
			notice.createdTime = cursor.getString(cursor.getColumnIndex("createdtime"));
			notice.targetType = cursor.getString(cursor.getColumnIndex("target_type"));
			notice.targetId = cursor.getString(cursor.getColumnIndex("target_id"));
		}
		if (cursor != null) cursor.close();
		return notice;
	}

	/**
	 * 
	 * @param beginid 起始的Id
	 * @param lastid  结束的Id
	 * @param pageSize 条数
	 * @param pageNo  跳过的条数
	 */
	public List<Notice> queryNotices(long beginid,long lastid,int pageSize,int pageNo){
	    // Matches ids in the inclusive range, sorts them newest first, then skips pageNo rows and
	    // returns up to pageSize. For example, beginid 1, lastid 100, pageSize 10 and pageNo 20
	    // yield the 21st to 30th highest ids in that range.
	    StringBuilder sql = new StringBuilder("SELECT * FROM notice Where id >="+beginid+" and id <="+lastid+" ORDER BY id DESC limit ").
				append(pageSize+" OFFSET "+pageNo);
		List<Notice> list = parseNotices(getReadableDatabase().rawQuery(sql.toString(),null));
		return list;
	}
	
	/**
	 * 修改Notice的状态为已读
	 */
	public void markNoticeRead(long id){
		// Only the row with this id changes; an unknown id updates nothing.
		ContentValues values = new ContentValues();
		String sid = "" + id;
		String whereClause = "id=?";
		String[] whereArgs = { sid };
		values.put("isread", 1);
		getWritableDatabase().update("notice", values, whereClause, whereArgs);
	}
	
	/**
	 * Same mapping as getFirstNotice but returns the highest id, or null when the table is empty.
	 */
	public Notice getLatestNotice(){
		StringBuilder sql = new StringBuilder("SELECT * FROM notice ORDER BY id DESC");
		Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), null);
		Notice notice = null;
		if (cursor != null && cursor.moveToNext()) {
			cursor.moveToFirst();
			notice = new Notice();
			notice.id = cursor.getLong((cursor.getColumnIndex("id")));
			notice.title = cursor.getString(cursor.getColumnIndex("title"));
			notice.content = cursor.getString(cursor.getColumnIndex("content"));
			notice.category = cursor.getString(cursor.getColumnIndex("category"));
			notice.isRead = cursor.getInt(cursor.getColumnIndex("isread")) > 0 ? true : false;
			notice.createdTime = cursor.getString(cursor.getColumnIndex("createdtime"));
			notice.targetType = cursor.getString(cursor.getColumnIndex("target_type"));
			notice.targetId = cursor.getString(cursor.getColumnIndex("target_id"));
		}
		if (cursor != null) cursor.close();
		return notice;
	}
	
	public void markAllNoticesRead(){
		// The statement has no WHERE clause, so every row is set to read whatever its current
		// state.
		StringBuffer sql = new StringBuffer("UPDATE notice SET isread = 1");
        getReadableDatabase().execSQL(sql.toString());
	}
	
}
