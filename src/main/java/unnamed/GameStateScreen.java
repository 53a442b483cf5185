/*
 * Shows team members from the MemberList singleton in a ListView and lets the player act on one
 * entry through a state machine. In 101 the player browses. Confirming builds options from whether
 * the entry is the player and whether the player is the active member, and shows them in 105. Some
 * choices go through a confirm (104), then send a packet and wait in 106, where update reads
 * MemberHandler result flags and shows a popup (103). Other choices open a Panel that takes keys
 * in 111.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameStateScreen extends Screen implements RowPainter, HeaderPainter {
   private PagerBase listView;
   private MemberList members;
   private int optionCount;
   /**
    * Code of the last chosen option; update and the 104 branch both act on it.
    */
   private int action;
   /**
    * optionCodes[0..optionCount) holds the codes of the menu being shown, in menu order, and each
    * code indexes optionLabels. The eight slots are filled exactly when the active player selects
    * another member.
    */
   private byte[] optionCodes = new byte[8];
   /**
    * Entry chosen from the menu, kept so result messages can name it once the reply arrives.
    */
   private EventInfo selectedEntry;
   private byte pendingOp = 0;
   private String[] optionLabels = new String[]{ResourceNames.leaveOption, ResourceNames.appointOption, ResourceNames.kickOption, ResourceNames.messageOption, ResourceNames.profileOption, ResourceNames.requestOption, ResourceNames.sellOption, ResourceNames.detailOption, ResourceNames.queryOption, ResourceNames.closeOption, ResourceNames.settingOption};
   private Panel activePanel;
   /**
    * lastTime seen by the last drawStatus; a change triggers a redraw.
    */
   private long lastStamp;

   public final void update() {
      // Leaves once the list empties in any state except the empty-list popup. For example, a kick
      // that leaves one member clears the list.
      if (state != 0 && members.size() == 0) {
         reset();
      }

      if (state == 106) {
         MemberHandler handler = MessageRouter.getMemberHandler();
         if (action == 1) {
            if (handler.hasAppointResult) {
               handler.hasAppointResult = false;
               byte result = handler.appointResult;
               String message = "";
               // Result codes 0 to 4 have messages; any other code shows an empty title.
               if (result == 0) {
                  message = TextFormatter.format(ResourceNames.appointSuccessFormat, selectedEntry.name, 0);
               } else if (result == 1) {
                  message = ResourceNames.actionResult1;
               } else if (result == 2) {
                  message = ResourceNames.appointResult2;
               } else if (result == 3) {
                  message = ResourceNames.appointResult3;
               } else if (result == 4) {
                  message = ResourceNames.appointResult4;
               }

               InfoPopup.getInstance().setTitle(message);
               ScreenManager.getInstance().clear();
               ScreenManager.getInstance().show(InfoPopup.getInstance());
               state = 103;
            }
         } else if (action == 2) {
            if (handler.hasKickResult) {
               handler.hasKickResult = false;
               byte result = handler.kickResult;
               StringBuffer message = new StringBuffer();
               if (result == 0) {
                  message.append(ResourceNames.kickSuccessPrefix);
                  message.append(selectedEntry.name);
                  message.append(ResourceNames.kickSuccessSuffix);
                  // Success removes the member locally. If only one remains, the list is cleared,
                  // so the next update calls reset.
                  members.removeById(selectedEntry.playerId);
                  if (members.size() == 1) {
                     members.clear();
                  }

                  listView.reset();
               } else if (result == 1) {
                  message.append(ResourceNames.actionResult1);
               } else if (result == 2) {
                  message.append(ResourceNames.kickResult2);
               } else if (result == 3) {
                  message.append(ResourceNames.kickResult3);
               } else if (result == 4) {
                  message.append(ResourceNames.kickResult4);
               } else if (result == 5) {
                  message.append(ResourceNames.kickResult5);
               }

               InfoPopup.getInstance().setTitle(message.toString());
               ScreenManager.getInstance().clear();
               ScreenManager.getInstance().show(InfoPopup.getInstance());
               state = 103;
            }
         } else if (action == 8 && MessageRouter.getMemberHandler().hasSystem) {
            MessageRouter.getMemberHandler().hasSystem = false;
            ScreenManager.getInstance().clear();
            if (MessageRouter.getMemberHandler().systemType == 0) {
               InfoPopup.getInstance().setTitle(MessageRouter.getMemberHandler().systemText);
               ScreenManager.getInstance().show(InfoPopup.getInstance());
               state = 103;
            } else if (MessageRouter.getMemberHandler().systemType == 2) {
               EventBus.getInstance().post(EventMessage.create(ResourceNames.queryEventText, (byte)1));
               state = 101;
            } else {
               state = 101;
            }
         }
      } else if (state == 111) {
         activePanel.update();
      }

      // When reset has set members to null, size() throws here and the catch absorbs it, so
      // drawStatus still runs.
      try {
         // The list changed size while shown: rebuild it, returning to the open panel if one is active
         if (members.size() != listView.getItemCount()) {
            if (state == 111) {
               // Tells init to keep state 111 instead of moving to 101.
               nextState = 111;
            }

            ScreenManager.getInstance().popScreen();
            init();
         }
      } catch (Exception e) {
      }

      drawStatus();
   }

   private void reset() {
      ScreenManager.getInstance().popScreen();
      listView = null;
      members = null;
      selectedEntry = null;
      exit();
   }

   /**
    * Builds a ListView sized to the list. With rows, it shows the list and enters 101, or keeps
    * 111 and clears nextState when update asked for that. With no rows, it shows the empty-list
    * popup in state 0, where cancel leaves the screen.
    */
   public final void init() {
      members = MemberList.getInstance();
      listView = new ListView(this);
      listView.setItemCount((short)members.size(), true);
      if (members.size() > 0) {
         Settings3.getInstance().setEnabled(true);
         listView.setRowPainter(this);
         listView.setHeader(new ButtonSpec(ImageLoader.getBackground(), 11), null);
         listView.setHeaderPainter(this);
         ScreenManager.getInstance().show(listView);
         if (nextState != 111) {
            state = 101;
         } else {
            nextState = 0;
         }
      } else {
         Settings3.getInstance().setEnabled(false);
         InfoPopup.getInstance().setTitle(ResourceNames.emptyListText);
         ScreenManager.getInstance().show(InfoPopup.getInstance());
         state = 0;
      }

      drawStatus();
   }

   /**
    * Redraws the overlay when lastTime changed or hasSelect is set, using the notice plus a suffix
    * for selectType 0 or 1 (none otherwise). With lineHeight 16 and height 320, the box starts at
    * y 185 and is 320 - 175 - 50 = 95 px tall.
    */
   private void drawStatus() {
      MemberHandler handler = MessageRouter.getMemberHandler();
      if (lastStamp != handler.lastTime || handler.hasSelect) {
         handler.hasSelect = false;
         byte type = handler.selectType;
         String suffix = "";
         if (type == 0) {
            suffix = ResourceNames.noticeSuffix0;
         } else if (type == 1) {
            suffix = ResourceNames.noticeSuffix1;
         }

         StatusOverlay.getInstance().draw(new StringBuffer(String.valueOf(handler.notice)).append(suffix).toString(), 32, FontMetrics.lineHeight * 5 + 105, ScreenConfig.width - 62, ScreenConfig.height - (FontMetrics.lineHeight * 5 + 95) - 50, 16774663);
         lastStamp = MessageRouter.getMemberHandler().lastTime;
      }
   }

   /**
    * Outside 111 the ScreenManager gets the key first. In 111 the default kind-2 result is never
    * read, and the key goes only to activePanel.
    */
   public final void handleResult(int key) {
      InputResult result = new InputResult(2);
      if (state != 111) {
         result = ScreenManager.getInstance().dispatchKey(key);
      }

      if (state == 0) {
         if (result.kind == 1) {
            reset();
         }
      } else if (state == 103) {
         if (result.kind == 1) {
            ScreenManager.getInstance().clear();
            state = 101;
         }
      } else if (state == 101) {
         if (result.kind == 1) {
            reset();
         } else if (result.kind == 0) {
            optionCount = 0;
            EventInfo entry = members.get(listView.getSelectedIndex());
            int ownId = GameContext.getInstance().getPlayer().getId();
            int activeId = members.findActive().playerId;
            // Options depend on whether the entry is the player and whether the player is the active one
            if (entry.playerId != ownId) {
               optionCodes[optionCount++] = 3;
               optionCodes[optionCount++] = 4;
            }

            if (entry.playerId == ownId) {
               // Code 9 also needs MemberList.slotCount 4.
               if (ownId == activeId) {
                  if (MemberList.slotCount == 4) {
                     optionCodes[optionCount++] = 9;
                  }
               }

               if (ownId == activeId) {
                  optionCodes[optionCount++] = 10;
               }

               optionCodes[optionCount++] = 0;
            }

            // For another member, the active player gets codes 3, 4, 8, 1, 2, 5, 6, 7, and anyone
            // else gets 3, 4, 5, 6, 7. For their own entry, the active player gets 9 (only with
            // slotCount 4), then 10 and 0; others get just 0.
            boolean isActive = ownId == activeId;
            boolean isOther = ownId != entry.playerId;
            if (isActive & isOther) {
               optionCodes[optionCount++] = 8;
               optionCodes[optionCount++] = 1;
               optionCodes[optionCount++] = 2;
            }

            if (entry.playerId != ownId) {
               optionCodes[optionCount++] = 5;
               optionCodes[optionCount++] = 6;
               optionCodes[optionCount++] = 7;
            }

            String[] labels = new String[optionCount];

            for(int index = 0; index < optionCount; ++index) {
               labels[index] = optionLabels[optionCodes[index]];
            }

            OptionMenu.getInstance().show(labels, ScreenConfig.width >> 1, listView.getAnchorY());
            ScreenManager.getInstance().show(OptionMenu.getInstance());
            state = 105;
         }
      } else if (state == 105) {
         if (result.kind == 1) {
            ScreenManager.getInstance().clear();
            state = 101;
         } else if (result.kind == 0) {
            ScreenManager.getInstance().clear();
            // The menu position maps back to a code through optionCodes, so the same position can
            // mean different actions for different entries.
            byte code = optionCodes[result.index];
            action = code;
            EventInfo entry = members.get(listView.getSelectedIndex());
            selectedEntry = entry;
            // Codes 0, 1, 2 and 8 go through the confirm popup (104); the rest open a Panel that
            // takes keys in 111.
            if (code == 0) {
               InfoPopup.getConfirm().setMessage(ResourceNames.leaveConfirm);
               ScreenManager.getInstance().show(InfoPopup.getConfirm());
               state = 104;
            } else if (code == 1) {
               InfoPopup.getConfirm().setMessage(TextFormatter.format(ResourceNames.appointConfirmFormat, entry.name, 0));
               ScreenManager.getInstance().show(InfoPopup.getConfirm());
               state = 104;
            } else if (code == 2) {
               InfoPopup.getConfirm().setMessage(TextFormatter.format(ResourceNames.kickConfirmFormat, entry.name, 0));
               ScreenManager.getInstance().show(InfoPopup.getConfirm());
               state = 104;
            } else if (code == 3) {
               DialogFactory.setArgs(entry.playerId, entry.name);
               DialogFactory.setKind(3);
               DialogFactory.setMode((byte)1);
               DialogFactory.build().open();
               activePanel = DialogFactory.build();
               state = 111;
            } else if (code == 4) {
               activePanel = new PlayerPanel(entry.playerId, (byte)2);
               state = 111;
            } else if (code == 5) {
               activePanel = new ConfirmPanel((byte)3, entry.playerId, entry.name);
               state = 111;
            } else if (code == 6) {
               activePanel = new SellPanel((byte)0, entry.playerId, entry.name);
               state = 111;
            } else if (code == 7) {
               activePanel = new ConfirmPanel(entry.playerId, entry.name, ScreenConfig.width >> 1, listView.getAnchorY());
               state = 111;
            } else if (code == 8) {
               InfoPopup.getConfirm().setMessage(TextFormatter.format(ResourceNames.queryConfirmFormat, entry.name, 0));
               ScreenManager.getInstance().show(InfoPopup.getConfirm());
               state = 104;
            } else if (code == 9) {
               activePanel = new ClosePanel();
               state = 111;
            } else if (code == 10) {
               activePanel = new ConfirmPanel((byte)4, ScreenConfig.defaultId, listView.getAnchorY());
               state = 111;
            }
         }
      } else if (state == 104) {
         if (result.kind == 1) {
            ScreenManager.getInstance().clear();
            state = 101;
         } else if (result.kind == 0) {
            ScreenManager.getInstance().clear();
            EventInfo entry = members.get(listView.getSelectedIndex());
            MemberHandler handler = MessageRouter.getMemberHandler();
            // Leave sends opcode 2324 with no body, empties the local list and exits without
            // waiting for a reply.
            if (action == 0) {
               PacketBuffer packet;
               (packet = new PacketBuffer()).setOpcode(2324);
               handler.send(packet);
               members.clear();
               reset();
            } else if (action == 1) {
               ScreenManager.getInstance().show(new LoadingPanel());
               handler.hasAppointResult = false;
               int targetId = entry.playerId;
               PacketBuffer packet;
               (packet = new PacketBuffer()).setOpcode(2326);
               packet.setData(new byte[4]);
               packet.writeInt(targetId);
               handler.send(packet);
               state = 106;
            } else if (action == 2) {
               selectedEntry = entry;
               ScreenManager.getInstance().show(new LoadingPanel());
               handler.hasKickResult = false;
               int targetId = entry.playerId;
               PacketBuffer packet;
               (packet = new PacketBuffer()).setOpcode(2336);
               packet.setData(new byte[4]);
               packet.writeInt(targetId);
               handler.send(packet);
               state = 106;
            } else if (action == 8) {
               ScreenManager.getInstance().show(new LoadingPanel());
               MessageRouter.getMemberHandler().hasSystem = false;
               MessageRouter.getMemberHandler().sendIdRequest(entry.playerId);
               state = 106;
            }
         }
      } else if (state == 111) {
         InputResult panelResult = activePanel.handleKey(key);
         // Only kind 1 from the panel returns to the list; activePanel stays assigned but is no
         // longer updated or painted.
         if (panelResult.kind == 1) {
            state = 101;
         }
      }
   }

   public final void paint(Graphics graphics) {
      ScreenManager.getInstance().paint(graphics);
      if (state != 0) {
         NumberDrawer.drawChrome(graphics);
      }

      if (state == 105) {
         OptionMenu.getInstance().paint(graphics);
      }

      if (state == 111) {
         activePanel.paint(graphics);
      }

   }

   /**
    * Name is coloured by entry kind, and the description at x + 80 uses one colour when flag is 1
    * and another otherwise. A marker goes right after the name's width when active is 1.
    */
   public final void drawRow(Graphics graphics, int i, int x, int y) {
      EventInfo entry = members.get(i);
      GraphicsUtil.drawText(graphics, entry.name, x, y + 1, BaseActor.colorFor(entry.kind));
      if (entry.flag == 1) {
         GraphicsUtil.drawText(graphics, entry.description, x + 80, y + 1, 16777215);
      } else {
         GraphicsUtil.drawText(graphics, entry.description, x + 80, y + 1, 10066329);
      }

      if (entry.active == 1) {
         ImageLoader.drawMarker(graphics, x + FontMetrics.stringWidth(entry.name, FontMetrics.font), y + 4);
      }

   }

   /**
    * Status overlay is painted under the header only while the list has rows, after the clip is
    * reset.
    */
   public final void drawHeader(Graphics graphics, int x, int y) {
      y += 5;
      IconGrid icons;
      (icons = ImageLoader.getIconGrid()).drawIcon(graphics, x, y, 0);
      icons.drawIcon(graphics, x + 120, y, 9);
      if (listView.getItemCount() > 0) {
         GraphicsUtil.clipToScreen(graphics);
         StatusOverlay.getInstance().paint(graphics);
      }

   }
}
