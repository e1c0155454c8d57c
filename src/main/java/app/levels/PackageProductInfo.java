/*
 * Product entry for an app package, holding its version code and pointing its image at a bundled
 * asset named after the package.
 */
package app.levels;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PackageProductInfo implements ProductInfo {

    public final int versionCode;
    public final String packageName;

    public PackageProductInfo(String packageName, int versionCode) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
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
        return app.text.StringUtils.concat3(builder.append(separator).append("products").append(separator).toString(), this.packageName, ".png");
    }
}
