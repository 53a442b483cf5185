/*
 * Lists guild items per tab and takes the player through buying one, using shared singleton
 * dialogs and a GuildHandler for server traffic. init sends the list request and waits in state
 * 106, and update polls the handler flags. When loaded turns true, update builds the list and
 * moves to the tab view (102); when hasIntro turns true, it shows handler.intro. From 102 a key
 * moves focus into the list (101), and choosing a row opens a detail confirm (104). After that
 * come a pay menu (105) and, for some items, a count dialog (108), before sendSetting returns the
 * screen to 106 to wait.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EquipScreen extends BaseScreen {
   private GuildHandler handler;
   private ItemListPanel listPanel;
   private ItemList itemList;
   private NoticeBanner leaderBanner;
   private byte pendingIndex;
   /**
    * Text ids passed to NumberDrawer.setTabs in init; the active tab index also selects which
    * handler.members list is shown.
    */
   private final byte[] tabTextIds = new byte[]{107, 108, 60, 110};
   /**
    * Pay codes in the same order as the labels last given to OptionMenu in onSlotMenu;
    * handleResult indexes it with the chosen option.
    */
   private byte[] payTypes;
   private byte payType;
   private int previousIndex;
   private int currentIndex;
   InfoPopup infoPopup;

   protected final void handleInput(int key) {
      InputResult result;
      if ((result = NumberDrawer.handleKey(key)).kind == 0) {
         // Results 97 and 101 move focus into a list that has rows and show the current row's
         // description; 98 and 99 rebuild the list from loaded data for the active tab.
         if ((result.index == 97 || result.index == 101) && itemList.getCount() > 0) {
            listPanel.setActive(true);
            state = 101;
            infoPopup = new InfoPopup();
            infoPopup.setText(buildDescription(listPanel.getCursor()));
         } else if (result.index == 99) {
            enterMode(false);
         } else if (result.index == 98) {
            enterMode(false);
         }
      } else if (result.kind == 1) {
         exit();
         return;
      }

   }

   public final void exit() {
      // Releases the handler's per-tab lists before the base exit; init requests them again
      // through enterMode(true).
      handler.memberCounts = null;
      handler.members = null;
      super.exit();
   }

   /**
    * With request true, sends the list request and packet 3076 and waits in 106 for update to see
    * loaded. With false, it rebuilds the panel at once from the already loaded list of the active
    * tab and returns to 102 with the list unfocused.
    */
   private void enterMode(boolean request) {
      if (request) {
         // Both flags are cleared before sending, so update reacts only to replies that come after
         // these requests.
         handler.hasName = false;
         handler.sendRequestList();
         handler.loaded = false;
         handler.send(new PacketBuffer(3076));
         state = 106;
      } else {
         handler.loaded = false;
         itemList = handler.members[NumberDrawer.getActiveTab()];
         listPanel = new ItemDetailPanel(this, itemList, true);
         listPanel.setActive(false);
         state = 102;
      }
   }

   /**
    * Builds the short popup as "/m"-separated segments: the coloured name, then the gold price
    * (offsetY), the silver price (height) and the cost, each added only when it is above zero. For
    * example, offsetY 0, height 50 and cost 0 give the name followed by one silver segment holding
    * 50.
    */
   private String buildDescription(int index) {
      GuildMemberInfo member = (GuildMemberInfo)itemList.get(index);
      StringBuffer buffer = new StringBuffer();
      String name = member.getName();
      String goldLabel = ResourceNames.goldPriceLabel;
      short goldPrice = member.offsetY;
      String silverLabel = ResourceNames.silverPriceLabel;
      short silverPrice = member.height;
      String costLabel = ResourceNames.costLabel;
      int cost = member.cost;
      buffer.append(ColorText.colorize(member.getDisplayName(), name));
      if (goldPrice > 0) {
         buffer.append("/m").append(goldLabel).append(goldPrice).append(ColorText.getGoldTag());
      }

      if (silverPrice > 0) {
         buffer.append("/m").append(silverLabel).append(silverPrice).append(ColorText.getSilverTag());
      }

      if (cost > 0) {
         buffer.append("/m").append(ColorText.colorize(16776960, costLabel));
         buffer.append(ColorText.colorize(65280, String.valueOf(cost)));
         buffer.append(ColorText.getResetTag());
      }

      return buffer.toString();
   }

   /**
    * Keys while the list has focus. Confirming a row writes its full details into the shared
    * confirm popup and moves to 104. Kind 1 or key 22 drops the popup and hands focus back to the
    * tabs.
    */
   protected final void onItemAction(int key) {
      previousIndex = listPanel.getCursor();
      InputResult result = listPanel.handleKey(key);
      currentIndex = listPanel.getCursor();
      // The popup is rebuilt only when the cursor actually moved.
      if (previousIndex != currentIndex) {
         infoPopup = new InfoPopup();
         infoPopup.setText(buildDescription(currentIndex));
      }

      if (result.kind == 0) {
         GuildMemberInfo member = (GuildMemberInfo)itemList.get(listPanel.getCursor());
         InfoPopup detail = InfoPopup.getConfirm();
         StringBuffer buffer = new StringBuffer();
         buffer.append(member.getDescription());
         // offsetY and height are the current gold and silver prices, and offsetX and width are
         // the ones compared against them; an original line is added only for a price that
         // differs. For example, offsetY 80, offsetX 100 and height 0 take the gold-only branch,
         // adding 100 before the current 80.
         if (member.offsetY > 0 && member.height > 0) {
            if (member.offsetY != member.offsetX && member.height != member.width) {
               buffer.append("/m").append(ResourceNames.originalPriceLabel);
               buffer.append(member.offsetX).append(ColorText.getGoldTag());
               buffer.append(ResourceNames.priceSeparator);
               buffer.append(member.width).append(ColorText.getSilverTag());
            } else if (member.offsetY != member.offsetX) {
               buffer.append("/m").append(ResourceNames.originalPriceLabel);
               buffer.append(member.offsetX).append(ColorText.getGoldTag());
            } else if (member.height != member.width) {
               buffer.append("/m").append(ResourceNames.originalPriceLabel);
               buffer.append(member.width).append(ColorText.getSilverTag());
            }

            buffer.append("/m").append(ColorText.colorize(16776960, ResourceNames.currentPriceLabel));
            buffer.append(ColorText.colorize(16776960, String.valueOf(member.offsetY))).append(ColorText.getGoldTag());
            buffer.append(ColorText.colorize(16776960, ResourceNames.priceSeparator));
            buffer.append(ColorText.colorize(16776960, String.valueOf(member.height))).append(ColorText.getSilverTag());
         } else if (member.offsetY > 0) {
            if (member.offsetY != member.offsetX) {
               buffer.append("/m").append(ResourceNames.originalPriceLabel);
               buffer.append(member.offsetX).append(ColorText.getGoldTag());
            }

            buffer.append("/m").append(ColorText.colorize(16776960, ResourceNames.currentPriceLabel));
            buffer.append(ColorText.colorize(16776960, String.valueOf(member.offsetY))).append(ColorText.getGoldTag());
         } else if (member.height > 0) {
            if (member.height != member.width) {
               buffer.append("/m").append(ResourceNames.originalPriceLabel);
               buffer.append(member.width).append(ColorText.getSilverTag());
            }

            buffer.append("/m").append(ColorText.colorize(16776960, ResourceNames.currentPriceLabel));
            buffer.append(ColorText.colorize(16776960, String.valueOf(member.height))).append(ColorText.getSilverTag());
         }

         if (member.cost > 0) {
            buffer.append("/m").append(ColorText.colorize(16776960, ResourceNames.costLabel));
            buffer.append(ColorText.colorize(65280, String.valueOf(member.cost))).append(ColorText.getEndTag());
         }

         buffer.append("/m").append(member.getInfoText());
         if (member.isMultiple()) {
            buffer.append("/m").append(ResourceNames.valueLabel).append(member.getValue());
         }

         detail.setMessage(buffer.toString());
         pendingIndex = 0;
         state = 104;
      } else if (result.kind == 1 || key == 22) {
         infoPopup = null;
         listPanel.setActive(false);
         state = 102;
      }

   }

   /**
    * Confirm popup in state 104. Confirming offers one pay option per positive price and opens the
    * option menu (105); cancelling returns to the list (101).
    */
   protected final void onSlotMenu(int key) {
      InputResult result;
      if ((result = InfoPopup.getConfirm().handleKey(key)).kind == 0) {
         GuildMemberInfo member = (GuildMemberInfo)itemList.get(listPanel.getCursor());
         String[] labels = null;
         // Pay options follow the positive prices; payTypes maps each option, in the same order,
         // to 3 for gold and 1 for silver.
         if (member.offsetY > 0 && member.height > 0) {
            payTypes = new byte[]{3, 1};
            labels = new String[]{ResourceNames.payGoldOption, ResourceNames.paySilverOption};
         } else if (member.offsetY > 0) {
            payTypes = new byte[]{3};
            labels = new String[]{ResourceNames.payGoldOption};
         } else if (member.height > 0) {
            payTypes = new byte[]{1};
            labels = new String[]{ResourceNames.paySilverOption};
         }

         OptionMenu.getInstance().show(labels, -1, -1);
         state = 105;
      } else if (result.kind == 1) {
         state = 101;
         return;
      }

   }

   /**
    * Drives the pay menu (105) and the count dialog (108); other states go to the base class.
    * Every send passes the tab, the item level, a count and payType, then waits in 106.
    */
   public final void handleResult(int key) {
      if (state == 105) {
         InputResult result;
         if ((result = OptionMenu.getInstance().handleKey(key)).kind == 0) {
            payType = payTypes[result.index];
            GuildMemberInfo member = (GuildMemberInfo)itemList.get(listPanel.getCursor());
            // Cleared before sending so update shows only an intro that arrives for this request.
            handler.hasIntro = false;
            // Multiple items with quantity above 1 are sent with count 1 at once. Other multiple
            // items first open ActionDialog with 1 and getValue(), and its chosen index becomes
            // the count.
            if (member.isMultiple()) {
               if (member.getQuantity() > 1) {
                  handler.sendSetting(NumberDrawer.getActiveTab(), member.level, (byte)1, payType);
                  state = 106;
                  return;
               }

               ActionDialog.getInstance().show(1, member.getValue());
               state = 108;
            } else {
               handler.sendSetting(NumberDrawer.getActiveTab(), member.level, (byte)1, payType);
               state = 106;
            }
         } else if (result.kind == 1) {
            state = 104;
         }
      } else if (state == 108) {
         InputResult result;
         if ((result = ActionDialog.getInstance().handleKey(key)).kind == 0) {
            GuildMemberInfo member = (GuildMemberInfo)itemList.get(listPanel.getCursor());
            handler.sendSetting(NumberDrawer.getActiveTab(), member.level, (byte)result.index, payType);
            state = 106;
         } else if (result.kind == 1) {
            state = 101;
            return;
         }
      } else {
         super.handleResult(key);
      }

   }

   public final void paint(Graphics graphics) {
      // In 105 the confirm popup stays visible under the menu; both extra states draw over the
      // list background instead of through the base paint.
      if (state == 105) {
         drawBackground(graphics);
         InfoPopup.getConfirm().paint(graphics);
         OptionMenu.getInstance().paint(graphics);
      } else if (state == 108) {
         drawBackground(graphics);
         ActionDialog.getInstance().paint(graphics);
      } else {
         super.paint(graphics);
      }

   }

   protected final void drawBackground(Graphics graphics) {
      NumberDrawer.drawTabs(graphics, state == 102);
      // The leader banner shows only on tab 0, and only after update has seen hasName.
      if (NumberDrawer.getActiveTab() == 0 && leaderBanner != null) {
         leaderBanner.paint(graphics);
      }

      NumberDrawer.drawChrome(graphics);
      listPanel.paint(graphics);
   }

   public final void update() {
      // If both flags are set, loaded is handled first and the state leaves 106, so the intro is
      // not shown on that pass.
      if (state == 106) {
         if (handler.loaded) {
            handler.loaded = false;
            itemList = handler.members[NumberDrawer.getActiveTab()];
            listPanel = new ItemDetailPanel(this, itemList, true);
            listPanel.setActive(false);
            state = 102;
         } else if (handler.hasIntro) {
            handler.hasIntro = false;
            InfoPopup.getInstance().setTitle(handler.intro);
            state = 103;
         }
      }

      if (handler.hasName) {
         handler.hasName = false;
         leaderBanner = new NoticeBanner(25);
         leaderBanner.setText(handler.leaderName);
      }

   }

   public final void init() {
      Settings3.getInstance().setEnabled(true);
      handler = MessageRouter.getGuildHandler();
      NumberDrawer.setTabs(tabTextIds);
      // An empty placeholder list keeps listPanel non-null before the first reply arrives.
      itemList = new ItemList((short)1);
      listPanel = new ItemDetailPanel(this, itemList, true);
      enterMode(true);
   }
}
