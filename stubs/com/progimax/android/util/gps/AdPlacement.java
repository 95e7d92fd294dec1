// A stand-in, in stubs/, for the maker's ad placements: no ad service is rebuilt here.
package com.progimax.android.util.gps;

public enum AdPlacement {
  PREFERENCE_BACK
}
