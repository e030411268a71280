// Stand-in of flowlayout (com.zhy.view.flowlayout), for building and running here: the library is
// not served by any registry this project reaches.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a TagFlowLayout its tags: getCount() is the tag count and getView(parent, item) makes the
 * view of one item.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(TagFlowLayout parent, T t);
}
