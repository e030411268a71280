// Stand-in of the data binding runtime (androidx.databinding), for building and running here: the
// runtime and its adapters are not served by any registry this project reaches.
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from, which the data binding compiler writes into the app
 * module: it merges in the app's mapper, com.talvono.appstore.DataBinderMapperImpl. That class is
 * named here by its class name, so that this runtime builds whether or not the app's mapper is in
 * the build yet; while it is not, no layout is data-bound and binding one gives null, as it does
 * for any layout no mapper knows.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        Class<?> appMapper;
        try {
            appMapper = Class.forName("com.talvono.appstore.DataBinderMapperImpl");
        } catch (ClassNotFoundException notInTheBuild) {
            return;
        }
        try {
            addMapper((DataBinderMapper) appMapper.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the app's DataBinderMapperImpl", e);
        }
    }
}
