/*
 * Remote caller that sends each call through the subclass's execute with the current token
 * attached. invoke retries once after an InvalidTokenException by re-authenticating with the
 * stored credentials; without credentials the exception propagates. authenticate stores the
 * credentials, sends an auth call and saves the returned token, clearing the token on any failure.
 */
package unnamed;

import com.progimax.srmi.SrmiCall;
import com.progimax.srmi.SrmiCallAuth;
import com.progimax.srmi.SrmiObject;
import com.progimax.srmi.SrmiResult;
import com.progimax.srmi.auth.InvalidTokenException;

import java.util.logging.Logger;

public abstract class SrmiClient implements RemoteCaller {

  protected Credentials credentials;
  protected Serializer serializer;

  protected String token = null;

  protected String appName;

  protected final Logger logger = Logger.getLogger(getClass().getName());

  protected abstract <T> SrmiResult<T> execute(SrmiObject object);

  public final void setAppName(String appName) {
    this.appName = appName;
  }


  public final void setSerializer(String serializerName) {
    serializer = Serializers.forName(serializerName);
  }

  @Override
  public final <T> T invoke(String serviceName, String methodName, Object... params) {
      try {
        SrmiCall call = new SrmiCall(serviceName, methodName, params);
        call.token = token;
        return this.<T>execute(call).result;
      } catch (InvalidTokenException e) {
        // With no stored credentials there is no way to get a new token, so the original exception
        // is rethrown.
        if (credentials == null) {
          throw e;
        }
        authenticate(credentials);
        // A new call is built so it carries the refreshed token. A second InvalidTokenException
        // from this retry is not caught.
        SrmiCall call = new SrmiCall(serviceName, methodName, params);
        call.token = token;
        return this.<T>execute(call).result;
      }
  }

  public void authenticate(Credentials credentials) {
    this.credentials = credentials;
    // Null credentials send a null login and password rather than failing here.
    String login = null;
    String password = null;
    if (credentials != null) {
      login = credentials.getUserName();
      password = credentials.getPassword();
    }
    try {
      SrmiCallAuth auth = new SrmiCallAuth(login, password);
      SrmiResult<String> result = execute(auth);
      token = result.token;
    } catch (Throwable e) {
      token = null;
      throw e;
    }
  }

}
