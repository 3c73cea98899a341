// Stands in for gRPC's CompositeReadableBuffer.ReadOperation (io.grpc.internal; gRPC isn't in the build): reads
// length bytes of a segment into data from index on, giving the next index.
package app.buffer;

import java.io.IOException;

public interface SegmentOperation {
  int apply(SegmentBase segment, int length, Object data, int index) throws IOException;
}
