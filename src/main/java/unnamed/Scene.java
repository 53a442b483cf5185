/*
 * Decodes a named scene from a PacketBuffer into parallel id, type and Fighter arrays. Each
 * Fighter is built from a type-specific payload that follows its id and type bytes.
 */
package unnamed;

public final class Scene
{

    private String name;
    private byte[] ids;
    private byte[] types;
    private Fighter[] objects;

    public static Scene read(PacketBuffer buf)
    {
        Scene scene = new Scene();
        scene.name = buf.readString();
        byte count = buf.readByte();
        // count is a signed byte; all three arrays share its length and the index i.
        scene.objects = new Fighter[count];
        scene.ids = new byte[count];
        scene.types = new byte[count];
        for (int i = 0; i < count; i++)
        {
            scene.ids[i] = buf.readByte();
            scene.types[i] = buf.readByte();
            // Type 0 reads an EventEntry before its x and y ints. Types 1 and 3 read a Trigger in
            // formats 1 and 2 before x and y, and only type 1 calls refresh(). Any other type
            // reads no payload and leaves its objects slot null.
            switch (scene.types[i])
            {
                case 0:
                {
                    // kind is copied from the type byte, which Popup.applyTo checks: only kinds 0
                    // and 3 get vertical progress.
                    Fighter sprite = new Fighter();
                    EventEntry entry = new EventEntry();
                    sprite.setId(scene.ids[i]);
                    sprite.kind = scene.types[i];
                    entry.read(buf);
                    sprite.setX(buf.readInt());
                    sprite.setY(buf.readInt());
                    sprite.setEntry(entry);
                    scene.objects[i] = sprite;
                    break;
                }
                case 1:
                {
                    Fighter sprite = new Fighter();
                    Trigger trigger = Trigger.read(buf, (byte)1);
                    sprite.setId(scene.ids[i]);
                    sprite.kind = scene.types[i];
                    sprite.setX(buf.readInt());
                    sprite.setY(buf.readInt());
                    sprite.setTrigger(trigger);
                    scene.objects[i] = sprite;
                    // refresh() runs only after the trigger and the position are set.
                    sprite.refresh();
                    break;
                }
                case 3:
                {
                    Fighter sprite = new Fighter();
                    Trigger trigger = Trigger.read(buf, (byte)2);
                    sprite.setId(scene.ids[i]);
                    sprite.kind = scene.types[i];
                    sprite.setX(buf.readInt());
                    sprite.setY(buf.readInt());
                    sprite.setTrigger(trigger);
                    scene.objects[i] = sprite;
                    break;
                }
            }
        }
        return scene;
    }

    public final String getName()        { return name; }
    public final Fighter[] getObjects()   { return objects; }
}
