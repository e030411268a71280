/*
 * Binds a card from the first image of an AssInfoBean. It sets the title, loads the image and
 * builds a click scene list from extras, a card scene and a fixed app scene. A link type of 1 with
 * an ad app makes it an ad card, with a download button and show and hide exposure tasks.
 * Otherwise it is a caption card with no exposure callbacks. In both cases, tapping the image goes
 * through ClickActions with the same scene list.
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
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.appupdate.adapter.ClickActions;
import app.card.SingleSmallImageExposeTask;
import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;
import model.AssInfoBean;
import app.report.AppEventReporter;

public class SingleSmallImageHolder extends BaseViewHolder<AssInfoBean> {

  public static final int TYPE = 0;

  public FragmentActivity activity;

  public TextView titleView;
  public RelativeLayout containerLayout;
  public ImageView imageView;
  public DownLoadProgressButton downloadButton;
  public TextView nameView;
  public TextView descView;
  public ExposeLayout exposeLayout;

  public WeakReference activityRef;

  public SingleSmallImageHolder(FragmentActivity activity, View item, ArrayList extras, BaseRecyclerAdapter adapter) {
    super(activity, item, extras, adapter);
  }

  @Override
  public final void bindItem(int position) {
    if (data == null) {
      return;
    }
    // An empty title hides the title view.
    if (!TextUtils.isEmpty(data.getTitle())) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(data.getTitle());
    } else {
      titleView.setVisibility(View.GONE);
    }
    List<ImageAssInfoBto> imageAssInfoBtos = data.images;
    // A null or empty image list returns after the title step, leaving the image, caption and
    // click listener from any earlier bind in place.
    if (imageAssInfoBtos == null) {
      return;
    }
    if (imageAssInfoBtos.size() > 0) {
      // Only the first image is used. Any others are ignored.
      ImageAssInfoBto infoBto = imageAssInfoBtos.get(0);
      UrlImageLoader.getInstance().loadImage(activity, imageView, infoBto.getImageUrl(), 0, 0, 12, new int[]{2131230999});
      // Card-level scene: the item's scene name and id, the bind position as its index, and the
      // module code taken from extras as its type.
      SceneInfo scene = new SceneInfo(0);
      scene.setScene(data.scene);
      scene.setSceneId(String.valueOf(data.id));
      scene.setSceneIndex(position);
      scene.setSceneType(AppEventReporter.getModuleCode(extras));
      // Fixed app-level scene appended after the card scene. With two entries in extras, for
      // example, clickList holds four: the two extras, the card scene and then this one.
      SceneInfo adClickTrack = new SceneInfo(0);
      adClickTrack.setScene("APP");
      adClickTrack.setSceneId("-1");
      adClickTrack.setSceneIndex(0);
      adClickTrack.setSceneType("app_1");
      // A copy, so extras itself is not extended.
      ArrayList clickList = new ArrayList(extras);
      clickList.add(scene);
      clickList.add(adClickTrack);
      // The ad branch needs both link type 1 and a non-null ad app. Any other link type, or a
      // missing ad app, falls to the caption branch.
      if (infoBto.getLinkType() == 1 && infoBto.getAdAppInfo() != null) {
        AppInfoBto appInfoBto = infoBto.getAdAppInfo();
        containerLayout.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        // This always passes here, since the branch condition already required a non-null ad app.
        if (appInfoBto != null) {
          downloadButton.updateStatus(appInfoBto.getPackageName(), appInfoBto.getVersionCode(), null);
          // A new listener is set on each bind, carrying the activity, the app, activityRef and
          // the click scene list.
          AppDownloadClickListener mAppDownloadClickLIstener = new AppDownloadClickListener(activity, appInfoBto, activityRef, clickList);
          downloadButton.setOnClickListener(mAppDownloadClickLIstener);
        }
        nameView.setText(appInfoBto.getName());
        // The description is parsed as HTML. Without one, the text is cleared so a reused view
        // shows no old description.
        if (!TextUtils.isEmpty(appInfoBto.getDescription())) {
          descView.setText(Html.fromHtml(appInfoBto.getDescription()));
        } else {
          descView.setText("");
        }
        // Exposure callbacks are set only in the ad branch. The caption branch clears any
        // callbacks the view already had.
        SingleSmallImageExposeTask exposeTask = new SingleSmallImageExposeTask(this, clickList, appInfoBto, 0);
        SingleSmallImageExposeTask hideTask = new SingleSmallImageExposeTask(this, clickList, appInfoBto, 1);
        exposeLayout.exposeCallback = exposeTask;
        exposeLayout.hideCallback = hideTask;
      } else {
        exposeLayout.exposeCallback = null;
        exposeLayout.hideCallback = null;
        // The caption row is hidden only when both the image name and the description are empty.
        // If either is set, it is shown without the download button.
        if (TextUtils.isEmpty(infoBto.getImageName()) && TextUtils.isEmpty(infoBto.getDescription())) {
          containerLayout.setVisibility(View.GONE);
        } else {
          containerLayout.setVisibility(View.VISIBLE);
          downloadButton.setVisibility(View.GONE);
          nameView.setText(infoBto.getImageName());
          descView.setText(TextUtils.isEmpty(infoBto.getDescription()) ? "" : Html.fromHtml(infoBto.getDescription()));
        }
      }
      // Set on every bind with at least one image, in both branches, and uses the same scene list
      // as the download and exposure tasks.
      imageView.setOnClickListener(new ClickActions(this, 5, infoBto, clickList));
    }
  }
}
