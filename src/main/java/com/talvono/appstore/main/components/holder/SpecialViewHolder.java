/*
 * Renders an item's image list as child views in container, each with a loaded image, the image
 * name and a click listener. loaded and loadedData guard the rebuild, so binding the same item
 * again keeps the existing children. An empty or null list clears the container and resets loaded.
 * Each child's click listener gets the bind position, not the image's index in the list.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.google.gson.Gson;

import app.image.UrlImageLoader;
import app.listener.ItemClickListener;
import model.AssInfoBean;
import app.report.AppEventReporter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds one child view per image into container and fills it only once per bound item.
 */
public class SpecialViewHolder extends BaseViewHolder<AssInfoBean> {

  public static final int TYPE = 0;

  public LinearLayout container;
  /**
   * Size of the image list at the last rebuild, counting null entries that were skipped.
   */
  public int itemCount;

  public boolean loaded;

  /**
   * The item the children were last built from. It is compared by reference, so an equal but
   * distinct bean still causes a rebuild.
   */
  private AssInfoBean loadedData;

  public SpecialViewHolder(FragmentActivity activity, View item, ArrayList extras, BaseRecyclerAdapter adapter) {
    super(activity, item, extras, adapter);
  }

  @Override
  public final void bindItem(int position) {
    if (data == null) {
      return;
    }
    List<ImageAssInfoBto> infoList = data.images;
    if (infoList == null || infoList.size() == 0) {
      container.removeAllViews();
      loaded = false;
      return;
    }
    // Children are built on the first bind that has a non-empty image list, and rebuilt when the
    // holder is bound to a different item.
    if (!loaded || loadedData != data) {
      itemCount = data.images.size();
      container.removeAllViews();
      for (int i = 0; i < itemCount; i++) {
        ImageAssInfoBto infoBto = data.images.get(i);
        // Null entries are skipped without a child, so three images with one null give two
        // children.
        if (infoBto == null) {
          continue;
        }
        String imageUrl = infoBto.getImageUrl();
        int id = data.id;
        View view = View.inflate(activity, 2131558682, null);
        // Every child gets weight 1.0, so the children share the container's space equally along
        // its orientation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        view.setLayoutParams(params);
        ImageView imageView = view.findViewById(2131362939);
        TypefaceTextView titleView = view.findViewById(2131362941);
        UrlImageLoader.getInstance().loadImage(activity, imageView, imageUrl, 0, 0, 0, new int[]{2131231111});
        titleView.setText(infoBto.getImageName());
        // The final argument is 1 for every child, and the listener gets the bind position
        // together with this image.
        view.setOnClickListener(new ItemClickListener(this, position, infoBto, 1));
        container.addView(view);
        SceneInfo scene = new SceneInfo(0);
        scene.setScene(data.scene);
        scene.setSceneId(String.valueOf(data.id));
        scene.setSceneIndex(position);
        scene.setSceneType(AppEventReporter.getModuleCode(extras));
        ArrayList sceneList = new ArrayList(extras);
        sceneList.add(scene);
        new LinkedHashMap<>().put("scene", new Gson().toJson(sceneList));
      }
      // Set only after the loop finishes, so a bind that returns early for an empty list leaves
      // loaded false.
      loaded = true;
      loadedData = data;
    }
  }
}
