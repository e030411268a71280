package com.talvono.appstore.start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit as it runs on a device: there it finds the Dalvik VM and delivers the callbacks of
 * enqueued calls on the main thread (its Android platform); on the test host's VM it would
 * deliver them on OkHttp's threads. Use it with {@code @Config(shadows = RetrofitOnDeviceShadow.class)}.
 */
@Implements(className = "retrofit2.Platform")
public class RetrofitOnDeviceShadow {

    @Implementation
    protected static Object findPlatform() throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android", true,
                RetrofitOnDeviceShadow.class.getClassLoader()).getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
