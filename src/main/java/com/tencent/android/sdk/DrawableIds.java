package com.tencent.android.sdk;

import sky.aoshi.app.R;

/**
 * The SDK screens' pictures, by the app's R names.
 */
public final class DrawableIds
{
  public static final int INVITE_ICON = R.drawable.no_invite_flag, INVITED_ICON = R.drawable.invite_flag, DEFAULT_AVATAR = R.drawable.default_head;
}
