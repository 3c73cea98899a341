// Stand-in for a kotlin.random range helper as compiled (internal): the first value of a non-empty span.
package rangerandom;

import kotlin.ranges.IntProgression;

public final class RandomDefaults {
    public static int first(IntProgression span) {
        if (span.getFirst() > span.getLast()) {
            throw new IllegalArgumentException("Cannot get the first value of an empty range: " + span.getFirst() + ".." + span.getLast());
        }
        return span.getFirst();
    }
}
