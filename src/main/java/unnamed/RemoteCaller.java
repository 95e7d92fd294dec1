package unnamed;

/**
 * Calls a method of a named remote service.
 */
public interface RemoteCaller {

  <T> T invoke(String serviceName, String methodName, Object... params);

}
