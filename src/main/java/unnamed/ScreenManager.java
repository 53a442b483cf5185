package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * The layers of a screen: the first one shown is the screen (a list), the ones shown after it are
 * popups over it. Keys go to the top layer; layers paint from the bottom up.
 */
public final class ScreenManager {
   private static ScreenManager instance;
   private Vector layers = new Vector(2, 1);

   public static ScreenManager getInstance() {
      if (instance == null) {
         instance = new ScreenManager();
      }
      return instance;
   }

   /** A Panel, or the OptionMenu (which its screen paints itself). */
   public final void show(Object layer) {
      layers.addElement(layer);
   }

   /** Closes the popups, keeping the screen under them. */
   public final void clear() {
      while (layers.size() > 1) {
         layers.removeElementAt(layers.size() - 1);
      }
   }

   /** Drops the screen together with its popups. */
   public final void popScreen() {
      layers.removeAllElements();
   }

   public final InputResult dispatchKey(int key) {
      if (layers.size() == 0) {
         return new InputResult(-1);
      }
      Object top = layers.lastElement();
      if (top instanceof OptionMenu) {
         return ((OptionMenu) top).handleKey(key);
      }
      return ((Panel) top).handleKey(key);
   }

   public final void paint(Graphics graphics) {
      for (int i = 0; i < layers.size(); i++) {
         if (layers.elementAt(i) instanceof Panel) {
            ((Panel) layers.elementAt(i)).paint(graphics);
         }
      }
   }
}
