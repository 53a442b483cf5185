package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.morefuntek.MainMidlet;

/**
 * The title screen, whose menu opens each screen of the game, and the game's script queues.
 */
public final class Game extends BaseScreen {
	private static Game instance;
	private Vector[] scripts = new Vector[] { new Vector() };

	public static Game getInstance() {
		if (instance == null) {
			instance = new Game();
		}
		return instance;
	}

	public static BaseScreen createTitleScreen() {
		return getInstance();
	}

	/** The scene the player's actor is in. */
	public final int getMapId() {
		return GameContext.getInstance().getGame().getActor().sceneId;
	}

	public final void addScript(int queue, ScriptNode node) {
		scripts[queue].addElement(node);
	}

	public final void start() {
		OptionMenu.getInstance().show(Texts.menu, -1, -1);
	}

	public final void onKey(int key) {
		InputResult result = OptionMenu.getInstance().handleKey(key);
		if (result.kind == 0) {
			// Every screen talks to the server, so each entry connects first; a login while
			// connecting or connected is ignored.
			MessageRouter.getMainManager().login(MainMidlet.getServerAddress(), false);
			switch (result.index) {
			case 0:
				setScreen(new LoginScene());
				break;
			case 1:
				setScreen(new CountdownScene(10));
				break;
			case 2:
				setScreen(new MessageScreen());
				break;
			case 3:
				setScreen(new BigMapScene());
				break;
			case 4:
				setScreen(new EquipScreen());
				break;
			case 5:
				setScreen(new GameStateScreen());
				break;
			case 6:
				setScreen(new ReturnMoneyScreen());
				break;
			}
		}
	}

	protected final void paint(Graphics g) {
		GraphicsUtil.fillRectColor(g, 0, 0, ScreenConfig.width, ScreenConfig.height, 0);
		GraphicsUtil.drawTextColored(g, Texts.title, ScreenConfig.centerX, 30, Graphics.TOP | Graphics.HCENTER, 0xFFFF00);
		OptionMenu.getInstance().paint(g);
	}
}
