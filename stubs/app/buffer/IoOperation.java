// Stands in for gRPC's CompositeReadableBuffer read operations (io.grpc.internal; gRPC isn't in the build), by kind:
// 2 one byte, 3 skip, 4 into an array, 5 into a ByteBuffer, 6 to an OutputStream.
package app.buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class IoOperation implements SegmentOperation {
  public final int kind;

  public IoOperation(int kind) {
    this.kind = kind;
  }

  @Override
  public int apply(SegmentBase segment, int length, Object data, int index) throws IOException {
    switch (kind) {
      case 2:
        return segment.readByte();
      case 3:
        segment.skip(length);
        return 0;
      case 4:
        segment.readToArray((byte[]) data, index, length);
        return index + length;
      case 5: {
        ByteBuffer dest = (ByteBuffer) data;
        int limit = dest.limit();
        dest.limit(dest.position() + length);
        segment.readToBuffer(dest);
        dest.limit(limit);
        return 0;
      }
      default:
        segment.writeTo((OutputStream) data, length);
        return 0;
    }
  }
}
