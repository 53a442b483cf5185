package unnamed;

/**
 * Interface defining the contract for loading game assets.
 */
public interface AssetTypes {
	/** File extensions associated with each asset type */
	String[] assetExtensions = {".png", ".bin", ".output", ".desc", ".ani"};

	/** Asset kind identifiers used for resource categorization */
	String[] assetKinds = {"mod", "act", "frame"};

	/**
	 * Loads the asset described by the given result.
	 * @param result The resource result used to load the asset.
	 */
	void loadAsset(ResourceResult result);
}
