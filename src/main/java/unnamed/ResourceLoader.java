/*
 * Sends asset download requests for group 255, decodes the replies, and opens plain classpath
 * resources. Each request takes the next counter value as its opcode flag and is kept in
 * pendingRequests under that value's decimal text, together with its ids, names and listener. A
 * type 3 reply echoes the flag, so handlePacket can take the matching request out, log empty slots
 * and pass the ResourceResult to the listener. A type 1 reply instead fills the version and the
 * two entry tables and sets hasResources.
 */
package unnamed;

import java.io.InputStream;

/**
 * Group 255: resource downloads for ImageAsset and FileAsset (2 asks, 3 answers), and reads of
 * plain jar resources.
 */
public final class ResourceLoader extends Packet {
   public static ResourceLoader getInstance() {
      return MessageRouter.getResourceLoader();
   }

   /**
    * Uses Class.getResourceAsStream: a leading slash resolves from the classpath root, other paths
    * resolve relative to this class's package, and a missing resource gives null.
    */
   public final InputStream openStream(String path) {
      return this.getClass().getResourceAsStream(path);
   }

   // The three lookup tables ship in the jar and are read once at start.
   public static void loadTables() {
      NameTable.getInstance().load(ResourceStore.readJar("/nametable.bin"));
      StringTable.getInstance().load(ResourceStore.readJar("/stringtable.bin"));
      SkillTable.getInstance().load(ResourceStore.readJar("/skilltable.bin"));
   }

   public ResourceLoader(int id) {
      super(255);
      this.pendingRequests = new ResourceCache(100);
   }

   public final void request(AssetTypes assetType, byte id, String name) {
      this.sendResourceRequest(assetType, (byte)1, new byte[]{id}, new String[]{name});
   }

   /**
    * Sends count names all tagged with the same id; names must hold at least count entries.
    */
   public final void requestResources(AssetTypes assetType, byte count, byte id, String[] names) {
      byte[] ids = new byte[count];

      for(int i = 0; i < count; ++i) {
         ids[i] = id;
      }

      this.sendResourceRequest(assetType, count, ids, names);
   }

   private void sendResourceRequest(AssetTypes assetType, byte count, byte[] ids, String[] names) {
      PacketBuffer packet;
      (packet = new PacketBuffer()).setOpcode(2);
      // request ids cycle so replies can be matched to pending requests
      this.requestCounter = (byte) ((this.requestCounter + 1) % 125);
      // With the step above, the counter stays in 1..125, e.g. 0 becomes 2 and 124 becomes 1, so
      // it fits a positive byte flag and a reply key.
      ++this.requestCounter;
      packet.setOpcodeFlag(this.requestCounter);
      String key = new StringBuffer().append(this.requestCounter).toString();
      ResourceRequest request = new ResourceRequest(this);
      request.ids = ids;
      request.names = names;
      request.listener = assetType;
      this.pendingRequests.put(key, request);
      // Two bytes for the leading 1 and the count, then one id byte plus the encoded bytes for
      // each name; e.g. one name of 5 encoded bytes gives 8.
      short payloadSize = 2;

      for(byte i = 0; i < count; ++i) {
         payloadSize += 1 + StringCodec.encode(names[i]).length;
      }

      packet.setPayload(new byte[payloadSize]);
      packet.writeByte((byte)1);
      packet.writeByte(count);

      for(byte i = 0; i < count; ++i) {
         packet.writeByte(ids[i]);
         packet.writeBytes(StringCodec.encode(names[i]));
      }

      this.send(packet);
   }

   public final void handlePacket(PacketBuffer buf) {
      byte flag = buf.getOpcodeFlag();
      switch(buf.getOpcode()&255) {
      case 1:
         this.resourceMode = flag;
         // Only mode 1 carries data; two bytes are skipped, and the entry tables follow only when
         // resourceCount is 0.
         if(flag == 1) {
            buf.readByte();
            buf.readByte();
            this.resourceVersion = buf.readShort();
            this.resourceCount = buf.readByte();
            if(this.resourceCount == 0) {
               this.resourceIndex = buf.readByte();
               this.resources = new ResourceEntry[this.resourceIndex];

               byte i;
               for(i = 0; i < this.resourceIndex; ++i) {
                  this.resources[i] = new ResourceEntry(this, buf);
               }

               this.altCount = buf.readByte();
               this.altResources = new ResourceEntry[this.altCount];

               for(i = 0; i < this.altCount; ++i) {
                  this.altResources[i] = new ResourceEntry(this, buf);
               }
            }
         }

         this.hasResources = true;
         break;
      case 3:
         ResourceResult result = ResourceResult.read(buf);
         String key = new StringBuffer().append(flag).toString();
         // Result slots line up by index with the matched request's ids and names.
         ResourceRequest request = (ResourceRequest)this.pendingRequests.get(key);
         this.pendingRequests.remove(key);

         for(int j = 0; j < result.getSize(); ++j) {
            // A slot whose length is zero or negative is only logged; the result still goes to the
            // listener.
            if(result.getLengths()[j] <= 0) {
               Logger.error(new StringBuffer("ResHandler.resDownloadFiles: Error rmsID = ").append(request.ids[j]).append(",name = ").append(request.names[j]).toString());
            }
         }

         if(request.listener != null) {
            request.listener.loadAsset(result);
         }

         this.loaded = true;
      }

   }

   public boolean loaded = false;
   private ResourceCache pendingRequests;
   private byte requestCounter;
   public boolean hasResources;
   public byte resourceMode;
   public short resourceVersion;
   public byte resourceCount;
   public byte resourceIndex;
   public ResourceEntry[] resources;
   public byte altCount;
   public ResourceEntry[] altResources;
}
