package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import IxviLix.GameScreen;
import IxviLix.SwordMIDlet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import gameserver.GameServerStub;

import host.api.Platform;

import java.security.Permission;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.core.app.AppBase;
import platform.core.ui.MenuCommand;
import platform.core.ui.Painter;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
    private GameServerStub stub;
    private Activity activity;
    private SwordMIDlet midlet;

    /** The host's part, as the activity plays it: screen size and UI-thread calls. */
    static final class TestHost implements Platform {
        public int getScreenWidth() { return 480; }
        public int getScreenHeight() { return 800; }
        public void setScreenSize(int width, int height) { }
        public int getResourceId(String field) { return 0; }
        public void runOnMidletThread(Runnable r) { r.run(); }
        public String getChannel() { return "64"; }
        public String getSubChannel() { return "0"; }
        public String getVersion() { return "1.4.2"; }
        public String getAppId() { return null; }
        public void initSdk() { }
        public boolean isFrozen() { return false; }
    }

    @Before
    public void setUp() throws Exception {
        stub = new GameServerStub(0, 0);
        Properties properties = new Properties();
        properties.load(getClass().getResourceAsStream("/ao.cfg"));
        properties.setProperty("ServerList", "127.0.0.1:" + stub.socketPort());
        AppBase.properties = properties;
        activity = Robolectric.setupActivity(Activity.class);
        AppBase.activity = activity;
        AppBase.host = new TestHost();
        GameMain.current = null;
        GameMain.loadedData = null;
        GameMain.runState = 0;
        GameMain.scene = new GameMain.Scene();
        GameMain.player = null;
        GameMain.frameTime = 0;
        GameMain.overlayShown = false;
        SwordMIDlet.gameCanvas = null;
        SwordMIDlet.exiting = false;
        NetworkSession.worker = null;
        NetworkSession.serverIndex = -1;
    }

    @After
    public void tearDown() throws Exception {
        Thread loop = GameMain.mainTask;
        Thread worker = NetworkSession.worker;
        GameMain.mainTask = null;
        NetworkSession.worker = null;
        for (Thread thread : new Thread[] {loop, worker}) {
            if (thread != null) {
                thread.join(1000);
            }
        }
        if (GameMain.connection != null) {
            GameMain.connection.closeStreams();
        }
        stub.stop();
    }

    private static void await(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the game through the MIDlet and waits until it is in the world. */
    private void startInWorld() throws Exception {
        midlet = new SwordMIDlet();
        midlet.start();
        await("world", () -> GameMain.scene.id == 1100);
    }

    @Test
    public void gameLoadsConnectsAndSendsChannelAndClientInfo() throws Exception {
        startInWorld();
        assertNotNull(GameMain.loadedData);
        assertEquals(4, GameMain.connection.state);
        assertNotNull(GameMain.player);
        byte[] channelInfo = stub.awaitCommand(1001, 3000);
        await("channel info acknowledged", () -> (GameMain.connection.findPending(1001, (byte) 0) & 6) == 4);
        assertArrayEquals(GameMain.deviceId, ByteUtil.copyBytes(channelInfo, 11, 8));
        assertArrayEquals(new byte[] {1, 4, 2}, GameMain.versionCode);
        assertEquals(64, GameMain.channelCode);
        assertNotNull(stub.awaitCommand(1847, 3000));
        paintFrame();
        // The device id is kept: a second load reads the same one.
        byte[] id = GameMain.deviceId.clone();
        GameMain.deviceId = new byte[8];
        assertArrayEquals(id, ByteUtil.loadRecord((byte) 2));
        // Idle: nothing sent for over 15 s, so a keep-alive goes out: the player's position.
        NetworkSession.lastActivity -= 20000;
        GameMain.connection.lastSend -= 20000;
        assertNotNull(stub.awaitCommand(1510, 3000));
    }

    @Test
    public void pauseStopsTheLoopAndResumeGoesOn() throws Exception {
        startInWorld();
        midlet.pause();
        assertEquals(8, GameMain.runState);
        Thread.sleep(300);
        GameMain.lastReceivedCommand = 0;
        GameMain.connection.buildEmpty(1000);
        assertNotNull(stub.awaitCommand(1000, 3000));
        Thread.sleep(500);
        assertEquals(0, GameMain.lastReceivedCommand);
        midlet.start();
        assertEquals(6, GameMain.runState);
        await("answer read after resume", () -> GameMain.lastReceivedCommand == 1000);
    }

    /** Paints one frame of the game screen; a failing frame is reported, so none may be. */
    private static void paintFrame() {
        int reports = ClientLog.total();
        SwordMIDlet.gameCanvas.paint(new Painter(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))));
        assertEquals(reports, ClientLog.total());
    }

    private void back() {
        for (MenuCommand command : SwordMIDlet.gameCanvas.commands()) {
            if (command.type() == 1) {
                SwordMIDlet.gameCanvas.listener().onSoftKey(command);
            }
        }
    }

    private static void press(int bits) {
        synchronized (GameScreen.renderer) {
            GameScreen.setKeyBits(bits);
        }
    }

    @Test
    public void backOpensConfirmWhoseCancelClosesIt() throws Exception {
        startInWorld();
        back();
        assertTrue(GameMain.overlayShown);
        assertEquals(18, GameMain.menu.id);
        paintFrame();
        press(0x20000);
        await("closed", () -> !GameMain.overlayShown);
        assertEquals(0, GameMain.menu.id);
        assertFalse(SwordMIDlet.exiting);
    }

    @Test
    public void confirmExits() throws Exception {
        startInWorld();
        back();
        press(0x2000);
        await("confirm selected", () -> GameMain.confirmIndex == 1);
        final boolean[] exitCalled = {false};
        SecurityManager exitTrap = new SecurityManager() {
            public void checkPermission(Permission permission) { }
            public void checkExit(int status) { exitCalled[0] = true; throw new SecurityException("exit " + status); }
        };
        System.setSecurityManager(exitTrap);
        try {
            press(0x20000);
            // the trap stays until the exiting thread has reached System.exit
            await("exited", () -> exitCalled[0]);
        } finally {
            System.setSecurityManager(null);
        }
        assertNull(GameMain.resourcePool);
        assertTrue(SwordMIDlet.exiting);
        assertNull(GameMain.mainTask);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsAreSavedAndRestored() {
        ByteUtil.netType = 1;
        ByteUtil.hpPercent = 55;
        ByteUtil.cureMpSlot = 2;
        ByteUtil.saveSettings();
        ByteUtil.netType = 0;
        ByteUtil.hpPercent = 0;
        ByteUtil.cureMpSlot = 0;
        NetworkSession.useWapProxy = false;
        ByteUtil.init(null);
        assertEquals(1, ByteUtil.netType);
        assertEquals(55, ByteUtil.hpPercent);
        assertEquals(2, ByteUtil.cureMpSlot);
        assertTrue(NetworkSession.useWapProxy);
    }
}
