/*
 * Hands out the EntriesSerializer.INSTANCE object each time serializer() is called.
 */
package serial;

import kotlinx.serialization.KSerializer;

public final class EntriesCompanion {
    public final KSerializer serializer() {
        return EntriesSerializer.INSTANCE;
    }
}
