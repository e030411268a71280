/*
 * Opens MarketUpdateActivity in a new task with the boolean extra update_all set to true, then
 * finishes at once, so this activity never shows a screen of its own.
 */
package com.talvono.appstore.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartUpdateActivity extends Activity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = new Intent(this, MarketUpdateActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("update_all", true);
    startActivity(intent);
    finish();
  }

}
