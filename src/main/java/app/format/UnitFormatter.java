/*
 * Turns byte sizes and counts into short display strings. formatSize scales a byte count by powers
 * of 1024 and prints it with two decimals and a B, KB, MB, GB or TB suffix. formatCount takes the
 * current locale's language code and looks it up in LOCALE_UNITS, falling back to "en". It then
 * switches on the entry's index to pick that style's thresholds, divisors, rounding mode and
 * suffixes. The static map is the only shared state, and the static initializer fills it when the
 * class is initialised, before either method can run.
 */
package app.format;

import com.talvono.appstore.corelib.utils.LocaleUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * Declared abstract and holds only static constants, a static map and static methods, so callers
 * use it without an instance.
 */
public abstract class UnitFormatter {

    /**
     * Binary size steps used by formatSize; each is 1024 times the one before.
     */
    public static final BigDecimal KIBI = new BigDecimal(1024);
    public static final BigDecimal MEBI = new BigDecimal(1024 * 1024);
    public static final BigDecimal GIBI = new BigDecimal(1024 * 1024 * 1024);
    /**
     * The L on the first factor makes the whole product long. 1024 to the fourth power is 2^40,
     * past the int range, so int arithmetic would overflow before reaching the BigDecimal
     * constructor. GIBI, at 2^30, still fits in an int.
     */
    public static final BigDecimal TEBI = new BigDecimal(1024L * 1024 * 1024 * 1024);
    /**
     * The top step, 2^50 bytes, which formatSize treats as the last value that still gets a
     * numeric TB reading.
     */
    public static final BigDecimal PEBI = new BigDecimal(1024L * 1024 * 1024 * 1024 * 1024);

    /**
     * Decimal thresholds and divisors for formatCount. Each case picks its own subset; some step
     * by ten thousand and a hundred million rather than by thousand, million and billion.
     */
    public static final BigDecimal THOUSAND = new BigDecimal(1000);
    public static final BigDecimal TEN_THOUSAND = new BigDecimal(1000 * 10);
    public static final BigDecimal HUNDRED_THOUSAND = new BigDecimal(1000 * 100);
    public static final BigDecimal MILLION = new BigDecimal(1000 * 1000);
    public static final BigDecimal TEN_MILLION = new BigDecimal(1000 * 1000 * 10);
    public static final BigDecimal HUNDRED_MILLION = new BigDecimal(1000 * 1000 * 100);
    /**
     * 10^9 is still below the int maximum of 2,147,483,647. The long factor is what keeps
     * TEN_BILLION, 10^10, from overflowing.
     */
    public static final BigDecimal BILLION = new BigDecimal(1000L * 1000 * 1000);
    /**
     * Every count style bounds its top tier at this value; counts at or above it get a fixed
     * string with no division.
     */
    public static final BigDecimal TEN_BILLION = new BigDecimal(1000L * 1000 * 1000 * 10);

    /**
     * Walks the steps in ascending order and divides by the largest step not exceeding size, at
     * scale 2 with HALF_UP. For example, 1536 is at least KIBI and below MEBI, so 1536/1024 = 1.5
     * gives "1.50KB", and 1,572,864 gives "1.50MB".
     */
    public static String formatSize(long size) {
        // Built directly from the long, so comparisons and division see the exact value with no
        // floating-point rounding.
        BigDecimal b = new BigDecimal(size);
        BigDecimal k = KIBI;
        BigDecimal m = MEBI;
        BigDecimal g = GIBI;
        BigDecimal t = TEBI;
        BigDecimal p = PEBI;
        // Values below 1024, including zero and negatives, land here unscaled. 500 gives "500B"
        // and -5 gives "-5B", because a scale-0 BigDecimal prints with no decimal point.
        if (b.compareTo(k) < 0) {
            return b + "B";
        } else if (b.compareTo(m) < 0) {
            // Scale 2 always yields two decimals, even for whole results: 2048 gives "2.00KB".
            // HALF_UP means values just under the next step can round up to the step itself;
            // 1,048,575 gives "1024.00KB".
            return b.divide(k, 2, RoundingMode.HALF_UP) + "KB";
        } else if (b.compareTo(g) < 0) {
            return b.divide(m, 2, RoundingMode.HALF_UP) + "MB";
        } else if (b.compareTo(t) < 0) {
            return b.divide(g, 2, RoundingMode.HALF_UP) + "GB";
        } else if (b.compareTo(p) <= 0) {
            // This tier's bound is inclusive, unlike the tiers above it, so exactly PEBI bytes
            // still gives "1024.00TB".
            return b.divide(t, 2, RoundingMode.HALF_UP) + "TB";
        } else {
            // Any size above PEBI, up to Long.MAX_VALUE, returns this fixed text without dividing.
            return "> 1024TB";
        }
    }

    /**
     * The result depends on LocaleUtils' current locale at call time, so the same count can format
     * differently after a locale change. Each style checks up to five tiers in ascending order.
     * Counts below the first threshold get a "< 1" string, and the top tier gets a fixed string.
     * The middle tiers divide by their unit at scale 0, using FLOOR in most styles and HALF_UP in
     * a few.
     */
    public static String formatCount(long count) {
        // Stays null only when no map entry is found; the end of the method turns that into an
        // empty string.
        String ret = null;
        // The lookup is keyed by language only, so every country variant of a language shares one
        // style. For example, any locale whose language is "pt" uses index 21.
        LocaleUnit unit = LOCALE_UNITS.get(LocaleUtils.getCurrentLocale().getLanguage());
        // Unknown languages fall back to the "en" entry, index 5, which prints " K+", " M+" and "
        // B+" suffixes.
        if (unit == null) unit = LOCALE_UNITS.get("en");
        // unit is null here only if the public map no longer holds an "en" entry; ret then stays
        // null.
        if (unit != null) {
            // Indices come from LOCALE_UNITS. Index 28, mapped from "vi", has no case of its own
            // and goes to default, as does any other index outside 0 to 27.
            switch (unit.index) {
                case 0:
                    // Variables declared in a case stay in scope for the rest of the switch block.
                    // That is why later cases assign b, k1, m1, g1 and t1 without declaring them.
                    // Each case reassigns them before use, so no value carries over from one case
                    // to another.
                    BigDecimal b = new BigDecimal(count);
                    BigDecimal k1 = THOUSAND;
                    BigDecimal m1 = MILLION;
                    BigDecimal g1 = BILLION;
                    BigDecimal t1 = TEN_BILLION;
                    // Counts below 1000, including zero and negatives, all collapse to this one
                    // string.
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1" + "ألف";
                    } else if (b.compareTo(m1) < 0) {
                        // This style puts the plus sign before the number; every other case
                        // appends it. FLOOR truncates, so 1,999 gives "+1" followed by the suffix,
                        // never 2.
                        ret = "+" + b.divide(k1, 0, RoundingMode.FLOOR) + "ألف";
                    } else if (b.compareTo(g1) < 0) {
                        ret = "+" + b.divide(m1, 0, RoundingMode.FLOOR) + "مليون";
                    } else if (b.compareTo(t1) < 0) {
                        ret = "+" + b.divide(g1, 0, RoundingMode.FLOOR) + "مليار";
                    } else {
                        ret = "+10 مليار";
                    }
                    break;
                // Uses a 1,000 / 100,000 / 10,000,000 ladder. For example, 150,000 is at least
                // HUNDRED_THOUSAND and below TEN_MILLION, so 150,000/100,000 floors to 1 and takes
                // the second suffix.
                case 1:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = HUNDRED_THOUSAND;
                    g1 = TEN_MILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1" + "হা";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "হা" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "লা" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "কো" + "+";
                    } else {
                        // Counts at or above TEN_BILLION show as 1000 of the top unit, since
                        // 10,000,000,000 / 10,000,000 = 1000.
                        ret = "1000" + "কো" + "+";
                    }
                    break;
                // Steps by ten thousand and a hundred million, and rounds HALF_UP rather than
                // FLOOR. For example, 15,000 / 10,000 = 1.5 gives "2万+".
                case 2:
                    b = new BigDecimal(count);
                    k1 = TEN_THOUSAND;
                    m1 = HUNDRED_MILLION;
                    g1 = TEN_BILLION;
                    // Here t1 is the divisor for the 亿 tier while g1 bounds it, so t1 holds the
                    // same value as m1. For example, 250,000,000 / 100,000,000 = 2.5 rounds to
                    // "3亿+".
                    t1 = HUNDRED_MILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1万";
                    } else if (b.compareTo(m1) < 0) {
                        // With HALF_UP, 14,999 prints "1万+" while both 15,000 and 24,999 print
                        // "2万+".
                        ret = b.divide(k1, 0, RoundingMode.HALF_UP) + "万" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(t1, 0, RoundingMode.HALF_UP) + "亿" + "+";
                    } else {
                        ret = "100亿" + "+";
                    }
                    break;
                // Same FLOOR thousand/million/billion ladder as the default style, with suffixes
                // attached without a space. For example, 2,500 gives "2tis.+".
                case 3:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1" + "tis.";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "tis." + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "mil." + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "mld." + "+";
                    } else {
                        ret = "10mld." + "+";
                    }
                    break;
                // Produces exactly the same strings as case 6; "nl" maps here and "tl" maps to
                // case 6.
                case 4:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1K";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "K" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "mln." + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "mld." + "+";
                    } else {
                        ret = "10mld." + "+";
                    }
                    break;
                // The style for "en", and therefore the fallback for unmapped languages. For
                // example, 1,500 gives "1 K+" and 2,750,000 gives "2 M+". Case 10 produces
                // identical strings.
                case 5:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1K";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " K" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " M" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " B" + "+";
                    } else {
                        ret = "10 B" + "+";
                    }
                    break;
                case 6:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1K";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "K" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "mln." + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "mld." + "+";
                    } else {
                        ret = "10mld." + "+";
                    }
                    break;
                // The thousands tier uses a lowercase "k" and the billions tier uses "Md". For
                // example, 3,400,000,000 floors to 3 and gives "3Md+".
                case 7:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1K";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "k" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "M" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "Md" + "+";
                    } else {
                        ret = "10" + "Md" + "+";
                    }
                    break;
                // The thousands tier appends ".000" to the quotient, so 25,300 floors to 25 and
                // shows as "25.000+". Case 14 uses the same form.
                case 8:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1" + ".000";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + ".000" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "Mio." + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "Mrd." + "+";
                    } else {
                        ret = "10" + "Mrd." + "+";
                    }
                    break;
                // Suffixes here carry a leading space. For example, 12,345 floors to 12 and gives
                // "12 χιλ.+".
                case 9:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1χιλ";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " χιλ." + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " εκ." + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " δισ." + "+";
                    } else {
                        ret = "10 δισ." + "+";
                    }
                    break;
                // Same thresholds, rounding and strings as case 5.
                case 10:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1K";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " K" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " M" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " B" + "+";
                    } else {
                        ret = "10 B" + "+";
                    }
                    break;
                case 11:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = HUNDRED_THOUSAND;
                    g1 = TEN_MILLION;
                    t1 = BILLION;
                    // t2 and t3 are declared here and only reassigned in cases 18 and 19, which
                    // reach them through the shared switch-block scope.
                    BigDecimal t2 = TEN_MILLION;
                    BigDecimal t3 = BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1\u0939\u091c\u093c\u093e\u0930";
                    } else if (b.compareTo(m1) < 0) {
                        // HALF_UP applies to every tier of this style. For example, 1,500 / 1,000
                        // = 1.5 gives 2 followed by the thousands suffix.
                        ret = b.divide(k1, 0, RoundingMode.HALF_UP) + " \u0939\u091c\u093c\u093e\u0930" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        // This tier divides by HUNDRED_THOUSAND. For example, 150,000 / 100,000 =
                        // 1.5 rounds to 2, giving "2 लाख+".
                        ret = b.divide(m1, 0, RoundingMode.HALF_UP) + " लाख" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        // This tier is bounded by t1 (BILLION) but divides by t2
                        // (TEN_MILLION). For example, 25,000,000 / 10,000,000 = 2.5, which HALF_UP
                        // gives as 3. The next tier divides by t3 (BILLION) for counts below
                        // TEN_BILLION. Cases 18 and 19 follow the same pattern.
                        ret = b.divide(t2, 0, RoundingMode.HALF_UP) + " \u0915\u0970" + "+";
                    } else if (b.compareTo(TEN_BILLION) < 0) {
                        // Counts from one to ten billion divide by BILLION. For example,
                        // 2,500,000,000 gives 2.5, which HALF_UP turns into 3.
                        ret = b.divide(t3, 0, RoundingMode.HALF_UP) + " \u0905\u0970" + "+";
                    } else {
                        ret = "10 \u0905\u0970" + "+";
                    }
                    break;
                // Thousands tier suffix is " E". For example, 4,500 floors to 4 and gives "4 E+".
                case 12:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1E";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " E" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " M" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " Mrd" + "+";
                    } else {
                        ret = "10" + " Mrd" + "+";
                    }
                    break;
                // For example, 4,200,000 is at least MILLION and below BILLION, so it floors to 4
                // and gives "4jt+".
                case 13:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1rb";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "rb" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "jt" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "M" + "+";
                    } else {
                        ret = "10" + "M" + "+";
                    }
                    break;
                // Like case 8, the thousands tier appends ".000". For example, 7,000,000 gives
                // "7Mln+".
                case 14:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1" + ".000";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + ".000" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "Mln" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "Mrd" + "+";
                    } else {
                        ret = "10" + "Mrd" + "+";
                    }
                    break;
                // Same thresholds and HALF_UP rounding as case 2, with t1 again used as the
                // divisor for the top numeric tier, but with its own suffixes.
                case 15:
                    b = new BigDecimal(count);
                    k1 = TEN_THOUSAND;
                    m1 = HUNDRED_MILLION;
                    g1 = TEN_BILLION;
                    t1 = HUNDRED_MILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1" + "万";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.HALF_UP) + "万" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(t1, 0, RoundingMode.HALF_UP) + "億" + "+";
                    } else {
                        ret = "100億" + "+";
                    }
                    break;
                // Uses a four-step ladder of 1,000, 10,000 and 100,000,000, all rounded HALF_UP.
                // For example, 5,000 gives "5천+", and 25,000 / 10,000 = 2.5 gives "3만+".
                case 16:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = TEN_THOUSAND;
                    g1 = HUNDRED_MILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1" + "천";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.HALF_UP) + "천" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.HALF_UP) + "만" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.HALF_UP) + "억" + "+";
                    } else {
                        ret = "100억" + "+";
                    }
                    break;
                case 17:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1K";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "K" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "J" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "B" + "+";
                    } else {
                        ret = "10" + "B" + "+";
                    }
                    break;
                // Same tier layout and HALF_UP rounding as case 11, with its own suffixes. For
                // example, 1,500 gives "2 ह+" and 150,000 gives "2 लाख+".
                case 18:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = HUNDRED_THOUSAND;
                    g1 = TEN_MILLION;
                    t1 = BILLION;
                    t2 = TEN_MILLION;
                    t3 = BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1ह";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.HALF_UP) + " ह" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.HALF_UP) + " लाख" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(t2, 0, RoundingMode.HALF_UP) + " कोटी" + "+";
                    } else if (b.compareTo(TEN_BILLION) < 0) {
                        ret = b.divide(t3, 0, RoundingMode.HALF_UP) + " अब्ज" + "+";
                    } else {
                        ret = "10 अब्ज" + "+";
                    }
                    break;
                // Same layout as cases 11 and 18. For example, 2,500,000,000 / BILLION = 2.5
                // rounds to "3 अरब+".
                case 19:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = HUNDRED_THOUSAND;
                    g1 = TEN_MILLION;
                    t1 = BILLION;
                    t2 = TEN_MILLION;
                    t3 = BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1हजार";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.HALF_UP) + " हजार" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.HALF_UP) + " लाख" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(t2, 0, RoundingMode.HALF_UP) + " करोड" + "+";
                    } else if (b.compareTo(TEN_BILLION) < 0) {
                        ret = b.divide(t3, 0, RoundingMode.HALF_UP) + " अरब" + "+";
                    } else {
                        ret = "10 अरब" + "+";
                    }
                    break;
                // For example, 1,234,567 floors to 1 and gives "1 mln+".
                case 20:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1tys.";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " tys." + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " mln" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " mld" + "+";
                    } else {
                        ret = "10 mld" + "+";
                    }
                    break;
                // Suffixes attach without a space. For example, 12,000,000 gives "12mi+".
                case 21:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1mil";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "mil" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "mi" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "bi" + "+";
                    } else {
                        ret = "10bi" + "+";
                    }
                    break;
                case 22:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1тыс.";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "тыс." + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "млн" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "млрд" + "+";
                    } else {
                        ret = "10" + "млрд" + "+";
                    }
                    break;
                // Has only three tiers, and the millions tier runs all the way to TEN_BILLION. For
                // example, 5,000,000,000 gives "5000M+". t1 is not assigned in this case.
                case 23:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1mil";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "mil" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "M" + "+";
                    } else {
                        ret = "10 mil M" + "+";
                    }
                    break;
                // Suffixes carry a leading space. For example, 3,000 gives "3 ஆ+".
                case 24:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1ஆ";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " ஆ" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " மி" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " பி" + "+";
                    } else {
                        ret = "10 பி" + "+";
                    }
                    break;
                // The below-thousand string uses a lowercase "k" while the thousands tier prints
                // an uppercase "K". For example, 8,900 gives "8K+".
                case 25:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1k";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "K" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "M" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "B" + "+";
                    } else {
                        ret = "10" + "B" + "+";
                    }
                    break;
                // The thousands tier suffix here is "B". For example, 7,800 floors to 7 and gives
                // "7B+".
                case 26:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1B";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + "B" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + "Mn" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + "Mr" + "+";
                    } else {
                        ret = "10" + "Mr" + "+";
                    }
                    break;
                // Suffixes carry a leading space. For example, 2,000,000 gives "2 млн+".
                case 27:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1тис.";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " тис." + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " млн" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " млрд" + "+";
                    } else {
                        ret = "10 млрд" + "+";
                    }
                    break;
                // Reached for index 28, mapped from "vi", and for any other index without a case.
                // For example, 4,000,000 gives "4 Tr+".
                default:
                    b = new BigDecimal(count);
                    k1 = THOUSAND;
                    m1 = MILLION;
                    g1 = BILLION;
                    t1 = TEN_BILLION;
                    if (b.compareTo(k1) < 0) {
                        ret = "< 1N";
                    } else if (b.compareTo(m1) < 0) {
                        ret = b.divide(k1, 0, RoundingMode.FLOOR) + " N" + "+";
                    } else if (b.compareTo(g1) < 0) {
                        ret = b.divide(m1, 0, RoundingMode.FLOOR) + " Tr" + "+";
                    } else if (b.compareTo(t1) < 0) {
                        ret = b.divide(g1, 0, RoundingMode.FLOOR) + " T" + "+";
                    } else {
                        ret = "10 T" + "+";
                    }
                    break;
            }
        }
        // Every branch of every case assigns ret, so the empty string comes back only when no
        // LocaleUnit was found.
        if (ret != null) {
            return ret;
        } else {
            return "";
        }
    }


    // Language code to the index of its count formatting style.
    public static final HashMap<String, LocaleUnit> LOCALE_UNITS = new HashMap<>();

    static {
        // Keys are compared with Locale.getLanguage() output exactly. The 29 entries each have a
        // distinct index from 0 to 28, so each case 0 to 27 is reached by exactly one language.
        LOCALE_UNITS.put("en", new LocaleUnit(5));
        LOCALE_UNITS.put("bn", new LocaleUnit(1));
        LOCALE_UNITS.put("de", new LocaleUnit(8));
        LOCALE_UNITS.put("in", new LocaleUnit(13));
        LOCALE_UNITS.put("it", new LocaleUnit(14));
        LOCALE_UNITS.put("ms", new LocaleUnit(17));
        LOCALE_UNITS.put("ru", new LocaleUnit(22));
        LOCALE_UNITS.put("th", new LocaleUnit(25));
        LOCALE_UNITS.put("tr", new LocaleUnit(26));
        LOCALE_UNITS.put("es", new LocaleUnit(23));
        LOCALE_UNITS.put("fr", new LocaleUnit(7));
        LOCALE_UNITS.put("pt", new LocaleUnit(21));
        LOCALE_UNITS.put("nl", new LocaleUnit(4));
        LOCALE_UNITS.put("tl", new LocaleUnit(6));
        LOCALE_UNITS.put("ko", new LocaleUnit(16));
        LOCALE_UNITS.put("ar", new LocaleUnit(0));
        // Only "zh" reaches case 2; "ja" uses case 15, which shares its thresholds but has
        // different suffixes.
        LOCALE_UNITS.put("zh", new LocaleUnit(2));
        LOCALE_UNITS.put("cs", new LocaleUnit(3));
        LOCALE_UNITS.put("el", new LocaleUnit(9));
        LOCALE_UNITS.put("he", new LocaleUnit(10));
        LOCALE_UNITS.put("hi", new LocaleUnit(11));
        LOCALE_UNITS.put("hu", new LocaleUnit(12));
        LOCALE_UNITS.put("ja", new LocaleUnit(15));
        LOCALE_UNITS.put("mr", new LocaleUnit(18));
        LOCALE_UNITS.put("ne", new LocaleUnit(19));
        LOCALE_UNITS.put("pl", new LocaleUnit(20));
        LOCALE_UNITS.put("ta", new LocaleUnit(24));
        LOCALE_UNITS.put("uk", new LocaleUnit(27));
        // Index 28 has no matching case, so this language formats through the default branch.
        LOCALE_UNITS.put("vi", new LocaleUnit(28));
    }
}
