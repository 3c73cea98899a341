package serial;

import serialization.Serializer;

public final class ValueCompanion {
    public final Serializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
