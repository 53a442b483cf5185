/*
 * Requests the player's return-money records and shows them in a three-column list with a total
 * and a hint. init sends packet 17 and waits in state 100. update builds the labels and the list
 * once InventoryPacket.hasRegions turns true, then moves to 101. In 101 keys go to the list, and a
 * cancel leaves the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ReturnMoneyScreen extends Screen implements RowPainter, HeaderPainter {
   private ReturnMoneyListView listView;
   private InventoryPacket returnData;
   private ColorText[] lineLabels;
   private ColorText totalLabel;
   private ColorText hintLabel;

   public final void init() {
      returnData = MessageRouter.getInventoryPacket();
      // Cleared before sending so update reacts only to this request's reply.
      returnData.hasRegions = false;
      returnData.send(new PacketBuffer(17));
      state = 100;
   }

   public final void handleResult(int key) {
      if (state == 101) {
         InputResult result = listView.handleKey(key);
         if (result.kind == 1) {
            exit();
         }
      }

   }

   public final void update() {
      if (state == 100 && returnData.hasRegions) {
         returnData.hasRegions = false;
         lineLabels = new ColorText[returnData.regionCount];

         for(int i = 0; i < returnData.regionCount; ++i) {
            NameEntry entry = returnData.regions[i];
            // Each row's amount is its time value, tagged gold when flag is 0 and silver
            // otherwise, wrapped at width 999.
            lineLabels[i] = ColorText.wrap(new StringBuffer(String.valueOf(entry.time)).append(entry.flag == 0 ? ColorText.getGoldTag() : ColorText.getSilverTag()).toString(), FontMetrics.font, 999);
         }

         StringBuffer total;
         (total = new StringBuffer()).append(returnData.regionX).append(ColorText.getGoldTag());
         total.append(returnData.regionY).append(ColorText.getSilverTag());
         totalLabel = ColorText.wrap(total.toString(), FontMetrics.font, 999);
         hintLabel = ColorText.wrap(ResourceNames.returnHint, FontMetrics.font, ScreenConfig.width - 20);
         listView = new ReturnMoneyListView(this);
         listView.layout(returnData.regionCount);
         ButtonSpec header;
         (header = new ButtonSpec()).image = ImageLoader.load("returnmoney");
         header.bounds = new Rect(0, 0, 86, 11);
         listView.setHeader(header, null);
         listView.setHeaderPainter(this);
         listView.setRowPainter(this);
         state = 101;
      }
   }

   public final void paint(Graphics graphics) {
      if (state == 100) {
         if (background != null) {
            background.paint(graphics);
         }

         NumberDrawer.drawBackdrop(graphics);
      } else if (state == 101) {
         listView.paint(graphics);
         NumberDrawer.drawChrome(graphics);
         // Total sits 120 px above the bottom, with the hint 25 px below it. A black box 1 px
         // larger than totalLabel's first line is filled behind the amount.
         int y = ScreenConfig.height - 50 - 70;
         String totalText = ResourceNames.returnTotalLabel;
         GraphicsUtil.drawText(graphics, totalText, 31, y, 16776960);
         int labelX = 31 + FontMetrics.font.stringWidth(totalText) + 10;
         GraphicsUtil.fillRectColor(graphics, labelX - 1, y - 1, totalLabel.getLineWidth(0) + 2, FontMetrics.lineHeight + 2, 0);
         GraphicsUtil.drawText(graphics, totalText, 31, y, 16776960);
         totalLabel.draw(graphics, 0, labelX, y, 16777215);
         y += 25;
         hintLabel.drawLines(graphics, 31, y, FontMetrics.lineHeight, 16776960);
      }

   }

   public final void drawHeader(Graphics graphics, int x, int y) {
      y += 5;
      IconGrid icons;
      (icons = ImageLoader.getIconGrid()).drawIcon(graphics, x, y, 0);
      // Icon columns at x, x + 80 and x + 150 line up with drawRow's name, description and amount
      // columns.
      icons.drawIcon(graphics, x + 80, y, 25);
      icons.drawIcon(graphics, x + 150, y, 35);
   }

   public final void drawRow(Graphics graphics, int i, int x, int y) {
      GraphicsUtil.drawText(graphics, returnData.regions[i].name, x, y, 16777215);
      GraphicsUtil.drawText(graphics, returnData.regions[i].description, x + 80, y, 16777215);
      GraphicsUtil.clipToScreen(graphics);
      lineLabels[i].draw(graphics, 0, x + 150, y, 16777215);
   }
}
