package com.tencent.android.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.friends.ImagePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import openapi.OpenApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sky.aoshi.app.R;

/** The SDK screens after a login, against the open platform stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    private OpenApiStub stub;

    @Before
    public void login() throws Exception {
        Properties settings = new Properties();
        InputStream in = SdkSession.class.getResourceAsStream("/opensdk.properties");
        settings.load(in);
        in.close();
        stub = new OpenApiStub(new URL(settings.getProperty("baseUrl")).getPort(), new File("stubs/java/openapi/friends.txt"),
            settings.getProperty("consumerKey"), settings.getProperty("consumerSecret"));
        SdkSession.clearInstance();
        SdkSession.init(RuntimeEnvironment.getApplication());
        SdkSession.setOpenId("u1");
        SdkSession.getInstance().setTokenAndSecret("hall_token_01", "hall_secret_01");
        SdkSession.getInstance().initReport();
    }

    @After
    public void stop() {
        stub.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean toastIs(Activity a, int id) {
        return a.getString(id).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteGridListsFriendsByPinyinAndSpendsTheInvites() throws Exception {
        InviteContactGridActivity a = Robolectric.buildActivity(InviteContactGridActivity.class).setup().get();
        waitFor(() -> a.friendsLoaded && a.cursor.getCount() == 5);
        StringBuilder nicks = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            a.cursor.moveToPosition(i);
            nicks.append(a.cursor.getString(2)).append(a.cursor.getString(5));
        }
        assertEquals("陈静0李娜0王芳1张伟0赵磊0", nicks.toString());
        TextView status = a.findViewById(R.id.textView1);
        assertEquals(a.getString(R.string.invite_grid_tips, 2, a.getString(R.string.choose_person_tips2)), status.getText().toString());
        waitFor(() -> new File(ImagePaths.getIconPath("u1", "f1004")).exists());

        // the visible friends not yet invited, as many as are left: 陈静 and 李娜
        a.findViewById(R.id.ButtonInvite).performClick();
        waitFor(() -> a.totalCount == 0 && toastIs(a, R.string.invite_succeed) && invited(a.cursor, 0) && invited(a.cursor, 1));
        assertEquals("1", stub.invited("f1002"));
        assertEquals("0", stub.invited("f1001"));
        assertEquals(0, stub.count());

        a.findViewById(R.id.ButtonInvite).performClick();
        assertTrue(toastIs(a, R.string.invite_count_0));

        // a count the server no longer grants: the invite is refused and the friend is not left waiting
        a.totalCount = 1;
        a.sendInvite(new ArrayList(Arrays.asList("f1001")));
        assertTrue(a.isWaitingByUin("f1001"));
        waitFor(() -> !a.isWaitingByUin("f1001"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.invite_fail)));
    }

    private static boolean invited(Cursor c, int row) {
        return c.moveToPosition(row) && "1".equals(c.getString(5));
    }

    /** The share screen as its caller starts it: by its intent, with the text and the picture's path. */
    private static ShareAppWithPicActivity share(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareAppWithPicActivity.class)
            .putExtra("content_bundle_key", "看我的截图").putExtra("filepath_bundle_key", picture.getPath());
        ShareAppWithPicActivity a = Robolectric.buildActivity(ShareAppWithPicActivity.class, intent).setup().get();
        a.findViewById(R.id.button1).performClick();
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharePictureRefusesMissingAndLargeFilesAndSharesASmallOne() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File big = new File(dir, "big.png");
        FileOutputStream out = new FileOutputStream(big);
        out.write(new byte[2 * 1024 * 1024 + 1]);
        out.close();
        File small = new File(dir, "small.png");
        out = new FileOutputStream(small);
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Robolectric's native graphics makes a missing file when the screen decodes it, unless its folder is missing too.
        ShareAppWithPicActivity a = share(new File(dir, "gone/none.png"));
        assertTrue(toastIs(a, R.string.share_pic_not_exist));
        a = share(big);
        assertTrue(toastIs(a, R.string.share_pic_too_large));
        ShareAppWithPicActivity shared = share(small);
        assertEquals(6, ((ImageView) shared.findViewById(R.id.shareImageView)).getDrawable().getIntrinsicWidth());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shared.progressBar.getVisibility());
        waitFor(() -> toastIs(shared, R.string.share_pic_succeed) && shared.progressBar.getVisibility() == 4);
    }

    @Test
    public void weiboShareRefusesEmptyAndLongTextAndSharesGoodText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiboShareActivity.class)
            .putExtra("self_gamename_bundle_key", "傲视").putExtra("self_shareconent_bundle_key", "");
        WeiboShareActivity a = Robolectric.buildActivity(WeiboShareActivity.class, intent).setup().get();
        a.findViewById(R.id.Btn_wb_share).performClick();
        assertEquals("请输入您要分享的内容...", ShadowToast.getTextOfLatestToast());
        a.shareContentEdit.setText(new String(new char[101]).replace('\0', '傲'));
        a.findViewById(R.id.Btn_wb_share).performClick();
        assertEquals("最多分享100个字符啦...", ShadowToast.getTextOfLatestToast());
        a.shareContentEdit.setText("一起来玩傲视");
        a.findViewById(R.id.Btn_wb_share).performClick();
        waitFor(() -> "微博分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void splashOpensTheGameAfterTwoSeconds() {
        SplashAppActivity a = Robolectric.buildActivity(SplashAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("sky.aoshi.app_main", shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
    }
}
