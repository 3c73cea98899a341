// Stand-in for a kotlin.random range helper as compiled (internal): the first value of a non-empty span.
package rangerandom;

import span.IntSpan;

public final class RandomDefaults {
    public static int first(IntSpan span) {
        if (span.first > span.last) {
            throw new IllegalArgumentException("Cannot get the first value of an empty range: " + span.first + ".." + span.last);
        }
        return span.first;
    }
}
