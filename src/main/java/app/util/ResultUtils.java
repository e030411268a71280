/*
 * Reads a result object that is either a Failure or a plain value.
 */
package app.util;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {

    /**
     * 失败结果返回其异常，否则返回 null
     */
    public static final Throwable exceptionOrNull(Object result) {
        // Any non-Failure object, including null, counts as success.
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }
}
