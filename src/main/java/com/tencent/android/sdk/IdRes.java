package com.tencent.android.sdk;

import sky.aoshi.app.R;

/**
 * The views the SDK screens look up, by the app's R names.
 */
public final class IdRes
{
  // invite_grid and its invite_grid_item
  public static final int COUNT_TEXT = R.id.textView1, CLOSE_BUTTON = R.id.ButtonBack, INVITE_BUTTON = R.id.ButtonInvite, FRIEND_GRID = R.id.grid01;
  public static final int AVATAR_IMAGE = R.id.imageView1, NAME_TEXT = R.id.itembg, STATUS_TEXT = R.id.inviteFlagText, STATUS_ICON = R.id.inviteFlag,
      ACTION_BUTTON = R.id.itemfg, WAITING_ICON = R.id.inviteLoading, SENDING_ICON = R.id.inviteLoadingFg;
  // ts_share_app
  public static final int shareButton = R.id.button1, cancelButton = R.id.button2, previewImage = R.id.shareImageView, contentEdit = R.id.editText1, progressBar = R.id.progress;
  // weibo_share
  public static final int close_button = R.id.ImgBtn_wb_ret, share_content = R.id.EditText_wb_content, game_icon = R.id.ImgView_gameIcon, game_name = R.id.TextView_gameName,
      game_detail = R.id.TextView_gameDetail, share_button = R.id.Btn_wb_share;
}
