// Stand-in for MPAndroidChart's Highlight: the picked point (no details needed here).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
