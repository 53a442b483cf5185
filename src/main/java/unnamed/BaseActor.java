package unnamed;

/**
 * The player's (or a hero's) actor record: ids, class, level, attributes and place on the map.
 */
public class BaseActor {
   public static final String[] CLASS_NAMES = { "Knight", "Mage", "Fighter", "Warrior", "Archer" };
   // name colors of the five classes (RGB)
   public static final int[] CLASS_COLORS = { 16759554, 9777405, 16579725, 1622538, 10079487 };

   public int id;
   public int ownerId;
   public int sceneId;
   public int frameId;
   public int typeId;
   public int flags;
   public short label;
   public byte classType;
   public int level;
   public int firstAttribute;
   public int secondAttribute;
   public short x;
   public short y;
   public int width;
   public int height;
   public byte[] flagValues;
   public ActorInfo[] flagInfos;
   private short[] entries = new short[ 128 ];

   /**
    * Wire order: id, owner, scene, frame and type ids (ints), flags (int), label (short), class
    * (byte), level and the two attributes (ints), x and y (shorts), width and height (ints).
    */
   public static BaseActor read( PacketBuffer buf ) {
      BaseActor actor = new BaseActor();
      actor.id = buf.readInt();
      actor.ownerId = buf.readInt();
      actor.sceneId = buf.readInt();
      actor.frameId = buf.readInt();
      actor.typeId = buf.readInt();
      actor.flags = buf.readInt();
      actor.label = buf.readShort();
      actor.classType = buf.readByte();
      actor.level = buf.readInt();
      actor.firstAttribute = buf.readInt();
      actor.secondAttribute = buf.readInt();
      actor.x = buf.readShort();
      actor.y = buf.readShort();
      actor.width = buf.readInt();
      actor.height = buf.readInt();
      return actor;
   }

   /**
    * Classes run from 1; anything outside the table gives an empty name.
    */
   public static String classNameOf( byte classType ) {
      return classType >= 1 && classType <= CLASS_NAMES.length ? CLASS_NAMES[ classType - 1 ] : "";
   }

   /**
    * The color a name of this class is drawn in; white outside the table.
    */
   public static int colorFor( byte classType ) {
      return classType >= 1 && classType <= CLASS_COLORS.length ? CLASS_COLORS[ classType - 1 ] : 16777215;
   }

   public final short getX() {
      return this.x;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   public final int getTypeId() {
      return this.typeId;
   }

   public final void clear() {
      for ( int i = 0; i < this.entries.length; ++i ) {
         this.entries[ i ] = 0;
      }
   }

   public final void setEntry( byte slot, short value ) {
      this.entries[ slot ] = value;
   }
}
