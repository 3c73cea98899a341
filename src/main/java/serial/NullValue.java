/*
 * Represents the null literal as one shared INSTANCE. Its describe(), and therefore Literal's
 * toString, gives the text null, and it has a serializer of its own.
 */
package serial;

import kotlinx.serialization.KSerializer;

public final class NullValue extends Literal {

    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String describe() {
        return "null";
    }

    public final KSerializer serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
