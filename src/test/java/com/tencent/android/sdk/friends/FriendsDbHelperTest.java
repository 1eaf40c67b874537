package com.tencent.android.sdk.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendsDbHelperTest {
    private FriendsDbHelper helper;
    private SQLiteDatabase db;

    @Before
    public void open() {
        helper = new FriendsDbHelper(RuntimeEnvironment.getApplication(), null, "u1");
        db = helper.getWritableDatabase();
    }

    @After
    public void close() {
        db.close();
    }

    private static FriendInfo friend(String openId, String nick, String pinyin, String invited) {
        FriendInfo f = new FriendInfo();
        f.openId = openId;
        f.nick = nick;
        f.pinyin = pinyin;
        f.invited = invited;
        return f;
    }

    private static Vector list(FriendInfo... friends) {
        Vector v = new Vector();
        for (FriendInfo f : friends) {
            v.add(f);
        }
        return v;
    }

    /** Rows in pinyin order as "openId nick iconUrl invited". */
    private String rows() {
        Cursor c = helper.queryFriends(db);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(sb.length() > 0 ? "," : "").append(c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getString(5));
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void saveReplacesTheListAndKeepsIcons() throws Exception {
        helper.saveFriends(list(friend("z", "赵", "zhao", "0"), friend("c", "陈", "chen", "1"), friend("w", "王", "wang", "0")), db);
        FriendInfo icon = friend("w", null, null, null);
        icon.iconUrl = "http://i/w.png";
        helper.updateIcons(list(icon), db);
        assertEquals("c 陈 null 1,w 王 http://i/w.png 0,z 赵 null 0", rows());

        Thread.sleep(5);
        // w is updated in place (its icon stays), z is no longer a friend, a is new
        helper.saveFriends(list(friend("w", "小王", "xiaowang", "0"), friend("c", "陈", "chen", "1"), friend("a", "安", "an", "0")), db);
        assertEquals("a 安 null 0,c 陈 null 1,w 小王 http://i/w.png 0", rows());

        helper.saveFriends(list(), db);
        assertEquals("", rows());
    }

    @Test
    public void markAndIconUpdatesTouchOnlyTheListedFriends() {
        helper.saveFriends(list(friend("a", "安", "an", "0"), friend("b", "白", "bai", "0")), db);
        helper.markInvited(list(friend("b", null, null, "1")), db);
        FriendInfo icon = friend("a", null, null, null);
        icon.iconUrl = "http://i/a.png";
        helper.updateIcons(list(icon), db);
        icon.iconUrl = "";
        icon.iconTime = 7;
        helper.updateIcons(list(icon), db);
        assertEquals("a 安 http://i/a.png 0,b 白 null 1", rows());
        // a friend with nothing to update does not stop the others
        FriendInfo other = friend("b", null, null, null);
        other.iconUrl = "http://i/b.png";
        helper.updateIcons(list(friend("a", null, null, null), other), db);
        assertEquals("a 安 http://i/a.png 0,b 白 http://i/b.png 1", rows());
        assertFalse(db.inTransaction());
    }

    @Test
    public void failedWritesEndTheirTransactionAndASaveSaysSo() {
        helper.saveFriends(list(friend("a", "安", "an", "0")), db);
        helper.markInvited(list(friend(null, null, null, "1")), db);
        assertFalse(db.inTransaction());
        try {
            helper.saveFriends(list(friend("b", "白", "bai", "0"), friend(null, "无", "wu", "0")), db);
            fail("a failed save passed for a saved list");
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(db.inTransaction());
        assertEquals("a 安 null 0", rows());
    }
}
