/*
 * Supplies a user name and password, as read by SrmiClient.authenticate.
 */
package unnamed;

public interface Credentials {

	String getUserName();

	String getPassword();

}
