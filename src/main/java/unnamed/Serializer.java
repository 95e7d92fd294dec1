package unnamed;

/**
 * Turns objects into bytes and back, for the wire.
 */
public interface Serializer {

  byte[] serialize(Object object);

  Object deserialize(byte[] bytes);

}
