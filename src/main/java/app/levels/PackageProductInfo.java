package app.levels;

import checks.NullChecks;

import java.io.File;

/**
 * Product identified by a package name, with its image taken from the bundled assets under
 * products.
 */
public final class PackageProductInfo implements ProductInfo {

    public final int versionCode;
    public final String packageName;

    public PackageProductInfo(String packageName, int versionCode) {
        // Null is rejected here because getImageUrl builds the asset path from packageName.
        NullChecks.checkParameterNotNull(packageName, "packageName");
        this.versionCode = versionCode;
        this.packageName = packageName;
    }

    @Override
    public int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public String getImageUrl() {
        StringBuilder builder = new StringBuilder("file:///android_asset");
        String separator = File.separator;
        return androidx.activity.e_2.d(builder.append(separator).append("products").append(separator), this.packageName, ".png");
    }
}
