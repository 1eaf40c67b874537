/*
 * Keeps one user's friend list in a per-user SQLite database named from the user id, in a single
 * table allfriends. Callers open the database and pass it in. Every write method checks that it is
 * open, does its work in one transaction and locks on the helper instance, so writes never
 * interleave. saveFriends replaces the list, markInvited and updateIcons patch rows by open_id,
 * and queryFriends reads rows back sorted by pinyin. Any schema version change drops and recreates
 * the table, losing stored friends.
 */
package com.tencent.android.sdk.friends;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * 好友列表数据库
 */
public class FriendsDbHelper extends SQLiteOpenHelper {
	private static final String logTag = FriendsDbHelper.class.getSimpleName();
	/**
	 * Column order of the cursor from queryFriends; readers that index by position shift if this
	 * is reordered. pinyin and info_time are stored but not returned.
	 */
	public static final String[] COLUMNS = { "_id", // 0
			"open_id", // 1
			"nick", // 2
			"icon_url", // 3
			"icon_time", // 4
			"invited", // 5
	};
	public FriendsDbHelper(final Context context, 
			final SQLiteDatabase.CursorFactory factory, String userID) {
		super(context, "friends_" + userID, null, 8);
	}


	/**
	 * Returns null instead of a cursor when the database is closed; the caller owns the returned
	 * cursor and must close it.
	 */
	public final synchronized Cursor queryFriends(final SQLiteDatabase db) {

		if (db.isOpen()) {
			return db.query("allfriends", COLUMNS, null, null, null, null,
					"pinyin" + " asc");
		}
		return null;
	}

	/**
	 * 更新好友的邀请状态
	 * @param list
	 * @param db
	 */
	public final synchronized void markInvited(final Vector list,final SQLiteDatabase db) {
		// A null or empty list does nothing. A friend with no row is not inserted, because update
		// on an unmatched open_id changes zero rows.
		if (list != null && list.size() != 0) {

			if (db.isOpen()) {
				db.beginTransaction();
				try {

					FriendInfo friend;
					ContentValues values;
					final int count = list.size();
					for (int i = 0; i < count; ++i) {
						friend = (FriendInfo) list.get(i);
						values = new ContentValues();
						values.put("invited", friend.invited);
						db.update("allfriends", values, "open_id = ?", new String[]{friend.openId});
					}
					db.setTransactionSuccessful();
				} catch (Exception ex) {
					// Errors are only printed; since setTransactionSuccessful was not reached,
					// endTransaction rolls back every update in the batch.
					ex.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
		}
	}
	/**
	 * 保存好友列表，并删除本次未更新的记录
	 * @param list
	 * @param db
	 */
	public final synchronized void saveFriends(final Vector list,final SQLiteDatabase db) {

		if (list != null) {
			// An empty list, as opposed to null, means the user has no friends, so the table is
			// emptied.
			if (list.size() == 0) {
				if (db.isOpen()) {
					db.beginTransaction();
					try {
						db.delete("allfriends", null, null);
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
				}
				return;
			}

			if (db.isOpen()) {
				db.beginTransaction();
				try {

					ContentValues values;
					Cursor cursor;
					FriendInfo friend;
					final int count = list.size();
					// One stamp for the whole batch marks every row written now. For example, if
					// the table holds A, B and C and the list holds A and D, then A is updated and
					// D inserted, both get this stamp, and B and C are removed by the delete
					// below.
					final long timestamp = System.currentTimeMillis();
					for (int i = 0; i < count; ++i) {
						friend = (FriendInfo) list.get(i);
						if (db.isOpen()) {

							values = new ContentValues();
							values.put("open_id", friend.openId);
							// Null fields are left out, so an update keeps the stored value
							// instead of blanking it.
							if (friend.nick != null) {
								values.put("nick", friend.nick);
							}
							if (friend.pinyin != null) {
								values.put("pinyin", friend.pinyin);
							}
							if (friend.iconUrl != null) {
								values.put("icon_url",
										friend.iconUrl);
							}
							if (friend.iconTime > 0) {
								values.put("icon_time",
										friend.iconTime);
							}
							values.put("invited", friend.invited);
							values.put("info_time", timestamp);
							// The existence check picks update or insert, keeping one row per
							// open_id.
							cursor = db
									.query("allfriends", null,
											"open_id = ? ", 
											new String[] {
													friend.openId
											}, null, null, null);
							try {
								if (cursor.getCount() > 0) {

									db.update("allfriends", values, "open_id = ?",
											new String[] {
												friend.openId
											});
								} else {

									db.insert("allfriends", null, values);
								}
							} finally {
								cursor.close();
							}
						}
					}
					// Removes every row not stamped by this save, that is, friends absent from the
					// list.
					db.delete("allfriends", "info_time <> ?", new String[] {
						timestamp + ""
					});
					db.setTransactionSuccessful();
				} catch (Exception ex) {
					// Printed and passed on, so the caller does not take a failed save for a
					// saved list.
					ex.printStackTrace();
					throw ex;
				} finally {
					db.endTransaction();
				}
			}
		}
	}

	public final synchronized void updateIcons(final Vector list,final SQLiteDatabase db) {
		if (list != null && list.size() != 0) {

			if (db.isOpen()) {
				db.beginTransaction();
				try {

					FriendInfo friend;
					ContentValues values;
					final int count = list.size();
					for (int i = 0; i < count; ++i) {
						friend = (FriendInfo) list.get(i);
						values = new ContentValues();
						// Empty icon addresses are skipped as well as null ones, unlike
						// saveFriends, which stores any non-null address.
						if (friend.iconUrl != null
								&& friend.iconUrl.length() > 0) {
							values.put("icon_url",
									friend.iconUrl);
						}
						if (friend.iconTime > 0) {
							values.put("icon_time",
									friend.iconTime);
						}
						// A friend with neither an icon address nor a time has nothing to update.
						if (values.size() > 0) {
							db.update("allfriends", values, "open_id = ?", new String[]{friend.openId});
						}
					}
					db.setTransactionSuccessful();
				} catch (Exception ex) {

					ex.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
		}
	}
	

	@Override
	public void onCreate(final SQLiteDatabase db) {

		db.execSQL("CREATE TABLE allfriends (_id INTEGER PRIMARY KEY,open_id TEXT,nick TEXT,pinyin TEXT,icon_url TEXT,icon_time INTEGER,info_time INTEGER,invited INTEGER);");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {

		if (oldVersion != newVersion) {

			db.beginTransaction();
			db.execSQL("DROP TABLE IF EXISTS allfriends;");
			db.setTransactionSuccessful();
			db.endTransaction();
			onCreate(db);
		}
	}
}
