/*
 * Binds dialog_app_install_manage, whose root must be a ConstraintLayout, and keeps only that
 * root. inflate builds the tree and hands it to bind. bind checks five child ids in order,
 * starting with the done checkbox and ending with patchHistoryBackupSize, and throws a
 * NullPointerException that names the first missing one.
 */
package com.talvono.appstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;

public final class DialogAppInstallManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogAppInstallManageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInstallManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInstallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_install_manage, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInstallManageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last searched for, so a break reports exactly the child that came
    // back null.
    missingId: {
      id = R.id.done;
      CheckBox done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The root is cast after the done lookup. A missing done is therefore reported by name even
      // when the root has the wrong type. With done present, a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining four ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.deleteApk;
      LinearLayout deleteApk = ViewBindings.findChildViewById(rootView, id);
      if (deleteApk == null) {
        break missingId;
      }

      // The three patchHistoryBackup ids are checked only after deleteApk was found, in the order
      // Backup, BackupPro, BackupSize.
      id = R.id.patchHistoryBackup;
      TypefaceTextView patchHistoryBackup = ViewBindings.findChildViewById(rootView, id);
      if (patchHistoryBackup == null) {
        break missingId;
      }

      id = R.id.patchHistoryBackupPro;
      TypefaceTextView patchHistoryBackupPro = ViewBindings.findChildViewById(rootView, id);
      if (patchHistoryBackupPro == null) {
        break missingId;
      }

      id = R.id.patchHistoryBackupSize;
      TypefaceTextView patchHistoryBackupSize = ViewBindings.findChildViewById(rootView, id);
      if (patchHistoryBackupSize == null) {
        break missingId;
      }

      // Reached only when all five ids resolved. The binding wraps the root cast earlier.
      return new DialogAppInstallManageBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
