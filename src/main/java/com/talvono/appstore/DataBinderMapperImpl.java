/*
 * Turns a layout id and its root view into a binding object for the one layout it knows,
 * activity_one_key_install. It also resolves layout tags and BR ids through the LayoutLookup and
 * BrLookup tables. Any unknown layout yields null. collectDependencies supplies the base adapters
 * mapper and the com.chad.library mapper for the layouts this one does not know.
 */
package com.talvono.appstore;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.databinding.ActivityTelriToBindingImpl;

import java.util.ArrayList;
import java.util.List;

import binding.BrLookup;
import binding.LayoutLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYONEKEYINSTALL = 1;

  /**
   * Maps resource layout ids to local case numbers. SparseIntArray.get returns 0 for a missing
   * key, so the lookups test for a value above zero to tell known layouts from unknown ones.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_one_key_install, LAYOUT_ACTIVITYONEKEYINSTALL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONEKEYINSTALL: {
          // The root tag must match exactly. A view inflated from a different layout variant that
          // shares the same id is rejected here instead of being bound with the wrong views.
          if (!"layout/activity_one_key_install_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_one_key_install is invalid. Received: " + tag);
          }
          // Fills a 10-slot array, with slot 0 holding the root ConstraintLayout. The casts below
          // then depend on each slot holding the view type its position expects.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ActivityTelriToBindingImpl.sViewsWithIds);
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
          ImageView imageView = (ImageView) bindings[8];
          SearchLoadingLayout loadingLayout = (SearchLoadingLayout) bindings[3];
          RecyclerView recyclerView = (RecyclerView) bindings[5];
          TypefaceTextView textView2 = (TypefaceTextView) bindings[2];
          TypefaceTextView textView9 = (TypefaceTextView) bindings[9];
          TypefaceTextView textView4 = (TypefaceTextView) bindings[4];
          TypefaceTextView textView1 = (TypefaceTextView) bindings[1];
          View dividerView = (View) bindings[7];
          ActivityTelriToBindingImpl binding = new ActivityTelriToBindingImpl(component, view, contentLayout,
              imageView, loadingLayout, recyclerView, textView2, textView4, textView1, dividerView);
          // -1L sets every dirty-flag bit, and invalidateAll then asks for a full first evaluation
          // of all the binding's expressions.
          binding.mDirtyFlags = -1L;
          // The tags were only needed to locate views during mapBindings, so they are cleared once
          // the binding holds direct references to those views.
          binding.installButton.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.loadingLayout.setTag(null);
          binding.statusText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The switch below has no cases. A known id whose first view is untagged therefore throws,
    // while a tagged one still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Gives 0 for a null tag, the same value an unknown tag produces below.
      return 0;
    }
    Integer tmpVal = (Integer) LayoutLookup.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) BrLookup.keys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the two mappers added, and they are returned in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
