/*
 * View binding for the add-wish-list screen. bind checks that each required child exists under a
 * root RelativeLayout and wraps the found views in one holder with final fields. Both inflate
 * overloads inflate activity_add_wish_list unattached, optionally add it to the parent, and then
 * hand the root to bind. A layout missing any of the listed ids therefore fails at inflate time
 * with that id's resource name, not later with a null field.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.BounceNestedScrollView;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class ActivityAddWishListBinding implements ViewBinding {

  /**
   * The root view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final BounceNestedScrollView scrollView;

  @NonNull
  public final TypefaceTextView titleText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TypefaceTextView submitText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Stores the views found by bind; the constructor checks nothing itself, so callers outside bind
   * must pass non-null views to honour the annotations.
   */
  public ActivityAddWishListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayoutCompat container, @NonNull BounceNestedScrollView scrollView,
      @NonNull TypefaceTextView titleText, @NonNull CheckBox checkBox,
      @NonNull EditText nameInput, @NonNull EditText noteInput,
      @NonNull RecyclerView recyclerView, @NonNull TypefaceTextView submitText,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.recyclerView = recyclerView;
    this.submitText = submitText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAddWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, so parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWishListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a null result breaks out of the labelled block
      // it still holds the id that was not found.
      id = 2131361880;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131361881;
      BounceNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131361919;
      TypefaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361931;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362064;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362065;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = 2131362409;
      // These two RelativeLayouts, and text5 to text7 below, must be present for bind to succeed,
      // but they are not kept in the binding.
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131362410;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = 2131362423;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362571;
      TypefaceTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = 2131362579;
      TypefaceTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = 2131362592;
      TypefaceTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = 2131362600;
      TypefaceTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = 2131362648;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131362651;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; casting rootView throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ActivityAddWishListBinding((RelativeLayout) rootView, container, scrollView,
          titleText, checkBox, nameInput, noteInput, recyclerView, submitText, dividerTop,
          dividerBottom);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; it throws
    // Resources.NotFoundException if the id cannot be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
