package com.tencent.android.sdk;

import sky.aoshi.app.R;

/**
 * The SDK's texts, by the app's R names.
 */
public final class StringIds
{
  public static final int APP_NAME = R.string.app_name, CONFIRM_TEXT = R.string.ok, REPORT_UNAVAILABLE = R.string.result_no_login_message;
  // invite_grid
  public static final int STATUS_FORMAT = R.string.invite_grid_tips, UNIT_TEXT = R.string.choose_person_tips2, INVITE_TEXT = R.string.noinvite_flag_text,
      INVITED_TEXT = R.string.invite_flag_text, SELECT_FRIEND_TIP = R.string.invite_empty, NO_CONTACTS_TIP = R.string.invite_empty_nofriends,
      INVITE_SUCCESS = R.string.invite_succeed, INVITE_FAILED = R.string.invite_fail, NO_INVITE_LEFT = R.string.invite_count_0;
  // ts_share_app
  public static final int shareSuccess = R.string.share_pic_succeed, shareError = R.string.share_pic_fail, shareFailed = R.string.share_pic_fail,
      fileNotFound = R.string.share_pic_not_exist, fileTooLarge = R.string.share_pic_too_large, weiboNotEnabled = R.string.weibo_not_notify;
  // weibo_share
  public static final int weibo_share_unavailable = R.string.weibo_not_notify, weibo_share_failed = R.string.weibo_fail;
}
