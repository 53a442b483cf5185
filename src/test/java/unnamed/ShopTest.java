/*
 * Tests the shop (EquipScreen), the team screen (GameStateScreen with MemberList) and the rebate
 * screen (ReturnMoneyScreen). Each reply body is written field by field in the order the client
 * parses it, then injected with ServerEnd.route. Each screen is stepped through its numbered
 * states with handleInput, handleResult, onItemAction and onSlotMenu. Outgoing requests are
 * checked with ServerEnd.sent. MemberList, GuildHandler and MessageRouter's packets are singletons
 * that last across tests, so every test routes the whole list it relies on.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ServerEnd.route;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shop (group 12), the team list (group 9) and the rebate list (group 13) through their
 * screens, with replies routed by MessageRouter and requests read from the connection's queue.
 */
public class ShopTest {
    /**
     * A new connection for each test, opened in connect and closed in close.
     */
    private ServerEnd server;

    @BeforeClass
    public static void device() throws Exception {
        // SpritesTest.device starts the device and installs an empty MIDlet when none is current,
        // because images are loaded by name through the current MIDlet's class.
        SpritesTest.device();
    }

    /** The client connected to a socket here, past its handshake, with no popups left open. */
    @Before
    public void connect() throws Exception {
        server = new ServerEnd();
        ScreenManager.getInstance().popScreen();
    }

    @After
    public void close() throws Exception {
        server.close();
    }

    /** An ItemInfo2 without stats, as ItemInfo2.parse reads it. */
    private static void item(PacketBuffer b, int id, String name, boolean stackable) {
        // Field order must match ItemInfo2.parse exactly, since a field out of place shifts every
        // later read.
        b.writeShort((short) id);
        b.writeString(name);
        b.writeString("");
        b.writeString("icon");
        b.writeInt(40);
        // Stackability is sent as an int, 1 or 0, not as a byte.
        b.writeInt(stackable ? 1 : 0);
        b.writeByte((byte) 1);
        b.writeBytes(new byte[] { 0, 0 });
        b.writeInt(0);
        b.writeInt(0);
        b.writeByte((byte) 1);
        b.writeInt(0);
        b.writeInt(1);
        b.writeString("");
        b.writeByte((byte) 0);
        b.writeString("");
        b.writeByte((byte) 0);
    }

    /** One goods entry of 12/5: item, goods key, old and new silver price, old and new gold price, cost. */
    private static void goods(PacketBuffer b, int id, String name, int key, int silver, int gold) {
        // The old and new prices are written equal, and a price of 0 leaves that currency out of
        // the pay options: Elixir (silver 12, gold 0) offers only silver, and Scroll (3 and 3)
        // offers both.
        item(b, id, name, false);
        b.writeByte((byte) key);
        b.writeShort((short) silver);
        b.writeShort((short) silver);
        b.writeShort((short) gold);
        b.writeShort((short) gold);
        b.writeInt(0);
    }

    @Test
    public void shopShowsTabGoodsAndBuysWithTheOnlyCurrency() throws Exception {
        EquipScreen shop = new EquipScreen();
        shop.init();
        // init sends 12/0 and then 12/4, and waits in state 106 until the goods arrive.
        assertEquals(106, shop.state);
        assertEquals(12 << 8 | 0, server.sent().getOpcode());
        assertEquals(12 << 8 | 4, server.sent().getOpcode());

        // The 12/1 banner holds two strings, and the second ends up as GuildHandler.leaderName.
        PacketBuffer banner = new PacketBuffer();
        banner.writeString("Traders");
        banner.writeString("Ann");
        route(12, 1, 0, banner);
        // The 12/5 body is a tab count byte (4), then for each tab a short count and that many
        // goods: 2 in tab 0, 1 each in tabs 1 and 2, and none in tab 3.
        PacketBuffer list = new PacketBuffer();
        list.writeByte((byte) 4);
        list.writeShort((short) 2);
        goods(list, 301, "Potion", 7, 0, 5);
        goods(list, 302, "Elixir", 8, 12, 0);
        for (int tab = 1; tab < 3; tab++) {
            list.writeShort((short) 1);
            goods(list, 400 + tab, "Scroll", tab, 3, 3);
        }
        list.writeShort((short) 0);
        route(12, 5, 0, list);
        shop.update();
        assertEquals(102, shop.state);
        // The last tab is empty: fire keeps the tab bar.
        shop.handleInput(0);
        shop.handleInput(5);
        assertEquals(102, shop.state);
        shop.handleInput(2);
        GuildHandler handler = MessageRouter.getGuildHandler();
        assertFalse(handler.hasName);
        assertEquals("Ann", handler.leaderName);
        // Tab 0's goods are stored in members[0] as GuildMemberInfo, with the goods key (8 for
        // Elixir) stored as level.
        assertEquals(2, handler.members[0].getCount());
        GuildMemberInfo elixir = (GuildMemberInfo) handler.members[0].get(1);
        assertEquals("Elixir", elixir.getName());
        assertEquals(8, elixir.level);

        // Tab 0, second row: only a silver price, so the single pay option is silver (1).
        shop.handleInput(5);
        assertEquals(101, shop.state);
        shop.onItemAction(1);
        shop.onItemAction(5);
        assertEquals(104, shop.state);
        shop.onSlotMenu(5);
        assertEquals(105, shop.state);
        shop.handleResult(5);
        assertEquals(106, shop.state);
        PacketBuffer buy = server.sent();
        assertEquals(12 << 8 | 6, buy.getOpcode());
        // Body bytes: tab 0, goods key 8, a 1, and pay option 1 (silver); the second purchase
        // below gives tab 1, key 1, a 1, and option 3 (gold).
        assertArrayEquals(new byte[] { 0, 8, 1, 1 }, buy.getData());

        PacketBuffer reply = new PacketBuffer();
        reply.writeString("You bought an Elixir.");
        // The 12/7 reply is a single message string, and update then shows it in state 103.
        route(12, 7, 0, reply);
        shop.update();
        assertEquals(103, shop.state);

        // Back to the tab bar, next tab: both prices, so gold (3) comes first.
        shop.handleResult(22);
        shop.onItemAction(22);
        assertEquals(102, shop.state);
        shop.handleInput(2);
        shop.handleInput(5);
        shop.onItemAction(5);
        shop.onSlotMenu(5);
        shop.handleResult(5);
        assertArrayEquals(new byte[] { 1, 1, 1, 3 }, server.sent().getData());
    }

    private static void member(PacketBuffer b, int id, String name, String place, int leader) {
        // Fields: player id, name, an int 5, five raw bytes, the place string and the leader byte;
        // an empty place is shown as Strings.emptyName.
        b.writeInt(id);
        b.writeString(name);
        b.writeInt(5);
        b.writeBytes(new byte[] { 0, 2, 1, 0, 0 });
        b.writeString(place);
        b.writeByte((byte) leader);
    }

    private static void teamOf(int... ids) {
        PacketBuffer list = new PacketBuffer();
        // Two zero header bytes, then the member count; the first id gets leader byte 1, so it is
        // the active member.
        list.writeByte((byte) 0);
        list.writeByte((byte) 0);
        list.writeByte((byte) ids.length);
        for (int i = 0; i < ids.length; i++) {
            member(list, ids[i], "P" + ids[i], "", i == 0 ? 1 : 0);
        }
        route(9, 37, 0, list);
    }

    private static void playAs(int id) {
        // The player's actor id decides whether the screen treats the player as the leader, which
        // enables kick in the member menu.
        BaseActor actor = new BaseActor();
        actor.id = id;
        GameContext.getInstance().getPlayer().setActor(actor);
    }

    @Test
    public void teamListFillsAndTheLeaderKicks() throws Exception {
        playAs(10);
        teamOf(10, 20, 30);
        MemberList team = MemberList.getInstance();
        assertEquals(3, team.size());
        // An empty place is shown as Strings.emptyName; the first is the leader.
        assertEquals(Strings.emptyName, team.get(1).description);
        assertEquals(10, team.findActive().playerId);

        GameStateScreen screen = new GameStateScreen();
        screen.init();
        assertEquals(101, screen.state);
        // Row 2 (P30): the leader's menu for another member is 3,4,8,1,2,...; kick is the fifth.
        screen.handleResult(1);
        screen.handleResult(1);
        screen.handleResult(5);
        assertEquals(105, screen.state);
        // Four presses of key 1 reach the fifth entry, kick; key 5 asks for confirmation (104),
        // and key 5 again sends 9/32 and waits (106).
        for (int i = 0; i < 4; i++) {
            screen.handleResult(1);
        }
        screen.handleResult(5);
        assertEquals(104, screen.state);
        screen.handleResult(5);
        assertEquals(106, screen.state);
        PacketBuffer kick = server.sent();
        assertEquals(9 << 8 | 32, kick.getOpcode());
        // The kick request's body is the kicked member's player id, here 30 for P30.
        assertEquals(30, kick.readInt());

        // A refusal leaves the list as it was.
        route(9, 33, 2, new PacketBuffer());
        screen.update();
        assertEquals(103, screen.state);
        assertEquals(3, team.size());
    }

    /** Row 1's leader menu, kick (the fifth entry), confirmed, and the server's acceptance. */
    private static void kickSecondRow(GameStateScreen screen) {
        // One press of key 1 from the top selects row 1; unlike the refusal above, 9/33 with flag
        // 0 accepts the kick.
        screen.handleResult(1);
        screen.handleResult(5);
        for (int i = 0; i < 4; i++) {
            screen.handleResult(1);
        }
        screen.handleResult(5);
        screen.handleResult(5);
        route(9, 33, 0, new PacketBuffer());
        screen.update();
    }

    @Test
    public void kickAcceptedIsReportedAndALastOtherEmptiesTheList() throws Exception {
        playAs(10);
        teamOf(10, 20, 30);
        GameStateScreen screen = new GameStateScreen();
        screen.init();
        // The first kick removes P20, leaving P10 and P30.
        kickSecondRow(screen);
        assertEquals(2, MemberList.getInstance().size());
        // The report stays up over the shorter list until a key closes it.
        assertEquals(103, screen.state);
        screen.handleResult(5);
        assertEquals(101, screen.state);
        // Row 1 is now P30; removing the only other member leaves the list empty rather than
        // holding the leader alone.
        kickSecondRow(screen);
        assertEquals(0, MemberList.getInstance().size());
    }

    @Test
    public void leaderChangeAndOfflineStateAreKeptOnTheMembers() {
        playAs(10);
        teamOf(10, 20);
        PacketBuffer appoint = new PacketBuffer();
        appoint.writeInt(20);
        // 9/25 carries the new leader's id: member 20 becomes active, and the old leader's active
        // field drops to 0.
        route(9, 25, 0, appoint);
        assertEquals(20, MemberList.getInstance().findActive().playerId);
        assertEquals(0, MemberList.getInstance().findById(10).active);

        PacketBuffer offline = new PacketBuffer();
        offline.writeInt(20);
        offline.writeString("Harbour");
        // 9/97 carries an id and a place string; the member's flag becomes 0, and its description
        // becomes Strings.offlineText instead of the place.
        route(9, 97, 0, offline);
        assertEquals(0, MemberList.getInstance().findById(20).flag);
        assertEquals(Strings.offlineText, MemberList.getInstance().findById(20).description);
    }

    @Test
    public void rebateRowsAndTotalsReachTheScreen() throws Exception {
        ReturnMoneyScreen screen = new ReturnMoneyScreen();
        // init requests the list with 13/17.
        screen.init();
        assertEquals(13 << 8 | 17, server.sent().getOpcode());
        // The 13/18 body is two total ints (stored as regionX and regionY), a short row count,
        // then per row an int, two strings, an int (time) and a byte (flag).
        PacketBuffer rows = new PacketBuffer();
        rows.writeInt(120);
        rows.writeInt(45);
        rows.writeShort((short) 2);
        String[][] texts = { { "Ann", "first buy" }, { "Bob", "top up" } };
        for (int i = 0; i < 2; i++) {
            rows.writeInt(i);
            rows.writeString(texts[i][0]);
            rows.writeString(texts[i][1]);
            rows.writeInt(100 + i);
            rows.writeByte((byte) i);
        }
        route(13, 18, 0, rows);
        screen.update();
        assertEquals(101, screen.state);
        InventoryPacket data = MessageRouter.getInventoryPacket();
        assertEquals(120, data.regionX);
        assertEquals(45, data.regionY);
        // Row 1 was written with "top up", time 101 and flag 1, so these values show that each
        // field landed on the right row.
        assertEquals("top up", data.regions[1].description);
        assertEquals(101, data.regions[1].time);
        assertEquals(1, data.regions[1].flag);
    }
}
