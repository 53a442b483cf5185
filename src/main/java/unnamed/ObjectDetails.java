package unnamed;

/**
 * Message 0/39: a name and its description.
 */
public final class ObjectDetails {
    public String name;
    public String text;

    public ObjectDetails(PacketBuffer reader) {
        name = reader.readString();
        text = reader.readString();
    }
}
