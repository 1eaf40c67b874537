package app.data;

import IxviLix.GameScreen;
import IxviLix.SwordMIDlet;

import android.app.Activity;

import platform.core.app.AppBase;
import platform.core.ui.Painter;
import platform.core.ui.Picture;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

/**
 * The game class. GameStrings' instance fields are reached through its one instance, current. It
 * loads the settings and records, starts the server session and runs the game loop as mainTask.
 */
public final class GameMain extends GameStrings implements Runnable {
    public static GameMain current;
    public static Thread mainTask;
    /** pauseGame sets 8; while it is above 6 the loop only waits. */
    public static int runState;
    public static long frameTime;
    /** Null until loading is done; GameScreen paints the logo until then. */
    public static byte[] loadedData;
    public static int loadCount;
    public static int errorCount;
    public static int lastSentCommand;
    public static int lastReceivedCommand;

    public static NetworkSession sender;
    public static NetworkSession connection;
    public static ServerList servers;
    public static ServerInfo serverInfo;

    public static byte[] deviceId = new byte[8];
    public static byte[] versionCode = new byte[3];
    public static int versionMajor;
    public static int versionMinor;
    public static int channelCode;
    public static String accountTag;
    public static int viewWidth;
    public static int viewHeight;
    public static int screenWidth;
    public static int screenHeight;

    public static Player player;
    public static Scene scene = new Scene();
    public static Menu menu = new Menu();
    public static boolean overlayShown;
    static String confirmText;
    static String[] confirmOptions;
    static int confirmIndex;

    public static ResourcePool resourcePool;
    public static ImageSet itemIcons;
    public static ImageSet uiImages;
    public static Host activityHolder = new Host();
    public static Host resources = activityHolder;

    // The input forms (InputPanel): the one shown, what they read and what they leave behind.
    public InputPanel activeForm;
    /** True while a form is shown over the game. */
    public static boolean busy;
    /** Raised by a form whose fields its caller reads; the form sent nothing itself. */
    public static boolean inputSubmitted;
    public static boolean dirtyFlag;
    public String accountName;
    /** The chat channel, the spinner choice it comes from (1..5), and the private chat target. */
    public int chatChannel;
    public byte channelSelect;
    public byte chatMode;
    public String chatTarget;
    /** The item or task linked into the chat text, one of each at most. */
    public Item chatItem;
    public String chatTask;
    /** The recharge card chosen: 1 移动, 2 联通, 3 another kind; its value and rechargeDescriptions index. */
    public int cardType;
    public int cardValue;
    public int rechargeIndex;
    /** The item being auctioned or priced in the player's shop. */
    public Item auctionItem;
    /** The auction's item types, shown after 全部, and the ids sent for them. */
    public static String[] auctionTypes;
    public static byte[] auctionTypeIds;
    /** The auction list: its key, items per row, slots per page, rows asked for, the last search and its state. */
    public int itemKey;
    public byte itemSlots;
    public int totalSlots = 23;
    public byte pendingCount;
    public byte[] pendingItems;
    public boolean flag;
    public static int slotWidth = 40;
    /** Index in currencyNames of the currency last prepared. */
    static int currencyIndex;

    /** Created once, by the MIDlet's first startGame; starts the game loop. */
    public GameMain() {
        current = this;
        mainTask = new Thread(this);
        mainTask.start();
    }

    public void run() {
        frameTime = ByteUtil.currentMillis();
        load();
        while (mainTask == Thread.currentThread()) {
            frameTime = ByteUtil.currentMillis();
            ResourcePool pool = resourcePool;
            if (pool == null) {
                break;
            }
            if (runState <= 6) {
                synchronized (pool) {
                    if (mainTask == Thread.currentThread()) {
                        tick();
                    }
                }
            }
            try {
                Thread.sleep(runState > 6 ? 200L : 50L);
            } catch (InterruptedException e) {
            }
        }
    }

    /** Settings, records and images, then the SDK login and the server session. */
    static void load() {
        loadCount++;
        resourcePool = new ResourcePool();
        byte[] record = ByteUtil.loadRecord((byte) 2);
        if (record != null && record.length == 8) {
            deviceId = record;
        } else {
            new Random().nextBytes(deviceId);
            ByteUtil.saveRecord(deviceId, 0, (byte) 2);
        }
        record = ByteUtil.loadRecord((byte) 3);
        if (record != null && record.length > 0) {
            accountTag = ByteUtil.readString(record, 0, -1);
        }
        String version = ByteUtil.getAppProperty("MIDlet-Version");
        if (version != null) {
            String[] parts = version.split("\\.");
            for (int i = 0; i < parts.length && i < 3; i++) {
                versionCode[i] = (byte) Integer.parseInt(parts[i].trim());
            }
            versionMajor = versionCode[0];
            versionMinor = versionCode[1];
        }
        try {
            channelCode = Integer.parseInt(ByteUtil.getAppProperty("Channel").trim());
        } catch (Exception e) {
            channelCode = 0;
        }
        servers = new ServerList(ByteUtil.getAppProperty("ServerList"));
        itemIcons = new ImageSet("/item.png", 1);
        uiImages = new ImageSet("/ui.png", 144);
        if (AppBase.host != null) {
            AppBase.host.initSdk();
        }
        connection = new NetworkSession(8192, 16384);
        sender = connection;
        connection.start();
        connection.sendChannelInfo();
        record = ByteUtil.loadRecord((byte) 1);
        loadedData = record != null ? record : new byte[0];
        loadCount--;
    }

    /** One pass of the loop: the session's frames, its timeout, the overlay, then a repaint. */
    static void tick() {
        NetworkSession session = connection;
        if (session != null) {
            byte[][] frames = session.receiveFrames(8);
            if (frames != null) {
                for (int i = frames.length; --i >= 0 && frames[i] != null;) {
                    session.onCommand(ByteUtil.readNumber(frames[i], 3, 2));
                }
            }
            session.checkTimeout();
            if (session.state == 4 && scene.id < 1100) {
                scene.id = 1100;
                if (player == null) {
                    player = new Player();
                }
                session.buildClientInfo();
            }
        }
        // Input arrives under the renderer's lock, so a key is read before it is cleared.
        synchronized (GameScreen.renderer) {
            if (overlayShown) {
                handleOverlay();
            }
            GameScreen.updatePointerState();
        }
        if (SwordMIDlet.gameCanvas != null) {
            SwordMIDlet.gameCanvas.refresh();
        }
    }

    /** Opens the confirm box: text over a row of labels, the first one selected. */
    public static void showConfirm(String text, String[] labels, boolean modal) {
        confirmText = text;
        confirmOptions = labels;
        confirmIndex = 0;
        overlayShown = true;
    }

    /** Left/right move the selection, fire or a tap on a label chooses it. */
    static void handleOverlay() {
        int count = confirmOptions.length;
        int chosen = -1;
        if (GameScreen.isKeyPressed(0x8000)) {
            confirmIndex = (confirmIndex + count - 1) % count;
        } else if (GameScreen.isKeyPressed(0x2000)) {
            confirmIndex = (confirmIndex + 1) % count;
        } else if (GameScreen.isKeyPressed(0x20000)) {
            chosen = confirmIndex;
        }
        int top = screenHeight / 2 + 10;
        for (int i = 0; i < count && chosen < 0; i++) {
            int left = screenWidth * i / count;
            if (GameScreen.releaseX >= 0 && GameScreen.isTapInRange(left, top, left + screenWidth / count - 1, top + 40)) {
                chosen = i;
            }
        }
        if (chosen >= 0) {
            boolean confirmed = confirmOptions[chosen].equals(confirmLabels[0]);
            int id = menu.id;
            menu.close();
            overlayShown = false;
            GameScreen.resetKeyState();
            if (confirmed && id == 18) {
                SwordMIDlet.exit();
            }
        }
    }

    /** Draws the confirm box over the scene while it is shown. */
    public static void drawOverlay(Painter painter) {
        if (!overlayShown || confirmOptions == null) {
            return;
        }
        int count = confirmOptions.length;
        painter.setColor(0x202040);
        painter.fillRect(0, screenHeight / 2 - 50, screenWidth, 110);
        painter.setColor(0xFFFFFF);
        painter.drawString(confirmText, screenWidth / 2, screenHeight / 2 - 20, 3);
        int top = screenHeight / 2 + 10;
        for (int i = 0; i < count; i++) {
            int left = screenWidth * i / count;
            painter.setColor(i == confirmIndex ? 0xE0A000 : 0x606080);
            painter.fillRect(left + 4, top, screenWidth / count - 8, 40);
            painter.setColor(i == confirmIndex ? 0 : 0xFFFFFF);
            painter.drawString(confirmOptions[i], left + screenWidth / count / 2, top + 20, 3);
        }
    }

    /** The value as the one byte that the packet carries. */
    public static byte encodeValue(int value) {
        return (byte) value;
    }

    /** The player's own character. */
    public static final class Player {
        public short posX;
        public short posY;
        public byte direction;
        public int moveSpeed;
        public byte category;
        public byte[] slotCodes = new byte[16];
        public int busyFlag;
        public int key;
        public int curHp;
        public int curMp;
        public Auction auction = new Auction();
        /** The serial of the last search in each auction mode (auctionModeNames). */
        public byte[] auctionSerials = new byte[3];
        public ItemData itemData = new ItemData();

        /** A busy player (fighting, auto actions) counts as active while the screen idles. */
        public boolean isActive() {
            return busyFlag != 0;
        }
    }

    /** The scene being shown; 1100 is the world, lower ids come before the session is up. */
    public static final class Scene {
        public int id;
    }

    /** The menu that an overlay belongs to. */
    public static final class Menu {
        public int id;
        public boolean modal;

        public void open(int id, boolean modal) {
            this.id = id;
            this.modal = modal;
        }

        public void close() {
            id = 0;
            modal = false;
        }
    }

    /** What the server said about itself. */
    public static final class ServerInfo {
        public int version;
    }

    /** The game server addresses, tried in turn from NetworkSession.serverIndex. */
    public static final class ServerList {
        String[] addresses;

        ServerList(String setting) {
            addresses = setting == null ? new String[0] : setting.split(",");
            for (int i = 0; i < addresses.length; i++) {
                addresses[i] = addresses[i].trim();
            }
        }

        public String nextAddress() {
            NetworkSession.serverIndex++;
            if (NetworkSession.serverIndex < 0 || NetworkSession.serverIndex >= addresses.length) {
                NetworkSession.serverIndex = 0;
            }
            return addresses[NetworkSession.serverIndex];
        }
    }

    /** A set of image frames. */
    public static final class ImageSet {
        public Picture[] frames;

        ImageSet(String path, int count) {
            frames = new Picture[count];
            Picture picture = resourcePool.picture(path);
            for (int i = 0; i < count; i++) {
                frames[i] = picture;
            }
        }
    }

    /** Pictures loaded once and kept, each with its size and when it was last used. */
    public static final class ResourcePool {
        private final Hashtable entries = new Hashtable();
        private int total;

        Picture picture(String path) {
            Object[] entry = (Object[]) entries.get(path);
            if (entry == null) {
                Picture picture = Picture.load(path);
                if (picture == null) {
                    return null;
                }
                entry = new Object[] { picture, Integer.valueOf(picture.width() * picture.height() * 4), null };
                entries.put(path, entry);
                total += ((Integer) entry[1]).intValue();
            }
            entry[2] = Long.valueOf(ByteUtil.currentMillis());
            return (Picture) entry[0];
        }

        /** Drops entries unused for age seconds or more while the pool holds more than limit bytes. */
        public void shrink(int limit, int age) {
            long now = ByteUtil.currentMillis();
            for (Enumeration e = entries.keys(); e.hasMoreElements() && total > limit;) {
                Object key = e.nextElement();
                Object[] entry = (Object[]) entries.get(key);
                if (now - ((Long) entry[2]).longValue() >= age * 1000L) {
                    entries.remove(key);
                    total -= ((Integer) entry[1]).intValue();
                }
            }
        }
    }

    /** Shows input form type (InputPanel) in place of the game until it is left; data is what the type reads. */
    public final void openForm(final int type, final byte[] data) {
        busy = true;
        AppBase.host.runOnMidletThread(new Runnable() {
            public void run() {
                activeForm = new InputPanel(GameMain.this, type, data, SwordMIDlet.gameCanvas);
                if (activeForm.rootView != null) {
                    activityHolder.getActivity().setContentView(activeForm.rootView);
                }
            }
        });
    }

    /** Repaints the game screen. */
    public final void refresh() {
        if (SwordMIDlet.gameCanvas != null) {
            SwordMIDlet.gameCanvas.refresh();
        }
    }

    /** Asks the server for action cmd, which carries nothing more. */
    public final void sendAction(int cmd) {
        sender.buildEmpty(cmd);
    }

    /** Sends a chat line (1529): the channel, the private target (none on a channel), the mode and the text. */
    public final void sendChat(byte channel, byte mode, String target, String text) {
        sender.buildDualBlob(channel, target == null ? null : ByteUtil.toBytes(ByteUtil.unescape(target)), mode, ByteUtil.toBytes(ByteUtil.unescape(text)));
        chatItem = null;
        chatTask = null;
    }

    /** The name in the first link of a kind ('i' item, 't' task) in the text, "/iSwordi/" giving "Sword", or null. */
    static String findLink(String text, char kind) {
        int start = text.indexOf("/" + kind);
        int end = start < 0 ? -1 : text.indexOf(kind + "/", start + 2);
        return end < 0 ? null : text.substring(start + 2, end);
    }

    /** Keeps the item linked in the chat text as chatItem, or clears it when the text has none. */
    public final void addItem(String text) {
        String name = findLink(text, 'i');
        if (name == null) {
            chatItem = null;
        } else if (chatItem == null) {
            chatItem = new Item();
            chatItem.name = name;
        }
    }

    /** Keeps the task linked in the chat text as chatTask, or clears it when the text has none. */
    public final void addTask(String text) {
        chatTask = findLink(text, 't');
    }

    /** Account commands go to the server through the session: a session that was closed is started again. */
    public final void prepareAccountRequest() {
        if (connection.state == 0 || connection.state >= 6) {
            connection.start();
            connection.sendChannelInfo();
        }
    }

    /** Picks the currency that currencyName names: auction currency 6, sent as the server's 100, is the last (天空币). */
    public static void prepareCurrency(int type) {
        currencyIndex = (type == 6 || type == 100) ? currencyNames.length - 1 : type;
    }

    public static String currencyName(int type) {
        return currencyNames[currencyIndex];
    }

    /** An item of the player's: name, count, bag slot (1-based) and position, id, and the currency it is priced in. */
    public static final class Item {
        public String name;
        public int count;
        public int slot;
        public int pos;
        public int id;
        public int moneyType;
    }

    /** The auction's rules for the player, and the page and selection in each auction mode. */
    public static final class Auction {
        public int minHours;
        public int maxHours;
        public int feePercent;
        public byte[] currencyTypes = new byte[1];
        public int[] currentPage = new int[3];
        public int[] selectedIndex = new int[3];
    }

    /** The guild's salary: its total and the quota of each relation tab after the first. */
    public static final class ItemData {
        public int salaryTotal;
        public int[] salaryQuotas = new int[relationTabs.length - 1];
    }

    /** The MIDlet's activity and the host's resource ids, for the forms. */
    public static final class Host {
        public Activity getActivity() {
            return AppBase.activity;
        }

        public int resId(String name) {
            return AppBase.host.getResourceId(name);
        }
    }
}
