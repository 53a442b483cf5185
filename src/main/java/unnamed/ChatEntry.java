package unnamed;

/**
 * One colored line for the chat log.
 */
public final class ChatEntry {
   public int color;
   public String text;

   public ChatEntry( int color, String text ) {
      this.color = color;
      this.text = text;
   }
}
