package com.galtaria.billpay.tools;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package, so that the library works without its
 * own R once its resources are merged into the app.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    /**
     * Returns the dimen resource id, not its size in pixels.
     */
    public static int getDimen(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    /**
     * Gives 0, not an exception, when the package has no resource of that name and type, so
     * callers must check for 0.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
