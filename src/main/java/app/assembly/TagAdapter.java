/*
 * Abstract base whose role depends on the constructor used. Built from a list, it reports the
 * list's size through getCount and leaves getView to subclasses, which supply views for a
 * TagFlowLayout. Built from a Context and a Class, it acts as a Glide ModelLoaderFactory that
 * picks a media-store loader factory by that class. The FragmentActivity constructor stores the
 * activity with an empty ArrayList as type.
 */
package app.assembly;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

public abstract class TagAdapter implements ModelLoaderFactory {
    /**
     * Holds the list, the Context or the FragmentActivity, depending on the constructor. getCount
     * and build each cast it to the type they expect.
     */
    public Object data;
    /**
     * A HashSet, a Class or an ArrayList, depending on the constructor. build compares it by
     * identity with ParcelFileDescriptor.class.
     */
    public final Serializable type;

    public TagAdapter(List dataList) {
        this.type = new HashSet();
        this.data = dataList;
    }

    public int getCount() {
        // A null data gives a count of 0. Otherwise data must be a List, or the cast throws a
        // ClassCastException.
        return this.data == null ? 0 : ((List) this.data).size();
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory loadRequest) {
        // Needs the (Context, Class) constructor, because data is cast to Context and type to
        // Class. Glide's media-store factory for that data class builds the loader from the File
        // and Uri loaders of loadRequest.
        Context context = (Context) this.data;
        // ParcelFileDescriptor.class selects the file-descriptor factory. Any other type selects
        // the input-stream factory.
        ModelLoaderFactory factory = this.type == ParcelFileDescriptor.class
                ? new QMediaStoreUriLoader.FileDescriptorFactory(context)
                : new QMediaStoreUriLoader.InputStreamFactory(context);
        return factory.build(loadRequest);
    }

    @Override
    public void teardown() {
    }

    public TagAdapter(Context context, Class cls) {
        this.data = context;
        this.type = cls;
    }

    public TagAdapter(FragmentActivity fragmentActivity) {
        this.type = new ArrayList();
        this.data = fragmentActivity;
    }

    public abstract View getView(TagFlowLayout tagFlowLayout, Object obj);
}
