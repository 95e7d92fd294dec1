/*
 * Tests SrmiClient against an in-process service, with no network. The tests cover the call path
 * with its single re-login and retry when a token is rejected. They also cover choosing the
 * serializer by name and building the Basic authorization header. LocalService replaces execute:
 * it answers logins with numbered tokens and sums the parameters of "calc.add" calls. Its counters
 * show how many logins and calls the client made.
 */
package unnamed;

import static org.junit.Assert.*;

import com.progimax.srmi.SrmiCall;
import com.progimax.srmi.SrmiCallAuth;
import com.progimax.srmi.SrmiObject;
import com.progimax.srmi.SrmiResult;
import com.progimax.srmi.auth.InvalidTokenException;

import org.junit.Test;

public class SrmiClientTest {

  /**
   * In-process service: user/password logs in with a fresh token; "calc"."add" sums its params.
   */
  static class LocalService extends SrmiClient {

    /**
     * The only token accepted; a successful login replaces it, and tests set it to null to reject
     * the client's current token.
     */
    String validToken;
    /**
     * Counts successful logins; it also numbers the tokens, token-1, token-2 and so on.
     */
    int logins;
    /**
     * Counts every call that reaches the service, including calls refused for their token.
     */
    int calls;
    /**
     * When set, every call is refused, even with a fresh token.
     */
    boolean refuseTokens;

    /**
     * Login requests go to the first branch, where wrong credentials throw before any count
     * changes. Any other object is cast to SrmiCall. It is counted, then refused unless its token
     * equals validToken. Each parameter must be an Integer, or the cast throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected <T> SrmiResult<T> execute(SrmiObject object) {
      SrmiResult<T> answer = new SrmiResult<>();
      if (object instanceof SrmiCallAuth) {
        SrmiCallAuth auth = (SrmiCallAuth) object;
        if (!"user".equals(auth.login) || !"password".equals(auth.password)) {
          throw new SecurityException("login refused");
        }
        validToken = "token-" + ++logins;
        answer.token = validToken;
        return answer;
      }
      SrmiCall call = (SrmiCall) object;
      calls++;
      if (refuseTokens || call.token == null || !call.token.equals(validToken)) {
        throw new InvalidTokenException("invalid token " + call.token);
      }
      assertEquals("calc.add", call.service + "." + call.method);
      int sum = 0;
      for (Object param : call.params) {
        sum += (Integer) param;
      }
      answer.result = (T) Integer.valueOf(sum);
      return answer;
    }
  }

  /**
   * Wraps the two strings in a Credentials that returns them unchanged.
   */
  static Credentials login(String userName, String password) {
    return new Credentials() {
      public String getUserName() {
        return userName;
      }

      public String getPassword() {
        return password;
      }
    };
  }

  /**
   * JUnit creates a new test instance for each method, so the counters and token start at zero and
   * null in every test.
   */
  private final LocalService service = new LocalService();

  // (1) The call and its one retry.

  @Test
  public void invokeReturnsTheResult() {
    service.authenticate(login("user", "password"));
    int sum = service.<Integer>invoke("calc", "add", 2, 3, 4);
    assertEquals(9, sum);
  }

  @Test
  public void invalidatedTokenReauthenticatesOnceAndSucceeds() {
    service.authenticate(login("user", "password"));
    // Makes the token the client holds invalid. The client must log in again with its stored
    // credentials and repeat the call: two logins, two calls, and it keeps token-2.
    service.validToken = null;
    int sum = service.<Integer>invoke("calc", "add", 1, 2);
    assertEquals(3, sum);
    assertEquals(2, service.logins);
    assertEquals(2, service.calls);
    assertEquals("token-2", service.token);
  }

  @Test
  public void refusedLoginClearsTheTokenAndRethrows() {
    service.authenticate(login("user", "password"));
    assertThrows(SecurityException.class, () -> service.authenticate(login("user", "wrong")));
    // A failed login leaves no token, not even the one from the earlier successful login.
    assertNull(service.token);
  }

  @Test
  public void withoutCredentialsInvalidTokenReachesTheCaller() {
    assertThrows(InvalidTokenException.class, () -> service.invoke("calc", "add", 1));
    // No credentials were ever given, so the client cannot log in again, and the refusal reaches
    // the caller after one call.
    assertEquals(0, service.logins);
    assertEquals(1, service.calls);
  }

  @Test
  public void serviceRefusingTokensIsRetriedOnlyOnce() {
    service.authenticate(login("user", "password"));
    service.refuseTokens = true;
    assertThrows(InvalidTokenException.class, () -> service.invoke("calc", "add", 1));
    assertEquals(2, service.logins);
    // A second refusal after the re-login is not retried: two logins and two calls, then the
    // exception.
    assertEquals(2, service.calls);
  }

  // (2) Serializer by name.

  @Test
  public void javaSerializerRoundTripsACall() {
    service.setSerializer("java");
    SrmiCall call = new SrmiCall("calc", "add", new Object[] {1, 2});
    call.token = "token-1";
    // A full round trip through the chosen serializer must produce a new object with equal fields.
    SrmiCall copy = (SrmiCall) service.serializer.deserialize(service.serializer.serialize(call));
    assertNotSame(call, copy);
    assertEquals("calc", copy.service);
    assertEquals("add", copy.method);
    assertArrayEquals(new Object[] {1, 2}, copy.params);
    assertEquals("token-1", copy.token);
  }

  @Test
  public void unknownSerializerIsRefused() {
    assertThrows(IllegalArgumentException.class, () -> service.setSerializer("nope"));
  }

  // (3) Basic authorization header.

  @Test
  public void basicHeaderEncodesUserAndPassword() {
    BasicAuthHeaderProvider provider = new BasicAuthHeaderProvider();
    provider.setUserName("user");
    provider.setPassword("password");
    // Compared with a fixed literal, so any change to the separator, the encoding or the "Basic "
    // prefix fails.
    assertEquals("Basic dXNlcjpwYXNzd29yZA==", provider.buildAuthorizationHeader());
  }

}
