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

import y.p_2;
import y.q_2;
import y.x_2;
import z.d_2;

/**
 * One field pair serves three shapes, set by the constructor: a List with a HashSet, a Context
 * with a Class, or a FragmentActivity with an ArrayList. Each method only works with the shape it
 * casts to.
 */
public abstract class TagAdapter implements q_2 {
    public Object data;
    public final Serializable type;

    public TagAdapter(List dataList) {
        this.type = new HashSet();
        this.data = dataList;
    }

    /**
     * Counts items only when data holds a List. A null data yields 0.
     */
    public int getCount() {
        return this.data == null ? 0 : ((List) this.data).size();
    }

    @Override
    public p_2 n(x_2 loadRequest) {
        // Needs the (Context, Class) constructor, because data is cast to Context and type to
        // Class.
        return new d_2((Context) this.data, loadRequest.c(File.class, (Class) this.type), loadRequest.c(Uri.class, (Class) this.type), (Class) this.type);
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
