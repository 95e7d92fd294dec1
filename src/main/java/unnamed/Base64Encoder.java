package unnamed;

import java.util.Base64;

/**
 * Standard Base64, with padding.
 */
public final class Base64Encoder {

  private Base64Encoder() {
  }

  public static String encode(byte[] bytes) {
    return Base64.getEncoder().encodeToString(bytes);
  }

}
