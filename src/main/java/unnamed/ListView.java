package unnamed;

final class ListView extends PagerBase {

   ListView(GameStateScreen owner) {
   }

   protected final int getContentWidth() {
      // Two line heights narrower than the base, e.g. 32 px less at lineHeight 16.
      return super.getContentWidth() - (FontMetrics.lineHeight << 1);
   }
}
