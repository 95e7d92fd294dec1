// Small working replacement, in stubs/, for the maker's SRMI library.
package com.progimax.srmi.auth;

/**
 * Thrown by a service when a call's token is missing, unknown or expired.
 */
public class InvalidTokenException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public InvalidTokenException(String message) {
    super(message);
  }

}
