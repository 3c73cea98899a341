package serial;

import serialization.Serializer;

public final class NullValue extends Literal {

    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String describe() {
        return "null";
    }

    public final Serializer serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
