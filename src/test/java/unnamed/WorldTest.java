/*
 * Builds message bodies by hand in PacketBuffer and feeds them through ServerEnd.route, which
 * takes a group, a message number, a third value and the body, then checks the fields that
 * MessageRouter's handlers and the game singletons end up holding. Each test sends its messages in
 * a set order, because later messages lean on state left by earlier ones: an item id must already
 * be in the bag before a count is added to it, and a frame must arrive before the record that uses
 * it. The singletons and static fields are shared across tests, so a test that sets a static flag
 * clears it again.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ServerEnd.route;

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
        // Run once for the class, before any test, because decoding an item loads its icon and
        // needs a device and MIDlet in place.
        SpritesTest.device();
    }

    /** An item without stats, as InventoryItem.read takes it; kind is its quantity. */
    private static void item(PacketBuffer b, int id, int kind) {
        // Writes the fields in the order InventoryItem.read takes them; only the id and the kind
        // byte vary, so tests can add items to the bag or the hero under chosen ids.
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
        // The smallest record a skill roster or actor list accepts here; the tests check only that
        // id 999 comes out at the expected slot.
        b.writeShort((short) 999);
        b.writeString("Slash");
        b.writeByte((byte) 0);
    }

    /** BaseActor.read's record, then a frame whose full HP (after 45 bytes) is 500, the rest zero. */
    private static void actor(PacketBuffer b) {
        // Six ints in the order the actor reader takes them; the 55 and the later height 32 come
        // back through FrameData.first in the first test.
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
        // Forty-five zero bytes put the short 500 at the offset the frame reader takes as full HP;
        // the trailing 400 zeros fill out the rest of the frame.
        b.writeBytes(new byte[45]);
        b.writeShort((short) 500);
        b.writeBytes(new byte[400]);
    }

    @Test
    public void worldUpdateEntersWorldRanksAndEndsSession() {
        PacketBuffer b = new PacketBuffer();
        actor(b);
        route(2, 1, 0, b);
        WorldUpdate world = MessageRouter.getWorldUpdate();
        assertTrue(world.hasSetup);
        BaseActor actor = GameContext.getInstance().getGame().getActor();
        assertEquals(12, actor.level);
        assertEquals(500, FrameData.first.getMaxHp());
        assertEquals(55, FrameData.first.getTypeId());
        assertEquals(32, FrameData.first.getHeight());

        // After the mode byte and a count of 1 comes one ranking entry; its name Ann and score 900
        // land in statsItems[0], and the int 77 after the entry ends up in statsInt.
        b = new PacketBuffer();
        b.writeByte((byte) 0);  // mode 0: score rankings
        b.writeByte((byte) 1);
        b.writeInt(4);
        b.writeString("Ann");
        b.writeByte((byte) 1);
        b.writeInt(900);
        b.writeShort((short) 3);
        b.writeInt(77);
        route(2, 52, 0, b);
        assertTrue(world.hasStats);
        assertEquals("Ann", world.statsItems[0].name);
        assertEquals(900, world.statsItems[0].score);
        assertEquals(77, world.statsInt);

        // Cleared before 2/67 so the assertion proves this message set the flag, and cleared again
        // afterwards so no later test sees it left on.
        CountdownScene.resetRequested = false;
        b = new PacketBuffer();
        b.writeInt(0);
        route(2, 67, 0, b);
        assertTrue(CountdownScene.resetRequested);
        CountdownScene.resetRequested = false;
    }

    @Test
    public void enteredActorIsStyledSoItsLayoutSetsTheBounds() {
        PacketBuffer b = new PacketBuffer();
        actor(b);
        route(2, 1, 0, b);
        b = new PacketBuffer();
        // Sent only after 2/1 has entered the actor, since the height and bounds are checked on
        // the session that message created.
        b.writeBytes(new byte[9]);  // count 0, no parts
        route(3, 37, 0, b);
        WorldSession game = GameContext.getInstance().getGame();
        assertEquals(48, game.getHeight());
        assertNotNull(game.getBounds());
    }

    @Test
    public void gameStatePacketFillsBagGroupsAndTexts() {
        PacketBuffer b = new PacketBuffer();
        b.writeByte((byte) 0);  // mode 0: whole items
        b.writeByte((byte) 1);
        item(b, 31, 2);
        route(3, 1, 0, b);
        b = new PacketBuffer();
        // Adds 3 to item 31, which the previous message created with quantity 2, so the bag then
        // holds 2 + 3 = 5.
        b.writeByte((byte) 1);  // mode 1: a count added to an item id
        b.writeByte((byte) 1);
        b.writeShort((short) 31);
        b.writeByte((byte) 3);
        route(3, 1, 0, b);
        InventoryItem herb = (InventoryItem) ItemStore.getInstance().items.get(new Short((short) 31));
        assertEquals(5, herb.getQuantity());

        b = new PacketBuffer();
        b.writeShort((short) 6);
        b.writeShort((short) 0);
        // The same group 6 is sent with a third value of 0 and then of 1; only the second marks
        // the group complete.
        route(3, 17, 0, b);
        assertFalse(ItemStore.groupComplete);
        b = new PacketBuffer();
        b.writeShort((short) 6);
        route(3, 17, 1, b);
        assertTrue(ItemStore.groupComplete);

        b = new PacketBuffer();
        // A group message holding one item, id 40; the current group then counts exactly that one
        // item.
        b.writeShort((short) 2);
        b.writeByte((byte) 1);
        item(b, 40, 1);
        route(3, 23, 0, b);
        assertEquals(1, GroupRegistry.getCurrent().getCount());

        // Fetched before the next two messages, so the assertions show that this same object is
        // updated rather than swapped for a new one.
        GameStatePacket state = MessageRouter.getGameStatePacket();
        b = new PacketBuffer();
        b.writeString("You found gold");
        route(3, 49, 1, b);
        assertTrue(state.hasDisplayText);
        assertEquals("You found gold", state.displayText);
        b = new PacketBuffer();
        b.writeString("Server restarts soon");
        route(3, 51, 0, b);
        assertEquals("Server restarts soon", state.notice);
    }

    @Test
    public void skillHandlerFillsGridAndRoster() {
        PacketBuffer b = new PacketBuffer();
        // A zero count still sets hasList and leaves SkillCache with a non-null items array, so an
        // empty list is a valid answer.
        b.writeByte((byte) 0);
        route(4, 1, 0, b);
        assertTrue(MessageRouter.getSkillHandler().hasList);
        assertNotNull(SkillCache.getInstance().items);

        b = new PacketBuffer();
        // One roster entry at index 0 carrying skill 999; timers[0] must then point at that owner
        // with index 0.
        b.writeByte((byte) 1);
        b.writeByte((byte) 0);  // roster index
        skill(b);
        route(4, 3, 0, b);
        Timer timer = SkillCache.getInstance().timers[0];
        assertEquals(999, timer.owner.id);
        assertEquals(0, timer.index);
    }

    @Test
    public void sceneDataKeepsChoicesAndTexts() {
        PacketBuffer b = new PacketBuffer();
        b.writeByte((byte) 1);  // one group: id 0, no entries
        b.writeByte((byte) 0);
        b.writeByte((byte) 0);
        route(7, 1, 0, b);
        // 7/37 replaces the entry of group 0
        for (int value = 41; value <= 42; value++) {
            b = new PacketBuffer();
            b.writeByte((byte) 1);
            b.writeByte((byte) 0);
            b.writeInt(value);
            b.writeString("Go");
            b.writeInt(5);
            b.writeByte((byte) 1);
            route(7, 37, 0, b);
        }
        ChoiceGroup group = ChoiceRegistry.getInstance().findGroup(0);
        assertEquals(1, group.count);
        assertEquals(42, ChoiceRegistry.getInstance().findEntry(0, 42).value);

        b = new PacketBuffer();
        // One object with id 9 and text Welcome, followed by two zero bytes; findById(9) returns
        // it.
        b.writeByte((byte) 1);
        b.writeInt(9);
        b.writeString("Welcome");
        b.writeBytes(new byte[2]);
        route(7, 5, 0, b);
        assertTrue(MessageRouter.getSceneData().hasObjects);
        assertEquals("Welcome", MessageRouter.getSceneData().findById(9).text);
    }

    @Test
    public void treeDataPacketBuildsTheMarketTree() {
        PacketBuffer b = new PacketBuffer();
        b.writeByte((byte) 1);
        b.writeBytes(new byte[] { 1, 2, 3, 1, 1, 4, 5, 6, 0 });  // a node with one child
        route(14, 1, 0, b);
        TreeDataPacket tree = MessageRouter.getTreeDataPacket();
        assertTrue(tree.hasTree);
        // The assertions read the root's rank and its first child's tier only after refresh has
        // been called on the tree.
        tree.tree.refresh();
        TextOption root = (TextOption) tree.tree.getSelected();
        assertEquals(2, root.rank);
        assertEquals(6, ((TextOption) root.children.elementAt(0)).tier);
    }

    @Test
    public void playerStatePacketFillsTheHero() {
        PacketBuffer b = new PacketBuffer();
        // Mode 0 with one item, id 12; after it the hero has a character.
        b.writeByte((byte) 0);
        b.writeByte((byte) 1);
        item(b, 12, 1);
        route(15, 33, 0, b);
        Hero hero = GameContext.getInstance().getHero();
        assertNotNull(hero.getCharacter());

        b = new PacketBuffer();
        b.writeByte((byte) 1);
        skill(b);
        route(15, 9, 0, b);
        assertEquals(999, hero.getActorList().actors[0].id);

        b = new PacketBuffer();
        // 15/83 carries just a short, which becomes the character's code.
        b.writeShort((short) 321);
        route(15, 83, 0, b);
        assertEquals(321, hero.getCharacter().code);

        // 15/5: the hero's character record and frame; its stats use the player's frame (0/25)
        b = new PacketBuffer();
        actor(b);
        route(0, 25, 0, b);
        b = new PacketBuffer();
        // The bytes that follow mirror the hero record's layout; only the name, the level, 80 HP
        // of 100 and the frame's full HP of 300 are non-zero.
        b.writeBytes(new byte[] { 1, 0 });  // status 1 (shown), rank 0
        b.writeString("Rex");
        b.writeByte((byte) 0);
        b.writeInt(5);  // level
        b.writeBytes(new byte[3]);
        b.writeInt(80);  // hp
        b.writeInt(100);  // max hp
        b.writeBytes(new byte[55]);  // bases, growths, attributes, resists, no id lists
        b.writeBytes(new byte[45]);  // the hero's frame: full HP 300
        b.writeShort((short) 300);
        b.writeBytes(new byte[400]);
        route(15, 5, 0, b);
        assertEquals("Rex", hero.getCharacter().name);
        assertTrue(hero.isShown());
        assertEquals(300, hero.getFrameData().getMaxHp());
        // With 80 HP out of a maximum of 100, the first stat is 80 / 100 = 80 percent.
        assertEquals(80, hero.getCharacter().getStats()[0]);  // percent of HP
    }

    @Test
    public void taskTeamAndConfigHandlersKeepTheirFields() {
        PacketBuffer b = new PacketBuffer();
        // One string is the whole body; it becomes stage3Name and sets hasStage3.
        b.writeString("Find the well");
        route(20, 5, 0, b);
        assertTrue(MessageRouter.getTaskHandler().hasStage3);
        assertEquals("Find the well", MessageRouter.getTaskHandler().stage3Name);

        b = new PacketBuffer();
        // One option named Join comes first and the suffix string end after it; the tests check
        // only the first name and the suffix.
        b.writeByte((byte) 1);
        b.writeByte((byte) 3);
        b.writeString("Join");
        b.writeByte((byte) 1);
        b.writeString("end");
        route(22, 39, 0, b);
        TeamInfoPacket team = MessageRouter.getTeamInfoPacket();
        assertTrue(team.hasOptions);
        assertEquals("Join", team.optionNames[0]);
        assertEquals("end", team.optionSuffix);

        b = new PacketBuffer();
        // A short code of 8 and a title string; the record keeps the code and sets hasTitle.
        b.writeShort((short) 8);
        b.writeString("Options");
        route(23, 1, 0, b);
        assertTrue(MessageRouter.getConfigRecord().hasTitle);
        assertEquals(8, MessageRouter.getConfigRecord().code);
    }
}
