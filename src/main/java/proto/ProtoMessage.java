package proto;

import com.google.protobuf.c0_2;
import com.google.protobuf.e0_2;

public final class ProtoMessage extends c0_2 {

    public ProtoMessage(e0_2 message) {
        super(message);
    }
}
