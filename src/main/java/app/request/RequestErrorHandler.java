/*
 * Coroutine exception handler whose path is chosen by kind. Kinds 0 and 1 build an ApiException
 * from the view model's error code and the throwable's message, and hand it to a callback. Kind 2,
 * set only by the second constructor, posts the message to a DownloadAdapter and writes a fixed
 * log line. The handler is registered under CoroutineExceptionHandler.Key, so a coroutine context
 * holds at most one such handler.
 */
package app.request;

import com.talvono.appstore.corelib.viewmodel.BaseViewModel;
import com.talvono.appstore.network.listener.ApiException;

import app.download2.DownloadAdapter;
import app.splash.SplashState;

import app.callback.UnaryCallback;

import kotlinx.coroutines.CoroutineExceptionHandler;

import logging.Logger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class RequestErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;
    /**
     * Typed as Object so both constructors can share them. handleException casts them by kind, so
     * kind and the stored types must agree.
     */
    public final Object source;
    public final Object target;

    /**
     * kind should be 0 or 1 here, since any other value makes handleException cast the
     * UnaryCallback target to DownloadAdapter.
     */
    public RequestErrorHandler(UnaryCallback unaryCallback, BaseViewModel baseViewModel, int i10) {
        super(CoroutineExceptionHandler.Key);
        this.kind = i10;
        // Both branches store the same fields, so kind only changes what handleException does later.
        switch (i10) {
            case 1:
                this.target = unaryCallback;
                this.source = baseViewModel;
                return;
            default:
                this.target = unaryCallback;
                this.source = baseViewModel;
                return;
        }
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, final Throwable th) {
        switch (this.kind) {
            // The view model's error code travels with the message, and a null message reaches
            // ApiException as null.
            case 0:
                UnaryCallback unaryCallback = (UnaryCallback) this.target;
                BaseViewModel baseViewModel = (BaseViewModel) this.source;
                int tag = baseViewModel.getErrorCode();
                ApiException apiException = new ApiException(tag, th.getMessage(), "");
                unaryCallback.invoke(apiException);
                return;
            // Runs the same steps as case 0.
            case 1:
                UnaryCallback unaryCallback2 = (UnaryCallback) this.target;
                BaseViewModel baseViewModel2 = (BaseViewModel) this.source;
                int tag2 = baseViewModel2.getErrorCode();
                ApiException apiException2 = new ApiException(tag2, th.getMessage(), "");
                unaryCallback2.invoke(apiException2);
                return;
            default:
                // String.valueOf turns a null message into the text "null", so postSplashMessage always
                // gets a non-null string.
                String message = String.valueOf(th.getMessage());
                ((DownloadAdapter) this.target).postSplashMessage(message);
                // The log line follows the post and is written under the SplashAD tag.
                Logger.log("SplashAD", "\u5f00\u5c4f\u5e7f\u544a\u83b7\u53d6\u5931\u8d25");
                return;
        }
    }

    /**
     * Fixes kind at 2, so handleException posts to this adapter; splashState is kept as source.
     */
    public RequestErrorHandler(DownloadAdapter downloadAdapter, SplashState splashState) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 2;
        this.target = downloadAdapter;
        this.source = splashState;
    }
}
