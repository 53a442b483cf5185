/*
 * Holds only compile-time String constants, with no methods, grouped by the experience line, the
 * shop, the team list and the rebate list. Java inlines such constants into the classes that read
 * them, so a change here needs those classes rebuilt too.
 */
package unnamed;

// Plain text constants of the shop, team list and rebate screens. "{0}" is filled by TextFormatter.format.
public final class ResourceNames {
	// Experience line (115/19)
	public static final String expGainedPrefix = "Experience gained: ";
	/**
	 * Starts with a comma and a space, so it reads as the continuation of a line already begun,
	 * while carryOverOnlyPrefix opens a line by itself.
	 */
	public static final String carryOverPrefix = ", carried over: ";
	public static final String carryOverOnlyPrefix = "Experience carried over: ";
	// Shop
	public static final String goldPriceLabel = "Gold price: ";
	/**
	 * Each price label ends in a colon and a space, so a number can be appended with no separator.
	 */
	public static final String silverPriceLabel = "Silver price: ";
	public static final String costLabel = "Cost: ";
	public static final String originalPriceLabel = "Original price: ";
	public static final String currentPriceLabel = "Now: ";
	/**
	 * The spaces on both sides of the slash keep two joined values apart; for example, "10" +
	 * priceSeparator + "20" gives "10 / 20".
	 */
	public static final String priceSeparator = " / ";
	public static final String valueLabel = "Value: ";
	public static final String payGoldOption = "Pay with gold";
	public static final String paySilverOption = "Pay with silver";
	// Team list
	public static final String leaveOption = "Leave team";
	public static final String appointOption = "Make leader";
	public static final String kickOption = "Remove";
	public static final String messageOption = "Message";
	public static final String profileOption = "Profile";
	public static final String requestOption = "Request";
	public static final String sellOption = "Trade";
	public static final String detailOption = "Details";
	public static final String queryOption = "Query";
	public static final String closeOption = "Close";
	public static final String settingOption = "Settings";
	public static final String actionResult1 = "The player is not in your team.";
	/**
	 * Only the success and confirm texts carry a {0}; the numbered result texts are whole
	 * sentences with no marker.
	 */
	public static final String appointSuccessFormat = "{0} is now the team leader.";
	public static final String appointResult2 = "Only the leader can appoint a new leader.";
	public static final String appointResult3 = "The player is offline.";
	public static final String appointResult4 = "The leader could not be changed.";
	public static final String appointConfirmFormat = "Make {0} the team leader?";
	public static final String kickSuccessPrefix = "";
	public static final String kickSuccessSuffix = " was removed from the team.";
	public static final String kickResult2 = "Only the leader can remove members.";
	public static final String kickResult3 = "You cannot remove yourself.";
	public static final String kickResult4 = "The player is busy.";
	public static final String kickResult5 = "The player could not be removed.";
	public static final String kickConfirmFormat = "Remove {0} from the team?";
	public static final String leaveConfirm = "Leave the team?";
	public static final String queryConfirmFormat = "Query {0}?";
	public static final String queryEventText = "Query sent.";
	public static final String emptyListText = "The team has no members.";
	/**
	 * Both suffixes begin with a space and a parenthesis, so they can be appended straight onto
	 * preceding text.
	 */
	public static final String noticeSuffix0 = " (everyone)";
	public static final String noticeSuffix1 = " (leader only)";
	// Rebate list
	public static final String returnHint = "Rebates are paid into your account at the end of the event.";
	public static final String returnTotalLabel = "Total:";
}
