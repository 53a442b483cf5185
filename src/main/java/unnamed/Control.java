package unnamed;

/**
 * A part of the screen that takes keys: getButton returns the control that acts on the key, or
 * null when the key is refused.
 */
public abstract class Control {
   public abstract Control getButton(int key);
}
