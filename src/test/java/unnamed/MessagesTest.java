package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ServerEnd.route;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.morefuntek.GameTimer;

// What the server says (groups 238, 11, 16/1, 2/23, 115/19) reaches the chat window, banner, dialog and profile.
public class MessagesTest {

	// The headless MicroEmulator device of the start test (240x320), so that fonts, images and the
	// canvas work.
	@BeforeClass
	public static void installDevice() throws Exception {
		StartTest.startDevice();
	}

	// Texts left open would take the keys of the tests that run next.
	@Before
	@After
	public void closeDialogs() {
		while (MessageDialog.getInstance().handleKey(5)) {
		}
	}

	private static PacketBuffer chatLine(int channel, String text) {
		PacketBuffer body = new PacketBuffer();
		body.writeByte((byte) channel);
		body.writeByte((byte) 0);
		body.writeInt(77);
		body.writeString("Ann");
		body.writeString(text);
		body.writeInt(12);
		return body;
	}

	private static String lastLine() {
		return (String) ChatWindow.getInstance().lines.lastElement();
	}

	@Test
	public void chatLinesFollowTheChannelSettings() {
		// 2/23: mode 0, global 0, channel 2 muted.
		PacketBuffer settings = new PacketBuffer();
		settings.writeByte((byte) 0);
		settings.writeByte((byte) 0);
		settings.writeByte((byte) 3);
		settings.writeBytes(new byte[] { 0, 0, 1 });
		route(2, 23, 0, settings);

		route(238, 5, 0, chatLine(1, "hello world"));
		assertEquals("『World』hello world", lastLine());
		ChatMessage logged = (ChatMessage) ChatLog.getInstance().channels[1].lastElement();
		assertEquals("Ann", logged.senderName);
		assertEquals(12, logged.level);

		route(238, 5, 0, chatLine(2, "quiet please"));
		assertEquals("『World』hello world", lastLine());
		assertEquals("quiet please", ((ChatMessage) ChatLog.getInstance().channels[2].lastElement()).text);

		// System lines (channel 0) go straight to the window.
		route(238, 5, 0, chatLine(0, "server restarts soon"));
		assertEquals("server restarts soon", lastLine());
	}

	@Test
	public void announcementsGoToBannerOrWindowByTier() {
		int queued = BroadcastPanel.getInstance().queue.size();
		PacketBuffer banner = new PacketBuffer();
		banner.writeString("Castle siege at eight");
		banner.writeBytes(new byte[] { 2, 1, 0, 0, 1 });
		route(238, 25, 0, banner);
		assertEquals(queued + 1, BroadcastPanel.getInstance().queue.size());
		assertEquals("Castle siege at eight", ((BroadcastMessage) BroadcastPanel.getInstance().queue.lastElement()).text);

		PacketBuffer window = new PacketBuffer();
		window.writeString("Double experience");
		window.writeBytes(new byte[] { 0, 1, 0, 0, 3 });
		route(238, 25, 0, window);
		// Repeated three times; the window keeps the last three lines.
		assertEquals(3, ChatWindow.getInstance().lines.size());
		assertEquals("Double experience", ChatWindow.getInstance().lines.firstElement());
	}

	@Test
	public void systemLineOnlyWithPositiveFlag() {
		ChatWindow.getInstance().append("before");
		PacketBuffer body = new PacketBuffer();
		body.writeString("hidden");
		route(238, 4, 0, body);
		assertEquals("before", lastLine());
		route(238, 4, 1, body);
		assertEquals("hidden", lastLine());
	}

	// 19/23: flag 0 sends a line with the separator, flag 1 one with the suffix.
	@Test
	public void configLinesReachTheWindowWithEitherFlag() {
		PacketBuffer body = new PacketBuffer();
		body.writeString("Ann");
		route(19, 23, 0, body);
		assertEquals("Ann" + Strings.SEPARATOR, lastLine());
		route(19, 23, 1, body);
		assertEquals("Ann" + Strings.SUFFIX, lastLine());
	}

	@Test
	public void serverTextOpensTheDialogUntilAKey() {
		MessageDialog dialog = MessageDialog.getInstance();
		PacketBuffer body = new PacketBuffer();
		body.writeString("Your mail has arrived.");
		route(11, 1, 0, body);
		assertEquals("Your mail has arrived.", dialog.texts.firstElement());
		assertTrue(dialog.handleKey(22));
		assertFalse(dialog.handleKey(22));
	}

	@Test
	public void refusedProfileShowsTheReason() {
		MessageDialog dialog = MessageDialog.getInstance();
		PacketBuffer body = new PacketBuffer();
		body.writeString("That player hides the profile.");
		route(11, 5, 1, body);
		assertEquals("That player hides the profile.", dialog.texts.firstElement());
	}

	// 16/1: a room request about the player, with no amount; flag 1 makes it kind 2, 0 kind 3.
	private static void roomRequest(int flag, String name) {
		PacketBuffer body = new PacketBuffer();
		body.writeString(name);
		body.writeByte((byte) 1);
		body.writeInt(5);
		body.writeByte((byte) 0);
		body.writeInt(0);
		route(16, 1, flag, body);
	}

	@Test
	public void profileOfAnotherPlayerEndsTheRoomRequest() {
		roomRequest(1, "Wren");
		// A waiting request does not pass in the notice band as a notice does.
		GameTimer.elapsed = 10000;
		EventBus.getInstance().paint(Image.createImage(240, 320).getGraphics());
		assertNotNull(EventBus.getInstance().find((byte) 2, (byte) 1));
		PacketBuffer body = new PacketBuffer();
		body.writeInt(5);
		body.writeString("Bob");
		body.writeBytes(new byte[] { 2, 0, 7, 30 });
		route(11, 7, 1, body);
		// Flag 1: the name with the suffix in the dialog, profile not opened.
		assertEquals("Bob" + Strings.NAME_SUFFIX, MessageDialog.getInstance().texts.lastElement());
		assertNull(EventBus.getInstance().find((byte) 2, (byte) 1));
	}

	@Test
	public void roomRequestOpensTheProfile() throws Exception {
		roomRequest(0, "Wren");
		PacketBuffer body = new PacketBuffer();
		body.writeString("");
		route(11, 5, 0, body);
		assertEquals("Wren", ProfileScreen.name);
		assertNull(EventBus.getInstance().find((byte) 3, (byte) 1));
		// The canvas made here is dropped, so that the start test builds its own in its MIDlet.
		java.lang.reflect.Field canvas = com.morefuntek.MainCanvas.class.getDeclaredField("instance");
		canvas.setAccessible(true);
		canvas.set(null, null);
	}

	@Test
	public void boardEntryLightsTheMark() {
		MessageBoard.getInstance().setFirstNotice(false);
		PacketBuffer body = new PacketBuffer();
		body.writeInt(9);
		body.writeString("Join my team");
		body.writeBytes(new byte[] { 1, 2, 3, 4 });
		body.writeInt(100);
		route(11, 3, 0, body);
		EventMessage entry = (EventMessage) MessageBoard.getInstance().entries.lastElement();
		assertEquals("Join my team", entry.getName());
		// The router passes the fourth byte read before the third.
		assertEquals(4, entry.getThird());
		assertEquals(3, entry.getFourth());
		assertTrue(MessageBoard.getInstance().firstNotice);
	}

}
