/*
 * Key data for one symbol: its items, weight, font family and name.
 */
package drawing;

import java.util.ArrayList;

public final class LookupKey {
    public final ArrayList items;
    public final char symbol;
    public final double weight;
    public final String family;
    public final String name;

    public LookupKey(ArrayList items, char symbol, double weight, String family, String name) {
        this.items = items;
        this.symbol = symbol;
        this.weight = weight;
        this.family = family;
        this.name = name;
    }

    /**
     * Uses only symbol, name and family, so items and weight never change the hash. A null family
     * throws NullPointerException.
     */
    public static int hash(char symbol, String name, String family) {
        return android.support.v4.media.SmallHelpers.hashStep(symbol * 31, 31, name) + family.hashCode();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return hash(this.symbol, this.name, this.family);
    }
}
