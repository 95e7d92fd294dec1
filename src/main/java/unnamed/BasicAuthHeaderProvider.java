package unnamed;

public final class BasicAuthHeaderProvider extends BaseAuthHeaderProvider {

  public final String buildAuthorizationHeader() {
    // HTTP Basic form: base64 of "user:password". getBytes uses the platform default charset.
    return "Basic " + Base64Encoder.encode((userName + ":" + password).getBytes());
  }

}
