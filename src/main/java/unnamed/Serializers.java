/*
 * Maps a serializer name to a Serializer. The private JavaSerializer writes one object with
 * ObjectOutputStream and reads it back with ObjectInputStream, rethrowing checked exceptions as
 * unchecked ones.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

/**
 * Serializers by name. Only "java" (java.io object streams) is known.
 */
public final class Serializers {

  /**
   * No instances; only the static factory is used.
   */
  private Serializers() {
  }

  /**
   * @throws IllegalArgumentException for an unknown name
   */
  public static Serializer forName(String name) {
    // The match is case-sensitive, and a null name falls through to the exception.
    if ("java".equals(name)) {
      // A new instance on every call; it keeps no state between calls.
      return new JavaSerializer();
    }
    throw new IllegalArgumentException("Unknown serializer: " + name);
  }

  private static final class JavaSerializer implements Serializer {

    @Override
    public byte[] serialize(Object object) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Closing the object stream flushes its buffered bytes into the byte array.
      try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
        out.writeObject(object);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      // Read after the try block, so the stream is already closed and flushed.
      return bytes.toByteArray();
    }

    @Override
    public Object deserialize(byte[] bytes) {
      try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
        // Returns the first object in the bytes; any bytes after it are ignored.
        return in.readObject();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      } catch (ClassNotFoundException e) {
        // A class named in the stream that cannot be loaded is reported as an illegal state.
        throw new IllegalStateException(e);
      }
    }

  }

}
