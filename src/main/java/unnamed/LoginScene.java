/*
 * Runs a login handshake through a message dialog and the map data packet. start toggles the
 * game's active state or loads it, shows a prompt whose name part depends on whether config key
 * "sss" exists, and sends a ping; update then waits in state 1 for game progress and in state 3
 * for the ping reply. In state 0, a dialog key sends opcode 18 with the chosen flag, and state 2
 * waits for the reply to reset the session and then either reactivate the game or load it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoginScene extends BaseScreen {
    /**
     * 0 when a saved "sss" entry exists and the dialog returned status 0, otherwise 1; it is sent
     * as the opcode flag and chooses the path taken after the reply.
     */
    private byte loginChoice;

    public final void update() {
        if (state == 1) {
            // CountdownScene sets progress to exactly this threshold, so the check also passes
            // when progress has already reached it.
            if (GameContext.getContext().getGame().progress + 1 >= ImageLoader.levelData.tiles[0].length * 3) {
                state = 3;
            }
        } else if (state == 3) {
            if (MessageRouter.getMapDataPacket().hasState) {
                // Any reply moves to state 0, but hasState is cleared and the welcome notice
                // dispatched only for stateKind 1.
                if (MessageRouter.getMapDataPacket().stateKind == 1) {
                    MessageRouter.getMapDataPacket().hasState = false;
                    EventBus.getInstance().dispatch(EventMessage.create(Strings.welcomeText, (byte)1));
                }

                state = 0;
            }
        } else if (state == 2) {
            // 等待服务器对所选项的回应
            MapDataPacket packet;
            if ((packet = MessageRouter.getMapDataPacket()).hasExtra) {
                packet.hasExtra = false;
                // Only extraKind 0 completes login; other kinds clear the flag and keep waiting in
                // state 2.
                if (packet.extraKind == 0) {
                    Settings3.getInstance().setDisplayPaused(true);
                    this.releaseResources();
                    WorldSession game;
                    (game = GameContext.getContext().getGame()).reset();
                    game.setPaused(false);
                    // Choice 0 reactivates the game; choice 1 loads it and sets mode 0 with
                    // submode 1.
                    if (this.loginChoice == 0) {
                        GameContext.getContext().getGame().setActive(true);
                    } else {
                        GameContext.getContext().getGame().getLoader().load();
                        Settings3.getInstance().setMode((byte)0);
                        Settings3.getInstance().setSubMode((byte)1);
                    }
                }
            }
        }

    }

    public final void start() {
        // Entering with an active game deactivates it; otherwise the game is loaded.
        if (GameContext.getContext().getGame().isActive()) {
            GameContext.getContext().getGame().setActive(false);
        } else {
            GameContext.getContext().getGame().getLoader().load();
        }

        EventBus.getInstance().dropNotices((byte)1);
        String prefix = Strings.loginPrefix;
        String name;
        if (ConfigStore.getInstance().get("sss") != null) {
            name = Strings.loginNameKnown;
        } else {
            name = Strings.loginNameNew;
        }

        ImageLoader.releaseImages();
        DialogManager.getMessageDialog().showMessage(new StringBuffer(String.valueOf(prefix)).append(name).toString());
        GameContext.getContext().getGame().getScheduler().begin();
        GameContext.getContext().getGame().getScheduler().end();
        // Cleared before the ping so that state 3 reacts only to a reply that arrives after it.
        MessageRouter.getMapDataPacket().hasState = false;
        MessageRouter.getMapDataPacket().sendPing();
        state = 1;
    }

    public final void onKey(int key) {
        DialogResult result;
        // Acts on dialog status 0 or 1 unless the key is 5; other results leave state 0 unchanged.
        if (state == 0 && ((result = DialogManager.getMessageDialog().handleKey(key)).status == 0 || result.status == 1) && key != 5) {
            byte known = 0;
            // Status 1 always gives choice 1, as does a missing "sss" entry.
            if (ConfigStore.getInstance().get("sss") != null && result.status == 0) {
                known = 1;
            }

            Settings3.getInstance().setDisplayPaused(false);
            Settings3.getInstance().setInputLocked(true);
            loginChoice = (byte)(known != 0 ? 0 : 1);
            // Cleared before sending so state 2 waits for the reply to this request.
            MessageRouter.getMapDataPacket().hasExtra = false;
            MapDataPacket sender = MessageRouter.getMapDataPacket();
            PacketBuffer packet;
            (packet = new PacketBuffer()).setOpcode(18);
            packet.setOpcodeFlag(this.loginChoice);
            sender.send(packet);
            state = 2;
        }
    }

    public final void paint(Graphics g) {
        // Nothing is drawn while state 1 waits; state 2 adds an overlay over the dialog.
        if (state != 1) {
            if (state == 0 || state == 3) {
                DialogManager.getMessageDialog().draw(g);
                return;
            }

            if (state == 2) {
                DialogManager.getMessageDialog().draw(g);
                NumberDrawer.drawOverlay(g);
            }
        }

    }

    /**
     * Rebuilds the same prompt text as start, without its loading or network steps.
     */
    public final void showTitle() {
        String prefix = Strings.loginPrefix;
        String name;
        if (ConfigStore.getInstance().get("sss") != null) {
            name = Strings.loginNameKnown;
        } else {
            name = Strings.loginNameNew;
        }

        DialogManager.getMessageDialog().showMessage(new StringBuffer(String.valueOf(prefix)).append(name).toString());
    }

}
