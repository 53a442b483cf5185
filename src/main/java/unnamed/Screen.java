package unnamed;

/**
 * A screen with a list (team list, rebate list): the screen size that GraphicsUtil clips to, the
 * state to restore after a rebuild, and the screen it was opened over.
 */
public abstract class Screen extends BaseScreen {
	public static int width = 240;
	public static int height = 320;
	public static Rect viewport = new Rect(0, 0, 240, 320);
	protected int nextState;
	protected BaseScreen background;
}
