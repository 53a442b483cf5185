package unnamed;

/**
 * The player's companion hero: its character record, its frame of combat values, its HP and MP,
 * its avatar (a HeroSprite) and the action it is doing (-1 when idle).
 */
public final class Hero extends ControlledCreature {
   private Character character;
   private boolean shown;
   private int action = -1;

   public Hero() {
      this.screen = new HeroSprite();
   }

   public final Character getCharacter() {
      return this.character;
   }

   public final void setCharacter( Character character ) {
      this.character = character;
   }

   public final BaseActor getActor() {
      return this.character;
   }

   public final void setFrame( FrameData frame ) {
      this.frameData = frame;
   }

   /**
    * Hero frames are of kind 3, which FrameData.load also keeps in FrameData.second.
    */
   public final byte getCurrentFrame() {
      return 3;
   }

   /**
    * The hero is shown while this is set (its character's status is 1).
    */
   public final void setShown( boolean shown ) {
      this.shown = shown;
   }

   public final boolean isShown() {
      return this.shown;
   }

   public final HeroSprite getView() {
      return (HeroSprite)this.screen;
   }

   // the hero keeps its own action, so it is its own motion
   public final Hero getMotion() {
      return this;
   }

   public final void setAction( int action ) {
      this.action = action;
   }

   /**
    * Back to the idle pose of the avatar.
    */
   public final void resetAction() {
      this.getView().setState( (byte)0 );
   }

   public final void cancel() {
      this.action = -1;
   }

   public final boolean isActive() {
      return this.character != null && this.character.isActive();
   }

   public final void setPrimaryValue( int value ) {
      this.hp = value;
   }

   public final void setSecondaryValue( int value ) {
      this.mp = value;
   }

   /**
    * 15/67: the derived stats of the character are computed again.
    */
   public final void refresh() {
      if ( this.character != null ) {
         this.character.updateStats();
      }
   }
}
