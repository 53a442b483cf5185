package unnamed;

/**
 * A notice or a board entry. kind is its category (the first byte of the factories: 1 server,
 * 2 and 3 room, 6 config, 7 team...), type its sub-type; name is the player or action it is
 * about, text its body; alternate notices use the second style; cycles is how many times a
 * notice is shown.
 */
public final class EventMessage {
	public byte kind;
	public byte type;
	public int id;
	public String name = "";
	public String text = "";
	public byte first, second, third, fourth;
	public int extra;
	public boolean alternate;
	public byte cycles = 1;

	public static EventMessage create(String text) {
		return create(text, (byte) 0);
	}

	public static EventMessage create(String text, byte type) {
		EventMessage message = new EventMessage();
		message.text = text;
		message.type = type;
		return message;
	}

	public static EventMessage createAlternate(String text) {
		return createAlternateWithKind(text, (byte) 0);
	}

	public static EventMessage createAlternateWithKind(String text, byte type) {
		EventMessage message = create(text, type);
		message.alternate = true;
		return message;
	}

	public static EventMessage create(byte kind, String name, byte type, int id) {
		return createWithText(kind, name, type, id, "");
	}

	public static EventMessage createWithText(byte kind, String name, byte type, int id, String text) {
		EventMessage message = create(text, type);
		message.kind = kind;
		message.name = name;
		message.id = id;
		return message;
	}

	public static EventMessage create(byte kind, int id, String name, byte first, byte second, byte third, byte fourth, int extra, String text) {
		EventMessage message = createWithText(kind, name, (byte) 0, id, text == null ? "" : text);
		message.first = first;
		message.second = second;
		message.third = third;
		message.fourth = fourth;
		message.extra = extra;
		return message;
	}

	public final String getName() {
		return name;
	}

	public final byte getThird() {
		return third;
	}

	public final byte getFourth() {
		return fourth;
	}

	public final void setCycles(byte cycles) {
		this.cycles = cycles;
	}
}
