// Small replacement for MPAndroidChart 3.x: the easing curve the app names for chart animations.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
