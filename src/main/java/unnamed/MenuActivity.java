/*
 * Home screen whose start action opens GameActivity.
 */
package unnamed;

import android.content.Intent;

/**
 * Ecran d'accueil.
 */
public class MenuActivity extends BaseMenuActivity {

  @Override
  protected void onStartGame() {
    Intent intent = new Intent(this, GameActivity.class);
    startActivity(intent);
  }

}
