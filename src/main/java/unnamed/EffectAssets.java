package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Shared effect resources: one 9x9 icon per effect type (type 1 first) cut from the effecticon
 * sheet, and the image and frames that effect types 6 to 8 share.
 */
public final class EffectAssets {
	public static Image[] icons;
	public static ImageAsset[] animationImages = new ImageAsset[3];
	public static FileAsset[] animationData = new FileAsset[3];

	static {
		Image sheet = ImageLoader.load("effecticon");
		icons = new Image[sheet.getWidth() / 9];
		for (int i = 0; i < icons.length; ++i) {
			icons[i] = Image.createImage(sheet, i * 9, 0, 9, 9, 0);
		}
		for (int i = 0; i < 3; ++i) {
			String key = String.valueOf(i + 6);
			// The same kinds SpriteEffect uses for the other types; Animation loads them when first shown.
			animationImages[i] = new ImageAsset(true, (byte) 17, key + AssetTypes.assetExtensions[0]);
			animationData[i] = new FileAsset(true, (byte) 16, key);
		}
	}
}
