package unnamed;

final class ListView extends PagerBase {

   ListView(GameStateScreen owner) {
   }

   /** Back to the first row, with as many rows as the team now has. */
   public final void reset() {
      setItemCount((short)MemberList.getInstance().size(), selectable);
   }

   protected final int getContentWidth() {
      // Two line heights narrower than the base, e.g. 32 px less at lineHeight 16.
      return super.getContentWidth() - (FontMetrics.lineHeight << 1);
   }
}
