package binding;

import com.talvono.appstore.R;

import java.util.HashMap;

/**
 * Layout ids of the app's data-binding layouts by their root tag, for
 * DataBinderMapperImpl.getLayoutId.
 */
public final class LayoutLookup {
  public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(1);

  static {
    keys.put("layout/activity_one_key_install_0", R.layout.activity_one_key_install);
  }
}
