/*
 * Hands out the LiteralSerializer.INSTANCE object, reached through Literal.Companion.
 */
package serial;

import kotlinx.serialization.KSerializer;

public final class LiteralCompanion {
    public final KSerializer serializer() {
        return LiteralSerializer.INSTANCE;
    }
}
