/*
 * Mutable pair of strings whose equality also accepts an androidx Pair.
 */
package drawing;

import androidx.core.util.Pair;

public final class StringPair {
    public String first;
    public String second;

    // Equal to any androidx Pair that holds the same two values.
    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o instanceof StringPair) {
            StringPair other = (StringPair) o;
            // Both fields compare null-safely, so two null firsts count as equal.
            return (this.first == null ? other.first == null : this.first.equals(other.first))
                    && (this.second == null ? other.second == null : this.second.equals(other.second));
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        Object obj = pair.first;
        String str = this.first;
        // Calls the Pair's own element equals, so the Pair's values decide each comparison.
        if (obj == str || (obj != null && obj.equals(str))) {
            Object obj2 = pair.second;
            String str2 = this.second;
            if (obj2 == str2) {
                return true;
            }
            if (obj2 != null && obj2.equals(str2)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.first;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.second;
        // XOR of the two hashes with null counting as 0; equal strings cancel, so first = second =
        // "a" hashes to 0.
        return hashCode ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // First "x" and second null print as Pair{x null}.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
