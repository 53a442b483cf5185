package unnamed;

/**
 * The message dialog of a member menu: the setters choose the member, kind and mode, build() gives
 * the dialog for them (the same one until a setter changes them) and open() fills it in.
 */
public final class DialogFactory extends Panel {
   private static int targetId;
   private static String targetName;
   private static int kind;
   private static byte mode;
   private static DialogFactory dialog;

   public static void setArgs(int id, String name) {
      targetId = id;
      targetName = name;
      dialog = null;
   }

   public static void setKind(int value) {
      kind = value;
      dialog = null;
   }

   public static void setMode(byte value) {
      mode = value;
      dialog = null;
   }

   public static DialogFactory build() {
      if (dialog == null) {
         dialog = new DialogFactory();
      }
      return dialog;
   }

   public final void open() {
      setText(ResourceNames.messageOption + "/m" + targetName);
   }
}
