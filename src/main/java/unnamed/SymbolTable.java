package unnamed;

// Sections read from a PacketBuffer, each with a localized title and a list of entries.
public final class SymbolTable {
    public byte count;
    public String[] names;
    private byte[] entryCounts;
    public NamedRef[][] entries;

    public SymbolTable(PacketBuffer buf) {
        count = buf.readByte();
        names = new String[count];
        entryCounts = new byte[count];
        entries = new NamedRef[count][];
        for (int i = 0; i < count; i++) {
            // The stored title is skipped; the localized one for the section number is used.
            buf.readString();
            names[i] = i + 1 == 1 ? Strings.sectionTitle1 : i + 1 == 2 ? Strings.sectionTitle2 :
                i + 1 == 3 ? Strings.sectionTitle3 : i + 1 == 4 ? Strings.sectionTitle4 : i + 1 == 5 ? 
                Strings.sectionTitle5 : i + 1 == 6 ? Strings.sectionTitle6 : i + 1 == 7 ? Strings.sectionTitle7 : 
                i + 1 == 8 ? Strings.sectionTitle8 : i + 1 == 9 ? Strings.sectionTitle9 : i + 1 == 10 ? 
                Strings.sectionTitle10 : null;
            entryCounts[i] = buf.readByte();
            entries[i] = new NamedRef[entryCounts[i]];
            for (int j = 0; j < entryCounts[i]; j++) {
                entries[i][j] = new NamedRef(this, buf);
            }
        }
    }
}
