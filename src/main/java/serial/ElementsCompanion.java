package serial;

import serialization.Serializer;

public final class ElementsCompanion {
    public final Serializer serializer() {
        return ElementsSerializer.INSTANCE;
    }
}
