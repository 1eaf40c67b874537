/*
 * Shows the user's friends in a grid backed by a local SQLite database and lets the user send
 * invites to them. onCreate opens the database and starts RefreshList. RefreshList queries the
 * friends off the UI thread, swaps the cursor in, then asks the server for the friend list.
 * FriendsCallHandler saves that list and posts message 1 to uiHandler, which re-queries the
 * database and rebinds the grid. While binding, GridAdapter downloads avatars that are missing or
 * older than three days, and posts message 2 to fetch icon URLs twenty rows at a time. An invite
 * adds ids to waitingUins until InviteFriendsCallHandler reports the result and the rows are
 * marked invited.
 */
package com.tencent.android.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.sdk.ApiCallback;
import com.tencent.android.sdk.ApiException;
import com.tencent.android.sdk.DrawableIds;
import com.tencent.android.sdk.IdRes;
import com.tencent.android.sdk.LayoutRes;
import com.tencent.android.sdk.SdkSession;
import com.tencent.android.sdk.StringIds;
import com.tencent.android.sdk.util.CommonUtil;
import com.tencent.android.sdk.util.PinyinHelper;
import com.tencent.android.sdk.util.SdkLogger;
import com.tencent.android.sdk.download.ContactLoader;
import com.tencent.android.sdk.download.FileDownloadListener;
import com.tencent.android.sdk.download.FileDownloadTask;
import com.tencent.android.sdk.friends.FriendInfo;
import com.tencent.android.sdk.friends.ImagePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

// 通过GridView展示好友的列表
public class InviteContactGridActivity extends Activity 
		implements OnClickListener, FileDownloadListener 
{
	private final static String TAG = InviteContactGridActivity.class.getSimpleName();
	private TextView statusText;
	private Button closeButton;
	private Button inviteButton;
	private GridView gridView;
	Cursor cursor;
	SQLiteDatabase database;
	ResourceCursorAdapter adapter;
	/**
	 * Ids whose invite request is in flight. While an id is here, its row disables its button and
	 * shows the waiting and sending icons. Both invite paths also skip it.
	 */
	private ArrayList waitingUins = new ArrayList();
	/**
	 * Maps openId to a SoftReference of the decoded avatar. The collector may clear an entry, and
	 * bindView then decodes the file on disk again.
	 */
	HashMap avatarCache = new HashMap();
	/**
	 * Keys have the form "_" plus the first row of a 20-row page and mark pages whose icon lookup
	 * is already scheduled. Nothing here removes a key, so each page is requested at most once per
	 * activity instance.
	 */
	HashMap requestedPages = new HashMap();
	ContactLoader contactLoader;
	/**
	 * Taken from the "count" field of the friend-list and invite responses. It is shown in the
	 * status text, and sendInvite caps each batch at it and refuses to invite when it is zero or
	 * less.
	 */
	int totalCount = 0;
	/**
	 * Set after the first successful friend-list response. Until then bindView does not schedule
	 * page icon lookups.
	 */
	boolean friendsLoaded = false;

	/**
	 * Runs the friends query on a background thread so the database read stays off the UI thread.
	 * The cursor it returns is handed to the adapter in onPostExecute on the UI thread.
	 */
	private class RefreshList extends AsyncTask
	{
		@Override
		protected Object doInBackground(Object[] params)
		{
			return SdkSession.getInstance().getReportClient().queryFriends(database);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			Cursor newCursor=(Cursor)result;
			// The adapter is given the new cursor before the old one is closed. The server fetch
			// starts only after local data is on screen.
			adapter.changeCursor(newCursor);
			if ((cursor!=null)&&(!cursor.isClosed()))
				cursor.close();
			cursor=newCursor;
			SdkSession.getInstance().fetchFriends(new InviteContactGridActivity.FriendsCallHandler(InviteContactGridActivity.this));
		}
	}
	
	public class GridAdapter extends ResourceCursorAdapter
	{
		public GridAdapter(Context context,Cursor cursor)
		{
			super(context, LayoutRes.ITEM_LAYOUT,cursor);
		}

		/**
		 * Reads columns 1 to 5 of each row: openId, nickname, icon URL, icon timestamp and invited
		 * flag. The avatar is looked up first in avatarCache and then in the icon file under the
		 * session base directory.
		 */
		public void bindView(View view, Context context, Cursor cursor)
		{
			ChildHolder holder=(ChildHolder)view.getTag();
			holder.nickname=cursor.getString(2);
			holder.nameText.setText(holder.nickname);
			holder.openId=cursor.getString(1);
			Bitmap bitmap = null;
			SoftReference cachedRef=(SoftReference)avatarCache.get(holder.openId);//先查找缓存
			if(cachedRef!=null) 
				bitmap=(Bitmap)cachedRef.get();
			String baseDir=SdkSession.getInstance().getBaseDir();
			if (bitmap==null){//在缓存中没有找到图片,从文件系统读取
				String localPath=ImagePaths.getIconPath(baseDir,holder.openId);
				File f=new File(localPath);
				if(f.exists()){
					try (FileInputStream fis=new FileInputStream(f))
					{
						bitmap = BitmapFactory.decodeStream(fis);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			//设置邀请状态
			if(isWaitingByUin(holder.openId)){
				holder.actionButton.setEnabled(false);
				holder.statusIcon.setVisibility(View.INVISIBLE);
				holder.statusText.setVisibility(View.INVISIBLE);
				holder.waitingIcon.setVisibility(View.VISIBLE);
				holder.sendingIcon.setVisibility(View.VISIBLE);
			}else{
				holder.actionButton.setEnabled(true);
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.waitingIcon.setVisibility(View.INVISIBLE);
				holder.sendingIcon.setVisibility(View.INVISIBLE);
				// A flag of "0" means not invited, and any other value counts as invited.
				holder.invited=!cursor.getString(5).equals("0");
				if(!holder.invited){
					holder.statusIcon.setImageResource(DrawableIds.INVITE_ICON);
					holder.statusText.setText(StringIds.INVITE_TEXT);
				}else{
					holder.statusIcon.setImageResource(DrawableIds.INVITED_ICON);
					holder.statusText.setText(StringIds.INVITED_TEXT);
				}
			}
			
			boolean needUpdate=false;
			if(bitmap!=null){
				avatarCache.put(holder.openId, new SoftReference(bitmap));
				holder.avatar.setImageBitmap(bitmap);
				//检查图片是否过期
				long ts=cursor.getLong(4);
				// Three days is 259,200,000 ms. An icon stamped four days ago is shown now but
				// still re-downloaded below.
				if((System.currentTimeMillis()-ts)>DateUtils.DAY_IN_MILLIS*3){
					needUpdate=true;
				}
			}else{
				holder.avatar.setImageResource(DrawableIds.DEFAULT_AVATAR);
			}
			if((bitmap==null)||(needUpdate))
			{//没有找到对应图片或者图片过期
				String iconUrl=cursor.getString(3);
				// isLoading keeps a row that is bound again during scrolling from starting a
				// second download of the same URL.
				if(!contactLoader.isLoading(iconUrl))
				{
					if((iconUrl!=null)&&(iconUrl.length()>0))
					{
						String localPath=ImagePaths.getIconPath(baseDir,holder.openId);
						FriendInfo info=new FriendInfo();
						info.nick=holder.nickname;
						info.openId=holder.openId;
						contactLoader.loadAvatar(iconUrl, localPath, info);
					}
				}
				// Example: a row at position 45 gives page 2 and base 40, so key "_40" is stored
				// and message 2 with arg2 40 is sent after 1000 ms. Rows 40 to 59 then share this
				// one request.
				if(friendsLoaded){
					int pos=cursor.getPosition();
					int pageNumber=pos/20;
					int base=pageNumber*20;
					String key="_"+base;
					if(requestedPages.get(key)==null){
						requestedPages.put(key, "");
						Message msg=new Message();
						msg.what=2;
						msg.arg2=base;
						uiHandler.sendMessageDelayed(msg, 1000);
					}
				}
			}
			// Views are recycled, so the tag is reset on every bind. The listener reads the holder
			// of the row currently shown, not the one it was first created for.
			holder.actionButton.setTag(holder);
			holder.actionButton.setOnClickListener(new OnClickListener(){
				public void onClick(View v)
				{
					ChildHolder holder=(ChildHolder)v.getTag();
					// Checked again at click time, because the row may have become waiting or
					// invited since it was bound.
					if((!isWaitingByUin(holder.openId))&&(!holder.invited)){
						ArrayList uinList=new ArrayList();
						uinList.add(holder.openId);
						sendInvite(uinList);
					}
				}
			});
		}

		public Object getItem(int position)
		{
			return super.getItem(position);
		}
		
		/**
		 * Looks up each child view once when the row is created and keeps it in a ChildHolder on
		 * the row's tag. bindView then never calls findViewById.
		 */
		public View newView(Context context, Cursor c, ViewGroup parent)
		{
			View rowView=super.newView(context, c, parent);
			ChildHolder childHolder=new ChildHolder();
			childHolder.avatar=(ImageView)rowView.findViewById(IdRes.AVATAR_IMAGE);
			childHolder.nameText=(TextView)rowView.findViewById(IdRes.NAME_TEXT);
			childHolder.statusText=(TextView)rowView.findViewById(IdRes.STATUS_TEXT);
			childHolder.statusIcon=(ImageView)rowView.findViewById(IdRes.STATUS_ICON);
			childHolder.actionButton=(Button)rowView.findViewById(IdRes.ACTION_BUTTON);
			childHolder.waitingIcon=(ImageView)rowView.findViewById(IdRes.WAITING_ICON);
			childHolder.sendingIcon=(ImageView)rowView.findViewById(IdRes.SENDING_ICON);
			rowView.setTag(childHolder);
			return rowView;
		}
		/**
		 * Per-row state. openId, nickname and invited are rewritten on every bind, so they always
		 * describe the row currently displayed.
		 */
		final class ChildHolder
		{
			public String openId;
			public String nickname;
			public ImageView avatar;
			public TextView nameText; 
			public boolean invited;
			public TextView statusText;
			public ImageView statusIcon;
			public Button actionButton;
			public ImageView sendingIcon;
			public ImageView waitingIcon;
		}
	}
	
	public boolean isWaitingByUin(String uin){
		return waitingUins.contains(uin);
	}
	/**
	 * Removes only the first matching id. The break also stops the loop before the removal shifts
	 * the later indices.
	 */
	public void removeWaitingListItemByUin(String uin){
		int count=waitingUins.size();
		for (int i=0;i<count;i++) 
		{
			String item=(String)waitingUins.get(i);
			if(item.equals(uin)){
				waitingUins.remove(i);
				break;
			}
		}
	}
	final void updateStatusText()
	{
		// Formats the status text from totalCount and the unit string. onCreate calls it before
		// any response arrives, so it first shows 0.
		statusText.setText(getString(StringIds.STATUS_FORMAT,totalCount,getString(StringIds.UNIT_TEXT)));
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on the main
	 * thread. Message 0 redraws rows, message 1 re-queries the database and message 2 requests
	 * icon URLs for one page.
	 */
	Handler uiHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
				case 0://刷新列表
					adapter.notifyDataSetChanged();
					break;
				case 1:
					//刷新列表
					if((cursor!=null)&&(!cursor.isClosed()))
						cursor.close();
					// The query runs synchronously on the UI thread. Rebinding then picks up new
					// waiting states, invite flags and icon timestamps.
					cursor=SdkSession.getInstance().getReportClient().queryFriends(database);
						adapter.changeCursor(cursor);
					updateStatusText();
					break;
				case 2://请求头像
					int base=msg.arg2;
					// Uses its own cursor, so the adapter's cursor position is left alone, and
					// closes it after reading.
					Cursor icursor=SdkSession.getInstance().getReportClient().queryFriends(database);
					if(icursor!=null){
						ArrayList uinList=new ArrayList();
						if(icursor.getCount()>base){
							icursor.moveToFirst();
							icursor.moveToPosition(base);
							int count=0;
							// Reads the row at base first, then stops after 20 rows or at the end.
							// Example: with 45 rows and base 40, rows 40 to 44 are sent, so count
							// is 5. If the total is not above base, nothing is sent.
							do{
								FriendInfo info=new FriendInfo();
								info.openId=icursor.getString(1);
								uinList.add(info);
								count++;
							}while (icursor.moveToNext()&&(count<20));
							if(count>0){
								FriendsAvatarCallHandler handler=new FriendsAvatarCallHandler(InviteContactGridActivity.this);
								SdkSession.getInstance().fetchFriendIcons(handler, uinList);
							}
						}
						icursor.close();
					}
					break;
			}
		}
	};
	
	public void fileDownloadError(String message, FileDownloadTask task)
	{
		
	}

	/**
	 * The task tag is cast to FriendInfo, the kind of object bindView gives to loadAvatar.
	 * Stamping it with the current time restarts the three-day age check, and message 1 rebinds
	 * rows so they decode the new file.
	 */
	public void fileDownloadFinnish(FileDownloadTask task)
	{
			Vector list=new Vector(1);
			FriendInfo info=(FriendInfo)task.tag;
			info.iconTime=System.currentTimeMillis();
			list.add(info);
			//更新本地存储的时间戳
			SdkSession.getInstance().getReportClient().updateIcons(list,database);
			list.clear();
			uiHandler.sendEmptyMessage(1);
	}

	public void fileDownloadStart(long taskId, FileDownloadTask task)
	{
		
	}

	public void fileDownloadUpdate(long doneSize, long totalSize, FileDownloadTask task)
	{
		
	}

	public void onClick(View v)
	{
		if(v==closeButton){
			finish();
		}else if(v==inviteButton){
			// Only the rows currently visible in the grid are candidates for the batch invite.
			int firstVIndex=gridView.getFirstVisiblePosition();
			int lastVIndex=gridView.getLastVisiblePosition();
			SdkLogger.log("firstVIndex = "+firstVIndex+",lastVIndex = "+lastVIndex);
			ArrayList uinList=new ArrayList();
			int index=0;
			for (index=firstVIndex;index<=lastVIndex;index++) 
			{
				// moveToPosition returns false for positions the cursor does not hold. Those
				// positions are skipped, as is a null cursor.
				if((cursor!=null)&&(cursor.moveToPosition(index))){
					String openId=cursor.getString(1);
					// "" + 0 is "0", the same invited test that bindView uses.
					boolean invited=!cursor.getString(5).equals("" + 0);
					if((!invited)&&(!isWaitingByUin(openId)))
					{//未邀请过的好友
						uinList.add(openId);
					}
				}
			}
			if (uinList.size()>0)
			{
				sendInvite(uinList);
			}else
			{
				// Tells an empty list apart from a list where every visible friend is already
				// invited or waiting.
				if ((adapter==null)||(adapter.getCount()<=0))
					Toast.makeText(this, StringIds.NO_CONTACTS_TIP, Toast.LENGTH_SHORT).show();
				else 
					Toast.makeText(this, StringIds.SELECT_FRIEND_TIP, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.ACTIVITY_LAYOUT);
		//初始化公共库
		SdkSession.init(this);
		statusText = (TextView)findViewById(IdRes.COUNT_TEXT);
		updateStatusText();
		closeButton = (Button) findViewById(IdRes.CLOSE_BUTTON);
		closeButton.setOnClickListener(this);
		inviteButton = (Button) findViewById(IdRes.INVITE_BUTTON);
		inviteButton.setOnClickListener(this);
		gridView = (GridView) findViewById(IdRes.FRIEND_GRID);
		// Without a report client there is no database. The activity closes itself, and onDestroy
		// skips the null database.
		if(SdkSession.getInstance().getReportClient() == null){
			CommonUtil.showToast(getApplicationContext(), getString(StringIds.REPORT_UNAVAILABLE));
			finish();
		}else{
			database=SdkSession.getInstance().getReportClient().getWritableDatabase();
			// The cursor field is still null here, and RefreshList supplies the first cursor.
			adapter=new GridAdapter(this,cursor);
			gridView.setAdapter(adapter);
			gridView.setClickable(true);
			RefreshList refreshTask=new RefreshList();
			refreshTask.execute(new Void[0]);
			// Assigned after execute, but onPostExecute is posted to this same main thread. The
			// loader therefore exists before any row is bound.
			contactLoader=new ContactLoader();
			contactLoader.setListener(this);
		}
	}

	class FriendsCallHandler implements ApiCallback
	{
		final InviteContactGridActivity inviteContactGridActivity;

		FriendsCallHandler(InviteContactGridActivity activity)
		{
			inviteContactGridActivity = activity;
		}

		public void onFailure(ApiException exception)
		{
			CommonUtil.showDialog(inviteContactGridActivity, "接口调用", "接口调用失败,错误信息:" + exception.getMessage()
					+ " 内部错误码：" + exception.getInnerCode(), "确定", null, null, null, null);
		}

		/**
		 * Acts only when "ret" is 0, and any other ret is ignored silently. A missing "count"
		 * resets totalCount to 0.
		 */
		public void onSuccess(String response, int statusCode)
		{
			try
			{
				JSONObject jsonObject1 = new JSONObject(response);
				if (jsonObject1.optInt("ret") == 0)
				{
					totalCount=jsonObject1.optInt("count", 0);
					JSONArray entryArray = jsonObject1.optJSONArray("entry");
					if (entryArray != null)
					{
						int listLength = entryArray.length();
						Vector<FriendInfo> list = new Vector<FriendInfo>();
						for (int rowIndex = 0; rowIndex < listLength; rowIndex++)
						{
							// Each entry is parsed on its own. An entry lacking "id" or
							// "invitated" is skipped while the others are still saved.
							try
							{
								JSONObject entryObject = (JSONObject)entryArray.opt(rowIndex);
								FriendInfo info = new FriendInfo();
								info.openId=entryObject.getString("id");
								String nickText=entryObject.optString("displayName","");
								// The nickname passes through CommonUtil.toBytes and is decoded
								// with the platform default charset.
								byte[] bb=CommonUtil.toBytes(nickText);
								nickText=new String(bb);
								info.nick=nickText;
								String invDate=entryObject.getString("invitated");
								info.invited=invDate;
								// A lowercase pinyin form of the nick is stored with each friend.
								info.pinyin=PinyinHelper.toPinyin(info.nick, false).toLowerCase();
								list.add(info);
							}
							catch(Exception E)
							{
								E.printStackTrace();
							}
						}
						SdkSession.getInstance().getReportClient().saveFriends(list,database);
					}
					friendsLoaded=true;
					// The rebind that follows makes rows past the first icon check start page icon
					// lookups, since friendsLoaded is now true.
					uiHandler.sendEmptyMessage(1);//引发获取好友头像的操作
				}
			}
			catch (Exception e)
			{
				CommonUtil.showDialog(inviteContactGridActivity, "好友列表接口", "接口调用失败,错误信息:" + e.getMessage(), "确定", null, null, null, null);
			}
		}
	}

	//封接口调用结果
	class FriendsAvatarCallHandler implements ApiCallback
	{
		/**
		 * The activity reference passed in. Failure dialogs are shown on it.
		 */
		final InviteContactGridActivity inviteContactGridActivity;

		FriendsAvatarCallHandler(InviteContactGridActivity activity)
		{
			inviteContactGridActivity = activity;
		}

		public void onFailure(ApiException exception)
		{
			CommonUtil.showDialog(inviteContactGridActivity, "获取好友头像列表接口调用", "接口调用失败,错误信息:" + exception.getMessage()
					+ " 内部错误码：" + exception.getInnerCode(), "确定", null, null, null, null);
		}

		/**
		 * Each entry needs both "id" and "thumbnailUrl". One missing field throws to the outer
		 * catch, which drops the whole batch and shows a dialog.
		 */
		public void onSuccess(String response, int statusCode)
		{
			try
			{
				JSONObject jsonObject1 = new JSONObject(response);
				if (jsonObject1.optInt("ret") == 0)
				{
					JSONArray entryArray = jsonObject1.optJSONArray("entry");
					if (entryArray != null)
					{
						int listLength = entryArray.length();
						Vector<FriendInfo> list = new Vector<FriendInfo>();
						for (int rowIndex = 0; rowIndex < listLength; rowIndex++)
						{
							JSONObject entryObject = (JSONObject)entryArray.opt(rowIndex);
							FriendInfo info = new FriendInfo();
							info.openId=entryObject.getString("id");
							info.iconUrl=entryObject.getString("thumbnailUrl");
							list.add(info);
						}
						SdkSession.getInstance().getReportClient().updateIcons(list,database);
						list.clear();
					}
					// Rows are rebound after the icon URLs are stored. Rows without a usable
					// avatar then find a URL in column 3 and start downloads.
					uiHandler.sendEmptyMessage(1);//引发获取好友头像的操作
				}
			}
			catch (Exception e)
			{
				CommonUtil.showDialog(inviteContactGridActivity, "获取好友头像列表接口", "接口调用失败,错误信息:" + e.getMessage(), "确定", null, null, null, null);
			}
		}
	}
	
	/**
	 * onDestroy empties uiHandler's queue, then closes the cursor and the database.
	 */
	protected void onDestroy()
	{
		super.onDestroy();
		// Delayed icon requests and list reloads would read the database closed below.
		uiHandler.removeCallbacksAndMessages(null);
		if((cursor!=null)&&(!cursor.isClosed()))
			cursor.close();
		if(database!=null)
			database.close();
	}
		
	/**
	 * Needs a non-empty list, or deleteCharAt gets index -1. Both callers here pass at least one
	 * id. Example: totalCount 3 and five ids give "a,b,c", and only those three are marked
	 * waiting.
	 */
	@SuppressWarnings("unchecked")
	public void sendInvite(ArrayList fUinList){
		if(totalCount>0){
			StringBuilder uins=new StringBuilder();
			int count=fUinList.size();
			//限定一次性邀请个数
			if(count>totalCount)
				count=totalCount;
			for (int i=0;i<count;i++) {
				String fUin=(String)fUinList.get(i);
				uins.append(fUin).append(",");
				waitingUins.add(fUin);
			}
			uins.deleteCharAt(uins.toString().length()-1);
			InviteFriendsCallHandler handler=new InviteFriendsCallHandler(this,fUinList);
			SdkSession callClient=SdkSession.getInstance();
			//更新界面，显示已经加入发送队列状态的图标
			uiHandler.sendEmptyMessage(1);
			callClient.inviteFriends(handler, uins.toString());
		}else{
			CommonUtil.showToast(this, getString(StringIds.NO_INVITE_LEFT));
		}
	}
	
	// 邀请好友
	class InviteFriendsCallHandler implements ApiCallback
	{
		final InviteContactGridActivity inviteContactGridActivity;
		/**
		 * The ids passed to sendInvite. They are used to clear the waiting state when the call
		 * fails or is refused.
		 */
		private ArrayList uinList;

		public InviteFriendsCallHandler(InviteContactGridActivity activity,ArrayList fUinList)
		{
			inviteContactGridActivity = activity;
			uinList=fUinList;
		}

		public void onFailure(ApiException exception)
		{
			int count=uinList.size();
			for (int i=0;i<count;i++) {
				String uin=(String)uinList.get(i);
				removeWaitingListItemByUin(uin);
			}
			uiHandler.sendEmptyMessage(1);//引发列表的刷新
			CommonUtil.showDialog(inviteContactGridActivity, "接口调用", "接口调用失败,错误信息:" + exception.getMessage()
					+ " 内部错误码：" + exception.getInnerCode(), "确定", null, null, null, null);
		}

		public void onSuccess(String response, int statusCode)
		{
			try
			{
				JSONObject jsonObject1 = new JSONObject(response);
				// A missing "ret" defaults to -1 and is treated as a refusal.
				if (jsonObject1.optInt("ret", -1) == 0)
				{
					CommonUtil.showToast(inviteContactGridActivity, inviteContactGridActivity.getString(StringIds.INVITE_SUCCESS));
					// The response replaces totalCount, which sets how many ids the next batch may
					// hold.
					totalCount=jsonObject1.optInt("count");
					JSONArray entryArray = jsonObject1.optJSONArray("entry");
					if (entryArray != null)
					{
						int listLength = entryArray.length();
						Vector<FriendInfo> list = new Vector<FriendInfo>();
						for (int rowIndex = 0; rowIndex < listLength; rowIndex++)
						{
							try
							{
								JSONObject entryObject = (JSONObject)entryArray.opt(rowIndex);
								if(entryObject!=null)
								{
									FriendInfo info=new FriendInfo();
									info.openId=entryObject.getString("id");
									info.invited=entryObject.getString("invitated");
									list.add(info);
									// Only ids returned in "entry" leave the waiting list here.
									// markInvited then stores their new invite flag.
									removeWaitingListItemByUin(info.openId);
								}
							}
							catch (Exception e)	{
								
							}
						}
						SdkSession.getInstance().getReportClient().markInvited(list,database);
						uiHandler.sendEmptyMessage(1);//引发列表的刷新
					}
				}
				else
				{
					// A refused invite clears its ids from the waiting list, as a failed call does.
					for (int i=0;i<uinList.size();i++)
						removeWaitingListItemByUin((String)uinList.get(i));
					uiHandler.sendEmptyMessage(1);//引发列表的刷新
					CommonUtil.showToast(inviteContactGridActivity, inviteContactGridActivity.getString(StringIds.INVITE_FAILED) + ",errorMsg:"
							+ response);
				}
			}
			catch (Exception e)
			{
				// A response that cannot be parsed clears the waiting state the same way as a
				// refusal.
				for (int i=0;i<uinList.size();i++)
					removeWaitingListItemByUin((String)uinList.get(i));
				uiHandler.sendEmptyMessage(1);//引发列表的刷新
				CommonUtil.showDialog(inviteContactGridActivity, "邀请好友接口", "接口调用失败,错误信息:" + e.getMessage(), inviteContactGridActivity.getString(StringIds.CONFIRM_TEXT), null,
						null, null, null);
			}
		}
	}
}
