// Small working replacement, in stubs/, for the maker's SRMI library.
package com.progimax.srmi;

import java.io.Serializable;

/**
 * A service answer: the call's result and, for a login, the new token.
 */
public class SrmiResult<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  public T result;

  public String token;

}
