/*
 * Declares the one no-argument tick method that implementers must provide.
 */
package unnamed;

public interface Tickable {
  public void tick();
}
