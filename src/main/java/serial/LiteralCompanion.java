package serial;

import serialization.Serializer;

public final class LiteralCompanion {
    public final Serializer serializer() {
        return LiteralSerializer.INSTANCE;
    }
}
