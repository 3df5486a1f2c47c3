package com.quasaro.boot.ui.widget;

/**
 * Told which option of a {@link CommonPickerView} was picked.
 */
public interface commonPickerPickedInterface {

    /**
     * @param data     the option's text
     * @param position the option's index, in the order given to the picker (0 = first)
     */
    void pickerPicked(String data, int position);
}
