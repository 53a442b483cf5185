/*
 * Decodes a stage from a PacketBuffer. It first reads a list of short ids, each turned into a pair
 * of inactive asset references, then a list of layers whose kind byte chooses how much of the
 * Layer format is read. Each Layer is constructed and read before the next one is built, as
 * Layer's shared format field requires.
 */
package unnamed;

public final class Stage
{

    public byte count;
    public short[] ids;
    public byte layerCount;
    public byte[] layerIds;
    public byte[] layerKinds;
    public Layer[] layers;
    public FileAsset[] imageRefs;
    public ImageAsset[] soundRefs;

    public final void readFrom(PacketBuffer buf)
    {
        this.count = buf.readByte();
        this.ids = buf.readShorts(this.count);
        // Each id names both of its assets in decimal: id 305 gives a type 6 FileAsset named "305"
        // and a type 7 ImageAsset named "305" plus the first asset extension. A count of 0 leaves
        // both asset arrays null.
        if (this.count > 0)
        {
            this.imageRefs = new FileAsset[this.count];
            this.soundRefs = new ImageAsset[this.count];
            for (int i = 0; i < this.count; i++)
            {
                this.imageRefs[i] = new FileAsset(true, (byte)6,
                    new StringBuffer().append(this.ids[i]).toString());
                this.soundRefs[i] = new ImageAsset(true, (byte)7,
                    new StringBuffer().append(this.ids[i])
                        .append(AssetTypes.assetExtensions[0]).toString());
                this.imageRefs[i].setActive(false);
                this.soundRefs[i].setActive(false);
            }
        }
        this.layerCount = buf.readByte();
        this.layerIds = new byte[this.layerCount];
        this.layerKinds = new byte[this.layerCount];
        this.layers = new Layer[this.layerCount];
        for (int i = 0; i < this.layerCount; i++)
        {
            this.layerIds[i] = buf.readByte();
            this.layerKinds[i] = buf.readByte();
            // Kind 0 reads only extras, 1 reads the full Layer body, 2 reads the short body in
            // format 0, and 3 reads one subIndex byte; kinds 1 to 3 then read extras. Other kinds
            // consume nothing and leave the slot null.
            switch (this.layerKinds[i])
            {
                case 0:
                    this.layers[i] = new Layer((byte)0);
                    this.layers[i].layerKind = 0;
                    this.layers[i].groupId = this.layerIds[i];
                    this.layers[i].readExtras(buf);
                    break;
                case 1:
                    this.layers[i] = new Layer((byte)1);
                    this.layers[i].readLayer(buf);
                    this.layers[i].readExtras(buf);
                    this.layers[i].groupId = this.layerIds[i];
                    this.layers[i].layerKind = this.layerKinds[i];
                    break;
                case 2:
                    this.layers[i] = new Layer((byte)0);
                    this.layers[i].readLayer(buf);
                    this.layers[i].readExtras(buf);
                    this.layers[i].groupId = this.layerIds[i];
                    this.layers[i].layerKind = this.layerKinds[i];
                    break;
                case 3:
                    this.layers[i] = new Layer((byte)0);
                    this.layers[i].subIndex = buf.readByte();
                    this.layers[i].readExtras(buf);
                    this.layers[i].groupId = this.layerIds[i];
                    this.layers[i].layerKind = this.layerKinds[i];
                    break;
            }
        }
    }
}
