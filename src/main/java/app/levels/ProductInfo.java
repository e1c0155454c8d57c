/*
 * Read-only view of a product: package name, version code, image URL.
 */
package app.levels;

public interface ProductInfo {

    String getImageUrl();

    String getPackageName();

    int getVersionCode();
}
