package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The chat settings the server sends on entering the world (2/23): the key mode, the setting of
 * the global channel and one per channel. A setting of 0 shows the channel; any other mutes it.
 */
public final class ChatHandler {
	// 1 shows the "press" tip over nearby NPCs.
	public static byte mode;
	private static byte globalSetting;
	private static byte[] channelSettings = new byte[8];

	public static void handle(PacketBuffer buf) {
		mode = buf.readByte();
		globalSetting = buf.readByte();
		byte count = buf.readByte();
		for (int i = 0; i < count; i++) {
			channelSettings[i] = buf.readByte();
		}
	}

	public static byte getChannelSetting(byte channel) {
		return channelSettings[channel];
	}

	public static byte getGlobalSetting() {
		return globalSetting;
	}

	// The number keys '0' to '9' give 0 to 9; every other key gives -1.
	public static int normalizeKey(int key) {
		return key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9 ? key - Canvas.KEY_NUM0 : -1;
	}
}
