package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IxviLix.GameScreen;
import IxviLix.SwordMIDlet;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.core.app.AppBase;
import platform.core.ui.DisplayManager;

import sky.aoshi.app.J2ABMIDletActivity;

/** The input forms, opened through GameMain.openForm on the activity, filled in and submitted. */
@RunWith(RobolectricTestRunner.class)
public class InputPanelTest {
	private J2ABMIDletActivity activity;
	private GameMain game;
	private NetworkSession session;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(J2ABMIDletActivity.class).create().get();
		AppBase.activity = activity;
		AppBase.host = activity;
		SwordMIDlet.gameDisplay = DisplayManager.forApp(null);
		// The game class without its constructor, which would start the whole game loop.
		Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		game = (GameMain) ((sun.misc.Unsafe) f.get(null)).allocateInstance(GameMain.class);
		GameMain.current = game;
		GameMain.busy = false;
		GameMain.inputSubmitted = false;
		session = new NetworkSession(8192, 8192);
		// A session that is up (keyed), with no worker thread of its own.
		NetworkSession.worker = new Thread();
		session.start();
		session.state = 4;
		GameMain.sender = session;
		GameMain.connection = session;
		// The loop's pass with the session up enters the world, which creates the player.
		GameScreen.renderer = new SceneRenderer();
		GameMain.scene = new GameMain.Scene();
		GameMain.player = null;
		GameMain.tick();
	}

	private InputPanel open(int type, byte[] data) {
		game.openForm(type, data);
		assertTrue(GameMain.busy);
		assertSame(game.activeForm.rootView, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		return game.activeForm;
	}

	private void enter(InputPanel panel, String id, String text) {
		assertTrue(id, panel.setLabelText(id, text));
	}

	private void click(InputPanel panel, String id) {
		View button = panel.findView(id);
		button.performClick();
	}

	/** OK was refused: the toast says why and the form stays. */
	private void assertRefused(InputPanel panel, String toast) {
		click(panel, "id.OK_Button");
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertSame(panel, game.activeForm);
	}

	/** OK was taken: the form is left for the game. */
	private void assertLeft() {
		assertFalse(GameMain.busy);
		assertNull(game.activeForm);
	}

	/** The last frame that the session queued for the server. */
	private byte[] lastFrame() throws Exception {
		byte[] buf = (byte[]) field("outBuf");
		int at = (Integer) field("outStart"), end = (Integer) field("outEnd"), len = 0;
		while (at + len < end) {
			at += len;
			len = ByteUtil.readNumber(buf, at, 2);
		}
		return Arrays.copyOfRange(buf, at, at + len);
	}

	private Object field(String name) throws Exception {
		Field f = NetworkSession.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(session);
	}

	/** Asserts the last frame's command and that it ends with the payload. */
	private void assertSent(int cmd, byte[] payload) throws Exception {
		byte[] frame = lastFrame();
		assertEquals(cmd, ByteUtil.readNumber(frame, 3, 2));
		assertArrayEquals(payload, Arrays.copyOfRange(frame, frame.length - payload.length, frame.length));
	}

	private static byte[] bytes(Object... parts) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (Object p : parts) {
			if (p instanceof String) out.write(((String) p).getBytes(java.nio.charset.StandardCharsets.UTF_8), 0, ((String) p).getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
			else out.write((Integer) p);
		}
		return out.toByteArray();
	}

	@Test
	public void chatSendsTheLineOnTheChosenChannel() throws Exception {
		game.channelSelect = 2;
		InputPanel panel = open(3, null);
		assertEquals(2, ((Spinner) panel.findView("id.chat_channel")).getSelectedItemPosition());
		assertRefused(panel, "不能发送空内容。");
		enter(panel, "id.input_content", "hi");
		((Spinner) panel.findView("id.chat_channel")).setSelection(3);
		click(panel, "id.OK_Button");
		assertLeft();
		// channel 7 (帮会), no target, mode 0, the text with a two-byte length (the frame ends in a spare byte)
		assertSent(1529, bytes(0, 7, 0, 0, 1, 0, 2, "hi", 0));
	}

	@Test
	public void privateChatNeedsTargetAndTakesOneItemLink() throws Exception {
		game.chatItem = new GameMain.Item();
		game.chatItem.name = "Sword";
		InputPanel panel = open(4, null);
		assertEquals("/iSwordi/", ((TextView) panel.findView("id.input_content")).getText().toString());
		click(panel, "id.item_Button");
		assertEquals("只能添加一个物品。", ShadowToast.getTextOfLatestToast());
		assertRefused(panel, "请输入接收人名字。");
		enter(panel, "id.inputName", "Bob");
		click(panel, "id.OK_Button");
		assertLeft();
		assertEquals("Bob", game.chatTarget);
		assertSent(1529, bytes(0, 5, 3, "Bob", 0, 1, 0, 9, "/iSwordi/", 0));
		assertNull(game.chatItem);
	}

	@Test
	public void chatItemButtonAsksForAnItemWhenNoneIsLinked() throws Exception {
		InputPanel panel = open(5, null);
		enter(panel, "id.input_content", "no link");
		click(panel, "id.item_Button");
		assertLeft();
		assertSent(1126, new byte[0]);
	}

	@Test
	public void changePasswordChecksLengthsAndMatchThenSends() throws Exception {
		InputPanel panel = open(15, "acct".getBytes());
		assertEquals("原密码(4~16位数字或字母)", ((TextView) panel.findView("id.Password_Lable")).getText().toString());
		enter(panel, "id.InputPassword", "old1");
		enter(panel, "id.NewPassword", "new");
		assertRefused(panel, "密码长度应该在4-16个字符之间。");
		enter(panel, "id.NewPassword", "new1");
		enter(panel, "id.ConfirmPassword", "new2");
		assertRefused(panel, "两次输入的密码不一致。");
		enter(panel, "id.ConfirmPassword", "new1");
		click(panel, "id.OK_Button");
		assertLeft();
		assertEquals("acct", game.accountName);
		assertSent(1015, bytes(4, "acct", 4, "old1", 4, "new1"));
	}

	@Test
	public void highLevelPasswordFormsCheckSixToTwelve() {
		InputPanel panel = open(25, "acct".getBytes());
		enter(panel, "id.InputPassword", "12345");
		enter(panel, "id.NewPassword", "new1");
		assertRefused(panel, "高级密码长度应该在6-12个字符之间。");
		panel = open(26, "acct".getBytes());
		enter(panel, "id.InputPassword", "pass");
		enter(panel, "id.NewPassword", "12345");
		assertRefused(panel, "高级密码长度应该在6-12个字符之间。");
	}

	@Test
	public void cardRechargeSendsKindValueNumberAndPassword() throws Exception {
		game.cardType = 3;
		game.cardValue = 300;
		game.rechargeIndex = 5;
		InputPanel panel = open(10, null);
		assertTrue(((TextView) panel.findView("id.info2")).getText().toString().contains("300元充值卡"));
		enter(panel, "id.input_card", "123");
		assertRefused(panel, "请分别输入充值卡号和密码。");
		enter(panel, "id.input_cardpass", "99");
		click(panel, "id.OK_Button");
		assertLeft();
		assertSent(1843, bytes(12, 1, 44, 3, "123", 2, "99"));
	}

	@Test
	public void gmQuestionSendsTypeAndText() throws Exception {
		InputPanel panel = open(12, null);
		assertRefused(panel, "请输入内容。");
		((Spinner) panel.findView("id.QA_TypeSpin")).setSelection(2);
		enter(panel, "id.inputName", "help");
		click(panel, "id.OK_Button");
		assertSent(1841, bytes(3, 0, 4, "help"));
	}

	@Test
	public void autoMedicineSendsItsFivePairs() throws Exception {
		ByteUtil.autoQuality = 3;
		ByteUtil.hpPercent = 50;
		InputPanel panel = open(16, null);
		assertEquals(2, ((Spinner) panel.findView("id.automed_quality")).getSelectedItemPosition());
		assertEquals("剩余HP百分比 50%", ((TextView) panel.findView("id.hppercent_lable")).getText().toString());
		((SeekBar) panel.findView("id.automed_mp_per")).setProgress(20);
		((Spinner) panel.findView("id.automed_hp")).setSelection(1);
		click(panel, "id.OK_Button");
		assertSent(1857, bytes(5, 6, 3, 1, 1, 2, 50, 3, 0, 4, 30));
		// The cure settings read the player's stores and send the two choices.
		ByteUtil.cureHpSlot = 1;
		ByteUtil.cureMpSlot = 0;
		panel = open(21, null);
		assertEquals("生命储值剩余：0", ((TextView) panel.findView("id.info1")).getText().toString());
		click(panel, "id.OK_Button");
		assertSent(1857, bytes(2, 7, 1, 8, 0));
	}

	@Test
	public void netSelectSetsTypeAndProxy() {
		ByteUtil.netType = 0;
		InputPanel panel = open(17, null);
		assertTrue(((TextView) panel.findView("id.info")).getText().toString().startsWith("CMNET"));
		((RadioGroup) panel.findView("id.nettype_group")).check(GameMain.resources.resId("id.net1"));
		click(panel, "id.OK_Button");
		assertLeft();
		assertEquals(1, ByteUtil.netType);
		assertTrue(NetworkSession.useWapProxy);
		panel = open(17, null);
		((RadioGroup) panel.findView("id.nettype_group")).check(GameMain.resources.resId("id.net2"));
		click(panel, "id.OK_Button");
		assertEquals(2, ByteUtil.netType);
		assertFalse(NetworkSession.useWapProxy);
	}

	@Test
	public void auctionSearchSendsItsLayoutAndAwaitsTheReply() throws Exception {
		GameMain.resourcePool = new GameMain.ResourcePool();
		GameMain.itemIcons = new GameMain.ImageSet("/item.png", 1);
		GameMain.uiImages = new GameMain.ImageSet("/ui.png", 144);
		GameMain.screenWidth = 640;
		GameMain.slotWidth = 40;
		game.totalSlots = 23;
		GameMain.auctionTypes = new String[] { "武器", "药品" };
		GameMain.auctionTypeIds = new byte[] { 9, 17 };
		InputPanel panel = open(19, null);
		assertEquals(3, ((Spinner) panel.findView("id.item_type")).getCount());
		enter(panel, "id.inputName", "ab");
		((Spinner) panel.findView("id.item_type")).setSelection(2);
		((Spinner) panel.findView("id.item_quality")).setSelection(1);
		enter(panel, "id.item_low_level", "300");
		click(panel, "id.OK_Button");
		assertLeft();
		int count = (game.totalSlots / game.itemSlots) * game.itemSlots;
		assertArrayEquals(bytes(0, 1, count, 1, 2, "ab", 17, 0, 1, 0, 0, 44, 0), game.pendingItems);
		byte[] frame = lastFrame();
		// sendAction(1205) follows the search, so the search is the frame before it
		assertEquals(1205, ByteUtil.readNumber(frame, 3, 2));
		assertEquals(frame[5] - 1, GameMain.player.auctionSerials[0]);
		assertEquals(1, session.findPending(1661, GameMain.player.auctionSerials[0]) & 1);
	}

	@Test
	public void auctionPriceClampsHoursThenSends() throws Exception {
		GameMain.player.auction.minHours = 2;
		GameMain.player.auction.maxHours = 48;
		GameMain.player.auction.currencyTypes[0] = 0;
		game.auctionItem = new GameMain.Item();
		game.auctionItem.name = "Sword";
		game.auctionItem.count = 5;
		game.auctionItem.slot = 1;
		game.auctionItem.id = 77;
		InputPanel panel = open(20, null);
		assertEquals("现有货币：金", ((TextView) panel.findView("id.info2")).getText().toString().split("\n")[0]);
		enter(panel, "id.input_count", "2");
		enter(panel, "id.input_price", "12");
		enter(panel, "id.input_high_price", "12");
		enter(panel, "id.input_time", "99");
		assertRefused(panel, "为了保证您的利益，一口价必须高于拍卖价。");
		enter(panel, "id.input_high_price", "20");
		assertRefused(panel, "拍卖时长大于最大时长，默认帮你填入最大时长！");
		assertEquals("48", ((TextView) panel.findView("id.input_time")).getText().toString());
		enter(panel, "id.input_time", "1");
		assertRefused(panel, "拍卖时长小于最短时长，默认帮你填入最短时长！");
		click(panel, "id.OK_Button");
		assertLeft();
		// count 2, currency 0 (prices in copper: 12 gold = 120000), 2 hours
		assertSent(1663, bytes(0, 0, 0, 0, 0, 0, 77, 0, 2, 0, 0, 1, 0xD4, 0xC0, 0, 3, 0x0D, 0x40, 2));
		// The shop's price form checks the count against the item and leaves the fields to its caller.
		panel = open(35, null);
		enter(panel, "id.input_count", "6");
		assertRefused(panel, "请填写正确的商品数量");
		enter(panel, "id.input_count", "99999999999");
		assertRefused(panel, "请输入大于或等于0的整数。");
		enter(panel, "id.input_count", "5");
		enter(panel, "id.input_price", "3");
		click(panel, "id.OK_Button");
		assertTrue(GameMain.inputSubmitted);
	}

	@Test
	public void safeLockActivationStepsToPasswordsThenSends() throws Exception {
		InputPanel panel = open(30, null);
		click(panel, "id.OK_Button");
		assertEquals(31, panel.type);
		enter(panel, "id.inputPassword", "secret1");
		enter(panel, "id.inputNewPassword", "lock1");
		enter(panel, "id.inputConfirmPassword", "lock1");
		assertRefused(panel, "密码长度不能小于六个字符。");
		enter(panel, "id.inputNewPassword", "lock12");
		assertRefused(panel, "两次输入的密码不一致。");
		enter(panel, "id.inputConfirmPassword", "lock12");
		click(panel, "id.OK_Button");
		assertLeft();
		assertSent(1932, bytes(7, "secret1", 6, "lock12"));
		panel = open(32, null);
		enter(panel, "id.inputPassword", "secret1");
		click(panel, "id.OK_Button");
		assertSent(1933, bytes(7, "secret1"));
	}

	@Test
	public void bindAndFreezeSendAccountAndIdentity() throws Exception {
		InputPanel panel = open(27, "acct".getBytes());
		enter(panel, "id.InputPassword", "hipass");
		enter(panel, "id.RealName", "Li");
		enter(panel, "id.AccID", "110");
		enter(panel, "id.Confirm_AccID", "111");
		assertRefused(panel, "两次输入的证件号码不一致。");
		enter(panel, "id.Confirm_AccID", "110");
		((Spinner) panel.findView("id.acc_type")).setSelection(1);
		click(panel, "id.OK_Button");
		assertSent(1022, bytes(4, "acct", 6, "hipass", 2, "Li", 2, 3, "110"));
		panel = open(29, "acct".getBytes());
		enter(panel, "id.InputPassword", "hipass");
		assertRefused(panel, "请输入有效证件号码。");
		enter(panel, "id.AccID", "110");
		click(panel, "id.OK_Button");
		assertSent(1025, bytes(4, "acct", 6, "hipass", 3, "110"));
	}

	@Test
	public void formsThatLeaveTheFieldsToTheCallerRaiseInputSubmitted() {
		InputPanel panel = open(9, null);
		enter(panel, "id.inputName", "abc");
		enter(panel, "id.InputPassword", "pass");
		enter(panel, "id.NewPassword", "pass");
		assertRefused(panel, "账户名长度必须在4-16个字符之间。");
		assertFalse(GameMain.inputSubmitted);
		enter(panel, "id.inputName", "abcd");
		click(panel, "id.OK_Button");
		assertTrue(GameMain.inputSubmitted);
		InputPanel.mailMode = 1;
		panel = open(2, null);
		enter(panel, "id.inputName", "Hello");
		click(panel, "id.OK_Button");
		assertEquals("Hello", InputPanel.mailTitle);
		assertEquals("Hello", ((TextView) open(2, null).findView("id.inputName")).getText().toString());
		// The guild salary form shows the player's total and refuses a negative quota.
		GameMain.inputSubmitted = false;
		panel = open(18, null);
		assertTrue(((TextView) ((android.view.ViewGroup) panel.salaryInputs[0].getParent()).getChildAt(0)).getText().toString().startsWith("帮会共有工资0"));
		panel.salaryInputs[0].setText("-1");
		assertRefused(panel, "请输入大于0的整数");
		panel.salaryInputs[0].setText("5");
		click(panel, "id.OK_Button");
		assertTrue(GameMain.inputSubmitted);
	}

	@Test
	public void webFormLoadsTheAddressAndReturnLeaves() {
		InputPanel panel = open(37, "http://127.0.0.1/page".getBytes());
		assertEquals("http://127.0.0.1/page", shadowOf((WebView) panel.findView("id.webView")).getLastLoadedUrl());
		click(panel, "id.Return_Button");
		assertLeft();
	}
}
