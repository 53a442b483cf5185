package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Server messages of the world groups (2, 3, 4, 7, 14, 15, 20, 22, 23) through
 * MessageRouter.handlePacket, checking the fields their readers use.
 */
public class WorldTest {
    /** Items load their icons: the headless device and MIDlet of SpritesTest. */
    @BeforeClass
    public static void device() throws Exception {
        SpritesTest.device();
    }

    private static PacketBuffer packet(int group, int number, int flag) {
        PacketBuffer buf = new PacketBuffer(group << 8 | number);
        buf.setOpcodeFlag((byte) flag);
        return buf;
    }

    /** Routes the body from position 0, as the receiver hands it over. */
    private static void route(PacketBuffer buf) {
        buf.setData(buf.getData() == null ? new byte[0] : buf.getData());
        MessageRouter.handlePacket(buf);
    }

    /** An item without stats, as InventoryItem.read takes it; kind is its quantity. */
    private static void item(PacketBuffer b, int id, int kind) {
        b.writeShort((short) id);
        b.writeString("herb");
        b.writeString("Herb");
        b.writeString("");
        b.writeInt(10);
        b.writeInt(0);
        b.writeByte((byte) kind);
        b.writeBytes(new byte[3 + 8]);  // subtype, grade, colorIndex; min and max stat
        b.writeInt(0);  // power
        b.writeInt(1);  // level
        b.writeString("");
        b.writeByte((byte) 0);
        b.writeString("");
        b.writeByte((byte) 0);  // no stats
    }

    /** An ActorInfo with id 999: id, name and one byte only. */
    private static void skill(PacketBuffer b) {
        b.writeShort((short) 999);
        b.writeString("Slash");
        b.writeByte((byte) 0);
    }

    /** BaseActor.read's record, then a frame whose max HP is 500, the rest zero. */
    private static void actor(PacketBuffer b) {
        int[] ints = { 7, 1, 3, 4, 55, 2 };  // id, owner, scene, frame, type ids, flags
        for (int i = 0; i < ints.length; i++) {
            b.writeInt(ints[i]);
        }
        b.writeShort((short) 9);  // label
        b.writeByte((byte) 2);  // class
        b.writeInt(12);  // level
        b.writeBytes(new byte[8 + 4]);  // attributes, x, y
        b.writeInt(16);  // width
        b.writeInt(32);  // height
        b.writeInt(500);
        b.writeBytes(new byte[400]);
    }

    @Test
    public void worldUpdateEntersWorldRanksAndEndsSession() {
        PacketBuffer b = packet(2, 1, 0);
        actor(b);
        route(b);
        WorldUpdate world = MessageRouter.getNpcManager();
        assertTrue(world.hasSetup);
        BaseActor actor = GameContext.getInstance().getGame().getActor();
        assertEquals(12, actor.level);
        assertEquals("Mage", BaseActor.classNameOf(actor.classType));
        assertEquals(500, FrameData.first.getMaxHp());
        assertEquals(55, FrameData.first.getTypeId());
        assertEquals(32, FrameData.first.getHeight());

        b = packet(2, 52, 0);
        b.writeByte((byte) 0);  // mode 0: score rankings
        b.writeByte((byte) 1);
        b.writeInt(4);
        b.writeString("Ann");
        b.writeByte((byte) 1);
        b.writeInt(900);
        b.writeShort((short) 3);
        b.writeInt(77);
        route(b);
        assertTrue(world.hasStats);
        assertEquals("Ann", world.statsItems[0].name);
        assertEquals(900, world.statsItems[0].score);
        assertEquals(77, world.statsInt);

        CountdownScene.resetRequested = false;
        b = packet(2, 67, 0);
        b.writeInt(0);
        route(b);
        assertTrue(CountdownScene.resetRequested);
        CountdownScene.resetRequested = false;
    }

    @Test
    public void gameStatePacketFillsBagGroupsAndTexts() {
        PacketBuffer b = packet(3, 1, 0);
        b.writeByte((byte) 0);  // mode 0: whole items
        b.writeByte((byte) 1);
        item(b, 31, 2);
        route(b);
        b = packet(3, 1, 0);
        b.writeByte((byte) 1);  // mode 1: a count added to an item id
        b.writeByte((byte) 1);
        b.writeShort((short) 31);
        b.writeByte((byte) 3);
        route(b);
        InventoryItem herb = (InventoryItem) ItemStore.getInstance().items.get(new Short((short) 31));
        assertEquals(5, herb.getQuantity());

        b = packet(3, 17, 0);
        b.writeShort((short) 6);
        b.writeShort((short) 0);
        route(b);
        assertFalse(ItemStore.groupComplete);
        b = packet(3, 17, 1);
        b.writeShort((short) 6);
        route(b);
        assertTrue(ItemStore.groupComplete);

        b = packet(3, 23, 0);
        b.writeShort((short) 2);
        b.writeByte((byte) 1);
        item(b, 40, 1);
        route(b);
        assertEquals(1, GroupRegistry.getCurrent().getCount());

        GameStatePacket state = MessageRouter.getItemManager();
        b = packet(3, 49, 1);
        b.writeString("You found gold");
        route(b);
        assertTrue(state.hasDisplayText);
        assertEquals("You found gold", state.displayText);
        b = packet(3, 51, 0);
        b.writeString("Server restarts soon");
        route(b);
        assertEquals("Server restarts soon", state.notice);
    }

    @Test
    public void skillHandlerFillsGridAndRoster() {
        PacketBuffer b = packet(4, 1, 0);
        b.writeByte((byte) 0);
        route(b);
        assertTrue(MessageRouter.getGraphicsManager().hasList);
        assertNotNull(SkillCache.getInstance().items);

        b = packet(4, 3, 0);
        b.writeByte((byte) 1);
        b.writeByte((byte) 0);  // roster index
        skill(b);
        route(b);
        Timer timer = SkillCache.getInstance().timers[0];
        assertEquals(999, timer.owner.id);
        assertEquals(0, timer.index);
    }

    @Test
    public void sceneDataKeepsChoicesAndTexts() {
        PacketBuffer b = packet(7, 1, 0);
        b.writeByte((byte) 1);  // one group: id 0, no entries
        b.writeByte((byte) 0);
        b.writeByte((byte) 0);
        route(b);
        // 7/37 replaces the entry of group 0
        for (int value = 41; value <= 42; value++) {
            b = packet(7, 37, 0);
            b.writeByte((byte) 1);
            b.writeByte((byte) 0);
            b.writeInt(value);
            b.writeString("Go");
            b.writeInt(5);
            b.writeByte((byte) 1);
            route(b);
        }
        ChoiceGroup group = ChoiceRegistry.getInstance().findGroup(0);
        assertEquals(1, group.count);
        assertEquals(42, ChoiceRegistry.getInstance().findEntry(0, 42).value);

        b = packet(7, 5, 0);
        b.writeByte((byte) 1);
        b.writeInt(9);
        b.writeString("Welcome");
        b.writeBytes(new byte[2]);
        route(b);
        assertTrue(MessageRouter.getSceneData().hasObjects);
        assertEquals("Welcome", MessageRouter.getSceneData().findById(9).text);
    }

    @Test
    public void treeDataPacketBuildsTheMarketTree() {
        PacketBuffer b = packet(14, 1, 0);
        b.writeByte((byte) 1);
        b.writeBytes(new byte[] { 1, 2, 3, 1, 1, 4, 5, 6, 0 });  // a node with one child
        route(b);
        TreeDataPacket tree = MessageRouter.getTreeDataPacket();
        assertTrue(tree.hasTree);
        tree.tree.refresh();
        TextOption root = (TextOption) tree.tree.getSelected();
        assertEquals(2, root.rank);
        assertEquals(6, ((TextOption) root.children.elementAt(0)).tier);
    }

    @Test
    public void playerStatePacketFillsTheHero() {
        PacketBuffer b = packet(15, 33, 0);
        b.writeByte((byte) 0);
        b.writeByte((byte) 1);
        item(b, 12, 1);
        route(b);
        Hero hero = GameContext.getInstance().getHero();
        assertNotNull(hero.getCharacter());

        b = packet(15, 9, 0);
        b.writeByte((byte) 1);
        skill(b);
        route(b);
        assertEquals(999, hero.getActorList().actors[0].id);

        b = packet(15, 83, 0);
        b.writeShort((short) 321);
        route(b);
        assertEquals(321, hero.getCharacter().code);

        // 15/5: the hero's character record and frame; its stats use the player's frame (0/25)
        b = packet(0, 25, 0);
        actor(b);
        route(b);
        b = packet(15, 5, 0);
        b.writeBytes(new byte[] { 1, 0 });  // status 1 (shown), rank 0
        b.writeString("Rex");
        b.writeByte((byte) 0);
        b.writeInt(5);  // level
        b.writeBytes(new byte[3]);
        b.writeInt(80);  // hp
        b.writeInt(100);  // max hp
        b.writeBytes(new byte[55]);  // bases, growths, attributes, resists, no id lists
        b.writeInt(300);  // the hero's frame: max HP 300
        b.writeBytes(new byte[400]);
        route(b);
        assertEquals("Rex", hero.getCharacter().name);
        assertTrue(hero.isShown());
        assertEquals(300, hero.getFrameData().getMaxHp());
        assertEquals(80, hero.getCharacter().getStats()[0]);  // percent of HP
    }

    @Test
    public void taskTeamAndConfigHandlersKeepTheirFields() {
        PacketBuffer b = packet(20, 5, 0);
        b.writeString("Find the well");
        route(b);
        assertTrue(MessageRouter.getTaskHandler().hasStage3);
        assertEquals("Find the well", MessageRouter.getTaskHandler().stage3Name);

        b = packet(22, 39, 0);
        b.writeByte((byte) 1);
        b.writeByte((byte) 3);
        b.writeString("Join");
        b.writeByte((byte) 1);
        b.writeString("end");
        route(b);
        TeamInfoPacket team = MessageRouter.getTeamInfoPacket();
        assertTrue(team.hasOptions);
        assertEquals("Join", team.optionNames[0]);
        assertEquals("end", team.optionSuffix);

        b = packet(23, 1, 0);
        b.writeShort((short) 8);
        b.writeString("Options");
        route(b);
        assertTrue(MessageRouter.getConfigRecord().hasTitle);
        assertEquals(8, MessageRouter.getConfigRecord().code);
    }
}
