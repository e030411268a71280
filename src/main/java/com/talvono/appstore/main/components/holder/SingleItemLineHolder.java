/*
 * Binds one app row from an AppInfoBto. It shows a colored rank, builds the scene list for
 * reporting, hands the views to the adapter's bindAppItem and wires show and hide exposure tasks
 * onto the ExposeLayout. setData stores the item and clears bound, and bindItem shows the rank
 * only while bound is true. A non-empty search keyword adds a search-result scene ahead of the
 * per-item scene.
 */
package com.talvono.appstore.main.components.holder;

import android.graphics.Color;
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
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

import app.card.SingleItemLineExposeTask;
import app.report.AppEventReporter;

/**
 * 单行ItemLine
 */
public class SingleItemLineHolder extends BaseViewHolder<AppInfoBto> {

  public static final int TYPE = 0;

  public final RelativeLayout contentLayout;
  public final ImageView iconView;
  public final TextView rankView;
  public final TextView nameView;
  public final TextView sizeView;
  public final TextView versionView;
  public final TextView hintView;
  public final DownLoadProgressButton downloadButton;
  public final View dividerView;
  public final String keyword;
  public final ImageView badgeView;

  public final ExposeLayout exposeLayout;

  public SingleItemLineHolder(FragmentActivity activity, View item, ArrayList extras, String keyword, BaseRecyclerAdapter adapter) {
    super(activity, item, extras, adapter);
    iconView = item.findViewById(2131362737);
    rankView = item.findViewById(2131362937);
    nameView = item.findViewById(2131362738);
    sizeView = item.findViewById(2131362739);
    versionView = item.findViewById(2131362790);
    hintView = item.findViewById(2131362699);
    downloadButton = item.findViewById(2131362928);
    contentLayout = item.findViewById(2131362890);
    dividerView = item.findViewById(2131362247);
    badgeView = item.findViewById(2131362206);
    exposeLayout = item.findViewById(2131362052);
    // A null keyword becomes empty, so keyword is never null, and an empty keyword means no search
    // scene is added.
    this.keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
  }

  /**
   * Row index passed to bindAppItem. It starts at -1 and is separate from the position argument of
   * bindItem, which drives the rank text.
   */
  public int position = -1;

  @Override
  public final void setData(AppInfoBto data) {
    this.data = data;
    this.bound = false;
  }

  @Override
  public final void bindItem(int position) {
    if (data == null) {
      return;
    }
    if (bound) {
      rankView.setVisibility(View.VISIBLE);
      // Positions 0 to 2 each get their own color. Every other position below 999 is gray and
      // shows position plus one, so 998 shows "999". From 999 on, "..." is shown instead of a
      // number.
      if (position == 0) {
        rankView.setText(String.valueOf(position + 1));
        rankView.setTextColor(Color.argb(255, 254, 150, 10));
      } else if (position == 1) {
        rankView.setText(String.valueOf(position + 1));
        rankView.setTextColor(Color.argb(255, 255, 186, 106));
      } else if (position == 2) {
        rankView.setText(String.valueOf(position + 1));
        rankView.setTextColor(Color.argb(255, 255, 206, 150));
      } else if (position < 999) {
        rankView.setText(String.valueOf(position + 1));
        rankView.setTextColor(Color.argb(255, 161, 161, 161));
      } else {
        rankView.setText("...");
        rankView.setTextColor(Color.argb(255, 161, 161, 161));
      }
    } else {
      rankView.setVisibility(View.GONE);
    }
    // Copied so the scenes added below don't change the holder's extras list.
    ArrayList sceneList = new ArrayList(extras);
    if (!TextUtils.isEmpty(keyword)) {
      // The search scene's type comes from the title code in extras, and the keyword goes into its
      // extra field.
      String sType = AppEventReporter.getTitleCode(extras);
      SceneInfo keyInfo = new SceneInfo(0);
      keyInfo.setScene("搜索结果");
      keyInfo.setSceneId("-1");
      keyInfo.setSceneIndex(-1);
      keyInfo.setSceneType(sType);
      keyInfo.setSceneExtra(keyword);
      sceneList.add(keyInfo);
    }
    // The per-item scene is always appended last and carries the bind position and the keyword,
    // which may be empty.
    SceneInfo extraInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, position, "APP", "-1", "app_1");
    extraInfo.setSceneExtra(keyword);
    sceneList.add(extraInfo);
    adapter.bindAppItem(contentLayout, iconView, nameView, sizeView, versionView, hintView, downloadButton, badgeView, data, this.position, sceneList);
    // Set after bindAppItem so the hint ends up visible whatever that call did to it.
    hintView.setVisibility(View.VISIBLE);
    // Both tasks share the same scene list. The last argument, 0 for the expose callback and 1 for
    // the hide callback, tells them apart.
    SingleItemLineExposeTask exposeTask = new SingleItemLineExposeTask(this, sceneList, 0);
    SingleItemLineExposeTask hideTask = new SingleItemLineExposeTask(this, sceneList, 1);
    exposeLayout.exposeCallback = exposeTask;
    exposeLayout.hideCallback = hideTask;
  }
}
