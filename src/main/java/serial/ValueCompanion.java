/*
 * Returns ValueSerializer.INSTANCE whenever serializer() is called, and Value.Companion holds one
 * of these companions.
 */
package serial;

import kotlinx.serialization.KSerializer;

public final class ValueCompanion {
    public final KSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
