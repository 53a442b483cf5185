package unnamed;

/**
 * A sprite's body box and attack reach, relative to its anchor point.
 */
public final class CollisionBox {
	private short bodyLeft;
	private short bodyTop;
	private short bodyWidth;
	private short bodyBottom;
	private short bodyHeight;
	private short attackLeft;
	private short attackTop;
	private short attackRight;
	private short attackBottom;
	private int anchorX;
	private int anchorY;

	/** Puts the anchor at a place in the world, which intersects measures from. */
	public final void placeAt(int x, int y) {
		this.anchorX = x;
		this.anchorY = y;
	}

	public final void setBodyLeft(short bodyLeft) {
		this.bodyLeft = bodyLeft;
	}

	public final void setBodyTop(short bodyTop) {
		this.bodyTop = bodyTop;
	}

	public final void setBodyWidth(short bodyWidth) {
		this.bodyWidth = bodyWidth;
	}

	public final void setBodyBottom(short bodyBottom) {
		this.bodyBottom = bodyBottom;
	}

	public final void setBodyHeight(short bodyHeight) {
		this.bodyHeight = bodyHeight;
	}

	public final void setAttackLeft(short attackLeft) {
		this.attackLeft = attackLeft;
	}

	public final void setAttackTop(short attackTop) {
		this.attackTop = attackTop;
	}

	public final void setAttackRight(short attackRight) {
		this.attackRight = attackRight;
	}

	public final void setAttackBottom(short attackBottom) {
		this.attackBottom = attackBottom;
	}

	/**
	 * Whether the body box (from bodyTop to bodyBottom), placed at the anchor, overlaps the
	 * rectangle, which is in world coordinates.
	 */
	public final boolean intersects(int x, int y, int width, int height) {
		return Rect.overlaps(x, y, width, height, this.anchorX + this.bodyLeft, this.anchorY + this.bodyTop, this.bodyWidth, this.bodyBottom - this.bodyTop);
	}

	// 获取身体高度
	public final short getHeight() {
		return this.bodyHeight;
	}
}
