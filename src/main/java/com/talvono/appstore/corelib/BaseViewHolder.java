/*
 * Base holder for BaseRecyclerAdapter rows. It keeps the row's data of type T, state flags, and a
 * copy of any extra items passed in. setData replaces the data and clears bound, which marks the
 * holder as not yet bound for the new data.
 */
package com.talvono.appstore.corelib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public final ArrayList extras = new ArrayList();
    public boolean bound;
    /** Set once the row has been reported as shown; new data clears it in the holders. */
    public boolean exposed;
    public boolean enabled = true;
    public T data;
    public WeakReference boundRef;

    public FragmentActivity activity = null;
    public final BaseRecyclerAdapter adapter;

    public void setData(T data) {
        this.data = data;
        bound = false;
    }

    public abstract void bindItem(int position);

    /**
     * This constructor leaves activity and adapter null, so subclasses that use it cannot rely on
     * either of them.
     */
    public BaseViewHolder(View view) {
        super(view);
        adapter = null;
    }

    /**
     * A null extraData leaves extras empty.
     */
    public BaseViewHolder(FragmentActivity activity, View view, ArrayList extraData, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(view);
        this.activity = activity;
        if (extraData != null) {
            extras.addAll(extraData);
        }
        adapter = baseRecyclerAdapter;
    }
}
