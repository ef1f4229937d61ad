package io.elbelia.displaydialoglibrary;

public final class BuildConfig {
    @SuppressWarnings("PointlessBooleanExpression")
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "io.elbelia.displaydialoglibrary";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    @Deprecated
    public static final String APPLICATION_ID = "io.elbelia.displaydialoglibrary";
}
