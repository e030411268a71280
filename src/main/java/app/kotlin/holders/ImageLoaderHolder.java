/*
 * Static fields filled when the class initializes: two Scheduler values from
 * AppHelper.callRequireNonNull over ConstantSupplier instances, plus the Logger singleton. Field
 * initializers and the static block run in source order, so the supplier calls happen with
 * arguments 4, 1, 2, then 3.
 */
package app.kotlin.holders;

import app.functions.ConstantSupplier;
import app.kotlin.core.Logger;

import com.bumptech.glide.AppHelper;

import rx.Scheduler;

public abstract class ImageLoaderHolder {
    public static final Scheduler requestOptions = AppHelper.callRequireNonNull(new app.functions.ConstantSupplier(4));
    public static final Scheduler transitionOptions = AppHelper.callRequireNonNull( new ConstantSupplier(1));
    public static final Logger scheduler;

    static {
        // the results of these two calls are not kept
        AppHelper.callRequireNonNull(new ConstantSupplier(2));
        scheduler = Logger.instance;
        AppHelper.callRequireNonNull(new ConstantSupplier(3));
    }
}
