/*
 * Holds what the group 5 messages last carried, as public fields with no behaviour beyond the
 * constructor. Each message gets its own run of fields, mostly a result byte, its payload and a
 * received flag. Nothing in this class clears a flag or a field once set.
 */
package unnamed;

/**
 * Group 5: MessageRouter reads each message into these fields, and each sets its received flag.
 */
public final class MapUpdate extends Packet {
    /**
     * Each group of fields ends with its received flag. The update, offer and entry groups carry
     * on onto a second line.
     */
    public byte itemListResult; public byte itemListKind; public ItemList itemList; public boolean itemListReceived;
    public byte addedItemResult; public InventoryItem addedItem; public boolean addedItemReceived;
    public byte slotResult; public short slotCount; public short[] slotIds; public byte[] slotValues; public boolean slotsReceived;
    public int amountTotal; public short amountCount; public short[] amountIds; public int[] amounts; public boolean amountsReceived;
    public byte removeResult; public boolean removeReceived;
    public byte removeBatchResult; public boolean removeBatchReceived;
    /**
     * The storage group has no result byte. The notice, message, entryMessage, info and tip groups
     * are only a string and its flag.
     */
    public int storageValue; public short storageCapacity; public ItemList storageItems; public boolean storageReceived;
    public byte updateResult; public short updateCount; public short[] updateIds; public byte[] updateStates;
    public InventoryItem[] updateItems; public boolean updatesReceived;
    public byte stateResult; public short stateCount; public short[] stateIds; public byte[] stateValues; public boolean statesReceived;
    public byte textResult; public String text; public boolean textReceived;
    /**
     * The value, reply, offer, entry and choice groups keep an error string next to the result
     * byte.
     */
    public byte valueResult; public int value; public String valueError; public boolean valueReceived;
    public String notice; public boolean noticeReceived;
    public byte replyResult; public String reply; public String replyError; public boolean replyReceived;
    public byte offerResult; public String offerError; public short offerCount; public short[] offerIds;
    /**
     * offerItems and templates are ItemList, so one item can be found by its id through
     * get(short).
     */
    public ItemList offerItems; public byte[] offerStates; public int[] offerPrices; public boolean offersReceived;
    public String message; public boolean messageReceived;
    public byte entryResult; public String entryError; public byte entryCount; public int[] entryValues;
    public String[] entryNames; public boolean entriesReceived;
    public String entryMessage; public boolean entryMessageReceived;
    public byte choiceResult; public String choiceError; public String choiceText; public byte choiceValue; public boolean choiceReceived;
    public byte templateResult; public short templateCount; public ItemList templates; public boolean templatesReceived;
    /**
     * The status group keeps its result in statusCode, next to statusText.
     */
    public byte statusCode; public String statusText; public boolean statusReceived;
    public String info; public boolean infoReceived;
    public String tip; public boolean tipReceived;

    /**
     * The id argument is ignored, and the superclass always gets 5.
     */
    public MapUpdate(int id) {
        super(5);
    }
}
