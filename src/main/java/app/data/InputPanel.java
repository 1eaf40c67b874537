/*
 * Builds one of many numbered Android input forms, chosen by an integer type, and handles its
 * buttons. The constructor inflates or builds the view tree into rootView, fills labels, limits
 * and spinners from game state and the optional data bytes, and routes the OK and Return buttons
 * to onClick. findView, setLabelText, getInputText and getSelectedIndex read and write views by
 * resource name through rootView. On OK, onClick checks the input for the current type and then
 * either sends a request through GameMain.sender or leaves the input for the caller by setting
 * GameMain.inputSubmitted. It then closes the panel and shows nextScreen. The static mail fields
 * keep their text from one panel to the next.
 */
package app.data;

import IxviLix.GameScreen;
import IxviLix.SwordMIDlet;

import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import platform.core.ui.Screen;

public final class InputPanel implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener
{
	/**
	 * Chooses which mail field a type 2 panel edits: 0 is the recipient, 1 the title and 2 the
	 * content. Any other value leaves the label and the edit box as the layout defines them.
	 */
	static byte mailMode;
	/**
	 * These are static, so text entered in one mail panel appears again when a later type 2 panel
	 * opens. Type 2 fills the box from the field that mailMode selects, and OK writes the text
	 * back to that field.
	 */
	static String recipientName = "", mailTitle = "";
	static String mailContent = "";
	/**
	 * Only type 18 sets this. Entry i-1 holds the quota field for GameStrings.relationTabs[i].
	 */
	EditText[] salaryInputs = null;
	/**
	 * Game state this panel reads and updates, such as the chat channel, the chat target and
	 * attached items, and the refresh and sendAction calls.
	 */
	GameMain game;
	/**
	 * Screen shown when the panel closes, after the display has first been shown null.
	 */
	Screen nextScreen;
	/**
	 * Selects both the view built in the constructor and the checks run on OK. onClick changes it
	 * from 30 to 31 and from 33 to 34 after it swaps the layout.
	 */
	public byte type;
	/**
	 * Root of this panel's views. It stays null for a type that no case handles. In that case
	 * every findView returns null and no button gets a listener.
	 */
	View rootView;

	/**
	 * Sets up the panel for inputType. data is optional and only some types read it: as a name, an
	 * address or a packed title and text. It is null-checked only in cases 4, 8, 15 to 26, 27 to
	 * 29 and 37.
	 */
	public InputPanel(GameMain gameMain, int inputType, byte[] data, Screen returnScreen) {
		game = gameMain;
		nextScreen = returnScreen;
		type = (byte) inputType;
		// Each case inflates its own layout, looked up by resource name through
		// GameMain.resources.
		switch (inputType) {
		case 1:
			// Name entry. The LengthFilter stops typing after 6 characters, so the text onClick
			// reads is never longer than that.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.inputstring"), null, false);
			setLabelText("id.InputName_Lable", "输入名字(不超过6个字)");
			setLabelText("id.info", "");
			EditText editText = (EditText) (findView("id.inputName"));
			if (editText != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(6)};
				editText.setFilters(filters);
			}
			break;
		case 2:
			// Mail entry. The label, the length limit (6, 20 or 80) and the starting text all
			// depend on mailMode.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.inputstring"), null, false);
			TextView label = ((TextView) findView("id.InputName_Lable"));
			if (label != null) {
				editText = (EditText) (findView("id.inputName"));
				if (mailMode == 0) {
					label.setText("收件人");
					if (editText != null) {
						InputFilter filters[] = { new InputFilter.LengthFilter(6)};
						editText.setFilters(filters);
						editText.setText(recipientName);
					}
				} else if (mailMode == 1) {
					label.setText("标题");
					if (editText != null) {
						InputFilter filters[] = { new InputFilter.LengthFilter(20)};
						editText.setFilters(filters);
						editText.setText(mailTitle);
					}
				} else if (mailMode == 2) {
					label.setText("内容");
					if (editText != null) {
						InputFilter filters[] = { new InputFilter.LengthFilter(80)};
						editText.setFilters(filters);
						editText.setText(mailContent);
					}
				}
			}
			break;
		case 3:
		case 5:
			// Public chat. The spinner position and game.chatChannel are set from channelSelect. 1
			// gives position 1 and channel 1, 2 gives 2 and 6, 3 gives 3 and 7, 4 gives 4 and 4, 5
			// gives 0 and 3. Any other value shows position 1 and leaves chatChannel unchanged.
			// onClick maps spinner positions back to the same channels.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.chat"), null, false);
			Spinner channelSpinner = ((Spinner) findView("id.chat_channel"));
			if (game.channelSelect == 2) {
				channelSpinner.setSelection(2);
				game.chatChannel = 6;
			} else if (game.channelSelect == 1) {
				channelSpinner.setSelection(1);
				game.chatChannel = 1;
			} else if (game.channelSelect == 3) {
				channelSpinner.setSelection(3);
				game.chatChannel = 7;
			} else if (game.channelSelect == 4) {
				channelSpinner.setSelection(4);
				game.chatChannel = 4;
			} else if (game.channelSelect == 5) {
				channelSpinner.setSelection(0);
				game.chatChannel = 3;
			} else channelSpinner.setSelection(1);
			// An attached chat item goes into the content box as its name between "/i" and "i/"
			// markers. For example, an item named Sword becomes "/iSwordi/".
			if (game.chatItem != null) {
				setLabelText("id.input_content", new StringBuffer().append("/i").append(game.chatItem.name).append("i/").toString());
			}
			// The face, item and task buttons exist only in the chat layouts. onClick answers them
			// with actions 1219, 1126 and 1123 and does not close the panel's flow early.
			ImageButton faceButton = ((ImageButton) findView("id.face_Button"));
			if (faceButton != null) faceButton.setOnClickListener(this);
			ImageButton itemButton = ((ImageButton) findView("id.item_Button"));
			if (itemButton != null) itemButton.setOnClickListener(this);
			ImageButton taskButton = ((ImageButton) findView("id.task_Button"));
			if (taskButton != null) taskButton.setOnClickListener(this);
			break;
		case 4:
			// Private chat uses fixed channel 5. The target name is decoded from all of data, and
			// null data clears any earlier target.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.private_chat"), null, false);
			game.chatChannel = 5;
			// readString is given data.length as the length here. Other cases pass -1.
			if (data != null) game.chatTarget = ByteUtil.readString(data, 0, data.length);
			else game.chatTarget = null;
			if (game.chatTarget != null) setLabelText("id.inputName", game.chatTarget);
			if (game.chatItem != null) {
				setLabelText("id.input_content", new StringBuffer().append("/i").append(game.chatItem.name).append("i/").toString());
			}
			faceButton = ((ImageButton) findView("id.face_Button"));
			if (faceButton != null) faceButton.setOnClickListener(this);
			itemButton = ((ImageButton) findView("id.item_Button"));
			if (itemButton != null) itemButton.setOnClickListener(this);
			taskButton = ((ImageButton) findView("id.task_Button"));
			if (taskButton != null) taskButton.setOnClickListener(this);
			break;
		case 8:
			// Login form. The account and password are each limited to 16 characters. onClick has
			// no case for type 8, so OK leaves both fields for the caller.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.login"), null, false);
			EditText accText = ((EditText) findView("id.inputName"));
			if (accText != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(16)};
				accText.setFilters(filters);
			}
			EditText passwordText = ((EditText) findView("id.InputPassword"));
			if (passwordText != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(16)};
				passwordText.setFilters(filters);
			}
			// The account name is prefilled only when data is supplied.
			if (data == null) break;
			setLabelText("id.inputName", ByteUtil.readString(data, 0, -1));
			break;
		case 9:
			// Registration form. The three fields share the 16-character limit, and onClick also
			// checks the lower bound of 4.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.register"), null, false);
			accText = ((EditText) findView("id.inputName"));
			if (accText != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(16)};
				accText.setFilters(filters);
			}
			passwordText = ((EditText) findView("id.InputPassword"));
			if (passwordText != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(16)};
				passwordText.setFilters(filters);
			}
			EditText pwd2Text = ((EditText) findView("id.NewPassword"));
			if (pwd2Text != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(16)};
				pwd2Text.setFilters(filters);
			}
			break;
		case 10:
			// Recharge card form. The text in both labels depends on cardType (1 against any other
			// value) and on cardValue. rechargeIndex picks an entry from
			// GameStrings.rechargeDescriptions.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.charge"), null, false);
			setLabelText("id.info1", new StringBuffer().append("您选择的是 ").append(game.cardType == 1 ? "移动" : "联通").append(" 面额为 ").append(game.cardValue).append(" 的充值卡").toString());
			setLabelText("id.info2", new StringBuffer().append("您选择的是").append(game.cardType == 1 ? " 移动 " : " 联通 ").append(GameStrings.rechargeDescriptions[game.rechargeIndex]).append("\n").append(game.cardType == 1 ? "支持全国卡面额10元、20元、30元、50元、100元、300元、500元\n支持江苏地方卡面额30元、50元、100元\n支持浙江地方卡面额20元、30元、50元、100元\n支持辽宁地方卡面额50元、100元\n支持福建地方卡面额50元、100元\n为了确保您的个人利益，请不要使用非上述地区及面额的地区卡，建议使用全国卡进行充值。" : "支持全国卡面额10元、20元、30元、50元、100元、300元、500元\n为了您的个人利益请不要使用地区卡充值或非上述面值的全国卡充值。").toString());
			break;
		case 11:
			// Free-text entry of up to 60 characters. onClick has no case for 11, so the text goes
			// to the caller unchanged.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.inputstring"), null, false);
			setLabelText("id.InputName_Lable", "输入内容(不超过60个字)");
			setLabelText("id.info", "");
			editText = (EditText) (findView("id.inputName"));
			if (editText != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(60)};
				editText.setFilters(filters);
			}
			break;
		case 12:
			// Help question form. The caption is fixed, and OK sends the text with the type taken
			// from the QA_TypeSpin spinner.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.gm_question"), null, false);
			setLabelText("id.help_caption", "客服信息：\n邮件：support@service.example\n手机：12300000000\n");
			break;
		case 15:
		case 24:
		case 25:
		case 26:
			// One layout serves four password changes. Types 15 and 24 ask for old, new and
			// confirm. Type 26 asks for the account password and then the advanced password twice.
			// Type 25 asks for the advanced password and then a new account password twice. The
			// ranges in the labels match the limits onClick enforces.
			String pwdLab1 = "", pwdLab2 = "", pwdLab3 = "";
			if ((inputType != 24) && (inputType != 15)) {
				if (inputType == 26) {
					pwdLab1 = "账号密码(4~16位数字或字母)";
					pwdLab2 = "高级密码(6~12位数字或字母)";
					pwdLab3 = "确认高级密码(6~12位数字或字母)";
				} else if (inputType == 25) {
					pwdLab1 = "高级密码(6~12位数字或字母)";
					pwdLab2 = "新账号密码(4~16位数字或字母)";
					pwdLab3 = "确认新账号密码(4~16位数字或字母)";
				}
			} else {
				pwdLab1 = "原密码(4~16位数字或字母)";
				pwdLab2 = "新密码(4~16位数字或字母)";
				pwdLab3 = "新密码确认(4~16位数字或字母)";
			}
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.change_password"), null, false);
			if (data != null) setLabelText("id.inputName", ByteUtil.readString(data, 0, -1));
			setLabelText("id.Password_Lable", pwdLab1);
			setLabelText("id.NewPassword_Lable", pwdLab2);
			setLabelText("id.ConfirmPassword_Lable", pwdLab3);
			break;
		case 16:
			// Auto-medicine settings. An autoQuality of 0 or 1 both select the first quality
			// entry, because any other value is shown at autoQuality - 1.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.auto_medicine"), null, false);
			Spinner spinner = ((Spinner) findView("id.automed_quality"));
			if (spinner != null)
				if (ByteUtil.autoQuality == 0) spinner.setSelection(0);
				else spinner.setSelection(ByteUtil.autoQuality - 1);
			spinner = ((Spinner) findView("id.automed_hp"));
			if (spinner != null) spinner.setSelection(ByteUtil.autoHpSlot);
			spinner = ((Spinner) findView("id.automed_mp"));
			if (spinner != null) spinner.setSelection(ByteUtil.autoMpSlot);
			SeekBar seekBar = ((SeekBar) findView("id.automed_hp_per"));
			if (seekBar != null) {
				// The seek bar holds the percent minus 10. For example, an hpPercent of 80 gives
				// progress 70. onProgressChanged and onClick add the 10 back.
				seekBar.setProgress(ByteUtil.hpPercent - 10);
				seekBar.setOnSeekBarChangeListener(this);
			}
			setLabelText("id.hppercent_lable", new StringBuffer().append("剩余HP百分比 ").append(ByteUtil.hpPercent).append("%").toString());
			seekBar = ((SeekBar) findView("id.automed_mp_per"));
			if (seekBar != null) {
				seekBar.setProgress(ByteUtil.mpPercent - 10);
				seekBar.setOnSeekBarChangeListener(this);
			}
			setLabelText("id.mppercent_lable", new StringBuffer().append("剩余MP百分比 ").append(ByteUtil.mpPercent).append("%").toString());
			break;
		case 17:
			// Network choice. The radio button id is built from netType, so netType 1 checks
			// "id.net1".
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.net_select"), null, false);
			RadioGroup group = (RadioGroup) (findView("id.nettype_group"));
			if (group != null) {
				group.setOnCheckedChangeListener(this);
				int id = GameMain.resources.resId(new StringBuffer().append("id.net").append(ByteUtil.netType).toString());
				group.check(id);
				// Called directly because RadioGroup.check raises no change event when that button
				// is already checked. This way the info text is always filled in.
				onCheckedChanged(group, id);
			}
			break;
		case 18:
			// Salary quotas. The views are built in code rather than inflated. There is one row
			// for each relationTabs entry except index 0, so both arrays hold length - 1 entries.
			salaryInputs = new EditText[GameStrings.relationTabs.length - 1];
			TextView titleTexts[] = new TextView[GameStrings.relationTabs.length - 1];
			TextView header = new TextView(GameMain.activityHolder.getActivity());
			header.setText(new StringBuffer().append("帮会共有工资").append(GameMain.player.itemData.salaryTotal).append("\n请设置额度（上限9999）").toString());
			header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
			ScrollView scrollView = new ScrollView(GameMain.activityHolder.getActivity());
			LinearLayout layout = new LinearLayout(GameMain.activityHolder.getActivity());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(header);
			scrollView.addView(layout);
			// The pre-decrement makes the first pass use length - 1 and the last pass use 1. With
			// 4 tabs, rows for tabs 3, 2 and 1 are added in that order and stored at 2, 1 and 0.
			for (int i = GameStrings.relationTabs.length; --i > 0;) {
				titleTexts[i - 1] = new TextView(GameMain.activityHolder.getActivity());
				titleTexts[i - 1].setText(GameStrings.relationTabs[i]);
				titleTexts[i - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
				salaryInputs[i - 1] = new EditText(GameMain.activityHolder.getActivity());
				// Each field starts with the current quota at the same index as its row.
				salaryInputs[i - 1].setText(new StringBuffer().append(GameMain.player.itemData.salaryQuotas[i - 1]).toString());
				salaryInputs[i - 1].setInputType(8192);
				// Four digits caps an entry at 9999, the upper limit the header states.
				InputFilter filters[] = { new InputFilter.LengthFilter(4)};
				salaryInputs[i - 1].setFilters(filters);
				layout.addView(titleTexts[i - 1]);
				layout.addView(salaryInputs[i - 1]);
			}
			Button button1 = new Button(GameMain.activityHolder.getActivity());
			button1.setText("确定");
			// The buttons take the ids the inflated layouts use. This lets the wiring after the
			// switch and the id test in onClick treat them like any other form.
			button1.setId(GameMain.resources.resId("id.OK_Button"));
			layout.addView(button1);
			Button button2 = new Button(GameMain.activityHolder.getActivity());
			button2.setText("返回");
			button2.setId(GameMain.resources.resId("id.Return_Button"));
			layout.addView(button2);
			// The scroll view becomes the root, so findView searches the header, the rows and both
			// buttons.
			rootView = scrollView;
			break;
		case 19:
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.auctionseach"), null, false);
			// Auction search. The type spinner lists "all" first and then each of
			// GameMain.auctionTypes. onClick maps position p > 0 to auctionTypeIds[p - 1].
			Spinner typeSpinner = (Spinner) (findView("id.item_type"));
			String typeNames[] = new String[1];
			if (GameMain.auctionTypes != null) {
				typeNames = new String[GameMain.auctionTypes.length + 1];
				typeNames[0] = "全部";
				System.arraycopy(GameMain.auctionTypes, 0, typeNames, 1, GameMain.auctionTypes.length);
			} else {
				typeNames[0] = "全部";
			}
			ArrayAdapter adapter = new ArrayAdapter(GameMain.activityHolder.getActivity(),
					 android.R.layout.simple_spinner_item, typeNames);
			typeSpinner.setAdapter(adapter);
			break;
		case 20:
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.auction_setprice"), null, false);
			// Auction listing. The currency is always the first entry of currencyTypes.
			// prepareCurrency is called before the label that names it is built.
			byte moneyType = GameMain.player.auction.currencyTypes[0];
			GameMain.prepareCurrency(moneyType);
			setLabelText("id.info1", new StringBuffer().append("物品：").append(game.auctionItem.name).append("\n现有数量：").append(game.auctionItem.count).toString());
			String money = new StringBuffer().append("现有货币：").append(GameMain.currencyName(moneyType)).toString();
			// Only currency 0 shows the unit note and the fee line.
			if (moneyType == 0) {
				money = new StringBuffer().append(money).append("\n单位：金（1金=100银=10000铜）").toString();
				money = new StringBuffer().append(money).append("\n手续费为起拍价的").append(GameMain.player.auction.feePercent).append("% ,最低扣款1铜,不退还").toString();
			}
			setLabelText("id.info2", money);
			setLabelText("id.info3", new StringBuffer().append("拍卖时长（单位：小时,最短").append(GameMain.player.auction.minHours).append("小时,最长").append(GameMain.player.auction.maxHours).append("小时）").toString());
			EditText editCount = ((EditText) findView("id.input_count"));
			if (editCount != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(3)};
				editCount.setFilters(filters);
			}
			// Price fields allow 8 digits, or 5 for currency 0, because onClick multiplies
			// currency 0 prices by 10000. 99999 × 10000 = 999,990,000 still fits in an int.
			int filterLen = 8;
			if(moneyType == 0)
				filterLen = 5;
			EditText editPriceStart = ((EditText) findView("id.input_price"));
			if (editPriceStart != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(filterLen)};
				editPriceStart.setFilters(filters);
			}
			EditText editPriceHigh = ((EditText) findView("id.input_high_price"));
			if (editPriceHigh != null) {
				InputFilter filters[] = { new InputFilter.LengthFilter(filterLen)};
				editPriceHigh.setFilters(filters);
			}
			EditText editTime = ((EditText) findView("id.input_time"));
			if (editTime != null) {
				InputFilter filter[] = { new InputFilter.LengthFilter(3)};
				editTime.setFilters(filter);
			}
			break;
		case 21:
			// After-fight recovery. Both spinners start at the stored cure slots.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.set_afterfight"), null, false);
			setLabelText("id.info1", new StringBuffer().append("生命储值剩余：").append(GameMain.player.curHp).toString());
			setLabelText("id.info2", new StringBuffer().append("内力储值剩余：").append(GameMain.player.curMp).toString());
			spinner = ((Spinner) findView("id.cure_hp_spinner"));
			if (spinner != null) spinner.setSelection(ByteUtil.cureHpSlot);
			spinner = ((Spinner) findView("id.cure_mp_spinner"));
			if (spinner != null) spinner.setSelection(ByteUtil.cureMpSlot);
			break;
		case 22:
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.inputstring"), null, false);
			// Data layout: byte 3 holds the title length and the title starts at byte 4. After the
			// title come a 2-byte text length and then the text. For example, data[3] = 5 puts the
			// title at 4 to 8, the length at 9 to 10 and the text from 11. Bytes 0 to 2 are not
			// read.
			int alen = data[3] & 0xFF;
			String title = ByteUtil.readString(data, 4, alen);
			alen += 4;
			String text = ByteUtil.readString(data, alen + 2, ByteUtil.readNumber(data, alen, 2));
			setLabelText("id.InputName_Lable", title);
			setLabelText("id.info", text);
			break;
		case 23:
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.union_battle"), null, false);
			// Guild war prompt. The guild name is decoded from a copy of data.
			text = ByteUtil.readString(ByteUtil.copyBytes(data, 0, -1), 0, -1);
			setLabelText("id.info", new StringBuffer().append("将向帮会：").append(text).append(" 发起帮战！").toString());
			break;
		case 27:
			// Identity binding form. The account name is prefilled when data is present.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.accsafe_bind_id"), null, false);
			if (data == null) break;
			setLabelText("id.inputName", ByteUtil.readString(data, 0, -1));
			break;
		case 28:
		case 29:
			// Type 28 and type 29 share the freeze layout and differ only in the command onClick
			// sends.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.freeze"), null, false);
			if (data == null) break;
			setLabelText("id.inputName", ByteUtil.readString(data, 0, -1));
			break;
		case 30:
			// First step of turning the lock on. OK here does not send anything: it swaps in the
			// type 31 layout, where the passwords are entered.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.safe_lock"), null, false);
			setLabelText("id.InputName_Lable", "激活安全锁后可以开启物品保护功能，确保个人财产安全。每次登陆后第一次拍卖/交易/邮寄付费邮件/贩卖物品/丢弃物品/打造/炼化/强化/消费天空币和工资时，需要输入安全锁密码。\n是否激活？");
			setLabelText("id.OK_Button", "激活");
			setLabelText("id.Return_Button", "取消");
			break;
		case 31:
			// Lock password setup. It needs a current password plus a new one entered twice.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.safe_lock_set"), null, false);
			setLabelText("id.InputName_Lable", "激活安全锁后可以开启物品保护功能，确保个人财产安全。每次登陆后第一次拍卖/交易/邮寄付费邮件/贩卖物品/丢弃物品/打造/炼化/强化/消费天空币和工资时，需要输入安全锁密码。\n是否激活？");
			break;
		case 32:
			// Unlock for the session. It needs only the current lock password.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.safe_lock_input"), null, false);
			setLabelText("id.InputName_Lable", "解除安全锁后，拍卖/交易/贩卖物品/丢弃道具/打造/炼化/强化/消费天空币和工资将不再需要输入安全锁密码。您可以自由的交易和消费了，您下线后安全锁将自动开启。");
			setLabelText("id.OK_Button", "解除");
			break;
		case 33:
			// First step of turning the lock off. OK swaps in the type 34 password entry.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.safe_lock"), null, false);
			setLabelText("id.InputName_Lable", "安全锁关闭后将不在对您的个人财产进行保护，每次登陆后进行拍卖/交易/邮寄付费邮件/贩卖物品/丢弃物品/打造/炼化/强化/消费天空币和工资时，不再需要输入安全锁密码。\n是否关闭？");
			setLabelText("id.OK_Button", "关闭");
			setLabelText("id.Return_Button", "取消");
			break;
		case 34:
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.safe_lock_input"), null, false);
			setLabelText("id.InputName_Lable", "安全锁关闭后将不在对您的个人财产进行保护，每次登陆后进行拍卖/交易/邮寄付费邮件/贩卖物品/丢弃物品/打造/炼化/强化/消费天空币和工资时，不再需要输入安全锁密码。\n是否关闭？");
			setLabelText("id.Return_Button", "取消");
			break;
		case 35:
		case 36:
			// Own-shop price entry. Type 36 also selects the current currency: moneyType 0 selects
			// position 0, 100 selects position 1, and any other value leaves the spinner as it
			// was.
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.ownshop_setprice"), null, false);
			setLabelText("id.info1", new StringBuffer().append("物品：").append(game.auctionItem.name).append("\n现有数量：").append(game.auctionItem.count).toString());
			setLabelText("id.info2", "货币类型");
			setLabelText("id.TextView02", "物品单价");
			if (inputType == 36) {
				Spinner moneyTypeSpinner = (Spinner) (findView("id.input_money_type"));
				if (game.auctionItem.moneyType == 0) moneyTypeSpinner.setSelection(0);
				else if (game.auctionItem.moneyType == 100) moneyTypeSpinner.setSelection(1);
			}
			break;
		case 37:
			rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.web_view"), null, false);
			setLabelText("id.Return_Button", "返回游戏");
			// data is the page's address. Links open inside the view, so back can step through its
			// history.
			WebView webView = (WebView) findView("id.webView");
			if ((webView != null) && (data != null)) {
				webView.setWebViewClient(new WebViewClient());
				webView.loadUrl(ByteUtil.readString(data, 0, -1));
			}
			break;
		}
		// Runs for every layout, so any OK or Return button found routes to onClick. Layouts
		// without them simply get no listener.
		if (rootView != null) {
			Button okBtn = ((Button) findView("id.OK_Button"));
			if (okBtn != null) okBtn.setOnClickListener(this);
			okBtn = ((Button) findView("id.Return_Button"));
			if (okBtn != null) okBtn.setOnClickListener(this);
		}
	}

	/**
	 * Turns a resource name into an id and searches rootView for it. Returns null when rootView is
	 * null, when the lookup throws, or when no view has that id, so every caller must check for
	 * null.
	 */
	public final View findView(String idName) {
		if (rootView != null) {
			try {
				int id = GameMain.resources.resId(idName);
				return rootView.findViewById(id);
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Works on any TextView, including EditText and Button. The code uses it to prefill edit boxes
	 * and rename buttons. Returns false when the view is missing.
	 */
	public final boolean setLabelText(String idName, String text) {
		boolean result = false;
		TextView label = (TextView) findView(idName);
		if (label != null) {
			label.setText(text);
			result = true;
		}
		return result;
	}

	/**
	 * Returns -1 when the view is missing or nothing is selected. Callers either clamp this to 0
	 * or add 1 to it.
	 */
	public final int getSelectedIndex(String idName) {
		AdapterView spinner = (AdapterView) findView(idName);
		if ((spinner != null) && (spinner.getSelectedItemPosition() != -1)) return spinner.getSelectedItemPosition();
		return -1;
	}

	/**
	 * A missing view reads as "", so length checks treat an absent field as empty.
	 */
	public final String getInputText(String idName) {
		TextView textView = (TextView) findView(idName);
		if (textView != null) return textView.getText().toString();
		return "";
	}

	/**
	 * Reacts only to the network group and shows a note for net0, net1 or net2. Any other checked
	 * id leaves the info text as it was.
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == GameMain.resources.resId("id.nettype_group"))
			if (checkedId == GameMain.resources.resId("id.net0")) setLabelText("id.info", "CMNET，即移动互联网，联网速度较快，移动用户推荐，但少数手机不支持这种连接。");
			else if (checkedId == GameMain.resources.resId("id.net1")) setLabelText("id.info", "CMWAP，即移动梦网，会自动使用代理服务器，大多数手机默认连接方式，但此方法有时会很慢，此时请尝试选择CMNET。");
			else if (checkedId == GameMain.resources.resId("id.net2")) setLabelText("id.info", "UNINET，联通和电信用户推荐使用。");
	}

	/**
	 * Adds back the 10 the constructor took off, so progress 0 shows 10% and progress 70 shows
	 * 80%.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == GameMain.resources.resId("id.automed_hp_per")) setLabelText("id.hppercent_lable", new StringBuffer().append("剩余HP百分比 ").append(progress + 10).append("%").toString());
		else if (seekBar.getId() == GameMain.resources.resId("id.automed_mp_per")) setLabelText("id.mppercent_lable", new StringBuffer().append("剩余MP百分比 ").append(progress + 10).append("%").toString());
	}

	/**
	 * Required by SeekBar.OnSeekBarChangeListener; nothing happens at the start or end of a drag.
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * On OK, each type checks its fields, and any failed check returns at once. That keeps the
	 * panel open and skips the closing steps, including clearing GameMain.busy. Branches that send
	 * a request themselves set submitInput to false. The others let GameMain.inputSubmitted tell
	 * the caller to read the fields.
	 */
	@Override
	public final void onClick(View view) {
		// Only the safe-lock first steps clear this, so the panel stays up with its new layout.
		boolean gotoReturn = true;
		// stays true when the entered input is left for the caller to process
		boolean submitInput = true;
		// Starts at 4 and is reused as the chat channel and the question type before being packed
		// into a request.
		byte chatChannel = 4;
		if (view.getId() == GameMain.resources.resId("id.OK_Button")) {
			switch (type) {
			case 1:
				// Removes carriage returns and line feeds, then writes the result back into the
				// field for the caller. For example, "ab\ncd" becomes "abcd".
				String accountName = getInputText("id.inputName");
				if ((accountName == null) || (accountName.length() == 0)) return;
				if (accountName.length() > 0) {
					int index = 0, newIndex = 0;
					char srcChars[] = accountName.toCharArray();
					char destChars[] = new char[srcChars.length];
					while (index != srcChars.length) {
						char character = srcChars[(index++)];
						if ((character != '\r') && (character != '\n')) destChars[(newIndex++)] = character;
					}
					// If every character was a line break, newIndex stays 0 and destChars[0] keeps
					// its default '\0', so nothing is written and the panel stays open.
					if (destChars[0] == 0) return;
					setLabelText("id.inputName", new String(destChars, 0, newIndex));
				}
				break;
			case 2:
				// The text is kept in the static mail field that mailMode picks.
				if (mailMode == 0) recipientName = getInputText("id.inputName");
				else if (mailMode == 1) mailTitle = getInputText("id.inputName");
				else if (mailMode == 2) mailContent = getInputText("id.inputName");
				break;
			case 3:
			case 4:
			case 5:
				// Chat send. Empty content is refused before any channel or target is chosen.
				if (getInputText("id.input_content").length() == 0) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "不能发送空内容。", Toast.LENGTH_SHORT).show();
					return;
				}
				// The channel starts from game.chatChannel. For types 3 and 5 the spinner
				// overrides it with the same mapping the constructor uses, and an unmatched index
				// keeps it. Type 4 keeps channel 5 and needs a recipient name.
				chatChannel = (byte) game.chatChannel;
				if (type != 4) {
					int chatIdx = getSelectedIndex("id.chat_channel");
					if (chatIdx == 0) chatChannel = 3;
					if (chatIdx == 1) chatChannel = 1;
					if (chatIdx == 2) chatChannel = 6;
					if (chatIdx == 3) chatChannel = 7;
					if (chatIdx == 4) chatChannel = 4;
					game.chatTarget = null;
				} else {
					if (getInputText("id.inputName").length() == 0) {
						Toast.makeText(GameMain.activityHolder.getActivity(), "请输入接收人名字。", Toast.LENGTH_SHORT).show();
						return;
					}
					game.chatTarget = getInputText("id.inputName");
				}
				// The chat goes out directly, so the caller is not flagged.
				game.sendChat(chatChannel, game.chatMode, game.chatTarget, getInputText("id.input_content"));
				game.refresh();
				submitInput = false;
				break;
			case 9:
				// Registration checks run in order: all three fields filled, account name 4 to 16
				// characters, password 4 to 16, and the two passwords equal. Only then does the
				// caller get the input.
				if (getInputText("id.inputName").equals("") || getInputText("id.InputPassword").equals("") || getInputText("id.NewPassword").equals("")) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请分别输入账户名、密码和确认密码。", Toast.LENGTH_SHORT).show();
					return;
				}
				accountName = getInputText("id.inputName");
				if ((accountName == null) || (accountName.length() < 4) || (accountName.length() > 16)) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "账户名长度必须在4-16个字符之间。", Toast.LENGTH_SHORT).show();
					return;
				}
				String password = getInputText("id.InputPassword");
				if ((password == null) || (password.length() < 4) || (password.length() > 16)) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "密码长度必须在4-16个字符之间。", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!password.equals(getInputText("id.NewPassword"))) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "两次输入的密码不一致。", Toast.LENGTH_SHORT).show();
					return;
				}
				break;
			case 10:
				if ((getInputText("id.input_card").length() == 0) || (getInputText("id.input_cardpass").length() == 0)) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请分别输入充值卡号和密码。", Toast.LENGTH_SHORT).show();
					return;
				}
				// Both strings are unescaped and then turned into bytes before packing.
				String card = ByteUtil.unescape(getInputText("id.input_card"));
				String cardPass = ByteUtil.unescape(getInputText("id.input_cardpass"));
				byte cardBytes[] = ByteUtil.toBytes(card, 0, -1);
				byte passBytes[] = ByteUtil.toBytes(cardPass, 0, -1);
				// Layout: [0] card kind, [1..2] card value, [3] card length, the card bytes, then
				// the password length and the password bytes. With a 10-byte card and an 8-byte
				// password the array is 23 bytes: the password length sits at 14 and the password
				// starts at 15.
				byte data[] = new byte[4 + 1 + cardBytes.length + passBytes.length];
				// cardType 3 is sent as 12. Any cardType other than 1, 2 or 3 leaves byte 0 at 0.
				if (game.cardType == 1) data[0] = 1;
				else if (game.cardType == 2) data[0] = 2;
				else if (game.cardType == 3) data[0] = 12;
				ByteUtil.writeNumber(game.cardValue, 2, data, 1);
				data[3] = (byte) cardBytes.length;
				System.arraycopy(cardBytes, 0, data, 4, cardBytes.length);
				data[(4 + cardBytes.length)] = (byte) passBytes.length;
				System.arraycopy(passBytes, 0, data, 4 + cardBytes.length + 1, passBytes.length);
				GameMain.sender.buildBytesMsg(1843, data);
				game.refresh();
				submitInput = false;
				break;
			case 12:
				if (getInputText("id.inputName").length() == 0) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请输入内容。", Toast.LENGTH_SHORT).show();
					return;
				}
				// The question type is the spinner position plus 1. A missing selection (-1) gives
				// 0, which becomes 1.
				chatChannel = (byte) (getSelectedIndex("id.QA_TypeSpin") + 1);
				if (chatChannel <= 0) chatChannel = 1;
				String content = getInputText("id.inputName");
				content = ByteUtil.unescape(content);
				byte msgBytes[] = ByteUtil.toBytes(content, 0, -1);
				byte sendData[];
				// Payload: [0] type, [1..2] byte length, then the text. If toBytes returns null, a
				// 3-byte payload with length 0 is sent instead.
				if (msgBytes != null) {
					sendData = new byte[3 + msgBytes.length];
					sendData[0] = chatChannel;
					ByteUtil.writeNumber(msgBytes.length, 2, sendData, 1);
					System.arraycopy(msgBytes, 0, sendData, 3, msgBytes.length);
				} else {
					sendData = new byte[3];
					sendData[0] = chatChannel;
					ByteUtil.writeNumber(0L, 2, sendData, 1);
				}
				GameMain.sender.buildBytesMsg(1841, sendData);
				game.refresh();
				submitInput = false;
				break;
			case 15:
			case 24:
			case 25:
			case 26:
				// Every type requires an account name of 4 to 16 characters. Type 26 narrows the
				// new password to 6 to 12, and type 25 narrows the current password to 6 to 12.
				// The message shown follows from whether the failing limit is below 16.
				int minPwdLen = 4, maxPwdLen = 16, minNewPwdLen = 4, maxNewPwdLen = 16;
				if (type == 26) {
					maxNewPwdLen = 12;
					minNewPwdLen = 6;
				}
				if (type == 25) {
					maxPwdLen = 12;
					minPwdLen = 6;
				}
				if ((getInputText("id.inputName").length() == 0) || (getInputText("id.InputPassword").length() == 0) || (getInputText("id.NewPassword").length() == 0)) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请分别输入账户名、密码和确认密码。", Toast.LENGTH_SHORT).show();
					return;
				}
				accountName = getInputText("id.inputName");
				if ((accountName.length() < 4) || (accountName.length() > 16)) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "账户名长度应该在4-16个字符之间。", Toast.LENGTH_SHORT).show();
					return;
				}
				password = getInputText("id.InputPassword");
				if ((password.length() < minPwdLen) || (password.length() > maxPwdLen)) {
					if (maxPwdLen < 16) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "高级密码长度应该在6-12个字符之间。", Toast.LENGTH_SHORT).show();
						return;
					}
					 Toast.makeText(GameMain.activityHolder.getActivity(), "密码长度应该在4-16个字符之间。", Toast.LENGTH_SHORT).show();
					return;
				}
				String newPwd = getInputText("id.NewPassword");
				if ((newPwd.length() < minNewPwdLen) || (newPwd.length() > maxNewPwdLen)) {
					if (maxNewPwdLen < 16) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "高级密码长度应该在6-12个字符之间。", Toast.LENGTH_SHORT).show();
						return;
					}
					 Toast.makeText(GameMain.activityHolder.getActivity(), "密码长度应该在4-16个字符之间。", Toast.LENGTH_SHORT).show();
					return;
				}

				// Only the new password is compared with the confirmation field.
				if (!newPwd.equals(getInputText("id.ConfirmPassword"))) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "两次输入的密码不一致。", Toast.LENGTH_SHORT).show();
					return;
				}
				// accountName is stored as typed, while the request carries the unescaped bytes.
				game.accountName = getInputText("id.inputName");
				accountName = ByteUtil.unescape(getInputText("id.inputName"));
				byte encAccName[] = ByteUtil.toBytes(accountName, 0, -1);
				password = ByteUtil.unescape(getInputText("id.InputPassword"));
				byte encPwdBytes[] = ByteUtil.toBytes(password, 0, -1);
				newPwd = ByteUtil.unescape(getInputText("id.NewPassword"));
				byte newPwdBytes[] = ByteUtil.toBytes(newPwd, 0, -1);
				// The account request is prepared and the dirty flag set only when there is no
				// server info or its version is below 1100.
				if ((GameMain.serverInfo == null) || (GameMain.serverInfo.version < 1100)) {
					game.prepareAccountRequest();
					GameMain.dirtyFlag = true;
				}
				// Three length-prefixed fields: account, current password, new password. With 5, 6
				// and 8 bytes the array is 1+5+1+6+1+8 = 22 bytes. The command is 1015 for types
				// 15 and 24, 1019 for 26 and 1021 for 25.
				data = new byte[1 + encAccName.length + 1 + encPwdBytes.length + 1 + newPwdBytes.length];
				data[0] = (byte) encAccName.length;
				System.arraycopy(encAccName, 0, data, 1, encAccName.length);
				data[(1 + encAccName.length)] = (byte) encPwdBytes.length;
				System.arraycopy(encPwdBytes, 0, data, 1 + encAccName.length + 1, encPwdBytes.length);
				data[(1 + encAccName.length + 1 + encPwdBytes.length)] = (byte) newPwdBytes.length;
				System.arraycopy(newPwdBytes, 0, data, 1 + encAccName.length + 1 + encPwdBytes.length + 1, newPwdBytes.length);
				int cmd = 0;
				if ((type == 24) || (type == 15)) cmd = 1015;
				else if (type == 26) cmd = 1019;
				else if (type == 25) cmd = 1021;
				GameMain.sender.buildBytesMsg(cmd, data);
				game.refresh();
				submitInput = false;
				break;
			case 16:
				// 11 bytes: two fixed leading bytes, the quality position + 1, then tag/value
				// pairs with tag 1 the HP slot, 2 the HP percent, 3 the MP slot and 4 the MP
				// percent. Missing spinners count as position 0, and a missing seek bar sends 80.
				data = new byte[11];
				data[0] = 5;
				data[1] = 6;
				int slotIdx = getSelectedIndex("id.automed_quality");
				if (slotIdx < 0) slotIdx = 0;
				data[2] = (byte) (slotIdx + 1);
				slotIdx = getSelectedIndex("id.automed_hp");
				if (slotIdx < 0) slotIdx = 0;
				data[3] = 1;
				data[4] = (byte) slotIdx;
				int per = 80;
				SeekBar seek = (SeekBar) findView("id.automed_hp_per");
				if (seek != null) per = seek.getProgress() + 10;
				data[5] = 2;
				data[6] = (byte) per;
				slotIdx = getSelectedIndex("id.automed_mp");
				if (slotIdx < 0) slotIdx = 0;
				data[7] = 3;
				data[8] = (byte) slotIdx;
				per = 80;
				seek = (SeekBar) findView("id.automed_mp_per");
				if (seek != null) per = seek.getProgress() + 10;
				data[9] = 4;
				data[10] = (byte) per;
				GameMain.sender.buildBytesMsg(1857, data);
				game.refresh();
				submitInput = false;
				break;
			case 17:
				// The network type is the checked button's child index minus 1. With nothing
				// checked the index is -1, giving -2. Any result below 0 is stored as 1, the value
				// that also turns on useWapProxy. The settings are saved and the caller is
				// flagged.
				int selectedNetId = -1;
				RadioGroup group = (RadioGroup) findView("id.nettype_group");
				if ((group != null) && (group.getCheckedRadioButtonId() >= 0)) selectedNetId = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
				--selectedNetId;
				ByteUtil.netType = (byte) selectedNetId;
				if (ByteUtil.netType < 0) ByteUtil.netType = 1;
				if (ByteUtil.netType == 1) NetworkSession.useWapProxy = true;
				else NetworkSession.useWapProxy = false;
				ByteUtil.saveSettings();
				break;
			case 18:
				// Checks each quota field from last to first. Empty fields pass. A field that
				// fails to parse or parses below 0 shows the same message and keeps the panel
				// open. The caller then reads salaryInputs.
				for (int i = GameStrings.relationTabs.length - 1; i > 0; --i) {
					try {
						if ((salaryInputs[(i - 1)].getText().toString() != null) && (salaryInputs[(i - 1)].getText().toString().length() != 0) && (Integer.parseInt(salaryInputs[(i - 1)].getText().toString()) < 0)) {
							Toast.makeText(GameMain.activityHolder.getActivity(), "请输入大于0的整数", Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (Exception e) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "请输入大于0的整数", Toast.LENGTH_SHORT).show();
						return;
					}
				}
				break;
			case 19:
				// Works out how many item slots fit across the screen. The slot size is the larger
				// of the icon frame height + 2 and slotWidth. For example, width 480, frame 143
				// height 30, slotWidth 40 and slot size 40 give (480 - 60 - 32 - 160) / 40 = 5.
				int slotSize = GameMain.itemIcons.frames[0].height() + 2;
				if (GameMain.slotWidth > slotSize) slotSize = GameMain.slotWidth;
				int normalSlotSize = GameMain.uiImages.frames[143].height();
				game.itemSlots = (byte) ((GameMain.screenWidth - 60 - (normalSlotSize + 2) - GameMain.slotWidth * 4) / slotSize);
				String itemName = getInputText("id.inputName");
				byte nameBytes[] = ByteUtil.toBytes(ByteUtil.unescape(itemName), 0, -1);
				// Empty level fields are set to "0" so the parse below succeeds. Because of this,
				// whenever both level views exist the long request form is built even with no name
				// or type.
				if (getInputText("id.item_high_level").length() == 0) setLabelText("id.item_high_level", "0");
				if (getInputText("id.item_low_level").length() == 0) setLabelText("id.item_low_level", "0");
				try {
					if ((Integer.parseInt(getInputText("id.item_high_level")) < 0) || (Integer.parseInt(getInputText("id.item_low_level")) < 0)) {
						Toast.makeText(GameMain.activityHolder.getActivity(), "请输入大于或等于0的整数。", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请输入大于或等于0的整数。", Toast.LENGTH_SHORT).show();
					return;
				}
				if (((nameBytes != null) && (nameBytes.length > 0)) || (getSelectedIndex("id.item_type") > 0) || (getInputText("id.item_high_level").length() != 0) || (getInputText("id.item_low_level").length() != 0)) {
					// Long form, 12 bytes plus the name: [3] is 1, [4] the name length, then the
					// name, item type, one skipped byte, quality, two skipped bytes, low level and
					// high level. With a 4-byte name the array is 16 bytes: type at 9, quality at
					// 11, low at 14, high at 15. With no name they fall at 5, 7, 10 and 11.
					int dataSize = 12;
					if ((nameBytes != null) && (nameBytes.length > 0)) dataSize += nameBytes.length;
					data = new byte[dataSize];
					data[3] = 1;
					int offset = 5;
					if (nameBytes != null) {
						data[4] = (byte) nameBytes.length;
						System.arraycopy(nameBytes, 0, data, 5, nameBytes.length);
						offset += nameBytes.length;
					} else data[4] = 0;
					slotIdx = getSelectedIndex("id.item_type");
					byte itemType = 0;
					if (slotIdx > 0) {
						// Spinner position 0 is "all" and sends type 0. Later positions index
						// auctionTypeIds one lower.
						itemType = GameMain.auctionTypeIds[(slotIdx - 1)];
					}
					data[(offset++)] = itemType;
					offset++;
					slotIdx = getSelectedIndex("id.item_quality");
					if (slotIdx < 0) slotIdx = 0;
					data[(offset++)] = (byte) slotIdx;
					offset += 2;
					data[(offset++)] = (byte) (Integer.parseInt(getInputText("id.item_low_level")));
					data[offset] = (byte) (Integer.parseInt(getInputText("id.item_high_level")));
				} else data = new byte[4];
				// Bytes 0 to 1 get 1 on both forms. Byte 2 is the page count times itemSlots,
				// which rounds totalSlots down to a whole number of rows. For example, 20 slots in
				// rows of 6 gives pendingCount 3 and 18.
				ByteUtil.writeNumber(1L, 2, data, 0);
				game.pendingCount = (byte) (game.totalSlots / game.itemSlots);
				data[2] = (byte) (game.pendingCount * game.itemSlots);
				game.pendingItems = data;
				byte packet[] = GameMain.sender.buildPayload((short) game.itemKey, GameMain.player.key, data, 1661);
				// The reply is matched by the serial in packet[5]. That serial is stored so later
				// pages use the same search, and the page and selection reset to the first result.
				GameMain.sender.storePending(1661, packet[5], packet, 30000);
				GameMain.player.auctionSerials[0] = packet[5];
				if (GameMain.player.auction != null) {
					GameMain.player.auction.currentPage[0] = 1;
					GameMain.player.auction.selectedIndex[0] = 0;
				}
				// Clears the game flag, redraws and posts action 1205 after the search has been
				// queued.
				game.flag = false;
				game.refresh();
				game.sendAction(1205);
				submitInput = false;
				break;
			case 20:
				try {
					// First pass: each field that is filled must parse to 0 or more. A non-number
					// or negative value in any of them gives one shared message.
					if (((getInputText("id.input_count").length() != 0) && (Integer.parseInt(getInputText("id.input_count")) < 0)) || ((getInputText("id.input_price").length() != 0) && (Integer.parseInt(getInputText("id.input_price")) < 0)) || ((getInputText("id.input_high_price").length() != 0) && (Integer.parseInt(getInputText("id.input_high_price")) < 0)) || ((getInputText("id.input_time").length() != 0) && (Integer.parseInt(getInputText("id.input_time")) < 0))) {
						Toast.makeText(GameMain.activityHolder.getActivity(), "请输入大于或等于0的整数。", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请输入大于或等于0的整数。", Toast.LENGTH_SHORT).show();
					return;
				}
				// Second pass: count, start price and buy-now price are required and must be above
				// 0, and the buy-now price must exceed the start price.
				if ((getInputText("id.input_count").length() == 0) || (Integer.parseInt(getInputText("id.input_count")) <= 0)) {
					Toast.makeText(GameMain.activityHolder.getActivity(), "请填写出售商品的数量。", Toast.LENGTH_SHORT).show();
					return;
				}
				if ((getInputText("id.input_price").length() == 0) || (Integer.parseInt(getInputText("id.input_price")) <= 0)) {
					Toast.makeText(GameMain.activityHolder.getActivity(), "请填写拍卖价，且不能为0。", Toast.LENGTH_SHORT).show();
					return;
				}
				if ((getInputText("id.input_high_price").length() == 0) || (Integer.parseInt(getInputText("id.input_high_price")) <= 0)) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请填写一口价，且不能为0。", Toast.LENGTH_SHORT).show();
					return;
				}
				if (Integer.parseInt(getInputText("id.input_price")) >= Integer.parseInt(getInputText("id.input_high_price"))) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "为了保证您的利益，一口价必须高于拍卖价。", Toast.LENGTH_SHORT).show();
					return;
				}
				if (getInputText("id.input_time").length() == 0) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请填写拍卖时长。", Toast.LENGTH_SHORT).show();
					return;
				}
				// An out-of-range duration is replaced with the nearest bound and the panel stays
				// open so the user can confirm again. For example, with a minimum of 8, entering 2
				// writes 8.
				if (Integer.parseInt(getInputText("id.input_time")) < GameMain.player.auction.minHours) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "拍卖时长小于最短时长，默认帮你填入最短时长！", Toast.LENGTH_SHORT).show();
					setLabelText("id.input_time", Integer.toString(GameMain.player.auction.minHours));
					return;
				}
				if (Integer.parseInt(getInputText("id.input_time")) > GameMain.player.auction.maxHours) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "拍卖时长大于最大时长，默认帮你填入最大时长！", Toast.LENGTH_SHORT).show();
					setLabelText("id.input_time", Integer.toString(GameMain.player.auction.maxHours));
					return;
				}
				// 19-byte layout: [0] slot-1, [1] that slot's code, [2] position, [3..6] item
				// id, [7..8] count, [9] currency (6 is sent as 100), [10..13] start price,
				// [14..17] buy-now price, [18] hours.
				data = new byte[1 + 1 + 1 + 4 + 2 + 1 + 4 + 4 + 1];
				data[0] = (byte) (game.auctionItem.slot - 1);
				data[1] = GameMain.player.slotCodes[(game.auctionItem.slot - 1)];
				data[2] = (byte) game.auctionItem.pos;
				ByteUtil.writeNumber(game.auctionItem.id, 4, data, 3);
				ByteUtil.writeNumber(Integer.parseInt(getInputText("id.input_count")), 2, data, 7);
				data[9] = GameMain.player.auction.currencyTypes[0];
				if (data[9] == 6) data[9] = 100;
				// Currency 0 prices are multiplied by 10000, so entering 3 sends 30000. Other
				// currencies are sent as entered.
				int mul = 1;
				if (data[9] == 0) mul = 10000;
				ByteUtil.writeNumber(Integer.parseInt(getInputText("id.input_price")) * mul, 4, data, 10);
				ByteUtil.writeNumber(Integer.parseInt(getInputText("id.input_high_price")) * mul, 4, data, 14);
				data[(data.length - 1)] = (byte) Integer.parseInt(getInputText("id.input_time"));
				GameMain.sender.buildPayload((short) game.itemKey, GameMain.player.key, data, 1663);
				game.refresh();
				submitInput = false;
				break;
			case 21:
				// 5 bytes: a leading 2 and then tag/value pairs, tag 7 for the HP cure slot and
				// tag 8 for the MP cure slot. It uses the same command 1857 as type 16, which uses
				// tags 1 to 4.
				data = new byte[5];
				data[0] = 2;
				slotIdx = getSelectedIndex("id.cure_hp_spinner");
				if (slotIdx < 0) slotIdx = 0;
				data[1] = 7;
				data[2] = (byte) slotIdx;
				slotIdx = getSelectedIndex("id.cure_mp_spinner");
				if (slotIdx < 0) slotIdx = 0;
				data[3] = 8;
				data[4] = (byte) slotIdx;
				GameMain.sender.buildBytesMsg(1857, data);
				game.refresh();
				submitInput = false;
				break;
			case 22:
				// Only emptiness is checked; the caller reads the text.
				if (getInputText("id.inputName").length() == 0) {
					Toast.makeText(GameMain.activityHolder.getActivity(), "输入不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				break;
			case 23:
				// An empty guild war entry is filled with a fixed placeholder before the caller
				// reads it.
				if (getInputText("id.inputName").length() == 0) setLabelText("id.inputName", "无");
				break;
			case 27:
				// Needs the account and password first, then a real name and an ID number entered
				// twice with both matching.
				if ((getInputText("id.inputName").length() != 0) && (getInputText("id.InputPassword").length() != 0)) {
					if (getInputText("id.RealName").length() == 0) {
						Toast.makeText(GameMain.activityHolder.getActivity(), "请输入您的真实姓名，与有效证件一致。", Toast.LENGTH_SHORT).show();
						return;
					}
					if (getInputText("id.AccID").length() == 0) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "请输入您有效证件号码。", Toast.LENGTH_SHORT).show();
						return;
					}
					if (!getInputText("id.AccID").equals(getInputText("id.Confirm_AccID"))) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "两次输入的证件号码不一致。", Toast.LENGTH_SHORT).show();
						return;
					}
					game.accountName = getInputText("id.inputName");
					accountName = ByteUtil.unescape(getInputText("id.inputName"));
					encAccName = ByteUtil.toBytes(accountName, 0, -1);
					password = ByteUtil.unescape(getInputText("id.InputPassword"));
					encPwdBytes = ByteUtil.toBytes(password, 0, -1);
					byte realNameBytes[] = ByteUtil.toBytes(ByteUtil.unescape(getInputText("id.RealName")), 0, -1);
					byte accIDBytes[] = ByteUtil.toBytes(ByteUtil.unescape(getInputText("id.AccID")), 0, -1);
					game.prepareAccountRequest();
					GameMain.dirtyFlag = true;
					// Account, password and real name are length-prefixed. They are followed by an
					// ID type byte (spinner position + 1, or 0 with no selection) and the
					// length-prefixed ID number. Unlike the password change, the account request
					// is always prepared here. The command is 1022.
					data = new byte[1 + encAccName.length + 1 + encPwdBytes.length + 1 + realNameBytes.length + 1 + 1 + accIDBytes.length];
					data[0] = (byte) encAccName.length;
					System.arraycopy(encAccName, 0, data, 1, encAccName.length);
					data[(1 + encAccName.length)] = (byte) encPwdBytes.length;
					System.arraycopy(encPwdBytes, 0, data, 1 + encAccName.length + 1, encPwdBytes.length);
					data[(1 + encAccName.length + 1 + encPwdBytes.length)] = (byte) realNameBytes.length;
					System.arraycopy(realNameBytes, 0, data, 1 + encAccName.length + 1 + encPwdBytes.length + 1, realNameBytes.length);
					slotIdx = 1 + encAccName.length + 1 + encPwdBytes.length + 1 + realNameBytes.length;
					Spinner accSpinner = (Spinner) findView("id.acc_type");
					if ((accSpinner == null) || (accSpinner.getSelectedItemPosition() == -1)) data[(slotIdx++)] = 0;
					else data[(slotIdx++)] = (byte) (accSpinner.getSelectedItemPosition() + 1);
					data[(slotIdx++)] = (byte) accIDBytes.length;
					System.arraycopy(accIDBytes, 0, data, slotIdx, accIDBytes.length);
					GameMain.sender.buildBytesMsg(1022, data);
					game.refresh();
					submitInput = false;
					break;
				}
				// Reached when the account name or password is empty.
				Toast.makeText(GameMain.activityHolder.getActivity(), "请输入用户名和高级密码。", Toast.LENGTH_SHORT).show();
				return;
			case 28:
			case 29:
				// Same checks as type 27 without the real name or ID type. The payload is account,
				// password and ID, each length-prefixed. The command is 1024, or 1025 for type 29.
				if ((getInputText("id.inputName").length() != 0) && (getInputText("id.InputPassword").length() != 0)) {
					if (getInputText("id.AccID").length() == 0) {
						Toast.makeText(GameMain.activityHolder.getActivity(), "请输入有效证件号码。", Toast.LENGTH_SHORT).show();
						return;
					}
					accountName = ByteUtil.unescape(getInputText("id.inputName"));
					encAccName = ByteUtil.toBytes(accountName, 0, -1);
					password = ByteUtil.unescape(getInputText("id.InputPassword"));
					encPwdBytes = ByteUtil.toBytes(password, 0, -1);
					byte accIDBytes[] = ByteUtil.toBytes(ByteUtil.unescape(getInputText("id.AccID")), 0, -1);
					game.prepareAccountRequest();
					GameMain.dirtyFlag = true;
					data = new byte[1 + encAccName.length + 1 + encPwdBytes.length + 1 + accIDBytes.length];
					data[0] = (byte) encAccName.length;
					System.arraycopy(encAccName, 0, data, 1, encAccName.length);
					data[(1 + encAccName.length)] = (byte) encPwdBytes.length;
					System.arraycopy(encPwdBytes, 0, data, 1 + encAccName.length + 1, encPwdBytes.length);
					data[(1 + encAccName.length + 1 + encPwdBytes.length)] = (byte) accIDBytes.length;
					System.arraycopy(accIDBytes, 0, data, 1 + encAccName.length + 1 + encPwdBytes.length + 1, accIDBytes.length);
					int sendCmd = 1024;
					if (type == 29) sendCmd = 1025;
					GameMain.sender.buildBytesMsg(sendCmd, data);
					game.refresh();
					submitInput = false;
					break;
				}
				Toast.makeText(GameMain.activityHolder.getActivity(), "请输入用户名和高级密码。", Toast.LENGTH_SHORT).show();
				return;
			case 30:
			case 33:
				// Swaps in the password layout in place and changes type, so the next OK runs the
				// 31 or 34 branch. The new buttons need listeners again, and gotoReturn is false
				// so the panel is not closed.
				gotoReturn = false;
				if (type == 30) {
					rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.safe_lock_set"), null, false);
					type = 31;
					setLabelText("id.InputName_Lable", "激活安全锁后可以开启物品保护功能，确保个人财产安全。每次登陆后第一次拍卖/交易/邮寄付费邮件/贩卖物品/丢弃物品/打造/炼化/强化/消费天空币和工资时，需要输入安全锁密码。\n是否激活？");
					setLabelText("id.OK_Button", "确定");
					setLabelText("id.Return_Button", "返回");
					GameMain.activityHolder.getActivity().setContentView(rootView);
					Button okbtn = (Button) findView("id.OK_Button");
					if (okbtn != null) okbtn.setOnClickListener(this);
					okbtn = (Button) findView("id.Return_Button");
					if (okbtn != null) okbtn.setOnClickListener(this);
				} else {
					rootView = GameMain.activityHolder.getActivity().getLayoutInflater().inflate(GameMain.resources.resId("layout.safe_lock_input"), null, false);
					setLabelText("id.InputName_Lable", "安全锁关闭后将不在对您的个人财产进行保护，每次登陆后进行拍卖/交易/邮寄付费邮件/贩卖物品/丢弃物品/打造/炼化/强化/消费天空币和工资时，不再需要输入安全锁密码。\n是否关闭？");
					setLabelText("id.Return_Button", "取消");
					GameMain.activityHolder.getActivity().setContentView(rootView);
					type = 34;
					Button okbtn = (Button) findView("id.OK_Button");
					if (okbtn != null) okbtn.setOnClickListener(this);
					okbtn = (Button) findView("id.Return_Button");
					if (okbtn != null) okbtn.setOnClickListener(this);
				}
				break;
			case 31:
			case 32:
			case 34:
				getInputText("id.inputName");
				String currentPwd = getInputText("id.inputPassword");
				// The current lock password is always required. Type 31 also needs the new
				// password and its confirmation.
				if ((currentPwd.length() == 0) || ((type == 31) && ((getInputText("id.inputNewPassword").length() == 0) || (getInputText("id.inputConfirmPassword").length() == 0)))) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请输入完整内容。", Toast.LENGTH_SHORT).show();
					return;
				}
				// A lock password under 6 characters is refused. For type 31 this applies to both
				// the current and the new password.
				if ((currentPwd.length() < 6) || ((type == 31) && (getInputText("id.inputNewPassword").length() < 6))) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "密码长度不能小于六个字符。", Toast.LENGTH_SHORT).show();
					return;
				}
				if ((type == 31) && !getInputText("id.inputNewPassword").equals(getInputText("id.inputConfirmPassword"))) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "两次输入的密码不一致。", Toast.LENGTH_SHORT).show();
					return;
				}
				// Payload: the length-prefixed current password, followed for type 31 by the
				// length-prefixed new password. The command is 1932 for type 31, 1933 for 32 and
				// 1934 for 34.
				data = ByteUtil.toBytes(ByteUtil.unescape(getInputText("id.inputPassword")), 0, -1);
				byte newLockPwdBytes[] = null;
				byte newData[];
				if (type == 31) {
					newLockPwdBytes = ByteUtil.toBytes(ByteUtil.unescape(getInputText("id.inputNewPassword")), 0, -1);
					newData = new byte[1 + data.length + 1 + newLockPwdBytes.length];
				} else newData = new byte[1 + data.length];
				newData[0] = (byte) data.length;
				System.arraycopy(data, 0, newData, 1, data.length);
				slotIdx = 1 + data.length;
				if (type == 31) {
					newData[(slotIdx++)] = (byte) newLockPwdBytes.length;
					System.arraycopy(newLockPwdBytes, 0, newData, slotIdx, newLockPwdBytes.length);
				}
				int sendCmd = 0;
				if (type == 31) sendCmd = 1932;
				else if (type == 32) sendCmd = 1933;
				else if (type == 34) sendCmd = 1934;
				GameMain.sender.buildBytesMsg(sendCmd, newData);
				game.refresh();
				submitInput = false;
				break;
			case 35:
			case 36:
				try {
					// Count must be from 1 up to the item's count, and the unit price must be
					// above 0. A non-number shows the shared message. Valid input goes to the
					// caller.
					if ((getInputText("id.input_count").length() == 0) || (Integer.parseInt(getInputText("id.input_count")) <= 0)) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "请填写准备出售商品的数量。", Toast.LENGTH_SHORT).show();
						return;
					}
					if (Integer.parseInt(getInputText("id.input_count")) > game.auctionItem.count) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "请填写正确的商品数量", Toast.LENGTH_SHORT).show();
						return;
					}
					if ((getInputText("id.input_price").length() == 0) || (Integer.parseInt(getInputText("id.input_price")) <= 0)) {
						 Toast.makeText(GameMain.activityHolder.getActivity(), "请填写商品的单价。", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (NumberFormatException e) {
					 Toast.makeText(GameMain.activityHolder.getActivity(), "请输入大于或等于0的整数。", Toast.LENGTH_SHORT).show();
					return;
				}
				break;
			}
			// Set only when the branch left its input for the caller instead of sending a request
			// itself.
			if (submitInput) GameMain.inputSubmitted = true;
		} else if (view.getId() == GameMain.resources.resId("id.face_Button")) {
			// Emoji button: it posts action 1219 with no checks.
			game.sendAction(1219);
		} else if (view.getId() == GameMain.resources.resId("id.item_Button")) {
			// addItem is given the current content text first. If a chat item is set afterwards, a
			// one-item message shows and the method returns before action 1126 or any closing
			// step.
			game.addItem(getInputText("id.input_content"));
			if (game.chatItem != null) {
				 Toast.makeText(GameMain.activityHolder.getActivity(), "只能添加一个物品。", Toast.LENGTH_SHORT).show();
				return;
			}
			game.sendAction(1126);
		} else if (view.getId() == GameMain.resources.resId("id.task_Button")) {
			// Works like the item button, using the task, chatTask and action 1123.
			game.addTask(getInputText("id.input_content"));
			if (game.chatTask != null) {
				 Toast.makeText(GameMain.activityHolder.getActivity(), "只能添加一个任务。", Toast.LENGTH_SHORT).show();
				return;
			}
			game.sendAction(1123);
		} else game.refresh();
		// Reached after every branch that did not return early. busy is cleared and the key state
		// reset. Showing null before nextScreen runs only when gotoReturn stayed true.
		GameMain.busy = false;
		if (gotoReturn) {
			game.activeForm = null;
			SwordMIDlet.gameDisplay.show(null);
			SwordMIDlet.gameDisplay.show(nextScreen);
		}
		GameScreen.resetKeyState();
	}
}
