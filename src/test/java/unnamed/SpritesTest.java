package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.morefuntek.GameTimer;

/**
 * The avatar built from /herobin frames, item and sprite effects on a creature, the item grid.
 */
public class SpritesTest {
	@BeforeClass
	public static void device() throws Exception {
		StartTest.startDevice();
		// Images by name are read through the current MIDlet's class.
		if (MIDletBridge.getCurrentMIDlet() == null) {
			MIDletBridge.setCurrentMIDlet(new MIDlet() {
				protected void startApp() {
				}

				protected void pauseApp() {
				}

				protected void destroyApp(boolean unconditional) {
				}
			});
		}
	}

	private static PacketBuffer buffer(PacketBuffer written) {
		PacketBuffer buf = new PacketBuffer();
		buf.setData(written.getData());
		return buf;
	}

	@Test
	public void avatarTakesEquipmentAndAnimates() {
		HeroSprite hero = new HeroSprite();
		assertTrue(HeroResources.getInstance().isInitialized());
		hero.setAppearance((byte) 1, (byte) 5, (byte) 0, (byte) 0);
		// 3/37's table: count 3 with class 5 puts the man's jiandai layer in slot 6.
		PacketBuffer out = new PacketBuffer();
		out.writeByte((byte) 3);
		for (int i = 0; i < 8; ++i) {
			out.writeByte((byte) (i == 1 ? 1 : 0));
			if (i == 1) {
				out.writeString("1h");
				out.writeString("1h");
			}
		}
		HeroInfo info = new HeroInfo();
		info.read(buffer(out));
		hero.applyData(info);

		CollisionBox box = hero.computeBounds();
		// Every shipped frame is one 32x48 part standing on the anchor.
		assertEquals(48, box.getHeight());
		assertEquals(32, hero.getBodyFrames().getRoot().getChild(0).width);

		// Count 3 plays attack state 3 as 4; a row has four frames, then starts again.
		hero.setState((byte) 3);
		assertTrue(hero.update());
		assertTrue(hero.update());
		assertTrue(hero.update());
		assertFalse(hero.update());
	}

	// 800x500 costs 1562 units, over the whole limit of 1300.
	@Test(timeout = 10000)
	public void imageOverTheCacheLimitIsKeptAlone() {
		ImageCache cache = ImageCache.getInstance();
		cache.put("small", Image.createImage(16, 16));
		Image big = Image.createImage(800, 500);
		cache.put("big", big);
		assertFalse(cache.isLoaded("small"));
		assertSame(big, cache.getImage("big"));
	}

	@Test
	public void itemEffectChangesHpWithinBounds() {
		PacketBuffer out = new PacketBuffer();
		// The full HP is the short after the first 45 bytes of the frame.
		out.writeBytes(new byte[45]);
		out.writeShort((short) 150);
		out.writeBytes(new byte[400]);
		Creature creature = new Creature();
		creature.frameData = FrameData.load(buffer(out), 1, (byte) 1);
		creature.setHp(100);

		ItemEffect hit = new ItemEffect(creature, (byte) 0, false, 30);
		assertEquals(0, hit.applyEffect());
		assertTrue(hit.isConsumed());
		assertEquals(70, creature.getHp());

		// Healing stops at the frame's maximum; a creature at 0 HP no longer changes.
		new ItemEffect(creature, (byte) 0, false, -500).applyEffect();
		assertEquals(150, creature.getHp());
		new ItemEffect(creature, (byte) 0, false, 200).applyEffect();
		assertEquals(0, creature.getHp());
		new ItemEffect(creature, (byte) 0, false, -20).applyEffect();
		assertEquals(0, creature.getHp());
	}

	@Test
	public void spriteEffectRunsOutAndRepeatsRenewOnly() {
		Creature creature = new Creature();
		GameTimer.elapsed = 50;
		// Type 8 is never drawn, so it needs no table row or download.
		SpriteEffect.create(creature, (short) 8, 80, false, 0, (byte) 1, (byte) 0);
		SpriteEffect.create(creature, (short) 8, 90, false, 0, (byte) 1, (byte) 0);
		EffectList effects = creature.getEffects();
		assertEquals(1, effects.effects.size());
		assertEquals(1, effects.itemEffects.size());

		SpriteEffect effect = (SpriteEffect) effects.effects.elementAt(0);
		assertFalse(effect.tick());
		assertFalse(effect.tick());
		assertTrue(effect.tick());
		effects.cancelEffect(8);
		assertEquals(0, effects.effects.size());
	}
}
