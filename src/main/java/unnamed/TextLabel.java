package unnamed;

// Height of one line of label text.
public final class TextLabel {
	public static int lineHeight = FontMetrics.lineHeight;
}
