package unnamed;

/**
 * A creature that the player controls (the player's body, the hero): the animation channel whose
 * mode the rank sets, the avatar drawn for it (a HeroSprite, which 3/37 restyles), its bounds and
 * width, and the list of its skills.
 */
public class ControlledCreature extends Creature {
   // no frames of its own: only its play mode is used
   protected HeroAnimation channel = new HeroAnimation( null, null );
   protected AnimatedSprite screen;
   protected CollisionBox bounds;
   protected short width;
   private ActorList actorList = new ActorList();

   public final HeroAnimation getChannel() {
      return this.channel;
   }

   public final AnimatedSprite getScreen() {
      return this.screen;
   }

   public CollisionBox getBounds() {
      return this.bounds;
   }

   public final void setBounds( CollisionBox bounds ) {
      this.bounds = bounds;
   }

   public final void setWidth( short width ) {
      this.width = width;
   }

   public final ActorList getActorList() {
      return this.actorList;
   }
}
