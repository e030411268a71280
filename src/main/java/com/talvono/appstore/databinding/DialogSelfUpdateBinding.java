/*
 * Binds dialog_self_update, whose root must be a ConstraintLayout, and keeps the root plus the
 * child with id bottomPlaceholderView. bind requires ten ids. The first is
 * selfUpdateContentLayout, then the scroll view, the contentText, cycleDownloadUpText and
 * emergencyUpgradeText views, the three star texts and reinstallText, and finally the placeholder
 * view. The root is cast once the first id is found, so the type check falls partway through the
 * id checks.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class DialogSelfUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.bottomPlaceholderView, the last of the ten ids that bind
   * checks.
   */
  @NonNull
  public final View bottomView;

  public DialogSelfUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching always returns the layout root, which bind needs for its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.dialog_self_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selfUpdateContentLayout;
      ConstraintLayout selfUpdateContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfUpdateContentLayout == null) {
        break missingId;
      }

      // The cast runs after the first lookup. A missing selfUpdateContentLayout is reported by
      // name even when the root has the wrong type; otherwise a wrong root type throws
      // ClassCastException here, before the other nine ids.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.bodyScrollView;
      BounceNestedScrollView bodyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bodyScrollView == null) {
        break missingId;
      }

      id = R.id.contentText;
      TypefaceTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.cycleDownloadUpText;
      TypefaceTextView cycleDownloadUpText = ViewBindings.findChildViewById(rootView, id);
      if (cycleDownloadUpText == null) {
        break missingId;
      }

      id = R.id.emergencyUpgradeText;
      TypefaceTextView emergencyUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (emergencyUpgradeText == null) {
        break missingId;
      }

      // The star texts are checked five, four, then one. A missing fourStarText is reported only
      // after fiveStarText was found.
      id = R.id.fiveStarText;
      TypefaceTextView fiveStarText = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarText == null) {
        break missingId;
      }

      id = R.id.fourStarText;
      TypefaceTextView fourStarText = ViewBindings.findChildViewById(rootView, id);
      if (fourStarText == null) {
        break missingId;
      }

      id = R.id.oneStarText;
      TypefaceTextView oneStarText = ViewBindings.findChildViewById(rootView, id);
      if (oneStarText == null) {
        break missingId;
      }

      id = R.id.reinstallText;
      TypefaceTextView reinstallText = ViewBindings.findChildViewById(rootView, id);
      if (reinstallText == null) {
        break missingId;
      }

      // The local updateDialogBottomBg is the view stored as bottomView, and it is the only child
      // this binding keeps.
      id = R.id.bottomPlaceholderView;
      View updateDialogBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogBottomBg == null) {
        break missingId;
      }

      return new DialogSelfUpdateBinding(root, updateDialogBottomBg);
    }
    // For example, if oneStarText is absent after fiveStarText and fourStarText were found, id
    // holds R.id.oneStarText and neither reinstallText nor the placeholder is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
