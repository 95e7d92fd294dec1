// A small working replacement, in stubs/, for the maker's camera flash library, which can't be had.
package com.progimax.android.util.camera.flash;

/**
 * Whether the camera flash is used: chosen, turned off, or refused its permission.
 */
public enum FlashMode {
  FLASH,
  DISABLED,
  NOT_AUTHORIZED
}
