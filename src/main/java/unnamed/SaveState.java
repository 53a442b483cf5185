/*
 * Keeps the player's saved flags, contact details and difficulty in record 1 of the record store
 * "121". It loads them once through the getInstance singleton and writes them back when a flag or
 * the difficulty changes. Chapters, events and player info are filled from PacketBuffers and kept
 * only in memory. Static helpers send a server text command, send an SMS whose outcome is left in
 * smsStatus, and build a zero-padded code string.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SaveState
{

    // --- Core save fields ---
    private byte difficulty;
    private Chapter[] chapters;
    private NameRecord[] events;
    private String playerName;
    private String playerTitle;
    private String playerGuild;
    private String contactNumber;
    private String contactName;
    private byte introSeen;
    private byte tutorialSeen;

    // --- Singleton ---
    private static SaveState instance;
    /**
     * 0 while a send is in progress, 1 after a successful send, 2 after any exception.
     */
    public static int smsStatus;

    public static SaveState getInstance()
    {
        // The first call builds the instance and loads the stored record; clearInstance makes the
        // next call build and reload a fresh one.
        if (instance == null)
        {
            instance = new SaveState();
            instance.load();
        }
        return instance;
    }

    public static void clearInstance()
    {
        instance = null;
    }

    public SaveState()
    {
        // -1 is the difficulty until a record is loaded, so a received difficulty other than -1
        // then counts as a change and is saved.
        this.difficulty = -1;
        this.playerName = "";
        this.playerTitle = "";
        this.playerGuild = "";
    }

    // --- Persistence ---

    public final void load()
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore("121", true);
            // An empty store means nothing has been saved yet, so the constructor defaults are
            // kept.
            if (store.getNumRecords() == 0)
            {
                store.closeRecordStore();
                return;
            }

            byte[] data = store.getRecord(1);
            StreamBase ds = new StreamBase();
            ds.load(data);
            if (data != null && data.length > 0)
            {
                // The field order must match save(): tutorialSeen, contactName, introSeen,
                // contactNumber, difficulty.
                this.tutorialSeen = ds.readByte();
                this.contactName = ds.readString();
                this.introSeen = ds.readByte();
                this.contactNumber = ds.readString();
                this.difficulty = ds.readByte();
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            // Fresh install or corrupt store -- keep defaults
        }
    }

    private void save()
    {
        StreamBase ds = new StreamBase();
        ds.writeByte(this.tutorialSeen);
        ds.writeString(this.contactName);
        ds.writeByte(this.introSeen);
        ds.writeString(this.contactNumber);
        ds.writeByte(this.difficulty);
        byte[] data = ds.toByteArray();
        // The first save adds the record, which gets record id 1; later saves overwrite record 1,
        // the only record load reads. Write failures are ignored, and the in-memory values stay
        // set either way.
        try
        {
            RecordStore store = RecordStore.openRecordStore("121", true);
            if (store.getNumRecords() == 0)
            {
                store.addRecord(data, 0, data.length);
            }
            else
            {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception e) { }
    }

    // --- Packet deserialization ---

    public final void loadFromStream(PacketBuffer buf)
    {
        // Difficulty is read first but applied last, after the chapters, contact name, events and
        // contact number have been consumed.
        byte newDifficulty = buf.readByte();
        byte chapterCount = buf.readByte();
        this.chapters = new Chapter[chapterCount];
        for (int i = 0; i < chapterCount; i++)
        {
            this.chapters[i] = new Chapter();
            this.chapters[i].readFrom(buf);
        }
        this.contactName = buf.readString();
        byte eventCount = buf.readByte();
        this.events = new NameRecord[eventCount];
        for (int j = 0; j < eventCount; j++)
        {
            this.events[j] = new NameRecord();
            this.events[j].read(buf);
        }
        this.contactNumber = buf.readString();

        // A changed difficulty is saved together with the received contact name and number. An
        // unchanged one reloads the record, which replaces those two received strings and both
        // flags with the stored values.
        if (newDifficulty != this.difficulty)
        {
            this.difficulty = newDifficulty;
            save();
        }
        else
        {
            load();
        }
    }

    // --- Public accessors ---

    public final byte getDifficulty()    { return difficulty; }
    public final byte getIntroSeen()     { return introSeen; }
    public final byte getTutorialSeen()  { return tutorialSeen; }
    public final void setIntroSeen(byte v)
    {
        // Sets the flag to 1 and writes the record at once, so the change survives a restart.
        this.introSeen = 1;
        save();
    }
    public final void setTutorialSeen(byte v)
    {
        this.tutorialSeen = 1;
        save();
    }
    public final String getContactNumber() { return contactNumber; }
    public final String getContactName()   { return contactName; }

    /**
     * Chapter and event lookups throw until loadFromStream has filled the arrays.
     */
    public final Chapter getChapter(int index)   { return chapters[index]; }
    public final NameRecord getEvent(int index)   { return events[index]; }
    public final int getChapterCount()            { return chapters.length; }
    public final int getEventCount()              { return events.length; }

    public final String getPlayerName()  { return playerName; }
    public final String getPlayerGuild() { return playerGuild; }
    public final String getPlayerTitle() { return playerTitle; }

    public final void readPlayerInfo(PacketBuffer buf)
    {
        this.playerName = buf.readString();
        this.playerTitle = buf.readString();
        this.playerGuild = buf.readString();
    }

    // --- Network commands ---

    public static void sendTextCommand(int code, String param1, String param2)
    {
        // Builds an opcode 4610 packet that carries the int code and both strings, in that order,
        // and sends it on the connection returned by MessageRouter.getServerStatus().
        Packet conn = MessageRouter.getServerStatus();
        PacketBuffer buf = new PacketBuffer();
        buf.setOpcode(4610);
        buf.writeInt(code);
        buf.writeString(param1);
        buf.writeString(param2);
        conn.send(buf);
    }

    public static void sendSms(String number, String body)
    {
        MessageConnection conn = null;
        smsStatus = 0;
        try
        {
            conn = (MessageConnection)Connector.open(
                new StringBuffer().append("sms://").append(number).toString());
            TextMessage msg = (TextMessage)conn.newMessage("text");
            msg.setAddress(new StringBuffer().append("sms://").append(number).toString());
            msg.setPayloadText(body);
            conn.send(msg);
            smsStatus = 1;
        }
        catch (Exception e)
        {
            smsStatus = 2;
        }
        finally
        {
            if (conn != null)
            {
                try { conn.close(); }
                catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    /**
     * Zero-pads the absolute value of ScreenConfig.sequence to five digits, then appends "04", the
     * sender, the first separator character and the suffix. For example, sequence -42 with sender
     * "AB" gives "00042" + "04" + "AB" + separator + suffix. Sequence 12345 is written as it is.
     */
    public static String formatCode(String sender)
    {
        StringBuffer sb = new StringBuffer();
        short seq = ScreenConfig.sequence < 0 ? (short)(-ScreenConfig.sequence) : ScreenConfig.sequence;
        String pad;
        if (seq < 10)          pad = new StringBuffer().append("0000").append(seq).toString();
        else if (seq < 100)     pad = new StringBuffer().append("000").append(seq).toString();
        else if (seq < 1000)    pad = new StringBuffer().append("00").append(seq).toString();
        else if (seq < 10000)   pad = new StringBuffer().append("0").append(seq).toString();
        else if (seq > 99999)   pad = new StringBuffer().append("00000").toString();
        else                    pad = new StringBuffer().append(seq).toString();
        sb.append(pad);
        sb.append("04");
        sb.append(sender);
        sb.append(Settings2.separator.charAt(0));
        sb.append(Settings2.suffix);
        return sb.toString();
    }
}
