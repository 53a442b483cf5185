/*
 * Shows a message box whose text arrives later through the shared config packet. enter() clears
 * the packet's flag, calls requestClose() and shows an empty body. update() polls until the packet
 * flags a position, then wraps its text, and any soft key other than -1 leaves the screen.
 * screenState is 100 while the screen waits and 101 once the text has come in.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageScreen extends BaseScreen
{

    private ConfigPacket session;
    private ColorText wrappedText;
    private Rect box;

    public MessageScreen()
    {
        this.box = new Rect(23, 48, 198, 222);
    }

    public final void update()
    {
        if (this.session.hasPosition)
        {
            this.session.hasPosition = false;
            // The text is indented four spaces and wrapped to 167 px. Flag 1 brings no text, and
            // the box stays as empty as enter() left it.
            if (this.session.position != null)
            {
                this.wrappedText = ColorText.wrap(
                    new StringBuffer().append("    ").append(this.session.position.text).toString(),
                    FontMetrics.font, 167);
            }
            this.screenState = 101;
        }
    }

    public final void enter()
    {
        Settings3.getInstance().setSoundEnabled(true);
        this.session = MessageRouter.getConfigPacket();
        this.session.hasPosition = false;
        // hasPosition is cleared before this call so that update() reacts only to a flag set after
        // this point.
        this.session.requestClose();
        // Drawn empty until the text arrives.
        this.wrappedText = ColorText.wrap("", FontMetrics.font, 167);
        this.screenState = 100;
    }

    protected final void handleSoftKey(int keyCode)
    {
        if (keyCode != -1)
        {
            KeyHandler.reset();
            exit();
        }
    }

    protected final void onKeyReleased(int keyCode) { }
    protected final void onKeyRepeated(int keyCode) { }

    protected final void paint(Graphics g)
    {
        // Drawing order matters: first the tinted panel, then the 198 by 34 header image at the
        // box corner, then the second drawPanel call over both.
        NumberDrawer.drawPanel(g, this.box.x, this.box.y,
            this.box.width, this.box.height, 0x604C6B, 204);
        ImageLoader.drawBackground(g, this.box.x, this.box.y, 198, 34);
        NumberDrawer.drawPanel(g, this.box.x, this.box.y,
            this.box.width, this.box.height);

        StringBuffer tag = new StringBuffer();
        tag.append(new StringBuffer().append("[").append(this.session.path).append("]").toString());
        NumberDrawer.drawStyledText(g, tag.toString(), 0,
            ScreenConfig.centerX, this.box.y + 17 - FontMetrics.lineHeight / 2,
            0xFFFF00, 0, Graphics.TOP | Graphics.HCENTER);

        GraphicsUtil.drawTextColored(g, Strings.titleText,
            ScreenConfig.centerX, this.box.y + 40, Graphics.TOP | Graphics.HCENTER, 0xFF00);

        // Wrapped text normally starts 76 px below the box top. If it would run past 195 px, where
        // the footer is drawn, it is raised by 10 px. With a box top of 48 and 16 px lines, 8
        // lines end at 252, which is past 243, so drawing starts at 114 instead of 124.
        int msgEndY = this.box.y + 56 + 20
            + this.wrappedText.getLineCount() * FontMetrics.lineHeight;
        int textBottom = this.box.y + 195;
        if (msgEndY > textBottom)
        {
            this.wrappedText.drawLines(g, this.box.x + 15,
                this.box.y + 56 + 10, FontMetrics.lineHeight, 0xFFFFFF);
        }
        else
        {
            this.wrappedText.drawLines(g, this.box.x + 15,
                this.box.y + 56 + 20, FontMetrics.lineHeight, 0xFFFFFF);
        }

        GraphicsUtil.drawTextColored(g, Strings.footerText,
            ScreenConfig.centerX, this.box.y + 195, Graphics.TOP | Graphics.HCENTER, 0xFFFF00);
    }
}
