package com.progimax.handclapper.engine;

import unnamed.GameEvent;

/**
 * The game's states. Setting one is also the event that the steps are told of.
 */
public enum State implements GameEvent {
  PAUSE,
  PROFILE,
  FACE,
  ROTATING_TO_FACE,
  ROTATING_TO_PROFILE
}
