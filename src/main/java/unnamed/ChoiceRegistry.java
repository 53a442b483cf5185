package unnamed;

/**
 * Holds the choice groups from the last parsed packet. Constructing a registry replaces the shared
 * instance.
 */
public final class ChoiceRegistry {
	private ChoiceGroup[] groups;
	private byte count;
	private static ChoiceRegistry instance;

	public ChoiceRegistry(final PacketBuffer data) {
		this.count = data.readByte();
		this.groups = new ChoiceGroup[this.count];
		for (int i = 0; i < this.count; ++i) {
			this.groups[i] = new ChoiceGroup(data);
		}
		ChoiceRegistry.instance = this;
	}

	/**
	 * This is null until the first registry is parsed.
	 */
	public static ChoiceRegistry getInstance() {
		return ChoiceRegistry.instance;
	}

	/**
	 * A linear search by id that returns null when no group matches.
	 */
	public final ChoiceGroup findGroup(final int groupId) {
		for (int i = 0; i < this.count; ++i) {
			if (this.groups[i].id == groupId) {
				return this.groups[i];
			}
		}
		return null;
	}

	/**
	 * groupId must name an existing group. Returns null when that group has no entry with this
	 * value.
	 */
	public final ChoiceEntry2 findEntry(final int groupId, final int value) {
		final ChoiceGroup choiceGroup = this.findGroup(groupId);
		for (byte b = 0; b < choiceGroup.count; ++b) {
			final ChoiceEntry2 choiceEntry2 = (ChoiceEntry2) choiceGroup.entries.get(b);
			if (choiceEntry2.value == value) {
				return choiceEntry2;
			}
		}
		return null;
	}

	/**
	 * Removes at most one match per group and decrements count so it stays equal to the list size.
	 * The break is needed because the loop bound has just changed.
	 */
	public final void removeEntry(final int value) {
		for (int i = 0; i < this.count; ++i) {
			final ChoiceGroup choiceGroup = this.groups[i];
			for (byte b = 0; b < choiceGroup.count; ++b) {
				final ChoiceEntry2 choiceEntry2 = (ChoiceEntry2) choiceGroup.entries
						.get(b);
				if (choiceEntry2.value == value) {
					choiceGroup.entries
							.remove(choiceEntry2);
					final ChoiceGroup choiceGroup2 = choiceGroup;
					--choiceGroup2.count;
					break;
				}
			}
		}
	}

	/**
	 * Rebuilds the menu. Group 0 shows only its first entry, or an empty marker with value -1.
	 * Other groups become headers with one child per entry.
	 */
	public final void fillMenu(final ItemContainer itemContainer) {
		itemContainer.clear();
		for (int i = 0; i < this.count; ++i) {
			// Groups are looked up by id 0 to count-1, so ids are expected to run contiguously
			// from 0.
			final ChoiceGroup choiceGroup = this.findGroup(i);
			final ChoiceGroup choiceGroup2 = choiceGroup;
			final ItemContainer itemContainer2 = itemContainer;
			if (choiceGroup.id != 0) {
				final StringBuffer sb = new StringBuffer();
				// The id indexes LEVEL_NAMES, so it must be 0 to 4.
				sb.append(Strings.groupTitlePrefix).append(
						StatBlock.LEVEL_NAMES[choiceGroup2.id]);
				final String text = sb.toString();
				final TextFormatter textFormatter = new TextFormatter(text, true, choiceGroup2.id,
						0);
				for (int j = 0; j < choiceGroup2.count; ++j) {
					((ChoiceEntry2) choiceGroup2.entries
							.get(j)).addTo(choiceGroup2.id, textFormatter);
				}
				itemContainer2.add(textFormatter);
			} else if (choiceGroup2.count == 0) {
				final String text2 = Strings.emptyGroupText;
				itemContainer2.add(new TextFormatter(text2, false, choiceGroup2.id, -1));
			} else {
				final String text2 = new StringBuffer(
						String.valueOf(Strings.currentEntryPrefix))
						.append(((ChoiceEntry2) choiceGroup2.entries.get(0)).describe()).toString();
				itemContainer2.add(new TextFormatter(text2, false, choiceGroup2.id,
						((ChoiceEntry2) choiceGroup2.entries.get(0)).value));
			}
		}
		itemContainer.refresh();
	}

}
