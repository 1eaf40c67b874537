/*
 * Plain holder for one friend's row values, passed to and from FriendsDbHelper.
 */
package com.tencent.android.sdk.friends;

public final class FriendInfo {

	public String openId;
	public String nick = null;
	public String pinyin;
	public String iconUrl = null;
	public long iconTime = 0;
	public String invited;
}
