/*
 * Empty subclass that records ArrayList<String> for Gson, in the same way and with the same type
 * as StringListTypeToken.
 */
package app.search;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeTokenCopy extends TypeToken<ArrayList<String>> {
}
