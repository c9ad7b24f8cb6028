package android.app.wallpaper;

/** Placeholder for a class that Robolectric 4.18.1's ShadowWallpaperManager names and SDK 35 lacks. */
public final class WallpaperDescription {}
