/*
 * Empty subclass that keeps the generic type ArrayList<String> available at runtime, so Gson can
 * build or read a string list despite type erasure.
 */
package app.search;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
