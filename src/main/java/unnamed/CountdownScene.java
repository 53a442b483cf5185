/*
 * Shows a countdown while TimerState runs and performs a session reset when the static
 * resetRequested flag is set. The constructor seeds the timer in milliseconds from a count of
 * seconds, update clears the timer once it expires, and paint shows the remaining whole seconds.
 * While no reset is pending, number key 0 switches to the title screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// 倒计时场景，显示倒计时
public final class CountdownScene extends BaseScreen {
    public static boolean resetRequested;

    public CountdownScene(int time) {
        TimerState.getInstance().running = true;
        TimerState.getInstance().currentTime = time;
        // For time 5, currentTime becomes 5, startTime 5000 and endTime 5999, so paint first shows
        // (5999-5)/1000 = 5 seconds.
        TimerState.getInstance().endTime = time * 1000 + 999;
        TimerState.getInstance().startTime = time * 1000;
    }

    public final void start() {
        EventBus.getInstance().dropNotices((byte)1);
        ImageLoader.releaseImages();
        // Sets progress to exactly the threshold that LoginScene's state 1 waits for, so that wait
        // ends at once.
        GameContext.getContext().getGame().progress = (byte)(ImageLoader.levelData.tiles[0].length * 3);
        state = 0;
    }

    public final void onKey(int key) {
        // Reads the key from KeyHandler instead of the passed code, and ignores it while a reset
        // is pending.
        if (!resetRequested && state == 0 && KeyHandler.getKey() == Canvas.KEY_NUM0) {
            setScreen(Game.createTitleScreen());
        }

    }

    public final void update() {
        // The timer counts as expired once currentTime reaches startTime, after which all of its
        // fields are zeroed.
        if (TimerState.getInstance().running && TimerState.getInstance().currentTime >= TimerState.getInstance().startTime) {
            TimerState.getInstance().currentTime = 0;
            TimerState.getInstance().endTime = 0;
            TimerState.getInstance().startTime = 0;
            TimerState.getInstance().running = false;
        }

        if (resetRequested) {
            this.releaseResources();
            WorldSession game;
            (game = GameContext.getContext().getGame()).reset();
            game.setPaused(false);
            TimerState.getInstance().currentTime = 0;
            TimerState.getInstance().endTime = 0;
            TimerState.getInstance().startTime = 0;
            TimerState.getInstance().running = false;
            // The current scene is finished and its timers stopped only when its info type is 1,
            // its flag is 0 and it is not already finished.
            if (GameContext.getContext().getScene() != null && GameContext.getContext().getScene().getInfo().getType() == 1 && GameContext.getContext().getScene().getInfo().flag == 0 && !GameContext.getContext().getScene().isFinished()) {
                GameContext.getContext().getScene().setFinished(true);
                GameContext.getContext().getScene().getTimers().stop();
            }

            // Cleared at the end so the reset runs once per request.
            resetRequested = false;
        }

    }

    public final void paint(Graphics g) {
        if (state == 0) {
            NumberDrawer.drawShade(g, ScreenConfig.centerX - 101, 90, 202, 140, 3285309, 191);
            ImageLoader.drawFrame(g, 30, 135, 171, 26);
            ImageLoader.drawFrame(g, 201, 135, 9, 26);
            g.setClip(0, 0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);
            g.setColor(3285309);
            g.fillRect(30, 140, 180, TextLabel.lineHeight);
            g.setColor(16777215);
            // 剩余秒数
            int seconds = (TimerState.getInstance().endTime - TimerState.getInstance().currentTime) / 1000;
            g.drawString(TextFormatter.format(Strings.countdownFormat, seconds, 0), ScreenConfig.centerX, 141, Graphics.TOP | Graphics.HCENTER);
            g.drawString(Strings.countdownHint, ScreenConfig.centerX, 180, Graphics.TOP | Graphics.HCENTER);
        }

    }
}
