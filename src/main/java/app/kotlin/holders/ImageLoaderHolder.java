package app.kotlin.holders;

import app.functions.ConstantSupplier;
import app.kotlin.core.Logger;

import com.bumptech.glide.c_2;

import rx.Scheduler;

public abstract class ImageLoaderHolder {
    /**
     * Static initializers run in textual order, so both fields are set before the static block
     * below runs.
     */
    public static final Scheduler requestOptions = c_2.h(new app.functions.ConstantSupplier(4));
    public static final Scheduler transitionOptions = c_2.h( new ConstantSupplier(1));
    public static final Logger scheduler;

    static {
        // the results of these two calls are not kept
        c_2.h(new ConstantSupplier(2));
        scheduler = Logger.instance;
        c_2.h(new ConstantSupplier(3));
    }
}
