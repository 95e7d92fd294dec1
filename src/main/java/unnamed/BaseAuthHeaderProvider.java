package unnamed;

/**
 * Holds the login pair a subclass turns into an Authorization header.
 */
public abstract class BaseAuthHeaderProvider {

  protected String userName;

  protected String password;

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

}
