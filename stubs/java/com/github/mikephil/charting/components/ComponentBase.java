// Stand-in for MPAndroidChart's component base: whether a chart part is shown (not simulated).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
