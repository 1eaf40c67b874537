/*
 * Turns platform key and pointer callbacks into static bit masks and coordinates that game code
 * polls, and paints each frame through the shared renderer. The input callbacks and the render
 * block lock the same renderer object, so input state does not change in the middle of a frame.
 * Key presses map through keyBitMap into pressBits, which holds the keys that are down, and
 * heldBits, which holds the latest press and is cleared by updatePointerState. Pointer events fill
 * the press, current, gesture and release points, and isTapInRange and getPackedPointer mark that
 * data as consumed through pointerStale. paint also samples the frame rate, picks a render
 * quality, shows a logo until data is loaded and shows a notice once input has been absent for
 * over 300000 ms.
 */
package IxviLix;

import app.data.RenderSettings;
import app.data.MemoryBudget;
import app.data.SceneRenderer;
import app.data.ByteUtil;
import app.data.GameStrings;
import app.data.GameMain;

import platform.core.ui.BaseCanvas;
import platform.core.ui.MenuCommand;
import platform.core.ui.CommandHandler;
import platform.core.ui.Painter;
import platform.core.ui.Picture;

public final class GameScreen extends BaseCanvas implements CommandHandler {
    /**
     * Counts paint calls since the last one that finished rendering or showed the idle screen.
     * Once it passes 20, the Throwable handler restarts it.
     */
    private int errorCount;
    public static Picture logoImage;
    /**
     * Byte frame counter: incrementing past 127 wraps it negative, and that is the trigger for a
     * frame-rate sample in paint.
     */
    private static byte idleCounter;
    private static int idleTotal;
    /**
     * Start time of the current 128-frame sample window, or 0 outside scenes numbered 1100 and
     * above. The input handlers and paint also compare it with lastActivity to detect 300000 ms
     * without input.
     */
    private static long idleStart;
    /**
     * Ten times the measured frame rate. It starts at 100, so quality selection treats the rate as
     * adequate until the first sample is taken.
     */
    public static int framesPer10s;
    public static SceneRenderer renderer;
    public static long lastActivity;
    /**
     * Bits of the keys currently down: set on press, cleared per key on release and cleared
     * entirely by resetKeyState.
     */
    public static int pressBits;
    private static int pendingBits;
    /**
     * Holds only the bit of the most recent press, because onKeyPressed overwrites it.
     * updatePointerState clears it every cycle, so isKeyPressed sees each press for one cycle.
     */
    public static int heldBits;
    private static int releaseBits;
    private static int clickBits;
    public static short pointerX;
    public static short pointerY;
    public static short pressX;
    public static short pressY;
    /**
     * Point that trails the pointer after release. getPackedPointer reports the current pointer as
     * an offset from it.
     */
    public static short gestureX;
    public static short gestureY;
    public static short releaseX;
    public static short releaseY;
    public static boolean dragging;
    public static boolean pointerDown;
    /**
     * Set once a tap or drag has been read, or on reset. The next updatePointerState then drops
     * the release point and restarts the gesture origin.
     */
    public static boolean pointerStale;
    /**
     * Sticky flag set when a drag strays more than 40 from the press point. A release then counts
     * as a drag rather than a tap.
     */
    public static boolean draggedFar;
    private static boolean inputEnabled;
    /**
     * Rows of {key code, bit}. Several codes share one bit, so different keys report the same
     * action.
     */
    private static final int[][] keyBitMap;

    MenuCommand softKey;

    public GameScreen() {
        this.errorCount = 0;
        this.softKey = new MenuCommand("\u8fd4\u56de", 1, 2);
        addCommand(this.softKey);
        // Soft-key presses on this canvas are routed to onSoftKey, which matches them against
        // softKey.
        setCommandHandler(this);
        ByteUtil.setScreenSize(width(), height());
        ByteUtil.flags |= 1;
        // Assigns the static renderer, so another GameScreen instance would replace the lock
        // object that every input handler shares.
        this.renderer = new SceneRenderer();
        // Starting the activity clock here keeps the first frames from counting as inactive.
        this.lastActivity = ByteUtil.now();
    }

    /**
     * Clears every key mask. The release point is dropped only if it was already consumed, and
     * draggedFar only if the pointer is also up, so an unread tap survives. pointerX/Y always
     * become -1, which also stops updatePointerState from easing the gesture point.
     */
    public static void resetKeyState() {
        pressBits = 0;
        pendingBits = 0;
        heldBits = 0;
        releaseBits = 0;
        clickBits = 0;
        if (pointerStale) {
            releaseX = -1;
            releaseY = -1;
        if (!pointerDown) {
            draggedFar = false;
        }
        }
        pointerX = -1;
        pointerY = -1;
    }

    public static boolean hasKeyBit(int bit) {
        // Because pressBits tracks keys still down, this stays true for as long as the key is
        // held.
        return ((pressBits & bit) != 0 && inputEnabled);
    }

    public static boolean isTapInRange(int left, int top, int right, int bottom) {
        // Marks the tap as consumed even when the test fails, so the next updatePointerState
        // clears releaseX/Y. Further calls in the same cycle still see the same tap.
        pointerStale = true;
        return releaseY >= top && releaseY <= bottom && releaseX >= left && releaseX <= right && inputEnabled;
    }

    public static void setKeyBits(int bits) {
    if (inputEnabled) {
        // Injects a synthetic press that isKeyPressed reports until updatePointerState clears it.
        heldBits = bits;
    }
    }

    public static boolean hasAnyKey() {
        // A pending tap counts as a key, because releaseX becomes non-negative only when a release
        // was not a far drag.
        return ((heldBits != 0 || releaseX >= 0) && inputEnabled);
    }

    public static int getPackedPointer(int left, int top, int right, int bottom) {
        // Needs a far drag whose press point lies in the rectangle. The X offset goes in the high
        // 16 bits and the Y offset in the low 16, e.g. offsets (5, -3) give 0x0005FFFD. A result
        // of 0 means no drag in range or no movement.
        pointerStale = true;
        return (draggedFar && inputEnabled && pressY >= top && pressY <= bottom && pressX >= left && pressX <= right) ?
           ((pointerX - gestureX << 16) & 0xFFFF0000) | (pointerY - gestureY & 0xFFFF)
           : 0;// 将 X/Y 偏移量打包到一个整数中
    }

    public static void disableInput() {
        inputEnabled = false;
    }

    public static boolean isInputEnabled() {
        return inputEnabled;
    }

    public static boolean hasFunctionKeys(int ignoredKeyCode) {
        // 按键码 -1 至 -4 对应的位掩码
        int functionKeyMask = 0x1E000;
        return (((pressBits | heldBits) & functionKeyMask) != 0 && inputEnabled);
    }

    public static boolean isReleasedInRange(int left, int top, int right, int bottom) {
        // Tests the press point, not a release, and does not consume the gesture. It is true while
        // a press that began inside the rectangle has not moved far.
        return (dragging && !draggedFar && pressY >= top && pressY <= bottom && pressX >= left && pressX <= right
                && inputEnabled);
    }

    /**
     * Meant to run once per game cycle, after input has been read. It clears heldBits, and if the
     * pointer data was consumed, it drops the tap and restarts the gesture origin at the current
     * pointer.
     */
    public static void updatePointerState() {
        heldBits = 0;
        if (pointerStale) {
            releaseX = -1;
            releaseY = -1;
            dragging = false;
            pointerStale = false;
            if (pointerDown) {
                gestureX = pointerX;
                gestureY = pointerY;
            }
        }

        // After release, the gesture point eases toward the last pointer position by 16 per call
        // while the distance is at least 24, then snaps to it. If distance returns 50 for an
        // offset of (30, 40), the point moves by 30*16/50 = 9 and 40*16/50 = 12 (integer
        // division).
        if (!pointerDown && pointerX >= 0) {
            int dist = ByteUtil.distance((pointerX - gestureX), (pointerY - gestureY));
            if (dist >= 24) {
                gestureX = (short) (gestureX + ((pointerX - gestureX) * 16) / dist);
                gestureY = (short) (gestureY + ((pointerY - gestureY) * 16) / dist);
            } else {
                gestureX = pointerX;
                gestureY = pointerY;
            }
        }
    }

    public static boolean isKeyPressed(int bitVal) {
        return ((heldBits & bitVal) != 0 && inputEnabled);
    }

    public static boolean isPointerInRange(int left, int top, int right, int bottom) {
        // Live test of the pointer while it is down; nothing is consumed.
        return (pointerDown && inputEnabled && pointerY >= top && pointerY <= bottom && pointerX >= left
                && pointerX <= right);
    }

    private static int keyCodeToBit(int keyCode) {// 把按键码转换成位编码值
        int bit = 0;
        // Scans from the last row down and stops at the first match, e.g. 0x35 gives 0x20. A code
        // not in the table yields 0.
        int idx = keyBitMap.length;
        while (--idx >= 0) {
            if (keyCode == keyBitMap[idx][0]) {
                bit = keyBitMap[idx][1];
                break;
            }
        }
        return bit;
    }

    public static boolean isIdle() {
        // True when more than 1000 ms have passed since the last key or pointer press.
        return ByteUtil.now() - lastActivity > 1000L;
    }

    public static void enableInput() {
        inputEnabled = true;
    }

    public static void resetPointer() {
        dragging = false;
        pointerDown = false;
        draggedFar = false;
        pointerStale = true;
        releaseX = -1;// 重置坐标
        releaseY = -1;
        pointerX = -1;
        pointerY = -1;
        pressX = -1;
        pressY = -1;
    }

    @Override
    protected final void onPointerPressed(int x, int y) {
        // The previous timestamp decides whether this press counts. If it is more than 300000 ms
        // older than the current frame-window start, the press only refreshes lastActivity and
        // wakes the screen.
        long previous = this.lastActivity;
        GameScreen.lastActivity = ByteUtil.now();
        if (GameScreen.idleStart - previous <= 300000L) {
            synchronized (this.renderer) {
                pointerStale = false;
                draggedFar = false;
                dragging = true;
                pointerDown = true;
                pointerX = (short) x;
                // Press, current and gesture points start at the same spot, so the first packed
                // offset is 0.
                pressX = pointerX;
                gestureX = pointerX;
                pointerY = (short) y;
                pressY = pointerY;
                gestureY = pointerY;
            }
        }
    }

    @Override
    public final void onSoftKey(MenuCommand command) {
        if (command == this.softKey) {
            // Scene 1100 asks for confirmation through menu 18. In other scenes the key either
            // acts as the 0x40000 key or closes an open overlay.
            if (GameMain.scene.id == 1100) {
                GameMain.showConfirm("\u9000\u51fa\u6e38\u620f\uff1f", GameStrings.cancelConfirmLabels, true);
                GameMain.menu.open(18, true);
            } else if (!GameMain.overlayShown) {
                // Uses the same bit as key codes 22, -22, -18 and -7 in keyBitMap.
                setKeyBits(0x40000);
            } else {
                GameMain.menu.close();
                GameMain.overlayShown = false;
                // Showing null and then this canvas makes the display show it again after the
                // overlay closes. resetKeyState then drops input gathered while the overlay was
                // up.
                SwordMIDlet.gameDisplay.show(null);
                SwordMIDlet.gameDisplay.show(this);
                GameScreen.resetKeyState();
            }
        }
    }

    @Override
    public final void paint(Painter painter) {
        try {
        if (GameMain.scene.id >= 1100) {
            if (idleStart == 0) {
                idleStart = ByteUtil.now();
            } else {
                ++idleCounter;
                // 计数器溢出（每 128 帧）时重新计算帧率
                if (idleCounter < 0) {
                    GameScreen.idleTotal = (int) (GameScreen.idleTotal + (ByteUtil.now() - GameScreen.idleStart));
                    GameScreen.idleStart = ByteUtil.now();
                    // idleTotal is the milliseconds taken by 128 frames, so framesPer10s is ten
                    // times the frame rate: 128 frames in 2560 ms gives 500.
                    GameScreen.framesPer10s = 1280000 / GameScreen.idleTotal;
                    GameScreen.idleCounter = 0;
                    GameScreen.idleTotal = 0;
                }
            }
        } else {
            GameScreen.idleStart = 0;
            GameScreen.idleCounter = 0;
            GameScreen.idleTotal = 0;
        }

        // Incremented before any work and reset only on the success paths, so it counts
        // consecutive failing frames.
        ++errorCount;

        if (GameMain.loadedData == null) {
            if (logoImage == null) {
                // Loaded once. If the load yields null, nothing is painted and the load is retried
                // on the next frame.
                logoImage = Picture.load("/logoa.png");
            }

            if (logoImage != null) {
                painter.setColor(0xFFFFFF);
                painter.fillRect(0, 0, width(), height());
                painter.drawImage(logoImage, width() >> 1, height() >> 1,
                        3);
            }
            // Returning here also skips the quality reset at the end of paint.
            return;
        } else {
            // Input has been absent for over 300000 ms before the current frame window. A
            // connected game with an inactive player shows the notice; otherwise lastActivity
            // moves up to idleStart, so the next frame renders normally.
            if (GameScreen.idleStart - GameScreen.lastActivity > 300000L && GameMain.scene.id >= 1100) {
                if (GameMain.connection != null && GameMain.player != null && !GameMain.player.isActive()) {
                    painter.setColor(0);
                    painter.fillRect(0, 0, width(), height());
                    painter.setColor(0xFF00);
                    ByteUtil.drawWrappedText(painter,
                            "\u7531\u4e8e\u60a8\u957f\u65f6\u95f4\u672a\u8fdb\u884c\u64cd\u4f5c\uff0c\u7cfb\u7edf\u81ea\u52a8\u4e3a\u60a8\u5207\u6362\u81f3\u8282\u7701\u6d41\u91cf\u6a21\u5f0f\uff0c\u6309\u4efb\u610f\u952e\u6062\u590d",
                            width() >> 1,
                            height() >> 1, width() - 40, 3);
                } else {
                    lastActivity = idleStart;
                }

                errorCount = 0;
                return;
            }

            // Quality 1 needs at least 50, which is 5 frames per second, and no busy player. It is
            // overwritten after rendering, so this value applies only while the scene is drawn.
            if (GameScreen.framesPer10s >= 50 && (GameMain.player == null || GameMain.player.busyFlag == 0)) {
                RenderSettings.quality = 1;
            } else {
                RenderSettings.quality = 2;
            }

            if (GameMain.screenHeight != height()
                    || GameMain.screenWidth != width()) {
                ByteUtil.setScreenSize(width(), height());
            }

            // Locked together with the input handlers, so one frame sees one consistent input
            // state.
            synchronized (this.renderer) {
                GameScreen.renderer.render(painter, GameMain.scene);
                GameScreen.renderer.finish(painter);
                GameMain.drawOverlay(painter);
            }

            errorCount = 0;
        }
        } catch (OutOfMemoryError e) {
            // Frees pool memory in two passes and lowers the budget by 1000 before collecting. It
            // then reports code 61 with the scene id, the budget and the error.
            if (GameMain.resourcePool != null) {
                GameMain.resourcePool.shrink(50000, 0);
                GameMain.resourcePool.shrink(2000, 10);
                MemoryBudget.setLimit(MemoryBudget.limit - 1000);
            }

            System.gc();
            ByteUtil.report(61, new StringBuffer(String.valueOf(GameMain.scene.id)).append(",").append(MemoryBudget.describe())
                    .append(",").append(e.toString())
                    .toString());
        } catch (Throwable e) {
            ByteUtil.report(62, new StringBuffer().append(GameMain.loadedData).append(",").append(GameMain.scene.id)
                    .append(",").append(errorCount)
                    .append(",").append(e.toString()).toString());
            // After more than 20 consecutive failures the count restarts, and scenes above 1100
            // also reset the renderer.
            if (errorCount > 20) {
                errorCount = 0;
                if (GameMain.scene.id > 1100) {
                    renderer.reset();
                }
            }
        }

        // Runs after rendering or after a caught error, leaving quality at 0 or 1 between frames.
        if (GameMain.player == null || GameMain.player.busyFlag == 0) {
            RenderSettings.quality = 0;
        } else {
            RenderSettings.quality = 1;
        }
    }

    @Override
    protected final void onKeyPressed(int keyCode) {
        long previous = this.lastActivity;
        GameScreen.lastActivity = ByteUtil.now();
        // Uses the same inactivity gate as onPointerPressed. The mapped bit replaces heldBits and
        // is added to pressBits.
        if (GameScreen.idleStart - previous <= 300000L) {
            synchronized (this.renderer) {
                heldBits = GameScreen.keyCodeToBit(keyCode);
                pressBits |= heldBits;
            }
        }
    }

    @Override
    protected final void onPointerReleased(int x, int y) {
        // A release without a matching press is ignored.
        if (pointerDown) {
            synchronized (this.renderer) {
                // Only a short press becomes a tap with a release point. Clearing pointerStale
                // keeps that point until a query reads it.
                if (!draggedFar) {
                    pointerStale = false;
                    releaseX = (short) x;
                    releaseY = (short) y;
                }

                // This can be true only for a far drag that was already consumed, so draggedFar is
                // cleared. An unread far drag keeps the flag for getPackedPointer.
                if (pointerStale) {
                    draggedFar = false;
                }

                pointerDown = false;
            }
        }
    }

    @Override
    protected final void onPointerDragged(int x, int y) {
        if (pointerDown) {
            synchronized (this.renderer) {
                // Distance is measured from the press point, not the previous position, and once
                // true the flag stays true.
                draggedFar = (draggedFar | (ByteUtil.distance((x - pressX),
                        (y - pressY)) > 40)) ? true
                                : false;
                // New movement makes pointer data fresh again, even if it had been consumed.
                pointerStale = false;
                pointerX = (short) x;
                pointerY = (short) y;
            }
        }
    }

    @Override
    protected final void onKeyReleased(int keyCode) {
        // Clears only the released key's bit and leaves heldBits for updatePointerState. An
        // unmapped code maps to 0, so the mask is unchanged.
        pressBits &= ~GameScreen.keyCodeToBit(keyCode);
    }

    static {
        logoImage = null;
        idleCounter = 0;
        draggedFar = false;
        // While input is disabled, every key and pointer query returns false, but recorded state
        // is kept.
        inputEnabled = true;
        keyBitMap = new int[][] {
            {0x30, 0x1},
            {0x6D, 0x1},
            {0x31, 0x2},
            {0x72, 0x2},
            {0x32, 0x4},
            {0x74, 0x4},
            {0x33, 0x8},
            {0x79, 0x8},
            {0x34, 0x10},
            {0x66, 0x10},
            {0x35, 0x20},
            {0x67, 0x20},
            {0x36, 0x40},
            {0x68, 0x40},
            {0x37, 0x80},
            {0x76, 0x80},
            {0x38, 0x100},
            {0x62, 0x100},
            {0x39, 0x200},
            {0x6E, 0x200},
            {-3, 0x8000},
            {-4, 0x2000},
            {-1, 0x4000},
            {-2, 0x10000},
            {20, 0x20000},
            {-20, 0x20000},
            {-5, 0x20000},
            {21, 0x1000},
            {-21, 0x1000},
            {-16, 0x1000},
            {-6, 0x1000},
            {22, 0x40000},
            {-22, 0x40000},
            {-18, 0x40000},
            {-7, 0x40000},
            {0x2A, 0x800},
            {0x75, 0x800},
            {0x23, 0x400},
            {0x6A, 0x400}
        };
        idleTotal = 0;
        idleStart = 0;
        framesPer10s = 100;
        pressBits = 0;
        pendingBits = 0;
        heldBits = 0;
        releaseBits = 0;
        clickBits = 0;
        pointerX = -1;
        pointerY = -1;
        pressX = -1;
        pressY = -1;
        gestureX = -1;
        gestureY = -1;
        releaseX = -1;
        releaseY = -1;
        dragging = false;
        pointerDown = false;
        // Starting stale lets the first updatePointerState clear the pointer state.
        pointerStale = true;
    }
}
