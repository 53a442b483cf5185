package unnamed;

/**
 * The configuration WorldUpdate holds until clearConfig drops it.
 */
public final class ConfigData {
}
