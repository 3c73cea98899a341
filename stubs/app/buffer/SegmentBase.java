// Stands in for gRPC's ReadableBuffer and AbstractReadableBuffer (io.grpc.internal; gRPC isn't in the build), under
// the tree's names: prepareReads/reset/isReadable are gRPC's mark/reset/markSupported.
package app.buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public abstract class SegmentBase {
  public abstract int size();

  public abstract int readByte();

  public abstract void skip(int length);

  public abstract void readToArray(byte[] dest, int destOffset, int length);

  public abstract void readToBuffer(ByteBuffer dest);

  public abstract void writeTo(OutputStream dest, int length) throws IOException;

  public abstract SegmentBase split(int length);

  public boolean isReadable() {
    return false;
  }

  public void prepareReads() {
  }

  public void reset() {
    throw new UnsupportedOperationException();
  }

  public void close() {
  }

  public final void checkReadable(int length) {
    if (size() < length) {
      throw new IndexOutOfBoundsException();
    }
  }
}
