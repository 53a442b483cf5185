package unnamed;

/**
 * The skills (ActorInfo records) of a hero, replaced as a whole by 15/9.
 */
public final class ActorList {
   public ActorInfo[] actors;

   public final void setActors( ActorInfo[] actors ) {
      this.actors = actors;
   }
}
