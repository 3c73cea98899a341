/*
 * Reads bytes out of an ordered deque of segments, front to back, as if it were one buffer. Each
 * read method passes an IoOperation to drainSegments, which applies it to the head segment and
 * removes that head once it is empty. After prepareReads sets readOnly, emptied heads are parked
 * in pooledSegments instead of being closed, and reset puts them back in order and adds their
 * bytes back to size. split detaches a prefix, append adds segments at the tail, and size holds
 * the unread byte count across all of these calls.
 */
package app.buffer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;
import java.util.ArrayDeque;

import lombok.SneakyThrows;

/** Buffer made of a queue of segments that are consumed in order. */
public final class ChainBuffer extends SegmentBase {
  /**
   * Per-segment actions handed to drainSegments; each public read method picks one of these.
   */
  public static final IoOperation READ_BYTE = new IoOperation(2);
  public static final IoOperation SKIP = new IoOperation(3);
  public static final IoOperation READ_TO_ARRAY = new IoOperation(4);
  public static final IoOperation READ_TO_BUFFER = new IoOperation(5);
  public static final IoOperation READ_TO_STREAM = new IoOperation(6);

  /**
   * Raw-typed queue whose head is the next segment to read, so every access casts to SegmentBase.
   */
  public final ArrayDeque segments;
  /**
   * Stays null until prepareReads creates it; removeHead relies on it once readOnly is set.
   */
  public ArrayDeque pooledSegments;
  /**
   * Adjusted by append, split, drainSegments and reset, and read by checkReadable-style callers
   * through size().
   */
  public int size;
  // Set once reads are prepared; consumed segments are then pooled so reset() can restore them.
  public boolean readOnly;

  public ChainBuffer() {
    segments = new ArrayDeque<>();
  }

  public ChainBuffer(int initialSegments) {
    segments = new ArrayDeque<>(initialSegments);
  }

  @Override
  public final int size() {
    return size;
  }

  /**
   * Turns the checked IOException from drainSegments into an AssertionError for reads that cannot
   * fail on I/O; returns the final index from the operation.
   */
  public final int executeOp(IoOperation op, int maxBytes, Object data, int index) {
    try {
      return drainSegments(op, maxBytes, data, index);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public final int readByte() {
    return executeOp(READ_BYTE, 1, null, 0);
  }

  @Override
  public final void skip(int byteCount) {
    executeOp(SKIP, byteCount, null, 0);
  }

  @Override
  public final void readToArray(byte[] data, int offset, int byteCount) {
    executeOp(READ_TO_ARRAY, byteCount, data, offset);
  }

  @Override
  public final void readToBuffer(ByteBuffer buffer) {
    int neededBytes = buffer.remaining();
    executeOp(READ_TO_BUFFER, neededBytes, buffer, 0);
  }


  @Override
  public final boolean isReadable() {
    // Readable only if every segment is; an empty chain counts as readable.
    for (SegmentBase segment : (ArrayDeque<SegmentBase>) segments) {
      if (!segment.isReadable()) {
        return false;
      }
    }
    return true;
  }

  @Override
  @SneakyThrows
  public final void prepareReads() {
    if (pooledSegments == null) {
      // Pool capacity is capped at 16 however many segments the chain holds.
      pooledSegments = new ArrayDeque(Math.min(segments.size(), 16));
    }
    // Close all pooled segments as they are no longer needed
    while (!pooledSegments.isEmpty()) {
      ((SegmentBase) pooledSegments.remove()).close();
    }
    readOnly = true;
    // Only the head is prepared here; removeHead prepares each later segment when it becomes the
    // head.
    SegmentBase head = (SegmentBase) segments.peek();
    if (head != null) {
      head.prepareReads();
    }
  }

  @Override
  public final void writeTo(OutputStream out, int byteCount) throws IOException {
    // Unlike executeOp, stream write failures propagate to the caller as IOException.
    drainSegments(READ_TO_STREAM, byteCount, out, 0);
  }

  @Override
  public final SegmentBase split(int byteCount) {
    if (byteCount <= 0) {
      // Zero or negative counts return the shared empty segment and leave the chain untouched.
      return EmptySegment.INSTANCE;
    }

    checkReadable(byteCount);
    // Size drops by the whole count up front, since every loop pass takes bytes out.
    size -= byteCount;
    SegmentBase head = null;
    ChainBuffer tail = null;
    int remain = byteCount;
    do {
      SegmentBase first = (SegmentBase) segments.peek();
      SegmentBase firstSplit;
      int firstSize = first.size();
      // Head bigger than what is left: split off just the remainder and keep the head in place.
      if (firstSize > remain) {
        firstSplit = first.split(remain);
        remain = 0;
      } else {
        // In read-only mode the head is copied out by splitting it whole, and the original goes to
        // the pool so reset can restore it.
        if (readOnly) {
          firstSplit = first.split(firstSize);
          removeHead();
        } else {
          firstSplit = (SegmentBase) segments.poll();
        }
        remain -= firstSize;
      }
      if (head == null) {
        head = firstSplit;
      } else {
        // The second piece turns the result into a new ChainBuffer. Example, not read-only,
        // segments 4,4,4 and byteCount 10: first 4 becomes head; second 4 is polled, one segment
        // left, remain 2, capacity min(1+2,16)=3; third splits 2. Result holds 4,4,2 and this
        // chain keeps 2 bytes.
        if (tail == null) {
          int adjustedSplits =
              remain != 0 ? Math.min(segments.size() + 2, 16) : 2;
          tail = new ChainBuffer(adjustedSplits);
          tail.append(head);
          head = tail;
        }
        tail.append(firstSplit);
      }
    } while (remain > 0);
    return head;
  }

  public final void append(SegmentBase segment) {
    // Checked before adding: a read-only chain that was empty must prepare its new head.
    boolean initialize = readOnly && segments.isEmpty();
    if (segment instanceof ChainBuffer) {
      // The source chain's segments are moved over, its size zeroed, then it is closed with an
      // empty queue.
      ChainBuffer b = ((ChainBuffer) segment);
      while (!b.segments.isEmpty()) {
        segments.add((SegmentBase) b.segments.remove());
      }
      size += b.size;
      b.size = 0;
      b.close();
    } else {
      segments.add(segment);
      size += segment.size();
    }
    if (initialize) {
      ((SegmentBase) segments.peek()).prepareReads();
    }
  }

  /**
   * Execute the given read operation on the segments.
   * <p>
   * This may also call {@link #removeHead()} and, therefore, edit the {@link #segments} and pool
   * queues.
   *
   * @throws IOException thrown by the operation, e.g. when writing to a stream.
   */
  public final int drainSegments(
      SegmentOperation op, int count, Object data, int index) throws IOException {
    checkReadable(count);
    // A zero-size head left from earlier is dropped before reading.
    if (!segments.isEmpty() && ((SegmentBase) segments.peek()).size() == 0) {
      removeHead();
    }

    // Each apply returns the next index, which is threaded through to the following segment.
    int readFully = index;
    int remain = count;
    while (remain > 0 && !segments.isEmpty()) {
      SegmentBase head = (SegmentBase) segments.peek();
      int toRead = Math.min(remain, head.size());
      readFully = op.apply(head, toRead, data, readFully);
      remain -= toRead;
      size -= toRead;
      // Remove the head once it is fully consumed
      if (((SegmentBase) segments.peek()).size() == 0) {
        removeHead();
      }
    }
    // Reached only when the segments ran out before count bytes were read.
    if (remain > 0) {
      throw new AssertionError("Failed executing read operation");
    }
    return readFully;
  }

  /**
   * If this is a read-only buffer, move the head to the pool so it can be restored on reset;
   * otherwise close it.
   * <p>
   * This method may not be called on an empty buffer.
   */
  @SneakyThrows
  public final void removeHead() {
    if (readOnly) {
      pooledSegments.add((SegmentBase) segments.remove());
      SegmentBase head = ((SegmentBase) segments.peek());
      if (head != null) {
        head.prepareReads();
      }
    } else {
      ((SegmentBase) segments.remove()).close();
    }
  }

  @Override
  @SneakyThrows
  public final void close() {
    while (!segments.isEmpty()) {
      ((SegmentBase) segments.remove()).close();
    }
    if (pooledSegments != null) {
      while (!pooledSegments.isEmpty()) {
        ((SegmentBase) pooledSegments.remove()).close();
      }
    }
  }

  @Override
  public final void reset() {
    if (!readOnly) {
      throw new InvalidMarkException();
    }
    SegmentBase head = (SegmentBase) segments.peek();
    if (head != null) {
      // Resetting the head can grow it back; the difference is added to size. Example: a 10-byte
      // head with 6 read shows 4, resets to 10, size rises by 6.
      int headSize = head.size();
      head.reset();
      size += head.size() - headSize;
    }
    SegmentBase marked;
    // Taking the last-pooled segment first and pushing each to the front rebuilds the original
    // order.
    while ((marked = (SegmentBase) pooledSegments.pollLast()) != null) {
      marked.reset();
      segments.addFirst(marked);
      size += marked.size();
    }
  }
}
