package binding;

import android.util.SparseArray;

/**
 * Names of the app's binding variable ids, for DataBinderMapperImpl.convertBrIdToString. The ids
 * match com.talvono.appstore.BR.
 */
public final class BrLookup {
  public static final SparseArray<String> keys = new SparseArray<String>(2);

  static {
    keys.put(0, "_all");
    keys.put(1, "telriToViewModel");
  }
}
