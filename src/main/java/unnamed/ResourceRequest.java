/*
 * Holds one pending download's listener, ids and names until its reply arrives.
 */
package unnamed;

public final class ResourceRequest {
   public AssetTypes listener;
   public byte[] ids;
   public String[] names;

   public ResourceRequest(ResourceLoader loader) {
   }
}
