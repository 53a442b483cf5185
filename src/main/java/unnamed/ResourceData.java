package unnamed;

/**
 * The bytes of one resource with its kind and name.
 */
public final class ResourceData {
    byte kind;
    String name;
    private byte[] data;

    public ResourceData(byte kind) {
        this.kind = kind;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }

    public final byte[] getBytes() {
        return data;
    }
}
