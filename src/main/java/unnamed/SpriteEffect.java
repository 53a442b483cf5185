/*
 * A timed visual effect attached to a Creature. create is the only way to build one: it sets the
 * owner, type, delay and icon, registers the effect with the owner, and adds an ItemEffect when
 * registration returns true. Each tick sets up the animation assets on first use, retries until
 * both are loaded, steps frames and counts the delay down. paint places the animation by the
 * owner's height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteEffect {
    public short type;
    private Creature owner;
    public int delay;
    public byte layer;
    private Animation animation;
    private Image image;
    public byte direction;
    private boolean enabled;
    private byte alignment;
    private FileAsset animationData;
    private ImageAsset animationImage;
    private byte frameCounter;

    private SpriteEffect() {
    }

    private void loadAnimation() {
        this.animation = Animation.create(this.animationData, this.animationImage);
        this.animation.setLoop(true);
    }

    public final boolean tick() {
        // A null animationImage means resources have not been set up yet. A disabled effect never sets
        // them, so it never loads or paints an animation.
        if (this.animationImage == null) {
            // The type as text names the assets, so type 12 gives key "12".
            String key = this.type + "";
            if (this.enabled) {
                this.alignment = StringTable.getInstance().getKind(this.type);
                // Types 6 to 8 share preloaded resources.
                if (this.type > 5 && this.type < 9) {
                    // Type 6 maps to slot 0 and type 7 to slot 1. Type 8 is always created
                    // disabled, so it never reaches this line.
                    this.animationImage = EffectAssets.animationImages[this.type - 6];
                    this.animationData = EffectAssets.animationData[this.type - 6];
                    this.loadAnimation();
                } else {
                    this.animationImage = new ImageAsset(true, (byte) 17, key + AssetTypes.assetExtensions[0]);
                    this.animationData = new FileAsset(true, (byte) 16, key);
                    this.animationImage.load();
                    this.animationData.load();
                    boolean ready = true;
                    if (!this.animationImage.isLoaded() || !this.animationData.isLoaded()) {
                        ready = false;
                    }

                    // If either asset is not yet loaded, animation stays null and the check below
                    // retries on later ticks.
                    if (ready) {
                        this.loadAnimation();
                    }
                }
            }
        }

        if (this.enabled) {
            if (this.animation == null) {
                if (this.animationImage.isLoaded() && this.animationData.isLoaded()) {
                    this.loadAnimation();
                }
            } else {
                // Advance the animation every fourth tick.
                ++this.frameCounter;
                if (this.frameCounter % 4 == 0) {
                    this.animation.nextFrame();
                    // Resetting keeps the byte counter below 4, so every fourth tick advances a
                    // frame.
                    this.frameCounter = 0;
                }
            }
        }

        if (this.delay > 0) {
            // The check comes before the subtraction, so completion shows on the following call.
            // Example: delay 100 with 60 elapsed per tick gives 40, then -20, both returning
            // false, and the third tick returns true.
            this.delay = (int) (this.delay - com.morefuntek.GameTimer.elapsed);
            return false;
        } else {
            return true;
        }
    }

    public static void create(Creature owner, short type, int delay, boolean flag, int value, byte direction, byte layer) {
        SpriteEffect effect = new SpriteEffect();
        effect.owner = owner;
        effect.type = type;
        effect.delay = delay;
        effect.layer = layer;
        // Type 8 is always disabled; every other type takes its state from StringTable.
        if (type == 8) {
            effect.enabled = false;
        } else {
            effect.enabled = StringTable.getInstance().isEnabled(type);
        }

        effect.direction = direction;
        // Icons are indexed from type 1, so type must be at least 1.
        effect.image = EffectAssets.icons[type - 1];
        if (owner.getEffects().addEffect(effect)) {
            // The item effect type is the effect type plus 3, so type 2 adds item effect 5.
            byte itemType = (byte) (effect.type + 3);
            ItemEffect itemEffect = new ItemEffect(owner, itemType, false, 0);
            owner.getEffects().addItemEffect(itemEffect);
        }

    }

    public final void paint(Graphics graphics, int x, int y) {
        if (this.enabled && this.animation != null && this.animation.isReady()) {
            short height = this.owner.getHeight();
            // Example: owner height 40 and y 100 draw at y 80 for alignment 0, 52 for 1 and 90 for
            // 2; any other alignment draws nothing.
            switch (this.alignment) {
                case 0:
                    this.animation.paint(graphics, x, y - height / 2);
                    break;
                case 1:
                    this.animation.paint(graphics, x, y - height - 8);
                    break;
                case 2:
                    this.animation.paint(graphics, x, y - height / 4);
                    break;
                default:
                    break;
            }
        }

    }

    public final void drawSelection(Graphics graphics, int x, int y, int color) {
        graphics.setColor(color);
        graphics.drawRect(x, y, 10, 10);
        // The icon sits one pixel inside the 10x10 frame.
        graphics.drawImage(this.image, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
    }
}
