/*
 * Runs a state machine for browsing a tree of MapLevel maps. start loads images and queues a map
 * description file and a check image, and update turns the description into a MapLevel, publishes
 * it as MapLevel.current and moves to the level returned by selectFor for the player's place id.
 * In browsing state, keys move focus by direction, go down into sublevels or portal targets, go
 * back up, or open prompts that send travel or place requests through the player state. update
 * then polls the player state for the reply and opens a message or notice dialog whose keys return
 * to browsing or, after confirmation, leave the scene and send a packet. paint layers the active
 * dialog over drawMap according to state.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 主大地图场景，继承BaseScreen
public final class BigMapScene extends BaseScreen {
    /**
     * The state codes held in these three fields (0, 1, 2) share one space with the literal codes
     * 100 to 105. state 0 waits for currentMap to finish loading, and 101 is free browsing.
     * stateAwaitTravel waits for the reply to sendTravel and stateAwaitPlace waits for the reply to
     * sendPlaceRequest. 103, 104 and 105 are the notice, message and prompt dialogs.
     */
    private byte stateInit;
    private byte stateAwaitTravel;
    private byte stateAwaitPlace;
    /**
     * Created in start only when null and set back to null once parsed, so a second start during
     * loading keeps the loader that is already polling.
     */
    private FileAsset mapLoader;
    public static Image arrowImage;
    public static Image arrowImageAlt;
    public static Image numberImage;
    /**
     * The level being browsed or waited on; replaced when going down, going up or following a
     * portal, and read by drawMap on every frame.
     */
    private MapLevel currentMap;
    /**
     * Region sheet over numberImage, built in start with seven regions indexed 0 to 6.
     */
    public static RegionSheet mapData;

    /**
     * Fixes the wait codes at 0, 1 and 2 so that state can be compared against these fields just
     * like the literal codes 100 to 105.
     */
    public BigMapScene() {
        this.stateInit = 0;
        this.stateAwaitTravel = 1;
        this.stateAwaitPlace = 2;
    }

    /**
     * Advances whatever the current state waits on; states 101, 103, 104 and 105 need no polling
     * here and change only in onKey.
     */
    public final void update() {
        if (state == 100) {
            // 等待地图描述与检查资源加载完成
            mapLoader.poll();
            MapEntity.check.poll();
            if (mapLoader.isReady() && MapEntity.check.isDone()) {
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(mapLoader.getData().getBytes()));

                // A parse error is swallowed and leaves currentMap as it was; the finally block
                // closes the stream in either case.
                try {
                    currentMap = new MapLevel(stream, 0);
                    // Published so that portal lookups and drawMap can fall back to the root when
                    // the parent level has no entity with the wanted id.
                    MapLevel.current = currentMap;
                } catch (Exception e) {
                } finally {
                    try {
                        stream.close();
                    } catch (Exception e) {
                    }
                }

                mapLoader = null;
                // Browsing starts at the level chosen for the player's current place id rather
                // than at the parsed root.
                currentMap = currentMap.selectFor(MessageRouter.getPlayerState().placeId);
                state = 0;
            }
        } else if (state == 0) {
            // Called every frame in state 0 until the level reports ready, after which focus and
            // state are settled below.
            currentMap.update();
            if (currentMap.isReady()) {
                // 根层级直接进入第一个子地图
                if (currentMap.parent == null) {
                    // Returning without changing state means the next frame waits on the chosen
                    // sublevel's readiness instead.
                    currentMap = currentMap.entities[0].subLevel;
                    return;
                }

                // Kind 1 levels call enter on arrival here and when going back up in onKey;
                // direction moves call enter on every kind.
                if (currentMap.kind == 1) {
                    currentMap.enter();
                }

                state = 101;
                return;
            }
        } else if (state == stateAwaitTravel) {
            // 等待服务器对请求的回应
            PlayerState player;
            // The flag is cleared at once so each reply opens only one dialog; pendingKind 0 shows
            // the built pending text as a message (state 104), any other kind shows pendingMessage
            // as a notice (state 103).
            if ((player = MessageRouter.getPlayerState()).pendingSubmit) {
                player.pendingSubmit = false;
                if (player.pendingKind == 0) {
                    DialogManager.getMessageDialog().showMessage(player.pendingText.build(true));
                    state = 104;
                } else {
                    DialogManager.getNoticeDialog().showNotice(player.pendingMessage);
                    state = 103;
                }
            }
        } else if (state == stateAwaitPlace) {
            PlayerState player = MessageRouter.getPlayerState();
            // Same one-shot pattern for the place request: the blocked message is shown as a
            // notice and the flag cleared.
            if (player.blockedPending) {
                player.blockedPending = false;
                DialogManager.getNoticeDialog().showNotice(player.blockedMessage);
                state = 103;
            }
        }

    }

    /**
     * Unlocks the input that start locked, drops the shared static images, region sheet, check
     * asset and MapLevel.current, and requests collection before the base class runs.
     */
    public final void releaseResources() {
        Settings3.getInstance().setInputLocked(false);
        this.currentMap = null;
        MapLevel.current = null;
        BigMapScene.arrowImage = null;
        BigMapScene.arrowImageAlt = null;
        BigMapScene.numberImage = null;
        BigMapScene.mapData = null;
        MapEntity.check = null;
        System.gc();
        super.releaseResources();
    }

    /**
     * Locks input for the life of the scene, loads the images, builds the region sheet and
     * caption, then sets state 100 so update waits for the description file and check image.
     */
    public final void start() {
        Settings3.getInstance().setInputLocked(true);
        BigMapScene.arrowImage = ImageLoader.load("bigmaparrow");
        BigMapScene.arrowImageAlt = ImageLoader.load("bigmaparrow1");
        ImageLoader.load("qianwang");
        ImageLoader.load("weikaifang");
        BigMapScene.numberImage = ImageLoader.load("bigmapnum");
        BigMapScene.mapData = new RegionSheet();
        BigMapScene.mapData.image = BigMapScene.numberImage;
        // 数字图片中各区域的 {x, y, 宽, 高}
        short[][] regions = new short[][]{{0, 0, 41, 11}, {0, 12, 79, 11}, {0, 24, 97, 11}, {51, 36, 6, 8}, {50, 0, 18, 11}, {0, 12, 38, 11}, {78, 0, 27, 11}};
        BigMapScene.mapData.regions = regions;
        StringBuffer caption;
        (caption = new StringBuffer()).append(ScreenConfig.resourceRoot);
        caption.append(Strings.mapFolder);
        // The caption is the resource root followed by the map folder name.
        NumberDrawer.setCaption(caption.toString());
        if (mapLoader == null) {
            mapLoader = new FileAsset(true, (byte)14, "map.desc");
        }

        if (MapEntity.check == null) {
            MapEntity.check = new ImageAsset("map/999");
        }

        state = 100;
    }

    /**
     * In browsing state 101, a key that normalizes to 5 leaves the scene, keys 21 and 5 act on the
     * focused entity, key 11 goes up, key 22 leaves and keys 0 to 3 move focus; in states 104, 105
     * and 103 keys go to the open dialog.
     */
    public final void onKey(int key) {
        if (state == 101) {
            if (ChatHandler.normalizeKey(key) != 5) {
                if (key != 21 && key != 5) {
                    if (key == 11) {
                        // 返回上一层地图，焦点定位到玩家所在的地点
                        if (this.currentMap.parent.parent != null) {
                            // Focus on the level being left is reset to its default, then moved to
                            // the entity matching the player's place id (the last match wins), so
                            // re-entering it starts on the player's place.
                            this.currentMap.focusIndex = this.currentMap.defaultFocus();
                            for (int index = 0; index < this.currentMap.entities.length; ++index) {
                                if (this.currentMap.entities[index].entityId == MessageRouter.getPlayerState().placeId) {
                                    this.currentMap.focusIndex = index;
                                }
                            }
                            this.currentMap = this.currentMap.parent;
                            // A parent that is not ready is waited on in state 0, which also calls
                            // enter for kind 1.
                            if (!this.currentMap.isReady()) {
                                state = 0;
                                return;
                            }
                            if (this.currentMap.kind == 1) {
                                this.currentMap.enter();
                            }
                        }
                    } else {
                        if (key == 22) {
                            this.releaseResources();
                            return;
                        }

                        MapLevel level = this.currentMap;
                        // Key 0 picks entities to the left, 1 below, 2 to the right and 3 above
                        // the reference point.
                        if (key == 3 || key == 1 || key == 0 || key == 2) {
                            // 在按键方向上选取加权距离最近的地点
                            int bestIndex = -1;
                            int count = 0;
                            // Sized to level.size because at most size minus one entities, all but
                            // the focused one, can qualify.
                            int[] candidates = new int[level.size];
                            int[] distances = new int[level.size];
                            MapEntity focused;
                            int curX = (focused = level.entities[level.focusIndex]).x;
                            int curY = focused.y;
                            // For kinds other than 3 and 4, moving down or right shifts the
                            // reference point by half the focused sprite's height or width, so an
                            // entity must lie beyond that offset to count.
                            if (level.kind != 3 && level.kind != 4) {
                                if (key == 1) {
                                    curY += focused.sprite.getImage().getHeight() / 2;
                                }
                                if (key == 2) {
                                    curX += focused.sprite.getImage().getWidth() / 2;
                                }
                            }

                            for (int index = 0; index < level.size; ++index) {
                                if (index != level.focusIndex) {
                                    MapEntity other = level.entities[index];
                                    int dx = Math.abs(curX - other.x);
                                    int dy = Math.abs(curY - other.y);
                                    switch (key) {
                                        case 0:
                                            if (other.x < curX) {
                                                candidates[count] = index;
                                                // The off-axis distance counts double: moving left
                                                // from (100,50), an entity at (60,50) scores 40+0=40
                                                // and one at (90,70) scores 10+40=50, so the first
                                                // wins although it is farther away.
                                                distances[count] = dx + dy * 2;
                                                ++count;
                                            }
                                            break;
                                        case 1:
                                            if (other.y > curY) {
                                                candidates[count] = index;
                                                distances[count] = dx * 2 + dy;
                                                ++count;
                                            }
                                            break;
                                        case 2:
                                            if (other.x > curX) {
                                                candidates[count] = index;
                                                distances[count] = dx + dy * 2;
                                                ++count;
                                            }
                                            break;
                                        case 3:
                                            if (other.y < curY) {
                                                candidates[count] = index;
                                                distances[count] = dx * 2 + dy;
                                                ++count;
                                            }
                                    }
                                }
                            }

                            if (count > 0) {
                                int bestCandidate = 0;
                                int bestDistance = distances[0];

                                // The strict comparison keeps the earliest candidate on ties,
                                // which is the lowest entity index.
                                for (int candidate = 1; candidate < count; ++candidate) {
                                    if (distances[candidate] < bestDistance) {
                                        bestCandidate = candidate;
                                        bestDistance = distances[bestCandidate];
                                    }
                                }

                                bestIndex = candidates[bestCandidate];
                            }

                            // With no candidate in that direction, focus and level stay unchanged.
                            if (bestIndex != -1) {
                                level.focusIndex = bestIndex;
                                level.enter();
                            }
                            return;
                        }
                    }
                } else {
                    MapEntity entity;
                    // Kind 0 is a location: when locked is 1 it needs open 1, and then either the
                    // tier 3 check or the owner check decides entry; when locked is not 1 and open
                    // is 1, a prompt opens, and otherwise the key does nothing.
                    if ((entity = this.currentMap.entities[this.currentMap.focusIndex]).kind == 0) {
                        if (entity.locked == 1) {
                            if (entity.open != 1) {
                                DialogManager.getNoticeDialog().showNotice(Strings.noAccessMessage);
                                state = 103;
                                return;
                            }
                            // Tier 3 locations can be entered only when the player's id is among
                            // the sublevel's entities. Otherwise a single-option prompt is shown,
                            // and its confirmation sends sendPlaceRequest with flag 1.
                            if (entity.tier == 3) {
                                // 仅当玩家位于该子地图中时才能进入
                                MapLevel subLevel = entity.subLevel;
                                short placeId = MessageRouter.getPlayerState().placeId;
                                boolean found;
                                int index = 0;

                                // Linear search of the sublevel's entities for the player's place
                                // id; an empty sublevel gives not found.
                                while (true) {
                                    if (index >= subLevel.size) {
                                        found = false;
                                        break;
                                    }

                                    if (subLevel.entities[index].entityId == placeId) {
                                        found = true;
                                        break;
                                    }

                                    ++index;
                                }

                                if (found) {
                                    this.currentMap = entity.subLevel;
                                    if (!this.currentMap.isReady()) {
                                        state = 0;
                                    }
                                } else if (entity.tier == 3) {
                                    // The prompt is anchored 7 pixels right of and below the
                                    // entity's position.
                                    PromptManager.getInstance().showPrompt(new String[]{Strings.promptOk}, entity.x + 7, entity.y + 7);
                                    state = 105;
                                }
                            } else if (entity.ownerId == 0 || entity.ownerId == GameContext.getContext().getGame().getPlayer().playerId) {
                                this.currentMap = entity.subLevel;
                                if (!this.currentMap.isReady()) {
                                    state = 0;
                                }
                            }
                        } else if (entity.open == 1) {
                            // lockType 1 offers two choices, handled in state 105 as travel
                            // (choice 0) or place request (choice 1); other lock types offer only
                            // the confirm option, which sends a place request.
                            if (entity.lockType == 1) {
                                PromptManager.getInstance().showPrompt(new String[]{Strings.promptLocked, Strings.promptOk}, entity.x + 7, entity.y + 7);
                                state = 105;
                            } else {
                                PromptManager.getInstance().showPrompt(new String[]{Strings.promptOk}, entity.x + 7, entity.y + 7);
                                state = 105;
                            }
                        }
                    } else if (entity.kind == 1) {
                        // 传送点：查找目标地点，若开放且无他人占领则进入目标地图
                        MapEntity targetEntity;
                        // The target is looked up in the parent level first and in the root when
                        // the parent lacks it.
                        if ((targetEntity = this.currentMap.parent.getEntity(entity.targetId)) == null) {
                            targetEntity = MapLevel.current.getEntity(entity.targetId);
                        }

                        MapEntity target;
                        // The jump is made only when the link's target is open and has no owner or
                        // is owned by the current player.
                        if ((target = targetEntity.link.target).open == 1 && (target.ownerId == 0 || target.ownerId == GameContext.getContext().getGame().getPlayer().playerId)) {
                            // The sublevel is resolved in the same order, parent first and then
                            // root.
                            this.currentMap = this.currentMap.parent.getSubLevel(entity.targetId);
                            if (this.currentMap == null) {
                                this.currentMap = MapLevel.current.getSubLevel(entity.targetId);
                            }

                            if (!this.currentMap.isReady()) {
                                state = 0;
                            }
                        }
                    }
                }
            } else {
                this.releaseResources();
            }
        } else if (state == 104) {
            DialogResult result;
            // Status 0 leaves the scene and sends a travel packet; status 1 returns to browsing;
            // any other result keeps the dialog open.
            if ((result = DialogManager.getMessageDialog().handleKey(key)).status == 0) {
                // Read before releaseResources, which sets currentMap to null.
                short entityId = this.currentMap.entities[this.currentMap.focusIndex].entityId;
                this.releaseResources();
                TimerState.getInstance().reset();
                MessageRouter.getPlayerState().active = false;
                PlayerState sender = MessageRouter.getPlayerState();
                PacketBuffer packet;
                (packet = new PacketBuffer()).setOpcode(2);
                packet.setOpcodeFlag((byte)1);
                packet.putBytes(new byte[2]);
                packet.putShort(entityId);
                sender.send(packet);
                Settings3.getInstance().setMode((byte)0);
                Settings3.getInstance().setSubMode((byte)1);
            } else if (result.status == 1) {
                state = 101;
            }
        } else {
            DialogResult result;
            if (state == 105) {
                // Status 0 confirms the prompt and acts on the focused entity by tier and lock
                // type; status 1 cancels back to browsing.
                if ((result = PromptManager.getInstance().handleKey(key)).status == 0) {
                    MapEntity entity;
                    if ((entity = this.currentMap.entities[this.currentMap.focusIndex]).tier == 3) {
                        if (result.choice == 0) {
                            // The reply flag is cleared before sending so that stateAwaitPlace
                            // reacts only to the reply to this request.
                            MessageRouter.getPlayerState().blockedPending = false;
                            MessageRouter.getPlayerState().sendPlaceRequest(entity.entityId, (byte)1);
                            state = this.stateAwaitPlace;
                        }
                    } else if (entity.lockType == 1) {
                        if (result.choice == 0) {
                            // A location owned by another player shows the blocked notice without
                            // sending anything.
                            if (entity.ownerId != 0 && entity.ownerId != GameContext.getContext().getGame().getPlayer().playerId) {
                                DialogManager.getNoticeDialog().showNotice(Strings.blockedMessage);
                                state = 103;
                            } else {
                                // Same ordering for travel: pendingSubmit is cleared before
                                // sendTravel, so update waits for the new reply.
                                MessageRouter.getPlayerState().pendingSubmit = false;
                                MessageRouter.getPlayerState().sendTravel(entity.entityId, (byte)0);
                                state = this.stateAwaitTravel;
                            }
                        } else if (result.choice == 1) {
                            MessageRouter.getPlayerState().blockedPending = false;
                            MessageRouter.getPlayerState().sendPlaceRequest(entity.entityId, (byte)0);
                            state = this.stateAwaitPlace;
                        }
                    } else if (entity.lockType == 0) {
                        MessageRouter.getPlayerState().blockedPending = false;
                        MessageRouter.getPlayerState().sendPlaceRequest(entity.entityId, (byte)0);
                        state = this.stateAwaitPlace;
                    }
                } else if (result.status == 1) {
                    state = 101;
                }
            } else if (state == 103 && (result = DialogManager.getNoticeDialog().handleKey(key)).status == 1) {
                state = 101;
            }

        }
    }

    public final void paint(Graphics g) {
        // Nothing is drawn while state 100 is still loading. stateAwaitTravel adds an overlay on top of
        // the map.
        if (state != 100) {
            if (state == 0 || state == stateAwaitTravel || state == stateAwaitPlace) {
                this.drawMap(g);
                if (state == stateAwaitTravel) {
                    NumberDrawer.drawOverlay(g);
                }
                return;
            }

            if (state == 101) {
                this.drawMap(g);
                return;
            }

            if (state == 104) {
                this.drawMap(g);
                DialogManager.getMessageDialog().draw(g);
                return;
            }

            if (state == 105) {
                this.drawMap(g);
                PromptManager.getInstance().draw(g);
                return;
            }

            if (state == 103) {
                this.drawMap(g);
                DialogManager.getNoticeDialog().draw(g);
            }
        }

    }

    /**
     * Clears the screen to black, draws a header and background for kinds 1 to 4, then kinds 1 and
     * 2 draw only the focused entity while kinds 3 and 4 draw every entity plus an information
     * band; the footer and cursor follow for every kind.
     */
    private void drawMap(Graphics g) {
        GraphicsUtil.fillRectColor(g, 0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight, 0);
        MapLevel level = this.currentMap;
        if (level.kind > 0 && level.kind <= 4) {
            NumberDrawer.drawPanel(g, 55, 2, 130, 31, 3285309, 255);
            // The header image is loaded the first time it is drawn; if loading leaves it null,
            // the header is skipped.
            if (level.view.headerImage == null) {
                level.view.load();
            }

            if (level.view.headerImage != null) {
                level.view.headerImage.draw(g, ScreenConfig.screenWidth / 2, 10, Graphics.TOP | Graphics.HCENTER);
            }

            // The body starts at y 34 for kind 1 and at y 38 for every other kind.
            int top = 34;
            if (level.kind != 1) {
                top += 4;
            }

            if (level.kind == 3) {
                // 使用上层地图的背景并加上遮罩
                level.parent.view.bodyImage.draw(g, 0, top, Graphics.TOP | Graphics.LEFT);
                NumberDrawer.drawShade(g, 0, top, 240, 240, 5391956, 216);
            } else if (level.view.bodyImage != null) {
                level.view.bodyImage.draw(g, 0, top, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(6115419);
                g.fillRect(0, top, 240, 240);
            }
        }

        if (level.kind != 1 && level.kind != 2) {
            if (level.kind == 3 || level.kind == 4) {
                level.view.draw(g);

                for (int index = 0; index < level.size; ++index) {
                    level.entities[index].draw(g);
                }

                level.entities[level.focusIndex].drawSelection(g);
                MapEntity selected;
                // The open flag shown comes from the focused entity, except for non-location
                // entities, which take it from the target found in the parent or the root when one
                // exists.
                byte open = (selected = level.entities[level.focusIndex]).open;
                if (selected.kind != 0) {
                    MapEntity targetEntity;
                    if ((targetEntity = level.parent.getEntity(selected.targetId)) == null) {
                        targetEntity = MapLevel.current.getEntity(selected.targetId);
                    }

                    if (targetEntity != null) {
                        open = targetEntity.open;
                    }
                }

                // A 17-pixel band from y 36; text is centred vertically on y 44, about half-way
                // down the band.
                GraphicsUtil.fillRectColor(g, 0, 36, ScreenConfig.screenWidth, 17, 3285309);
                // Portals show the owned label ending 10 pixels left of centre, then either the
                // root's target label 6 pixels left of centre when open or the free label ending
                // there.
                if (selected.kind == 1) {
                    g.setColor(16737557);
                    g.drawString(Strings.labelOwned, ScreenConfig.screenWidth / 2 - 10 - g.getFont().stringWidth(Strings.labelOwned), 44 - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                    if (open == 1) {
                        // 名称颜色：第3级为青色，无主为绿色，否则为黄色
                        if (3 == MapLevel.current.getEntity(selected.targetId).tier) {
                            g.setColor(65535);
                        } else if (MapLevel.current.getEntity(selected.targetId).ownerId == 0) {
                            g.setColor(1834822);
                        } else {
                            g.setColor(16771847);
                        }

                        g.drawString(MapLevel.current.getEntity(selected.targetId).label, ScreenConfig.screenWidth / 2 - 6, 44 - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.setColor(12713905);
                        g.drawString(Strings.labelFree, ScreenConfig.screenWidth / 2 - 6 - g.getFont().stringWidth(Strings.labelFree), 44 - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                    }
                } else if (open == 0) {
                    g.setColor(12713905);
                    g.drawString(Strings.labelFree, ScreenConfig.screenWidth / 2 - 2 - g.getFont().stringWidth(Strings.labelFree), 44 - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                    if (3 == selected.tier) {
                        g.setColor(65535);
                    } else if (selected.ownerId == 0) {
                        g.setColor(1834822);
                    } else {
                        g.setColor(16771847);
                    }

                    g.drawString(selected.label, ScreenConfig.screenWidth / 2 + 2, 44 - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                } else {
                    if (3 == selected.tier) {
                        g.setColor(65535);
                    } else if (selected.ownerId == 0) {
                        g.setColor(1834822);
                    } else {
                        g.setColor(16771847);
                    }

                    g.drawString(selected.label, ScreenConfig.screenWidth / 2 - g.getFont().stringWidth(selected.label) / 2, 44 - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                    if (selected.isInteractive()) {
                        g.setColor(16777215);
                        GraphicsUtil.fillRectColor(g, 0, 53, ScreenConfig.screenWidth, 17, 3285309);
                        selected.drawDetails(g, ScreenConfig.screenWidth / 2, 53);
                    }
                }
            }

        } else {
            // Reached only for kinds 1 and 2; kind 0 and kinds above 4 draw nothing here, leaving
            // only the black fill, footer and cursor.
            level.entities[level.focusIndex].draw(g);
            if (level.kind == 1) {
                NumberDrawer.drawPanel(g, 0, 222, 239, 59, 3285309, 255);
                StatusBar.getInstance().draw(g);
            }
        }

        NumberDrawer.drawFooter(g);
        ImageLoader.drawCursor(g);
    }
}
