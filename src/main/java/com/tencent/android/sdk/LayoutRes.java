package com.tencent.android.sdk;

import sky.aoshi.app.R;

/**
 * The SDK screens' layouts, by the app's R names.
 */
public final class LayoutRes
{
  public static final int ACTIVITY_LAYOUT = R.layout.invite_grid, ITEM_LAYOUT = R.layout.invite_grid_item, shareAppWithPic = R.layout.ts_share_app,
      weibo_share = R.layout.weibo_share, splashApp = R.layout.ts_splash_layout;
}
