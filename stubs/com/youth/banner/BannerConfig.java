// Small replacement for Banner 1.4: the style and indicator-position constants the app passes.
package com.youth.banner;

public class BannerConfig {
    /** Style: a row of dots, the current page's filled. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred under the pages. */
    public static final int CENTER = 6;
}
