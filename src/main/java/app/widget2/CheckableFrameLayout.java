/*
 * FrameLayout that holds a checked flag and exposes it through drawable state, so state-list
 * backgrounds can reflect it.
 */
package app.widget2;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public final class CheckableFrameLayout extends FrameLayout implements Checkable {
   public static final int[] CHECKED_STATE_SET = new int[]{16842912};
   public boolean checked;

   @Override
   public boolean isChecked() {
      return this.checked;
   }

   @Override
   public int[] onCreateDrawableState(int extraSpace) {
      // Requests one extra slot so the single checked state fits when merged in.
      int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
      if (this.checked) {
         mergeDrawableStates(drawableState, CHECKED_STATE_SET);
      }

      return drawableState;
   }

   @Override
   public void setChecked(boolean checked) {
      // Refreshes drawable state only on a real change; setting the same value does nothing.
      if (this.checked != checked) {
         this.checked = checked;
         this.refreshDrawableState();
      }
   }

   @Override
   public void toggle() {
      // XOR with true flips the flag, and going through setChecked makes sure the drawable
      // refreshes.
      this.setChecked(this.checked ^ true);
   }

   public CheckableFrameLayout(Context context) {
      super(context);
   }
}
