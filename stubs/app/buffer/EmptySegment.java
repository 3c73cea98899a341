// Stands in for gRPC's ReadableBuffers.EMPTY_BUFFER (io.grpc.internal; gRPC isn't in the build): a buffer of no bytes.
package app.buffer;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class EmptySegment extends SegmentBase {
  public static final EmptySegment INSTANCE = new EmptySegment();

  @Override
  public int size() {
    return 0;
  }

  @Override
  public int readByte() {
    checkReadable(1);
    return 0;
  }

  @Override
  public void skip(int length) {
    checkReadable(length);
  }

  @Override
  public void readToArray(byte[] dest, int destOffset, int length) {
    checkReadable(length);
  }

  @Override
  public void readToBuffer(ByteBuffer dest) {
    checkReadable(dest.remaining());
  }

  @Override
  public void writeTo(OutputStream dest, int length) {
    checkReadable(length);
  }

  @Override
  public SegmentBase split(int length) {
    checkReadable(length);
    return this;
  }
}
