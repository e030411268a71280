/*
 * Wraps the zy_feedback_issue_item layout in a view-binding object. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind checks that the item_cut, txt_count
 * and txt_issue children exist, then keeps the root RelativeLayout and the item_cut view. Callers
 * may also call bind on a tree they inflated themselves. Either way, a missing child fails with a
 * NullPointerException that names its resource id.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

/**
 * Only root and itemCut are held; bind also requires txt_count and txt_issue to exist but does not
 * store them.
 */
public final class ZyFeedbackIssueItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View itemCut;

  public ZyFeedbackIssueItemBinding(@NonNull RelativeLayout root, @NonNull View itemCut) {
    this.root = root;
    this.itemCut = itemCut;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ZyFeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZyFeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zy_feedback_issue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZyFeedbackIssueItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_cut;
      View itemCut = ViewBindings.findChildViewById(rootView, id);
      if (itemCut == null) {
        break missingId;
      }

      id = R.id.txt_count;
      CheckBox txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_issue;
      TypefaceTextView txtIssue = ViewBindings.findChildViewById(rootView, id);
      if (txtIssue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ZyFeedbackIssueItemBinding((RelativeLayout) rootView, itemCut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
