package m;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value from an animation's JSON; scale is the factor applied to sizes read from it.
 */
public interface ValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
