/*
 * Reads every choice group from a PacketBuffer and registers the result as the shared instance
 * returned by getInstance. Lookups scan groups by id and entries by value, and removeEntry drops a
 * value from each group while adjusting its count. fillMenu rebuilds an ItemContainer. A group
 * with a non-zero id becomes a header node with one child per entry. Group id 0 becomes a single
 * line that shows its first entry, or an empty-group text when it has none.
 */
package unnamed;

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
		// Each construction replaces the shared instance. getInstance returns null until one has
		// been built.
		ChoiceRegistry.instance = this;
	}

	public static ChoiceRegistry getInstance() {
		return ChoiceRegistry.instance;
	}

	public final ChoiceGroup findGroup(final int groupId) {
		for (int i = 0; i < this.count; ++i) {
			if (this.groups[i].id == groupId) {
				return this.groups[i];
			}
		}
		return null;
	}

	/**
	 * Scans only the group found by id and returns the first entry with a matching value, or null
	 * when no entry matches.
	 */
	public final ChoiceEntry2 findEntry(final int groupId, final int value) {
		final ChoiceGroup choiceGroup = this.findGroup(groupId);
		for (byte i = 0; i < choiceGroup.count; ++i) {
			final ChoiceEntry2 choiceEntry2 = (ChoiceEntry2) choiceGroup.entries.get(i);
			if (choiceEntry2.value == value) {
				return choiceEntry2;
			}
		}
		return null;
	}

	public final void removeEntry(final int value) {
		for (int i = 0; i < this.count; ++i) {
			final ChoiceGroup choiceGroup = this.groups[i];
			for (byte j = 0; j < choiceGroup.count; ++j) {
				final ChoiceEntry2 choiceEntry2 = (ChoiceEntry2) choiceGroup.entries
						.get(j);
				if (choiceEntry2.value == value) {
					choiceGroup.entries
							.remove(choiceEntry2);
					--choiceGroup.count;
					// Only the first match in each group is removed. The break also ends the scan
					// before the index can pass the shrunken list.
					break;
				}
			}
		}
	}

	public final void fillMenu(final ItemContainer itemContainer) {
		itemContainer.clear();
		for (int i = 0; i < this.count; ++i) {
			// The loop index is used as a group id, so each group is reached only when the ids run
			// from 0 to count-1.
			final ChoiceGroup choiceGroup = this.findGroup(i);
			if (choiceGroup.id != 0) {
				final StringBuffer sb = new StringBuffer();
				sb.append(Strings.groupTitlePrefix).append(
						StatBlock.LEVEL_NAMES[choiceGroup.id]);
				final TextFormatter textFormatter = new TextFormatter(sb.toString(), true, choiceGroup.id,
						0);
				for (int j = 0; j < choiceGroup.count; ++j) {
					((ChoiceEntry2) choiceGroup.entries
							.get(j)).addTo(choiceGroup.id, textFormatter);
				}
				itemContainer.add(textFormatter);
			} else if (choiceGroup.count == 0) {
				itemContainer.add(new TextFormatter(Strings.emptyGroupText, false, choiceGroup.id, -1));
			} else {
				final String text = new StringBuffer(
						String.valueOf(Strings.currentEntryPrefix))
						.append(((ChoiceEntry2) choiceGroup.entries.get(0)).describe()).toString();
				itemContainer.add(new TextFormatter(text, false, choiceGroup.id,
						((ChoiceEntry2) choiceGroup.entries.get(0)).value));
			}
		}
		itemContainer.refresh();
	}

}
