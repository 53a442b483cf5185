/*
 * Drives LoginScene, CountdownScene and MessageScreen by calling their start, enter, update and
 * key methods directly. Server replies are built byte by byte and injected with ServerEnd.route,
 * which hands the packet to MessageRouter.handlePacket. The client's requests are read back from
 * the socket that ServerEnd holds. A new ServerEnd is connected before each test and closed after
 * it. Opcodes are written as group << 8 | number, so 115 << 8 | 16 is 29456.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ServerEnd.route;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * LoginScene, CountdownScene and MessageScreen through their own code, with the server's replies
 * fed to MessageRouter.handlePacket and their requests read from a socket on this machine.
 */
public class ScreensTest {
    private ServerEnd server;

    @BeforeClass
    public static void device() throws Exception {
        // startDevice returns at once when a 240-wide device already exists, so classes that share
        // this JVM can all call it.
        StartTest.startDevice();
    }

    @Before
    public void connect() throws Exception {
        // The ServerEnd constructor has already read the handshake, so the first sent() in a test
        // returns the request that test triggered.
        server = new ServerEnd();
    }

    @After
    public void close() throws Exception {
        server.close();
    }

    /**
     * Routes 115/19 with a body of two zero ints and the given opcode flag; the tests send flag 1
     * to show it is ignored and flag 0 to finish the login.
     */
    private static void loginReply(int flag) {
        PacketBuffer packet = new PacketBuffer();
        packet.writeInt(0);
        packet.writeInt(0);
        route(115, 19, flag, packet);
    }

    /** Runs the prompt to the sent answer and returns the answer's opcode flag. */
    private int answerPrompt(LoginScene scene, int stateKind, int key) throws Exception {
        scene.start();
        assertEquals(115 << 8 | 16, server.sent().getOpcode());
        // With no 115/17 reply yet, update puts the scene in state 3, where it waits.
        scene.update();
        assertEquals(3, scene.state);
        // The 115/17 body is the stateKind byte alone; once it arrives, update returns the scene
        // to state 0, the prompt.
        PacketBuffer state = new PacketBuffer();
        state.writeByte((byte) stateKind);
        route(115, 17, 0, state);
        scene.update();
        assertEquals(0, scene.state);
        // Fire does not answer; the soft keys do.
        scene.onKey(5);
        assertEquals(0, scene.state);
        scene.onKey(key);
        assertEquals(2, scene.state);
        PacketBuffer answer = server.sent();
        assertEquals(115 << 8 | 18, answer.getOpcode());
        // Only extraKind 0 ends the wait.
        loginReply(1);
        scene.update();
        assertEquals(2, scene.state);
        // The login is left unfinished here, so each caller routes its own loginReply(0) and
        // checks what that reply does.
        return answer.getOpcodeFlag();
    }

    @Test
    public void newPlayerAnswersOneAndTheGameIsReloaded() throws Exception {
        try {
            // Deleting a store that does not exist throws; the exception is ignored because the
            // test only needs "sss" to be absent.
            RecordStore.deleteRecordStore("sss");
        } catch (Exception e) {
        }
        WorldSession game = GameContext.getInstance().getGame();
        game.setActive(false);
        game.progress = 0;
        LoginScene scene = new LoginScene();
        // Even the confirming key answers 1 when no "sss" entry is stored.
        assertEquals(1, answerPrompt(scene, 0, 21));
        // Reset right before the final reply, so the value asserted next is the one that reply
        // wrote.
        game.progress = 0;
        loginReply(0);
        scene.update();
        // The reload sets progress to three times the length of the first tile row; a row of 20
        // tiles gives 60.
        assertEquals(ImageLoader.levelData.tiles[0].length * 3, game.progress);
        assertFalse(game.isActive());
    }

    @Test
    public void knownPlayerConfirmsWithZeroAndTheGameIsReactivated() throws Exception {
        // A single stored byte 1 under "sss" makes the scene treat the player as known.
        RecordStore store = RecordStore.openRecordStore("sss", true);
        store.addRecord(new byte[] { 1 }, 0, 1);
        store.closeRecordStore();
        WorldSession game = GameContext.getInstance().getGame();
        game.getLoader().load();
        game.setActive(true);
        LoginScene scene = new LoginScene();
        // stateKind 1 posts the welcome notice.
        assertEquals(0, answerPrompt(scene, 1, 21));
        assertNotNull(EventBus.getInstance().find((byte) 0, (byte) 1));
        assertFalse(game.isActive());
        loginReply(0);
        scene.update();
        assertTrue(game.isActive());
        // Removed again so a later test starts with no "sss" store.
        RecordStore.deleteRecordStore("sss");
    }

    @Test
    public void countdownRunsOnTheClockAndEndsOnTheSessionEnd() throws Exception {
        // A 5-second countdown: after 4000 ms, (endTime - currentTime) / 1000 is 1, and 1000 ms
        // later the timer stops and endTime goes to 0.
        CountdownScene scene = new CountdownScene(5);
        scene.start();
        TimerState.getInstance().currentTime += 4000;
        scene.update();
        assertTrue(TimerState.getInstance().running);
        assertEquals(1, (TimerState.getInstance().endTime - TimerState.getInstance().currentTime) / 1000);
        TimerState.getInstance().currentTime += 1000;
        scene.update();
        assertFalse(TimerState.getInstance().running);
        assertEquals(0, TimerState.getInstance().endTime);

        // Message 2/67 only raises the static resetRequested flag, and the scene's next update
        // clears it.
        PacketBuffer end = new PacketBuffer();
        end.writeInt(0);
        route(2, 67, 0, end);
        assertTrue(CountdownScene.resetRequested);
        scene.update();
        assertFalse(CountdownScene.resetRequested);
    }

    @Test
    public void messageScreenShowsTheTextOf19_37() throws Exception {
        MessageScreen screen = new MessageScreen();
        // enter sends 19/36 and waits in state 100; painting before any data shows that the
        // waiting screen draws with nothing loaded.
        screen.enter();
        assertEquals(19 << 8 | 36, server.sent().getOpcode());
        assertEquals(100, screen.screenState);
        Image image = Image.createImage(240, 320);
        screen.paint(image.getGraphics());

        // The 19/3 body is a string, a byte, a string and a byte; its first string becomes the
        // config packet's path.
        PacketBuffer path = new PacketBuffer();
        path.writeString("news");
        path.writeByte((byte) 0);
        path.writeString("");
        path.writeByte((byte) 0);
        route(19, 3, 0, path);
        // The 19/37 body is a short, two ints, a title, the text, a byte, two shorts, a hint and a
        // tooltip, in the order the router reads them.
        PacketBuffer position = new PacketBuffer();
        position.writeShort((short) 1);
        position.writeInt(0);
        position.writeInt(0);
        position.writeString("Title");
        position.writeString("The server's text for the player.");
        position.writeByte((byte) 0);
        position.writeShort((short) 0);
        position.writeShort((short) 0);
        position.writeString("Hint");
        position.writeString("Tooltip");
        route(19, 37, 0, position);
        screen.update();
        assertEquals(101, screen.screenState);
        assertEquals("news", MessageRouter.getConfigPacket().path);
        assertEquals("The server's text for the player.", MessageRouter.getConfigPacket().position.text);
        screen.paint(image.getGraphics());

        // -1 is no key; any other key leaves.
        KeyHandler.setKey(53);
        screen.handleSoftKey(-1);
        assertEquals(53, KeyHandler.getKey());
        screen.handleSoftKey(53);
        assertEquals(-1, KeyHandler.getKey());
    }

    @Test
    public void messageScreenWithoutATextIsDrawnEmpty() throws Exception {
        // The config packet is shared static state, so the position left by another test is
        // cleared first.
        MessageRouter.getConfigPacket().position = null;
        MessageScreen screen = new MessageScreen();
        screen.enter();
        assertEquals(19 << 8 | 36, server.sent().getOpcode());
        // A 19/37 with flag 1 and an empty body still moves the screen to 101, and paint then
        // draws it without a text.
        route(19, 37, 1, new PacketBuffer());
        screen.update();
        assertEquals(101, screen.screenState);
        screen.paint(Image.createImage(240, 320).getGraphics());
    }
}
