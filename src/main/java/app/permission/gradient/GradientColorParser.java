/*
 * Parses a gradient value, a flat list of floats, into a GradientColor. The first colorStops
 * groups of four hold a position followed by red, green and blue, each from 0 to 1; any floats
 * after those groups are pairs of position and opacity. The color stops are built first. When
 * opacity pairs exist, the two sets of positions are merged, and each merged position gets an RGB
 * and an alpha, interpolated where it has no exact stop. colorStops is shared state: -1 is
 * replaced by the count inferred on the first parse, and that count is kept for later calls and
 * for call().
 */
package app.permission.gradient;

import android.graphics.Color;

import i6.h5_2;
import i6.l5_2;
import i6.q5_2;

import m.ValueParser;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;

public final class GradientColorParser implements h5_2, ValueParser {

    /**
     * Number of color stops; -1 means it is inferred as size / 4. With the no-argument constructor
     * it stays 0 unless something sets it.
     */
    public int colorStops;

    public GradientColorParser(int i) {
        this.colorStops = i;
    }

    @Override // m.ValueParser
    public final Object parse(JsonReader reader, float valuescale) throws IOException {
        ArrayList arrayList = new ArrayList();
        // The values may come wrapped in a JSON array or as bare numbers in the reader's current
        // array.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            arrayList.add(Float.valueOf((float) reader.nextDouble()));
        }
        // A lone stop whose first value is 1.0 is widened into two equal stops at 0 and 1. For
        // example, 1, 0.2, 0.4, 0.6 becomes 0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6, and colorStops is
        // forced to 2.
        if (arrayList.size() == 4 && ((Number) arrayList.get(0)).floatValue() == 1.0f) {
            arrayList.set(0, Float.valueOf(0.0f));
            arrayList.add(Float.valueOf(1.0f));
            arrayList.add(arrayList.get(1));
            arrayList.add(arrayList.get(2));
            arrayList.add(arrayList.get(3));
            this.colorStops = 2;
        }
        if (isArray) {
            reader.endArray();
        }
        if (this.colorStops == -1) {
            // Example: 12 floats give 3 color stops and no opacity pairs, while 14 floats give 3
            // stops plus one opacity pair.
            this.colorStops = arrayList.size() / 4;
        }
        int i12 = this.colorStops;
        float[] fArr = new float[i12];
        int[] iArr = new int[i12];
        int red = 0;
        int green = 0;
        int blue = 0;
        // Each group of four fills one stop. Index 0 of the group is the position, and the color
        // is stored only once blue, the last channel, has been read; channels scale by 255 and
        // truncate, so 0.5 gives 127.
        for (int i13 = 0; i13 < this.colorStops * 4; i13++) {
            int i14 = i13 / 4;
            double value = ((Number) arrayList.get(i13)).floatValue();
            int i15 = i13 % 4;
            if (i15 != 0) {
                if (i15 == 1) {
                    red = (int) (value * 255);
                } else if (i15 == 2) {
                    green = (int) (value * 255);
                } else if (i15 == 3) {
                    blue = (int) (value * 255);
                    iArr[i14] = Color.argb(255, red, green, blue);
                }
            } else if (i14 > 0) {
                float f3 = fArr[i14 - 1];
                float f7 = (float) value;
                // A position that is not above the previous one is replaced by itself plus 0.01,
                // so 0.5 after 0.5 becomes 0.51.
                if (f3 >= f7) {
                    fArr[i14] = f7 + 0.01f;
                } else {
                    fArr[i14] = (float) value;
                }
            } else {
                fArr[i14] = (float) value;
            }
        }
        GradientColor gradientColors = new GradientColor(fArr, iArr);
        if (arrayList.size() > this.colorStops * 4) {
            // The rest of the list holds position and opacity pairs. Since colorStops * 4 is even,
            // even indexes are positions and odd indexes are opacities.
            int size = (arrayList.size() - (this.colorStops * 4)) / 2;
            float[] fArr2 = new float[size];
            float[] fArr3 = new float[size];
            int i16 = 0;
            for (int i17 = this.colorStops * 4; i17 < arrayList.size(); i17++) {
                if (i17 % 2 == 0) {
                    fArr2[i16] = ((Number) arrayList.get(i17)).floatValue();
                } else {
                    fArr3[i16] = ((Number) arrayList.get(i17)).floatValue();
                    i16++;
                }
            }
            float[] fArr4 = gradientColors.getPositions();
            int[] iArr2 = gradientColors.getColors();
            // With no color stops, the opacity positions are used alone; with no opacity pairs,
            // the color positions stay as they are.
            if (fArr4.length == 0) {
                fArr4 = fArr2;
            } else if (size != 0) {
                // Merges the sorted color and opacity stop positions; shared positions are kept once.
                float[] fArr5 = new float[fArr4.length + size];
                int length = fArr5.length;
                int i18 = 0;
                int i11 = 0;
                int i10 = 0;
                for (int i19 = 0; i19 < length; i19++) {
                    // NaN marks a list that has run out. Comparisons with NaN are false, so the
                    // other list's value is taken. Equal positions advance both lists and count
                    // one duplicate: color positions 0 and 1 merged with opacity positions 0 and
                    // 0.5 give 0, 0.5, 1 with one duplicate.
                    float f10 = i11 < fArr4.length ? fArr4[i11] : Float.NaN;
                    float f11 = i18 < size ? fArr2[i18] : Float.NaN;
                    if (Float.isNaN(f11) || f10 < f11) {
                        fArr5[i19] = f10;
                        i11++;
                    } else if (Float.isNaN(f10) || f11 < f10) {
                        fArr5[i19] = f11;
                        i18++;
                    } else {
                        fArr5[i19] = f10;
                        i11++;
                        i10++;
                        i18++;
                    }
                }
                if (i10 != 0) {
                    // Each duplicate leaves an unused slot at the end, so the array is cut short
                    // by the duplicate count.
                    fArr4 = Arrays.copyOf(fArr5, length - i10);
                } else {
                    fArr4 = fArr5;
                }
            }
            int length3 = fArr4.length;
            int[] iArr3 = new int[length3];
            for (int i20 = 0; i20 < length3; i20++) {
                float f12 = fArr4[i20];
                int binarySearch = Arrays.binarySearch(fArr, f12);
                int binarySearch2 = Arrays.binarySearch(fArr2, f12);
                if (binarySearch >= 0 && binarySearch2 <= 0) {
                    int i21 = iArr2[binarySearch];
                    // With fewer than two opacity pairs, or at or before the first opacity
                    // position, the first opacity applies unchanged.
                    if (size < 2 || f12 <= fArr2[0]) {
                        float f13 = fArr3[0];
                        iArr3[i20] = Color.argb((int) (f13 * 255), Color.red(i21), Color.green(i21), Color.blue(i21));
                    } else {
                        int i22 = 1;
                        while (true) {
                            if (i22 >= size) {
                                throw new IllegalArgumentException("Unreachable code.");
                            }
                            float f14 = fArr2[i22];
                            // Scans for the first opacity position at or past this one, stopping
                            // at the last pair. For example, opacity 1 at 0 and opacity 0 at 1
                            // give 0.5 at position 0.5, which becomes alpha 127.
                            if (f14 < f12 && i22 != size - 1) {
                                i22++;
                                continue;
                            }
                            float opacity;
                            if (f14 <= f12) {
                                opacity = fArr3[i22];
                            } else {
                                int i23 = i22 - 1;
                                opacity = MiscUtils.lerp(fArr3[i23], fArr3[i22], (f12 - fArr2[i23]) / (f14 - fArr2[i23]));
                            }
                            iArr3[i20] = Color.argb((int) (opacity * 255), Color.red(i21), Color.green(i21), Color.blue(i21));
                            break;
                        }
                    }
                } else {
                    if (binarySearch2 < 0) {
                        binarySearch2 = -(binarySearch2 + 1);
                    }
                    float f15 = fArr3[binarySearch2];
                    // With fewer than two colors, or at the first color position, the first color
                    // is copied whole, including its alpha of 255, and f15 is not applied.
                    if (iArr2.length < 2 || f12 == fArr[0]) {
                        iArr3[i20] = iArr2[0];
                    } else {
                        int i24 = 1;
                        while (true) {
                            if (i24 >= i12) {
                                throw new IllegalArgumentException("Unreachable code.");
                            }
                            float f16 = fArr[i24];
                            // Finds the color stops on either side of this position, clamping to
                            // the last one. RGB is blended by the position's fraction between them
                            // through AppSettings.lerp, and alpha comes from the opacity found
                            // above.
                            if (f16 < f12 && i24 != i12 - 1) {
                                i24++;
                                continue;
                            }
                            int i25 = i24 - 1;
                            float f17 = fArr[i25];
                            float f18 = (f12 - f17) / (f16 - f17);
                            int i26 = iArr2[i24];
                            int i27 = iArr2[i25];
                            iArr3[i20] = Color.argb((int) (f15 * 255), com.bumptech.glide.AppSettings.lerp(f18, Color.red(i27), Color.red(i26)), com.bumptech.glide.AppSettings.lerp(f18, Color.green(i27), Color.green(i26)), com.bumptech.glide.AppSettings.lerp(f18, Color.blue(i27), Color.blue(i26)));
                            break;
                        }
                    }
                }
            }
            gradientColors = new GradientColor(fArr4, iArr3);
        }
        return gradientColors;
    }

    @Override // i6.h5_2
    public l5_2 call() {
        // Passes the current colorStops, including any count inferred by an earlier parse, to a
        // new q5_2.
        return new q5_2(colorStops);
    }

    public GradientColorParser() {
    }
}
