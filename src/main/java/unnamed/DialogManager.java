package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The two shared dialogs: the message dialog asks a question (fire or the left soft key confirm,
 * status 0; the right soft key declines, status 1), the notice dialog shows a text that fire or
 * either soft key closes (status 1). Any other key leaves status -1.
 */
public final class DialogManager {
	private static DialogManager messageDialog;
	private static DialogManager noticeDialog;
	private boolean question;
	private ColorText lines;

	private DialogManager(boolean question) {
		this.question = question;
	}

	public static DialogManager getMessageDialog() {
		if (messageDialog == null) {
			messageDialog = new DialogManager(true);
		}
		return messageDialog;
	}

	public static DialogManager getNoticeDialog() {
		if (noticeDialog == null) {
			noticeDialog = new DialogManager(false);
		}
		return noticeDialog;
	}

	public final void showMessage(String text) {
		lines = ColorText.wrap(text, FontMetrics.font, ScreenConfig.width - 40);
	}

	public final void showNotice(String text) {
		showMessage(text);
	}

	public final DialogResult handleKey(int key) {
		DialogResult result = new DialogResult();
		result.status = -1;
		if (key == 5 || key == 21) {
			result.status = question ? 0 : 1;
		} else if (key == 22) {
			result.status = 1;
		}
		return result;
	}

	/** The text in a box across the middle of the screen, with the soft key labels under it. */
	public final void draw(Graphics g) {
		int h = (lines.getLineCount() + 1) * FontMetrics.lineHeight + 20;
		int y = (ScreenConfig.height - h) / 2;
		NumberDrawer.drawPanel(g, 10, y, ScreenConfig.width - 20, h, NumberDrawer.PANEL_COLOR, 230);
		lines.drawLines(g, 20, y + 8, FontMetrics.lineHeight, 0xFFFFFF);
		int labelY = y + h - FontMetrics.lineHeight - 6;
		GraphicsUtil.drawText(g, Texts.okLabel, 20, labelY, 0xFFFF00);
		if (question) {
			GraphicsUtil.drawTextColored(g, Texts.cancelLabel, ScreenConfig.width - 20, labelY, Graphics.TOP | Graphics.RIGHT, 0xFFFF00);
		}
	}
}
