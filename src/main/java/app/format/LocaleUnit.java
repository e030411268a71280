package app.format;

/**
 * The count formatting style of one language: {@link #index} picks the case of
 * {@link UnitFormatter#formatCount(long)} that formats counts for it.
 */
public final class LocaleUnit {

    public final int index;

    public LocaleUnit(int index) {
        this.index = index;
    }
}
