// Stand-in of the data binding mapper of BaseRecyclerViewAdapterHelper (com.chad.library), for
// building and running here: the served BaseRecyclerViewAdapterHelper 3.0.14 does not ship it.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

import java.util.Collections;
import java.util.List;

/**
 * The library has no data-bound layouts and its only BR id is 0, _all, as in the binding adapters
 * library's mapper, on which it depends.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.<DataBinderMapper>singletonList(
                new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
