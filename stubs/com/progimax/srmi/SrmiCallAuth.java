// Small working replacement, in stubs/, for the maker's SRMI library.
package com.progimax.srmi;

/**
 * A login request; the answer carries the session token.
 */
public class SrmiCallAuth extends SrmiObject {

  private static final long serialVersionUID = 1L;

  public String login;

  public String password;

  public SrmiCallAuth(String login, String password) {
    this.login = login;
    this.password = password;
  }

}
