package io.flutter.plugin.xy;

// TODO(issue 7)
public class AdSize {
    public static final AdSize SIZE_0 = new AdSize(0, 0);
    public static final AdSize SIZE_1 = new AdSize(0, 0);
    public static final AdSize SIZE_2 = new AdSize(0, 0);
    public static final AdSize SIZE_3 = new AdSize(0, 0);
    public static final AdSize SIZE_4 = new AdSize(0, 0);
    public static final AdSize SIZE_5 = new AdSize(0, 0);
    public static final AdSize SIZE_6 = new AdSize(0, 0);
    public static final AdSize SIZE_7 = new AdSize(0, 0);

    public AdSize(int width, int height) {}
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public float getAspectRatio() { return 0; }
}
