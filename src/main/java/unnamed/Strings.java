/*
 * Holds the English texts the client shows as constants, grouped by where they appear, plus
 * format, which renders an int with thousands commas. Each constant whose name ends in Format
 * carries one {0} placeholder, and each ending in Suffix starts with a space, so it reads
 * correctly when appended straight after a name.
 */
package unnamed;

// Plain text constants shown to the player. "{0}" is the placeholder TextFormatter.format fills.
public final class Strings {
	// Item loot text (3/49)
	public static final String HEADER = "You received:";
	public static final String ITEM_SEPARATOR = "  ";
	// Server messages, config notices
	public static final String NAME_SUFFIX = " is not available.";
	/**
	 * Starts with a space, as NAME_SUFFIX does, so each reads as a sentence when appended directly
	 * after a name or title.
	 */
	public static final String PARSE_FAILED = " could not be decoded";
	public static final String ENTRY_PREFIX = "No.";
	public static final String SEPARATOR = ": ";
	public static final String SUFFIX = " (system)";
	/**
	 * Same text as Settings2.separator, but the two are separate fields, so changing one leaves
	 * the other as it is.
	 */
	public static final String separator = "#";
	// Item stats
	public static final String effectsHeader = "Effects:";
	/**
	 * attackLabel and attackText hold the same text, as do the range, element and duration pairs
	 * below; each pair is two fields, so editing one leaves its twin unchanged.
	 */
	public static final String attackLabel = "Attack +";
	public static final String attackText = "Attack +";
	public static final String rangeLabel = "Range: ";
	public static final String rangeText = "Range: ";
	public static final String elementLabel = "Element: ";
	public static final String elementText = "Element: ";
	public static final String durationLabel = "Duration: ";
	public static final String durationText = "Duration: ";
	/**
	 * These four end in a plus sign so an amount can follow directly: "HP +" and 25 give "HP +25".
	 */
	public static final String hpBonusLabel = "HP +";
	public static final String mpBonusLabel = "MP +";
	public static final String speedLabel = "Speed +";
	public static final String luckLabel = "Luck +";
	/**
	 * Five tier names, numbered 0 to 4 in their field names, from Common up to Legendary.
	 */
	public static final String groupName0 = "Common";
	public static final String groupName1 = "Fine";
	public static final String groupName2 = "Rare";
	public static final String groupName3 = "Epic";
	public static final String groupName4 = "Legendary";
	public static final String kindName0 = "Weapon";
	public static final String kindName1 = "Armor";
	public static final String kindName2 = "Accessory";
	public static final String kindName3 = "Potion";
	public static final String kindName4 = "Material";
	public static final String bonusHeader = "Set bonus:";
	public static final String attributeNamesLabel = "Attributes: ";
	public static final String bonusRankLabel = "Bonus rank: ";
	public static final String boundLabel = "Bound";
	/**
	 * Opens a parenthesis without closing it; the closing one has to come from the text appended
	 * after it.
	 */
	public static final String classRequirementPrefix = "Class: (";
	public static final String extraTextLabel = "Note: ";
	public static final String flaggedLabel = "Quest item";
	public static final String gaugeLabel = "Durability: ";
	public static final String hiddenSubtypeLabel = "Hidden type: ";
	/**
	 * Seven level names, with the numbers 110 to 170 in steps of 10 in their field names, from
	 * Novice up to Legend.
	 */
	public static final String levelName110 = "Novice";
	public static final String levelName120 = "Apprentice";
	public static final String levelName130 = "Adept";
	public static final String levelName140 = "Expert";
	public static final String levelName150 = "Master";
	public static final String levelName160 = "Grandmaster";
	public static final String levelName170 = "Legend";
	/**
	 * Both start with two spaces and share their text, so a maximum can follow a minimum on one
	 * line: minRequiredLabel, 5, maxRequiredLabel and 9 give "Requires min: 5  Max: 9".
	 */
	public static final String maxRequiredLabel = "  Max: ";
	public static final String maxStatLabel = "  Max: ";
	public static final String minRequiredLabel = "Requires min: ";
	public static final String minStatLabel = "Stat min: ";
	public static final String noStatsLabel = "No stats";
	public static final String primaryValueLabel = "Damage: ";
	public static final String secondaryValueLabel = "Defence: ";
	/**
	 * Seven rating words from excellent down to very poor; the field names give the lower bounds
	 * 30, 20, 10, 0, -10 and -20, with ratioLowest for anything below.
	 */
	public static final String ratioAbove30 = "excellent";
	public static final String ratioAbove20 = "very good";
	public static final String ratioAbove10 = "good";
	public static final String ratioAbove0 = "average";
	public static final String ratioAboveMinus10 = "below average";
	public static final String ratioAboveMinus20 = "poor";
	public static final String ratioLowest = "very poor";
	/**
	 * Starts and ends with a space, so it can sit between a name and a rating word: "Weapon",
	 * ratioLabel and "good" give "Weapon rating: good".
	 */
	public static final String ratioLabel = " rating: ";
	public static final String requiredLevelLabel = "Required level: ";
	public static final String socketLabel = "Sockets: ";
	public static final String specialItemLabel = "Special item";
	public static final String subtypeLabel = "Type: ";
	/**
	 * The three usable texts begin with the same /m marker that SellPanel puts between its option
	 * text and a name.
	 */
	public static final String usableActiveLabel = "/mUsable now";
	public static final String usableInactiveLabel = "/mNot usable now";
	public static final String usableLabel = "/mUsable";
	public static final String weaponStatsPrefix = "Weapon ";
	/**
	 * Each pattern has one {0}; TextFormatter.format fills only the first occurrence and returns
	 * the pattern unchanged if the placeholder is missing.
	 */
	public static final String itemBrokenEffectFormat = "{0} is broken and its effects are lost.";
	public static final String itemBrokenFormat = "{0} is broken.";
	// Choices, tables, screens
	public static final String groupTitlePrefix = "Tier: ";
	public static final String emptyGroupText = "(none)";
	public static final String currentEntryPrefix = "Current: ";
	public static final String emptyName = "(no name)";
	/**
	 * Ten chapter titles, numbered 1 to 10, with none for 0.
	 */
	public static final String sectionTitle1 = "Chapter 1";
	public static final String sectionTitle2 = "Chapter 2";
	public static final String sectionTitle3 = "Chapter 3";
	public static final String sectionTitle4 = "Chapter 4";
	public static final String sectionTitle5 = "Chapter 5";
	public static final String sectionTitle6 = "Chapter 6";
	public static final String sectionTitle7 = "Chapter 7";
	public static final String sectionTitle8 = "Chapter 8";
	public static final String sectionTitle9 = "Chapter 9";
	public static final String sectionTitle10 = "Chapter 10";
	/**
	 * TextFormatter.format(countdownFormat, 12, 0) uses the int overload, which turns the number
	 * into text first, giving "Time left: 12 s".
	 */
	public static final String countdownFormat = "Time left: {0} s";
	public static final String countdownHint = "Press 0 to return to the title";
	public static final String titleText = "Message";
	public static final String footerText = "Press any key to close";
	public static final String welcomeText = "Welcome back!";
	/**
	 * Ends with a space, so either of the next two texts completes the question: "Resume the game
	 * as a new player?".
	 */
	public static final String loginPrefix = "Resume the game ";
	public static final String loginNameKnown = "with your saved account?";
	public static final String loginNameNew = "as a new player?";
	// World map
	public static final String mapFolder = "map/";
	public static final String blockedMessage = "You cannot travel right now.";
	public static final String noAccessMessage = "This place is not open yet.";
	public static final String labelFree = "Free";
	public static final String labelOwned = "Owned";
	public static final String promptOk = "Go";
	public static final String promptLocked = "Locked";
	// Room amounts (16/1): value / 10000 with tenThousandSilverSuffix, plain value with goldSuffix
	public static final String tenThousandSilverSuffix = " x10000 silver";
	public static final String goldSuffix = " gold";
	// Team messages (group 9)
	public static final String invitationAcceptedFormat = "{0} accepted your invitation.";
	public static final String invitationDeclinedFormat = "{0} declined your invitation.";
	public static final String memberJoinedFormat = "{0} joined the team.";
	public static final String memberLeftFormat = "{0} left the team.";
	public static final String teamDisbandedFormat = "{0} disbanded the team.";
	public static final String leaderAppointedFormat = "You made {0} the team leader.";
	public static final String leadershipHandedFormat = "{0} handed over the leadership.";
	public static final String nowLeaderText = "You are now the team leader.";
	public static final String newLeaderFormat = "{0} is now the team leader.";
	public static final String memberRemovedSuffix = " was removed from the team.";
	public static final String teamClosedSuffix = " closed the team.";
	public static final String noTeamText = "You are no longer in a team.";
	public static final String requestAcceptedSuffix = " accepted the request.";
	public static final String requestDeclinedSuffix = " declined the request.";
	public static final String requestFailedText = "The request failed.";
	public static final String requestTimedOutText = "The request timed out.";
	public static final String teamNoticePrefix = "Team notice: ";
	public static final String newMarkSuffix = " (new)";
	public static final String offlineText = "Offline";

	// A number with a comma every three digits, e.g. 1234567 -> "1,234,567".
	public static String format(int value) {
		// Math.abs drops the sign so that only digits are grouped; the minus is put back at the
		// end.
		String digits = String.valueOf(Math.abs(value));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digits.length(); i++) {
			// A comma goes before digit i when the digits from i to the end number a multiple of
			// three: for 1234567 (seven digits) that is i = 1 and i = 4, giving "1,234,567"; 1000
			// gives "1,000", while 999 and 0 get no comma.
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				sb.append(',');
			}
			sb.append(digits.charAt(i));
		}
		// A negative value gets its minus in front of the grouped digits, so -1234 gives "-1,234".
		return value < 0 ? "-" + sb.toString() : sb.toString();
	}
}
