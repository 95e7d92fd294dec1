/*
 * Copies the drawable resource ids of five action icons into int constants of the nested Ids
 * class; each constant equals the R.drawable field of the same name.
 */
package unnamed;

public final class Icons {

  public static final class Ids {
    public static final int ic_action_pref = R.drawable.ic_action_pref;
    public static final int ic_action_apps = R.drawable.ic_action_apps;
    public static final int ic_action_share = R.drawable.ic_action_share;
    public static final int ic_action_facebook = R.drawable.ic_action_facebook;
    public static final int ic_action_back = R.drawable.ic_action_back;
  }
}
