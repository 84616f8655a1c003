// Small replacement for MPAndroidChart 3.x: the chart's description text; the app only switches it off.
package com.github.mikephil.charting.components;

/**
 * Never drawn, unlike MPAndroidChart's, which shows a default label.
 */
public class Description extends ComponentBase {
}
