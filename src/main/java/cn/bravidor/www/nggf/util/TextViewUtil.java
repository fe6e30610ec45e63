/*
 * Turns a CheckBox's checked state into 1 or 0.
 */
package cn.bravidor.www.nggf.util;

import android.widget.CheckBox;

public class TextViewUtil {

    public static int getChcekBoxValue(CheckBox checkBox) {
        return checkBox.isChecked() ? 1 : 0;
    }
}
