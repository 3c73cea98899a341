/*
 * Hands out the ElementsSerializer.INSTANCE object each time serializer() is called.
 */
package serial;

import kotlinx.serialization.KSerializer;

public final class ElementsCompanion {
    public final KSerializer serializer() {
        return ElementsSerializer.INSTANCE;
    }
}
