package io.flutter.plugin.xy;

/**
 * A banner size in pixels. A size without a width or a height is free: its aspect ratio is NaN.
 */
public class AdSize {
    public static final AdSize SIZE_0 = new AdSize(640, 100);
    public static final AdSize SIZE_1 = new AdSize(0, 0);
    public static final AdSize SIZE_2 = new AdSize(600, 300);
    public static final AdSize SIZE_3 = new AdSize(600, 500);
    public static final AdSize SIZE_4 = new AdSize(480, 320);
    public static final AdSize SIZE_5 = new AdSize(1280, 720);
    public static final AdSize SIZE_6 = new AdSize(300, 250);
    public static final AdSize SIZE_7 = new AdSize(728, 90);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAspectRatio() {
        if (width <= 0 || height <= 0) {
            return Float.NaN;
        }

        return (float) width / height;
    }
}
