/*
 * Feeds each string to EmojiInputFilter as a single insertion. A null result keeps the text as
 * typed; an empty result rejects all of it when any emoji or symbol such as © appears; newlines
 * are removed from text that is kept.
 */
package com.talvono.appstore.corelib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EmojiInputFilterTest {

    private final EmojiInputFilter filter = new EmojiInputFilter();

    private CharSequence typed(String text) {
        return filter.filter(text, 0, text.length(), null, 0, 0);
    }

    @Test
    public void plainTextPassesUnchanged() {
        assertNull(typed("Great app 5/5"));
    }

    @Test
    public void emojiAndSymbolsRejectTheWholeInsertion() {
        assertEquals("", typed("nice \ud83d\ude00"));
        assertEquals("", typed("sun \u2600"));
        assertEquals("", typed("\u00a9"));
    }

    @Test
    public void newlinesAreStripped() {
        assertEquals("line oneline two", typed("line one\nline two\n").toString());
    }
}
