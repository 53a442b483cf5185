package unnamed;

/**
 * Messages for the player; each is shown in the chat window in its colour.
 */
public final class MessageQueue {
    private static MessageQueue instance;

    public static MessageQueue getInstance() {
        if(instance == null) {
            instance = new MessageQueue();
        }
        return instance;
    }

    public final void add(ColoredMessage message) {
        ChatWindow.getInstance().append(ColorText.colorize(message.color, message.text));
    }
}
