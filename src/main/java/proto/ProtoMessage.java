/*
 * Wraps a protobuf lite message in a builder by passing it straight to the base Builder
 * constructor.
 */
package proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage extends GeneratedMessageLite.Builder {

    public ProtoMessage(GeneratedMessageLite message) {
        super(message);
    }
}
