package unnamed;

/**
 * Text popups. getInstance() shows a result or notice that fire or back closes (kind 1);
 * getConfirm() asks: fire takes it (kind 0), back declines (kind 1). A new InfoPopup is the
 * description that a list draws next to its cursor row.
 */
public final class InfoPopup extends Panel {
   private static InfoPopup instance;
   private static InfoPopup confirm;
   private boolean asks;

   public static InfoPopup getInstance() {
      if (instance == null) {
         instance = new InfoPopup();
      }
      return instance;
   }

   public static InfoPopup getConfirm() {
      if (confirm == null) {
         confirm = new InfoPopup();
         confirm.asks = true;
      }
      return confirm;
   }

   public final void setTitle(String text) {
      setText(text);
   }

   public final void setMessage(String text) {
      setText(text);
   }

   public final InputResult handleKey(int key) {
      InputResult result = super.handleKey(key);
      if (asks && (key == 5 || key == 21)) {
         result.kind = 0;
      }
      return result;
   }
}
