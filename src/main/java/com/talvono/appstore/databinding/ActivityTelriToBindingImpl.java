/*
 * Concrete binding that keeps the loading layout, install button and status text in step with
 * three LiveData fields of TelriToViewModel. Each change source sets a bit in mDirtyFlags under
 * the object lock: 0x1 loading, 0x2 status, 0x4 total size, 0x8 a new view model and 0x10
 * invalidateAll. executeBindings takes and clears those bits, re-registers observers for the
 * sources it reads, and updates each view whose mask shares a bit with the snapshot.
 */
package com.talvono.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.SearchLoadingLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.telriTo.TelriToViewModel;

public class ActivityTelriToBindingImpl extends ActivityTelriToBinding {

    /**
     * Pairs view resource ids with binding indices 4 to 9; the static block fills it once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flags
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362622, 4);
        sViewsWithIds.put(2131362422, 5);
        sViewsWithIds.put(2131361950, 6);
        sViewsWithIds.put(2131362657, 7);
        sViewsWithIds.put(2131362223, 8);
        sViewsWithIds.put(2131362619, 9);
    }

    public ActivityTelriToBindingImpl(DataBindingComponent bindingComponent, View root,
          ConstraintLayout rootLayout,
          ImageView imageView, SearchLoadingLayout loadingLayout,
          RecyclerView recyclerView, TypefaceTextView installButton,
          TypefaceTextView titleText, TypefaceTextView statusText,
          View overlayView) {
        super(bindingComponent, root, rootLayout, imageView, loadingLayout, recyclerView, installButton, titleText, statusText, overlayView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 is part of all three masks in executeBindings, so the
            // next pass refreshes every view whatever else was pending.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model, the same id notified in setTelriToViewModel; any other
        // id is reported as not handled by returning false.
        if (1 == variableId) {
            setTelriToViewModel((TelriToViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTelriToViewModel(@Nullable TelriToViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in every view mask, so a model swap also refreshes every view and
            // re-registers all three observers against the new model's LiveData.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 isLoading, 1 status, 2
        // total size. Only a whole-object change, BR._all, marks a bit and returns true; other
        // field ids leave the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading(fieldId);
            case 1 :
                return onChangeViewModelStatus(fieldId);
            case 2 :
                if (fieldId == com.talvono.appstore.BR._all) {
                    synchronized (this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeViewModelIsLoading(int fieldId) {
        if (fieldId == com.talvono.appstore.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == com.talvono.appstore.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while views are updated
            // sets fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusGetValue = null;
        MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        LiveData<java.lang.Long> viewModelTotalSize = null;
        TelriToViewModel viewModel = this.viewModel;
        LiveData<java.lang.String> viewModelStatus = null;

        int viewModelIsLoadingGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelTotalSizeGetValueLong0L = false;
        boolean viewModelIsLoadingGetValue = false;
        java.lang.Long viewModelTotalSizeGetValue = null;
        java.lang.Boolean viewModelIsLoadingGetValue_1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 or 0x1: a full invalidate, a new model or a loading change.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isLoading
                        viewModelIsLoading = (MutableLiveData<java.lang.Boolean>) viewModel.isLoading.getValue();
                    }
                    // Re-registering at index 0 moves the observer to the current LiveData; a null
                    // value drops the earlier registration.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read ViewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue_1 = viewModelIsLoading.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing model or value hides the
                // loading layout with GONE.
                viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue_1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read ViewModel.isLoading.getValue() ? View.VISIBLE : View.GONE
                viewModelIsLoadingGetValueViewVISIBLEViewGONE = ((viewModelIsLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x1a adds the status bit 0x2 to the two shared bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.status
                        viewModelStatus = viewModel.status;
                    }
                    updateLiveDataRegistration(1, viewModelStatus);


                if (viewModelStatus != null) {
                    // read ViewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.getTotalSize()
                        viewModelTotalSize = viewModel.getTotalSize();
                    }
                    updateLiveDataRegistration(2, viewModelTotalSize);


                // A null total size unboxes to 0, which is not above 0L, so the button is set
                // unclickable; a size of 1024 makes it clickable.
                if (viewModelTotalSize != null) {
                    // read ViewModel.getTotalSize().getValue()
                    viewModelTotalSizeGetValue = viewModelTotalSize.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.getTotalSize().getValue()) > 0L
                viewModelTotalSizeGetValueLong0L = (ViewDataBinding.safeUnbox(viewModelTotalSizeGetValue)) > (0L);
                if((dirtyFlags & 0x1cL) != 0) {

                        if(viewModelTotalSizeGetValueLong0L) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Views are written only after all values are read, each behind the same mask that
            // chose to recompute its value, so an untouched view keeps its state.
            this.loadingLayout.setVisibility(viewModelIsLoadingGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.installButton.setClickable(viewModelTotalSizeGetValueLong0L);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusGetValue);
        }
    }
}
