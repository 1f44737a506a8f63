/*
 * Holds one text entry for PickerView, exposing the mutable public text field through the
 * PickerItem getText method; toString renders it as DateBean{text='...'}.
 */
package com.raldario.winwin.model.room.pk;

import com.raldario.winwin.widgit.PickerView;

public class PickerDateBean implements PickerView.PickerItem {
    public String text;

    public PickerDateBean(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "DateBean{" +
                "text='" + text + '\'' +
                '}';
    }
}
