package unnamed;

/** The profile entry of a member menu: the member's name and where they are, from the team list. */
public final class PlayerPanel extends Panel {
   public PlayerPanel(int playerId, byte kind) {
      EventInfo info = MemberList.getInstance().findById(playerId);
      setText(ResourceNames.profileOption + "/m" + info.name + "/m" + info.description);
   }
}
