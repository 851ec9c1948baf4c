package android.app.wallpaper;

/**
 * Stands in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures: on SDK 35 it is missing, and WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}
