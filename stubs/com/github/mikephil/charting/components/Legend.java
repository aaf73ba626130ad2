// Stand-in for MPAndroidChart's Legend: the shape drawn before each data set's label.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        SQUARE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
