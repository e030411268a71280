/*
 * Captures the generic type List<? extends Long> so Gson can deserialize a JSON array into a list
 * of Long.
 */
package app.sort;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LongListTypeToken extends TypeToken<List<? extends Long>> {
}
