/*
 * Holds the views of a small image card whose bindItem does nothing. Callers fill it through
 * bindAdCard for a card backed by an ad app, or bindImageCard for a plain captioned image. setData
 * stores the image item and clears bound. The download listener in bindAdCard gets the holder's
 * boundRef and the caller's view list.
 */
package com.talvono.appstore.main.components.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;

import java.util.ArrayList;

import app.download5.AppDownloadClickListener;

public class SmallCardHolder extends BaseViewHolder<ImageAssInfoBto> {

  public static final int TYPE = 0;

  public ImageView imageView;
  public RelativeLayout containerLayout;
  public DownLoadProgressButton downloadButton;
  public TextView titleView;
  public TextView descView;
  public ExposeLayout exposeLayout;
  public ImageView iconView;

  public int pageIndex;
  public int itemIndex;

  public SmallCardHolder(FragmentActivity activity, View item, ArrayList extras, BaseRecyclerAdapter adapter) {
    super(activity, item, extras, adapter);
  }

  @Override
  public final void setData(ImageAssInfoBto data) {
    this.data = data;
    bound = false;
  }

  @Override
  public final void bindItem(int position) {

  }

  /**
   * With no ad app the container is hidden and nothing else is bound. The image's own description
   * is preferred over the app's brief description, and both are parsed as HTML. If both are empty,
   * descView is cleared.
   */
  public final void bindAdCard(ImageAssInfoBto infoBto, ArrayList viewList) {
    AppInfoBto appInfo = infoBto.getAdAppInfo();
    if (appInfo == null) {
      containerLayout.setVisibility(View.GONE);
      return;
    }
    containerLayout.setVisibility(View.VISIBLE);
    titleView.setText(appInfo.getName());
    if (!TextUtils.isEmpty(infoBto.getDescription())) {
      descView.setText(Html.fromHtml(infoBto.getDescription()));
    } else if(!TextUtils.isEmpty(appInfo.getBriefDesc())) {
      descView.setText(Html.fromHtml(appInfo.getBriefDesc()));
    } else {
      descView.setText("");
    }
    // Button status comes from the app's package name and version code. A new click listener
    // replaces the old one on each call.
    downloadButton.updateStatus(appInfo.getPackageName(), appInfo.getVersionCode(), null);
    AppDownloadClickListener mAppDownloadClickLIstener = new AppDownloadClickListener(activity, appInfo, boundRef, viewList);
    downloadButton.setOnClickListener(mAppDownloadClickLIstener);
  }

  public final void bindImageCard(ImageAssInfoBto infoBto) {
    // Hidden only when both fields are empty. A name with no description still shows the name with
    // an empty description.
    if (TextUtils.isEmpty(infoBto.getImageName()) && TextUtils.isEmpty(infoBto.getDescription())) {
      containerLayout.setVisibility(View.GONE);
      return;
    }
    titleView.setText(infoBto.getImageName());
    // Set as plain text here, while bindAdCard parses its descriptions as HTML.
    descView.setText(infoBto.getDescription());
    containerLayout.setVisibility(View.VISIBLE);
  }
}
