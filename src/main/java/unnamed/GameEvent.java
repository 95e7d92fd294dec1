package unnamed;

/**
 * An event that the game state hands to its steps and listeners.
 */
public interface GameEvent {
}
