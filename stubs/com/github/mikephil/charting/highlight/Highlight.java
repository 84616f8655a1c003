// Small replacement for MPAndroidChart 3.x: a highlighted value; the app only clears highlights, so it carries nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
