/*
 * Binds common_item_type_big_card, whose root must be a LinearLayout, and keeps both the root and
 * the child with id v_typeName_clipstyle. bind walks eight ids in order, from
 * bigCardDownloadButton through the icon, the label, the info layout and two text views, then
 * v_typeName_clipstyle and finally zyAppMultiScreenShotLayout. It leaves the labelled block at the
 * first id that is not found. When a layout lacks several of these ids, only the earliest one in
 * that order is reported.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class CommonItemTypeBigCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the child found under R.id.v_typeName_clipstyle. bind sets it only once every one of the
   * eight ids has been found.
   */
  @NonNull
  public final View auxView;

  public CommonItemTypeBigCardBinding(@NonNull LinearLayout rootView, @NonNull View auxView) {
    this.rootView = rootView;
    this.auxView = auxView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemTypeBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemTypeBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // From the one-argument inflate, parent is null and attachToParent is false, so the root gets
    // no layout params from a parent and nothing is added anywhere.
    View root = inflater.inflate(R.layout.common_item_type_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemTypeBigCardBinding bind(@NonNull View rootView) {
    int id;
    // The local names here differ from the ids they search for; for example, appdownbtn holds
    // bigCardDownloadButton. The exception reports the id, not the local name.
    missingId: {
      id = R.id.bigCardDownloadButton;
      DownLoadProgressButton appdownbtn = ViewBindings.findChildViewById(rootView, id);
      if (appdownbtn == null) {
        break missingId;
      }

      id = R.id.bigCardIcon;
      ClickImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.bigCardLabel;
      ImageView mLabelView = ViewBindings.findChildViewById(rootView, id);
      if (mLabelView == null) {
        break missingId;
      }

      id = R.id.bigCardInfoLayout;
      RelativeLayout mScreenShotAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mScreenShotAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeName;
      TypefaceTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // This lookup is the one whose view is kept in auxView. It runs only after the six earlier
      // ids succeeded.
      id = R.id.v_typeName_clipstyle;
      View vTypeNameClipstyle = ViewBindings.findChildViewById(rootView, id);
      if (vTypeNameClipstyle == null) {
        break missingId;
      }

      id = R.id.zyAppMultiScreenShotLayout;
      ExposeLayout zyAppMultiScreenShotLayout = ViewBindings.findChildViewById(rootView, id);
      if (zyAppMultiScreenShotLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as ClassCastException only once
      // all eight ids have resolved.
      return new CommonItemTypeBigCardBinding((LinearLayout) rootView, vTypeNameClipstyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
