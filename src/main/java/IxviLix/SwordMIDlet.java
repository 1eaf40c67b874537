/*
 * Application entry point that owns the display and the single GameScreen. startGame creates the
 * canvas and GameMain once each, shows the canvas, caps runState at 6 and restarts the activity
 * clock, while pauseGame sets runState to 8. exit closes the network streams, waits a second,
 * clears background references under the resource pool lock, shuts the app down and ends the VM.
 */
package IxviLix;

import app.data.NetworkSession;
import app.data.ByteUtil;
import app.data.GameMain;

import platform.core.app.AppBase;
import platform.core.ui.DisplayManager;

public class SwordMIDlet extends AppBase {
    public static byte[][] byteTables;

    // 取种子值中 0x50000 对应的位，再加上固定偏移 0x90000
    public static int seedBase = (int) ((SwordMIDlet.startTime = ByteUtil.seed()) & 0x50000L) + 589824;
    public static long startTime;
    public static DisplayManager gameDisplay;
    public static SwordMIDlet instance;
    public static GameScreen gameCanvas;

    public SwordMIDlet() {
        instance = this;
        ByteUtil.init(this);
        gameDisplay = DisplayManager.forApp(this);
    }

    public static boolean exiting = false;
    public static void exit() {
        exiting = true;
        SwordMIDlet midlet = instance;

        // 尝试断开连接
        try {
            if (GameMain.connection != null) {
                GameMain.connection.closeStreams();
                Thread.sleep(1000L);
            }
        } catch (Exception e) {
        }

        // 清除后台引用
        if (GameMain.resourcePool != null) {
            synchronized (GameMain.resourcePool) {
                GameMain.mainTask = null;
                NetworkSession.worker = null;
                Thread.yield();

                GameMain.resourcePool = null;
                Thread.yield();
            }
        }
        midlet.shutdown();
        instance = null;
        System.exit(0);
    }

    @Override
    public final void startGame() {
        if (exiting) {
            exit();
        } else {
            if (gameCanvas == null) {
                gameCanvas = new GameScreen();
            }
            // Showing null first makes the display show the canvas again on resume.
            gameDisplay.show(null);
            gameDisplay.show(gameCanvas);

            if (GameMain.runState > 6)
                GameMain.runState = 6;

            GameScreen.lastActivity = ByteUtil.now();
            gameCanvas.refresh();
            if (GameMain.current == null) {
                new GameMain();
            }
        }
    }

    @Override
    public final void pauseGame() {
        GameMain.runState = 8;
    }
}
