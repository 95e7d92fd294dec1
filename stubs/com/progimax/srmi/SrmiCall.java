// Small working replacement, in stubs/, for the maker's SRMI library.
package com.progimax.srmi;

/**
 * A method call on a named service, carrying the session token.
 */
public class SrmiCall extends SrmiObject {

  private static final long serialVersionUID = 1L;

  public String service;

  public String method;

  public Object[] params;

  public String token;

  public SrmiCall(String service, String method, Object[] params) {
    this.service = service;
    this.method = method;
    this.params = params;
  }

}
