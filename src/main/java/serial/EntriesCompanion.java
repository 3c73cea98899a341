package serial;

import serialization.Serializer;

public final class EntriesCompanion {
    public final Serializer serializer() {
        return EntriesSerializer.INSTANCE;
    }
}
